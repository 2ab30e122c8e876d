/*
 * Wraps LiveListItemModel as an Epoxy model carrying a listener, a live video bean and a preview
 * flag, plus optional bound, unbound and visibility callbacks. The listener goes through the
 * parent's setter, while liveVideo and preview are written directly. Every setter calls onMutation
 * first. After a controller adds the model, Epoxy runs handlePreBind, the parent's bind,
 * handlePostBind, unbind and the visibility hooks. equals and hashCode over these fields drive
 * diffing and the debug check that the model was not changed after adding.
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
import com.galrilix.model.LiveStreamingListBean;
import com.mirevex.galrilix2.R;

public class LiveListItemModel_ extends LiveListItemModel implements GeneratedModel<LiveListItemModel.LiveListItemViewHolder> {
    /**
     * Optional lifecycle callbacks, each null when unused. Equality and hashing see only whether
     * each one is present.
     */
    public OnModelBoundListener<LiveListItemModel_, LiveListItemModel.LiveListItemViewHolder> boundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<LiveListItemModel_, LiveListItemModel.LiveListItemViewHolder> unboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<LiveListItemModel_, LiveListItemModel.LiveListItemViewHolder> visibilityStateListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<LiveListItemModel_, LiveListItemModel.LiveListItemViewHolder> visibilityListener_epoxyGeneratedModel;

    /**
     * After the parent's addTo, debug validation records the model so that the pre-bind and
     * post-bind checks have something to compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Throws under debug validation when listener, liveVideo or preview has changed the hash since
     * the model was added.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final LiveListItemModel.LiveListItemViewHolder object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound callback runs before this second check, so a mutation made inside it is also
     * reported.
     */
    @Override
    public void handlePostBind(final LiveListItemModel.LiveListItemViewHolder object, int position) {
        if (boundListener_epoxyGeneratedModel != null) {
            boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Matches only another LiveListItemModel_ with equal parent state, the same set-or-empty
     * callback slots, equal listener and liveVideo (null equal to null), and the same preview
     * flag.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LiveListItemModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LiveListItemModel_ that = (LiveListItemModel_) o;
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
        if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
            return false;
        }
        // liveVideo is compared with its own equals, so whether two beans with the same content
        // count as equal depends on that bean class.
        if (liveVideo != null ? !liveVideo.equals(that.liveVideo) : that.liveVideo != null) {
            return false;
        }
        if (preview != that.preview) {
            return false;
        }
        return true;
    }

    /**
     * Example: with a parent hash of 0, only the bound callback set, listener and liveVideo null
     * and preview false, the steps give 1, 31, 961, 29791, 923521, 28629151 and finally 887503681.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (visibilityListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
        result = 31 * result + (liveVideo != null ? liveVideo.hashCode() : 0);
        result = 31 * result + (preview ? 1 : 0);
        return result;
    }

    @Override
    public LiveListItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Clears the callbacks, the listener through the parent's setter, liveVideo and preview, then
     * resets the parent.
     */
    @Override
    public LiveListItemModel_ reset() {
        boundListener_epoxyGeneratedModel = null;
        unboundListener_epoxyGeneratedModel = null;
        visibilityStateListener_epoxyGeneratedModel = null;
        visibilityListener_epoxyGeneratedModel = null;
        super.setListener(null);
        liveVideo = null;
        preview = false;
        super.reset();
        return this;
    }

    /**
     * onMutation precedes the write so that debug validation can reject changes to a model already
     * added.
     */
    public LiveListItemModel_ listener(LiveListItemListener listener) {
        onMutation();
        super.setListener(listener);
        return this;
    }

    /**
     * A null bean is stored as is, and it compares equal only to another null.
     */
    public LiveListItemModel_ setLiveVideo(LiveStreamingListBean.LiveVideoBean bean) {
        onMutation();
        this.liveVideo = bean;
        return this;
    }

    /**
     * The parent's unbind runs first, then the unbound callback is told.
     */
    @Override
    public void unbind(LiveListItemModel.LiveListItemViewHolder object) {
        super.unbind(object);
        if (unboundListener_epoxyGeneratedModel != null) {
            unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    /**
     * Same onMutation guard as the other setters; flipping the flag changes the hash, so the item
     * is rebound.
     */
    public LiveListItemModel_ setPreview(boolean preview) {
        onMutation();
        this.preview = preview;
        return this;
    }

    /**
     * Visibility figures reach the optional callback first, then the parent.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, LiveListItemModel.LiveListItemViewHolder object) {
        if (visibilityListener_epoxyGeneratedModel != null) {
            visibilityListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LiveListItemModel.LiveListItemViewHolder object) {
        if (visibilityStateListener_epoxyGeneratedModel != null) {
            visibilityStateListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Lists the listener, the bean and the flag, followed by the parent's own description.
     */
    @Override
    public String toString() {
        return "LiveListItemModel_{" +
                "listener=" + getListener() +
                ", liveVideoBean=" + liveVideo +
                ", isPreview=" + preview +
                "}" + super.toString();
    }

    /**
     * Layout inflated when none was given through layout(int).
     */
    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_live_list_item;
    }

    @Override
    public LiveListItemModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * These overrides only delegate to the parent and return this typed as LiveListItemModel_, so
     * setLiveVideo, setPreview and listener remain chainable.
     */
    @Override
    public LiveListItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LiveListItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LiveListItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LiveListItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public LiveListItemModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public LiveListItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public LiveListItemModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public LiveListItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public LiveListItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Returns an empty holder; the parent view is not used, and Epoxy attaches the inflated layout
     * later.
     */
    @Override
    public LiveListItemModel.LiveListItemViewHolder createNewHolder(ViewParent parent) {
        return new LiveListItemModel.LiveListItemViewHolder();
    }
}
