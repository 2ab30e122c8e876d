/*
 * Builds an Epoxy row for one RsStore, laid out from rs_store_list_small_item. The title,
 * subtitle, Tracking.Builder and click listener are stored in StoreSmallModel and read and written
 * through its getters and setters; the store is held in a field. Every setter here calls
 * onMutation first, and addTo records the model's hash so that the pre-bind and post-bind hooks
 * can detect later changes. equals and hashCode cover the same values: the store by identity, the
 * text, builder and listener by equals, and the four public listener fields only by whether they
 * are set.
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

public class StoreSmallModel_ extends StoreSmallModel
    implements GeneratedModel<StoreSmallModel.Holder>  {
  /**
   * These count toward equals and hashCode only as set or unset, never by which listener object
   * they hold.
   */
  public OnModelBoundListener<StoreSmallModel_, StoreSmallModel.Holder> onBindListener;
  public OnModelUnboundListener<StoreSmallModel_, StoreSmallModel.Holder> onUnbindListener;
  public OnModelVisibilityStateChangedListener<StoreSmallModel_, StoreSmallModel.Holder> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<StoreSmallModel_, StoreSmallModel.Holder> onVisibilityChangedListener;

  public StoreSmallModel_() {
    super();
  }
  
  
  @Override
  public EpoxyModel show(boolean value) {
    // Delegates to setVisible so show and setVisible behave alike and both chain.
    setVisible(value);
    return this;
  }

  @Override
  public void unbind(StoreSmallModel.Holder holder) {
    // The unbound listener is told only after the parent's unbind has finished.
    super.unbind(holder);
    OnModelUnboundListener<StoreSmallModel_, StoreSmallModel.Holder> l = onUnbindListener;
    if (l != null) {
      l.onModelUnbound(this, holder);
    }
  }

  @Override
  public StoreSmallModel.Holder createNewHolder(android.view.ViewParent parent) {
    return new StoreSmallModel.Holder();
  }

  /**
   * Notifies the bound listener, then checks that binding did not change the model.
   */
  @Override
  public void handlePostBind(StoreSmallModel.Holder holder, int position) {
    OnModelBoundListener<StoreSmallModel_, StoreSmallModel.Holder> l = onBindListener;
    if (l != null) {
      l.onModelBound(this, holder, position);
    }
    // Checked after the listener, so an edit made by the listener during binding is also reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, StoreSmallModel.Holder view,
      int position) {
    // Runs before binding and fails if the model changed after it was added, by comparing its hash
    // with the one recorded in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof StoreSmallModel_)) return false;
    if (!super.equals(o)) return false;
    StoreSmallModel_ that = (StoreSmallModel_) o;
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
    // Title and subtitle use String.equals, and a null value matches only another null.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
      return false;
    }
    // The tracking builder and listener use their own equals, so distinct instances match only if
    // their classes say so.
    if (getTrackingBuilder() != null ? !getTrackingBuilder().equals(that.getTrackingBuilder()) : that.getTrackingBuilder() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the hash that both bind hooks compare against, so set every field before this call.
    addWithDebugValidation(controller);
  }
  
  /**
   * Sets the id for this model.
   */
  public StoreSmallModel_ setId(long id) {
    // super.id goes to the parent's id, not the id(long) override below, which would loop back
    // here.
    super.id(id);
    return this;
  }
  
  public StoreSmallModel_ setItemTitle(String itemTitle) {
    // onMutation comes first, so a title change on a model already in a controller is rejected
    // before it takes effect.
    this.onMutation();
    super.setTitle(itemTitle);
    return this;
  }
  
  public StoreSmallModel_ setOnStoreClickListener(
      StoreSmallModel.OnStoreClickListener storeClickListener) {
    this.onMutation();
    // Stores the listener through the parent's setter, so equals, hashCode and toString read it
    // back with getListener.
    super.setListener(storeClickListener);
    return this;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as 31 * result + value. For example, if every listener field is
    // unset, the parent's hash is multiplied by 31 four times.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    // The store adds its identity hash, matching equals.
    result = 31 * result + System.identityHashCode(rsStore);
    // A null title, subtitle, builder or listener adds 0, the same as a value whose hashCode is 0.
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
    result = 31 * result + (getTrackingBuilder() != null ? getTrackingBuilder().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  public StoreSmallModel_ setRsStore(RsStore rsStore) {
    // Only the identity of the store counts, so assigning a different RsStore object after addTo
    // breaks the recorded hash even if its contents are the same.
    this.onMutation();
    this.rsStore = rsStore;
    return this;
  }
  
  public StoreSmallModel_ setVisible(boolean shown) {
    // Calls the parent's show directly, avoiding the show override above, which calls back into
    // this method.
    super.show(shown);
    return this;
  }
  
  public StoreSmallModel_ setSubTitle(String subTitle) {
    // Written through the parent's setSubtitle, so getSubtitle in equals and hashCode sees the new
    // value.
    this.onMutation();
    super.setSubtitle(subTitle);
    return this;
  }
  
  public StoreSmallModel_ setTrackingBuilder3(Tracking.Builder trackingBuilder) {
    // Must run before the model is added, like every setter here.
    this.onMutation();
    super.setTrackingBuilder(trackingBuilder);
    return this;
  }

  @Override
  public String toString() {
    // Prints the store and the four values read through the parent's getters, then the parent's
    // own string.
    return "StoreSmallModel_{" +
        "rsStore=" + rsStore +
        ", itemTitle=" + getTitle() +
        ", subTitle=" + getSubtitle() +
        ", trackingBuilder=" + getTrackingBuilder() +
        ", onStoreClickListener=" + getListener() +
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
    return R.layout.rs_store_list_small_item;
  }
}
