/*
 * Describes one ticket-count row of a list built with the Epoxy library, shown with the
 * adapter_verify_detail_ticket_count layout and held by a new VerifyTicketViewModel. A controller
 * sets an id and the count through the chained setters, then calls addTo. When the row is bound,
 * handlePreBind checks the model before the superclass binds it. handlePostBind then tells the
 * bound listener and checks again. equals and hashCode compare the count and whether each listener
 * is set, so Epoxy's diffing rebinds the row when the count changes.
 */
package com.galrilix.my.arpu.adapter;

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

public class VerifyTicketCountModel_ extends VerifyTicketCountModel
    implements GeneratedModel<VerifyTicketCountModel.VerifyTicketViewModel> {
  /**
   * Only whether each listener is set takes part in equals and hashCode, so swapping one listener
   * for another does not make the model differ for diffing.
   */
  public OnModelBoundListener<VerifyTicketCountModel_, VerifyTicketCountModel.VerifyTicketViewModel> boundListener;
  public OnModelUnboundListener<VerifyTicketCountModel_, VerifyTicketCountModel.VerifyTicketViewModel> unboundListener;
  public OnModelVisibilityStateChangedListener<VerifyTicketCountModel_, VerifyTicketCountModel.VerifyTicketViewModel> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<VerifyTicketCountModel_, VerifyTicketCountModel.VerifyTicketViewModel> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass hook runs first; the model is then added through addWithDebugValidation, and
    // the validateStateHasNotChangedSinceAdded checks below compare against the model's state at
    // this add.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(VerifyTicketCountModel.VerifyTicketViewModel object, int position) {
    // The listener runs before the check, so a listener that changes the model during binding is
    // caught by the next line with the "during the bind call" message.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof VerifyTicketCountModel_)) {
      return false;
    }
    // The base-model comparison runs first, and a mismatch there ends the comparison before the
    // listener and count checks.
    if (!super.equals(o)) {
      return false;
    }
    VerifyTicketCountModel_ that = (VerifyTicketCountModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // The count is compared by value; counts 3 and 4 make two otherwise equal models unequal, so
    // the row is rebound.
    if (getTicketCount() != that.getTicketCount()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, which matches equals checking only presence. With base hash h,
    // only boundListener set and count 2, the result is (((31h+1)*31*31*31)+2) in wrapping int
    // arithmetic.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + getTicketCount();
    return result;
  }

  public VerifyTicketCountModel_ ticketCount(int ticketCount) {
    // onMutation runs before the write, so Epoxy can reject a count change made after the model
    // was added to a controller, instead of the change silently altering a staged model.
    onMutation();
    super.setTicketCount(ticketCount);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VerifyTicketCountModel.VerifyTicketViewModel object) {
    if (visibilityChangedListener != null) {
      // The external listener sees the visibility change before the superclass handler does.
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      VerifyTicketCountModel.VerifyTicketViewModel object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public VerifyTicketCountModel_ reset() {
    // Returns the model to defaults (no listeners, count 0) before the base reset. It does not go
    // through onMutation as ticketCount does.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.setTicketCount(0);
    super.reset();
    return this;
  }

  @Override
  public void unbind(VerifyTicketCountModel.VerifyTicketViewModel object) {
    // The superclass unbinds first and the listener is told afterwards, the reverse of binding,
    // where the listener follows the base bind.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public String toString() {
    return "VerifyTicketCountModel_{"
        + "mCountMsg=" + getTicketCount()
        + "}"
        + super.toString();
  }

  @Override
  public VerifyTicketCountModel.VerifyTicketViewModel createNewHolder(ViewParent parent) {
    // A fresh holder is made on each call; the parent is not used.
    return new VerifyTicketCountModel.VerifyTicketViewModel();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      VerifyTicketCountModel.VerifyTicketViewModel object, int position) {
    // Runs before binding, so a change made after addTo but before display is reported with its
    // own message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * This and the following overrides only call the superclass and return this, keeping chained
   * calls such as id(...).ticketCount(...) typed as this class.
   */
  @Override
  public VerifyTicketCountModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VerifyTicketCountModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VerifyTicketCountModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_verify_detail_ticket_count;
  }

  @Override
  public VerifyTicketCountModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VerifyTicketCountModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public VerifyTicketCountModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VerifyTicketCountModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VerifyTicketCountModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VerifyTicketCountModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VerifyTicketCountModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VerifyTicketCountModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
