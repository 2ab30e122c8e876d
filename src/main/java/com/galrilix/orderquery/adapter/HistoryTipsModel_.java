/*
 * Wraps the history tips row, which holds a single tips string, so an Epoxy controller can set it
 * up through chained setters and bind it with a holder and a fixed default layout. The tips setter
 * calls onMutation before writing, and addTo records the model's state. handlePreBind and
 * handlePostBind then check that the state has not changed after adding or during binding.
 * Optional bound, unbound and visibility listeners are called around the matching events. equals
 * and hashCode use the tips text and only whether each listener is set.
 */
package com.galrilix.orderquery.adapter;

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

public class HistoryTipsModel_ extends HistoryTipsModel implements GeneratedModel<HistoryTipsModel.HistoryTipsHolder> {
    /**
     * Public listener fields set by callers; each is called only when non-null and is cleared by
     * reset.
     */
    public OnModelBoundListener<HistoryTipsModel_, HistoryTipsModel.HistoryTipsHolder> boundListener;
    public OnModelUnboundListener<HistoryTipsModel_, HistoryTipsModel.HistoryTipsHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<HistoryTipsModel_, HistoryTipsModel.HistoryTipsHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<HistoryTipsModel_, HistoryTipsModel.HistoryTipsHolder> visibilityListener;

    /**
     * These overrides only return this class so a chain of calls keeps the tips setter in reach.
     */
    @Override
    public HistoryTipsModel_ show() {
        super.show();
        return this;
    }

    @Override
    public HistoryTipsModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HistoryTipsModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public HistoryTipsModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void handlePostBind(final HistoryTipsModel.HistoryTipsHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public HistoryTipsModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HistoryTipsModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HistoryTipsModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HistoryTipsModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public HistoryTipsModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public HistoryTipsModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HistoryTipsModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * A null tips value is allowed; equals treats two null values as equal, and hashCode adds 0
     * for it.
     */
    public HistoryTipsModel_ tips(String tips) {
        // Lets Epoxy reject the change if the model was already added to a controller.
        onMutation();
        this.tips = tips;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    public void unbind(HistoryTipsModel.HistoryTipsHolder object) {
        // The unbound listener is called only after the superclass has unbound the holder.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public int getDefaultLayout() {
        // Default layout, replaced only when layout() is given another resource.
        return R.layout.adapter_history_tips;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HistoryTipsModel.HistoryTipsHolder object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HistoryTipsModel.HistoryTipsHolder object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public HistoryTipsModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        tips = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HistoryTipsModel_)) return false;
        if (!super.equals(o)) return false;

        HistoryTipsModel_ that = (HistoryTipsModel_) o;

        // Listeners are compared only by whether they are set, not by identity.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        // Tips text is compared by value, so two models with equal strings match even if the
        // strings are different objects.
        if (tips != null ? !tips.equals(that.tips) : that.tips != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each listener adds 1 or 0 after multiplying by 31; for example, only a bound listener
        // and null tips give ((((h*31+1)*31+0)*31+0)*31+0)*31+0, with h the superclass hash.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (tips != null ? tips.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the tips text appears, followed by the superclass's own text.
        return "HistoryTipsModel_{" +
                "tips=" + tips +
                "}" + super.toString();
    }

    @Override
    public HistoryTipsModel.HistoryTipsHolder createNewHolder(ViewParent parent) {
        // The parent view is not used to build the holder.
        return new HistoryTipsModel.HistoryTipsHolder();
    }

    @Override public void handlePreBind(EpoxyViewHolder eph, HistoryTipsModel.HistoryTipsHolder object, int position) {
        // Checks, before binding, that tips did not change after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

}
