/*
 * Epoxy model for rows inflated from charity_event_item that adds chained setters, lifecycle
 * listener hooks and value equality on top of CharityModel. Each setter calls onMutation before it
 * writes a field, so a change to a model already added to a controller can be caught. addTo
 * records the model's state, and the pre-bind and post-bind hooks then check that its hash has not
 * changed. The bind, unbind and visibility callbacks forward to optional listener fields. equals,
 * hashCode and toString cover the same data, so the list diff can tell which rows changed.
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
import com.galrilix.model.HomeCategoryList;
import com.mirevex.galrilix2.R;

public class CharityModel_ extends CharityModel
    implements GeneratedModel<CharityModel.Holder> {

  /**
   * Optional callback run after each bind, before the post-bind check. equals and hashCode look
   * only at whether this field and the three listener fields below are set, not at which instance
   * they hold.
   */
  public OnModelBoundListener<CharityModel_, CharityModel.Holder> boundListener;

  public OnModelUnboundListener<CharityModel_, CharityModel.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<CharityModel_, CharityModel.Holder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<CharityModel_, CharityModel.Holder> visibilityChangedListener;

  @Override
  public int getDefaultLayout() {
    // This layout is used unless another one was set through layout(int).
    return R.layout.charity_event_item;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent's addTo runs first. addWithDebugValidation then records the model's state, which
    // the checks in handlePreBind and handlePostBind compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CharityModel.Holder object,
      final int position) {
    // Nothing is bound here and the holder arguments are unused. A setter called after addTo, for
    // example welfareCategoryList, changes the hash, and this check rejects it when debug
    // validation is on.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CharityModel.Holder object, int position) {
    // The bound listener is notified once binding is done. The check that follows catches a
    // listener or bind step that changed this model.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(CharityModel.Holder object) {
    // The unbound listener is notified only after the parent's unbind has finished.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CharityModel.Holder object) {
    // The listener hears of the new state before the parent handles it. onVisibilityChanged below
    // keeps the same order.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CharityModel.Holder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public Holder createNewHolder(ViewParent parent) {
    // The parent view is ignored. Each call returns a new, empty Holder whose views the library
    // sets up later.
    return new Holder();
  }

  @Override
  public CharityModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CharityModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CharityModel_ hide() {
    super.hide();
    return this;
  }

  public CharityModel_ welfareCategoryList(
      HomeCategoryList.WelfareCategoryList welfareCategoryList) {
    // onMutation must run before the write, so a model already added to a controller is flagged
    // before its state changes.
    onMutation();
    this.welfareCategoryList = welfareCategoryList;
    return this;
  }

  public CharityModel_ onCharityClickListener(OnCharityClickListener onCharityClickListener) {
    onMutation();
    this.onCharityClickListener = onCharityClickListener;
    return this;
  }

  public CharityModel_ paddingLeft(int paddingLeft) {
    onMutation();
    // Padding is kept through the parent's setter rather than in a field here. That is why equals,
    // hashCode and toString read it back with getPaddingLeft and getPaddingRight.
    super.setPaddingLeft(paddingLeft);
    return this;
  }

  public CharityModel_ paddingRight(int paddingRight) {
    onMutation();
    super.setPaddingRight(paddingRight);
    return this;
  }

  @Override
  public CharityModel_ id(long id) {
    // This id overload, the other id overloads, layout and spanSizeOverride only delegate to the
    // parent and return this, so chained calls keep the CharityModel_ type.
    super.id(id);
    return this;
  }

  @Override
  public CharityModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CharityModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CharityModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CharityModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CharityModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CharityModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CharityModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CharityModel_ reset() {
    // Returns the model to its unset state. Listeners and data go to null, and both paddings go to
    // 0 through the parent setters. super.reset runs last to clear the state the parent keeps.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    welfareCategoryList = null;
    onCharityClickListener = null;
    super.setPaddingLeft(0);
    super.setPaddingRight(0);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CharityModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CharityModel_ that = (CharityModel_)o;
    // Listeners count only by presence. Two models that each hold a different bound listener still
    // compare equal, so swapping the instance does not make the diff see a change.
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
    // The category list and click listener are compared with equals. A new click listener instance
    // that does not override equals therefore makes the two models unequal.
    if (welfareCategoryList != null ? !welfareCategoryList.equals(that.welfareCategoryList) : that.welfareCategoryList != null) {
      return false;
    }
    if (onCharityClickListener != null ? !onCharityClickListener.equals(that.onCharityClickListener) : that.onCharityClickListener != null) {
      return false;
    }
    if (getPaddingLeft() != that.getPaddingLeft()) {
      return false;
    }
    if (getPaddingRight() != that.getPaddingRight()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, so each listener adds only 1 or 0. If super.hashCode() is 5 and
    // boundListener is set, result becomes 31 * 5 + 1 = 156 after this line.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (welfareCategoryList != null ? welfareCategoryList.hashCode() : 0);
    result = 31 * result + (onCharityClickListener != null ? onCharityClickListener.hashCode() : 0);
    result = 31 * result + getPaddingLeft();
    result = 31 * result + getPaddingRight();
    return result;
  }

  @Override
  public String toString() {
    // The four lifecycle listeners are left out, and the parent's toString is appended after the
    // closing brace.
    return "CharityModel_{"
        + "welfareCategoryList=" + welfareCategoryList
        + ", onCharityClickListener=" + onCharityClickListener
        + ", paddingLeft=" + getPaddingLeft()
        + ", paddingRight=" + getPaddingRight()
        + "}"
        + super.toString();
  }
}
