/*
 * Holds a product cell's listener and product bean behind chainable setters that call onMutation
 * first. It also carries optional bound and unbound Epoxy listeners. addTo records the hash for
 * debug validation, and the bind hooks check it. getDefaultLayout supplies the product item
 * layout. Unlike the Epoxy listeners, which count only as set or unset, the store listener and
 * product bean are compared and hashed by value, so a new store listener instance counts as a
 * change.
 */
package com.galrilix.store.adapter;

import android.view.ViewParent;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.model.NewStoreInfoBean;
import com.mirevex.galrilix2.R;
import java.util.Objects;

/**
 * Generated-model class written from its callers (Epoxy's annotation processor does not run in
 * this build): attribute setters that call onMutation(), ids, layout, bind listeners.
 */
public class StoreProductModel_ extends StoreProductModel implements GeneratedModel<ViewBindingHolder>, StoreProductModelBuilder {
  /**
   * Compared and hashed only by whether it is set.
   */
  private OnModelBoundListener<StoreProductModel_, ViewBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<StoreProductModel_, ViewBindingHolder> onModelUnboundListener_epoxyGeneratedModel;

  public StoreProductModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ViewBindingHolder object, int position) {
    // The bound callback runs before the post-bind check, so a mutation it makes is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public StoreProductModel_ onBind(OnModelBoundListener<StoreProductModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewBindingHolder object) {
    // The base unbind happens first. The unbound listener then receives the already-unbound
    // holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public StoreProductModel_ onUnbind(OnModelUnboundListener<StoreProductModel_, ViewBindingHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Goes through the base setter after onMutation. This listener takes part in equals and
   * hashCode, so changing it after adding trips validation.
   */
  public StoreProductModel_ mListener(StoreProductModel.StoreProductListener mListener) {
    onMutation();
    super.setMListener(mListener);
    return this;
  }

  public StoreProductModel.StoreProductListener mListener() {
    return super.getMListener();
  }

  public StoreProductModel_ mProductBean(NewStoreInfoBean.ProductBean mProductBean) {
    onMutation();
    // The field is written directly rather than through a setter. onMutation has still run first.
    super.mProductBean = mProductBean;
    return this;
  }

  /**
   * Reads the field without onMutation.
   */
  public NewStoreInfoBean.ProductBean mProductBean() {
    return mProductBean;
  }

  @Override
  public StoreProductModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StoreProductModel_ id(@Nullable Number... arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public StoreProductModel_ id(@Nullable CharSequence arg0) {
    super.id(arg0);
    return this;
  }

  @Override
  public StoreProductModel_ id(@Nullable CharSequence arg0, long arg1) {
    super.id(arg0, arg1);
    return this;
  }

  @Override
  public StoreProductModel_ layout(int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public StoreProductModel_ show() {
    super.show();
    return this;
  }

  @Override
  public StoreProductModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public StoreProductModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Used whenever no layout is set explicitly through layout().
    return R.layout.more_product_item;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StoreProductModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StoreProductModel_ that = (StoreProductModel_) o;
    // The Epoxy listeners count only as present or absent, never as specific instances.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    // Objects.equals compares the store listeners by their own equals, so two separately created
    // listeners usually make the models unequal.
    if (!Objects.equals(getMListener(), that.getMListener())) {
      return false;
    }
    // The product bean uses its own equals; two null beans count as equal.
    if (!Objects.equals(mProductBean, that.mProductBean)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + Objects.hashCode(getMListener());
    // A null product bean contributes 0. A set bean contributes its own hash, folded in with the
    // 31 multiplier.
    _result = 31 * _result + Objects.hashCode(mProductBean);
    return _result;
  }

  @Override
  public String toString() {
    // Reads both attributes through their getters and appends the base model's string.
    return "StoreProductModel_{" +
        "mListener=" + mListener() +
        ", mProductBean=" + mProductBean() +
        "}" + super.toString();
  }
}
