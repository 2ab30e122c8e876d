/*
 * Epoxy model for one inventory row, drawn with the adapter_order_inventory_unit layout and built
 * with chained setters that return this type. Each setter calls onMutation before writing
 * isEnabled, content or listener. handlePreBind and handlePostBind check that the model has not
 * changed since it was added to a controller. equals and hashCode, which Epoxy uses to decide
 * whether a row must be rebound, compare those three fields plus only the presence of the four
 * optional hook listeners. reset returns everything to its defaults.
 */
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

public class InventoryRowItemModel_ extends InventoryRowItemModel   implements GeneratedModel<InventoryRowItemModel.InventoryUnitViewHolder>  {
  /**
   * Optional hooks, each null by default; equals checks only whether each one is set, so replacing
   * one hook with another does not make the model differ.
   */
  public OnModelBoundListener<InventoryRowItemModel_, InventoryRowItemModel.InventoryUnitViewHolder> boundListener;
  public OnModelUnboundListener<InventoryRowItemModel_, InventoryRowItemModel.InventoryUnitViewHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<InventoryRowItemModel_, InventoryRowItemModel.InventoryUnitViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<InventoryRowItemModel_, InventoryRowItemModel.InventoryUnitViewHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo registers the model, then addWithDebugValidation runs Epoxy's add-time checks,
    // which the later validateStateHasNotChangedSinceAdded calls rely on.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(final InventoryRowItemModel.InventoryUnitViewHolder object, final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Validation runs after the bound listener, so a listener that changes the model during bind
    // triggers this failure.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof InventoryRowItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    InventoryRowItemModel_ that = (InventoryRowItemModel_)o;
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
    if (isEnabled != that.isEnabled) {
      return false;
    }
    // Null-safe comparison: two null contents are equal, while null against a value is not.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }
    // listener is compared with equals, so a new listener object on each build counts as a change
    // unless its type defines equality.
    if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step is 31 * result plus the field's share, with the hooks and isEnabled adding 1 or 0;
    // it uses the same fields as equals, so equal models hash the same.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (isEnabled ? 1 : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (listener != null ? listener.hashCode() : 0);
    return result;
  }

  /**
   * Stores into isEnabled; toString reports it under the isSelectable name.
   */
  public InventoryRowItemModel_ setSelectable(boolean isSelectable) {
    onMutation();
    this.isEnabled = isSelectable;
    return this;
  }

  public InventoryRowItemModel_ setItemName(String itemName) {
    // onMutation comes before the write so Epoxy can check the change against a model that is
    // already added to a controller.
    onMutation();
    this.content = itemName;
    return this;
  }

  public InventoryRowItemModel_ setListener(
      RowItemListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, InventoryUnitViewHolder holder) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, InventoryUnitViewHolder holder) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public InventoryRowItemModel_ reset() {
    // Every field, including the four hooks, goes back to its default before super.reset clears
    // the base state, so a reused model carries nothing over.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    isEnabled = false;
    content = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public String toString() {
    return "InventoryRowItemModel_{"
        + "isSelectable=" + isEnabled
        + ", itemName=" + content
        + ", listener=" + listener
        + "}" + super.toString();
  }

  @Override
  public void unbind(InventoryUnitViewHolder holder) {
    // The base unbind runs first, so the unbound listener is called only after it.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public InventoryUnitViewHolder createNewHolder(ViewParent parent) {
    // parent is unused; each call returns a fresh holder.
    return new InventoryUnitViewHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final InventoryRowItemModel.InventoryUnitViewHolder object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public InventoryRowItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_order_inventory_unit;
  }

  /**
   * These overrides only narrow the return type to InventoryRowItemModel_, so chained calls keep
   * access to this class's setters.
   */
  @Override
  public InventoryRowItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InventoryRowItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public InventoryRowItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InventoryRowItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public InventoryRowItemModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public InventoryRowItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public InventoryRowItemModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public InventoryRowItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public InventoryRowItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public InventoryRowItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }
}
