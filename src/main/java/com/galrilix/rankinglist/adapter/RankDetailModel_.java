package com.galrilix.rankinglist.adapter;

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
  public int l() {
    return R.layout.rank_list_small_item;
  }

  /**
   * These base chainable calls go through the typed setters, so callers keep the RankDetailModel_
   * type and the setter logic applies.
   */
  @Override
  public EpoxyModel u(long l) {
    setId(l);
    return this;
  }

  @Override
  public EpoxyModel G(boolean z) {
    setHidden(z);
    return this;
  }

  public RankDetailModel_ setId(long id) {
    super.u(id);
    return this;
  }

  public RankDetailModel_ setRsStore(RsStore rsStore) {
    this.B();
    this.rsStore = rsStore;
    return this;
  }

  public RankDetailModel_ setType(int type) {
    this.B();
    super.updateType(type);
    return this;
  }

  public RankDetailModel_ setTrackingBuilder(Tracking.Builder trackingBuilder) {
    this.B();
    super.updateTrackingBuilder(trackingBuilder);
    return this;
  }

  public RankDetailModel_ setOnStoreClickListener(
      StoreSmallModel.OnStoreClickListener onStoreClickListener) {
    this.B();
    this.listener = onStoreClickListener;
    return this;
  }

  public RankDetailModel_ setHidden(boolean hidden) {
    super.G(hidden);
    return this;
  }

  @Override
  public void a(final RankDetailHolder object, int position) {
    if (onBoundListener != null) {
      onBoundListener.a(this, object, position);
    }
    I("The model was changed during the bind call.", position);
  }

  @Override
  public void b(EpoxyViewHolder holder, RankDetailHolder object, int position) {
    I("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void f(EpoxyController controller) {
    super.f(controller);
    g(controller);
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
  public RankDetailHolder M() {
    return new RankDetailHolder();
  }

  /**
   * The base unbind runs first, then the listener is told.
   */
  @Override
  public void H(RankDetailHolder object) {
    super.H(object);
    if (onUnboundListener != null) {
      onUnboundListener.a(this, object);
    }
  }
}
