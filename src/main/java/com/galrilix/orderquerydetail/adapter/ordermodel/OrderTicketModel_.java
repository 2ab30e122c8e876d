/*
 * Wraps one ticket row of an order for Epoxy: chained setters store a ticket bean, a ticket
 * listener and several int and boolean values in the parent model, and the bind, unbind and
 * visibility hooks pass events on to four optional Epoxy listeners. Every stored value takes part
 * in equals and hashCode, so a controller diff rebinds the row when any of them changes. Each
 * setter calls onMutation first, and the pre-bind and post-bind hooks check the state recorded at
 * addTo, so all values must be set before the model is added.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.ProductPurchaseInfo;
import com.mirevex.galrilix2.R;

public class OrderTicketModel_ extends OrderTicketModel
    implements GeneratedModel<OrderTicketModel.OrderTickerHolder> {
  /**
   * Optional Epoxy callbacks, null until assigned and cleared by reset; equals and hashCode look
   * only at whether each one is set.
   */
  public OnModelBoundListener<OrderTicketModel_, OrderTicketModel.OrderTickerHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<OrderTicketModel_, OrderTicketModel.OrderTickerHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<OrderTicketModel_, OrderTicketModel.OrderTickerHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<OrderTicketModel_, OrderTicketModel.OrderTickerHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Stores the flag through setHidden, so getHidden returns it and toString labels it isLastCell;
   * reset sets it back to false.
   */
  public OrderTicketModel_ setLastCell(boolean lastCell) {
    onMutation();
    super.setHidden(lastCell);
    return this;
  }

  /**
   * Like every setter here, onMutation runs before the write so a change after the model was added
   * can be flagged; the value is stored under another name, as are listPosition (position),
   * reservation (extra flag) and openGalrilixBooking (booking state).
   */
  public OrderTicketModel_ setProductKind(int productKind) {
    onMutation();
    super.setTicketType(productKind);
    return this;
  }

  public OrderTicketModel_ setListener3(OrderTicketModel.OnTicketListener listener) {
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OrderTicketModel.OrderTickerHolder object) {
    // The listener is told before the parent reacts, in both visibility hooks.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderTicketModel.OrderTickerHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public OrderTicketModel_ setListPosition(int listPosition) {
    onMutation();
    super.setPosition(listPosition);
    return this;
  }

  public OrderTicketModel_ setReservation(int reservation) {
    onMutation();
    super.setExtraFlag(reservation);
    return this;
  }

  public OrderTicketModel_ setOpenGalrilixBooking(int openGalrilixBooking) {
    onMutation();
    super.setBookingState(openGalrilixBooking);
    return this;
  }

  @Override
  public OrderTicketModel_ reset() {
    // Clears the listeners, sets every int to 0, the hidden flag to false and the ticket and
    // ticket listener to null, and only then runs the parent's reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setTicketType(0);
    super.setBookingState(0);
    super.setExtraFlag(0);
    super.setPosition(0);
    super.setHidden(false);
    super.setTicket(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  public OrderTicketModel_ setTicketBean(ProductPurchaseInfo.TicketBean ticketBean) {
    // A null ticket bean is allowed; equals, hashCode and toString all check for null.
    onMutation();
    super.setTicket(ticketBean);
    return this;
  }

  @Override
  public void unbind(OrderTicketModel.OrderTickerHolder object) {
    // Parent unbind first, then the listener, the reverse of the order used after binding.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The parent's addTo runs first, then addWithDebugValidation adds the model so its state here
    // can be checked at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderTicketModel_)) return false;
    if (!super.equals(o)) return false;
    OrderTicketModel_ that = (OrderTicketModel_) o;
    // The Epoxy listeners compare by presence only, but the ticket listener further down is
    // compared with its own equals, so unless that type defines value equality a new listener
    // instance on each build makes the models unequal and causes a rebind.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Int and boolean values are compared directly; a position of 3 against 4 alone makes two rows
    // unequal.
    if (getTicketType() != that.getTicketType()) {
      return false;
    }
    if (getBookingState() != that.getBookingState()) {
      return false;
    }
    if (getExtraFlag() != that.getExtraFlag()) {
      return false;
    }
    if (getPosition() != that.getPosition()) {
      return false;
    }
    if (getHidden() != that.getHidden()) {
      return false;
    }
    if (getTicket() != null ? !getTicket().equals(that.getTicket()) : that.getTicket() != null) {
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
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Each step multiplies by 31 before adding, so order matters: with the rest equal, ticket type
    // 2 and booking state 1 give 961r+63 after booking state, while 1 and 2 give 961r+33.
    result = 31 * result + getTicketType();
    result = 31 * result + getBookingState();
    result = 31 * result + getExtraFlag();
    result = 31 * result + getPosition();
    result = 31 * result + (getHidden() ? 1 : 0);
    result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  @Override
  public void handlePostBind(final OrderTicketModel.OrderTickerHolder object, int position) {
    // The bound listener runs before the check, so a model change it makes is reported with this
    // message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    // Labels use the setter names while values come from the parent getters, so productKind shows
    // the ticket type and isLastCell shows the hidden flag.
    return "OrderTicketModel_{"
        + "productKind=" + getTicketType()
        + ", isOpenGalrilixBooking=" + getBookingState()
        + ", reservation=" + getExtraFlag()
        + ", position=" + getPosition()
        + ", isLastCell=" + getHidden()
        + ", ticketBean=" + getTicket()
        + ", listener=" + getListener()
        + "}"
        + super.toString();
  }

  @Override
  public OrderTicketModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OrderTicketModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OrderTicketModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OrderTicketModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_order_ticket;
  }

  /**
   * Returns the parent's value unchanged; equals, hashCode and toString read the hidden flag and
   * booking state through this and getBookingState.
   */
  @Override
  public boolean getHidden() {
    return super.getHidden();
  }

  @Override
  public int getBookingState() {
    return super.getBookingState();
  }

  @Override
  public OrderTicketModel.OrderTickerHolder createNewHolder(ViewParent parent) {
    return new OrderTicketModel.OrderTickerHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final OrderTicketModel.OrderTickerHolder object, final int position) {
    // Checks before binding that the state still matches what was recorded when the model was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * These show, hide, layout, span and id overrides only call the parent and return this, so a
   * chain keeps the OrderTicketModel_ type.
   */
  @Override
  public OrderTicketModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public OrderTicketModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderTicketModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OrderTicketModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrderTicketModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OrderTicketModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public OrderTicketModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
