/*
 * Wraps a small trending-list item as an Epoxy model, built on the fields of
 * PopularTrendingSmallModel (event, store, click listener and position). Callers set those values
 * through chainable setters and then add the model to a controller with addTo. Epoxy then drives
 * it through handlePreBind, the inherited bind, handlePostBind, the visibility callbacks and
 * unbind, and each of these also calls any of the four optional listeners that is set. equals and
 * hashCode cover the data fields but only whether each listener is present, so a model rebuilt
 * with the same data compares equal and is not redrawn.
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
import com.mirevex.galrilix2.R;

public class PopularTrendingSmallModel_ extends PopularTrendingSmallModel
    implements GeneratedModel<PopularTrendingSmallModel.PopularSmallHolder> {
  /**
   * All four listener fields are public and assigned directly, with no onMutation call, so setting
   * one after the model is added bypasses the setter-based change check.
   */
  public OnModelBoundListener<PopularTrendingSmallModel_, PopularTrendingSmallModel.PopularSmallHolder> onBoundListener;
  public OnModelUnboundListener<PopularTrendingSmallModel_, PopularTrendingSmallModel.PopularSmallHolder> onUnboundListener;
  public OnModelVisibilityStateChangedListener<PopularTrendingSmallModel_, PopularTrendingSmallModel.PopularSmallHolder> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<PopularTrendingSmallModel_, PopularTrendingSmallModel.PopularSmallHolder> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first so the model is attached to the controller before
    // addWithDebugValidation gives the later validateStateHasNotChangedSinceAdded calls their
    // reference point.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PopularTrendingSmallModel_)) return false;
    // The base class compares its own state first, such as id and layout, and only then are this
    // class's fields checked.
    if (!super.equals(o)) return false;
    PopularTrendingSmallModel_ that = (PopularTrendingSmallModel_) o;
    // Listeners match on presence alone, so two different non-null click handlers still count as
    // equal and no rebind is triggered.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // Null matches only null. Otherwise the bean's own equals decides, so an unchanged event
    // yields an equal model.
    if (eventsBean != null ? !eventsBean.equals(that.eventsBean) : that.eventsBean != null) {
      return false;
    }
    if (storesBean != null ? !storesBean.equals(that.storesBean) : that.storesBean != null) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds one term, wrapping on int overflow. For example, with a
    // base hash of 2 and only onBoundListener set, the first two steps give 31*2+1=63 and then
    // 31*63+0=1953.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (eventsBean != null ? eventsBean.hashCode() : 0);
    result = 31 * result + (storesBean != null ? storesBean.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    // The conditional yields the position itself, so position 5 adds 5 and position 0 adds 0.
    result = 31 * result + (getPosition() != 0 ? getPosition() : 0);
    return result;
  }

  @Override
  public void handlePostBind(final PopularSmallHolder object, int position) {
    if (onBoundListener != null) {
      // The bound listener runs before the check, so a change it makes to the model during bind is
      // still reported.
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(PopularSmallHolder object) {
    // The base unbind runs before the listener is told.
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PopularSmallHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PopularSmallHolder object) {
    // The listener sees the new state before the base model handles it.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalHeightVisible, int totalWidthVisible, PopularSmallHolder object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  public PopularTrendingSmallModel_ setEventsBean(TrendingList.EventsBean eventsBean) {
    // onMutation is called before the write, so Epoxy's debug validation can reject a change to a
    // model that is already added to a controller.
    onMutation();
    this.eventsBean = eventsBean;
    return this;
  }

  public PopularTrendingSmallModel_ setStoresBean(TrendingList.EventsBean.StoresBean storesBean) {
    onMutation();
    this.storesBean = storesBean;
    return this;
  }

  public PopularTrendingSmallModel_ setListener(PopularTrendingModel.OnPopularTrendingClickListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  public PopularTrendingSmallModel_ withPosition(int position) {
    onMutation();
    // The write goes through super.setPosition after onMutation. Position is part of equals and
    // hashCode, so it changes the model's identity for diffing.
    super.setPosition(position);
    return this;
  }

  @Override
  public PopularTrendingSmallModel_ reset() {
    // reset writes fields directly with no onMutation, returns position to 0 and then lets the
    // base class clear its own state, leaving the model ready for reuse.
    onBoundListener = null;
    onUnboundListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    eventsBean = null;
    storesBean = null;
    listener = null;
    super.setPosition(0);
    super.reset();
    return this;
  }

  @Override
  public PopularTrendingSmallModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // This resource is used unless layout(int) set another one.
    return R.layout.adapter_popular_horizontal_scroll_style2;
  }

  @Override
  public PopularTrendingSmallModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PopularSmallHolder createNewHolder(ViewParent parent) {
    // The parent is not used, and the holder starts empty.
    return new PopularSmallHolder();
  }

  @Override
  public PopularTrendingSmallModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PopularTrendingSmallModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PopularTrendingSmallModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PopularTrendingSmallModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PopularTrendingSmallModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PopularTrendingSmallModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PopularTrendingSmallModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PopularTrendingSmallModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PopularTrendingSmallModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public String toString() {
    // Lists the data fields and then appends the base toString. The listeners are left out.
    return "PopularTrendingSmallModel_{" +
        "eventsBean=" + eventsBean +
        ", storesBean=" + storesBean +
        ", listener=" + listener +
        ", position=" + getPosition() +
        "}" + super.toString();
  }
}
