/*
 * Adds chainable accessors to RankDetailModel for type, countdown helper, store, tracking builder
 * and store click listener, and keeps four optional listeners that the bind, unbind and visibility
 * callbacks invoke. Each setter calls onMutation() before writing, so Epoxy can reject changes
 * made after the model was added to a controller. addTo registers the model with debug validation,
 * and handlePreBind and handlePostBind then check that its state matches what was recorded at add
 * time. equals and hashCode drive Epoxy's diffing, but rsStore and all four listeners count only
 * by whether they are null, so replacing one non-null store or listener with another does not by
 * itself make the model differ.
 */
package com.galrilix.rankinglist.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.model.RsStore;
import com.galrilix.tracking.Tracking;
import com.galrilix.view.epoxy.countdown.ProductCellCountdownHelper;
import com.galrilix.view.epoxy.models.ProductSmallModel;
import com.mirevex.galrilix2.R;

/**
 * Generated-model counterpart of RankDetailModel (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class RankDetailModel_ extends RankDetailModel implements GeneratedModel<ViewBindingHolder> {
  /**
   * Null means no bound listener; set through onBind and cleared by reset.
   */
  private OnModelBoundListener<RankDetailModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RankDetailModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RankDetailModel_, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<RankDetailModel_, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public RankDetailModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time so the later validateStateHasNotChangedSinceAdded
    // calls have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Throws if any attribute changed after addTo and before binding, since the diff already used
    // the old values.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    // The listener runs before the check below, so a listener that changes an attribute of this
    // model makes the bind fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public RankDetailModel_ onBind(OnModelBoundListener<RankDetailModel_, ViewBindingHolder> listener) {
    // onMutation comes before the write so a model already added to a controller is rejected
    // before it changes; because listener presence is part of hashCode, going from no listener to
    // one changes the hash.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The superclass unbinds first, so the listener sees the holder after the base cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public RankDetailModel_ onUnbind(OnModelUnboundListener<RankDetailModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewBindingHolder object) {
    // Unlike unbind, the listener runs before the superclass handles the visibility change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public RankDetailModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RankDetailModel_, ViewBindingHolder> listener) {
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

  public RankDetailModel_ onVisibilityChanged(OnModelVisibilityChangedListener<RankDetailModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * type is compared and hashed by its int value, so changing it always counts as a model change.
   */
  public RankDetailModel_ type(int type) {
    onMutation();
    super.setType(type);
    return this;
  }

  public int type() {
    return super.getType();
  }

  /**
   * countdownHelper is compared with equals, so a different helper instance counts as a change
   * unless its own equals says otherwise.
   */
  public RankDetailModel_ countdownHelper(ProductCellCountdownHelper countdownHelper) {
    onMutation();
    super.setCountdownHelper(countdownHelper);
    return this;
  }

  public ProductCellCountdownHelper countdownHelper() {
    return super.getCountdownHelper();
  }

  /**
   * Only null versus non-null of rsStore is compared; swapping one store object for another leaves
   * equals and hashCode unchanged.
   */
  public RankDetailModel_ rsStore(RsStore rsStore) {
    onMutation();
    super.setRsStore(rsStore);
    return this;
  }

  public RsStore rsStore() {
    return super.getRsStore();
  }

  public RankDetailModel_ trackingBuilder(Tracking.Builder trackingBuilder) {
    onMutation();
    super.setTrackingBuilder(trackingBuilder);
    return this;
  }

  public Tracking.Builder trackingBuilder() {
    return super.getTrackingBuilder();
  }

  public RankDetailModel_ onStoreClickListener(ProductSmallModel.OnStoreClickListener onStoreClickListener) {
    onMutation();
    super.setOnStoreClickListener(onStoreClickListener);
    return this;
  }

  public ProductSmallModel.OnStoreClickListener onStoreClickListener() {
    return super.getOnStoreClickListener();
  }

  /**
   * The id and layout overrides only narrow the return type to RankDetailModel_ so calls can keep
   * chaining with the setters above.
   */
  @Override
  public RankDetailModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RankDetailModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RankDetailModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RankDetailModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public RankDetailModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RankDetailModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RankDetailModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public RankDetailModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public RankDetailModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RankDetailModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RankDetailModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RankDetailModel_ reset() {
    // Listeners are cleared here and the superclass resets its own state afterwards; the returned
    // model is this same instance.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // Used whenever layout(int) has not been called on this model.
    return R.layout.adapter_product_list_small_item;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RankDetailModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RankDetailModel_ that = (RankDetailModel_) o;
    // Listeners match when both are set or both are null; two different lambdas therefore compare
    // equal, so rebuilding listeners on each build does not force a rebind.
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
    if ((getType() != that.getType())) {
      return false;
    }
    if ((getCountdownHelper() != null ? !getCountdownHelper().equals(that.getCountdownHelper()) : that.getCountdownHelper() != null)) {
      return false;
    }
    // Example: two models with type 1, the same helper, builder and click listener, but different
    // non-null RsStore objects, are equal here.
    if (((getRsStore() == null) != (that.getRsStore() == null))) {
      return false;
    }
    if ((getTrackingBuilder() != null ? !getTrackingBuilder().equals(that.getTrackingBuilder()) : that.getTrackingBuilder() != null)) {
      return false;
    }
    if ((getOnStoreClickListener() != null ? !getOnStoreClickListener().equals(that.getOnStoreClickListener()) : that.getOnStoreClickListener() != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each presence flag adds 1 or 0, matching the null-only checks in equals so equal models get
    // equal hashes.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + getType();
    _result = 31 * _result + (getCountdownHelper() != null ? getCountdownHelper().hashCode() : 0);
    _result = 31 * _result + (getRsStore() != null ? 1 : 0);
    _result = 31 * _result + (getTrackingBuilder() != null ? getTrackingBuilder().hashCode() : 0);
    _result = 31 * _result + (getOnStoreClickListener() != null ? getOnStoreClickListener().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // The superclass's own string is appended after the closing brace.
    return "RankDetailModel_{" +
        "type=" + getType() +
        ", countdownHelper=" + getCountdownHelper() +
        ", rsStore=" + getRsStore() +
        ", trackingBuilder=" + getTrackingBuilder() +
        ", onStoreClickListener=" + getOnStoreClickListener() +
        "}" + super.toString();
  }
}
