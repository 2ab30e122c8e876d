/*
 * Extends PopularEventMessageModel as an Epoxy model for a popular-content row that shows one
 * event bean. It provides chainable setters, optional lifecycle and visibility listeners, and
 * equals and hashCode. Each setter calls onMutation before writing, and the bind hooks check that
 * the state still matches what it was when the model was added to a controller. Equality uses the
 * event bean and callback by value and the four listeners only by presence. This keeps Epoxy's
 * diffing from seeing a change whenever listener objects are recreated. reset clears all of these
 * fields back to null.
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
import com.galrilix.popular.adapter.PopularCallBack;
import com.galrilix.popular.adapter.trendinglist.PopularEventMessageModel.PopularEventMessageHolder;
import com.mirevex.galrilix2.R;

public class PopularEventMessageModel_ extends PopularEventMessageModel
    implements GeneratedModel<PopularEventMessageHolder> {
  /**
   * Receives this model, the holder and the position after binding, before the post-bind state
   * check.
   */
  public OnModelBoundListener<PopularEventMessageModel_, PopularEventMessageHolder> boundListener;

  public OnModelUnboundListener<PopularEventMessageModel_, PopularEventMessageHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<PopularEventMessageModel_, PopularEventMessageHolder> onModelVisibilityStateChangedListener;

  public OnModelVisibilityChangedListener<PopularEventMessageModel_, PopularEventMessageHolder> onModelVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added first; addWithDebugValidation then records the state that the
    // validateStateHasNotChangedSinceAdded calls later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public PopularEventMessageHolder createNewHolder(ViewParent parent) {
    // The parent is ignored; the holder's views are filled in when Epoxy binds it.
    return new PopularEventMessageHolder();
  }

  @Override
  public int getDefaultLayout() {
    // Default row layout, replaced if layout(int) is called.
    return R.layout.adapter_popular_content;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PopularEventMessageHolder object, final int position) {
    // Raises the given message if a setter changed the model after addTo and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final PopularEventMessageHolder object, int position) {
    // Because the listener runs before the check, a mutation made inside it is reported too.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void unbind(PopularEventMessageHolder holder) {
    // Base unbind runs before the listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public PopularEventMessageModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PopularEventMessageModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PopularEventMessageModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PopularEventMessageModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PopularEventMessageModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public PopularEventMessageModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PopularEventMessageModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PopularEventMessageModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PopularEventMessageModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PopularEventMessageModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PopularEventMessageModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  public PopularEventMessageModel_ eventsBean(TrendingList.EventsBean eventsBean) {
    // onMutation before the write lets Epoxy reject the change if the model is already in a
    // controller. The bean is stored by reference.
    onMutation();
    this.eventsBean = eventsBean;
    return this;
  }

  public PopularEventMessageModel_ callBack(PopularCallBack callBack) {
    // Same order as the other setters: check first, then assign.
    onMutation();
    this.callBack = callBack;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(
      int visibilityState, PopularEventMessageHolder object) {
    // The external listener hears the visibility state before the base class does.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PopularEventMessageHolder object) {
    if (onModelVisibilityChangedListener != null) {
      // The external listener gets the percentages and pixel sizes before the base class receives
      // the same values.
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PopularEventMessageModel_ reset() {
    boundListener = null;
    unboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    // Unlike the alerts model, reset leaves the event bean null rather than an empty value.
    this.eventsBean = null;
    this.callBack = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PopularEventMessageModel_)) return false;
    if (!super.equals(o)) return false;
    PopularEventMessageModel_ that = (PopularEventMessageModel_) o;
    // Presence-only comparison, so different listener instances on otherwise equal models do not
    // break equality.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
    // The event bean decides equality through its own equals; two null beans match.
    if (eventsBean != null ? !eventsBean.equals(that.eventsBean) : that.eventsBean != null) return false;
    if (callBack != null ? !callBack.equals(that.callBack) : that.callBack != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 when set and 0 otherwise, consistent with equals. With a base hash r and no
    // listeners, this step gives 31 * r.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (eventsBean != null ? eventsBean.hashCode() : 0);
    result = 31 * result + (callBack != null ? callBack.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the bean and callback, followed by the base model's own text.
    return "PopularEventMessageModel_{" +
        "eventsBean=" + eventsBean +
        ", callBack=" + callBack +
        "}" + super.toString();
  }
}
