/*
 * Adds to OtherProductModel the Epoxy plumbing it needs. This covers chainable setters for product
 * and listener, optional bound, unbound and visibility callbacks, value-based equals and hashCode,
 * holder creation and the row layout. Setters report mutations so Epoxy can detect a model changed
 * after addTo, and the pre- and post-bind hooks check that state. equals and hashCode let Epoxy
 * diff newly built models against the previous ones.
 */
package com.galrilix.storedetail.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.OtherProducts;
import com.mirevex.galrilix2.R;

public class OtherProductModel_ extends OtherProductModel implements GeneratedModel<OtherProductModel.OtherProductHolder> {
  /**
   * These four callbacks are compared only by presence in equals and hashCode, so replacing one
   * non-null callback with another does not make two models unequal.
   */
  public OnModelBoundListener<OtherProductModel_, OtherProductModel.OtherProductHolder> boundListener;
  public OnModelUnboundListener<OtherProductModel_, OtherProductModel.OtherProductHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<OtherProductModel_, OtherProductModel.OtherProductHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<OtherProductModel_, OtherProductModel.OtherProductHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model for Epoxy's debug validation once it is in the controller, so later
    // setter calls can be reported.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OtherProductModel_)) return false;
    if (!super.equals(o)) return false;
    OtherProductModel_ that = (OtherProductModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // product and listener use full equals. A newly built model therefore matches the old one only
    // if its bean equals the old bean and its listener is the same instance or an equal one, as
    // with the controller's single shared listener.
    if (product != null ? !product.equals(that.product) : that.product != null) {
      return false;
    }
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePostBind(final OtherProductModel.OtherProductHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Checked after the bound callback runs, so a callback that calls a setter during bind is also
    // reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Callback fields add 1 or 0 to match the presence-only test in equals; for example, with only
    // boundListener set these four steps add 1, 0, 0, 0.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (product != null ? product.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  public OtherProductModel_ setListener(OnOtherProductClickListener listener) {
    // onMutation runs before the assignment so Epoxy can flag a change to a model that was already
    // added to a controller.
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OtherProductModel.OtherProductHolder object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OtherProductModel.OtherProductHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public OtherProductModel_ setProduct(OtherProducts.OtherProductsBean product) {
    onMutation();
    this.product = product;
    return this;
  }

  @Override
  public String toString() {
    return "OtherProductModel_{"  + "product=" + product + ", listener=" + listener +  "}" + super.toString();
  }

  @Override
  public OtherProductModel_ reset() {
    // Leaves product and listener null, so a reset model must be given both again before it is
    // bound.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    product = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(OtherProductModel.OtherProductHolder object) {
    // Base unbind runs first and the callback after, mirroring bind, where the bound callback runs
    // after the base bind.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public OtherProductModel.OtherProductHolder createNewHolder(ViewParent parent) {
    return new OtherProductModel.OtherProductHolder();
  }

  @Override
  public int getDefaultLayout() {
    // Row layout used unless layout() sets another; it must hold every view the holder binding
    // looks up.
    return R.layout.adapter_bottom_sheet_product_item;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final OtherProductModel.OtherProductHolder object, final int position) {
    // Fails if a setter ran between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OtherProductModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public OtherProductModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OtherProductModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OtherProductModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OtherProductModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OtherProductModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public OtherProductModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OtherProductModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OtherProductModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OtherProductModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OtherProductModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
