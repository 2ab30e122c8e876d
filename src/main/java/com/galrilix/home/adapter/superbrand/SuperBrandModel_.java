/*
 * Wraps SuperBrandModel so an EpoxyController can build, bind and diff it. Each attribute and hook
 * setter calls onMutation before changing state and returns this so calls chain, while getters
 * read straight through the superclass accessors. addTo registers the model and then records it
 * for debug validation, which handlePreBind and handlePostBind later check against. equals and
 * hashCode drive the controller's diffing: the three strings count by value, but the listener, the
 * items adapter and the four hooks count only by whether they are null.
 */
package com.galrilix.home.adapter.superbrand;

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
 * Generated-model counterpart of SuperBrandModel (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class SuperBrandModel_ extends SuperBrandModel implements GeneratedModel<ViewBindingHolder>, SuperBrandModelBuilder {
  /**
   * Hook fired after each bind; null means none. It is set through onBind and cleared by reset.
   */
  private OnModelBoundListener<SuperBrandModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SuperBrandModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Receives visibility state changes before the superclass handles them; null means none.
   */
  private OnModelVisibilityStateChangedListener<SuperBrandModel_, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SuperBrandModel_, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public SuperBrandModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model first. addWithDebugValidation then records it, so the checks
    // in handlePreBind and handlePostBind can compare against the model's state when it was added.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Runs before binding, so a setter called between addTo and this point is reported here with
    // the message below.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    // The hook runs before the second check, so a hook that changes this model is reported as a
    // change during the bind call.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SuperBrandModel_ onBind(OnModelBoundListener<SuperBrandModel_, ViewBindingHolder> listener) {
    // Like every setter here, this calls onMutation before storing the value and returns this for
    // chaining. The hook changes equals and hashCode only when it goes from null to non-null or
    // back.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The superclass unbinds first, so the hook runs after that work is done.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public SuperBrandModel_ onUnbind(OnModelUnboundListener<SuperBrandModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewBindingHolder object) {
    // Here the hook runs before the superclass handler, the reverse of the order used in unbind.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SuperBrandModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SuperBrandModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ViewBindingHolder object) {
    // The hook gets the same four measurements the superclass receives after it.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SuperBrandModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SuperBrandModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Stored through the superclass setter. equals compares colors by string equality, so setting an
   * equal color leaves the model unchanged for diffing.
   */
  public SuperBrandModel_ backgroundColor(String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  public SuperBrandModel_ imageUrl(String imageUrl) {
    onMutation();
    super.setImageUrl(imageUrl);
    return this;
  }

  public String imageUrl() {
    return super.getImageUrl();
  }

  public SuperBrandModel_ action(String action) {
    onMutation();
    super.setAction(action);
    return this;
  }

  public String action() {
    return super.getAction();
  }

  /**
   * Only null versus non-null of this listener counts in equals and hashCode, so replacing one
   * listener with another does not mark the model as changed.
   */
  public SuperBrandModel_ listener(SuperBrandModel.SuperBrandListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public SuperBrandModel.SuperBrandListener listener() {
    return super.getListener();
  }

  /**
   * Like the listener, the adapter counts in equals and hashCode only by presence, so swapping one
   * adapter for another is not seen as a change.
   */
  public SuperBrandModel_ itemsAdapter(EpoxyAdapter itemsAdapter) {
    onMutation();
    super.setItemsAdapter(itemsAdapter);
    return this;
  }

  public EpoxyAdapter itemsAdapter() {
    return super.getItemsAdapter();
  }

  @Override
  public SuperBrandModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SuperBrandModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SuperBrandModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SuperBrandModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SuperBrandModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SuperBrandModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SuperBrandModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SuperBrandModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SuperBrandModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SuperBrandModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SuperBrandModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SuperBrandModel_ reset() {
    // Clears the four hooks before delegating to the superclass reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Used as the layout whenever layout(int) has not set a different one.
    return R.layout.adapter_super_brand;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SuperBrandModel_)) {
      return false;
    }
    // The superclass comparison runs first, so base state must match before any field here is
    // checked.
    if (!super.equals(o)) {
      return false;
    }
    SuperBrandModel_ that = (SuperBrandModel_) o;
    // Only presence matters for the hooks: two models with different non-null bound hooks still
    // pass this test.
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
    // Null-safe comparison: two null colors match, and null never matches a non-null color.
    if ((getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null)) {
      return false;
    }
    if ((getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null)) {
      return false;
    }
    if ((getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null)) {
      return false;
    }
    if (((getListener() == null) != (that.getListener() == null))) {
      return false;
    }
    if (((getItemsAdapter() == null) != (that.getItemsAdapter() == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each step multiplies by 31 and adds the next part, with int overflow wrapping around. With a
    // super hash of h, a set bound hook gives 31h+1, and a null unbound hook then gives
    // 31(31h+1)+0 = 961h+31.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    _result = 31 * _result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    _result = 31 * _result + (getAction() != null ? getAction().hashCode() : 0);
    // The listener and the adapter add 1 when present and 0 when absent, the same test equals
    // uses, so equal models keep equal hashes.
    _result = 31 * _result + (getListener() != null ? 1 : 0);
    _result = 31 * _result + (getItemsAdapter() != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists the attributes first, then appends the superclass string after the closing brace.
    return "SuperBrandModel_{" +
        "backgroundColor=" + getBackgroundColor() +
        ", imageUrl=" + getImageUrl() +
        ", action=" + getAction() +
        ", listener=" + getListener() +
        ", itemsAdapter=" + getItemsAdapter() +
        "}" + super.toString();
  }
}
