/*
 * Extends CommentSegmentModel with chainable setters, optional lifecycle listeners and value-based
 * equality for a list item that inflates the comment segment layout. Each setter calls onMutation
 * before writing the field. The pre-bind and post-bind hooks check that the model's state has not
 * changed since it was added to a controller, first between adding and binding, then during the
 * bind itself. equals and hashCode combine the tag, the subject and whether each listener is set,
 * so the controller can tell changed models apart.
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
import com.mirevex.galrilix2.R;

import io.reactivex.subjects.PublishSubject;

public class CommentSegmentModel_ extends CommentSegmentModel
        implements GeneratedModel<CommentSegmentModel.CommentSegmentHolder> {
    /**
     * Optional callbacks; only boundListener and unboundListener are called in this class, and
     * equality looks only at whether each one is set, not at which listener it is.
     */
    public OnModelBoundListener<CommentSegmentModel_, CommentSegmentHolder> boundListener;
    public OnModelUnboundListener<CommentSegmentModel_, CommentSegmentHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<CommentSegmentModel_, CommentSegmentHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<CommentSegmentModel_, CommentSegmentHolder> visibilityListener;

    @Override
    public void handlePostBind(CommentSegmentHolder holder, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        // A bound listener that mutates the model during onModelBound is caught by this check,
        // since it runs afterward.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CommentSegmentHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Calls super.id rather than this.id, because the id override below calls setId; calling this.id
     * here would recurse without end.
     */
    public CommentSegmentModel_ setId(long id) {
        super.id(id);
        return this;
    }

    public CommentSegmentModel_ setSegmentTag(String segmentTag) {
        // Each field setter calls onMutation before it writes; the id and shown setters instead go
        // through the base id and show methods.
        onMutation();
        super.mSegmentTag = segmentTag;
        return this;
    }

    public CommentSegmentModel_ segmentSubject(PublishSubject<String> segmentSubject) {
        onMutation();
        super.segmentSubject = segmentSubject;
        return this;
    }

    /**
     * Same pattern as setId: it goes to super.show, since the show override below calls back into
     * setShown.
     */
    public CommentSegmentModel_ setShown(boolean shown) {
        super.show(shown);
        return this;
    }

    @Override
    public void unbind(CommentSegmentHolder object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommentSegmentModel_)) return false;
        if (!super.equals(o)) return false;

        CommentSegmentModel_ that = (CommentSegmentModel_) o;

        // Listeners are compared only by presence, so two models with different non-null bound
        // listeners still count as equal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if (mSegmentTag != null ? !mSegmentTag.equals(that.mSegmentTag) : that.mSegmentTag != null)
            return false;
        // A null subject equals only another null subject.
        return segmentSubject != null ? segmentSubject.equals(that.segmentSubject) : that.segmentSubject == null;

    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The debug validation is added after super.addTo, so it records the model state as it is
        // when the model joins the controller.
        addWithDebugValidation(controller);
    }


    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals term by term, so models that are equal get the same hash; each listener
        // contributes only 1 or 0 for being set.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (mSegmentTag != null ? mSegmentTag.hashCode() : 0);
        result = 31 * result + (segmentSubject != null ? segmentSubject.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CommentSegmentModel_{" +
                "mSegmentTag=" + mSegmentTag +
                ", segmentSubject=" + segmentSubject +
                "}" + super.toString();
    }

    @Override
    public EpoxyModel id(long id) {
        setId(id);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_comment_segment;
    }

    @Override
    public EpoxyModel show(boolean shown) {
        setShown(shown);
        return this;
    }

    @Override
    public CommentSegmentHolder createNewHolder(ViewParent parent) {
        return new CommentSegmentHolder();
    }
}
