/*
 * Describes a footer button that offers contact or refund actions on a purchased product, for
 * display in an Epoxy controller. The model holds a refund click listener, a ProductPurchaseInfo
 * and a type string, along with four optional callbacks for binding and visibility. Each setter
 * calls onMutation() before writing through the base setter, and each returns this. After addTo(),
 * the state is validated before and after every bind, so a change in between is reported with its
 * adapter position. equals and hashCode compare the listener, purchase info and type by value, and
 * the callbacks only by whether each is set.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.ProductPurchaseInfo;

public class OrderContactOrRefundButtonModel_ extends OrderContactOrRefundButtonModel
    implements GeneratedModel<OrderContactOrRefundButtonModel.OrderFooterButtonHolder> {
  /**
   * Only the null-ness of these public callback fields enters equals and hashCode.
   */
  public OnModelBoundListener<OrderContactOrRefundButtonModel_, OrderFooterButtonHolder> boundListener;

  public OnModelUnboundListener<OrderContactOrRefundButtonModel_, OrderFooterButtonHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<OrderContactOrRefundButtonModel_, OrderFooterButtonHolder> visibilityStateListener;

  public OnModelVisibilityChangedListener<OrderContactOrRefundButtonModel_, OrderFooterButtonHolder> visibilityListener;

  /**
   * Stores the refund listener in the base listener field, which equals, hashCode and toString
   * read through getListener().
   */
  public OrderContactOrRefundButtonModel_ setRefundListener(
      OrderContactOrRefundButtonModel.OrderRefundClickListener listener) {

    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OrderFooterButtonHolder object) {
    // The caller's callback sees the new visibility values before the base class handles them.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderFooterButtonHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Stores the purchase info through the base setPurchaseInfo; toString reports it as productInfo.
   */
  public OrderContactOrRefundButtonModel_ setProductInfo(ProductPurchaseInfo productInfo) {

    onMutation();
    super.setPurchaseInfo(productInfo);
    return this;
  }

  @Override
  public OrderContactOrRefundButtonModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.setListener(null);
    super.setPurchaseInfo(null);
    super.setType("");
    super.reset();
    return this;
  }

  /**
   * The type decides nothing here; it only takes part in equality, hashing and toString.
   */
  public OrderContactOrRefundButtonModel_ withType(String type) {
    onMutation();
    super.setType(type);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model's add-time state so that the validation in handlePreBind and
    // handlePostBind has something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OrderContactOrRefundButtonModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    OrderContactOrRefundButtonModel_ that = (OrderContactOrRefundButtonModel_) o;

    // Two models with different non-null callbacks still pass here, because only presence is
    // compared.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // The listener is compared with equals, so two distinct listener objects usually make the
    // models differ.
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    // Depends on ProductPurchaseInfo.equals; a null on both sides counts as equal.
    if (getPurchaseInfo() != null ? !getPurchaseInfo().equals(that.getPurchaseInfo()) : that.getPurchaseInfo() != null) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Callback presence adds 1 or 0 before the next multiply by 31, matching the presence-only
    // test in equals.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    // Uses ProductPurchaseInfo.hashCode, which must agree with its equals for models to compare
    // consistently.
    result = 31 * result + (getPurchaseInfo() != null ? getPurchaseInfo().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    return result;
  }

  @Override
  public void unbind(OrderFooterButtonHolder object) {
    // The base unbind runs before the unbound callback is told.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public String toString() {
    // Labels follow the setter names (productInfo, type) rather than the base getters.
    return "OrderContactOrRefundButtonModel_{"
        + "listener=" + getListener()
        + ", productInfo=" + getPurchaseInfo()
        + ", type=" + getType()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(OrderFooterButtonHolder object, int position) {
    // A bound callback that changes the model here is caught by the check that follows, naming the
    // position.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public OrderContactOrRefundButtonModel_ id(CharSequence key, long id) {
    // The id and display overloads forward to the base and return this, so chained calls keep the
    // concrete type.
    super.id(key, id);
    return this;
  }

  @Override
  public OrderContactOrRefundButtonModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public OrderContactOrRefundButtonModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OrderContactOrRefundButtonModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OrderContactOrRefundButtonModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OrderContactOrRefundButtonModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OrderContactOrRefundButtonModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public OrderFooterButtonHolder createNewHolder(ViewParent parent) {
    // The parent is ignored; every call returns a new, empty holder.
    return new OrderFooterButtonHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OrderFooterButtonHolder object,
      int position) {
    // Detects changes made after addTo() but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderContactOrRefundButtonModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public OrderContactOrRefundButtonModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderContactOrRefundButtonModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OrderContactOrRefundButtonModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }
}
