/*
 * Wraps ProductLargeModel as an Epoxy model using a ViewBindingHolder and the large product list
 * item layout. Each attribute (store, store click listener, tracking builder, countdown helper)
 * has a chainable setter that writes through the superclass setter after onMutation, and a
 * no-argument overload that reads it back. Epoxy calls addTo, then handlePreBind and
 * handlePostBind around each bind, then unbind and the visibility callbacks, each forwarding to an
 * optional listener. equals and hashCode decide what Epoxy's diff and debug checks see. The store
 * is compared by identity, the click listener and the four lifecycle listeners by nullness, the
 * tracking builder by its own equals, and the countdown helper not at all.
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
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.model.RsStore;
import com.galrilix.tracking.Tracking;
import com.galrilix.view.epoxy.countdown.ProductCellCountdownHelper;
import com.mirevex.galrilix2.R;

/**
 * Generated-model counterpart of ProductLargeModel (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class ProductLargeModel_ extends ProductLargeModel implements GeneratedModel<ViewBindingHolder> {
  /**
   * Called after each bind and before the post-bind check. Null skips it.
   */
  private OnModelBoundListener<ProductLargeModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  /**
   * Called after the superclass unbind. Null skips it.
   */
  private OnModelUnboundListener<ProductLargeModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  /**
   * Called with each visibility state before the superclass.
   */
  private OnModelVisibilityStateChangedListener<ProductLargeModel_, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Called with visible percentages and sizes before the superclass.
   */
  private OnModelVisibilityChangedListener<ProductLargeModel_, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ProductLargeModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets Epoxy's debug validation record the controller and the current hashCode, which covers
    // the store's identity and the tracking builder's hash.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    // Fails with this message if a hashed attribute, for instance a different RsStore instance,
    // was set after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Comes after the bound listener, so changes the listener makes to hashed attributes are
    // reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ProductLargeModel_ onBind(OnModelBoundListener<ProductLargeModel_, ViewBindingHolder> listener) {
    // Lets Epoxy's debug checks refuse the change if the model is already in a controller, before
    // anything is written.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // Superclass unbind first, then the listener.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public ProductLargeModel_ onUnbind(OnModelUnboundListener<ProductLargeModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewBindingHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // Listener first, then the superclass.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ProductLargeModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ProductLargeModel_, ViewBindingHolder> listener) {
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

  public ProductLargeModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ProductLargeModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The store is compared by reference. Passing a new RsStore object with the same contents still
   * counts as a change for diffing and for the bind checks.
   */
  public ProductLargeModel_ rsStore(RsStore rsStore) {
    onMutation();
    super.setRsStore(rsStore);
    return this;
  }

  /**
   * Each no-argument overload returns the stored value through the superclass getter, so one name
   * serves for both set and get.
   */
  public RsStore rsStore() {
    return super.getRsStore();
  }

  /**
   * Only whether a click listener is set matters to equals and hashCode. Swapping one listener for
   * another is not seen as a change.
   */
  public ProductLargeModel_ onStoreClickListener(ProductSmallModel.OnStoreClickListener onStoreClickListener) {
    onMutation();
    super.setOnStoreClickListener(onStoreClickListener);
    return this;
  }

  public ProductSmallModel.OnStoreClickListener onStoreClickListener() {
    return super.getOnStoreClickListener();
  }

  /**
   * Compared with the builder's own equals and hashCode, so an equal builder counts as unchanged.
   */
  public ProductLargeModel_ trackingBuilder(Tracking.Builder trackingBuilder) {
    onMutation();
    super.setTrackingBuilder(trackingBuilder);
    return this;
  }

  public Tracking.Builder trackingBuilder() {
    return super.getTrackingBuilder();
  }

  /**
   * The countdown helper is in neither equals nor hashCode. Changing it alone does not mark the
   * model as changed.
   */
  public ProductLargeModel_ countdownHelper(ProductCellCountdownHelper countdownHelper) {
    onMutation();
    super.setCountdownHelper(countdownHelper);
    return this;
  }

  public ProductCellCountdownHelper countdownHelper() {
    return super.getCountdownHelper();
  }

  @Override
  public ProductLargeModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProductLargeModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ProductLargeModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProductLargeModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ProductLargeModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ProductLargeModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ProductLargeModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ProductLargeModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ProductLargeModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ProductLargeModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ProductLargeModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ProductLargeModel_ reset() {
    // Clears the listeners before the superclass reset, since their nullness takes part in equals
    // and hashCode.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // This is the layout used unless layout(int) chooses another.
    return R.layout.adapter_product_list_large_item;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProductLargeModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProductLargeModel_ that = (ProductLargeModel_) o;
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
    // Reference comparison, matching the identityHashCode used in hashCode. Two RsStore objects
    // with equal fields are still unequal here.
    if (getRsStore() != that.getRsStore()) {
      return false;
    }
    if (((getOnStoreClickListener() == null) != (that.getOnStoreClickListener() == null))) {
      return false;
    }
    // This is a null-safe equals: two null builders match, and a null builder never matches a
    // non-null one.
    if ((getTrackingBuilder() != null ? !getTrackingBuilder().equals(that.getTrackingBuilder()) : that.getTrackingBuilder() != null)) {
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
    // Identity-based so that it agrees with the reference check in equals. A different RsStore
    // instance usually gives a different value even when its contents match.
    _result = 31 * _result + System.identityHashCode(getRsStore());
    _result = 31 * _result + (getOnStoreClickListener() != null ? 1 : 0);
    // A null builder adds 0. Otherwise the builder's own hashCode is used, so builders that are
    // equal add the same amount.
    _result = 31 * _result + (getTrackingBuilder() != null ? getTrackingBuilder().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Prints all four attributes, including the countdown helper that equals leaves out.
    return "ProductLargeModel_{" +
        "rsStore=" + getRsStore() +
        ", onStoreClickListener=" + getOnStoreClickListener() +
        ", trackingBuilder=" + getTrackingBuilder() +
        ", countdownHelper=" + getCountdownHelper() +
        "}" + super.toString();
  }
}
