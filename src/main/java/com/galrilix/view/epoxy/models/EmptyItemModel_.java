/*
 * Extends the empty-state list item with four optional callbacks for bind, unbind,
 * visibility-state and visibility events, each run next to the matching lifecycle step of the
 * Epoxy library. Once addTo registers the model, handlePreBind and handlePostBind ask the library
 * to confirm that the model's state, as seen through hashCode, has not changed since it was added.
 * equals and hashCode therefore look only at whether each callback is set. The fluent overrides
 * return this concrete type so setup calls can be chained.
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

public class EmptyItemModel_ extends EmptyItemModel implements GeneratedModel<EmptyItemModel.Holder> {
  /**
   * Each of these optional callbacks is invoked only when non-null, and reset sets all four back
   * to null.
   */
  public OnModelBoundListener<EmptyItemModel_, EmptyItemModel.Holder> boundListener;
  public OnModelUnboundListener<EmptyItemModel_, EmptyItemModel.Holder> unboundListener;
  public OnModelVisibilityStateChangedListener<EmptyItemModel_, EmptyItemModel.Holder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<EmptyItemModel_, EmptyItemModel.Holder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add so that the library's debug validation captures the model's state as
    // it stands once added; both bind-time checks compare against that capture.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(final EmptyItemModel.Holder object, int position) {
    // The bound callback runs before the check below, so a callback that changes this model is
    // reported as a change made during the bind call.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EmptyItemModel_)) return false;
    if (!super.equals(o)) return false;
    EmptyItemModel_ that = (EmptyItemModel_) o;
    // Callbacks count only by whether they are set, not by which object they are, so rebuilding
    // with a new listener instance leaves the model equal and does not make the library treat the
    // item as changed.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals so that equal models hash alike. With base hash h and all callbacks null, the
    // result is 923521h; with only boundListener set, it is 923521h + 29791, because that 1 is
    // multiplied by 31 three more times.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EmptyItemModel.Holder object) {
    if (visibilityChangedListener != null) {
      // The outside listener hears about the change first, and then the base class handles the
      // same event.
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EmptyItemModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public EmptyItemModel_ reset() {
    // Callbacks are cleared before the base reset runs, so nothing set on this subclass survives a
    // reset.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateChangedListener = null;
    this.visibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(EmptyItemModel.Holder object) {
    // Base unbind runs first, so the unbound callback sees the holder only after the base class
    // has finished with it.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public String toString() {
    // There are no fields of its own to show, so the braces stay empty and the base description
    // follows them.
    return "EmptyItemModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public EmptyItemModel.Holder createNewHolder(ViewParent parent) {
    return new EmptyItemModel.Holder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder,
      EmptyItemModel.Holder object, int position) {
    // Before binding, confirms that nothing changed between adding the model and binding it; no
    // callback runs at this step.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EmptyItemModel_ hide() {
    // This override and the id, layout, show and span overrides below only delegate to the base
    // method and return this, so chains keep this type.
    super.hide();
    return this;
  }

  @Override
  public EmptyItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EmptyItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // This is the layout used when none is set through layout().
    return R.layout.adapter_empty;
  }

  @Override
  public EmptyItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public EmptyItemModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public EmptyItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public EmptyItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public EmptyItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public EmptyItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public EmptyItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public EmptyItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
