/*
 * Wraps SelectCreditCardModel as an Epoxy model that shows one card, with chainable setters for
 * the CardBean and the card-select listener and four optional lifecycle listeners. The two setters
 * call onMutation before writing, which lets handlePreBind and handlePostBind detect changes made
 * after the model was added to a controller or during its bind. equals and hashCode decide when
 * Epoxy rebinds a row: the card and select listener are compared by value, lifecycle listeners
 * only by presence. When no layout is set, the row uses adapter_credit_card_select.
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
import com.galrilix.model.CardBean;
import com.mirevex.galrilix2.R;

public class SelectCreditCardModel_ extends SelectCreditCardModel
    implements GeneratedModel<SelectCreditCardModel.Holder> {
  /**
   * Called from handlePostBind after each bind with this model, the holder and the position; null
   * skips the callback.
   */
  public OnModelBoundListener<SelectCreditCardModel_, SelectCreditCardModel.Holder> onBoundListener;

  public OnModelUnboundListener<SelectCreditCardModel_, SelectCreditCardModel.Holder> onUnboundListener;

  public OnModelVisibilityStateChangedListener<SelectCreditCardModel_, SelectCreditCardModel.Holder> onVisibilityStateChangedListener;

  public OnModelVisibilityChangedListener<SelectCreditCardModel_, SelectCreditCardModel.Holder> onVisibilityChangedListener;

  @Override
  public void unbind(SelectCreditCardModel.Holder object) {
    // Base unbinding finishes before the unbound listener is called.
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Makes this model subject to the state checks made later in handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectCreditCardModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SelectCreditCardModel_ that = (SelectCreditCardModel_) o;
    // Only whether each lifecycle listener is set matters here, not which instance it is.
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
    // The card counts through CardBean.equals, so an equal card in a new instance does not by
    // itself make the models differ; two null cards are equal.
    if (getCardBean() != null ? !getCardBean().equals(that.getCardBean()) : that.getCardBean() != null) {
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
    // Kept in step with equals: listeners add 1 when set and 0 otherwise, and card and select
    // listener add their own hashes, each step multiplying the previous total by 31.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getCardBean() != null ? getCardBean().hashCode() : 0);
    result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
    return result;
  }

  public SelectCreditCardModel_ setCardBean2(CardBean cardBean) {
    // Marking the mutation before the write lets Epoxy report a card change made after the model
    // was added.
    onMutation();
    super.setCardBean(cardBean);
    return this;
  }

  @Override
  public void handlePostBind(SelectCreditCardModel.Holder object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    // Checking after the bound listener catches mutations the listener itself makes during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public String toString() {
    return "SelectCreditCardModel_{" +
        "cardBean=" + getCardBean() +
        ", listener=" + getListener() +
        "}" + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    // Used whenever layout() is not called on this model.
    return R.layout.adapter_credit_card_select;
  }

  public SelectCreditCardModel_ setOnCreditCardSelectListener(
      OnCreditCardSelectListener listener) {
    // The select listener takes part in equals, so a new listener that is not equal to the
    // previous one makes the model compare unequal and be rebound.
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public SelectCreditCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SelectCreditCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SelectCreditCardModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleWidth, int visibleHeight, SelectCreditCardModel.Holder object) {
    if (onVisibilityChangedListener != null) {
      // The external listener hears the visibility change before the base model processes it.
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SelectCreditCardModel.Holder object) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SelectCreditCardModel.Holder createNewHolder(ViewParent parent) {
    // Returns an empty holder; its views are attached after inflation, without reference to
    // parent.
    return new SelectCreditCardModel.Holder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SelectCreditCardModel.Holder object,
      int position) {
    // Detects setters called between addTo and this bind by comparing with the state recorded when
    // the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SelectCreditCardModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SelectCreditCardModel_ id(long id) {
    // The id, show, hide and layout overrides only narrow the return type so chained calls keep
    // the card setters available.
    super.id(id);
    return this;
  }

  @Override
  public SelectCreditCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SelectCreditCardModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectCreditCardModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SelectCreditCardModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SelectCreditCardModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SelectCreditCardModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }
}
