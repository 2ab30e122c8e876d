/*
 * Concrete brand tile model. It supplies the holder and the coffee_shop_item layout, offers
 * chainable setters for the entry and listener, and forwards Epoxy's bind and unbind callbacks to
 * optional listeners. Each setter calls onMutation, so Epoxy can reject changes made after the
 * model was added. handlePreBind and handlePostBind check that the state has not changed since the
 * model was added, and that check depends on hashCode. equals and hashCode cover the entry, the
 * click listener and whether each optional listener is set, which is what Epoxy compares when
 * diffing.
 */
package com.galrilix.coffee.adapter;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.CoffeeShopList;
import com.mirevex.galrilix2.R;

public class CoffeeBrandModel_ extends CoffeeBrandModel
    implements GeneratedModel<CoffeeBrandModel.CoffeeBrandHolder> {
  /**
   * equals and hashCode look only at whether each of these four is null, so swapping one non-null
   * listener for another does not make two models differ.
   */
  public OnModelBoundListener<CoffeeBrandModel_, CoffeeBrandModel.CoffeeBrandHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<CoffeeBrandModel_, CoffeeBrandModel.CoffeeBrandHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<CoffeeBrandModel_, CoffeeBrandModel.CoffeeBrandHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<CoffeeBrandModel_, CoffeeBrandModel.CoffeeBrandHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CoffeeBrandModel_() {
  }

  @Override
  public EpoxyModel<CoffeeBrandModel.CoffeeBrandHolder> show(boolean show) {
    // show delegates to setShown, which calls super.show, so both entry points change the same
    // state without looping.
    setShown(show);
    return this;
  }

  @Override
  public CoffeeBrandModel.CoffeeBrandHolder createNewHolder(ViewParent parent) {
    // Builds a fresh holder on each call, and the model keeps no reference to it.
    return new CoffeeBrandModel.CoffeeBrandHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.coffee_shop_item;
  }

  @Override
  public void handlePostBind(CoffeeBrandModel.CoffeeBrandHolder object, int position) {
    // The bound listener runs before the check, so any change that listener makes to this model is
    // caught by the validation below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CoffeeBrandModel.CoffeeBrandHolder object, int position) {
    // Runs before bind and catches a setter call made after addTo but before the view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(CoffeeBrandModel.CoffeeBrandHolder object) {
    // The base unbind finishes before the unbound listener is told.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CoffeeBrandModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Both setters call onMutation() before writing their field; keep that order in any setter added later.
   */
  public CoffeeBrandModel_ listBean(CoffeeShopList.ListBean listBean) {
    onMutation();
    this.listBean = listBean;
    return this;
  }

  public CoffeeBrandModel_ clickListener(OnCoffeeBrandClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public CoffeeBrandModel_ setShown(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Example: two models with the same entry and listener are unequal when only one has an
    // unbound listener set. They are equal when both have different non-null bound listeners.
    if (this == o) return true;
    if (!(o instanceof CoffeeBrandModel_)) return false;
    // The base comparison runs first, so the checks below can only narrow the result.
    if (!super.equals(o)) return false;

    CoffeeBrandModel_ that = (CoffeeBrandModel_) o;

    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // A null entry equals only another null entry. Otherwise the entry's own equals decides.
    if (listBean != null ? !listBean.equals(that.listBean) : that.listBean != null) return false;
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) return false;

    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Adds the model first, then registers it for Epoxy's debug checks, which the later validate
    // calls rely on.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals in a multiply-by-31 chain, with each listener adding 1 if set
    // and 0 if not. Example: with a super hash h and everything else null or unset, the result is
    // h·31^6, wrapping on overflow.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (listBean != null ? listBean.hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners print through their own toString, and the base model's text is appended after the
    // closing brace.
    return "CoffeeBrandModel_{" +
        "listBean=" + listBean +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }
}
