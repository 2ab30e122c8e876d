/*
 * Adds list plumbing around a row that holds a PublishSubject of View, so that a controller can
 * diff and bind it. moreSubject() stores the subject after onMutation and returns this for
 * chaining. addTo records the model's state, and the pre-bind and post-bind hooks check that state
 * again, so the subject must not be swapped after the model is added. The four optional listeners
 * are called around the base class's unbind and visibility callbacks and after the base bind.
 * equals and hashCode compare the subject and record only whether each listener is set.
 */
package com.galrilix.storedetail.tab.comment.adapter;

import android.view.View;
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

import io.reactivex.subjects.PublishSubject;

public class CommentMoreBtnModel_ extends CommentMoreBtnModel
        implements GeneratedModel<CommentMoreBtnModel.CommentMoreBtnHolder> {
    /**
     * Optional callbacks: each is called only when non-null, and in equals and hashCode only its
     * presence counts.
     */
    public OnModelBoundListener<CommentMoreBtnModel_, CommentMoreBtnModel.CommentMoreBtnHolder> boundListener;
    public OnModelUnboundListener<CommentMoreBtnModel_, CommentMoreBtnModel.CommentMoreBtnHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<CommentMoreBtnModel_, CommentMoreBtnModel.CommentMoreBtnHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<CommentMoreBtnModel_, CommentMoreBtnModel.CommentMoreBtnHolder> visibilityListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The hash recorded here is what the pre-bind and post-bind checks compare against, so
        // moreSubject must be set before the model is added.
        addWithDebugValidation(controller);
    }

    @Override
    public CommentMoreBtnModel.CommentMoreBtnHolder createNewHolder(ViewParent parent) {
        // The parent argument is not used; the holder is created with no arguments.
        return new CommentMoreBtnModel.CommentMoreBtnHolder();
    }

    @Override
    public int getDefaultLayout() {
        // Used unless layout(int) supplies another resource.
        return R.layout.adapter_comment_more;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder,
            final CommentMoreBtnModel.CommentMoreBtnHolder dataBinding, final int position) {
        // Fails through the library if the model changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final CommentMoreBtnModel.CommentMoreBtnHolder dataBinding,
            final int position) {
        // The check runs after the listener, so a change made by the listener during bind is
        // caught as well.
        if (boundListener != null) {
            boundListener.onModelBound(this, dataBinding, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CommentMoreBtnModel.CommentMoreBtnHolder dataBinding) {
        // Base cleanup happens before the unbound listener sees the holder.
        super.unbind(dataBinding);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, dataBinding);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommentMoreBtnModel_)) return false;
        if (!super.equals(o)) return false;
        CommentMoreBtnModel_ that = (CommentMoreBtnModel_) o;
        // Two models whose boundListeners are different non-null instances still pass this check;
        // only null versus non-null differs.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        // Null-safe comparison of the subject: both null is equal, one null is not, and otherwise
        // the subject's own equals decides.
        if (moreSubject != null ? !moreSubject.equals(that.moreSubject) : that.moreSubject != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: listeners contribute 1 or 0 and the subject its own hash.
        // With only boundListener set and no subject, the result is (31·h + 1)·31^4, where h is
        // the super hash, in wrapping int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (moreSubject != null ? moreSubject.hashCode() : 0);
        return result;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, CommentMoreBtnModel.CommentMoreBtnHolder dataBinding) {
        if (visibilityListener != null) {
            // The listener is told before the base class handles the change; the state callback
            // below follows the same order.
            visibilityListener.onVisibilityChanged(this, dataBinding, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            CommentMoreBtnModel.CommentMoreBtnHolder dataBinding) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, dataBinding, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, dataBinding);
    }

    /**
     * Assigns the field directly rather than through a base setter as the sibling models do;
     * onMutation still runs first so the library can reject a change once the model is added.
     */
    public CommentMoreBtnModel_ moreSubject(PublishSubject<View> moreSubject) {
        onMutation();
        this.moreSubject = moreSubject;
        return this;
    }

    @Override
    public CommentMoreBtnModel_ id(CharSequence key) {
        // Each id overload only narrows the return type, so chained calls keep
        // CommentMoreBtnModel_.
        super.id(key);
        return this;
    }

    @Override
    public CommentMoreBtnModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CommentMoreBtnModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public CommentMoreBtnModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public CommentMoreBtnModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CommentMoreBtnModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public CommentMoreBtnModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public CommentMoreBtnModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public CommentMoreBtnModel_ show() {
        super.show();
        return this;
    }

    @Override
    public CommentMoreBtnModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CommentMoreBtnModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public CommentMoreBtnModel_ reset() {
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        // The subject is dropped before super.reset restores the library's own state, so a reused
        // instance holds no reference to an earlier subject.
        moreSubject = null;
        super.reset();
        return this;
    }

    @Override
    public String toString() {
        return "CommentMoreBtnModel_{" +
                "moreSubject=" + moreSubject +
                "}" + super.toString();
    }
}
