/*
 * Wraps one unpaid order row so an Epoxy controller can set its history bean, click listener,
 * transaction category and type through chained setters, and then bind it with its own holder and
 * layout. Every setter calls onMutation before writing. addTo records the model's state, and
 * handlePreBind and handlePostBind compare against it to detect changes after adding or during
 * binding. Optional bound, unbound and visibility listeners are called around those events when
 * set. equals and hashCode use all four row values, including the click listener, but only whether
 * each event listener is set. reset clears every field so the instance can be reused.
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
import com.galrilix.model.PurchaseList;
import com.mirevex.galrilix2.R;

public class UnpaidEpoxyModel_ extends UnpaidEpoxyModel implements GeneratedModel<UnpaidEpoxyModel.UnpaidEpoxyHolder> {
    /**
     * Public event listener fields; each is called only when non-null.
     */
    public OnModelBoundListener<UnpaidEpoxyModel_, UnpaidEpoxyModel.UnpaidEpoxyHolder> boundListener;
    public OnModelUnboundListener<UnpaidEpoxyModel_, UnpaidEpoxyModel.UnpaidEpoxyHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<UnpaidEpoxyModel_, UnpaidEpoxyModel.UnpaidEpoxyHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<UnpaidEpoxyModel_, UnpaidEpoxyModel.UnpaidEpoxyHolder> visibilityListener;

    /**
     * These overrides only change the return type, keeping chained calls on this class so the row
     * setters stay reachable.
     */
    @Override
    public UnpaidEpoxyModel_ show() {
        super.show();
        return this;
    }

    @Override
    public UnpaidEpoxyModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public UnpaidEpoxyModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public UnpaidEpoxyModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void handlePostBind(final UnpaidEpoxyModel.UnpaidEpoxyHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Fails if the hash now differs from the one recorded in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public UnpaidEpoxyModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public UnpaidEpoxyModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public UnpaidEpoxyModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public UnpaidEpoxyModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public UnpaidEpoxyModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public UnpaidEpoxyModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public UnpaidEpoxyModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * The bean is compared and hashed through its own equals and hashCode, so those decide whether
     * a rebuilt row counts as changed.
     */
    public UnpaidEpoxyModel_ historyBean(PurchaseList.HistoryBean historyBean) {
        // Lets Epoxy refuse the change once the model has been added to a controller.
        onMutation();
        this.historyBean = historyBean;
        return this;
    }

    /**
     * The listener takes part in equals, so a fresh listener instance on each build makes the row
     * differ from the previous one.
     */
    public UnpaidEpoxyModel_ listener(HistoryListEpoxyController.OnOrderQueryListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Null is accepted here and in type; equals treats two nulls as equal, and hashCode adds 0 for
     * null.
     */
    public UnpaidEpoxyModel_ transactionCat(String transactionCat) {
        onMutation();
        this.transactionCat = transactionCat;
        return this;
    }

    public UnpaidEpoxyModel_ type(String type) {
        onMutation();
        this.type = type;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    public void unbind(UnpaidEpoxyModel.UnpaidEpoxyHolder object) {
        // The unbound listener is notified only after the superclass unbind has run.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public int getDefaultLayout() {
        // Layout used unless layout() supplies a different one.
        return R.layout.adapter_unpaid_item;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, UnpaidEpoxyModel.UnpaidEpoxyHolder object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, UnpaidEpoxyModel.UnpaidEpoxyHolder object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public UnpaidEpoxyModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        historyBean = null;
        listener = null;
        transactionCat = null;
        type = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UnpaidEpoxyModel_)) return false;
        if (!super.equals(o)) return false;

        UnpaidEpoxyModel_ that = (UnpaidEpoxyModel_) o;

        // Event listeners are compared only by presence, so replacing one set listener with
        // another leaves the models equal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        // Row values are compared with equals and null-safe checks; for example, a model with type
        // null and one with type set are unequal.
        if (historyBean != null ? !historyBean.equals(that.historyBean) : that.historyBean != null)
            return false;
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) return false;
        if (transactionCat != null ? !transactionCat.equals(that.transactionCat) : that.transactionCat != null)
            return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Starting from the superclass hash h, each of the eight steps computes 31 * result +
        // value, where an event listener adds 1 when set and a row field adds its own hash, or 0
        // when null.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (historyBean != null ? historyBean.hashCode() : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        result = 31 * result + (transactionCat != null ? transactionCat.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The event listeners are not printed; the superclass text is appended after the brace.
        return "UnpaidEpoxyModel_{" +
                "historyBean=" + historyBean +
                ", listener=" + listener +
                ", transactionCat=" + transactionCat +
                ", type=" + type +
                "}" + super.toString();
    }

    @Override
    public UnpaidEpoxyModel.UnpaidEpoxyHolder createNewHolder(ViewParent parent) {
        // The holder is created without reference to the parent.
        return new UnpaidEpoxyModel.UnpaidEpoxyHolder();
    }

    @Override public void handlePreBind(EpoxyViewHolder eph, UnpaidEpoxyModel.UnpaidEpoxyHolder object, int position) {
        // Runs before binding and fails if any row value changed after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

}
