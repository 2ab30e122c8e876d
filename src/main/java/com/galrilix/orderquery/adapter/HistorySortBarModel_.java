/*
 * Wraps the history sort-bar row so an Epoxy controller can set it up through chained setters,
 * create its holder and layout, and pass bind, unbind and visibility events to optional listeners.
 * Each setter calls onMutation before writing, and addTo records the model's state. handlePreBind
 * and handlePostBind then check that state has not changed since the model was added or while it
 * was bound. equals and hashCode cover the three display values and the click listener, but only
 * whether each event listener is set. reset puts every field back to its default so the instance
 * can be reused.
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

public class HistorySortBarModel_ extends HistorySortBarModel implements GeneratedModel<HistorySortBarModel.HistorySortBarHolder> {
    /**
     * The four event listener fields are public and set by callers; each is invoked only when
     * non-null.
     */
    public OnModelBoundListener<HistorySortBarModel_, HistorySortBarModel.HistorySortBarHolder> boundListener;
    public OnModelUnboundListener<HistorySortBarModel_, HistorySortBarModel.HistorySortBarHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<HistorySortBarModel_, HistorySortBarModel.HistorySortBarHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<HistorySortBarModel_, HistorySortBarModel.HistorySortBarHolder> visibilityListener;

    /**
     * The click listener is compared with equals in equals(), so passing a new listener instance
     * on each build makes this model differ from the last one.
     */
    public HistorySortBarModel_ listener(HistorySortBarModel.OnHistorySortClickListener listener) {
        // onMutation runs before the write so Epoxy can refuse changes to a model that has already
        // been added to a controller.
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * This and the id, layout, hide and spanSizeOverride overrides only narrow the return type, so
     * a chain keeps access to this class's own setters.
     */
    @Override
    public HistorySortBarModel_ show() {
        super.show();
        return this;
    }

    @Override
    public HistorySortBarModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public HistorySortBarModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public HistorySortBarModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void handlePostBind(final HistorySortBarModel.HistorySortBarHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Compares the current hashCode with the one recorded by addWithDebugValidation in addTo.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Writes through the superclass setter rather than a field, so any logic in setOutDateVisible
     * still applies.
     */
    public HistorySortBarModel_ outDateVisible(boolean outdateVisible) {
        onMutation();
        super.setOutDateVisible(outdateVisible);
        return this;
    }

    @Override
    public HistorySortBarModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HistorySortBarModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public HistorySortBarModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HistorySortBarModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public HistorySortBarModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public HistorySortBarModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public HistorySortBarModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public HistorySortBarModel_ showOutdate(boolean showOutdate) {
        onMutation();
        super.setShowOutdate(showOutdate);
        return this;
    }

    /**
     * Any int is accepted; hashCode folds it in directly, so a sort type of 2 adds 2 at that step.
     */
    public HistorySortBarModel_ sortType(int sort) {
        onMutation();
        super.setSortType(sort);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    public void unbind(HistorySortBarModel.HistorySortBarHolder object) {
        // The superclass unbinds before the unbound listener is told, so the listener sees the
        // holder after the base cleanup.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_history_sort;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, HistorySortBarModel.HistorySortBarHolder object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HistorySortBarModel.HistorySortBarHolder object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public HistorySortBarModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.setOutDateVisible(false);
        super.setShowOutdate(false);
        super.setSortType(0);
        listener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HistorySortBarModel_)) return false;
        if (!super.equals(o)) return false;

        HistorySortBarModel_ that = (HistorySortBarModel_) o;

        // Event listeners count only by whether they are set, so swapping one non-null listener
        // for another does not make two models unequal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if (getOutDateVisible() != that.getOutDateVisible()) return false;
        if (getShowOutdate() != that.getShowOutdate()) return false;
        if (getSortType() != that.getSortType()) return false;
        if (listener != null ? !listener.equals(that.listener) : that.listener != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next value; with sortType 2 and no click
        // listener, the last two steps give 31 * (31 * prev + 2) + 0.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (getOutDateVisible() ? 1 : 0);
        result = 31 * result + (getShowOutdate() ? 1 : 0);
        result = 31 * result + getSortType();
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Event listeners are left out; the superclass text is appended after the closing brace.
        return "HistorySortBarModel_{" +
                "outdateVisible=" + getOutDateVisible() +
                ", isShowOutdate=" + getShowOutdate() +
                ", sort=" + getSortType() +
                ", listener=" + listener +
                "}" + super.toString();
    }

    @Override
    public HistorySortBarModel.HistorySortBarHolder createNewHolder(ViewParent parent) {
        // The holder is created without using the parent.
        return new HistorySortBarModel.HistorySortBarHolder();
    }

    @Override public void handlePreBind(EpoxyViewHolder eph, HistorySortBarModel.HistorySortBarHolder object, int position) {
        // Runs before binding, catching changes made between addTo and the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
