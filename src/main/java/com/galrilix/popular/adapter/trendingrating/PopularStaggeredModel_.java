/*
 * Adds change tracking, equality and listener hooks to PopularStaggeredModel for one rating entry
 * in a list built with Epoxy. Callers configure it with the fluent setters, which call onMutation
 * before writing. addTo registers it with a controller, and handlePreBind and handlePostBind then
 * check that its state has not changed since then. equals and hashCode compare the rating data and
 * callback by value but the four listeners only by whether they are set. unbind and the visibility
 * callbacks run the parent's behaviour and also forward to whichever listeners are set.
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
import com.galrilix.popular.adapter.PopularCallBack;
import com.mirevex.galrilix2.R;

public class PopularStaggeredModel_ extends PopularStaggeredModel
    implements GeneratedModel<PopularStaggeredModel.PopularStaggeredModelHolder> {
  /**
   * Optional hooks called from unbind, handlePostBind and the two visibility callbacks; each stays
   * null until assigned directly and is cleared again by reset.
   */
  public OnModelBoundListener<PopularStaggeredModel_, PopularStaggeredModel.PopularStaggeredModelHolder> boundListener;
  public OnModelUnboundListener<PopularStaggeredModel_, PopularStaggeredModel.PopularStaggeredModelHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<PopularStaggeredModel_, PopularStaggeredModel.PopularStaggeredModelHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<PopularStaggeredModel_, PopularStaggeredModel.PopularStaggeredModelHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is registered first and then placed under debug validation, so the later validate
    // calls in handlePreBind and handlePostBind have a state to compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PopularStaggeredModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PopularStaggeredModel_ that = (PopularStaggeredModel_) o;
    // Listeners count only by presence: two models that each hold a different non-null listener
    // still compare equal here, so replacing one listener with another does not make the model
    // look changed.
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
    // The bound data and the callback are compared with their own equals, and null matches only
    // null; these two fields are what tell a rebuilt model apart from the previous one.
    if (ratingsBean != null ? !ratingsBean.equals(that.ratingsBean) : that.ratingsBean != null) {
      return false;
    }
    if (callBack != null ? !callBack.equals(that.callBack) : that.callBack != null) {
      return false;
    }
    return true;
  }

  @Override
  public void unbind(PopularStaggeredModel.PopularStaggeredModelHolder object) {
    // The parent unbinds the holder before the listener is told, so the listener sees the holder
    // already released.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  public PopularStaggeredModel_ setCallBack(PopularCallBack callBack) {
    // onMutation runs before the write so that Epoxy can reject a change to a model that is
    // already added to a controller; the field is assigned only if that call returns normally.
    onMutation();
    this.callBack = callBack;
    return this;
  }

  @Override
  public int hashCode() {
    // Kept in step with equals so that equal models hash alike: each listener adds just 1 or 0, so
    // two models with the same ratingsBean and callBack that both have a bound listener hash the
    // same, whichever listener objects they hold.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (ratingsBean != null ? ratingsBean.hashCode() : 0);
    result = 31 * result + (callBack != null ? callBack.hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(PopularStaggeredModel.PopularStaggeredModelHolder object, int position) {
    // The listener runs before the check, so a listener that changes the model during binding is
    // caught by the validation on the next line.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PopularStaggeredModel.PopularStaggeredModelHolder object) {
    // The listener gets the percentages and pixel sizes first, and the parent's own handling runs
    // afterwards with the same values.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      PopularStaggeredModel.PopularStaggeredModelHolder object) {
    // Same order as onVisibilityChanged: the listener first, then the parent.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public String toString() {
    // The parent's text follows the closing brace, so the output shows this class's fields and
    // then the base model's fields.
    return "PopularStaggeredModel_{" +
        "ratingsBean=" + ratingsBean +
        ", callBack=" + callBack +
        "}" + super.toString();
  }

  public PopularStaggeredModel_ setRatingsBean(TrendingRating.RatingsBean ratingsBean) {
    // Same rule as setCallBack: onMutation guards the write, and the setter returns this so that
    // calls can be chained.
    onMutation();
    this.ratingsBean = ratingsBean;
    return this;
  }

  @Override
  public PopularStaggeredModel_ reset() {
    // Clears every field this class adds, including all four listeners, before the parent resets
    // its own state, so a reused model carries nothing over from its last use.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    this.ratingsBean = null;
    this.callBack = null;
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // The layout Epoxy inflates for this model when no other layout is given through layout().
    return R.layout.adapter_popular_staggered_item;
  }

  @Override
  public PopularStaggeredModel.PopularStaggeredModelHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; every call returns a new, empty holder.
    return new PopularStaggeredModel.PopularStaggeredModelHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      PopularStaggeredModel.PopularStaggeredModelHolder object, int position) {
    // Compares the current state with the state recorded in addTo, so any change made between
    // adding and binding is reported, with the position as part of the report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PopularStaggeredModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PopularStaggeredModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PopularStaggeredModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PopularStaggeredModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PopularStaggeredModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PopularStaggeredModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PopularStaggeredModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PopularStaggeredModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PopularStaggeredModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PopularStaggeredModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PopularStaggeredModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
