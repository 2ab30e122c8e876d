/*
 * Wraps MoreBtnModel as an Epoxy model for the horizontal more button. Its with-prefixed setters
 * store the click listener, padding, tracking builder and response data through the superclass
 * setters, and its chainable Epoxy setters return this type. Epoxy calls addTo, then handlePreBind
 * and handlePostBind around each bind, and later unbind and the visibility callbacks, each of
 * which passes to an optional listener. Every setter calls onMutation before writing. The debug
 * checks compare hashCode values, so they guard only what hashCode includes: the four listeners by
 * nullness and paddingDp by value.
 */
package com.galrilix.view.epoxy.models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.tracking.Tracking;
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder;
import com.galrilix.view.epoxy.models.MoreBtnModel.Holder;
import com.mirevex.galrilix2.R;

/**
 * Generated-model counterpart of MoreBtnModel (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class MoreBtnModel_ extends MoreBtnModel implements GeneratedModel<Holder> {
  /**
   * Runs after each bind, before the post-bind state check. Null means no call.
   */
  private OnModelBoundListener<MoreBtnModel_, Holder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Runs after the superclass unbind. Null means no call.
   */
  private OnModelUnboundListener<MoreBtnModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Hears visibility state changes before the superclass.
   */
  private OnModelVisibilityStateChangedListener<MoreBtnModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Hears visible percentages and pixel sizes before the superclass.
   */
  private OnModelVisibilityChangedListener<MoreBtnModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public MoreBtnModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets Epoxy's debug validation note the controller and this model's hashCode after the
    // superclass has added it.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
    // Raises an error with this message if a hashed field, which here means paddingDp or a
    // listener's presence, changed after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Placed after the listener, so a listener that changes paddingDp is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public MoreBtnModel_ onBind(OnModelBoundListener<MoreBtnModel_, Holder> listener) {
    // Lets Epoxy's debug checks reject the change once the model is held by a controller, before
    // the field is written.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // Superclass first, listener second.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public MoreBtnModel_ onUnbind(OnModelUnboundListener<MoreBtnModel_, Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The listener has already seen the state by the time the superclass handles it.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public MoreBtnModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MoreBtnModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public MoreBtnModel_ onVisibilityChanged(OnModelVisibilityChangedListener<MoreBtnModel_, Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The click listener is not part of equals or hashCode. Replacing it therefore does not make
   * Epoxy's diff treat the model as changed, and it does not alter the hash that the bind checks
   * compare.
   */
  public MoreBtnModel_ withOnHorizontalMoreClickListener(HorizontalTitleMoreHolder.OnHorizontalMoreClickListener onHorizontalMoreClickListener) {
    onMutation();
    super.setOnHorizontalMoreClickListener(onHorizontalMoreClickListener);
    return this;
  }

  /**
   * Stores the value through setPaddingDp. This is the one attribute that equals and hashCode use,
   * so a new value counts as a change in the diff and in the bind checks.
   */
  public MoreBtnModel_ withPaddingBottomDp(int paddingDp) {
    onMutation();
    super.setPaddingDp(paddingDp);
    return this;
  }

  /**
   * Like the click listener, the tracking builder is left out of equals and hashCode.
   */
  public MoreBtnModel_ withTracking(Tracking.Builder tracking) {
    onMutation();
    super.setTracking(tracking);
    return this;
  }

  /**
   * Accepts any Object. It is also left out of equals and hashCode, so a different value alone
   * does not mark the model as changed.
   */
  public MoreBtnModel_ withMoreClickResponseData(Object moreClickResponseData) {
    onMutation();
    super.setMoreClickResponseData(moreClickResponseData);
    return this;
  }

  @Override
  public MoreBtnModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MoreBtnModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MoreBtnModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MoreBtnModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MoreBtnModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MoreBtnModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MoreBtnModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public MoreBtnModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MoreBtnModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MoreBtnModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MoreBtnModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public MoreBtnModel_ reset() {
    // Only the listeners are cleared here, and the superclass reset handles the rest. A listener
    // left set would still count in equals and hashCode.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  protected Holder createNewHolder(android.view.ViewParent parent) {
    // The parent is not used. Each view gets a new Holder.
    return new Holder();
  }

  @Override
  public int getDefaultLayout() {
    // This is the layout used unless layout(int) picks another.
    return R.layout.layout_horizontal_more_btn;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MoreBtnModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MoreBtnModel_ that = (MoreBtnModel_) o;
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    // The int paddingDp is the only attribute compared. The click listener, tracking and response
    // data are not.
    if ((getPaddingDp() != that.getPaddingDp())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // With super.hashCode() h, no listeners and a paddingDp of 16, the result is h*28629151 + 16.
    _result = 31 * _result + getPaddingDp();
    return _result;
  }

  @Override
  public String toString() {
    // Prints all four attributes, including the three that equals ignores.
    return "MoreBtnModel_{" +
        "onHorizontalMoreClickListener=" + getOnHorizontalMoreClickListener() +
        ", paddingDp=" + getPaddingDp() +
        ", tracking=" + getTracking() +
        ", moreClickResponseData=" + getMoreClickResponseData() +
        "}" + super.toString();
  }
}
