/*
 * Epoxy model for the adapter_live_commend layout. Its fluent setters fill the title, icon,
 * action, tracking builder, live flag and click listener kept by LiveCommendModel, and each setter
 * calls onMutation before writing. addTo records the model's state, and the pre- and post-bind
 * hooks check that this state has not changed since, so every setter must run before the model is
 * added. Optional bound, unbound and visibility listeners are called next to the parent's
 * callbacks. equals and hashCode cover all these fields so Epoxy's diffing can tell when the card
 * must rebind, and reset clears them for reuse.
 */
package com.galrilix.home.adapter.live;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.tracking.Tracking;
import com.mirevex.galrilix2.R;

/**
 * Model for the {@link LiveCommendModel} view.
 * <p>
 * Note: This class is a subclass of {@link LiveCommendModel}
 * to be used with Epoxy's {@link EpoxyController}s.
 */
public class LiveCommendModel_ extends LiveCommendModel
    implements GeneratedModel<LiveCommendModel.LiveCommendViewHolder> {
  /**
   * Called with the model, holder and position after each bind; equals and hashCode count only
   * whether it is set, not which listener it is.
   */
  public OnModelBoundListener<LiveCommendModel_, LiveCommendViewHolder> boundListener;

  public OnModelUnboundListener<LiveCommendModel_, LiveCommendViewHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<LiveCommendModel_, LiveCommendViewHolder> visibilityStateListener;

  public OnModelVisibilityChangedListener<LiveCommendModel_, LiveCommendViewHolder> visibilityListener;

  @Override
  public LiveCommendViewHolder createNewHolder(ViewParent parent) {
    return new LiveCommendViewHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the recorded state is the one the controller holds; from here on
    // a field change is reported by onMutation or by the bind-time checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, LiveCommendViewHolder object,
      final int position) {
    // Compares the current state with the state recorded in addTo before binding, so a change made
    // between addTo and bind is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final LiveCommendViewHolder holder, final int position) {
    // The listener runs before the check below, so a listener that calls a setter on this model
    // makes that check fail.
    if (this.boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(LiveCommendViewHolder holder) {
    super.unbind(holder);
    if (this.unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_live_commend;
  }

  /**
   * Like every setter here, calls onMutation before writing, so a change to a model already added
   * to a controller is reported.
   */
  public LiveCommendModel_ trackingBuilder(Tracking.Builder trackingBuilder) {
    onMutation();
    this.trackingBuilder = trackingBuilder;
    return this;
  }

  /**
   * This override and the id, layout, show and spanSizeOverride overrides only delegate to
   * EpoxyModel and narrow the return type, so chains like id(5).title(t).liveVisible(true)
   * compile.
   */
  @Override
  public LiveCommendModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public LiveCommendModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LiveCommendModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LiveCommendModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LiveCommendModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LiveCommendModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LiveCommendModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LiveCommendModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * Writes through the parent's setSmallIcon, and equals, hashCode and toString read it back
   * through getSmallIcon.
   */
  public LiveCommendModel_ smallIcon(String iconUrl) {
    onMutation();
    super.setSmallIcon(iconUrl);
    return this;
  }

  @Override
  public LiveCommendModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LiveCommendModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LiveCommendModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  public LiveCommendModel_ title(String liveTitle) {
    onMutation();
    super.setTitle(liveTitle);
    return this;
  }

  public LiveCommendModel_ action(String action) {
    onMutation();
    super.setAction(action);
    return this;
  }

  public LiveCommendModel_ liveVisible(boolean isLive) {
    onMutation();
    this.liveVisible = isLive;
    return this;
  }

  public LiveCommendModel_ clickListener(
      LiveCommendModel.OnLiveClickListener onLiveClickListener) {
    onMutation();
    this.clickListener = onLiveClickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, LiveCommendViewHolder holder) {
    // The listener is told first, with the model and holder as its leading arguments, and then the
    // parent handles the same event.
    if (this.visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LiveCommendViewHolder holder) {
    if (this.visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public LiveCommendModel_ reset() {
    // Listeners and own fields are cleared before super.reset; the three text fields go back to
    // empty strings, not null, while trackingBuilder and clickListener become null.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    super.setSmallIcon("");
    super.setTitle("");
    super.setAction("");
    this.trackingBuilder = null;
    this.playVisible = false;
    this.liveVisible = false;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LiveCommendModel_)) return false;
    // Parent state is compared first; listeners then count only by presence, so two models with
    // different boundListener instances still compare equal and do not force a rebind.
    if (!super.equals(o)) return false;
    LiveCommendModel_ that = (LiveCommendModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Text fields use null-safe equality, so the empty string left by reset and a null passed by a
    // caller are different values.
    if (getSmallIcon() != null ? !getSmallIcon().equals(that.getSmallIcon()) : that.getSmallIcon() != null) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null) {
      return false;
    }
    if (trackingBuilder != null ? !trackingBuilder.equals(that.trackingBuilder) : that.trackingBuilder != null) {
      return false;
    }
    if (playVisible != that.playVisible) {
      return false;
    }
    if (liveVisible != that.liveVisible) {
      return false;
    }
    // Compared with the listener's own equals, so unless its class overrides equals, a new
    // listener object on each build makes the models unequal.
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field in the same order; each listener adds 1 or 0, so with a parent
    // hash of 2 and only boundListener set, the first two steps give 31*2+1 = 63 and then 31*63+0
    // = 1953.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (getSmallIcon() != null ? getSmallIcon().hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
    result = 31 * result + (trackingBuilder != null ? trackingBuilder.hashCode() : 0);
    result = 31 * result + (playVisible ? 1 : 0);
    result = 31 * result + (liveVisible ? 1 : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels are not the field names, for example iconUrl for smallIcon and isLive for
    // liveVisible, and the parent's text follows the closing brace.
    return "LiveCommendModel_{"
        + "iconUrl=" + getSmallIcon()
        + ", liveTitle=" + getTitle()
        + ", action=" + getAction()
        + ", trackingBuilder=" + trackingBuilder
        + ", isPlayIconCover=" + playVisible
        + ", isLive=" + liveVisible
        + ", onLiveClickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
