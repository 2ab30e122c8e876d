/*
 * Wraps StoreItemPlaceHolderModel as an Epoxy model with no settable content, bound to the
 * adapter_store_item_loading layout. Its own state is only the four optional listeners, so
 * equality and hashing reduce to the base model's result plus whether each listener is set. addTo
 * records a hash that handlePreBind and handlePostBind compare against, which catches a change
 * made between add and bind. The bind, unbind and visibility hooks call the listeners when
 * present, and reset clears them before the base reset.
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
import com.mirevex.galrilix2.R;

public class StoreItemPlaceHolderModel_ extends StoreItemPlaceHolderModel
    implements GeneratedModel<StoreItemPlaceHolderModel.Holder> {
  /**
   * Only presence matters for equality, so two placeholders with different bound listeners still
   * compare equal.
   */
  public OnModelBoundListener<StoreItemPlaceHolderModel_, StoreItemPlaceHolderModel.Holder> boundListener;

  public OnModelUnboundListener<StoreItemPlaceHolderModel_, StoreItemPlaceHolderModel.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<StoreItemPlaceHolderModel_, StoreItemPlaceHolderModel.Holder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<StoreItemPlaceHolderModel_, StoreItemPlaceHolderModel.Holder> visibilityChangedListener;

  /**
   * This class adds no setters, so only a base-model change, or a listener field being set or
   * cleared, can change the hash this check compares.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      StoreItemPlaceHolderModel.Holder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The base unbind runs before the listener is told.
   */
  @Override
  public void unbind(StoreItemPlaceHolderModel.Holder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * The listener runs first and validation second, so a change the listener makes is reported as
   * happening during bind.
   */
  @Override
  public void handlePostBind(final StoreItemPlaceHolderModel.Holder object, final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public StoreItemPlaceHolderModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * The parent is unused, and each call returns a new, empty Holder.
   */
  @Override
  public StoreItemPlaceHolderModel.Holder createNewHolder(ViewParent parent) {
    return new StoreItemPlaceHolderModel.Holder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_store_item_loading;
  }

  /**
   * Narrows the return type only, so calls can be chained.
   */
  @Override
  public StoreItemPlaceHolderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StoreItemPlaceHolderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public StoreItemPlaceHolderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public StoreItemPlaceHolderModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public StoreItemPlaceHolderModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public StoreItemPlaceHolderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public StoreItemPlaceHolderModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public StoreItemPlaceHolderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StoreItemPlaceHolderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StoreItemPlaceHolderModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * Records the hash after the base add, and the bind-time checks compare against it.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Forwards to the listener before the base handling runs.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState,
      StoreItemPlaceHolderModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, StoreItemPlaceHolderModel.Holder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  /**
   * Two placeholders with the same base state compare equal unless one has a listener set where
   * the other has null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StoreItemPlaceHolderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoreItemPlaceHolderModel_ that = (StoreItemPlaceHolderModel_) o;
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

  /**
   * With h from super and all listeners null, the result is 923521h, since each of the four steps
   * multiplies by 31 and adds 0. Overflow wraps.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  /**
   * With no fields of its own to print, only empty braces come before the base description.
   */
  @Override
  public String toString() {
    return "StoreItemPlaceHolderModel_{"
        + "}" + super.toString();
  }

  /**
   * Nulls the listeners, then lets the base reset handle the rest.
   */
  @Override
  public StoreItemPlaceHolderModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.reset();
    return this;
  }
}
