/*
 * Extends NewPurchaseAlertsModel as an Epoxy model for the purchase-alerts row, adding chainable
 * setters, optional bind, unbind and visibility listeners, and equals and hashCode. The setters
 * call onMutation before changing state, and the pre-bind and post-bind hooks check that nothing
 * changed since the model was added to a controller. Equality compares the alert list and callback
 * by value but the listeners only by whether they are set. As a result, Epoxy's diffing does not
 * treat a new listener instance as a change. reset returns every field to an empty value.
 */
package com.galrilix.popular.adapter.trendinglist;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.TrendingList;
import com.galrilix.popular.adapter.PopularCallBack;
import com.galrilix.popular.adapter.trendinglist.NewPurchaseAlertsModel.NewPurchaseAlertsHolder;
import com.mirevex.galrilix2.R;

import java.util.List;

public class NewPurchaseAlertsModel_ extends NewPurchaseAlertsModel
    implements GeneratedModel<NewPurchaseAlertsHolder> {
  /**
   * Called after each bind with this model, the holder and the adapter position. It runs before
   * the post-bind state check.
   */
  public OnModelBoundListener<NewPurchaseAlertsModel_, NewPurchaseAlertsHolder> boundListener;

  public OnModelUnboundListener<NewPurchaseAlertsModel_, NewPurchaseAlertsHolder> unboundListener;

  public OnModelVisibilityStateChangedListener<NewPurchaseAlertsModel_, NewPurchaseAlertsHolder> onModelVisibilityStateChangedListener;

  public OnModelVisibilityChangedListener<NewPurchaseAlertsModel_, NewPurchaseAlertsHolder> onModelVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo adds the model to the controller; addWithDebugValidation then records its state,
    // which the later validateStateHasNotChangedSinceAdded calls compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public NewPurchaseAlertsHolder createNewHolder(ViewParent parent) {
    // The parent is not used; the holder starts empty and is filled when Epoxy binds it to the
    // inflated view.
    return new NewPurchaseAlertsHolder();
  }

  @Override
  public int getDefaultLayout() {
    // Used unless layout(int) sets another resource.
    return R.layout.adapter_popular_message;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final NewPurchaseAlertsHolder object, final int position) {
    // Fails with this message if any setter ran between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final NewPurchaseAlertsHolder object, int position) {
    // The listener runs before the check, so a listener that changes the model during bind is also
    // caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void unbind(NewPurchaseAlertsHolder holder) {
    // The base unbind runs first, then the listener sees the holder.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public NewPurchaseAlertsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NewPurchaseAlertsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NewPurchaseAlertsModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NewPurchaseAlertsModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public NewPurchaseAlertsModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public NewPurchaseAlertsModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NewPurchaseAlertsModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public NewPurchaseAlertsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NewPurchaseAlertsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NewPurchaseAlertsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public NewPurchaseAlertsModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  /**
   * onMutation comes before the change so Epoxy can reject edits to a model already added. The
   * list goes through setAlerts rather than a field.
   */
  public NewPurchaseAlertsModel_ alPurchaseAlert(List<TrendingList.NewPurchaseAlertsBean> alPurchaseAlert) {
    onMutation();
    super.setAlerts(alPurchaseAlert);
    return this;
  }

  public NewPurchaseAlertsModel_ callBack(PopularCallBack callBack) {
    onMutation();
    // Unlike the alert list, the callback is written to the field directly.
    this.callBack = callBack;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(
      int visibilityState, NewPurchaseAlertsHolder object) {
    // The external listener is notified before the base class handles the same visibility event.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NewPurchaseAlertsHolder object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public NewPurchaseAlertsModel_ reset() {
    boundListener = null;
    unboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    // Passes a new empty list rather than null, so getAlerts after reset holds no alerts instead
    // of being missing.
    super.setAlerts(new java.util.ArrayList<>());
    this.callBack = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NewPurchaseAlertsModel_)) return false;
    if (!super.equals(o)) return false;
    NewPurchaseAlertsModel_ that = (NewPurchaseAlertsModel_) o;
    // Listeners are compared only by presence. Two models that both have a bound listener are
    // equal even if the listeners differ.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
    // The alert lists are compared with List.equals, element by element; two null lists count as
    // equal.
    if (getAlerts() != null ? !getAlerts().equals(that.getAlerts()) : that.getAlerts() != null) return false;
    if (callBack != null ? !callBack.equals(that.callBack) : that.callBack != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching the presence-only rule in equals. For example, a base
    // hash r with only a bound listener set gives 31 * r + 1 at this step.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getAlerts() != null ? getAlerts().hashCode() : 0);
    result = 31 * result + (callBack != null ? callBack.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the alerts and callback, then appends the base model's description.
    return "NewPurchaseAlertsModel_{" +
        "alPurchaseAlert=" + getAlerts() +
        ", callBack=" + callBack +
        "}" + super.toString();
  }
}
