/*
 * Describes one item in a horizontal list for Epoxy. The item holds an adapter, an event bean and
 * a callback, set by chained setters and shown through a PopularEventsHolder built from
 * adapter_popular_horizontal_scroll. Each setter calls onMutation before it writes. equals and
 * hashCode cover the three data fields, but for the four listener fields they check only whether
 * each is set. So the state checked at pre-bind and post-bind follows the data but not which
 * listener object is attached. The lifecycle overrides call the optional listeners around the base
 * behaviour, and reset clears everything back to null.
 */
package com.galrilix.popular.adapter.trendinglist;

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
import com.galrilix.model.TrendingList;
import com.galrilix.popular.adapter.PopularCallBack;
import com.galrilix.popular.adapter.trendinglist.PopularEventsModel.PopularEventsHolder;
import com.mirevex.galrilix2.R;

/**
 * Adds listener hooks, chained setters and Epoxy's bind-time checks on top of PopularEventsModel,
 * whose fields adapter, mEventsBean and mCallBack it reads and writes directly.
 */
public class PopularEventsModel_ extends PopularEventsModel
    implements GeneratedModel<PopularEventsHolder> {
  /**
   * Optional hooks, null until assigned and nulled again by reset; each one is called from its
   * matching lifecycle override only when it is not null.
   */
  public OnModelBoundListener<PopularEventsModel_, PopularEventsHolder> boundListener;
  public OnModelUnboundListener<PopularEventsModel_, PopularEventsHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<PopularEventsModel_, PopularEventsHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<PopularEventsModel_, PopularEventsHolder> visibilityListener;

  @Override
  public void unbind(PopularEventsHolder object) {
    // The base unbind runs first, so the unbound listener sees the holder only after the base
    // class has finished with it.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo so the model is handed to the controller through Epoxy's
    // debug-validation path.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    // Two models are equal only if their base state matches, each listener slot is null in both or
    // set in both, and the three data fields match. Swapping one non-null listener for another
    // therefore leaves the models equal.
    if (o == this) {
      return true;
    }
    if (!(o instanceof PopularEventsModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PopularEventsModel_ that = (PopularEventsModel_) o;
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
    // Null-safe check: null matches only null, otherwise the field's own equals decides; the same
    // pattern follows for mEventsBean and mCallBack.
    if (adapter != null ? !adapter.equals(that.adapter) : that.adapter != null) {
      return false;
    }
    if (mEventsBean != null ? !mEventsBean.equals(that.mEventsBean) : that.mEventsBean != null) {
      return false;
    }
    if (mCallBack != null ? !mCallBack.equals(that.mCallBack) : that.mCallBack != null) {
      return false;
    }
    return true;
  }

  public PopularEventsModel_ setAdapter(EpoxyAdapter adapter) {
    // onMutation comes before the write so Epoxy can check that the model may still be changed,
    // and the setter returns this for chaining. The other two setters follow the same order.
    onMutation();
    this.adapter = adapter;
    return this;
  }

  @Override
  public int hashCode() {
    // Folds fields in with factor 31 in equals' order, with int overflow wrapping. With base hash
    // s, all listeners null and all data null, the result is 31^7·s. Setting only boundListener
    // adds 31^6, because its 1 is multiplied by 31 six more times.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityListener != null ? 1 : 0);
    _result = 31 * _result + (adapter != null ? adapter.hashCode() : 0);
    _result = 31 * _result + (mEventsBean != null ? mEventsBean.hashCode() : 0);
    _result = 31 * _result + (mCallBack != null ? mCallBack.hashCode() : 0);
    return _result;
  }

  @Override
  public void handlePostBind(PopularEventsHolder object, int position) {
    if (boundListener != null) {
      // The bound listener runs before the check, so a listener that changes adapter, mEventsBean
      // or mCallBack, or sets or clears a listener slot, changes the hash the check compares.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public PopularEventsModel_ setCallBack(PopularCallBack mCallBack) {
    onMutation();
    this.mCallBack = mCallBack;
    return this;
  }

  public PopularEventsModel_ setEventsBean(TrendingList.EventsBean mEventsBean) {
    onMutation();
    this.mEventsBean = mEventsBean;
    return this;
  }

  @Override
  public String toString() {
    // Shows only the three data fields and leaves out the listener slots, then appends the base
    // toString.
    return "PopularEventsModel_{"
        + "adapter=" + adapter
        + ", mEventsBean=" + mEventsBean
        + ", mCallBack=" + mCallBack
        + "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PopularEventsHolder object) {
    if (visibilityListener != null) {
      // The listener hears the four measurements before the base handler gets the same values
      // unchanged.
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PopularEventsHolder object) {
    if (visibilityStateListener != null) {
      // The state listener is notified ahead of the base handler, which receives the same
      // visibilityState.
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PopularEventsModel_ reset() {
    // Nulls this class's fields before super.reset, so the instance returns to its empty state and
    // can be set up again through the chained setters.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    this.adapter = null;
    this.mEventsBean = null;
    this.mCallBack = null;
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Layout used when no other layout is set through layout(int).
    return R.layout.adapter_popular_horizontal_scroll;
  }

  @Override
  public PopularEventsHolder createNewHolder(ViewParent parent) {
    // parent is not used; every call returns a new, empty holder.
    return new PopularEventsHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, PopularEventsHolder object,
      final int position) {
    // Only checks state before bind; this class does no setup here, and the base bind does the
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PopularEventsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PopularEventsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PopularEventsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PopularEventsModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PopularEventsModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public PopularEventsModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PopularEventsModel_ id(Number... _epoxyIds) {
    super.id(_epoxyIds);
    return this;
  }

  @Override
  public PopularEventsModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PopularEventsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PopularEventsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PopularEventsModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
