/*
 * Epoxy model subclass that adds optional bound, unbound and visibility callbacks to
 * CoffeeBrandModel, plus builder-style setters that return this type. The setters for the shop and
 * the click listener call onMutation before they change state. addTo records the model with debug
 * validation, and handlePreBind and handlePostBind then check that the model was not changed
 * between being added and being bound, or during binding. equals and hashCode compare the shop and
 * listener by value, but the four callback fields only by whether each is set. reset clears every
 * field this class and its parent set, so a reused instance starts empty.
 */
package com.galrilix.categorylist.brand.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.CoffeeShopList;
import com.mirevex.galrilix2.R;

public class CoffeeBrandModel_ extends CoffeeBrandModel
        implements GeneratedModel<CoffeeBrandModel.CoffeeBrandHolder> {
    /**
     * The four callback fields are public and are assigned directly rather than through setters,
     * so assigning them skips the onMutation check the other setters make.
     */
    public OnModelBoundListener<CoffeeBrandModel_, CoffeeBrandHolder> onModelBoundListener;
    public OnModelUnboundListener<CoffeeBrandModel_, CoffeeBrandHolder> onModelUnboundListener;
    public OnModelVisibilityStateChangedListener<CoffeeBrandModel_, CoffeeBrandHolder> onModelVisibilityStateChangedListener;
    public OnModelVisibilityChangedListener<CoffeeBrandModel_, CoffeeBrandHolder> onModelVisibilityChangedListener;

    @Override
    public void unbind(CoffeeBrandHolder object) {
        // The parent's unbind runs before the unbound listener is told, so the listener sees the
        // holder after the parent has finished with it.
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at the moment it is added, which the pre-bind and post-bind
        // checks later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CoffeeBrandModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CoffeeBrandModel_ that = (CoffeeBrandModel_) o;
        // Listeners are compared only by presence, so two models with different non-null bound
        // listeners are equal when everything else matches.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        // Null-safe comparison: the shops match when both are null or when the first equals the
        // second.
        if (getCoffeeShop() != null ? !getCoffeeShop().equals(that.getCoffeeShop())
                : that.getCoffeeShop() != null) {
            return false;
        }
        if (getListener() != null ? !getListener().equals(that.getListener())
                : that.getListener() != null) {
            return false;
        }
        return true;
    }

    public CoffeeBrandModel_ setClickListener(
            CoffeeBrandModel.OnCoffeeBrandClickListener listener) {
        // onMutation runs before the parent setter, so the change check happens before any state
        // is altered.
        onMutation();
        super.setListener(listener);
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds only 0 or 1, which keeps hashCode consistent with the presence-only
        // equals; with parent hash h, no listeners and a null shop and listener, the result is h
        // multiplied by 31 six times, with int overflow.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (getCoffeeShop() != null ? getCoffeeShop().hashCode()
                : 0);
        result = 31 * result + (getListener() != null ? getListener().hashCode() : 0);
        return result;
    }

    public CoffeeBrandModel_ coffeeShop(CoffeeShopList.ListBean coffeeShop) {
        onMutation();
        super.setCoffeeShop(coffeeShop);
        return this;
    }

    @Override
    public void handlePostBind(CoffeeBrandModel.CoffeeBrandHolder object,
            int position) {
        // The bound listener runs before the post-bind check, so a listener that changes the model
        // is caught by the changed-during-bind validation that follows.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    @Override
    public String toString() {
        return "CoffeeBrandModel_{" + "coffeeShop=" + getCoffeeShop() + ", clickListener=" +
                getListener() + "}" + super.toString();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, CoffeeBrandModel.CoffeeBrandHolder object) {
        if (onModelVisibilityChangedListener != null) {
            // Here the listener is told before the parent handles the change, the opposite order
            // from unbind.
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth,
                    visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth,
                visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            CoffeeBrandModel.CoffeeBrandHolder object) {
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public CoffeeBrandModel_ reset() {
        // Every field is cleared before the parent reset, so a recycled model carries over no
        // shop, listener or callback.
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        super.setCoffeeShop(null);
        super.setListener(null);
        super.reset();
        return this;
    }

    @Override
    public int getDefaultLayout() {
        // Layout used unless layout(int) overrides it.
        return R.layout.coffee_shop_item;
    }

    @Override
    public CoffeeBrandHolder createNewHolder(ViewParent parent) {
        return new CoffeeBrandHolder();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder eh, CoffeeBrandModel.CoffeeBrandHolder object,
            int position) {
        // Fails if the model was changed after addTo recorded its state but before binding began.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being " +
                        "bound.", position);
    }

    @Override
    public CoffeeBrandModel_ hide() {
        // These overrides only narrow the return type to this class, so chained calls can still
        // reach coffeeShop and setClickListener.
        super.hide();
        return this;
    }

    @Override
    public CoffeeBrandModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CoffeeBrandModel_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public CoffeeBrandModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CoffeeBrandModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public CoffeeBrandModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public CoffeeBrandModel_ id(Number... hashes) {
        super.id(hashes);
        return this;
    }

    @Override
    public CoffeeBrandModel_ layout(int arg0) {
        super.layout(arg0);
        return this;
    }

    @Override
    public CoffeeBrandModel_ show() {
        super.show();
        return this;
    }

    @Override
    public CoffeeBrandModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public CoffeeBrandModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
}
