/*
 * Adds Epoxy's generated plumbing to the blank footer model, which has no data fields of its own.
 * It provides chainable id, layout and visibility calls, optional bound, unbound and visibility
 * listeners, and equals and hashCode built from the base state plus whether each listener is set.
 * Adding the model to a controller records its hash code, and checks before and after each bind
 * compare it again, so Epoxy reports edits made after adding. reset clears the listeners and then
 * the base state.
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
import com.mirevex.galrilix2.R;

public class BlankFooterModel_ extends BlankFooterModel implements GeneratedModel<BlankFooterModel.Holder> {
    /**
     * Optional callbacks for bind, unbind and visibility events; null means none, and only whether
     * each is set counts toward equality.
     */
    public OnModelBoundListener<BlankFooterModel_, BlankFooterModel.Holder> boundListener;
    public OnModelUnboundListener<BlankFooterModel_, BlankFooterModel.Holder> unboundListener;
    public OnModelVisibilityChangedListener<BlankFooterModel_, BlankFooterModel.Holder> visibilityChangedListener;
    public OnModelVisibilityStateChangedListener<BlankFooterModel_, BlankFooterModel.Holder> visibilityStateChangedListener;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the controller and current hash for the bind-time checks below.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public Holder createNewHolder(ViewParent viewParent) {
        return new Holder();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BlankFooterModel_)) {
            return false;
        }
        // The base comparison first covers Epoxy's own state, such as id and layout.
        if (!super.equals(obj)) {
            return false;
        }
        BlankFooterModel_ blankFooterModel_ = (BlankFooterModel_) obj;
        // Two footers differ here only when one has a listener of some kind and the other doesn't;
        // which listener instance it is doesn't matter.
        return (this.boundListener == null) == (blankFooterModel_.boundListener == null) && (this.unboundListener == null) == (blankFooterModel_.unboundListener == null) && (this.visibilityStateChangedListener == null) == (blankFooterModel_.visibilityStateChangedListener == null) && (this.visibilityChangedListener == null) == (blankFooterModel_.visibilityChangedListener == null);
    }

    @Override
    public void handlePostBind(Holder holder, int position) {
        OnModelBoundListener<BlankFooterModel_, BlankFooterModel.Holder> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            // Runs before the check, so any edit the listener makes is also caught.
            onModelBoundListener.onModelBound(this, holder, position);
        }
        // A hash that differs from the one recorded when added means the model changed during
        // bind, and Epoxy reports it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
        // Catches edits made between adding to the controller and binding at the given position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int hashCode() {
        // No field follows the last listener, so there is no trailing *31. For example, base hash
        // 5 with no listeners gives 5*31^4 = 4617605, and overflow wraps silently.
        return ((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener == null ? 0 : 1));
    }

    /**
     * Each override calls the base method and returns this as BlankFooterModel_, so chained calls
     * stay on the generated type.
     */
    @Override
    public BlankFooterModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public BlankFooterModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Used unless layout(int) sets another resource.
        return R.layout.adapter_blank_footer;
    }

    @Override
    public BlankFooterModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public BlankFooterModel_ id(CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }

    @Override
    public BlankFooterModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public BlankFooterModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public BlankFooterModel_ show() {
        super.show();
        return this;
    }

    @Override
    public BlankFooterModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public String toString() {
        // With no fields, only the base description follows the empty braces.
        return "BlankFooterModel_{}" + super.toString();
    }

    @Override
    public BlankFooterModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public BlankFooterModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public BlankFooterModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder object) {
        OnModelVisibilityChangedListener<BlankFooterModel_, BlankFooterModel.Holder> onModelVisibilityChangedListener = this.visibilityChangedListener;
        if (onModelVisibilityChangedListener != null) {
            // The listener sees the change before the base model handles it.
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        OnModelVisibilityStateChangedListener<BlankFooterModel_, BlankFooterModel.Holder> onModelVisibilityStateChangedListener = this.visibilityStateChangedListener;
        // Same order for state changes: listener first, then the base model.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public BlankFooterModel_ reset() {
        // Only listeners exist here to clear before super.reset restores the base state.
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        super.reset();
        return this;
    }

    @Override
    public void unbind(Holder holder) {
        // Base unbind finishes before the unbound listener is told.
        super.unbind(holder);
        OnModelUnboundListener<BlankFooterModel_, BlankFooterModel.Holder> onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }
}
