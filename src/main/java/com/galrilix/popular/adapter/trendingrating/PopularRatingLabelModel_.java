/*
 * Provides the Epoxy model for a rating label header on top of PopularRatingLabelModel, with one
 * data field, labelBean, plus four optional lifecycle listeners. Callers set the label with
 * setLabelBean and then add the model to a controller. Epoxy then calls handlePreBind, bind,
 * handlePostBind, the visibility callbacks and unbind, and each one also calls any listener that
 * is set. equals and hashCode combine the base state, labelBean and whether each listener is
 * present, so a header rebuilt with an equal label is treated as unchanged.
 */
package com.galrilix.popular.adapter.trendingrating;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.TrendingRating;
import com.mirevex.galrilix2.R;

public class PopularRatingLabelModel_ extends PopularRatingLabelModel
    implements GeneratedModel<PopularRatingLabelModel.PopularRatingLabelHolder> {
  /**
   * These public fields are assigned without onMutation, and only their null or non-null state
   * affects equality.
   */
  public OnModelBoundListener<PopularRatingLabelModel_, PopularRatingLabelModel.PopularRatingLabelHolder> onBoundListener;
  public OnModelUnboundListener<PopularRatingLabelModel_, PopularRatingLabelModel.PopularRatingLabelHolder> onUnboundListener;
  public OnModelVisibilityStateChangedListener<PopularRatingLabelModel_, PopularRatingLabelModel.PopularRatingLabelHolder> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<PopularRatingLabelModel_, PopularRatingLabelModel.PopularRatingLabelHolder> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, so the model is attached before addWithDebugValidation gives the
    // later validate calls their reference point.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PopularRatingLabelModel_)) return false;
    // The base class checks its state, such as id and layout, before labelBean and the listeners
    // are compared.
    if (!super.equals(o)) return false;
    PopularRatingLabelModel_ that = (PopularRatingLabelModel_) o;
    // Two different non-null listeners count as equal, so swapping a listener alone does not
    // rebind the header.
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
    // Null matches only null. Otherwise the label's own equals decides.
    if (labelBean != null ? !labelBean.equals(that.labelBean) : that.labelBean != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds a term, wrapping on overflow. For example, with a base
    // hash of 1, only onUnboundListener set and a null label, the steps give 31, 962, 29822,
    // 924482 and 28658942.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (labelBean != null ? labelBean.hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(final PopularRatingLabelHolder object, int position) {
    if (onBoundListener != null) {
      // The bound listener runs before validation, so a change it makes to the model is reported.
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(PopularRatingLabelHolder object) {
    // The base unbind completes before the listener is notified.
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PopularRatingLabelHolder object,
      final int position) {
    // This check runs before bind, so a change made after addTo is reported before the view shows
    // stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PopularRatingLabelHolder object) {
    // The listener is notified before the base model handles the visibility state.
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalHeightVisible, int totalWidthVisible, PopularRatingLabelHolder object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeightVisible, totalWidthVisible, object);
  }

  public PopularRatingLabelModel_ setLabelBean(TrendingRating.LabelBean labelBean) {
    // onMutation runs before the write, so Epoxy's debug validation can reject a label change on a
    // model that is already added.
    onMutation();
    this.labelBean = labelBean;
    return this;
  }

  @Override
  public PopularRatingLabelModel_ reset() {
    onBoundListener = null;
    onUnboundListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    // labelBean is cleared directly, without onMutation, and then the base reset clears the
    // inherited state.
    labelBean = null;
    super.reset();
    return this;
  }

  @Override
  public PopularRatingLabelModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // This and the overrides below only narrow the return type so that chained calls need no cast.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // This is the default view resource, and layout(int) can replace it.
    return R.layout.adapter_popular_staggered_title;
  }

  @Override
  public PopularRatingLabelHolder createNewHolder(ViewParent parent) {
    // The parent is not used, and the holder starts empty.
    return new PopularRatingLabelHolder();
  }

  @Override
  public PopularRatingLabelModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PopularRatingLabelModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PopularRatingLabelModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PopularRatingLabelModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PopularRatingLabelModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PopularRatingLabelModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PopularRatingLabelModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PopularRatingLabelModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PopularRatingLabelModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PopularRatingLabelModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public String toString() {
    // Shows labelBean and then appends the base description. The listeners are left out.
    return "PopularRatingLabelModel_{" +
        "labelBean=" + labelBean +
        "}" + super.toString();
  }
}
