/*
 * Adds Epoxy handling to InventoryAddCartModel: chained setters for quantity, maximum, button
 * state, title, remark and listeners, each preceded by onMutation, plus equals and hashCode built
 * from those values. Epoxy compares models by these values when diffing. The bind hooks re-check
 * the hash recorded when the model was added to a controller, so a change made after addTo is
 * reported. Rows use the adapter_order_inventory_add_shopping_cart layout.
 */
package com.galrilix.order.invetory.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.mirevex.galrilix2.R;

public class InventoryAddCartModel_ extends InventoryAddCartModel
    implements GeneratedModel<ViewBindingHolder> {
  /**
   * Optional lifecycle callbacks. equals and hashCode look only at whether each one is set, not at
   * which instance it is.
   */
  public OnModelBoundListener<InventoryAddCartModel_, ViewBindingHolder> boundListener;

  public OnModelUnboundListener<InventoryAddCartModel_, ViewBindingHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<InventoryAddCartModel_, ViewBindingHolder> visibilityStateListener;

  public OnModelVisibilityChangedListener<InventoryAddCartModel_, ViewBindingHolder> visibilityListener;

  /**
   * Local copies of the values passed to addCartTitle, remarkListener and remarkContent, kept here
   * so equals and hashCode can read them without going through the parent class.
   */
  private int addCartTitleValue;

  private TogoSpecRemarkListener remarkListenerValue;

  private String remarkContentValue;

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final ViewBindingHolder object, final int position) {
    // Runs before the holder is bound and compares the model's current hash with the one recorded
    // in addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Checked again after the bound listener runs, so a listener that edits the model during
    // binding is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    // The parent's unbind runs first, then the optional unbound listener.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Writes the same field as isAddCartBtnEnabled(boolean), so the two setters are interchangeable.
   */
  public InventoryAddCartModel_ withAddCartBtnEnabled(boolean addCartBtnEnabled) {
    onMutation();
    this.isAddCartBtnEnabled = addCartBtnEnabled;
    return this;
  }

  public InventoryAddCartModel_ quality(int quality) {
    onMutation();
    super.setQuality(quality);
    return this;
  }

  public InventoryAddCartModel_ withListener(AddCartListener listener) {
    onMutation();
    super.setAddCartListener(listener);
    return this;
  }

  public InventoryAddCartModel_ maxQuality(int maxQuality) {
    onMutation();
    super.setMaxQuality(maxQuality);
    return this;
  }

  /**
   * There is no onMutation call here because Epoxy's own show setter makes its own mutation check.
   */
  public InventoryAddCartModel_ withShown(boolean shouldShow) {
    super.show(shouldShow);
    return this;
  }

  /**
   * Routes the base-class show through withShown, so both names end at super.show. id(long) below
   * follows the same pattern with withId.
   */
  @Override
  public EpoxyModel<ViewBindingHolder> show(boolean show) {
    withShown(show);
    return this;
  }

  public InventoryAddCartModel_ withId(long id) {
    super.id(id);
    return this;
  }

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
    if (isAddCartBtnEnabled
        != that.isAddCartBtnEnabled) {
      return false;
    }
    // The add-cart listener, remark listener and remark content are compared with equals, and two
    // nulls count as equal.
    if (getAddCartListener() != null ? !getAddCartListener().equals(that.getAddCartListener()) : that.getAddCartListener() != null) {
      return false;
    }
    if (addCartTitleValue != that.addCartTitleValue) {
      return false;
    }
    if (remarkListenerValue != null ? !remarkListenerValue.equals(that.remarkListenerValue) : that.remarkListenerValue != null) {
      return false;
    }
    if (remarkContentValue != null ? !remarkContentValue.equals(that.remarkContentValue) : that.remarkContentValue != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo adds the model to the controller. addWithDebugValidation then records its
    // current hash, which the bind-time checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies the running value by 31 and adds the next field. With every listener
    // unset, the four listener steps just multiply by 31 four times. A quality of 2 then adds 2
    // after one more multiplication.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + getQuality();
    result = 31 * result + getMaxQuality();
    result = 31 * result + (isAddCartBtnEnabled ? 1 : 0);
    result = 31 * result + (getAddCartListener() != null ? getAddCartListener().hashCode() : 0);
    result = 31 * result + addCartTitleValue;
    result = 31 * result + (remarkListenerValue != null ? remarkListenerValue.hashCode() : 0);
    result = 31 * result + (remarkContentValue != null ? remarkContentValue.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only quantity, maximum, button state and the add-cart listener, followed by the
    // parent's own text.
    return "InventoryAddCartModel_{" +
        "quality=" + getQuality() +
        ", maxQuality=" + getMaxQuality() +
        ", isAddCartBtnEnabled=" + isAddCartBtnEnabled +
        ", onListener=" + getAddCartListener() +
        "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_order_inventory_add_shopping_cart;
  }

  @Override
  public ViewBindingHolder createNewHolder(ViewParent parent) {
    return super.createNewHolder(parent);
  }

  @Override
  public EpoxyModel<ViewBindingHolder> id(long id) {
    withId(id);
    return this;
  }

  @Override
  public InventoryAddCartModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Passes the value to the parent setter and also keeps it in addCartTitleValue for comparison.
   */
  public InventoryAddCartModel_ addCartTitle(int addCartTitle) {
    onMutation();
    super.setAddCartTitle(addCartTitle);
    this.addCartTitleValue = addCartTitle;
    return this;
  }

  public InventoryAddCartModel_ isAddCartBtnEnabled(boolean isAddCartBtnEnabled) {
    onMutation();
    super.isAddCartBtnEnabled = isAddCartBtnEnabled;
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
    this.remarkListenerValue = remarkListener;
    return this;
  }

  public InventoryAddCartModel_ remarkContent(String remarkContent) {
    onMutation();
    super.setRemarkContent(remarkContent);
    this.remarkContentValue = remarkContent;
    return this;
  }

  /**
   * Sets the parent's isClearTextRemark flag directly. This flag takes no part in equals or
   * hashCode.
   */
  public InventoryAddCartModel_ isClearTextRemark(boolean isClearTextRemark) {
    onMutation();
    super.isClearTextRemark = isClearTextRemark;
    return this;
  }
}
