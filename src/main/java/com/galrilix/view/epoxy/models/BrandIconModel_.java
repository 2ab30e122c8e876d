/*
 * Adds Epoxy's generated plumbing to the brand icon row model: chainable setters for the icon URL,
 * action, click listener, tracking builder and left and right padding, optional bound, unbound and
 * visibility listeners, and equals and hashCode that Epoxy's diffing uses to decide when a row
 * must rebind. Every setter calls onMutation before writing. Adding the model to a controller
 * records its hash code, so checks before and after each bind can spot edits made after adding.
 * Paddings live in the superclass and are reached only through its getters and setters. reset
 * returns strings, listeners and builder to null and all four paddings to 0.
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
import com.galrilix.tracking.Tracking;
import com.mirevex.galrilix2.R;

public class BrandIconModel_ extends BrandIconModel implements GeneratedModel<BrandIconModel.Holder> {
    /**
     * Optional callbacks for bind, unbind and visibility events; null means none, and only whether
     * each is set counts toward equality.
     */
    public OnModelBoundListener<BrandIconModel_, BrandIconModel.Holder> boundListener;
    public OnModelUnboundListener<BrandIconModel_, BrandIconModel.Holder> unboundListener;
    public OnModelVisibilityChangedListener<BrandIconModel_, BrandIconModel.Holder> visibilityChangedListener;
    public OnModelVisibilityStateChangedListener<BrandIconModel_, BrandIconModel.Holder> visibilityStateChangedListener;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the controller and current hash so onMutation and the bind checks can spot later
        // edits.
        addWithDebugValidation(epoxyController);
    }

    public BrandIconModel_ setAction(String str) {
        // onMutation comes first, so an edit to an already added model is reported before the
        // field changes.
        onMutation();
        this.action = str;
        return this;
    }

    public BrandIconModel_ setBrandIconUrl(String str) {
        onMutation();
        this.brandIconUrl = str;
        return this;
    }

    /**
     * Compared with equals, so a new listener instance that isn't equal to the old one makes Epoxy
     * rebind the row.
     */
    public BrandIconModel_ setOnBrandClickListener(BrandIconModel.OnBrandClickListener onBrandClickListener) {
        onMutation();
        this.onBrandClickListener = onBrandClickListener;
        return this;
    }

    /**
     * The builder takes part in equals and hashCode like the other fields.
     */
    public BrandIconModel_ setTrackingBuilder(Tracking.Builder builder) {
        onMutation();
        this.trackingBuilder = builder;
        return this;
    }

    /**
     * Writes through the superclass setter, so the value is read back via getPaddingLeft in
     * equals, hashCode and toString.
     */
    public BrandIconModel_ withPaddingLeft(int padding) {
        onMutation();
        super.setPaddingLeft(padding);
        return this;
    }

    /**
     * Same as withPaddingLeft for the right side; top and bottom have no chainable setter here but
     * still count in equals, hashCode and reset.
     */
    public BrandIconModel_ withPaddingRight(int padding) {
        onMutation();
        super.setPaddingRight(padding);
        return this;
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
        if (!(obj instanceof BrandIconModel_)) {
            return false;
        }
        // The base comparison first covers Epoxy's own state, such as id and layout.
        if (!super.equals(obj)) {
            return false;
        }
        BrandIconModel_ brandIconModel_ = (BrandIconModel_) obj;
        // Listeners matter only by presence, not identity.
        if ((this.boundListener == null) != (brandIconModel_.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (brandIconModel_.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (brandIconModel_.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (brandIconModel_.visibilityChangedListener == null)) {
            return false;
        }
        String iconUrl = this.brandIconUrl;
        // Null-safe: two null URLs match, but a null and a non-null one never do.
        if (iconUrl == null ? brandIconModel_.brandIconUrl != null : !iconUrl.equals(brandIconModel_.brandIconUrl)) {
            return false;
        }
        BrandIconModel.OnBrandClickListener onBrandClickListener = this.onBrandClickListener;
        if (onBrandClickListener == null ? brandIconModel_.onBrandClickListener != null : !onBrandClickListener.equals(brandIconModel_.onBrandClickListener)) {
            return false;
        }
        String action = this.action;
        if (action == null ? brandIconModel_.action != null : !action.equals(brandIconModel_.action)) {
            return false;
        }
        // All four paddings are compared as ints, so a padding change alone counts as a different
        // model and Epoxy rebinds it.
        if (getPaddingLeft() != brandIconModel_.getPaddingLeft() || getPaddingRight() != brandIconModel_.getPaddingRight() || getPaddingTop() != brandIconModel_.getPaddingTop() || getPaddingBottom() != brandIconModel_.getPaddingBottom()) {
            return false;
        }
        Tracking.Builder builder = this.trackingBuilder;
        Tracking.Builder otherTrackingBuilder = brandIconModel_.trackingBuilder;
        return builder == null ? otherTrackingBuilder == null : builder.equals(otherTrackingBuilder);
    }

    @Override
    public void handlePostBind(Holder holder, int position) {
        OnModelBoundListener<BrandIconModel_, BrandIconModel.Holder> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        // A hash that differs from the one recorded when added means the model changed during
        // bind, including within the bound listener above, and Epoxy reports it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
        // Catches edits made between being added and being bound at the given position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int hashCode() {
        // Folds in fields in the same order as equals so equal models hash alike; each listener
        // adds 1 if set and 0 if not.
        int hashCode = ((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener == null ? 0 : 1)) * 31;
        String str = this.brandIconUrl;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        BrandIconModel.OnBrandClickListener onBrandClickListener = this.onBrandClickListener;
        int hashCode3 = (hashCode2 + (onBrandClickListener != null ? onBrandClickListener.hashCode() : 0)) * 31;
        String action = this.action;
        // Paddings are added as raw ints. For example, with a the action's hash and paddings 8, 8,
        // 0, 0, this gives (((((hashCode3+a)*31+8)*31+8)*31+0)*31+0)*31, and overflow wraps.
        int hashWithPaddings = (((((((((hashCode3 + (action != null ? action.hashCode() : 0)) * 31) + getPaddingLeft()) * 31) + getPaddingRight()) * 31) + getPaddingTop()) * 31) + getPaddingBottom()) * 31;
        Tracking.Builder builder = this.trackingBuilder;
        // A null builder adds 0, matching equals treating two nulls as equal.
        return hashWithPaddings + (builder != null ? builder.hashCode() : 0);
    }

    /**
     * Each of these overrides calls the base method and returns this as BrandIconModel_, so
     * chained calls keep access to the generated setters.
     */
    @Override
    public BrandIconModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public BrandIconModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Used unless layout(int) sets another resource.
        return R.layout.adapter_brand_icon;
    }

    @Override
    public BrandIconModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public BrandIconModel_ id(CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }

    @Override
    public BrandIconModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public BrandIconModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public BrandIconModel_ show() {
        super.show();
        return this;
    }

    @Override
    public BrandIconModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public String toString() {
        // Lists each data field, paddings included, ahead of the base description.
        return "BrandIconModel_{brandIconUrl=" + this.brandIconUrl + ", onBrandClickListener=" + this.onBrandClickListener + ", action=" + this.action + ", paddingLeft=" + getPaddingLeft() + ", paddingRight=" + getPaddingRight() + ", paddingTop=" + getPaddingTop() + ", paddingBottom=" + getPaddingBottom() + ", trackingBuilder=" + this.trackingBuilder + "}" + super.toString();
    }

    @Override
    public BrandIconModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public BrandIconModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public BrandIconModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder object) {
        OnModelVisibilityChangedListener<BrandIconModel_, BrandIconModel.Holder> onModelVisibilityChangedListener = this.visibilityChangedListener;
        if (onModelVisibilityChangedListener != null) {
            // The listener sees the change before the base model handles it.
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        OnModelVisibilityStateChangedListener<BrandIconModel_, BrandIconModel.Holder> onModelVisibilityStateChangedListener = this.visibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public BrandIconModel_ reset() {
        // Clears every generated field before super.reset restores the base state.
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        this.brandIconUrl = null;
        this.onBrandClickListener = null;
        this.action = null;
        // Paddings sit in the superclass, so they are zeroed through its setters rather than
        // assigned here.
        super.setPaddingLeft(0);
        super.setPaddingRight(0);
        super.setPaddingTop(0);
        super.setPaddingBottom(0);
        this.trackingBuilder = null;
        super.reset();
        return this;
    }

    @Override
    public void unbind(Holder holder) {
        // Base unbind finishes before the unbound listener is told.
        super.unbind(holder);
        OnModelUnboundListener<BrandIconModel_, BrandIconModel.Holder> onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }
}
