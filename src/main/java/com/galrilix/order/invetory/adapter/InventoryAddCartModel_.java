package com.galrilix.order.invetory.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirevex.galrilix2.R;

/**
 * Model for the add-to-cart row. Each setter calls onMutation before changing state, so a change
 * after the model is added to a controller can be caught.
 */
public class InventoryAddCartModel_ extends InventoryAddCartModel
    implements GeneratedModel<InventoryAddCartModel.InventoryAddCartViewHolder> {
  public OnModelBoundListener<InventoryAddCartModel_, InventoryAddCartModel.InventoryAddCartViewHolder> boundListener;

  public OnModelUnboundListener<InventoryAddCartModel_, InventoryAddCartModel.InventoryAddCartViewHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<InventoryAddCartModel_, InventoryAddCartModel.InventoryAddCartViewHolder> visibilityStateListener;

  public OnModelVisibilityChangedListener<InventoryAddCartModel_, InventoryAddCartModel.InventoryAddCartViewHolder> visibilityListener;

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final InventoryAddCartModel.InventoryAddCartViewHolder object, final int position) {
    // Fails if the model changed after being added but before being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePostBind(InventoryAddCartModel.InventoryAddCartViewHolder holder, int position) {
    // The bound listener runs before the check below, so a listener that mutates the model makes
    // that check throw.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(InventoryAddCartModel.InventoryAddCartViewHolder holder) {
    // The parent's unbind runs first; the unbound listener sees the holder after it.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public InventoryAddCartModel_ withAddCartBtnEnabled(boolean addCartBtnEnabled) {
    onMutation();
    // This flag is written straight to the field, but onMutation above still guards it.
    this.addCartBtnEnabled = addCartBtnEnabled;
    return this;
  }

  public InventoryAddCartModel_ quality(int quality) {
    onMutation();
    super.setQuality(quality);
    return this;
  }

  public InventoryAddCartModel_ withListener(InventoryViewController.InventoryViewListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  public InventoryAddCartModel_ maxQuality(int maxQuality) {
    onMutation();
    super.setMaxQuality(maxQuality);
    return this;
  }

  /**
   * Unlike the other setters, this one does not call onMutation itself before delegating.
   */
  public InventoryAddCartModel_ withShown(boolean shouldShow) {
    super.show(shouldShow);
    return this;
  }

  @Override
  public EpoxyModel<InventoryAddCartModel.InventoryAddCartViewHolder> show(boolean show) {
    // The override routes through withShown, so callers get this same instance back.
    withShown(show);
    return this;
  }

  public InventoryAddCartModel_ withId(long id) {
    // Calls super.id, not id(), which avoids looping back through the override at 402.
    super.id(id);
    return this;
  }

  /**
   * The four listener fields count only as present or absent, so two models with different bound
   * listeners still compare equal. The contract listener is compared with equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof InventoryAddCartModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    InventoryAddCartModel_ that = (InventoryAddCartModel_) o;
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
    if (getQuality()
        != that.getQuality()) {
      return false;
    }
    if (getMaxQuality()
        != that.getMaxQuality()) {
      return false;
    }
    if (addCartBtnEnabled
        != that.addCartBtnEnabled) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void addTo(EpoxyController controller) {
    // The parent's addTo runs first, then the debug check is registered.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + getQuality();
    result = 31 * result + getMaxQuality();
    result = 31 * result + (addCartBtnEnabled ? 1 : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InventoryAddCartModel_{" +
        "quality=" + getQuality() +
        ", maxQuality=" + getMaxQuality() +
        ", isAddCartBtnEnabled=" + addCartBtnEnabled +
        ", onListener=" + getListener() +
        "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_order_inventory_add_shopping_cart;
  }

  @Override
  public InventoryAddCartModel.InventoryAddCartViewHolder createNewHolder(ViewParent parent) {
    return new InventoryAddCartModel.InventoryAddCartViewHolder();
  }

  @Override
  public EpoxyModel<InventoryAddCartModel.InventoryAddCartViewHolder> id(long id) {
    withId(id);
    return this;
  }

  @Override
  public InventoryAddCartModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public InventoryAddCartModel_ addCartTitle(int addCartTitle) {
    onMutation();
    super.setAddCartTitle(addCartTitle);
    return this;
  }

  public InventoryAddCartModel_ isAddCartBtnEnabled(boolean isAddCartBtnEnabled) {
    onMutation();
    super.setAddCartBtnEnabled(isAddCartBtnEnabled);
    return this;
  }

  public InventoryAddCartModel_ addCartListener(AddCartListener addCartListener) {
    onMutation();
    super.setAddCartListener(addCartListener);
    return this;
  }

  public InventoryAddCartModel_ remarkListener(TogoSpecRemarkListener remarkListener) {
    onMutation();
    super.setRemarkListener(remarkListener);
    return this;
  }

  public InventoryAddCartModel_ remarkContent(String remarkContent) {
    onMutation();
    super.setRemarkContent(remarkContent);
    return this;
  }

  public InventoryAddCartModel_ isClearTextRemark(boolean isClearTextRemark) {
    onMutation();
    super.setClearTextRemark(isClearTextRemark);
    return this;
  }
}
