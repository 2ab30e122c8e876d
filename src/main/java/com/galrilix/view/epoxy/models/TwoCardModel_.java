/*
 * Describes one Epoxy list item built from the adapter_two_card layout, holding a list of
 * RecommendChannel.ItemBean.CategoryBean, a title, a title background color, a title text color
 * and a card click listener. The with-setters and setCategoryBeanList call onMutation before
 * storing values, most of them through the parent TwoCardModel's setters. addTo records the model,
 * and the pre-bind and post-bind validate calls then check that it has not changed since. equals
 * and hashCode compare the list, title, listener and both colors by value, and the four lifecycle
 * listeners only by presence. Lifecycle and visibility events are passed on to those listeners
 * when they are set.
 */
package com.galrilix.view.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.RecommendChannel;
import com.mirevex.galrilix2.R;

import java.util.List;

public class TwoCardModel_ extends TwoCardModel
    implements GeneratedModel<TwoCardModel.Holder> {

  // Only their presence takes part in equals and hashCode.
  public OnModelBoundListener<TwoCardModel_, TwoCardModel.Holder> boundListener;
  public OnModelUnboundListener<TwoCardModel_, TwoCardModel.Holder> unboundListener;
  public OnModelVisibilityStateChangedListener<TwoCardModel_, TwoCardModel.Holder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<TwoCardModel_, TwoCardModel.Holder> visibilityChangedListener;

  /**
   * onMutation rejects changes to a model that has already been added, and the title is then
   * stored through the parent's setter and read back with getTitle.
   */
  public TwoCardModel_ withTitle(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  /**
   * The color is stored as a plain int, and equals compares it with ==.
   */
  public TwoCardModel_ withTitleBackgroundColor(int titleBackgroundColor) {
    onMutation();
    super.setTitleBackgroundColor(titleBackgroundColor);
    return this;
  }

  /**
   * Like the background color, this int is added to the hash directly rather than through a hash
   * function.
   */
  public TwoCardModel_ withTitleTextColor(int titleTextColor) {
    onMutation();
    super.setTitleTextColor(titleTextColor);
    return this;
  }

  @Override
  public void unbind(TwoCardModel.Holder holder) {
    // The parent's unbind finishes before the optional listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

    @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that handlePreBind and handlePostBind later compare against, so changes
    // made after adding are reported.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TwoCardModel_)) {
      return false;
    }
    // The parent chain's fields are checked first, and the fields below are compared only when
    // those match.
    if (!super.equals(o)) {
      return false;
    }
    TwoCardModel_ that = (TwoCardModel_) o;
    // Listeners count by presence only, so replacing one set listener with another does not change
    // equality.
    if ((boundListener == null) != (that.boundListener  == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener  == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener  == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener  == null)) {
      return false;
    }
    // List.equals compares element by element, so two lists with equal beans in the same order
    // match even if they are different list objects.
    if (categoryBeanList != null ? !categoryBeanList.equals(that.categoryBeanList) : that.categoryBeanList != null) {
      return false;
    }
    // After reset the title is an empty string, so this compares with String.equals instead of
    // taking the null branch.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    // Colors are compared as exact int values, and any difference makes the models unequal.
    if (getTitleBackgroundColor() != that.getTitleBackgroundColor()) {
      return false;
    }
    if (getTitleTextColor() != that.getTitleTextColor()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0. For example, from a super hash of 2 with no listeners set, the
    // result is 62, 1922, 59582 and 1847042 before the list, title, listener and colors are added.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (categoryBeanList != null ? categoryBeanList.hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    // The int colors are added directly, and int overflow wraps in Java without throwing.
    result = 31 * result + getTitleBackgroundColor();
    result = 31 * result + getTitleTextColor();
    return result;
  }

  /**
   * Only the list reference is stored, and it takes part in equals, hashCode and toString.
   */
  public TwoCardModel_ setCategoryBeanList(List<RecommendChannel.ItemBean.CategoryBean> categoryBeanList) {
    onMutation();
    this.categoryBeanList = categoryBeanList;
    return this;
  }

  @Override
  public void handlePostBind(final TwoCardModel.Holder holder, int position) {
    // The listener runs before the validation, so a change it makes during binding is reported.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "TwoCardModel_{" +
        "categoryBeanList=" + categoryBeanList +
        ", title=" + getTitle() +
        ", onCardClickListener=" + getListener() +
        ", titleBackgroundColor=" + getTitleBackgroundColor() +
        ", titleTextColor=" + getTitleTextColor() +
        "}" + super.toString();
  }

  /**
   * The listener is stored through the parent's setListener and read back with getListener.
   */
  public TwoCardModel_ setOnCardClickListener(TwoCardModel.OnCardClickListener onCardClickListener) {
    onMutation();
    super.setListener(onCardClickListener);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TwoCardModel.Holder object) {
    // The listener is called before the parent handles the same visibility change.
    if (this.visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TwoCardModel.Holder object) {
    if (this.visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TwoCardModel_ reset() {
    // The colors go back to 0, the int default, so after reset every field this class adds is null,
    // "" (the title) or 0.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    categoryBeanList = null;
    // The title is set to an empty string rather than null, and the background and text colors are
    // cleared through the parent's setters.
    super.setTitle("");
    super.setListener(null);
    super.setTitleBackgroundColor(0);
    super.setTitleTextColor(0);
    // The parent's reset runs last, after this class's own fields have been cleared.
    super.reset();
    return this;
  }

    @Override
    public TwoCardModel_ show(boolean show) {
        // The overrides below pass the call on unchanged and narrow the return type so calls can
        // be chained.
        super.show(show);
        return this;
    }

    @Override
    public TwoCardModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public TwoCardModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used, and each call returns a new holder.
    return new TwoCardModel.Holder();
  }

    @Override
    public int getDefaultLayout() {
    return R.layout.adapter_two_card;
  }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TwoCardModel.Holder object, int position) {
    // Catches changes made between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

    @Override
    public TwoCardModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public TwoCardModel_ show() {
        super.show();
        return this;
    }

    @Override
    public TwoCardModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TwoCardModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public TwoCardModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public TwoCardModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public TwoCardModel_ id(CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }

    @Override
    public TwoCardModel_ layout(int layoutRes) {
        // Replaces the layout from getDefaultLayout for this model.
        super.layout(layoutRes);
        return this;
    }

  @Override
  public TwoCardModel_ id(CharSequence id) {
        // Passes the single key to the parent and returns this model so the call can be chained.
        super.id(id);
        return this;
    }

}
