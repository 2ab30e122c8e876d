/*
 * Wraps AddCreditCardButtonModel for use in an Epoxy controller. It adds four optional lifecycle
 * listeners, builder setters that return this subclass, equality and hashing that cover the
 * callback, and the default layout and holder. The controller adds the model through addTo.
 * Pre-bind and post-bind then check that the model did not change after it was added. The callBack
 * setter calls onMutation before writing, so an edit made after adding can be noticed.
 */
package com.galrilix.order.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirevex.galrilix2.R;

/**
 * Generated file. Do not modify! 
 */
public class AddCreditCardButtonModel_ extends AddCreditCardButtonModel
    implements GeneratedModel<AddCreditCardButtonModel.Holder> {
  /**
   * These listener fields count toward equals and hashCode only by whether each is null, so
   * replacing one non-null listener with another leaves the model equal.
   */
  public OnModelBoundListener<AddCreditCardButtonModel_, AddCreditCardButtonModel.Holder> boundListener;
  public OnModelUnboundListener<AddCreditCardButtonModel_, AddCreditCardButtonModel.Holder> unboundListener;
  public OnModelVisibilityStateChangedListener<AddCreditCardButtonModel_, AddCreditCardButtonModel.Holder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<AddCreditCardButtonModel_, AddCreditCardButtonModel.Holder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adding goes through the debug-validation path, which the
    // validateStateHasNotChangedSinceAdded checks in handlePreBind and handlePostBind rely on.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AddCreditCardButtonModel_)) {
      return false;
    }
    // The base-class comparison has to pass before this class compares its own listener presence
    // and callback.
    if (!super.equals(o)) {
      return false;
    }
    AddCreditCardButtonModel_ that = (AddCreditCardButtonModel_) o;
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
    // The callback is compared with its own equals, and two null callbacks count as equal.
    if (getCallBack() != null ? !getCallBack().equals(that.getCallBack()) : that.getCallBack() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, in line with equals. With no listeners and a null callback, the
    // result is the super hash times 31 five times, which is 28629151 times that hash, with silent
    // int wraparound.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getCallBack() != null ? getCallBack().hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(final AddCreditCardButtonModel.Holder object, int position) {
    // The bound listener runs before the check below, so a listener that edits the model during
    // binding is caught by that check.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public AddCreditCardButtonModel_ callBack(PaymentController.AddCreditCardCallBack callBack) {
    // onMutation runs before the callback changes, so the base model sees an edit made after the
    // model was added.
    onMutation();
    super.setCallBack(callBack);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AddCreditCardButtonModel.Holder object) {
    // The external listener runs first and the base model's own handling second. handlePostBind
    // uses the same order, but unbind uses the reverse.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public String toString() {
    // The callback is labelled "listener" in the text, ahead of the base model's own string.
    return "AddCreditCardButtonModel_{"
        + "listener=" + getCallBack()
        + "}"
        + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AddCreditCardButtonModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AddCreditCardButtonModel_ reset() {
    // reset clears the listeners and callback through super.setCallBack directly, not through
    // callBack(...), so it skips onMutation before the base reset restores the other defaults.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.setCallBack(null);
    super.reset();
    return this;
  }

  @Override
  public void unbind(AddCreditCardButtonModel.Holder object) {
    // The base unbind finishes before the unbound listener hears about the holder.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public int getDefaultLayout() {
    // This layout is used unless a layout(...) call has set another one.
    return R.layout.adapter_add_credit_card_button;
  }

  @Override
  public AddCreditCardButtonModel.Holder createNewHolder(ViewParent parent) {
    // The parent argument is not used, and each call returns a new empty holder.
    return new AddCreditCardButtonModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final AddCreditCardButtonModel.Holder object, final int position) {
    // This check catches a change made between adding the model and binding it, with the position
    // included for the report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * These builder methods repeat the base methods only to return this subclass, so a chain can
   * still reach callBack(...) after calling id, show or layout.
   */
  public AddCreditCardButtonModel_ hide() {
    super.hide();
    return this;
  }

  public AddCreditCardButtonModel_ id(long id) {
    super.id(id);
    return this;
  }

  public AddCreditCardButtonModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public AddCreditCardButtonModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public AddCreditCardButtonModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public AddCreditCardButtonModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public AddCreditCardButtonModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public AddCreditCardButtonModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public AddCreditCardButtonModel_ show() {
    super.show();
    return this;
  }

  public AddCreditCardButtonModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public AddCreditCardButtonModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
