/*
 * Extends the footer grid model with Epoxy's generated plumbing: optional bound, unbound and
 * visibility listeners, an adapter setter, and equals and hashCode based on value. Epoxy calls
 * addTo when the model joins a controller, handlePreBind and handlePostBind around each bind, and
 * unbind when the view is recycled. The pre-bind and post-bind checks compare against state
 * captured at addTo, so fields must not change after the model is added. Each builder-style
 * override delegates to the base class and returns this, so chained calls keep this subclass type.
 */
package com.galrilix.home.adapter.channel;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirevex.galrilix2.R;

public class ChannelFooterGridHolder_ extends ChannelFooterGridHolder implements GeneratedModel<ChannelFooterGridHolder.Holder> {

  /**
   * Each listener is optional and null skips its callback; equals and hashCode look only at
   * whether a listener is set.
   */
  public OnModelBoundListener<ChannelFooterGridHolder_, Holder> boundListener;

  public OnModelUnboundListener<ChannelFooterGridHolder_, Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<ChannelFooterGridHolder_, Holder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<ChannelFooterGridHolder_, Holder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first, then addWithDebugValidation records the model's state so later
    // checks can tell whether it changed.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public Holder createNewHolder(ViewParent parent) {
    // The parent is ignored and a fresh holder is returned on every call.
    return new Holder();
  }

  @Override
  public int getDefaultLayout() {
    // Used as the layout unless layout(int) has set another resource.
    return R.layout.adapter_home_footer_category;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
    // Throws if anything hashCode covers changed after addTo, so every setter must run before the
    // model is added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The bound listener runs before the check, so a listener that changes the model makes the
    // following validation fail.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  @Override
  public void unbind(Holder holder) {
    // Base cleanup runs first, and only then is the unbound listener told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public ChannelFooterGridHolder_ setAdapter(EpoxyAdapter adapter) {
    // onMutation runs before the write, letting Epoxy reject a change to a model that is already
    // added to a controller.
    onMutation();
    this.adapter = adapter;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChannelFooterGridHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelFooterGridHolder_ that = (ChannelFooterGridHolder_) o;
    // Listeners count only by presence: two models with different non-null bound listeners are
    // still equal, but a model with one and a model without one are not.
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
    if (adapter != null ? !adapter.equals(that.adapter) : that.adapter != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, which matches equals. With super hash h and every listener and
    // the adapter null, the result is h times 31 to the fifth (28629151 h), with int overflow
    // wrapping.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (adapter != null ? adapter.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChannelFooterGridHolder_{"
        + "adapter=" + adapter
        + "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    // The listener is told before the base class handles the change.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChannelFooterGridHolder_ reset() {
    // Clears every generated field before the base reset, so a reused model starts blank and has
    // no stale adapter.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    adapter = null;
    super.reset();
    return this;
  }

  @Override
  public ChannelFooterGridHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChannelFooterGridHolder_ id(long id) {
    // This and the builder overrides below only narrow the return type, so chained calls keep
    // ChannelFooterGridHolder_.
    super.id(id);
    return this;
  }

  @Override
  public ChannelFooterGridHolder_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public ChannelFooterGridHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChannelFooterGridHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChannelFooterGridHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChannelFooterGridHolder_ id(Number... idPair) {
    super.id(idPair);
    return this;
  }

  @Override
  public ChannelFooterGridHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChannelFooterGridHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelFooterGridHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelFooterGridHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
