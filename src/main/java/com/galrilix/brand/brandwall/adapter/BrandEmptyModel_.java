/*
 * Describes an Epoxy list row for the brand wall's empty state, inflated from adapter_brand_empty
 * with a BrandEmptyHolder. Binding is checked twice against the state recorded when the model was
 * added: once before binding, and again after the optional bound listener runs. equals and
 * hashCode combine the base model state, the empty text and whether each of the four listener
 * fields is set, and Epoxy compares models between builds with these.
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
import com.mirevex.galrilix2.R;

public class BrandEmptyModel_ extends BrandEmptyModel
    implements GeneratedModel<BrandEmptyModel.BrandEmptyHolder> {
  /**
   * These listeners are public and assigned directly. Only onBoundListener and onUnboundListener
   * are called in this class, while all four count in equals and hashCode by presence alone.
   */
  public OnModelBoundListener<BrandEmptyModel_, BrandEmptyModel.BrandEmptyHolder> onBoundListener;
  public OnModelUnboundListener<BrandEmptyModel_, BrandEmptyModel.BrandEmptyHolder> onUnboundListener;
  public OnModelVisibilityStateChangedListener<BrandEmptyModel_, BrandEmptyModel.BrandEmptyHolder> onVisibilityStateListener;
  public OnModelVisibilityChangedListener<BrandEmptyModel_, BrandEmptyModel.BrandEmptyHolder> onVisibilityListener;

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_brand_empty;
  }

  /**
   * Passes the negated flag to withHidden, which negates it again before the base show.
   */
  @Override
  public EpoxyModel show(boolean show) {
    withHidden(!show);
    return this;
  }

  @Override
  public BrandEmptyHolder createNewHolder(android.view.ViewParent parent) {
    return new BrandEmptyHolder();
  }

  @Override
  public void handlePostBind(BrandEmptyHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, BrandEmptyHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Calls super.id rather than id, so the id override below can delegate here without looping back
   * into itself.
   */
  public BrandEmptyModel_ withId(long id) {
    super.id(id);
    return this;
  }

  /**
   * Inverts once: withHidden(true) calls super.show(false). Through show(false) the flag is
   * inverted twice and still reaches the base as false.
   */
  public BrandEmptyModel_ withHidden(boolean hidden) {
    super.show(!hidden);
    return this;
  }

  @Override
  public void unbind(BrandEmptyHolder holder) {
    super.unbind(holder);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BrandEmptyModel_)) return false;
    if (!super.equals(o)) return false;
    BrandEmptyModel_ that = (BrandEmptyModel_) o;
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
    // Null-safe: two null texts are equal, and a null text never equals a non-null one.
    if (getEmptyText() != null ? !getEmptyText().equals(that.getEmptyText()) : that.getEmptyText() != null) {
      return false;
    }
    return true;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when null, which matches equals comparing only whether
    // the listeners are set.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityListener != null ? 1 : 0);
    result = 31 * result + (getEmptyText() != null ? getEmptyText().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text is labelled message here although it comes from getEmptyText.
    return "BrandEmptyModel_{"
        + "message=" + getEmptyText()
        + "}"
        + super.toString();
  }

  @Override
  public EpoxyModel id(long id) {
    withId(id);
    return this;
  }
}
