/*
 * Lets a controller configure the count-selector row through chained calls. Each call passes
 * through onMutation before it writes the attribute into the parent class. When the model is added
 * with Epoxy's debug validation on, it records its hashCode, and the pre- and post-bind hooks
 * compare the current hashCode against that value. So equals and hashCode drive both diffing and
 * change detection. Four optional lifecycle listeners live here: they are called around the
 * parent's bind, unbind and visibility callbacks, cleared by reset, and count toward equality only
 * by whether each is set.
 */
package com.galrilix.gift.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.mirevex.galrilix2.R;

/**
 * Generated-model counterpart of GiftCountSelectorModel (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class GiftCountSelectorModel_ extends GiftCountSelectorModel implements GeneratedModel<ViewBindingHolder>, GiftCountSelectorModelBuilder {
  /**
   * Called from handlePostBind once the view is bound; null, the default, means no callback.
   */
  private OnModelBoundListener<GiftCountSelectorModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called at the end of unbind; set through onUnbind and cleared by reset.
   */
  private OnModelUnboundListener<GiftCountSelectorModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<GiftCountSelectorModel_, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<GiftCountSelectorModel_, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public GiftCountSelectorModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records this controller and the hashCode at add time, which handlePreBind and handlePostBind
    // later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Throws when a hashed attribute changed after addTo; for example, a model added with
    // giftCount 2 and then given giftCount(3) before binding no longer matches its recorded
    // hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The listener runs before the second check, so a listener that changes maxCount or
      // giftCount on this model makes that check fail.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public GiftCountSelectorModel_ onBind(OnModelBoundListener<GiftCountSelectorModel_, ViewBindingHolder> listener) {
    // onMutation runs before the field is written, so under debug validation a model already added
    // to a controller is rejected without being altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The parent's unbind runs first and the listener is told afterwards, the reverse of the
    // visibility callbacks below, which notify the listener before the parent.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public GiftCountSelectorModel_ onUnbind(OnModelUnboundListener<GiftCountSelectorModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewBindingHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public GiftCountSelectorModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GiftCountSelectorModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ViewBindingHolder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public GiftCountSelectorModel_ onVisibilityChanged(OnModelVisibilityChangedListener<GiftCountSelectorModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public GiftCountSelectorModel_ listener(GiftCountListener listener) {
    onMutation();
    // Only whether a listener is set counts in equals and hashCode, so swapping one non-null
    // listener for another leaves the model equal and Epoxy's diff sees no change.
    super.setListener(listener);
    return this;
  }

  public GiftCountListener listener() {
    return super.getListener();
  }

  public GiftCountSelectorModel_ maxCount(int maxCount) {
    onMutation();
    // maxCount and giftCount are compared by value and fed straight into hashCode, so any change
    // to either counts as a model change.
    super.setMaxCount(maxCount);
    return this;
  }

  public int maxCount() {
    return super.getMaxCount();
  }

  public GiftCountSelectorModel_ giftCount(int giftCount) {
    onMutation();
    super.setGiftCount(giftCount);
    return this;
  }

  public int giftCount() {
    return super.getGiftCount();
  }

  /**
   * This and the other id, layout, span and visibility overrides only narrow the return type to
   * this class, so a chain can continue with the attribute setters; the work is the parent's.
   */
  @Override
  public GiftCountSelectorModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GiftCountSelectorModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GiftCountSelectorModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GiftCountSelectorModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GiftCountSelectorModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GiftCountSelectorModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GiftCountSelectorModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public GiftCountSelectorModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GiftCountSelectorModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GiftCountSelectorModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GiftCountSelectorModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public GiftCountSelectorModel_ reset() {
    // Only the four lifecycle listeners are cleared here before the parent's reset runs; listener,
    // maxCount and giftCount are not touched by this method itself.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Epoxy inflates this layout unless layout(int) was given a non-zero resource.
    return R.layout.adapter_count_selector;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GiftCountSelectorModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GiftCountSelectorModel_ that = (GiftCountSelectorModel_) o;
    // Lifecycle listeners match when both are set or both are null, whatever objects they are.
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
    if (((getListener() == null) != (that.getListener() == null))) {
      return false;
    }
    if ((getMaxCount() != that.getMaxCount())) {
      return false;
    }
    if ((getGiftCount() != that.getGiftCount())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each step multiplies the running value by 31 and adds a field, in the same order equals
    // checks them; a set listener adds 1 and an unset one 0, so equal models hash alike.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getListener() != null ? 1 : 0);
    // Counts are added unchanged: with running value r, maxCount 5 gives 31r + 5, and giftCount 2
    // then gives 961r + 157, with int overflow wrapping silently.
    _result = 31 * _result + getMaxCount();
    _result = 31 * _result + getGiftCount();
    return _result;
  }

  @Override
  public String toString() {
    // The parent's own string follows the closing brace; the listener prints via its toString even
    // though equality ignores which listener it is.
    return "GiftCountSelectorModel_{" +
        "listener=" + getListener() +
        ", maxCount=" + getMaxCount() +
        ", giftCount=" + getGiftCount() +
        "}" + super.toString();
  }
}
