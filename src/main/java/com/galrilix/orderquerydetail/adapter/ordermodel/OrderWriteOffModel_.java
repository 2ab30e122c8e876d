/*
 * Wraps OrderWriteOffModel as an Epoxy model with chained setters, optional bound, unbound and
 * visibility callbacks, and value-based equals and hashCode. Callers build an instance by chaining
 * setters. Each setter calls onMutation and then stores its value in the base class. The caller
 * then adds the model to an EpoxyController. addTo records the model's state, and the pre-bind and
 * post-bind hooks check that state again, so changes made after adding or during binding are
 * reported. equals and hashCode cover every value this class sets, but compare the four callback
 * fields only by whether they are set.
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
import com.galrilix.model.PurchaseList;

public class OrderWriteOffModel_ extends OrderWriteOffModel implements GeneratedModel<OrderWriteOffModel.OrderWriteOffHolder>{
    /**
     * Optional callbacks. Nothing in this class assigns them except reset, which clears all four,
     * so they stay null until a caller assigns the public field directly.
     */
    public OnModelBoundListener<OrderWriteOffModel_, OrderWriteOffHolder> boundListener;
    public OnModelUnboundListener<OrderWriteOffModel_, OrderWriteOffHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<OrderWriteOffModel_, OrderWriteOffHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<OrderWriteOffModel_, OrderWriteOffHolder> visibilityListener;

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo registers the model first. addWithDebugValidation then stores its hash
        // when debug validation is on, and both validateStateHasNotChangedSinceAdded calls below
        // compare against that hash.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public OrderWriteOffHolder createNewHolder(ViewParent parent) {
        // The holder starts empty and parent is not used here; Epoxy fills the holder's views from
        // the layout later.
        return new OrderWriteOffHolder();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, final OrderWriteOffHolder object, final int position) {
        // Runs before the base bind, so a setter called after the model was added is caught here,
        // with the adapter position in the message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handlePostBind(final OrderWriteOffHolder object, int position) {
        // Called after the base bind, so the listener sees the holder already filled with this
        // model's data.
        if(boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Checked after the listener, so a bound listener that changes the model's data during
        // binding also trips this check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void unbind(OrderWriteOffHolder object) {
        // The base unbind runs first and the listener is told afterwards, which is the reverse of
        // the visibility hooks below.
        super.unbind(object);
        if(unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, OrderWriteOffHolder object) {
        // Here the listener is notified before the base class handles the new state.
        if(visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, OrderWriteOffHolder object) {
        // Same order as the state hook: the listener runs first with the raw percentages and pixel
        // sizes, then the base class.
        if(visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public OrderWriteOffModel_ extraButton(ProductPurchaseInfo.ExtraButton extraButton) {
        // onMutation runs before the write so Epoxy can flag a change to a model that was already
        // added; the other setters below follow the same two steps.
        onMutation();
        super.setExtraButton(extraButton);
        return this;
    }

    public OrderWriteOffModel_ actionClickListener(
            OrderBottomBtnModel.OnActionClickListener activitiesListener) {
        onMutation();
        super.setActionClickListener(activitiesListener);
        return this;
    }

    public OrderWriteOffModel_ giftStatus(PurchaseList.HistoryBean.GiftStatusBean giftStatusBean) {
        onMutation();
        super.setGiftStatus(giftStatusBean);
        return this;
    }

    public OrderWriteOffModel_ setCheckoutState(Integer checkoutState) {
        onMutation();
        // Written straight to the inherited field, not through a setter. Null is allowed and
        // compares equal only to null in equals.
        super.checkoutState = checkoutState;
        return this;
    }

    public OrderWriteOffModel_ productPurchaseInfo(
            ProductPurchaseInfo productPurchaseInfo) {
        onMutation();
        super.setProductPurchaseInfo(productPurchaseInfo);
        return this;
    }

    public OrderWriteOffModel_ selfCheckout(ProductPurchaseInfo.SelfCheckout selfCheckout) {
        onMutation();
        super.setSelfCheckout(selfCheckout);
        return this;
    }

    public OrderWriteOffModel_ writeOffListener(
            OrderWriteOffModel.OnWriteOffClickListener listener) {
        onMutation();
        super.setWriteOffListener(listener);
        return this;
    }

    public OrderWriteOffModel_ togoOrderFlag(int value) {
        onMutation();
        // Plain int field. It is 0 after reset and is compared with == in equals.
        super.togoFlag = value;
        return this;
    }

    public OrderWriteOffModel_ togoButtonStatus(
            ProductPurchaseInfo.TogoButtonStatusBean togoButtonStatus) {
        onMutation();
        super.setTogoButtonStatus(togoButtonStatus);
        return this;
    }

    public OrderWriteOffModel_ togoListener(
            OrderWriteOffModel.OnTogoClickListener listener) {
        onMutation();
        super.setTogoListener(listener);
        return this;
    }

    public OrderWriteOffModel_ title(String title) {
        onMutation();
        super.setTitle(title);
        return this;
    }

    /**
     * The id, layout, spanSizeOverride, show and hide overrides only narrow the return type, so
     * chaining keeps access to the setters above. None of them calls onMutation itself.
     */
    @Override
    public OrderWriteOffModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderWriteOffModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OrderWriteOffModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OrderWriteOffModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public OrderWriteOffModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OrderWriteOffModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OrderWriteOffModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public OrderWriteOffModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public OrderWriteOffModel_ show() {
        super.show();
        return this;
    }

    @Override
    public OrderWriteOffModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OrderWriteOffModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public OrderWriteOffModel_ reset() {
        // Clears this class's fields before super.reset, so the model ends up like a new instance:
        // title "", other objects null, checkoutState null, togoFlag 0.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.setTitle("");
        super.checkoutState = null;
        super.setSelfCheckout(null);
        super.setExtraButton(null);
        super.setWriteOffListener(null);
        super.setActionClickListener(null);
        super.togoFlag = 0;
        super.setTogoButtonStatus(null);
        super.setTogoListener(null);
        super.setProductPurchaseInfo(null);
        super.setGiftStatus(null);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // The super.equals check compares the base model's state first, so a difference there ends
        // the check before any field below is read.
        if (this == o) return true;
        if (!(o instanceof OrderWriteOffModel_)) return false;
        if (!super.equals(o)) return false;

        OrderWriteOffModel_ that = (OrderWriteOffModel_) o;

        // The four callbacks count only by presence. Two models whose bound listeners are
        // different non-null objects still compare equal, so replacing one callback with another
        // does not by itself make the model unequal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        // Null-safe check in which null matches only null, otherwise equals decides. The same
        // pattern repeats for every object field below, including writeOffListener,
        // actionClickListener and togoListener, which unlike the four callbacks are compared with
        // equals.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
            return false;
        if (checkoutState != null ? !checkoutState.equals(that.checkoutState) : that.checkoutState != null)
            return false;
        if (getSelfCheckout() != null ? !getSelfCheckout().equals(that.getSelfCheckout()) : that.getSelfCheckout() != null)
            return false;
        if (getExtraButton() != null ? !getExtraButton().equals(that.getExtraButton()) : that.getExtraButton() != null)
            return false;
        if (getWriteOffListener() != null ? !getWriteOffListener().equals(that.getWriteOffListener()) : that.getWriteOffListener() != null)
            return false;
        if (getActionClickListener() != null ? !getActionClickListener().equals(that.getActionClickListener()) : that.getActionClickListener() != null)
            return false;
        // togoFlag is a primitive, so it is compared with == and has no null case.
        if (togoFlag != that.togoFlag) return false;
        if (getTogoButtonStatus() != null ? !getTogoButtonStatus().equals(that.getTogoButtonStatus()) : that.getTogoButtonStatus() != null)
            return false;
        if (getTogoListener() != null ? !getTogoListener().equals(that.getTogoListener()) : that.getTogoListener() != null)
            return false;
        if (getProductPurchaseInfo() != null ? !getProductPurchaseInfo().equals(that.getProductPurchaseInfo()) : that.getProductPurchaseInfo() != null)
            return false;
        if (getGiftStatus() != null ? !getGiftStatus().equals(that.getGiftStatus()) : that.getGiftStatus() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each callback adds 1 or 0 so the hash agrees with equals. For example, from base hash h
        // with only boundListener set, the four steps give 31*(31*(31*(31*h+1)+0)+0)+0.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (checkoutState != null ? checkoutState.hashCode() : 0);
        result = 31 * result + (getSelfCheckout() != null ? getSelfCheckout().hashCode() : 0);
        result = 31 * result + (getExtraButton() != null ? getExtraButton().hashCode() : 0);
        result = 31 * result + (getWriteOffListener() != null ? getWriteOffListener().hashCode() : 0);
        result = 31 * result + (getActionClickListener() != null ? getActionClickListener().hashCode() : 0);
        // togoFlag is added as its raw int value. Int arithmetic wraps on overflow here, and the
        // result still matches equals.
        result = 31 * result + togoFlag;
        result = 31 * result + (getTogoButtonStatus() != null ? getTogoButtonStatus().hashCode() : 0);
        result = 31 * result + (getTogoListener() != null ? getTogoListener().hashCode() : 0);
        result = 31 * result + (getProductPurchaseInfo() != null ? getProductPurchaseInfo().hashCode() : 0);
        result = 31 * result + (getGiftStatus() != null ? getGiftStatus().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Some labels differ from the field names: checkoutState prints as isSupportSelfCheckout,
        // togoFlag as isTogoOrder, writeOffListener as listener and actionClickListener as
        // extraListener. The base class's string follows the closing brace.
        return "OrderWriteOffModel_{" +
                "title=" + getTitle() +
                ", isSupportSelfCheckout=" + checkoutState +
                ", selfCheckout=" + getSelfCheckout() +
                ", extraButton=" + getExtraButton() +
                ", listener=" + getWriteOffListener() +
                ", extraListener=" + getActionClickListener() +
                ", isTogoOrder=" + togoFlag +
                ", togoButtonStatus=" + getTogoButtonStatus() +
                ", togoListener=" + getTogoListener() +
                ", productPurchaseInfo=" + getProductPurchaseInfo() +
                ", giftStatusBean=" + getGiftStatus() +
                "}" + super.toString();
    }
}
