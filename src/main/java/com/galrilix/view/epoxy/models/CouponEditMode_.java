/*
 * Epoxy model for rows inflated from adapter_coupon_edit_item that adds chained setters, listener
 * hooks and value equality on top of CouponEditMode. Setters call onMutation before writing the
 * selection, position and click-listener state, so a change to a model already added to a
 * controller can be detected. addTo records the model's state, and the pre-bind and post-bind
 * hooks check that its hash still matches. Lifecycle callbacks forward to optional listener
 * fields. equals and hashCode cover the same state, so the diff rebinds a row only when something
 * in it changed.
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

public class CouponEditMode_ extends CouponEditMode
    implements GeneratedModel<CouponEditMode.Holder> {

  /**
   * Optional hook called after each bind. For this listener and the three below, equality and
   * hashing use only whether the field is null.
   */
  public OnModelBoundListener<CouponEditMode_, CouponEditMode.Holder> boundListener;

  public OnModelUnboundListener<CouponEditMode_, CouponEditMode.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<CouponEditMode_, CouponEditMode.Holder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<CouponEditMode_, CouponEditMode.Holder> visibilityChangedListener;

  @Override
  public int getDefaultLayout() {
    // Default layout, replaced only if layout(int) is called.
    return com.mirevex.galrilix2.R.layout.adapter_coupon_edit_item;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation must follow the parent's addTo, because the bind-time checks compare
    // against the state it records.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CouponEditMode.Holder object,
      final int position) {
    // Only validation runs before binding. Any setter called since addTo makes this fail when
    // debug validation is enabled.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CouponEditMode.Holder object, int position) {
    // The listener runs after binding. The check that follows detects a listener or bind that
    // changed the model's fields.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(CouponEditMode.Holder object) {
    // The parent unbinds first, then the unbound listener is told.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CouponEditMode.Holder object) {
    // The listener is notified before the parent, here and in onVisibilityChanged below.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CouponEditMode.Holder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public Holder createNewHolder(ViewParent parent) {
    // The parent view is not used. A fresh Holder is returned for the library to attach its views
    // to.
    return new Holder();
  }

  @Override
  public CouponEditMode_ show() {
    super.show();
    return this;
  }

  @Override
  public CouponEditMode_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CouponEditMode_ hide() {
    super.hide();
    return this;
  }

  /**
   * The setter names differ from the fields they write: withSelect sets selectable and isSelected
   * sets checked. toString prints both under the setter names.
   */
  public CouponEditMode_ withSelect(boolean selectable) {
    onMutation();
    this.selectable = selectable;
    return this;
  }

  public CouponEditMode_ isSelected(boolean checked) {
    onMutation();
    this.checked = checked;
    return this;
  }

  public CouponEditMode_ position(int position) {
    // Position is stored through the parent's setPosition. equals and hashCode read it with
    // getPosition, and reset puts it back to 0.
    onMutation();
    super.setPosition(position);
    return this;
  }

  /**
   * The click listener type comes from CouponModel. Unlike the lifecycle listeners, it is compared
   * with equals, so a new instance counts as a change.
   */
  public CouponEditMode_ listener(CouponModel.OnCouponClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public CouponEditMode_ id(long id) {
    // Each id overload, and layout and spanSizeOverride, only delegates and returns this so
    // chained calls stay typed as CouponEditMode_.
    super.id(id);
    return this;
  }

  @Override
  public CouponEditMode_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CouponEditMode_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CouponEditMode_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CouponEditMode_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CouponEditMode_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CouponEditMode_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CouponEditMode_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CouponEditMode_ reset() {
    // Listeners go to null, position to 0 and both flags to false before super.reset clears the
    // parent's state.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    listener = null;
    super.setPosition(0);
    selectable = false;
    checked = false;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CouponEditMode_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CouponEditMode_ that = (CouponEditMode_)o;
    // Comparing only presence means two models holding different lifecycle listener instances can
    // still be equal.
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
    // Null-safe comparison: a null listener equals only another null listener.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    if (selectable != that.selectable) {
      return false;
    }
    if (checked != that.checked) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    // Position is added as is. With result 10 before this line and position 3, result becomes 31 *
    // 10 + 3 = 313. The int may wrap, which hashing tolerates.
    result = 31 * result + getPosition();
    // Each flag adds 1 when true and 0 when false, in the same order equals checks them.
    result = 31 * result + (selectable ? 1 : 0);
    result = 31 * result + (checked ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The lifecycle listeners are omitted, and the parent's description follows the braces.
    return "CouponEditMode_{"
        + "listener=" + listener
        + ", position=" + getPosition()
        + ", withSelect=" + selectable
        + ", isSelected=" + checked
        + "}"
        + super.toString();
  }
}
