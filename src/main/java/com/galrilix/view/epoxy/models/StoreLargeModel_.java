/*
 * Builds an Epoxy row for one RsStore, laid out from new_daily_deals_list_item. The setters here
 * fill StoreLargeModel's store, Tracking.Builder and click-listener fields, and each calls
 * onMutation before it writes. addTo records the model's hash, and handlePreBind and
 * handlePostBind check it, so a change between adding and binding is reported. equals and hashCode
 * treat the fields the same way: the store by identity, the builder and click listener by their
 * own equals, and the four public listener fields only by whether they are set.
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
import com.galrilix.model.RsStore;
import com.galrilix.tracking.Tracking;
import com.mirevex.galrilix2.R;

public class StoreLargeModel_ extends StoreLargeModel
    implements GeneratedModel<StoreLargeModel.Holder>  {
  /**
   * Only whether each listener is null counts toward equality, so two models with different bind
   * listeners still compare equal.
   */
  public OnModelBoundListener<StoreLargeModel_, StoreLargeModel.Holder> onBindListener;
  public OnModelUnboundListener<StoreLargeModel_, StoreLargeModel.Holder> onUnbindListener;
  public OnModelVisibilityStateChangedListener<StoreLargeModel_, StoreLargeModel.Holder> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<StoreLargeModel_, StoreLargeModel.Holder> onVisibilityChangedListener;

  public StoreLargeModel_() {
    super();
  }
  
  
  @Override
  public EpoxyModel show(boolean value) {
    // Goes through setVisible so both visibility entry points return this model.
    setVisible(value);
    return this;
  }

  @Override
  public void unbind(StoreLargeModel.Holder holder) {
    // The parent's unbind runs before the unbound listener is told.
    super.unbind(holder);
    OnModelUnboundListener<StoreLargeModel_, StoreLargeModel.Holder> l = onUnbindListener;
    if (l != null) {
      l.onModelUnbound(this, holder);
    }
  }

  @Override
  public StoreLargeModel.Holder createNewHolder(android.view.ViewParent parent) {
    return new StoreLargeModel.Holder();
  }

  /**
   * Notifies the bound listener, then checks that binding did not change the model.
   */
  @Override
  public void handlePostBind(StoreLargeModel.Holder holder, int position) {
    OnModelBoundListener<StoreLargeModel_, StoreLargeModel.Holder> l = onBindListener;
    if (l != null) {
      l.onModelBound(this, holder, position);
    }
    // The listener runs first, so any change it makes to the model is caught here too.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, StoreLargeModel.Holder view,
      int position) {
    // Fails when a setter ran after addTo, because the hash no longer matches the one recorded
    // then.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  
  /**
   * Sets the id for this model.
   */
  public StoreLargeModel_ setId(long id) {
    // Calls the parent's id directly, so the id(long) override below does not loop back here.
    super.id(id);
    return this;
  }
  
  /**
   * Takes the listener type declared on StoreSmallModel, the same type StoreSmallModel_ accepts.
   */
  public StoreLargeModel_ setOnStoreClickListener(
      StoreSmallModel.OnStoreClickListener storeClickListener) {
    // Must happen before addTo; once the model is added, onMutation or the bind checks reject the
    // change.
    this.onMutation();
    this.storeClickListener = storeClickListener;
    return this;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof StoreLargeModel_)) return false;
    if (!super.equals(o)) return false;
    StoreLargeModel_ that = (StoreLargeModel_) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // The store is compared by identity, so another store object binds the row again, while a
    // change made in place (is_favorite) keeps the hash recorded when the model was added.
    if (rsStore != that.rsStore) {
      return false;
    }
    // The builder and click listener use their own equals, so separate instances match only if
    // their classes define them as equal. Null on both sides counts as equal.
    if (trackingBuilder != null ? !trackingBuilder.equals(that.trackingBuilder) : that.trackingBuilder != null) {
      return false;
    }
    if (storeClickListener != null ? !storeClickListener.equals(that.storeClickListener) : that.storeClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash that handlePreBind and handlePostBind later compare against.
    addWithDebugValidation(controller);
  }

  public StoreLargeModel_ setRsStore(RsStore rsStore) {
    // Set the store before addTo. Passing a new store object later changes the identity hash and
    // fails the bind checks.
    this.onMutation();
    this.rsStore = rsStore;
    return this;
  }
  
  public StoreLargeModel_ setVisible(boolean shown) {
    super.show(shown);
    return this;
  }
  
  public StoreLargeModel_ setTrackingBuilder2(Tracking.Builder trackingBuilder) {
    // Like the other setters, it must run before the model is added to a controller.
    this.onMutation();
    this.trackingBuilder = trackingBuilder;
    return this;
  }

  @Override
  public int hashCode() {
    // Starts from the parent's hash and folds in each field as 31 * result + value.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    // The store adds its identity hash. This matches equals.
    result = 31 * result + System.identityHashCode(rsStore);
    // A null builder or listener adds 0, the same as a non-null one whose hashCode is 0.
    result = 31 * result + (trackingBuilder != null ? trackingBuilder.hashCode() : 0);
    result = 31 * result + (storeClickListener != null ? storeClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the store, builder and click listener, then appends the parent's own string.
    return "StoreLargeModel_{" +
        "rsStore=" + rsStore +
        ", trackingBuilder=" + trackingBuilder +
        ", onStoreClickListener=" + storeClickListener +
        "}" + super.toString();
  }
  
  @Override
  public EpoxyModel id(long id) {
    // Routes Epoxy's id(long) through setId so both return this model.
    setId(id);
    return this;
  }
  
  @Override
  public int getDefaultLayout() {
    // Layout resource used for this row by default.
    return R.layout.new_daily_deals_list_item;
  }
}
