/*
 * Wraps a row model for Epoxy that holds a Detail and a showCopy flag, and inflates
 * adapter_order_remit_info_text. The two setters call onMutation before writing through the base
 * setters, so set them before addTo, which keeps the model's hashCode. handlePreBind and
 * handlePostBind compare the live hashCode with that stored value, so a change to detail or
 * showCopy after adding is caught at bind time. Four optional public listeners are called around
 * the base bind, unbind and visibility handlers.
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
import com.galrilix.orderquerydetail.adapter.Detail;
import com.mirevex.galrilix2.R;

public class OrderRemitInfoTextModel_ extends OrderRemitInfoTextModel
        implements GeneratedModel<OrderRemitInfoTextModel.OrderRemitInfoTextHolder> {
    /**
     * Called after the base bind in handlePostBind. Only its presence affects equals and hashCode,
     * so replacing it with another listener is not seen as a change.
     */
    public OnModelBoundListener<OrderRemitInfoTextModel_, OrderRemitInfoTextHolder> boundListener;

    /**
     * Called once the base unbind has returned.
     */
    public OnModelUnboundListener<OrderRemitInfoTextModel_, OrderRemitInfoTextHolder> unboundListener;

    /**
     * Notified before the base handler in onVisibilityStateChanged, and the next field is notified
     * the same way in onVisibilityChanged.
     */
    public OnModelVisibilityStateChangedListener<OrderRemitInfoTextModel_, OrderRemitInfoTextHolder> visibilityStateListener;

    public OnModelVisibilityChangedListener<OrderRemitInfoTextModel_, OrderRemitInfoTextHolder> visibilityListener;

    @Override
    public void unbind(OrderRemitInfoTextHolder holder) {
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base call adds the model to the controller. The validation step then keeps the
        // controller and the current hashCode for the later bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderRemitInfoTextModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderRemitInfoTextModel_ that = (OrderRemitInfoTextModel_) o;
        // Listeners are compared only by whether they are null, matching their 1-or-0 terms in
        // hashCode.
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
        if (getDetail() != null ? !getDetail().equals(that.getDetail()) : that.getDetail() != null) {
            return false;
        }
        // The flag is compared by value, after detail has matched through its own equals.
        if (getShowCopy() != that.getShowCopy()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (getDetail() != null ? getDetail().hashCode() : 0);
        // true adds 1 and false adds 0 as the last term, so two models that differ only in
        // showCopy have hashes exactly 1 apart.
        result = 31 * result + (getShowCopy() ? 1 : 0);
        return result;
    }

    @Override
    public void handlePostBind(OrderRemitInfoTextHolder object, int position) {
        // The listener runs before the check, so if it changes detail or showCopy, the check below
        // fails.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public OrderRemitInfoTextModel_ setDetail3(Detail detail) {
        // onMutation comes before the write, so Epoxy can refuse the change on a model that is
        // already added.
        onMutation();
        super.setDetail(detail);
        return this;
    }

    /**
     * setShowCopyButton writes the showCopy flag, which reset returns to false.
     */
    public OrderRemitInfoTextModel_ setShowCopyButton(boolean shouldShowCopy) {
        onMutation();
        super.setShowCopy(shouldShowCopy);
        return this;
    }

    @Override
    public String toString() {
        // The showCopyButton label shows the showCopy flag, followed by the base model's string.
        return "OrderRemitInfoTextModel_{"
                + "detail=" + getDetail()
                + ", showCopyButton=" + getShowCopy()
                + "}"
                + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        // Used whenever layout() has not set another layout.
        return R.layout.adapter_order_remit_info_text;
    }

    @Override
    public OrderRemitInfoTextHolder createNewHolder(ViewParent parent) {
        // The parent is not used; each call returns a new, empty holder.
        return new OrderRemitInfoTextHolder();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, OrderRemitInfoTextHolder object) {
        // The optional listener gets the measurements before the base model handles them.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, OrderRemitInfoTextHolder object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public OrderRemitInfoTextModel_ reset() {
        // Listeners and detail become null and showCopy becomes false before the base reset runs.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.setDetail(null);
        super.setShowCopy(false);
        super.reset();
        return this;
    }

    @Override
    public OrderRemitInfoTextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final OrderRemitInfoTextHolder object,
                                 final int position) {
        // Runs before the base bind and only compares the current hashCode with the one kept at
        // addTo, which catches changes made between adding and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OrderRemitInfoTextModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public OrderRemitInfoTextModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderRemitInfoTextModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OrderRemitInfoTextModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OrderRemitInfoTextModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public OrderRemitInfoTextModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OrderRemitInfoTextModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OrderRemitInfoTextModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public OrderRemitInfoTextModel_ show() {
        super.show();
        return this;
    }

    @Override
    public OrderRemitInfoTextModel_ show(boolean show) {
        super.show(show);
        return this;
    }
}
