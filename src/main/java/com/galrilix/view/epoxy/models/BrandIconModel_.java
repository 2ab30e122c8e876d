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

/**
 * Epoxy model for a brand icon item. Every field that equals compares also feeds hashCode;
 * otherwise Epoxy's diffing would miss changes.
 */
public class BrandIconModel_ extends BrandIconModel implements GeneratedModel<BrandIconModel.Holder> {
    /**
     * Listeners are compared only as set or null, so swapping one for another does not mark the
     * model changed.
     */
    public OnModelBoundListener<BrandIconModel_, BrandIconModel.Holder> boundListener;
    public OnModelUnboundListener<BrandIconModel_, BrandIconModel.Holder> unboundListener;
    public OnModelVisibilityChangedListener<BrandIconModel_, BrandIconModel.Holder> visibilityChangedListener;
    public OnModelVisibilityStateChangedListener<BrandIconModel_, BrandIconModel.Holder> visibilityStateChangedListener;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Adding with debug validation lets the validate calls below catch edits made after
        // adding.
        addWithDebugValidation(epoxyController);
    }

    public BrandIconModel_ setAction(String str) {
        // Each setter calls onMutation before writing, so Epoxy can reject edits to a model
        // already added to a controller.
        onMutation();
        this.action = str;
        return this;
    }

    public BrandIconModel_ setBrandIconUrl(String str) {
        onMutation();
        this.brandIconUrl = str;
        return this;
    }

    public BrandIconModel_ setOnBrandClickListener(BrandIconModel.OnBrandClickListener onBrandClickListener) {
        onMutation();
        this.onBrandClickListener = onBrandClickListener;
        return this;
    }

    public BrandIconModel_ setTrackingBuilder(Tracking.Builder builder) {
        onMutation();
        this.trackingBuilder = builder;
        return this;
    }

    public BrandIconModel_ withPaddingLeft(int i) {
        onMutation();
        // Padding is stored through the superclass setter, but onMutation still runs first so the
        // edit is checked like the others.
        super.setPaddingLeft(i);
        return this;
    }

    public BrandIconModel_ withPaddingRight(int i) {
        onMutation();
        super.setPaddingRight(i);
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
        if (!super.equals(obj)) {
            return false;
        }
        BrandIconModel_ brandIconModel_ = (BrandIconModel_) obj;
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
        // A null field equals only null. Otherwise String.equals compares contents.
        String str = this.brandIconUrl;
        if (str == null ? brandIconModel_.brandIconUrl != null : !str.equals(brandIconModel_.brandIconUrl)) {
            return false;
        }
        BrandIconModel.OnBrandClickListener onBrandClickListener = this.onBrandClickListener;
        // The click listener is compared with equals, unlike the model listeners above.
        if (onBrandClickListener == null ? brandIconModel_.onBrandClickListener != null : !onBrandClickListener.equals(brandIconModel_.onBrandClickListener)) {
            return false;
        }
        String str2 = this.action;
        if (str2 == null ? brandIconModel_.action != null : !str2.equals(brandIconModel_.action)) {
            return false;
        }
        // All four paddings take part in equality. Only left and right have setters here; top and
        // bottom come from the superclass.
        if (getPaddingLeft() != brandIconModel_.getPaddingLeft() || getPaddingRight() != brandIconModel_.getPaddingRight() || getPaddingTop() != brandIconModel_.getPaddingTop() || getPaddingBottom() != brandIconModel_.getPaddingBottom()) {
            return false;
        }
        Tracking.Builder builder = this.trackingBuilder;
        Tracking.Builder builder2 = brandIconModel_.trackingBuilder;
        return builder == null ? builder2 == null : builder.equals(builder2);
    }

    @Override
    public void handlePostBind(Holder holder, int i) {
        OnModelBoundListener<BrandIconModel_, BrandIconModel.Holder> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, i);
        }
        // Runs after the bound listener, so a listener that edits this model fails here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Holder holder, int i) {
        // Catches edits made between being added and being bound at position i.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order as in equals, with a 31 multiplier; int overflow
        // simply wraps.
        int hashCode = ((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener == null ? 0 : 1)) * 31;
        String str = this.brandIconUrl;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        BrandIconModel.OnBrandClickListener onBrandClickListener = this.onBrandClickListener;
        int hashCode3 = (hashCode2 + (onBrandClickListener != null ? onBrandClickListener.hashCode() : 0)) * 31;
        String str2 = this.action;
        // Paddings are added as raw ints. For example, a left padding of 8 adds 8 at its step
        // before the next multiply by 31.
        int paddingLeft = (((((((((hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31) + getPaddingLeft()) * 31) + getPaddingRight()) * 31) + getPaddingTop()) * 31) + getPaddingBottom()) * 31;
        Tracking.Builder builder = this.trackingBuilder;
        return paddingLeft + (builder != null ? builder.hashCode() : 0);
    }

    @Override
    public BrandIconModel_ hide() {
        // Overrides like this only narrow the return type to BrandIconModel_ for chaining.
        super.hide();
        return this;
    }

    @Override
    public BrandIconModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Layout used unless layout(int) overrides it.
        return R.layout.adapter_brand_icon;
    }

    @Override
    public BrandIconModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public BrandIconModel_ id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public BrandIconModel_ id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public BrandIconModel_ layout(int i) {
        super.layout(i);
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
        return "BrandIconModel_{brandIconUrl=" + this.brandIconUrl + ", onBrandClickListener=" + this.onBrandClickListener + ", action=" + this.action + ", paddingLeft=" + getPaddingLeft() + ", paddingRight=" + getPaddingRight() + ", paddingTop=" + getPaddingTop() + ", paddingBottom=" + getPaddingBottom() + ", trackingBuilder=" + this.trackingBuilder + "}" + super.toString();
    }

    @Override
    public BrandIconModel_ show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public BrandIconModel_ id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public BrandIconModel_ id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, Holder holder) {
        OnModelVisibilityChangedListener<BrandIconModel_, BrandIconModel.Holder> onModelVisibilityChangedListener = this.visibilityChangedListener;
        if (onModelVisibilityChangedListener != null) {
            // The listener is notified before the superclass handler.
            onModelVisibilityChangedListener.onVisibilityChanged(this, holder, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public void onVisibilityStateChanged(int i, Holder holder) {
        OnModelVisibilityStateChangedListener<BrandIconModel_, BrandIconModel.Holder> onModelVisibilityStateChangedListener = this.visibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, i);
        }
        super.onVisibilityStateChanged(i, holder);
    }

    @Override
    public BrandIconModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        this.brandIconUrl = null;
        this.onBrandClickListener = null;
        this.action = null;
        // Paddings go back to 0 through the superclass setters without onMutation, as with the
        // other fields cleared here.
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
        // The unbound listener runs after the superclass unbind.
        super.unbind(holder);
        OnModelUnboundListener<BrandIconModel_, BrandIconModel.Holder> onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }
}
