/*
 * Describes one channel-category row to Epoxy. The imageUrl, backgroundColor and EpoxyAdapter
 * attributes are written through chainable setters, and each setter calls onMutation, then the
 * superclass setter, then returns this, so a controller can build the model in one expression.
 * After addTo, Epoxy keeps the model's hash, and handlePreBind and handlePostBind compare the
 * current hash with it, so every hashed attribute must stay fixed from addTo onward. Four optional
 * listeners are called from the bind, unbind and visibility callbacks, and reset drops them.
 * equals and hashCode feed both Epoxy's diffing and that change check.
 */
package com.galrilix.categorylist.adapter.channelCategory;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.airbnb.epoxy.EpoxyAdapter;
import com.mirevex.galrilix2.R;

/**
 * Generated-model counterpart of ChannelCategoryHolder (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class ChannelCategoryHolder_ extends ChannelCategoryHolder implements GeneratedModel<ViewBindingHolder>, ChannelCategoryHolderBuilder {
  /**
   * Run in handlePostBind after each bind. equals and hashCode only look at whether it is set, so
   * swapping one non-null listener for another leaves two models equal.
   */
  private OnModelBoundListener<ChannelCategoryHolder_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Run by unbind once the superclass unbind has returned.
   */
  private OnModelUnboundListener<ChannelCategoryHolder_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives the visibility state int before the superclass handles it.
   */
  private OnModelVisibilityStateChangedListener<ChannelCategoryHolder_, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Receives the visible percentages and pixel sizes before the superclass handles them.
   */
  private OnModelVisibilityChangedListener<ChannelCategoryHolder_, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ChannelCategoryHolder_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added first. addWithDebugValidation then lets Epoxy, when debug validation is
    // on, keep this model's hash as the baseline for both validate calls below.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Before the view is bound, any change to a hashed attribute since addTo is reported with the
    // first message and the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The listener runs before this second check. A listener that changes this model's imageUrl,
    // backgroundColor or adapter during bind is therefore caught with the 'during the bind call'
    // message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ChannelCategoryHolder_ onBind(OnModelBoundListener<ChannelCategoryHolder_, ViewBindingHolder> listener) {
    // onMutation lets Epoxy refuse changes to a model that is already in a controller, so
    // listeners must be attached before addTo. The same rule holds for every setter here.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The superclass unbind runs first, so the listener sees the holder after that call has
    // returned.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public ChannelCategoryHolder_ onUnbind(OnModelUnboundListener<ChannelCategoryHolder_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewBindingHolder object) {
    // The listener goes first and the superclass second, which is the reverse of the order in
    // unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ChannelCategoryHolder_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ChannelCategoryHolder_, ViewBindingHolder> listener) {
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

  public ChannelCategoryHolder_ onVisibilityChanged(OnModelVisibilityChangedListener<ChannelCategoryHolder_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The adapter takes part in equals and hashCode through its own equals and hashCode. Passing a
   * different adapter instance can make an otherwise identical model count as changed.
   */
  public ChannelCategoryHolder_ adapter(EpoxyAdapter adapter) {
    onMutation();
    super.setAdapter(adapter);
    return this;
  }

  public EpoxyAdapter adapter() {
    return super.getAdapter();
  }

  /**
   * Null is accepted: equals treats it as matching only another null, and hashCode counts it as 0.
   */
  public ChannelCategoryHolder_ imageUrl(String imageUrl) {
    onMutation();
    super.setImageUrl(imageUrl);
    return this;
  }

  public String imageUrl() {
    return super.getImageUrl();
  }

  public ChannelCategoryHolder_ backgroundColor(String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public ChannelCategoryHolder_ id(long id) {
    // Each id overload forwards to EpoxyModel and narrows the return type to this class. A chain
    // such as id(...).imageUrl(...) therefore keeps the setters here in reach.
    super.id(id);
    return this;
  }

  @Override
  public ChannelCategoryHolder_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChannelCategoryHolder_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChannelCategoryHolder_ id(CharSequence key, CharSequence... otherKeys) {
    // The superclass folds key and every otherKeys entry into the model's single long id.
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ChannelCategoryHolder_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChannelCategoryHolder_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChannelCategoryHolder_ layout(int layoutRes) {
    // Replaces the resource that getDefaultLayout would otherwise supply.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ChannelCategoryHolder_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ChannelCategoryHolder_ show() {
    super.show();
    return this;
  }

  @Override
  public ChannelCategoryHolder_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChannelCategoryHolder_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ChannelCategoryHolder_ reset() {
    // Drops all four listeners and then lets the superclass reset its own state. imageUrl,
    // backgroundColor and adapter are not cleared here.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Used as the layout whenever layout(int) has not set another one.
    return R.layout.adapter_channel_category;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also admits subclasses of this class. super.equals then compares the state kept
    // in the superclass before the fields below are checked.
    if (!(o instanceof ChannelCategoryHolder_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ChannelCategoryHolder_ that = (ChannelCategoryHolder_) o;
    // Listeners match on presence alone, the same rule hashCode uses, so a fresh lambda built on
    // every model rebuild does not make the row look changed.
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
    // Null-safe: two nulls match, exactly one null is a mismatch, and otherwise the values' own
    // equals decides.
    if ((getAdapter() != null ? !getAdapter().equals(that.getAdapter()) : that.getAdapter() != null)) {
      return false;
    }
    if ((getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null)) {
      return false;
    }
    if ((getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 31 and adds the next term, wrapping on int
    // overflow. With h = super.hashCode(), no listeners and all three attributes null, every term
    // is 0 and the result is h * 31^7. Setting only the bound listener adds 1 at the first step,
    // giving (h * 31 + 1) * 31^6.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getAdapter() != null ? getAdapter().hashCode() : 0);
    _result = 31 * _result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    _result = 31 * _result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists the three attributes, then appends the superclass's own text. The listeners are left
    // out.
    return "ChannelCategoryHolder_{" +
        "adapter=" + getAdapter() +
        ", imageUrl=" + getImageUrl() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }
}
