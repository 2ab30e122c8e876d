/*
 * Describes one list button for an Epoxy controller, holding a title, an action string and a click
 * listener, plus four optional callbacks for binding and visibility. Setters call onMutation()
 * before writing, and each return this so calls can be chained. After addTo(), the model's state
 * is checked twice during binding, once before and once after. If any field changes in that time,
 * validateStateHasNotChangedSinceAdded reports it with the adapter position. equals and hashCode
 * look at the text, action and click listener by value, but at the four callbacks only for whether
 * each is set.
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
import com.mirevex.galrilix2.R;

public class OrderBottomBtnModel_ extends OrderBottomBtnModel
    implements GeneratedModel<OrderBottomBtnModel.OrderBottomBtnHolder> {
  /**
   * Public callback fields; only their null-ness takes part in equals and hashCode.
   */
  public OnModelBoundListener<OrderBottomBtnModel_, OrderBottomBtnHolder> boundListener;

  public OnModelUnboundListener<OrderBottomBtnModel_, OrderBottomBtnHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<OrderBottomBtnModel_, OrderBottomBtnHolder> visibilityStateListener;

  public OnModelVisibilityChangedListener<OrderBottomBtnModel_, OrderBottomBtnHolder> visibilityListener;

  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderBottomBtnHolder object) {
    // The caller's callback runs before the base class reacts to the new visibility state.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OrderBottomBtnModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.setText("");
    super.setAction("");
    super.setClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public void unbind(OrderBottomBtnHolder object) {
    // The base unbind runs first, so the unbound callback sees the holder after it has been
    // released.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model with the controller so that later validation calls can compare its state
    // with its state at add time.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OrderBottomBtnModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    OrderBottomBtnModel_ that = (OrderBottomBtnModel_) o;

    // Only whether a callback is set is compared, so two models with different non-null bound
    // listeners still pass this check.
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
    // Null-safe comparison: two null texts are equal, while null and "" are not.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
      return false;
    }
    if (getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback adds 1 or 0 before the next multiply by 31; for example, a set bound listener
    // makes the result 1 larger at this step than an unset one.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  public OrderBottomBtnModel_ setBtnTitle(String btnTitle) {
    // onMutation() goes first so the base class can refuse a change once the model is in use.
    onMutation();
    // The title is stored as the base text, which toString reports as btnTitle.
    super.setText(btnTitle);
    return this;
  }

  public OrderBottomBtnModel_ setBtnAction(String btnAction) {
    onMutation();
    super.setAction(btnAction);
    return this;
  }

  @Override
  public void handlePostBind(OrderBottomBtnHolder object, int position) {
    // The bound callback fires before the check, so a callback that calls a setter here makes
    // validation report a change made during bind.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "OrderBottomBtnModel_{"
        + "btnTitle=" + getText()
        + ", btnAction=" + getAction()
        + ", listener=" + getClickListener()
        + "}"
        + super.toString();
  }

  public OrderBottomBtnModel_ setListener(OrderBottomBtnModel.OnActionClickListener listener) {

    onMutation();
    super.setClickListener(listener);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OrderBottomBtnHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public OrderBottomBtnModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OrderBottomBtnModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OrderBottomBtnModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Layout used when layout(int) was not called with another resource.
    return R.layout.adapter_order_button;
  }

  @Override
  public OrderBottomBtnHolder createNewHolder(ViewParent parent) {
    // The parent is not used; each call makes a fresh, empty holder.
    return new OrderBottomBtnHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OrderBottomBtnHolder object,
      int position) {
    // Detects changes made after addTo() but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderBottomBtnModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public OrderBottomBtnModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderBottomBtnModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OrderBottomBtnModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrderBottomBtnModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OrderBottomBtnModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public OrderBottomBtnModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OrderBottomBtnModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
