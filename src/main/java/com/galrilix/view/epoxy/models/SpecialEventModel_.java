/*
 * Wraps SpecialEventModel in a chainable Epoxy model that sets a title, image URL, action string,
 * click callback and left and right padding for the special_event_item layout. The setter names
 * differ from the fields they fill: name writes the title, image writes the image URL, and
 * onSpecialEventClickListener writes the click listener. Each setter calls onMutation first, and
 * addTo saves a hash that handlePreBind and handlePostBind check, so every bound value must feed
 * hashCode. The bind, unbind and visibility hooks forward to four optional listeners.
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
import com.mirevex.galrilix2.R;

public class SpecialEventModel_ extends SpecialEventModel
    implements GeneratedModel<SpecialEventModel.Holder> {
  /**
   * Invoked after bind. Only whether it is set, not which instance it is, takes part in equals and
   * hashCode.
   */
  public OnModelBoundListener<SpecialEventModel_, SpecialEventModel.Holder> boundListener;

  public OnModelUnboundListener<SpecialEventModel_, SpecialEventModel.Holder> unboundListener;

  public OnModelVisibilityStateChangedListener<SpecialEventModel_, SpecialEventModel.Holder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<SpecialEventModel_, SpecialEventModel.Holder> visibilityChangedListener;

  /**
   * Both padding setters take raw ints with no range check and write through the base setters
   * after onMutation.
   */
  public SpecialEventModel_ paddingLeft(int paddingLeft) {
    onMutation();
    super.setPaddingLeft(paddingLeft);
    return this;
  }

  public SpecialEventModel_ paddingRight(int paddingRight) {
    onMutation();
    super.setPaddingRight(paddingRight);
    return this;
  }

  /**
   * Fails with this message when the hash saved at addTo no longer matches, which means a setter
   * ran after the model was added.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder, SpecialEventModel.Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The base unbind runs first, then the optional listener is told.
   */
  @Override
  public void unbind(SpecialEventModel.Holder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Because the listener is called before validation, a listener that changes this model triggers
   * the during-bind failure.
   */
  @Override
  public void handlePostBind(final SpecialEventModel.Holder object, final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SpecialEventModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * The parent is unused, and an empty Holder is returned.
   */
  @Override
  public SpecialEventModel.Holder createNewHolder(ViewParent parent) {
    return new SpecialEventModel.Holder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.special_event_item;
  }

  /**
   * This override and the ones after it only narrow the return type so calls can be chained.
   */
  @Override
  public SpecialEventModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpecialEventModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SpecialEventModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpecialEventModel_ id(CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public SpecialEventModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SpecialEventModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SpecialEventModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SpecialEventModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SpecialEventModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SpecialEventModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * The order matters: the base add happens first, then the current hash is recorded for the later
   * bind checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * A null name is stored as null, and equals and hashCode handle that case. reset writes an empty
   * string here instead.
   */
  public SpecialEventModel_ name(String name) {
    onMutation();
    super.setTitle(name);
    return this;
  }

  public SpecialEventModel_ image(String image) {
    onMutation();
    super.setImageUrl(image);
    return this;
  }

  public SpecialEventModel_ action(String action) {
    onMutation();
    super.setAction(action);
    return this;
  }

  /**
   * The callback takes part in equals through its own equals. A callback type that does not
   * override equals compares by identity, so passing a new instance on each build makes the model
   * unequal to the one before.
   */
  public SpecialEventModel_ onSpecialEventClickListener(
      SpecialEventModel.OnSpecialEventClickListener onSpecialEventClickListener) {
    onMutation();
    super.setClickListener(onSpecialEventClickListener);
    return this;
  }

  /**
   * The listener is told before the base handling runs.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, SpecialEventModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeightPx, int visibleWidthPx, SpecialEventModel.Holder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeightPx, visibleWidthPx, object);
  }

  /**
   * Strings and the click listener compare with equals, the paddings with !=, and the four
   * listeners only by whether each is null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpecialEventModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SpecialEventModel_ that = (SpecialEventModel_) o;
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
    if ((getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)) {
      return false;
    }
    if ((getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null)) {
      return false;
    }
    if ((getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null)) {
      return false;
    }
    if ((getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null)) {
      return false;
    }
    if (getPaddingLeft() != that.getPaddingLeft()) {
      return false;
    }
    if (getPaddingRight() != that.getPaddingRight()) {
      return false;
    }
    return true;
  }

  /**
   * Follows equals field by field. For example, with super.hashCode() = h and only boundListener
   * set, the first four steps give 31h+1, 961h+31, 29791h+961 and 923521h+29791, wrapping on int
   * overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    result = 31 * result + getPaddingLeft();
    result = 31 * result + getPaddingRight();
    return result;
  }

  /**
   * The labels use the setter names (name, image, onSpecialEventClickListener), while the values
   * come from the title, image URL and click listener getters.
   */
  @Override
  public String toString() {
    return "SpecialEventModel_{"
        + "name=" + getTitle()
        + ", image=" + getImageUrl()
        + ", action=" + getAction()
        + ", onSpecialEventClickListener=" + getClickListener()
        + ", paddingLeft=" + getPaddingLeft()
        + ", paddingRight=" + getPaddingRight()
        + "}" + super.toString();
  }

  @Override
  public SpecialEventModel_ reset() {
    // This clears listeners and the click listener to null, strings to empty and paddings to 0
    // before the base reset, so a reused model carries nothing over.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.setTitle("");
    super.setImageUrl("");
    super.setAction("");
    super.setClickListener(null);
    super.setPaddingLeft(0);
    super.setPaddingRight(0);
    super.reset();
    return this;
  }
}
