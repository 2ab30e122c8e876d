/*
 * Wraps ToGoTicketModel as an Epoxy model holding togoInfo, ticketNumber and applicationPoint.
 * Chained setters call onMutation and then store each value through the base setters. addTo and
 * the pre-bind and post-bind checks let Epoxy report changes made after the model was added or
 * during binding. Optional bound, unbound and visibility callbacks fire around the base class's
 * own handling. equals and hashCode compare the three values fully but those callbacks only by
 * presence.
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

public class ToGoTicketModel_ extends ToGoTicketModel implements GeneratedModel<ToGoTicketModel.TicketHolder>{
    /**
     * Public callback fields with no setter in this class. Each stays null until assigned
     * directly, and reset clears all four.
     */
    public OnModelBoundListener<ToGoTicketModel_, TicketHolder> boundListener;
    public OnModelUnboundListener<ToGoTicketModel_, TicketHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<ToGoTicketModel_, TicketHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<ToGoTicketModel_, TicketHolder> visibilityListener;

    @Override
    public void addTo(EpoxyController controller) {
        // Registers first, then stores the hash that the two bind-time checks compare against when
        // debug validation is on.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public TicketHolder createNewHolder(ViewParent parent) {
        return new TicketHolder();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder viewHolder, final TicketHolder object, final int position) {
        // A setter called between adding and binding makes this check fail, with the adapter
        // position in the message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handlePostBind(final TicketHolder object, int position) {
        // The listener runs after the base bind has filled the holder, and the check that follows
        // also catches any change the listener makes to the model.
        if(boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void unbind(TicketHolder object) {
        // The base unbind finishes before the unbound listener is told.
        super.unbind(object);
        if(unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, TicketHolder object) {
        // The visibility listeners run before the base class, the opposite order to unbind.
        if(visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, TicketHolder object) {
        if(visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public ToGoTicketModel_ togoInfo(ProductPurchaseInfo.TicketBean.TogoInfoBean togoInfo) {
        // Each of the three setters calls onMutation before writing, so changing a model that was
        // already added can be detected.
        onMutation();
        super.setTogoInfo(togoInfo);
        return this;
    }

    public ToGoTicketModel_ ticketNumber(String ticketNumber) {
        onMutation();
        super.setTicketNumber(ticketNumber);
        return this;
    }

    public ToGoTicketModel_ applicationPoint(String applicationPoint) {
        onMutation();
        super.setApplicationPoint(applicationPoint);
        return this;
    }

    /**
     * These overrides only narrow the return type for chaining and do not call onMutation
     * themselves.
     */
    @Override
    public ToGoTicketModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ToGoTicketModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ToGoTicketModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ToGoTicketModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public ToGoTicketModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ToGoTicketModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ToGoTicketModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ToGoTicketModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public ToGoTicketModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ToGoTicketModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ToGoTicketModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ToGoTicketModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        // All three values go back to null, unlike OrderWriteOffModel_, whose title resets to an
        // empty string. The base reset runs last.
        super.setTogoInfo(null);
        super.setTicketNumber(null);
        super.setApplicationPoint(null);
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ToGoTicketModel_)) return false;
        // The base state is compared first, and a mismatch there returns before this class's
        // fields are read.
        if (!super.equals(o)) return false;

        ToGoTicketModel_ that = (ToGoTicketModel_) o;

        // The callbacks match when both are set or both are null, whatever objects they are, so
        // swapping a listener alone keeps the models equal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        // Null matches only null, otherwise equals decides. The same pattern applies to
        // ticketNumber and applicationPoint.
        if (getTogoInfo() != null ? !getTogoInfo().equals(that.getTogoInfo()) : that.getTogoInfo() != null)
            return false;
        if (getTicketNumber() != null ? !getTicketNumber().equals(that.getTicketNumber()) : that.getTicketNumber() != null)
            return false;
        if (getApplicationPoint() != null ? !getApplicationPoint().equals(that.getApplicationPoint()) : that.getApplicationPoint() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each callback adds 1 or 0, mirroring the presence-only check in equals. With only
        // boundListener set and base hash h, the four steps give 31*(31*(31*(31*h+1)+0)+0)+0.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // Null values add 0, so a model with all three values null hashes the same as one that has
        // just been reset, given equal base state.
        result = 31 * result + (getTogoInfo() != null ? getTogoInfo().hashCode() : 0);
        result = 31 * result + (getTicketNumber() != null ? getTicketNumber().hashCode() : 0);
        result = 31 * result + (getApplicationPoint() != null ? getApplicationPoint().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the three values and then appends the base class's string.
        return "ToGoTicketModel_{" +
                "togoInfo=" + getTogoInfo() +
                ", ticketNumber=" + getTicketNumber() +
                ", applicationPoint=" + getApplicationPoint() +
                "}" + super.toString();
    }
}
