/*
 * Wraps CreditCardTitleModel for use in an Epoxy controller. It adds no data of its own beyond
 * four optional lifecycle listeners, so its identity for diffing comes from the base model plus
 * which listeners are set. Adding goes through debug validation, and the pre-bind and post-bind
 * checks then confirm the model was not changed after it was added. The builder overrides return
 * this subclass so chained calls keep their type.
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
public class CreditCardTitleModel_ extends CreditCardTitleModel
    implements GeneratedModel<CreditCardTitleModel.Holder> {
  /**
   * Only whether each listener is null takes part in equality and hashing, so one non-null
   * listener can replace another without changing the model's identity.
   */
  public OnModelBoundListener<CreditCardTitleModel_, CreditCardTitleModel.Holder> boundListener;
  public OnModelUnboundListener<CreditCardTitleModel_, CreditCardTitleModel.Holder> unboundListener;
  public OnModelVisibilityStateChangedListener<CreditCardTitleModel_, CreditCardTitleModel.Holder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<CreditCardTitleModel_, CreditCardTitleModel.Holder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The debug-validation add pairs with the validateStateHasNotChangedSinceAdded calls made
    // before and after binding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(final CreditCardTitleModel.Holder object, int position) {
    // The listener runs before the check, so a mutation made inside onModelBound is reported by
    // the line below.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CreditCardTitleModel_)) {
      return false;
    }
    // The base fields must match before this class looks at the listener-null flags. There is no
    // other subclass state to compare.
    if (!super.equals(o)) {
      return false;
    }
    CreditCardTitleModel_ that = (CreditCardTitleModel_) o;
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, matching equals. With none set, the result is the
    // super hash times 31 four times, which is 923521 times that hash, wrapping on int overflow.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CreditCardTitleModel.Holder object) {
    // The listener sees the visibility values before the base model handles them.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CreditCardTitleModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public CreditCardTitleModel_ reset() {
    // Only the listeners are cleared here, and super.reset restores the remaining defaults, so a
    // reset model compares equal to a fresh one with the same base state.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(CreditCardTitleModel.Holder object) {
    // The base unbind runs first, and only then is the listener told. This is the reverse of the
    // visibility methods.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public String toString() {
    // There are no extra fields to print, so the braces are empty before the base model's text.
    return "CreditCardTitleModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    // This layout applies unless the layout(...) builder overrides it.
    return R.layout.adapter_credit_card_title;
  }

  @Override
  public CreditCardTitleModel.Holder createNewHolder(ViewParent parent) {
    // The parent is ignored, and each call returns a new holder.
    return new CreditCardTitleModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final CreditCardTitleModel.Holder object, final int position) {
    // This check fails if the model changed between being added to the controller and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * These methods repeat the base builders only to return CreditCardTitleModel_, so chains keep
   * the subclass type.
   */
  public CreditCardTitleModel_ hide() {
    super.hide();
    return this;
  }

  public CreditCardTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  public CreditCardTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public CreditCardTitleModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public CreditCardTitleModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  public CreditCardTitleModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public CreditCardTitleModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public CreditCardTitleModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public CreditCardTitleModel_ show() {
    super.show();
    return this;
  }

  public CreditCardTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public CreditCardTitleModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
