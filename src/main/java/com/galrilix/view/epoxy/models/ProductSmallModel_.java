/*
 * Builds a small product cell model for Epoxy from one RsStore, together with a countdown helper,
 * tracking builder, store click listener, item title and subtitle. Each value is set through the
 * parent's setters after onMutation. The countdown helper is stored but left out of equals,
 * hashCode and toString, so changing it alone does not make Epoxy see a different model. The bind
 * hooks check before and after every bind that the hash recorded on add still holds.
 */
package com.galrilix.view.epoxy.models;

import com.galrilix.base.epoxy.ViewBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.RsStore;
import com.galrilix.tracking.Tracking;
import com.galrilix.view.epoxy.countdown.ProductCellCountdownHelper;
import com.mirevex.galrilix2.R;

public class ProductSmallModel_ extends ProductSmallModel
    implements GeneratedModel<ViewBindingHolder> {
  /**
   * Called after each bind with the model, the holder and the position; while it is null, nothing
   * runs.
   */
  public OnModelBoundListener<ProductSmallModel_, ViewBindingHolder> boundListener;

  /**
   * Called after the base unbind has finished for the holder.
   */
  public OnModelUnboundListener<ProductSmallModel_, ViewBindingHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<ProductSmallModel_, ViewBindingHolder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<ProductSmallModel_, ViewBindingHolder> visibilityChangedListener;


  public ProductSmallModel_ rsStore(RsStore rsStore) {
    onMutation();
    super.setRsStore(rsStore);
    return this;
  }

  /**
   * The helper is not part of equals or hashCode, so a model that differs only in its helper is
   * treated as the same model when Epoxy compares rows.
   */
  public ProductSmallModel_ countdownHelper(ProductCellCountdownHelper countdownHelper) {
    onMutation();
    super.setCountdownHelper(countdownHelper);
    return this;
  }

  public ProductSmallModel_ trackingBuilder(Tracking.Builder trackingBuilder) {
    onMutation();
    super.setTrackingBuilder(trackingBuilder);
    return this;
  }

  public ProductSmallModel_ onStoreClickListener(
      ProductSmallModel.OnStoreClickListener onStoreClickListener) {
    onMutation();
    super.setOnStoreClickListener(onStoreClickListener);
    return this;
  }

  /**
   * Titles take part in equality by value, so a new title string with the same text does not
   * change the model.
   */
  public ProductSmallModel_ itemTitle(String itemTitle) {
    onMutation();
    super.setItemTitle(itemTitle);
    return this;
  }

  public ProductSmallModel_ subTitle(String subTitle) {
    onMutation();
    super.setSubTitle(subTitle);
    return this;
  }

  /**
   * Returns this type so id can sit in the setter chain; the id is how Epoxy matches models
   * between builds.
   */
  @Override
  public ProductSmallModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ProductSmallModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // This check comes after the listener, so a listener that changes the model fails it with the
    // during-bind message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ViewBindingHolder object, int position) {
    // Fails if a setter ran after addTo recorded the hash.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ProductSmallModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ViewBindingHolder createNewHolder(android.view.ViewParent parent) {
    return super.createNewHolder(parent);
  }

  @Override
  public int getDefaultLayout() {
    // The layout inflated for the cell unless another one is set on the model.
    return R.layout.adapter_product_list_small_item;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public boolean equals(Object o) {
    // Checks run from identity and type through base state and listener presence to the stored
    // values; the first mismatch returns false.
    if (o == this) return true;
    if (!(o instanceof ProductSmallModel_)) return false;
    if (!super.equals(o)) return false;
    ProductSmallModel_ that = (ProductSmallModel_) o;
    // Listeners are compared by presence only
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    // The store is compared by identity, so another store object binds the row again, while a
    // change made in place (is_favorite) keeps the hash recorded when the model was added.
    if (rsStore != that.rsStore) return false;
    // The text fields and the tracking builder use equals, with null matching only null.
    if (getItemTitle() != null ? !getItemTitle().equals(that.getItemTitle()) : that.getItemTitle() != null) return false;
    if (getSubTitle() != null ? !getSubTitle().equals(that.getSubTitle()) : that.getSubTitle() != null) return false;
    if (getTrackingBuilder() != null ? !getTrackingBuilder().equals(that.getTrackingBuilder()) : that.getTrackingBuilder() != null) return false;
    if (onStoreClickListener != null ? !onStoreClickListener.equals(that.onStoreClickListener) : that.onStoreClickListener != null) return false;
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash when debug validation is on, and the pre-bind and post-bind checks compare
    // against it.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    // For example, with a base hash of 0 and no listeners, a null store adds
    // System.identityHashCode(null), which is 0, so the result is still 0 before the titles are
    // added.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // Mirrors equals: the store adds its identity hash, so equal models keep equal hashes.
    result = 31 * result + System.identityHashCode(rsStore);
    result = 31 * result + (getItemTitle() != null ? getItemTitle().hashCode() : 0);
    result = 31 * result + (getSubTitle() != null ? getSubTitle().hashCode() : 0);
    result = 31 * result + (getTrackingBuilder() != null ? getTrackingBuilder().hashCode() : 0);
    result = 31 * result + (onStoreClickListener != null ? onStoreClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the store through its own toString, even though equality uses the store's identity.
    return "ProductSmallModel_{"
        + "rsStore=" + rsStore
        + ", itemTitle=" + getItemTitle()
        + ", subTitle=" + getSubTitle()
        + ", trackingBuilder=" + getTrackingBuilder()
        + ", onStoreClickListener=" + onStoreClickListener
        + "}"
        + super.toString();
  }
}
