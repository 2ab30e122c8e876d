/*
 * Adds Epoxy's generated plumbing to the banner row model: chainable setters for the banner list
 * and click listener, optional bound, unbound and visibility listeners, and equals and hashCode
 * that Epoxy's diffing uses to decide when a row must rebind. Adding the model to a controller
 * records its hash code. The setters then call onMutation, and checks before and after each bind
 * compare the hash again, so Epoxy reports edits made after adding. Listeners count only by
 * whether they are set, while the banners and click listener compare by value. reset clears every
 * generated field back to null.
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
import com.galrilix.model.Banner;
import com.mirevex.galrilix2.R;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

public class BannerModel_ extends BannerModel implements GeneratedModel<BannerModel.Holder> {
    /**
     * Optional callbacks for bind, unbind and visibility events; null means none.
     */
    public OnModelBoundListener<BannerModel_, BannerModel.Holder> boundListener;
    public OnModelUnboundListener<BannerModel_, BannerModel.Holder> unboundListener;
    public OnModelVisibilityChangedListener<BannerModel_, BannerModel.Holder> visibilityChangedListener;
    public OnModelVisibilityStateChangedListener<BannerModel_, BannerModel.Holder> visibilityStateChangedListener;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records this controller and the current hash so onMutation and the bind checks can spot
        // later edits.
        addWithDebugValidation(epoxyController);
    }

    public BannerModel_ setBanners(ArrayList<Banner> arrayList) {
        // onMutation runs before the assignment, so an edit to an already added model is reported
        // before its state changes.
        onMutation();
        this.banners = arrayList;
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
        if (!(obj instanceof BannerModel_)) {
            return false;
        }
        // The base comparison covers Epoxy's own state, such as id and layout, before the fields
        // below.
        if (!super.equals(obj)) {
            return false;
        }
        BannerModel_ bannerModel_ = (BannerModel_) obj;
        // Only presence matters: two models with different non-null bound listeners still compare
        // equal, so swapping a listener alone doesn't trigger a rebind.
        if ((this.boundListener == null) != (bannerModel_.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (bannerModel_.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (bannerModel_.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (bannerModel_.visibilityChangedListener == null)) {
            return false;
        }
        ArrayList<Banner> arrayList = this.banners;
        // Null-safe: two null lists match, but a null and a non-null list never do.
        if (arrayList == null ? bannerModel_.banners != null : !arrayList.equals(bannerModel_.banners)) {
            return false;
        }
        OnBannerListener onBannerListener = this.onBannerClickListener;
        OnBannerListener otherListener = bannerModel_.onBannerClickListener;
        return onBannerListener == null ? otherListener == null : onBannerListener.equals(otherListener);
    }

    @Override
    public void handlePostBind(Holder holder, int position) {
        OnModelBoundListener<BannerModel_, BannerModel.Holder> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            // The listener runs before the check, so edits it makes are caught too.
            onModelBoundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
        // Catches edits made between adding the model and binding it at the given position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int hashCode() {
        // Mirrors equals in fields and order so equal models hash alike; each listener adds 1 if
        // set. For example, base hash h with only boundListener set gives
        // ((((h*31+1)*31+0)*31+0)*31+0)*31 here, and overflow just wraps.
        int hashCode = ((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener == null ? 0 : 1)) * 31;
        ArrayList<Banner> arrayList = this.banners;
        // Null fields add 0, in line with equals treating two nulls as equal.
        int hashCode2 = (hashCode + (arrayList != null ? arrayList.hashCode() : 0)) * 31;
        OnBannerListener onBannerListener = this.onBannerClickListener;
        return hashCode2 + (onBannerListener != null ? onBannerListener.hashCode() : 0);
    }

    /**
     * Each of these overrides calls the base method and returns this as BannerModel_, so chained
     * calls keep access to the generated setters.
     */
    @Override
    public BannerModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public BannerModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Used unless layout(int) sets another resource.
        return R.layout.rs_list_top_banner_item;
    }

    @Override
    public BannerModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public BannerModel_ id(CharSequence key, long id1) {
        super.id(key, id1);
        return this;
    }

    @Override
    public BannerModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public BannerModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public BannerModel_ show() {
        super.show();
        return this;
    }

    @Override
    public BannerModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public String toString() {
        return "BannerModel_{banners=" + this.banners + ", onBannerClickListener=" + this.onBannerClickListener + "}" + super.toString();
    }

    @Override
    public BannerModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public BannerModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public BannerModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * Like setBanners, reports edits to an added model first; the listener is compared with
     * equals, so a new unequal instance triggers a rebind.
     */
    public BannerModel_ setOnBannerClickListener(OnBannerListener onBannerListener) {
        onMutation();
        this.onBannerClickListener = onBannerListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Holder object) {
        OnModelVisibilityChangedListener<BannerModel_, BannerModel.Holder> onModelVisibilityChangedListener = this.visibilityChangedListener;
        if (onModelVisibilityChangedListener != null) {
            // The listener hears the change before the base model handles it.
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder object) {
        OnModelVisibilityStateChangedListener<BannerModel_, BannerModel.Holder> onModelVisibilityStateChangedListener = this.visibilityStateChangedListener;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public BannerModel_ reset() {
        // Clears the generated fields before super.reset restores the base model's own state.
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateChangedListener = null;
        this.visibilityChangedListener = null;
        this.banners = null;
        this.onBannerClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public void unbind(Holder holder) {
        // Here the base unbind runs first and the listener after it.
        super.unbind(holder);
        OnModelUnboundListener<BannerModel_, BannerModel.Holder> onModelUnboundListener = this.unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }
}
