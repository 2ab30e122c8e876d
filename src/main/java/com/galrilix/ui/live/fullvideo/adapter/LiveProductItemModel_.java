/*
 * Wraps LiveProductItemModel as an Epoxy model that carries a product bean and an item listener,
 * plus four optional bound, unbound and visibility callbacks. A controller sets it up through the
 * chained product, listener, id, layout and show calls, then adds it. Epoxy then runs
 * handlePreBind, the parent's bind, handlePostBind, and later unbind and the visibility hooks.
 * equals and hashCode decide whether a rebind is needed. The same hash also lets debug validation
 * spot a model that was changed after it was added.
 */
package com.galrilix.ui.live.fullvideo.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.LiveHotProductsBean;
import com.mirevex.galrilix2.R;

public class LiveProductItemModel_ extends LiveProductItemModel implements GeneratedModel<LiveProductItemModel.LiveProductItemViewModel> {
    /**
     * Optional callback run at the end of each bind, once the parent has filled the holder; null
     * means none. The four callback fields count in equals and hashCode only by whether they are
     * set, not by which object they hold.
     */
    public OnModelBoundListener<LiveProductItemModel_, LiveProductItemModel.LiveProductItemViewModel> boundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<LiveProductItemModel_, LiveProductItemModel.LiveProductItemViewModel> unboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<LiveProductItemModel_, LiveProductItemModel.LiveProductItemViewModel> visibilityStateListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<LiveProductItemModel_, LiveProductItemModel.LiveProductItemViewModel> visibilityListener_epoxyGeneratedModel;

    /**
     * Runs before the parent's bind. When Epoxy's debug validation is on, this throws if the
     * model's hash differs from the one recorded at addTo, which means a setter was called after
     * the model was added.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final LiveProductItemModel.LiveProductItemViewModel object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Adds the model, then hands it to Epoxy's debug validation, which records the state that the
     * pre-bind and post-bind checks compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Models match only if the parent's fields match, the same callback slots are set or empty,
     * and product and listener are equal, with two nulls counting as equal. Because callbacks
     * compare by presence alone, two models built with different bound-callback lambdas are still
     * equal, and Epoxy will not rebind just for that.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LiveProductItemModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LiveProductItemModel_ that = (LiveProductItemModel_) o;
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
        if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) {
            return false;
        }
        if (getListener() != null ? !getListener().equals(that.getListener()) : that.getListener() != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals field by field with the usual multiplier of 31, and each callback slot adds 1
     * or 0. Example: with a parent hash of 5, only the bound callback set, and product and
     * listener null, the steps give 156, 4836, 149916, 4647396 and 144069276. The last step gives
     * 4466147556, which wraps in int arithmetic to 171180260.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (visibilityListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
        result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
        return result;
    }

    /**
     * Fires the bound callback first and validates afterwards. A change made during binding,
     * including one made by that callback, is therefore caught when debug validation is on.
     */
    @Override
    public void handlePostBind(final LiveProductItemModel.LiveProductItemViewModel object, int position) {
        if (boundListener_epoxyGeneratedModel != null) {
            boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public LiveProductItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Returns the model to its defaults. It clears the four callbacks and both properties through
     * the parent's setters, then lets the parent reset its own state.
     */
    @Override
    public LiveProductItemModel_ reset() {
        boundListener_epoxyGeneratedModel = null;
        unboundListener_epoxyGeneratedModel = null;
        visibilityStateListener_epoxyGeneratedModel = null;
        visibilityListener_epoxyGeneratedModel = null;
        super.setProduct(null);
        super.setListener(null);
        super.reset();
        return this;
    }

    /**
     * onMutation runs before the store so that Epoxy's debug validation can reject a change to a
     * model that was already added. A null product is accepted and treated as equal to another
     * null.
     */
    public LiveProductItemModel_ product(LiveHotProductsBean.Product product) {
        onMutation();
        super.setProduct(product);
        return this;
    }

    public LiveProductItemModel_ listener(LiveProductItemListener listener) {
        onMutation();
        super.setListener(listener);
        return this;
    }

    /**
     * The parent's unbind runs first; the unbound callback is told only after that.
     */
    @Override
    public void unbind(LiveProductItemModel.LiveProductItemViewModel object) {
        super.unbind(object);
        if (unboundListener_epoxyGeneratedModel != null) {
            unboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    /**
     * Passes the visible percentages and the full view size to the optional callback, then to the
     * parent.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, LiveProductItemModel.LiveProductItemViewModel object) {
        if (visibilityListener_epoxyGeneratedModel != null) {
            visibilityListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LiveProductItemModel.LiveProductItemViewModel object) {
        if (visibilityStateListener_epoxyGeneratedModel != null) {
            visibilityStateListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public String toString() {
        return "LiveProductItemModel_{" +
                "mProductBean=" + getProduct() +
                ", mListener=" + getListener() +
                "}" + super.toString();
    }

    /**
     * Layout that Epoxy inflates when no layout was chosen through layout(int).
     */
    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_live_product_item;
    }

    @Override
    public LiveProductItemModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * This and the other id, layout, show, hide and span overrides only delegate to the parent and
     * return this typed as the subclass. That keeps product and listener reachable in the middle
     * of a call chain.
     */
    @Override
    public LiveProductItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LiveProductItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public LiveProductItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LiveProductItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public LiveProductItemModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public LiveProductItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public LiveProductItemModel_ layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public LiveProductItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public LiveProductItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Returns an empty holder and ignores the parent argument. Epoxy attaches the inflated layout
     * to the holder later.
     */
    @Override
    public LiveProductItemModel.LiveProductItemViewModel createNewHolder(ViewParent parent) {
        return new LiveProductItemModel.LiveProductItemViewModel();
    }
}
