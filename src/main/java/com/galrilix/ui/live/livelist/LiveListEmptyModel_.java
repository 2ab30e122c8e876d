/*
 * Wraps LiveListEmptyModel as an Epoxy model whose only property is the isPreview flag, set
 * through setPreview, plus four optional lifecycle callbacks. Once a controller adds it, Epoxy
 * calls handlePreBind, the parent's bind, handlePostBind, unbind and the visibility hooks in turn.
 * equals and hashCode combine the flag with whether each callback is set. Epoxy uses them both to
 * diff the list and, under debug validation, to detect changes made after adding.
 */
package com.galrilix.ui.live.livelist;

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

public class LiveListEmptyModel_ extends LiveListEmptyModel implements GeneratedModel<LiveListEmptyModel.LiveListEmptyViewHolder> {
    /**
     * Optional callbacks for bind, unbind and visibility events; null disables each one. Only
     * whether each is set affects equality, so replacing one callback with another keeps the model
     * equal.
     */
    public OnModelBoundListener<LiveListEmptyModel_, LiveListEmptyModel.LiveListEmptyViewHolder> boundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<LiveListEmptyModel_, LiveListEmptyModel.LiveListEmptyViewHolder> unboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<LiveListEmptyModel_, LiveListEmptyModel.LiveListEmptyViewHolder> visibilityStateListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<LiveListEmptyModel_, LiveListEmptyModel.LiveListEmptyViewHolder> visibilityListener_epoxyGeneratedModel;

    /**
     * The parent's addTo runs before debug validation takes its snapshot of the model's state.
     * Later checks compare against that snapshot.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * With debug validation on, this throws if the model's hash has moved since it was added, for
     * example because setPreview was called after addTo.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final LiveListEmptyModel.LiveListEmptyViewHolder object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Validation runs after the bound callback, so a change that callback makes to the model is
     * detected too.
     */
    @Override
    public void handlePostBind(final LiveListEmptyModel.LiveListEmptyViewHolder object, int position) {
        if (boundListener_epoxyGeneratedModel != null) {
            boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Equal only to another LiveListEmptyModel_ whose parent state, set-or-empty callback pattern
     * and isPreview flag all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LiveListEmptyModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LiveListEmptyModel_ that = (LiveListEmptyModel_) o;
        if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((visibilityStateListener_epoxyGeneratedModel == null) != (that.visibilityStateListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((visibilityListener_epoxyGeneratedModel == null) != (that.visibilityListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (isPreview != that.isPreview) {
            return false;
        }
        return true;
    }

    /**
     * Example: with a parent hash of 0 and no callbacks set, the four callback steps keep 0. The
     * flag then adds 1 when isPreview is true and 0 when false, so the two states hash differently
     * and trigger a rebind when toggled.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (visibilityListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (isPreview ? 1 : 0);
        return result;
    }

    @Override
    public LiveListEmptyModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Clears every callback, sets isPreview back to false, then resets the parent's state.
     */
    @Override
    public LiveListEmptyModel_ reset() {
        boundListener_epoxyGeneratedModel = null;
        unboundListener_epoxyGeneratedModel = null;
        visibilityStateListener_epoxyGeneratedModel = null;
        visibilityListener_epoxyGeneratedModel = null;
        isPreview = false;
        super.reset();
        return this;
    }

    /**
     * onMutation comes before the write so that debug validation can refuse a change to a model
     * that is already in a controller. Returns this for chaining.
     */
    public LiveListEmptyModel_ setPreview(boolean isPreview) {
        onMutation();
        this.isPreview = isPreview;
        return this;
    }

    /**
     * The parent releases the holder first; the unbound callback is notified afterwards.
     */
    @Override
    public void unbind(LiveListEmptyModel.LiveListEmptyViewHolder object) {
        super.unbind(object);
        if (unboundListener_epoxyGeneratedModel != null) {
            unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    /**
     * The optional callback receives the visibility figures before the parent handles them.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, LiveListEmptyModel.LiveListEmptyViewHolder object) {
        if (visibilityListener_epoxyGeneratedModel != null) {
            visibilityListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    /**
     * Same ordering for visibility state changes: the callback first, then the parent.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, LiveListEmptyModel.LiveListEmptyViewHolder object) {
        if (visibilityStateListener_epoxyGeneratedModel != null) {
            visibilityStateListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Appends the parent's description after the flag value.
     */
    @Override
    public String toString() {
        return "LiveListEmptyModel_{" +
                "isPreview=" + isPreview +
                "}" + super.toString();
    }

    /**
     * Default layout used whenever layout(int) has not set another one.
     */
    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_live_list_empty;
    }

    @Override
    public LiveListEmptyModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * The id, layout, show, hide and span overrides only forward to the parent and return this as
     * LiveListEmptyModel_, so setPreview can still be chained after them.
     */
    @Override
    public LiveListEmptyModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LiveListEmptyModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LiveListEmptyModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LiveListEmptyModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public LiveListEmptyModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public LiveListEmptyModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public LiveListEmptyModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public LiveListEmptyModel_ show() {
        super.show();
        return this;
    }

    @Override
    public LiveListEmptyModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Builds an empty holder without using the parent view. The layout is attached to it by Epoxy
     * later.
     */
    @Override
    public LiveListEmptyModel.LiveListEmptyViewHolder createNewHolder(ViewParent parent) {
        return new LiveListEmptyModel.LiveListEmptyViewHolder();
    }
}
