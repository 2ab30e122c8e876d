/*
 * Wraps SimpleSmallProductModel in a chainable Epoxy model that carries a store, left padding, a
 * tracking builder and a store click callback into the adapter_simple_small_product layout. Each
 * setter calls onMutation before writing, so Epoxy can report a change made after the model was
 * added to a controller. addTo records the model's state through addWithDebugValidation, and
 * handlePreBind and handlePostBind compare against that record, so equals and hashCode must cover
 * every bound field. The bind, unbind and visibility hooks call four optional listeners, and reset
 * returns every field to an empty value so the instance can be reused.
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
import com.galrilix.model.RsStore;
import com.galrilix.tracking.Tracking;
import com.mirevex.galrilix2.R;

public class SimpleSmallProductModel_ extends SimpleSmallProductModel
    implements GeneratedModel<SimpleSmallProductModel.Holder> {
  /**
   * Called after each bind with the model, holder and position. equals and hashCode only check
   * whether it is set, not which instance it is.
   */
  public OnModelBoundListener<SimpleSmallProductModel_, SimpleSmallProductModel.Holder> boundListener;

  public OnModelUnboundListener<SimpleSmallProductModel_, SimpleSmallProductModel.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<SimpleSmallProductModel_, SimpleSmallProductModel.Holder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<SimpleSmallProductModel_, SimpleSmallProductModel.Holder> visibilityChangedListener;

  /**
   * Writes the field directly rather than through a base setter. onMutation runs first, so a
   * change made after addTo is flagged before the value moves.
   */
  public SimpleSmallProductModel_ rsStore(RsStore rsStore) {
    onMutation();
    this.rsStore = rsStore;
    return this;
  }

  public SimpleSmallProductModel_ paddingLeft(int paddingLeft) {
    onMutation();
    super.setPaddingLeft(paddingLeft);
    return this;
  }

  /**
   * The builder takes part in equality through its own equals, so two models with distinct but
   * equal builders compare as unchanged.
   */
  public SimpleSmallProductModel_ trackingBuilder(Tracking.Builder trackingBuilder) {
    onMutation();
    super.setTrackingBuilder(trackingBuilder);
    return this;
  }

  public SimpleSmallProductModel_ onStoreClickListener(
      ProductSmallModel.OnStoreClickListener onStoreClickListener) {
    onMutation();
    super.setOnStoreClickListener(onStoreClickListener);
    return this;
  }

  /**
   * Compares the current state to the hash saved in addTo and fails with this message if a setter
   * ran in between.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, SimpleSmallProductModel.Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The base unbind runs first, so the listener is notified only after the base model has done its
   * own unbind work.
   */
  @Override
  public void unbind(SimpleSmallProductModel.Holder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * The listener runs before the check, so any setter it calls on this model is caught with the
   * during-bind message.
   */
  @Override
  public void handlePostBind(final SimpleSmallProductModel.Holder object, final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SimpleSmallProductModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SimpleSmallProductModel.Holder createNewHolder(ViewParent parent) {
    return new SimpleSmallProductModel.Holder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_simple_small_product;
  }

  /**
   * This override and the id, layout, show and span overrides below only narrow the return type to
   * this class, so calls can be chained with the setters above.
   */
  @Override
  public SimpleSmallProductModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SimpleSmallProductModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SimpleSmallProductModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SimpleSmallProductModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public SimpleSmallProductModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SimpleSmallProductModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SimpleSmallProductModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SimpleSmallProductModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SimpleSmallProductModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SimpleSmallProductModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * super.addTo must run first. addWithDebugValidation then stores the hash that the pre-bind and
   * post-bind checks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * The listener hears the new state before the base model handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, SimpleSmallProductModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, SimpleSmallProductModel.Holder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  /**
   * Listeners count only by presence. Replacing one non-null listener with another leaves equals
   * true, while clearing one makes it false. paddingRight is compared even though this class has
   * no setter for it.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SimpleSmallProductModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SimpleSmallProductModel_ that = (SimpleSmallProductModel_) o;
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
    if (rsStore != null ? !rsStore.equals(that.rsStore) : that.rsStore != null) {
      return false;
    }
    if (getPaddingLeft() != that.getPaddingLeft()) {
      return false;
    }
    if (getPaddingRight() != that.getPaddingRight()) {
      return false;
    }
    if ((getTrackingBuilder() != null ? !getTrackingBuilder().equals(that.getTrackingBuilder()) : that.getTrackingBuilder() != null)) {
      return false;
    }
    if ((getOnStoreClickListener() != null ? !getOnStoreClickListener().equals(that.getOnStoreClickListener()) : that.getOnStoreClickListener() != null)) {
      return false;
    }
    return true;
  }

  /**
   * Builds a 31-multiplier hash in the same field order as equals. For example, a paddingLeft of
   * 16 adds 16 at its step after the running value is multiplied by 31, and int overflow wraps
   * silently.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (rsStore != null ? rsStore.hashCode() : 0);
    result = 31 * result + getPaddingLeft();
    result = 31 * result + getPaddingRight();
    result = 31 * result + (getTrackingBuilder() != null ? getTrackingBuilder().hashCode() : 0);
    result = 31 * result + (getOnStoreClickListener() != null ? getOnStoreClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SimpleSmallProductModel_{"
        + "rsStore=" + rsStore
        + ", paddingLeft=" + getPaddingLeft()
        + ", paddingRight=" + getPaddingRight()
        + ", trackingBuilder=" + getTrackingBuilder()
        + ", onStoreClickListener=" + getOnStoreClickListener()
        + "}" + super.toString();
  }

  /**
   * Clears the listeners and the store to null and the paddings to 0 before super.reset, so no
   * value from an earlier use carries into the next hash check.
   */
  @Override
  public SimpleSmallProductModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    this.rsStore = null;
    super.setPaddingLeft(0);
    super.setPaddingRight(0);
    super.setTrackingBuilder(null);
    super.setOnStoreClickListener(null);
    super.reset();
    return this;
  }
}
