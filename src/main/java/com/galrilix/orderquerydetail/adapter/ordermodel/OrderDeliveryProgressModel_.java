/*
 * Wraps the shipment progress row model for Epoxy: it holds a shipment status bean and an
 * OrderShipmentProgressListener, and it inflates adapter_order_shipment_progress. Set fields
 * through the chaining setters before addTo, because each setter calls onMutation and addTo stores
 * the model's hashCode as a reference. When the row is shown, Epoxy runs handlePreBind, then the
 * base bind, then handlePostBind, and both hooks compare the current hashCode with that reference.
 * So equals and hashCode decide what counts as a change.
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
import com.mirevex.galrilix2.R;

public class OrderDeliveryProgressModel_ extends OrderDeliveryProgressModel
    implements GeneratedModel<OrderDeliveryProgressModel.OrderDeliveryProgressHolder> {
  /**
   * Fired from handlePostBind after the base bind. equals and hashCode only check whether it is
   * null, so replacing one listener with another does not count as a change.
   */
  public OnModelBoundListener<OrderDeliveryProgressModel_, OrderDeliveryProgressHolder> boundListener;

  /**
   * Fired from unbind after the base unbind has returned.
   */
  public OnModelUnboundListener<OrderDeliveryProgressModel_, OrderDeliveryProgressHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<OrderDeliveryProgressModel_, OrderDeliveryProgressHolder> visibilityStateListener;

  public OnModelVisibilityChangedListener<OrderDeliveryProgressModel_, OrderDeliveryProgressHolder> visibilityListener;

  @Override
  public void unbind(OrderDeliveryProgressHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base call adds the model to the controller. The validation step then links the model to
    // that controller and keeps its current hashCode for later checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderDeliveryProgressModel_)) return false;
    if (!super.equals(o)) return false;
    OrderDeliveryProgressModel_ that = (OrderDeliveryProgressModel_) o;
    // Listeners are compared by presence only, which matches the 1-or-0 terms in hashCode, so
    // models that are equal here also hash alike.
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
    // Status and listener use their own equals, and a null value matches only another null.
    if (getShipmentStatus() != null ? !getShipmentStatus().equals(that.getShipmentStatus()) : that.getShipmentStatus() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds one term, and int overflow wraps silently. For example,
    // a set bound listener adds 31^5 compared with an otherwise identical model that has none.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (getShipmentStatus() != null ? getShipmentStatus().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(OrderDeliveryProgressHolder object, int position) {
    // The bound listener runs before the check, so a listener that changes any field counted by
    // hashCode makes the check below fail.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public OrderDeliveryProgressModel_ setListener2(OrderShipmentProgressListener listener) {
    // onMutation runs before the field is written, so Epoxy can reject a change to a model that is
    // already added to a controller.
    onMutation();
    super.setListener(listener);
    return this;
  }

  public OrderDeliveryProgressModel_ setStatusBean(ProductPurchaseInfo.ShipmentStatusBean shipmentStatus) {
    onMutation();
    super.setShipmentStatus(shipmentStatus);
    return this;
  }

  @Override
  public String toString() {
    return "OrderDeliveryProgressModel_{"
        + "mStatusBean=" + getShipmentStatus()
        + ", listener=" + getListener()
        + "}"
        + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    // Used whenever no layout has been set through layout().
    return R.layout.adapter_order_shipment_progress;
  }

  @Override
  public OrderDeliveryProgressHolder createNewHolder(ViewParent parent) {
    return new OrderDeliveryProgressHolder();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OrderDeliveryProgressHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderDeliveryProgressHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OrderDeliveryProgressModel_ reset() {
    // Clears every listener, then clears both fields through the base setters, and lets the base
    // reset its own state last.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.setShipmentStatus(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  /**
   * This override and the hide, id, layout and show overrides below only delegate to the base and
   * return this, so chained calls keep this class's type and its setters.
   */
  @Override
  public OrderDeliveryProgressModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final OrderDeliveryProgressHolder object, final int position) {
    // Runs before the base bind and only compares the current hashCode with the one kept at addTo.
    // This catches changes made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderDeliveryProgressModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public OrderDeliveryProgressModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderDeliveryProgressModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OrderDeliveryProgressModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrderDeliveryProgressModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public OrderDeliveryProgressModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public OrderDeliveryProgressModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OrderDeliveryProgressModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OrderDeliveryProgressModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OrderDeliveryProgressModel_ show(boolean show) {
    super.show(show);
    return this;
  }
}
