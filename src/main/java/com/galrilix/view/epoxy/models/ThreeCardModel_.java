/*
 * Wraps ThreeCardModel so an EpoxyController can diff, bind and recycle a three-card row inflated
 * from adapter_three_card. It adds chainable setters, optional lifecycle listeners and value-based
 * equality. Each with* setter calls onMutation before writing a field, and each field it writes
 * feeds both equals and hashCode. addTo records the model for debug validation, and handlePreBind
 * and handlePostBind recheck that state, so a model changed after being added, or during its own
 * bind, is reported. The four public listener fields are invoked from the bind, unbind and
 * visibility callbacks, and reset clears them.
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

public class ThreeCardModel_ extends ThreeCardModel
    implements GeneratedModel<ThreeCardModel.Holder> {
  /**
   * Optional callback run after each bind; it is set directly, and equals and hashCode count it
   * only by whether it is null.
   */
  public OnModelBoundListener<ThreeCardModel_, ThreeCardModel.Holder> boundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ThreeCardModel_, ThreeCardModel.Holder> unboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ThreeCardModel_, ThreeCardModel.Holder> visibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ThreeCardModel_, ThreeCardModel.Holder> visibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the current state with Epoxy's debug checks once the base class has added the
    // model to the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ThreeCardModel_)) return false;
    // The base class's own fields must match before any field of this row is compared.
    if (!super.equals(o)) return false;
    ThreeCardModel_ that = (ThreeCardModel_) o;
    // Listeners are compared only by presence, so two models holding different non-null bound
    // listeners still count as equal here.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // The list is read from the field and compared with List.equals, so separate lists with the
    // same elements in the same order match.
    if (categoryBeanList != null ? !categoryBeanList.equals(that.categoryBeanList) : that.categoryBeanList != null) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    // The click listener is compared with its own equals; an object that does not override it,
    // such as a fresh lambda, makes two otherwise identical models unequal.
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
      return false;
    }
    // Colors are plain ints compared by value; 0 is also the value reset leaves them at.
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
    // Each listener adds only 1 or 0, which keeps the hash consistent with the presence-only check
    // in equals; a base hash of 5 with only the bound listener set gives 31*5+1 = 156 here, then
    // 156*31 = 4836 for the unset unbound listener.
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (categoryBeanList != null ? categoryBeanList.hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + getTitleBackgroundColor();
    result = 31 * result + getTitleTextColor();
    return result;
  }

  public ThreeCardModel_ withCategoryBeanList(
      List<RecommendChannel.ItemBean.CategoryBean> categoryBeanList) {
    // onMutation comes before the write, so a change after the model was added can be reported
    // before any field is altered; the caller's list is stored as the same reference, so editing
    // that list later changes this model's equality and hash.
    onMutation();
    this.categoryBeanList = categoryBeanList;
    return this;
  }

  @Override
  public void handlePostBind(final ThreeCardModel.Holder object, int position) {
    // The listener runs before the check below, so a listener that alters the model is caught as
    // well.
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    // The base class's own description is appended after the closing brace.
    return "ThreeCardModel_{" +
        "categoryBeanList=" + categoryBeanList +
        ", title=" + getTitle() +
        ", onCardClickListener=" + getClickListener() +
        ", titleBackgroundColor=" + getTitleBackgroundColor() +
        ", titleTextColor=" + getTitleTextColor() +
        "}" + super.toString();
  }

  /**
   * Takes the listener type declared on TwoCardModel and stores it through the base setter.
   */
  public ThreeCardModel_ withOnCardClickListener(TwoCardModel.OnCardClickListener onCardClickListener) {
    onMutation();
    super.setClickListener(onCardClickListener);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, ThreeCardModel.Holder object) {
    // The external listener is told first, then the base class handles the same event.
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ThreeCardModel.Holder object) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ThreeCardModel_ reset() {
    // Every field that equals and hashCode read is cleared: references to null and both colors to
    // 0.
    boundListener_epoxyGeneratedModel = null;
    unboundListener_epoxyGeneratedModel = null;
    visibilityStateChangedListener_epoxyGeneratedModel = null;
    visibilityChangedListener_epoxyGeneratedModel = null;
    this.categoryBeanList = null;
    super.setTitle(null);
    super.setClickListener(null);
    super.setTitleBackgroundColor(0);
    super.setTitleTextColor(0);
    // The base reset runs last, and this instance is returned typed as ThreeCardModel_ for
    // chaining.
    super.reset();
    return this;
  }

  @Override
  public ThreeCardModel_ show(boolean show) {
    // This method and the show, hide, id, layout and spanSizeOverride overloads below only forward
    // to the base class and narrow the return type, so calls can keep chaining into the with*
    // setters.
    super.show(show);
    return this;
  }

  @Override
  public ThreeCardModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public ThreeCardModel_ withTitle(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  /**
   * The color is stored as given with no range check, so any int, including 0, is accepted.
   */
  public ThreeCardModel_ withTitleBackgroundColor(
      int titleBackgroundColor) {
    onMutation();
    super.setTitleBackgroundColor(titleBackgroundColor);
    return this;
  }

  public ThreeCardModel_ withTitleTextColor(int titleTextColor) {
    onMutation();
    super.setTitleTextColor(titleTextColor);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Layout inflated for this row unless layout(int) sets another resource.
    return R.layout.adapter_three_card;
  }

  @Override
  public ThreeCardModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ThreeCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ThreeCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ThreeCardModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ThreeCardModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public ThreeCardModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ThreeCardModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ThreeCardModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ThreeCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ThreeCardModel.Holder createNewHolder(ViewParent parent) {
    // Returns a fresh, empty holder; the parent view is not used.
    return new ThreeCardModel.Holder();
  }

  @Override
  public void unbind(ThreeCardModel.Holder object) {
    // Base unbind runs before the listener, the reverse of the order used for bind and visibility
    // events.
    super.unbind(object);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ThreeCardModel.Holder object, final int position) {
    // Runs before binding, so a change made between add and bind is reported with a message
    // distinct from one made during bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
