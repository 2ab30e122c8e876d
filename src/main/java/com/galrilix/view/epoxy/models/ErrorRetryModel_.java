/*
 * Extends the error item with a retry-click listener plus four optional lifecycle callbacks for
 * bind, unbind, visibility state and visibility, each run next to the matching step in the Epoxy
 * library. setOnRetryClickListener marks the model as mutated and stores the listener, which then
 * takes part in equals, hashCode and toString. After addTo registers the model, the pre-bind and
 * post-bind hooks confirm that its hashCode-visible state has not changed. reset clears the retry
 * listener and the callbacks together.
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

public class ErrorRetryModel_ extends ErrorRetryModel implements GeneratedModel<ErrorRetryModel.Holder> {
  /**
   * These optional callbacks are called only when non-null; unlike the retry listener, they count
   * in equality only by whether they are set.
   */
  public OnModelBoundListener<ErrorRetryModel_, ErrorRetryModel.Holder> boundListener;
  public OnModelUnboundListener<ErrorRetryModel_, ErrorRetryModel.Holder> unboundListener;
  public OnModelVisibilityStateChangedListener<ErrorRetryModel_, ErrorRetryModel.Holder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<ErrorRetryModel_, ErrorRetryModel.Holder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the base add so that the library's debug validation captures the state as added,
    // which the bind hooks later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ErrorRetryModel_)) return false;
    if (!super.equals(o)) return false;
    ErrorRetryModel_ that = (ErrorRetryModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    // The retry listener is compared with its own equals, so unless its type defines equals, two
    // separate listener instances make the models unequal and the library treats the item as
    // changed, while the four callbacks above only need to match in being null or not.
    if (onRetryClickListener != null ? !onRetryClickListener.equals(that.onRetryClickListener) : that.onRetryClickListener != null) return false;
    return true;
  }

  @Override
  public void handlePostBind(final ErrorRetryModel.Holder object, int position) {
    if (boundListener != null) {
      // The bound callback runs before the check, so any change it makes to this model is reported
      // as a change during bind.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // Appended last, so a null listener adds 0 and a set one adds its own hash; this keeps
    // hashCode in step with equals, which the added-versus-bound check relies on.
    result = 31 * result + (onRetryClickListener != null ? onRetryClickListener.hashCode() : 0);
    return result;
  }

  public ErrorRetryModel_ setOnRetryClickListener(ErrorRetryModel.OnRetryClickListener onRetryClickListener) {
    // onMutation is called before the field changes so that the library can flag edits to a model
    // it already holds; returning this allows chaining.
    this.onMutation();
    this.onRetryClickListener = onRetryClickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ErrorRetryModel.Holder object) {
    if (visibilityChangedListener != null) {
      // The outside listener is told first, and the base class handles the event after it.
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ErrorRetryModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ErrorRetryModel_ reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateChangedListener = null;
    this.visibilityChangedListener = null;
    // The retry listener is cleared along with the callbacks, so a reset model has no click
    // handling until it is set again.
    this.onRetryClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    return "ErrorRetryModel_{"
        + "onRetryClickListener=" + onRetryClickListener
        + "}"
        + super.toString();
  }

  @Override
  public void unbind(ErrorRetryModel.Holder object) {
    // Base unbind runs first, and the unbound callback follows it.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public ErrorRetryModel.Holder createNewHolder(ViewParent parent) {
    return new ErrorRetryModel.Holder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, ErrorRetryModel.Holder object,
      int position) {
    // Checks that nothing changed between adding the model and binding it; no callback runs here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getDefaultLayout() {
    // This is the layout used when none is given through layout().
    return R.layout.error_retry;
  }

  @Override
  public ErrorRetryModel_ hide() {
    // This override and the ones below only delegate to the base method and return this, so
    // chained calls keep the ErrorRetryModel_ type.
    super.hide();
    return this;
  }

  @Override
  public ErrorRetryModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ErrorRetryModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ErrorRetryModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ErrorRetryModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ErrorRetryModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ErrorRetryModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ErrorRetryModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ErrorRetryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ErrorRetryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ErrorRetryModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
