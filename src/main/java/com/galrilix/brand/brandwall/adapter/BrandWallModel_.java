/*
 * Describes one brand-wall row, inflated from adapter_brand_wall and bound through a
 * ViewBindingHolder, with a RecommendBrand.ListBean and a BrandWallListener held in the base
 * class. Every setter of row data or listeners calls onMutation before storing the value, so Epoxy
 * can check that the model is not changed after being added to a controller. Visibility callbacks
 * fire the optional listener before the base behaviour and unbind fires it after. reset clears all
 * four listeners before the base reset.
 */
package com.galrilix.brand.brandwall.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.model.RecommendBrand;
import com.mirevex.galrilix2.R;

/**
 * Generated-model counterpart of BrandWallModel (Epoxy 4 shape): chainable setters for its attributes,
 * listener hooks, and equals/hashCode over the hashed attributes.
 */
public class BrandWallModel_ extends BrandWallModel implements GeneratedModel<ViewBindingHolder> {
  /**
   * Set only through onBind, onUnbind and the two onVisibility setters. equals and hashCode look
   * only at whether each one is null.
   */
  private OnModelBoundListener<BrandWallModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<BrandWallModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<BrandWallModel_, ViewBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<BrandWallModel_, ViewBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public BrandWallModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model, and under Epoxy's debug validation records its state so that later bind
    // calls can check it was not changed.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    // The listener runs before the post-bind check, so a listener that alters this model's state
    // causes that check to fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public BrandWallModel_ onBind(OnModelBoundListener<BrandWallModel_, ViewBindingHolder> listener) {
    // onMutation comes before the assignment, so a disallowed change is reported before the field
    // is altered.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The base unbind completes before the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public BrandWallModel_ onUnbind(OnModelUnboundListener<BrandWallModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewBindingHolder object) {
    // The listener runs first, then the base handler; onVisibilityChanged below keeps the same
    // order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public BrandWallModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BrandWallModel_, ViewBindingHolder> listener) {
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

  public BrandWallModel_ onVisibilityChanged(OnModelVisibilityChangedListener<BrandWallModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The list bean takes part in equals and hashCode, so setting a different bean changes how Epoxy
   * diffs this row.
   */
  public BrandWallModel_ listBean(RecommendBrand.ListBean listBean) {
    onMutation();
    super.setListBean(listBean);
    return this;
  }

  /**
   * A plain read through the base getter; reading does not count as a mutation.
   */
  public RecommendBrand.ListBean listBean() {
    return super.getListBean();
  }

  /**
   * The listener is compared with its own equals. Unless its class overrides equals, a new
   * listener instance makes two otherwise equal models differ.
   */
  public BrandWallModel_ listener(BrandWallListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public BrandWallListener listener() {
    return super.getListener();
  }

  @Override
  public BrandWallModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BrandWallModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BrandWallModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BrandWallModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BrandWallModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BrandWallModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BrandWallModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public BrandWallModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public BrandWallModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BrandWallModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BrandWallModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public BrandWallModel_ reset() {
    // The listeners are private to this class, so the base reset cannot clear them. After this,
    // equals treats them all as unset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_brand_wall;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BrandWallModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BrandWallModel_ that = (BrandWallModel_) o;
    // Listeners compare by presence only, so two models with different non-null bound listeners
    // can still be equal.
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
    // Null-safe: two nulls match, and a null never matches a non-null bean.
    if ((getListBean() != null ? !getListBean().equals(that.getListBean()) : that.getListBean() != null)) {
      return false;
    }
    if ((getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Listener terms add 1 or 0, mirroring the presence check in equals. The bean and the listener
    // add their own hash codes, or 0 when null.
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (getListBean() != null ? getListBean().hashCode() : 0);
    _result = 31 * _result + (getListener() != null ? getListener().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "BrandWallModel_{" +
        "listBean=" + getListBean() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }
}
