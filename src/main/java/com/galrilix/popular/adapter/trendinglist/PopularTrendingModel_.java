/*
 * Describes a larger item in a horizontal list for Epoxy. The item holds an event bean, a store
 * bean, a click listener and a position, and is shown through a PopularBigHolder built from
 * adapter_popular_horizontal_scroll_style1. The setters and withPosition call onMutation before
 * writing. equals, hashCode and toString read the position through getPosition, so two models with
 * identical beans still differ if their positions differ. Four optional lifecycle listeners count
 * only as present or absent. reset nulls the references and returns the position to 0.
 */
package com.galrilix.popular.adapter.trendinglist;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.TrendingList;
import com.galrilix.popular.adapter.trendinglist.PopularTrendingModel.PopularBigHolder;
import com.mirevex.galrilix2.R;

/**
 * Extends PopularTrendingModel, writing its eventsBean, storesBean and listener fields directly
 * and reaching the position only through the base getter and setter.
 */
public class PopularTrendingModel_ extends PopularTrendingModel
    implements GeneratedModel<PopularBigHolder> {
  /**
   * Optional lifecycle hooks, null until set and cleared by reset; each override calls its hook
   * only when it is non-null.
   */
  public OnModelBoundListener<PopularTrendingModel_, PopularBigHolder> boundListener;
  public OnModelUnboundListener<PopularTrendingModel_, PopularBigHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<PopularTrendingModel_, PopularBigHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<PopularTrendingModel_, PopularBigHolder> visibilityListener;

  public PopularTrendingModel_ setStoresBean(TrendingList.EventsBean.StoresBean storesBean) {
    // onMutation precedes the write so Epoxy can check the model is still editable; returning this
    // allows chaining with the other setters.
    onMutation();
    this.storesBean = storesBean;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo is called first, then the model goes through addWithDebugValidation.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PopularTrendingModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PopularTrendingModel_ that = (PopularTrendingModel_) o;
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
    if (eventsBean != null ? !eventsBean.equals(that.eventsBean) : that.eventsBean != null) {
      return false;
    }
    if (storesBean != null ? !storesBean.equals(that.storesBean) : that.storesBean != null) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    // Position is compared as a plain int from the base getter.
    if (getPosition() != that.getPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public void unbind(PopularBigHolder object) {
    // The unbound listener is called only after the base unbind has completed.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public int hashCode() {
    // Mixes fields in equals' order with factor 31, ending with the position added as is. With
    // everything else fixed, position 3 yields a hash exactly 3 greater than position 0, so any
    // change of position changes what the bind checks compare.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityListener != null ? 1 : 0);
    _result = 31 * _result + (eventsBean != null ? eventsBean.hashCode() : 0);
    _result = 31 * _result + (storesBean != null ? storesBean.hashCode() : 0);
    _result = 31 * _result + (listener != null ? listener.hashCode() : 0);
    _result = 31 * _result + getPosition();
    return _result;
  }

  public PopularTrendingModel_ setEventsBean(TrendingList.EventsBean eventsBean) {
    onMutation();
    this.eventsBean = eventsBean;
    return this;
  }

  @Override
  public void handlePostBind(PopularBigHolder object, int position) {
    // The bound listener fires before the check, so if it calls a setter or withPosition, the
    // post-bind check sees the changed hash.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Like the other setters, it calls onMutation, stores the value and returns this.
   */
  public PopularTrendingModel_ setListener(OnPopularTrendingClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public String toString() {
    // Includes the position read through getPosition alongside the three references, then the base
    // description.
    return "PopularTrendingModel_{"
        + "eventsBean=" + eventsBean
        + ", storesBean=" + storesBean
        + ", listener=" + listener
        + ", position=" + getPosition()
        + "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PopularBigHolder object) {
    // The visibility listener is notified before the base handler with the same four values.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PopularBigHolder object) {
    // The state listener runs ahead of the base handler, which then gets the same state value.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Sets the position through the base setter after onMutation, and returns this so it can join a
   * setter chain.
   */
  public PopularTrendingModel_ withPosition(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }

  @Override
  public PopularTrendingModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    this.eventsBean = null;
    this.storesBean = null;
    this.listener = null;
    super.setPosition(0);
    super.reset();
    return this;
  }

  @Override
  public PopularTrendingModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Default layout, used unless layout(int) sets another.
    return R.layout.adapter_popular_horizontal_scroll_style1;
  }

  @Override
  public PopularBigHolder createNewHolder(ViewParent parent) {
    // Returns a new PopularBigHolder each time; the parent argument is not used.
    return new PopularBigHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, PopularBigHolder object,
      final int position) {
    // Only the pre-bind state check runs here, with a message that names the span between adding
    // and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PopularTrendingModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PopularTrendingModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PopularTrendingModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PopularTrendingModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PopularTrendingModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public PopularTrendingModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PopularTrendingModel_ id(Number... _epoxyIds) {
    super.id(_epoxyIds);
    return this;
  }

  @Override
  public PopularTrendingModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PopularTrendingModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PopularTrendingModel_ show(boolean show) {
    super.show(show);
    return this;
  }
}
