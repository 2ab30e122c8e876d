/*
 * Adds list plumbing around a single rating entry so that a controller can diff and bind it.
 * Setters go through onMutation and return this for chaining. addTo records the model's state, and
 * the pre-bind and post-bind hooks check that state again, so the entry must not change after the
 * model is added. The four optional listeners are called around the base class's unbind and
 * visibility callbacks and after the base bind. equals and hashCode decide whether a row counts as
 * changed.
 */
package com.galrilix.storedetail.tab.comment.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.rsdetail.RsStoreInfo;
import com.mirevex.galrilix2.R;

public class CommentModel_ extends CommentModel
        implements GeneratedModel<CommentModel.CommentHolder> {
    /**
     * Optional callbacks: each is called only when non-null, and affects equality only by whether
     * it is set, not by which instance it is.
     */
    public OnModelBoundListener<CommentModel_, CommentModel.CommentHolder> boundListener;
    public OnModelUnboundListener<CommentModel_, CommentModel.CommentHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<CommentModel_, CommentModel.CommentHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<CommentModel_, CommentModel.CommentHolder> visibilityListener;

    /**
     * super.addTo runs first, then addWithDebugValidation records the model's current hash. The
     * later validate calls compare against that hash, so every setter must run before this.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public CommentModel.CommentHolder createNewHolder(ViewParent parent) {
        return new CommentModel.CommentHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_hotel_detail_comment;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final CommentModel.CommentHolder dataBinding, final int position) {
        // Fails through the library if the hash differs from the one recorded in addTo, catching
        // changes made after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final CommentModel.CommentHolder dataBinding, final int position) {
        // The listener runs after the base bind, then the check repeats, so a change made inside
        // bind or inside the listener is caught.
        if (boundListener != null) {
            boundListener.onModelBound(this, dataBinding, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CommentModel.CommentHolder dataBinding) {
        // Base cleanup happens before the listener sees the holder.
        super.unbind(dataBinding);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, dataBinding);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommentModel_)) return false;
        if (!super.equals(o)) return false;
        CommentModel_ that = (CommentModel_) o;
        // Listeners count only by presence: two models each with a different non-null
        // boundListener still compare equal here.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        // Null-safe comparison of the rating entry: two nulls are equal, and one null is not.
        if (getComment() != null ? !getComment().equals(that.getComment()) : that.getComment() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0, and the comment adds its own hash. With every
        // listener and the comment null, the result is 31^5 times the super hash in wrapping int
        // arithmetic.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
        return result;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, CommentModel.CommentHolder dataBinding) {
        if (visibilityListener != null) {
            // The listener is told before the base class handles the change; the same order holds
            // for the state callback below.
            visibilityListener.onVisibilityChanged(this, dataBinding, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CommentModel.CommentHolder dataBinding) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, dataBinding, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBinding);
    }

    /**
     * onMutation runs before the write, so the library can reject a change to a model that was
     * already added.
     */
    public CommentModel_ comment(RsStoreInfo.RatingsBean.ListBean rating) {
        onMutation();
        super.setComment(rating);
        return this;
    }

    @Override
    public CommentModel_ id(CharSequence key) {
        // Each id overload only narrows the return type, so chained calls keep CommentModel_.
        super.id(key);
        return this;
    }

    @Override
    public CommentModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public CommentModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CommentModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CommentModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public CommentModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CommentModel_ show() {
        super.show();
        return this;
    }

    @Override
    public CommentModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommentModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public CommentModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        // Clears the rating through the base setter before super.reset restores the library's own
        // state, so a reused instance starts empty.
        super.setComment(null);
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        return "CommentModel_{" +
                "rating=" + getComment() +
                "}" + super.toString();
    }
}
