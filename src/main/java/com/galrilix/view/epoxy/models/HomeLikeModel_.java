/*
 * Builds a "home like" row model for Epoxy around one RsStore. Chainable setters record the
 * position, paddings, store, tracking builder and store click listener, and each calls onMutation
 * before writing. Position, paddings and tracking go through the parent's setters, while the store
 * and the click listener are written to fields directly. The same values drive equals, hashCode
 * and toString, so Epoxy rebinds the row when any of them changes. The hash is also checked
 * against the one recorded on add, before and after every bind.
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
import com.mirevex.galrilix2.R;

public class HomeLikeModel_ extends HomeLikeModel
    implements GeneratedModel<ViewBindingHolder> {
  /**
   * Called after each bind with the model, the holder and the position; while it is null, no
   * callback runs.
   */
  public OnModelBoundListener<HomeLikeModel_, ViewBindingHolder> boundListener;

  public OnModelUnboundListener<HomeLikeModel_, ViewBindingHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<HomeLikeModel_, ViewBindingHolder> visibilityStateChangedListener;

  public OnModelVisibilityChangedListener<HomeLikeModel_, ViewBindingHolder> visibilityChangedListener;

  /**
   * The position is only stored, but it takes part in equals and hashCode, so the same store at
   * another position counts as a different model.
   */
  public HomeLikeModel_ position(int position) {
    onMutation();
    super.setPosition(position);
    return this;
  }



  public HomeLikeModel_ paddingLeft(int paddingLeft) {
    onMutation();
    super.setPaddingLeft(paddingLeft);
    return this;
  }

  public HomeLikeModel_ paddingBottom(int paddingBottom) {
    onMutation();
    super.setPaddingBottom(paddingBottom);
    return this;
  }

  /**
   * The store is assigned to the field without going through a setter. Because equals compares it
   * with RsStore.equals, passing a store that equals the previous one does not make the row
   * change.
   */
  public HomeLikeModel_ rsStore(RsStore rsStore) {
    onMutation();
    this.rsStore = rsStore;
    return this;
  }

  public HomeLikeModel_ trackingBuilder(Tracking.Builder trackingBuilder) {
    onMutation();
    super.setTrackingBuilder(trackingBuilder);
    return this;
  }

  public HomeLikeModel_ onStoreClickListener(ProductSmallModel.OnStoreClickListener onStoreClickListener) {
    onMutation();
    this.onStoreClickListener = onStoreClickListener;
    return this;
  }

  @Override
  public HomeLikeModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public void handlePostBind(ViewBindingHolder object, int position) {
    // The listener runs before the check, so a listener that changes the model makes the check
    // below fail with the during-bind message.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ViewBindingHolder object, int position) {
    // Fails if any setter ran after addTo recorded the hash, before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HomeLikeModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HomeLikeModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ViewBindingHolder createNewHolder(android.view.ViewParent parent) {
    return super.createNewHolder(parent);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_home_like;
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
    // After the identity, type and base checks, listener presence and then each stored value
    // decide equality. The ints compare by value; the others use equals, with null matching only
    // null.
    if (o == this) return true;
    if (!(o instanceof HomeLikeModel_)) return false;
    if (!super.equals(o)) return false;
    HomeLikeModel_ that = (HomeLikeModel_) o;
    // Listeners are compared by presence only
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if (getPosition() != that.getPosition()) return false;
    if (getPaddingLeft() != that.getPaddingLeft()) return false;
    if (getPaddingBottom() != that.getPaddingBottom()) return false;
    if (rsStore != null ? !rsStore.equals(that.rsStore) : that.rsStore != null) return false;
    if (getTrackingBuilder() != null ? !getTrackingBuilder().equals(that.getTrackingBuilder()) : that.getTrackingBuilder() != null) return false;
    if (onStoreClickListener != null ? !onStoreClickListener.equals(that.onStoreClickListener) : that.onStoreClickListener != null) return false;
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash when debug validation is on, for the pre-bind and post-bind checks to
    // compare.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    // Follows equals field by field. For example, with a base hash of 0, no listeners and position
    // 1, the result after the position step is 1, because each listener step only multiplies 0 by
    // 31.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + getPosition();
    result = 31 * result + getPaddingLeft();
    result = 31 * result + getPaddingBottom();
    result = 31 * result + (rsStore != null ? rsStore.hashCode() : 0);
    result = 31 * result + (getTrackingBuilder() != null ? getTrackingBuilder().hashCode() : 0);
    result = 31 * result + (onStoreClickListener != null ? onStoreClickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the stored values but not the listeners, then appends the base model's text.
    return "HomeLikeModel_{"
        + "position=" + getPosition()
        + ", paddingLeft=" + getPaddingLeft()
        + ", paddingBottom=" + getPaddingBottom()
        + ", rsStore=" + rsStore
        + ", trackingBuilder=" + getTrackingBuilder()
        + ", onStoreClickListener=" + onStoreClickListener
        + "}"
        + super.toString();
  }
}
