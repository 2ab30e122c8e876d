/*
 * Wraps the channel grid model with Epoxy's generated support: four optional callbacks, an adapter
 * setter that is checked for mutation, and equality based on value. Epoxy adds the model through
 * addTo, which captures its state, then wraps each bind in handlePreBind and handlePostBind, which
 * throw if that state has since changed. unbind and the visibility hooks forward to the registered
 * listeners. The remaining overrides delegate to the base class and return this for chaining.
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

public class ChannelGridHolder_ extends ChannelGridHolder implements GeneratedModel<ChannelGridHolder.Holder> {

  /**
   * A null listener is simply skipped; equality only considers whether each one is present, not
   * which instance it is.
   */
  public OnModelBoundListener<ChannelGridHolder_, Holder> boundListener;

  public OnModelUnboundListener<ChannelGridHolder_, Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<ChannelGridHolder_, Holder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<ChannelGridHolder_, Holder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // Validation is registered after the base addTo, so the state snapshot reflects the model as
    // it stands once it is added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public Holder createNewHolder(ViewParent parent) {
    // Returns a new holder for each view, without using the parent.
    return new Holder();
  }

  @Override
  public int getDefaultLayout() {
    // This default applies only when no layout has been set through layout(int).
    return R.layout.adapter_home_category;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
    // Fails if the model's hashed state differs from the snapshot taken at addTo, which catches
    // edits made between adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // Runs the bound listener first; any change it makes to the model is caught by the check that
    // follows.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  @Override
  public void unbind(Holder holder) {
    // The listener hears of the unbind only after the base class has finished its own unbind.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public ChannelGridHolder_ setAdapter(EpoxyAdapter adapter) {
    // Calling onMutation before assigning lets Epoxy refuse a change once the model has been
    // added.
    onMutation();
    this.adapter = adapter;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChannelGridHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelGridHolder_ that = (ChannelGridHolder_) o;
    // Compares only whether each listener is null; two models whose visibility listeners are
    // distinct non-null objects still compare equal.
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
    // The adapter is the only field compared by value, and two null adapters count as equal.
    if (adapter != null ? !adapter.equals(that.adapter) : that.adapter != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Folds each listener's presence in as 1 or 0 so the hash agrees with equals. For example,
    // super hash 2 with every listener set and a null adapter gives
    // ((((2·31+1)·31+1)·31+1)·31+1)·31, which is 1799095.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (adapter != null ? adapter.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChannelGridHolder_{"
        + "adapter=" + adapter
        + "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Holder object) {
    // The visibility listeners are called before the base handler runs.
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
  public ChannelGridHolder_ reset() {
    // Nulls every generated field, then lets the base reset clear its own state, and returns this
    // for reuse.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    adapter = null;
    super.reset();
    return this;
  }

  @Override
  public ChannelGridHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChannelGridHolder_ id(long id) {
    // This and the following builder methods only call the same base method and return this typed
    // as ChannelGridHolder_.
    super.id(id);
    return this;
  }

  @Override
  public ChannelGridHolder_ id(long id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public ChannelGridHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChannelGridHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChannelGridHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChannelGridHolder_ id(Number... idPair) {
    super.id(idPair);
    return this;
  }

  @Override
  public ChannelGridHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChannelGridHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelGridHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelGridHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
