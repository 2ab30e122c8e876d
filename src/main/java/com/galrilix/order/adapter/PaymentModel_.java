/*
 * Wraps PaymentModel as an Epoxy model: chainable setters for the payment type, the selected flag
 * and the payment-select listener, plus four optional lifecycle listeners for bind, unbind,
 * visibility state and visibility. Each payment setter calls onMutation before writing to the base
 * model. handlePreBind and handlePostBind then check that the model's state did not change between
 * being added to a controller and being bound, or during the bind itself. equals and hashCode feed
 * Epoxy's diffing: payment fields are compared by value, lifecycle listeners only by whether they
 * are set.
 */
package com.galrilix.order.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class PaymentModel_ extends PaymentModel
    implements GeneratedModel<PaymentModel.Holder> {
  /**
   * Invoked by handlePostBind after each bind with this model, the holder and the adapter
   * position; null means no callback.
   */
  public OnModelBoundListener<PaymentModel_, PaymentModel.Holder> onBoundListener;

  public OnModelUnboundListener<PaymentModel_, PaymentModel.Holder> onUnboundListener;

  public OnModelVisibilityStateChangedListener<PaymentModel_, PaymentModel.Holder> onVisibilityStateChangedListener;

  public OnModelVisibilityChangedListener<PaymentModel_, PaymentModel.Holder> onVisibilityChangedListener;

  /**
   * onMutation runs before the write so that a change made after addTo is reported by Epoxy
   * instead of silently altering a row that is already laid out.
   */
  public PaymentModel_ paymentType(String paymentString) {
    onMutation();
    super.setPaymentType(paymentString);
    return this;
  }

  @Override
  public PaymentModel_ reset() {
    // Restores the same defaults a fresh model has: no listeners, not selected, an empty payment
    // type, no select listener; the base reset runs last.
    onBoundListener = null;
    onUnboundListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    super.setSelected(false);
    super.setPaymentType("");
    super.setListener(null);
    super.reset();
    return this;
  }

  public PaymentModel_ selected(boolean select) {
    onMutation();
    super.setSelected(select);
    return this;
  }

  @Override
  public void unbind(PaymentModel.Holder object) {
    // The base model unbinds before the unbound listener is told, so the listener sees the holder
    // after the base cleanup.
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers this model for the later validateStateHasNotChangedSinceAdded checks in
    // handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaymentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentModel_ that = (PaymentModel_) o;
    // Lifecycle listeners count only by presence, so two models holding different bound-listener
    // instances still compare equal and are not rebound for that reason.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    // Null-safe value comparison: two null types are equal, while null and "" differ.
    if (getPaymentType() != null ? !getPaymentType().equals(that.getPaymentType()) : that.getPaymentType() != null) {
      return false;
    }
    if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals so equal models hash alike; each step multiplies the running result by 31 and
    // adds the field's term, e.g. from 0, selected true then a null type gives (0*31+1)*31+0 = 31.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getPaymentType() != null ? getPaymentType().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(PaymentModel.Holder object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    // Validation runs after the bound listener, so a listener that mutates this model during bind
    // is caught as well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "PaymentModel_{" +
        "select=" + getSelected() +
        ", paymentString=" + getPaymentType() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }

  public PaymentModel_ listener(OnPaymentSelectListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public PaymentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PaymentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaymentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleWidth, int visibleHeight, PaymentModel.Holder object) {
    if (onVisibilityChangedListener != null) {
      // The listener is notified before the base model handles the same visibility event.
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PaymentModel.Holder object) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PaymentModel.Holder createNewHolder(ViewParent parent) {
    // The holder is created empty without using parent; Epoxy attaches the inflated view to it
    // afterwards.
    return new PaymentModel.Holder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, PaymentModel.Holder object,
      int position) {
    // Compares current state with the state recorded at addTo, catching setters called between
    // adding and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PaymentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PaymentModel_ id(long id) {
    // Each id and layout override forwards to the base and returns this as PaymentModel_, so a
    // chain keeps access to the payment setters.
    super.id(id);
    return this;
  }

  @Override
  public PaymentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaymentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PaymentModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PaymentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaymentModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
