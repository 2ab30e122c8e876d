/*
 * Wraps InventoryTipModel for Epoxy with chained setters for the title, the title flag and the
 * content, each preceded by onMutation so Epoxy can flag edits made after the model is added to a
 * controller. equals and hashCode are built from those three values plus which listeners are set.
 * The bind hooks check that the hash has not moved since the model was added. Rows use the
 * adapter_order_inventory_tip layout.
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

public class InventoryTipModel_ extends InventoryTipModel
    implements GeneratedModel<ViewBindingHolder> {
  /**
   * These callbacks count toward equality only by being set or not, so swapping one set listener
   * for another leaves equals true.
   */
  public OnModelBoundListener<InventoryTipModel_, ViewBindingHolder> boundListener;

  public OnModelUnboundListener<InventoryTipModel_, ViewBindingHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<InventoryTipModel_, ViewBindingHolder> visibilityStateListener;

  public OnModelVisibilityChangedListener<InventoryTipModel_, ViewBindingHolder> visibilityListener;

  @Override
  public void handlePreBind(final EpoxyViewHolder epoxyHolder,
      final ViewBindingHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handlePostBind(ViewBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so state changed inside that listener is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(ViewBindingHolder holder) {
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  public InventoryTipModel_ title(String title) {
    onMutation();
    super.setTitle(title);
    return this;
  }

  /**
   * Writes the parent's isHasTitle field directly. It is compared with == in equals and adds 1 or
   * 0 in hashCode.
   */
  public InventoryTipModel_ isHasTitle(boolean isHasTitle) {
    onMutation();
    super.isHasTitle = isHasTitle;
    return this;
  }

  public InventoryTipModel_ withShown(boolean shouldShow) {
    // Goes straight to Epoxy's show, which makes its own mutation check, so there is no onMutation
    // call here.
    super.show(shouldShow);
    return this;
  }

  @Override
  public EpoxyModel<ViewBindingHolder> show(boolean show) {
    withShown(show);
    return this;
  }

  public InventoryTipModel_ withId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof InventoryTipModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    InventoryTipModel_ that = (InventoryTipModel_) o;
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
    if (isHasTitle
        != that.isHasTitle) {
      return false;
    }
    // Title and content are compared with equals, and two null values count as equal.
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (getContent() != null ? !getContent().equals(that.getContent()) : that.getContent() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After super.addTo puts the model in the controller, addWithDebugValidation keeps its hash
    // for the later pre-bind and post-bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // When isHasTitle is true, this step turns the running value r into 31*r + 1; when false, it
    // gives 31*r.
    result = 31 * result + (isHasTitle ? 1 : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the three model values, then the parent's own description.
    return "InventoryTipModel_{" +
        "isHasTitle=" + isHasTitle +
        ", title=" + getTitle() +
        ", content=" + getContent() +
        "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_order_inventory_tip;
  }

  @Override
  public ViewBindingHolder createNewHolder(ViewParent parent) {
    return super.createNewHolder(parent);
  }

  @Override
  public EpoxyModel<ViewBindingHolder> id(long id) {
    // Delegates to withId, so both id setters end at super.id and return this model.
    withId(id);
    return this;
  }

  @Override
  public InventoryTipModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Like title, content goes through onMutation and the parent setter, and it is used in equals,
   * hashCode and toString.
   */
  public InventoryTipModel_ content(String content) {
    onMutation();
    super.setContent(content);
    return this;
  }
}
