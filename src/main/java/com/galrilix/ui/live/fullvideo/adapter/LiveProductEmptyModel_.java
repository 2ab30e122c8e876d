/*
 * Describes an empty-state row for an Epoxy list, inflated from adapter_live_list_empty, whose
 * only data is an int liveStatus. setLiveStatus calls onMutation before writing, so a change made
 * after the model joins a controller is reported. The pre-bind and post-bind hooks check that
 * state still matches what was recorded at addTo, and forward bind, unbind and visibility events
 * to four optional callbacks. equals and hashCode combine liveStatus with whether each callback is
 * set, which Epoxy's diffing uses to decide whether to rebind.
 */
package com.galrilix.ui.live.fullvideo.adapter;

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

public class LiveProductEmptyModel_ extends LiveProductEmptyModel
    implements GeneratedModel<LiveProductEmptyModel.LiveProductEmptyViewModel> {
  /**
   * Each callback stays null until assigned, and equals and hashCode look only at whether it is
   * set.
   */
  public OnModelBoundListener<LiveProductEmptyModel_, LiveProductEmptyModel.LiveProductEmptyViewModel> boundListener;
  public OnModelUnboundListener<LiveProductEmptyModel_, LiveProductEmptyModel.LiveProductEmptyViewModel> unboundListener;
  public OnModelVisibilityStateChangedListener<LiveProductEmptyModel_, LiveProductEmptyModel.LiveProductEmptyViewModel> visibilityStateListener;
  public OnModelVisibilityChangedListener<LiveProductEmptyModel_, LiveProductEmptyModel.LiveProductEmptyViewModel> visibilityListener;

  public LiveProductEmptyModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Placed after super.addTo so the recorded state is the one later validation compares against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(LiveProductEmptyViewModel object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Validation runs after the bound callback, so changes that callback makes during bind are
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  @Override
  public boolean equals(Object o) {
    if (o == this) { return true; }
    if (!(o instanceof LiveProductEmptyModel_)) { return false; }
    if (!super.equals(o)) { return false; }
    LiveProductEmptyModel_ that = (LiveProductEmptyModel_) o;
    // Two models with different non-null listeners still compare equal here, so swapping a
    // listener alone does not trigger a rebind.
    if ((boundListener == null) != (that.boundListener == null)) { return false; }
    if ((unboundListener == null) != (that.unboundListener == null)) { return false; }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) { return false; }
    if ((visibilityListener == null) != (that.visibilityListener == null)) { return false; }
    // liveStatus is a primitive int, so a plain value comparison is enough.
    if (liveStatus != that.liveStatus) { return false; }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // With no callbacks set and liveStatus 2, the result is super.hashCode()*31^5 + 2, and int
    // overflow simply wraps.
    result = 31 * result + liveStatus;
    return result;
  }

  /**
   * Writes the superclass field directly after onMutation and returns this for chaining.
   */
  public LiveProductEmptyModel_ setLiveStatus(int liveStatus) {
    onMutation();
    super.liveStatus = liveStatus;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LiveProductEmptyViewModel object) {
    if (visibilityListener != null) {
      visibilityListener
          .onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // The visibility callback is notified before the superclass handler.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      LiveProductEmptyViewModel object) {
    if (visibilityStateListener != null) {
      visibilityStateListener
          .onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LiveProductEmptyModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    // Restores the default status of 0 without calling onMutation, so the instance can be reused.
    liveStatus = 0;
    super.reset();
    return this;
  }

  @Override
  public void unbind(LiveProductEmptyViewModel object) {
    super.unbind(object);
    // Fires only after super.unbind has completed.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public String toString() {
    return "LiveProductEmptyModel_{" +
        "liveStatus=" + liveStatus +
        "}" + super.toString();
  }

  @Override
  public LiveProductEmptyViewModel createNewHolder(ViewParent parent) {
    return new LiveProductEmptyViewModel();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LiveProductEmptyViewModel object, int position) {
    // Fails if liveStatus or callback presence changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_live_list_empty;
  }

  /**
   * These overrides up to spanSizeOverride only delegate to the superclass and return this,
   * keeping chained calls typed as LiveProductEmptyModel_.
   */
  @Override
  public LiveProductEmptyModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LiveProductEmptyModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveProductEmptyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LiveProductEmptyModel_ id(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public LiveProductEmptyModel_ id(CharSequence charSequence, long id) {
    super.id(charSequence, id);
    return this;
  }

  @Override
  public LiveProductEmptyModel_ id(CharSequence charSequence, CharSequence... charSequences) {
    super.id(charSequence, charSequences);
    return this;
  }

  @Override
  public LiveProductEmptyModel_ id(Number... numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public LiveProductEmptyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public LiveProductEmptyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LiveProductEmptyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LiveProductEmptyModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }
}
