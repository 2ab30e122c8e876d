/*
 * Wraps a row model for Epoxy that holds a Detail, an OnRankingListener, an int position and an
 * extra text string, and inflates adapter_order_mutiple_text_one_divider. Each of the four setters
 * calls onMutation before writing through the base setter, so call them before addTo, which keeps
 * the model's hashCode. handlePreBind and handlePostBind compare the live hashCode with that
 * stored value, so every field used in equals and hashCode is watched during binding. Four
 * optional public listeners are called around the base bind, unbind and visibility handlers.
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

public class OrderMultipleTextOneDividerModel_ extends OrderMultipleTextOneDividerModel
        implements GeneratedModel<OrderMultipleTextOneDividerModel.OrderMultipleTextOneDividerHolder> {
    /**
     * Called from handlePostBind after the base bind. Only its presence counts in equals and
     * hashCode, so swapping listeners does not look like a change.
     */
    public OnModelBoundListener<OrderMultipleTextOneDividerModel_, OrderMultipleTextOneDividerHolder> boundListener;

    /**
     * Called after the base unbind returns.
     */
    public OnModelUnboundListener<OrderMultipleTextOneDividerModel_, OrderMultipleTextOneDividerHolder> unboundListener;

    public OnModelVisibilityStateChangedListener<OrderMultipleTextOneDividerModel_, OrderMultipleTextOneDividerHolder> visibilityStateListener;

    /**
     * Receives the same four visibility measurements as the base handler, and receives them first.
     */
    public OnModelVisibilityChangedListener<OrderMultipleTextOneDividerModel_, OrderMultipleTextOneDividerHolder> visibilityListener;

    @Override
    public void unbind(OrderMultipleTextOneDividerHolder holder) {
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base call adds the model. The validation step then records this controller and the
        // current hashCode that later checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderMultipleTextOneDividerModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        OrderMultipleTextOneDividerModel_ that = (OrderMultipleTextOneDividerModel_) o;
        // Listener fields are compared only by whether they are null, which matches their 1-or-0
        // terms in hashCode.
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
        if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
            return false;
        }
        // position is an int compared by value, and -1, the reset value, is compared like any
        // other number.
        if (getPosition() != that.getPosition()) {
            return false;
        }
        // extraText uses String.equals, so equal contents match even across different instances,
        // and null matches only null.
        if (getExtraText() != null ? !getExtraText().equals(that.getExtraText()) : that.getExtraText() != null) {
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
        result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
        // position is added without a null check, and one more multiplication by 31 follows it. So
        // two models that differ only in position 2 versus 3 have hashes exactly 31 apart, with
        // int overflow wrapping.
        result = 31 * result + getPosition();
        result = 31 * result + (getExtraText() != null ? getExtraText().hashCode() : 0);
        return result;
    }

    @Override
    public void handlePostBind(OrderMultipleTextOneDividerHolder object, int position) {
        // The bound listener runs before the check, so any change it makes to a hashed field is
        // caught by the check below.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public OrderMultipleTextOneDividerModel_ setDetail2(Detail detail) {
        // onMutation comes before the write, so a model that is already added is rejected before
        // its detail changes.
        onMutation();
        super.setDetail(detail);
        return this;
    }

    public OrderMultipleTextOneDividerModel_ setRankingListener(OnRankingListener rankingListener) {
        onMutation();
        super.setListener(rankingListener);
        return this;
    }

    /**
     * setRatingType writes the position field, which reset puts back to -1.
     */
    public OrderMultipleTextOneDividerModel_ setRatingType(int position) {
        onMutation();
        super.setPosition(position);
        return this;
    }

    public OrderMultipleTextOneDividerModel_ setReceivePoint(String extraText) {
        onMutation();
        super.setExtraText(extraText);
        return this;
    }

    @Override
    public String toString() {
        // The ratingType and receivePoint labels show position and extraText.
        return "OrderMultipleTextOneDividerModel_{"
                + "detail=" + getDetail()
                + ", listener=" + getListener()
                + ", ratingType=" + getPosition()
                + ", receivePoint=" + getExtraText()
                + "}"
                + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        // Used whenever layout() has not set another layout.
        return R.layout.adapter_order_mutiple_text_one_divider;
    }

    @Override
    public OrderMultipleTextOneDividerHolder createNewHolder(ViewParent parent) {
        // The parent is not used; each call returns a new, empty holder.
        return new OrderMultipleTextOneDividerHolder();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
                                    int visibleWidth, OrderMultipleTextOneDividerHolder object) {
        // The optional listener sees the new visibility before the base model handles it.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, OrderMultipleTextOneDividerHolder object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Reference fields go back to null, extraText to "" and position to -1 before the base reset,
     * matching a newly made model.
     */
    @Override
    public OrderMultipleTextOneDividerModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.setDetail(null);
        super.setListener(null);
        super.setPosition(-1);
        super.setExtraText("");
        super.reset();
        return this;
    }

    @Override
    public OrderMultipleTextOneDividerModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final OrderMultipleTextOneDividerHolder object,
                                 final int position) {
        // Runs before the base bind and only compares the current hashCode with the one kept at
        // addTo, which catches changes made between adding and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OrderMultipleTextOneDividerModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public OrderMultipleTextOneDividerModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderMultipleTextOneDividerModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OrderMultipleTextOneDividerModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OrderMultipleTextOneDividerModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public OrderMultipleTextOneDividerModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public OrderMultipleTextOneDividerModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OrderMultipleTextOneDividerModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public OrderMultipleTextOneDividerModel_ show() {
        super.show();
        return this;
    }

    @Override
    public OrderMultipleTextOneDividerModel_ show(boolean show) {
        super.show(show);
        return this;
    }
}
