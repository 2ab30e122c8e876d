/*
 * Epoxy model for rows inflated from adapter_coupon_item that adds chained setters, listener hooks
 * and value equality on top of CouponModel. Setters for the coupon data, selection flags, position
 * and click listener call onMutation first, so a change made after the model was added to a
 * controller can be caught. addTo records the model's state, and the pre-bind and post-bind hooks
 * recheck it. Lifecycle callbacks forward to optional listener fields. equals and hashCode cover
 * the same data the setters write, letting the diff decide which rows to rebind.
 */
package com.galrilix.view.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.UserPcode;
import com.mirevex.galrilix2.R;

public class CouponModel_ extends CouponModel
    implements GeneratedModel<CouponModel.Holder> {

  /**
   * Called after each bind and before the post-bind check. Like the three listeners below, it
   * affects equals and hashCode only by being null or not.
   */
  public OnModelBoundListener<CouponModel_, CouponModel.Holder> boundListener;

  public OnModelUnboundListener<CouponModel_, CouponModel.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<CouponModel_, CouponModel.Holder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<CouponModel_, CouponModel.Holder> visibilityChangedListener;

  @Override
  public int getDefaultLayout() {
    // Layout inflated unless layout(int) sets another.
    return R.layout.adapter_coupon_item;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent's addTo runs before addWithDebugValidation records the state that the bind hooks
    // later compare with.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CouponModel.Holder object,
      final int position) {
    // No binding work happens here. The check fails under debug validation if a setter ran after
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CouponModel.Holder object, int position) {
    // The bound listener fires after binding completes. The check after it catches any change made
    // to this model during that step.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(CouponModel.Holder object) {
    // The parent's unbind completes before the unbound listener is told.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CouponModel.Holder object) {
    // The listener is called before the parent for both visibility callbacks.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CouponModel.Holder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public Holder createNewHolder(ViewParent parent) {
    // The parent argument is unused, and every call builds a new Holder.
    return new Holder();
  }

  @Override
  public CouponModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CouponModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CouponModel_ hide() {
    super.hide();
    return this;
  }

  public CouponModel_ userPcode(UserPcode userPcode) {
    // onMutation runs before the assignment, so a model already added to a controller is flagged
    // before it changes.
    onMutation();
    this.userPcode = userPcode;
    return this;
  }

  public CouponModel_ selectionVisible(boolean selectionVisible) {
    onMutation();
    this.selectionVisible = selectionVisible;
    return this;
  }

  /**
   * The selected and selectionVisible flags show up in toString as isSelected and withSelect.
   */
  public CouponModel_ selected(boolean selected) {
    onMutation();
    this.selected = selected;
    return this;
  }

  public CouponModel_ position(int position) {
    // Position lives in the parent and is read back with getPosition. reset sets it to 0.
    onMutation();
    super.setPosition(position);
    return this;
  }

  /**
   * The click listener is compared with equals, so replacing it with a new instance makes the
   * model differ from the previous one.
   */
  public CouponModel_ listener(OnCouponClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public CouponModel_ id(long id) {
    // This and the other id overloads, layout and spanSizeOverride delegate to the parent and
    // return this to keep chained calls typed as CouponModel_.
    super.id(id);
    return this;
  }

  @Override
  public CouponModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CouponModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CouponModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CouponModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CouponModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CouponModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CouponModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CouponModel_ reset() {
    // userPcode and all listeners go to null, position to 0 and both flags to false, then
    // super.reset clears the parent's state last.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    userPcode = null;
    listener = null;
    super.setPosition(0);
    selectionVisible = false;
    selected = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CouponModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CouponModel_ that = (CouponModel_)o;
    // Only presence is compared for lifecycle listeners. Two models with different bound listener
    // instances are equal if both have one.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // userPcode equality depends on UserPcode.equals. A null value matches only another null.
    if (userPcode != null ? !userPcode.equals(that.userPcode) : that.userPcode != null) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    if (selectionVisible != that.selectionVisible) {
      return false;
    }
    if (selected != that.selected) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each lifecycle listener adds 1 if set and 0 if not, matching equals. With super.hashCode()
    // of 7 and boundListener set, result becomes 31 * 7 + 1 = 218.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (userPcode != null ? userPcode.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    result = 31 * result + getPosition();
    // selectionVisible and selected each add 1 or 0, in the same order as equals.
    result = 31 * result + (selectionVisible ? 1 : 0);
    result = 31 * result + (selected ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The lifecycle listeners are left out, and the parent's toString is appended after the
    // braces.
    return "CouponModel_{"
        + "userPcode=" + userPcode
        + ", listener=" + listener
        + ", position=" + getPosition()
        + ", withSelect=" + selectionVisible
        + ", isSelected=" + selected
        + "}"
        + super.toString();
  }
}
