package com.galrilix.brand.brandwall.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.RecommendBrand;
import com.mirevex.galrilix2.R;

/**
 * Equality and hashing include listBean and listener by value, but the four callback listeners
 * only by whether they are set.
 */
public class BrandWallModel_ extends BrandWallModel implements GeneratedModel<BrandWallModel.BrandWallHolder> {
  public OnModelBoundListener<BrandWallModel_, BrandWallModel.BrandWallHolder> onBoundListener;
  public OnModelUnboundListener<BrandWallModel_, BrandWallModel.BrandWallHolder> onUnboundListener;
  public OnModelVisibilityStateChangedListener<BrandWallModel_, BrandWallModel.BrandWallHolder> onVisibilityStateListener;
  public OnModelVisibilityChangedListener<BrandWallModel_, BrandWallModel.BrandWallHolder> onVisibilityListener;

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_brand_wall;
  }

  /**
   * Passes the flag unchanged to withHidden, which hands it straight to the base show.
   */
  @Override
  public EpoxyModel show(boolean show) {
    withHidden(show);
    return this;
  }

  @Override
  public BrandWallHolder createNewHolder(android.view.ViewParent parent) {
    return new BrandWallHolder();
  }

  @Override
  public void handlePostBind(BrandWallHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }
    // This check runs after the bound listener, so a listener that changes this model here also
    // fails the check.
    validateStateHasNotChanged("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, BrandWallHolder holder, int position) {
    // Fails if the model's state changed after addTo and before this bind.
    validateStateHasNotChanged("The model was changed between being added to the controller and being bound.", position);
  }

  public BrandWallModel_ withId(long id) {
    super.id(id);
    return this;
  }

  public BrandWallModel_ withText(CharSequence text) {
    super.id(text);
    return this;
  }

  public BrandWallModel_ withListBean(RecommendBrand.ListBean listBean) {
    // onMutation comes before the assignment, so changing a model that is already in a controller
    // is rejected before the field changes.
    onMutation();
    this.listBean = listBean;
    return this;
  }

  public BrandWallModel_ withListener(BrandWallModel.OnBrandWallClickListener listener) {
    // Same ordering as withListBean: the mutation check comes before the field changes.
    onMutation();
    this.listener = listener;
    return this;
  }

  public BrandWallModel_ withHidden(boolean hidden) {
    super.show(hidden);
    return this;
  }

  @Override
  public void unbind(BrandWallHolder holder) {
    super.unbind(holder);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BrandWallModel_)) return false;
    if (!super.equals(o)) return false;
    BrandWallModel_ that = (BrandWallModel_) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateListener == null) != (that.onVisibilityStateListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    // listBean and listener use their own equals. A new listener instance that does not override
    // equals makes otherwise identical models unequal.
    if (listBean != null ? !listBean.equals(that.listBean) : that.listBean != null) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state once it is added, for the bind-time checks above.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    // Must stay consistent with equals. Each listener adds 1 or 0 for presence, and listBean and
    // listener add their own hash or 0 when null.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityListener != null ? 1 : 0);
    result = 31 * result + (listBean != null ? listBean.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BrandWallModel_{"
        + "listBean=" + listBean
        + ", listener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  public EpoxyModel id(long id) {
    withId(id);
    return this;
  }
}
