package com.galrilix.rankinglist.adapter;

import android.view.ViewParent;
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
import com.galrilix.view.epoxy.models.StoreSmallModel;
import com.mirevex.galrilix2.R;

/**
 * Rank list row using rank_list_small_item. equals and hashCode decide whether a row counts as
 * changed, so the two must stay in step.
 */
public class RankDetailModel_ extends RankDetailModel
    implements GeneratedModel<RankDetailHolder> {
  public OnModelBoundListener<RankDetailModel_, RankDetailHolder> onBoundListener;
  public OnModelUnboundListener<RankDetailModel_, RankDetailHolder> onUnboundListener;
  public OnModelVisibilityStateChangedListener<RankDetailModel_, RankDetailHolder> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<RankDetailModel_, RankDetailHolder> onVisibilityChangedListener;

  public RankDetailModel_() {
    super();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.rank_list_small_item;
  }

  /**
   * These base chainable calls go through the typed setters, so callers keep the RankDetailModel_
   * type and the setter logic applies.
   */
  @Override
  public EpoxyModel id(long l) {
    setId(l);
    return this;
  }

  @Override
  public EpoxyModel show(boolean z) {
    setHidden(z);
    return this;
  }

  public RankDetailModel_ setId(long id) {
    super.id(id);
    return this;
  }

  public RankDetailModel_ setRsStore(RsStore rsStore) {
    this.onMutation();
    this.rsStore = rsStore;
    return this;
  }

  public RankDetailModel_ setType(int type) {
    this.onMutation();
    super.updateType(type);
    return this;
  }

  public RankDetailModel_ setTrackingBuilder(Tracking.Builder trackingBuilder) {
    this.onMutation();
    super.updateTrackingBuilder(trackingBuilder);
    return this;
  }

  public RankDetailModel_ setOnStoreClickListener(
      StoreSmallModel.OnStoreClickListener onStoreClickListener) {
    this.onMutation();
    this.listener = onStoreClickListener;
    return this;
  }

  public RankDetailModel_ setHidden(boolean hidden) {
    super.show(hidden);
    return this;
  }

  @Override
  public void handlePostBind(final RankDetailHolder object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RankDetailHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * rsStore and the four listeners count only by presence. Swapping one non-null store for another
   * leaves two models equal. Type, tracking builder and click listener are compared by value.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RankDetailModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RankDetailModel_ that = (RankDetailModel_) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if ((rsStore == null) != (that.rsStore == null)) {
      return false;
    }
    if (getType() != that.getType()) {
      return false;
    }
    if ((getTrackingBuilder() != null) ? !getTrackingBuilder().equals(that.getTrackingBuilder()) : that.getTrackingBuilder() != null) {
      return false;
    }
    if ((listener != null) ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals field for field, so equal models always hash equally. Any new field belongs in
   * both.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (rsStore == null ? 0 : 1);
    result = 31 * result + getType();
    result = 31 * result + (getTrackingBuilder() != null ? getTrackingBuilder().hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RankDetailModel_{" +
        "rsStore=" + rsStore +
        ", type=" + getType() +
        ", trackingBuilder=" + getTrackingBuilder() +
        ", onStoreClickListener=" + listener +
        "}" + super.toString();
  }

  /**
   * Each call returns a fresh holder, so rows never share one.
   */
  @Override
  public RankDetailHolder createNewHolder(ViewParent parent) {
    return new RankDetailHolder();
  }

  /**
   * The base unbind runs first, then the listener is told.
   */
  @Override
  public void unbind(RankDetailHolder object) {
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }
}
