/*
 * Wraps a single-text order row for Epoxy: setContentText stores the string in the parent model,
 * and getDefaultLayout and createNewHolder supply the row layout and an empty holder. The bind,
 * unbind and visibility hooks pass events on to four optional listeners. The content and whether
 * each listener is set decide equality, so a controller diff treats two rows as the same when
 * their content matches. Changes go through onMutation, and the bind hooks check that the state
 * has not changed since addTo, so the model must be fully set up before it is added.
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
import com.mirevex.galrilix2.R;

public class OrderSingleTextModel_ extends OrderSingleTextModel
    implements GeneratedModel<OrderSingleTextModel.OrderSingleTextHolder> {
  /**
   * Optional callbacks, null until assigned and cleared by reset; equals and hashCode look only at
   * whether each one is set, not at which instance is held.
   */
  public OnModelBoundListener<OrderSingleTextModel_, OrderSingleTextModel.OrderSingleTextHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<OrderSingleTextModel_, OrderSingleTextModel.OrderSingleTextHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<OrderSingleTextModel_, OrderSingleTextModel.OrderSingleTextHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<OrderSingleTextModel_, OrderSingleTextModel.OrderSingleTextHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent's addTo runs first, then addWithDebugValidation adds the model to the controller
    // so its state here can be checked by the later bind hooks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public OrderSingleTextModel_ setContentText(String contentText) {
    // onMutation runs before the value changes so Epoxy can flag a change made after the model was
    // added; a null content is allowed and is handled by equals and hashCode.
    onMutation();
    super.setContent(contentText);
    return this;
  }

  @Override
  public void handlePostBind(final OrderSingleTextModel.OrderSingleTextHolder object, int position) {
    // The bound listener runs before the check below, so a listener that changes the model while
    // binding is reported with this message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderSingleTextModel_)) return false;
    if (!super.equals(o)) return false;
    OrderSingleTextModel_ that = (OrderSingleTextModel_) o;
    // Only presence is compared, so models holding different listener instances still count as
    // equal and a diff will not rebind a row just because a new listener was set.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (getContent() != null ? !getContent().equals(that.getContent()) : that.getContent() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 before adding, mirroring equals; with all listeners unset and
    // null content the result is the parent hash times 31 to the fifth power.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
    return result;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OrderSingleTextModel.OrderSingleTextHolder object) {
    // The listener is told before the parent handles the change, and onVisibilityStateChanged
    // below keeps the same order.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      OrderSingleTextModel.OrderSingleTextHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OrderSingleTextModel_ reset() {
    // Content is reset to an empty string rather than null, so toString afterwards prints content=
    // with nothing after it.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setContent("");
    super.reset();
    return this;
  }

  @Override
  public void unbind(OrderSingleTextModel.OrderSingleTextHolder object) {
    // The parent runs first here, so the unbound listener sees the holder after the model's own
    // unbind has finished.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public String toString() {
    return "OrderSingleTextModel_{"
        + "content=" + getContent()
        + "}"
        + super.toString();
  }

  @Override
  public OrderSingleTextModel.OrderSingleTextHolder createNewHolder(ViewParent parent) {
    // The parent view is not used; each call returns a new, empty holder.
    return new OrderSingleTextModel.OrderSingleTextHolder();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.adapter_order_single_text;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final OrderSingleTextModel.OrderSingleTextHolder object, final int position) {
    // Runs before binding and checks the state recorded when the model was added, so a change made
    // in between is reported with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderSingleTextModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * These id, show, hide, layout and span overrides only call the parent and return this, so a
   * chain keeps the OrderSingleTextModel_ type and can go on to setContentText.
   */
  @Override
  public OrderSingleTextModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderSingleTextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OrderSingleTextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrderSingleTextModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OrderSingleTextModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public OrderSingleTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OrderSingleTextModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OrderSingleTextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OrderSingleTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OrderSingleTextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
