/*
 * Describes one ticket row of an Epoxy list, showing a VerifyDetailBean.VerifyDetailItemBean in
 * the adapter_verify_detail_ticket layout with a new VerifyTicketViewModel as holder. The
 * controller sets an id and the ticket with the chained setters and calls addTo. Binding runs
 * handlePreBind, the superclass bind, then handlePostBind, which tells the listener and checks
 * that nothing changed. Unbinding notifies its listener after the superclass. equals and hashCode
 * use the ticket's own equals and hashCode plus listener presence, so diffing sees a new ticket
 * object as unchanged when that object's equals says so.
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
import com.galrilix.model.VerifyDetailBean;
import com.mirevex.galrilix2.R;

public class VerifyTicketModel_ extends VerifyTicketModel
    implements GeneratedModel<VerifyTicketModel.VerifyTicketViewModel> {
  /**
   * Listeners are public fields. equals and hashCode count only whether each one is set, not which
   * instance it is.
   */
  public OnModelBoundListener<VerifyTicketModel_, VerifyTicketModel.VerifyTicketViewModel> boundListener;
  public OnModelUnboundListener<VerifyTicketModel_, VerifyTicketModel.VerifyTicketViewModel> unboundListener;
  public OnModelVisibilityStateChangedListener<VerifyTicketModel_, VerifyTicketModel.VerifyTicketViewModel> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<VerifyTicketModel_, VerifyTicketModel.VerifyTicketViewModel> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added through addWithDebugValidation after the superclass hook. Later state
    // checks compare against the model as it was when added here.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(VerifyTicketModel.VerifyTicketViewModel object, int position) {
    // Notifying the listener before validating means a listener that edits the model while binding
    // triggers the "during the bind call" error.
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
    if (!(o instanceof VerifyTicketModel_)) {
      return false;
    }
    // The base-model comparison runs first; if it fails, the listeners and ticket are not
    // examined.
    if (!super.equals(o)) {
      return false;
    }
    VerifyTicketModel_ that = (VerifyTicketModel_) o;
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
    // The check is null-safe: two null tickets are equal, and null against a non-null ticket is
    // unequal. Otherwise the ticket's equals decides.
    if (getTicket() != null ? !getTicket().equals(that.getTicket()) : that.getTicket() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener presence contributes 1 or 0 to match equals. A null ticket contributes 0, so a
    // model with no ticket and no listeners hashes to base h times 31^5.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
    return result;
  }

  public VerifyTicketModel_ ticket(VerifyDetailBean.VerifyDetailItemBean ticket) {
    // onMutation precedes the write so Epoxy can reject setting a ticket after the model is staged
    // in a controller.
    onMutation();
    super.setTicket(ticket);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VerifyTicketModel.VerifyTicketViewModel object) {
    if (visibilityChangedListener != null) {
      // The listener is called ahead of the superclass visibility handler.
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      VerifyTicketModel.VerifyTicketViewModel object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public VerifyTicketModel_ reset() {
    // Clears listeners and the ticket to null before the base reset, without passing through
    // onMutation.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.setTicket(null);
    super.reset();
    return this;
  }

  @Override
  public void unbind(VerifyTicketModel.VerifyTicketViewModel object) {
    // The superclass unbind runs before the unbound listener, so the listener sees an already
    // unbound holder.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public String toString() {
    return "VerifyTicketModel_{"
        + "mVerifyDetail=" + getTicket()
        + "}"
        + super.toString();
  }

  @Override
  public VerifyTicketModel.VerifyTicketViewModel createNewHolder(ViewParent parent) {
    // Each call builds a new holder and ignores the parent view.
    return new VerifyTicketModel.VerifyTicketViewModel();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      VerifyTicketModel.VerifyTicketViewModel object, int position) {
    // Catches changes made after addTo but before the row is bound, with a message separate from
    // the post-bind check.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The overrides from here on only delegate to the superclass and return this, so fluent chains
   * such as id(...).ticket(...) keep this type.
   */
  @Override
  public VerifyTicketModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VerifyTicketModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VerifyTicketModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_verify_detail_ticket;
  }

  @Override
  public VerifyTicketModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VerifyTicketModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public VerifyTicketModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VerifyTicketModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VerifyTicketModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VerifyTicketModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VerifyTicketModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VerifyTicketModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
