/*
 * Makes the large product row model usable by an Epoxy controller. It adds four optional lifecycle
 * listeners, fluent setters and equality over the store data, the paddings, the tracking builder
 * and the store click listener. Setters call onMutation before writing. addTo registers the model,
 * and handlePreBind and handlePostBind verify that the hashed state is unchanged since then.
 * Epoxy's diffing compares models with equals and hashCode, so every field that affects the bound
 * view has to take part in both.
 */
package com.galrilix.view.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.RsStore;
import com.galrilix.tracking.Tracking;
import com.mirevex.galrilix2.R;

public class SimpleLargeProductModel_ extends SimpleLargeProductModel
        implements GeneratedModel<SimpleLargeProductModel.Holder> {
    /**
     * The four lifecycle listeners count toward equality only by being null or non-null.
     * Exchanging one non-null listener for another leaves equals and hashCode unchanged.
     */
    public OnModelBoundListener<SimpleLargeProductModel_, SimpleLargeProductModel.Holder> boundListener;
    public OnModelUnboundListener<SimpleLargeProductModel_, SimpleLargeProductModel.Holder> unboundListener;
    public OnModelVisibilityStateChangedListener<SimpleLargeProductModel_, SimpleLargeProductModel.Holder> visibilityStateChangedListener;
    public OnModelVisibilityChangedListener<SimpleLargeProductModel_, SimpleLargeProductModel.Holder> visibilityChangedListener;

    @Override
    public void unbind(SimpleLargeProductModel.Holder holder) {
        // The parent class's unbind finishes before the unbound listener is told about the holder.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is added to the controller first, and then its state is recorded for the
        // checks run in handlePreBind and handlePostBind.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof SimpleLargeProductModel_))
            return false;
        // Equality requires the parent class to agree first, before any field of this class is
        // compared.
        if (!super.equals(o))
            return false;
        SimpleLargeProductModel_ that = (SimpleLargeProductModel_) o;
        if ((boundListener == null) != (that.boundListener == null))
            return false;
        if ((unboundListener == null) != (that.unboundListener == null))
            return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if (rsStore != null ? !rsStore.equals(that.rsStore) : that.rsStore != null)
            return false;
        if (getPaddingLeft() != that.getPaddingLeft())
            return false;
        if (getPaddingRight() != that.getPaddingRight())
            return false;
        // The tracking builder and the store click listener are compared with equals, unlike the
        // lifecycle listeners. A new instance of either that uses identity equality makes the
        // models unequal and causes a rebind.
        if ((getTrackingBuilder() != null) ? !getTrackingBuilder().equals(that.getTrackingBuilder()) : (that.getTrackingBuilder() != null))
            return false;
        if ((getOnStoreClickListener() != null) ? !getOnStoreClickListener().equals(that.getOnStoreClickListener()) : (that.getOnStoreClickListener() != null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as equals, each step multiplying by 31, and int
        // overflow wraps silently. For example, with parent hash h, everything null except
        // paddingLeft 4 and paddingRight 2, the result is ((h*31^6 + 4)*31 + 2)*31^2 = h*31^9 +
        // 3906.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (rsStore != null ? rsStore.hashCode() : 0);
        result = 31 * result + getPaddingLeft();
        result = 31 * result + getPaddingRight();
        result = 31 * result + (getTrackingBuilder() != null ? getTrackingBuilder().hashCode() : 0);
        result = 31 * result + (getOnStoreClickListener() != null ? getOnStoreClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public void handlePostBind(SimpleLargeProductModel.Holder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Running the check after the bound listener means any change the listener makes mid-bind
        // is also detected.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public SimpleLargeProductModel_ onStoreClickListener(ProductSmallModel.OnStoreClickListener onStoreClickListener) {
        // onMutation runs before the listener is stored, so a change to a model already added to a
        // controller can be flagged.
        onMutation();
        super.setOnStoreClickListener(onStoreClickListener);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, SimpleLargeProductModel.Holder object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
        // The visibility listener receives the values before the parent class's handling runs.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SimpleLargeProductModel.Holder object) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "SimpleLargeProductModel_{" +
                "rsStore=" + rsStore +
                ", paddingLeft=" + getPaddingLeft() +
                ", paddingRight=" + getPaddingRight() +
                ", trackingBuilder=" + getTrackingBuilder() +
                ", onStoreClickListener=" + getOnStoreClickListener() +
                "}" + super.toString();
    }

    public SimpleLargeProductModel_ withPaddingLeft(int paddingLeft) {
        // The padding is written through the parent class's setter after onMutation, and this is
        // returned for chaining.
        onMutation();
        super.setPaddingLeft(paddingLeft);
        return this;
    }

    public SimpleLargeProductModel_ withTrackingBuilder(Tracking.Builder trackingBuilder) {
        // A null builder is accepted here and in equals, where it compares equal only to another
        // null builder.
        onMutation();
        super.setTrackingBuilder(trackingBuilder);
        return this;
    }

    @Override
    public SimpleLargeProductModel_ reset() {
        // reset writes the fields and parent setters directly, skipping onMutation. It sets each
        // value to null or zero and then calls the base reset.
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        rsStore = null;
        super.setPaddingLeft(0);
        super.setPaddingRight(0);
        super.setTrackingBuilder(null);
        super.setOnStoreClickListener(null);
        super.reset();
        return this;
    }

    public SimpleLargeProductModel_ setRsStore(final RsStore rsStore) {
        // Assigning null is allowed, and equals treats two null stores as equal.
        onMutation();
        this.rsStore = rsStore;
        return this;
    }

    @Override
    public SimpleLargeProductModel.Holder createNewHolder(ViewParent parent) {
        // The holder starts empty and the parent view is not used.
        return new SimpleLargeProductModel.Holder();
    }

    @Override
    public int getDefaultLayout() {
        // This is the layout Epoxy inflates unless layout(int) sets another resource.
        return R.layout.adapter_simple_large_product;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SimpleLargeProductModel.Holder object,
                              int position) {
        // Before binding, the state must still match what addTo recorded.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public SimpleLargeProductModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Each id overload forwards to the parent class and returns this as SimpleLargeProductModel_,
     * so builder-style calls chain without casts.
     */
    @Override
    public SimpleLargeProductModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SimpleLargeProductModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SimpleLargeProductModel_ id(CharSequence s) {
        super.id(s);
        return this;
    }

    @Override
    public SimpleLargeProductModel_ id(CharSequence s, long l) {
        super.id(s, l);
        return this;
    }

    @Override
    public SimpleLargeProductModel_ id(CharSequence s, CharSequence... sequences) {
        super.id(s, sequences);
        return this;
    }

    @Override
    public SimpleLargeProductModel_ id(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public SimpleLargeProductModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SimpleLargeProductModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SimpleLargeProductModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SimpleLargeProductModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }
}
