/*
 * Epoxy model for HomeTodaySpecialHolder. It carries two lists of
 * HomeCategoryList.TodaySpecialListBean, stored as bigItems and smallItems, plus a
 * TsHomeSmallModel click listener, all set through fluent setters that call onMutation before
 * writing. addTo records the model's state, and the pre- and post-bind hooks check that it has not
 * changed, so every setter must run before the model is added. Optional bound, unbound and
 * visibility listeners are called next to the parent's callbacks. equals and hashCode cover the
 * lists and the listener, so diffing can see when the block needs rebinding.
 */
package com.galrilix.home.adapter.today;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.HomeCategoryList;
import com.galrilix.view.epoxy.models.TsHomeSmallModel;

import java.util.List;

/**
 * Model for the {@link HomeTodaySpecialHolder} view.
 *
 * <p>Note: This class is a subclass of {@link
 * HomeTodaySpecialHolder} to be used with Epoxy's {@link EpoxyController}s.
 */
public class HomeTodaySpecialHolder_ extends HomeTodaySpecialHolder
    implements GeneratedModel<HomeTodaySpecialHolder.Holder> {
  /**
   * Called with the model, holder and position after each bind; equals and hashCode count only
   * whether it is set.
   */
  public OnModelBoundListener<HomeTodaySpecialHolder_, HomeTodaySpecialHolder.Holder> boundListener;

  public OnModelUnboundListener<HomeTodaySpecialHolder_, HomeTodaySpecialHolder.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<HomeTodaySpecialHolder_, HomeTodaySpecialHolder.Holder> visibilityStateListener;

  public OnModelVisibilityChangedListener<HomeTodaySpecialHolder_, HomeTodaySpecialHolder.Holder> visibilityListener;

  @Override
  public HomeTodaySpecialHolder.Holder createNewHolder(ViewParent parent) {
    return new HomeTodaySpecialHolder.Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo; from here on a field change is caught by onMutation or by the bind
    // checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, HomeTodaySpecialHolder.Holder object,
      final int position) {
    // Catches changes made between addTo and bind by comparing against the state recorded in
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HomeTodaySpecialHolder.Holder holder, final int position) {
    if (this.boundListener != null) {
      // Runs before the check below, so a listener that calls a setter on this model makes that
      // check fail.
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(HomeTodaySpecialHolder.Holder holder) {
    super.unbind(holder);
    if (this.unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Like the other return-this overrides, this delegates to EpoxyModel and narrows the type so
   * chained calls stay on HomeTodaySpecialHolder_.
   */
  @Override
  public HomeTodaySpecialHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HomeTodaySpecialHolder_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeTodaySpecialHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HomeTodaySpecialHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HomeTodaySpecialHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public HomeTodaySpecialHolder_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public HomeTodaySpecialHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HomeTodaySpecialHolder_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  /**
   * The setter names differ from the fields they fill: this one writes bigItems and the next
   * writes smallItems. The list reference is stored as given, so changing its contents later also
   * changes what equals sees.
   */
  public HomeTodaySpecialHolder_ setTodaySpecialListBeans(
      List<HomeCategoryList.TodaySpecialListBean> todaySpecialListBeans) {
    onMutation();
    this.bigItems = todaySpecialListBeans;
    return this;
  }

  public HomeTodaySpecialHolder_ setTodaySubSpecialListBeans(
      List<HomeCategoryList.TodaySpecialListBean> todaySubSpecialListBeans) {
    onMutation();
    this.smallItems = todaySubSpecialListBeans;
    return this;
  }

  /**
   * Stored as clickListener and compared with its own equals, so unless its class overrides
   * equals, a new listener object on each build makes the models unequal.
   */
  public HomeTodaySpecialHolder_ setOnTodaySpecialClickListener(
      TsHomeSmallModel.OnTodaySpecialClickListener onTodaySpecialClickListener) {
    onMutation();
    this.clickListener = onTodaySpecialClickListener;
    return this;
  }

  @Override
  public HomeTodaySpecialHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public HomeTodaySpecialHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HomeTodaySpecialHolder_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HomeTodaySpecialHolder.Holder holder) {
    // The listener runs first, then the parent, for both visibility callbacks.
    if (this.visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HomeTodaySpecialHolder.Holder holder) {
    if (this.visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public HomeTodaySpecialHolder_ reset() {
    // Every field here, including both lists, goes back to null before super.reset clears the
    // parent's state.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    this.bigItems = null;
    this.smallItems = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HomeTodaySpecialHolder_)) return false;
    // Parent state is checked first, then the listeners by presence only.
    if (!super.equals(o)) return false;
    HomeTodaySpecialHolder_ that = (HomeTodaySpecialHolder_) o;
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
    // Lists compare with List.equals, element by element in order, so two separately built lists
    // with equal beans in the same order count as equal, but the same beans reordered do not.
    if (bigItems != null ? !bigItems.equals(that.bigItems) : that.bigItems != null) {
      return false;
    }
    if (smallItems != null ? !smallItems.equals(that.smallItems) : that.smallItems != null) {
      return false;
    }
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals field by field; with a parent hash of 0 and only boundListener set, the four
    // listener steps give 1, 31, 961 and 29791 before the lists add theirs.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (bigItems != null ? bigItems.hashCode() : 0);
    result = 31 * result + (smallItems != null ? smallItems.hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels use the setter parameter names, so bigItems prints as todaySpecialListBeans and
    // smallItems as todaySubSpecialListBeans.
    return "HomeTodaySpecialHolder_{"
        + "todaySpecialListBeans=" + bigItems
        + ", todaySubSpecialListBeans=" + smallItems
        + ", onTodaySpecialClickListener=" + clickListener
        + "}"
        + super.toString();
  }
}
