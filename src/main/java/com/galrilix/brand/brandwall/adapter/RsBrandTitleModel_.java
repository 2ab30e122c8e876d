/*
 * Extends RsBrandTitleModel as an Epoxy model for a brand title row. It adds four optional
 * listeners and a chainable title setter. Epoxy drives it through addTo, handlePreBind, binding,
 * handlePostBind and unbind. The pre-bind and post-bind checks report any mutation made after the
 * model was added, and title() calls onMutation() so such changes are tracked. equals and hashCode
 * use the title and only whether each listener is set. The remaining overrides only narrow the
 * return type so chained calls keep this class's type.
 */
package com.galrilix.brand.brandwall.adapter;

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

public class RsBrandTitleModel_ extends RsBrandTitleModel implements GeneratedModel<RsBrandTitleModel.RsBrandTitleHolder> {
    /**
     * Each listener may be null, which skips its callback; equals and hashCode look only at
     * whether it is null, not at which instance it is.
     */
    public OnModelBoundListener<RsBrandTitleModel_, RsBrandTitleModel.RsBrandTitleHolder> boundListener;
    public OnModelUnboundListener<RsBrandTitleModel_, RsBrandTitleModel.RsBrandTitleHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<RsBrandTitleModel_, RsBrandTitleModel.RsBrandTitleHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<RsBrandTitleModel_, RsBrandTitleModel.RsBrandTitleHolder> visibilityListener;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // The super call registers the model first. addWithDebugValidation then records its state
        // so the later validateStateHasNotChangedSinceAdded checks have a baseline.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void handlePostBind(RsBrandTitleModel.RsBrandTitleHolder rsBrandTitleHolder, int position) {
        OnModelBoundListener<RsBrandTitleModel_, RsBrandTitleModel.RsBrandTitleHolder> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, rsBrandTitleHolder, position);
        }
        // This runs after the bound listener, so a listener that calls title() during bind is
        // reported as having changed the model.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // super.equals compares the base model state before the subclass checks below.
        if (!(obj instanceof RsBrandTitleModel_) || !super.equals(obj)) {
            return false;
        }
        RsBrandTitleModel_ rsBrandTitleModel_ = (RsBrandTitleModel_) obj;
        // Listeners are compared by presence only, so two models holding different non-null bound
        // listeners still pass this check.
        if ((this.boundListener == null) != (rsBrandTitleModel_.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (rsBrandTitleModel_.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (rsBrandTitleModel_.visibilityStateListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (rsBrandTitleModel_.visibilityListener == null)) {
            return false;
        }
        // The comparison is null-safe: two null titles are equal, but a null title and "Shoes" are
        // not.
        return getTitle() == null ? rsBrandTitleModel_.getTitle() == null : getTitle().equals(rsBrandTitleModel_.getTitle());
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_rs_brand_title;
    }

    @Override
    public int hashCode() {
        // This mirrors equals: each listener adds 1 if set and 0 if not, followed by the title
        // hash, and int overflow wraps. Example: with base hash h, only boundListener set and a
        // null title, the result is h*31^5 + 31^4, that is h*28629151 + 923521.
        return (((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + (this.visibilityListener == null ? 0 : 1)) * 31) + (getTitle() != null ? getTitle().hashCode() : 0);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RsBrandTitleModel.RsBrandTitleHolder rsBrandTitleHolder) {
        OnModelVisibilityChangedListener<RsBrandTitleModel_, RsBrandTitleModel.RsBrandTitleHolder> onModelVisibilityChangedListener = this.visibilityListener;
        if (onModelVisibilityChangedListener != null) {
            // The listener is notified before the base class handles the visibility change.
            onModelVisibilityChangedListener.onVisibilityChanged(this, rsBrandTitleHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rsBrandTitleHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RsBrandTitleModel.RsBrandTitleHolder rsBrandTitleHolder) {
        OnModelVisibilityStateChangedListener<RsBrandTitleModel_, RsBrandTitleModel.RsBrandTitleHolder> onModelVisibilityStateChangedListener = this.visibilityStateListener;
        if (onModelVisibilityStateChangedListener != null) {
            // As in onVisibilityChanged, the listener fires before the super call.
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, rsBrandTitleHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, rsBrandTitleHolder);
    }

    @Override
    public RsBrandTitleModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        // The title is cleared through super.setTitle rather than title(), so reset skips
        // onMutation; super.reset() then resets the base model state.
        super.setTitle(null);
        super.reset();
        return this;
    }

    public RsBrandTitleModel_ title(String title) {
        // onMutation() runs before the write, so Epoxy's post-add mutation check happens before
        // any state changes.
        onMutation();
        super.setTitle(title);
        return this;
    }

    @Override
    public void unbind(RsBrandTitleModel.RsBrandTitleHolder rsBrandTitleHolder) {
        // Here the base unbind runs before the listener, the opposite order from the bind and
        // visibility callbacks.
        super.unbind(rsBrandTitleHolder);
        OnModelUnboundListener<RsBrandTitleModel_, RsBrandTitleModel.RsBrandTitleHolder> onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, rsBrandTitleHolder);
        }
    }

    @Override
    public String toString() {
        // The title is printed first, then the base model's own description.
        return "RsBrandTitleModel_{title=" + getTitle() + "}" + super.toString();
    }

    @Override
    public RsBrandTitleModel.RsBrandTitleHolder createNewHolder(ViewParent viewParent) {
        // The ViewParent is not used; the holder is created empty for Epoxy to attach to the
        // inflated layout.
        return new RsBrandTitleModel.RsBrandTitleHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RsBrandTitleModel.RsBrandTitleHolder rsBrandTitleHolder, int position) {
        // Catches changes made between addTo and binding, before any view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * This override and those below only call super and return this typed as RsBrandTitleModel_,
     * so chains such as id(1).title("x") compile.
     */
    @Override
    public RsBrandTitleModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public RsBrandTitleModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RsBrandTitleModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public RsBrandTitleModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RsBrandTitleModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public RsBrandTitleModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public RsBrandTitleModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public RsBrandTitleModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public RsBrandTitleModel_ show() {
        super.show();
        return this;
    }

    @Override
    public RsBrandTitleModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public RsBrandTitleModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }
}
