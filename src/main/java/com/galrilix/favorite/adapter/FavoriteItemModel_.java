package com.galrilix.favorite.adapter;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrilix.model.FavoriteList;
import com.mirevex.galrilix2.R;

/**
 * Model for one favorite row. Setters return this so they can be chained.
 */
public class FavoriteItemModel_ extends FavoriteItemModel
        implements GeneratedModel<FavoriteItemModel.FavoriteItemHolder> {
    public OnModelBoundListener<FavoriteItemModel_, FavoriteItemHolder> onBoundListener;
    public OnModelUnboundListener<FavoriteItemModel_, FavoriteItemHolder> onUnboundListener;
    public OnModelVisibilityStateChangedListener<FavoriteItemModel_, FavoriteItemHolder> onVisibilityStateChangedListener;
    public OnModelVisibilityChangedListener<FavoriteItemModel_, FavoriteItemHolder> onVisibilityChangedListener;

    @Override
    public void handlePostBind(FavoriteItemHolder object, int index) {
        // The listener is read into a local once, so the null check and the call see the same
        // value.
        OnModelBoundListener<FavoriteItemModel_, FavoriteItemHolder> onBoundListener = this.onBoundListener;
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, index);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, FavoriteItemHolder object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public void unbind(FavoriteItemHolder object) {
        super.unbind(object);
        OnModelUnboundListener<FavoriteItemModel_, FavoriteItemHolder> onUnboundListener = this.onUnboundListener;
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, object);
        }
    }

    /**
     * This must call super.show, not show: the show override calls back into setShown and would recurse
     * forever. setId and id follow the same rule.
     */
    public FavoriteItemModel_ setShown(boolean shown) {
        super.show(shown);
        return this;
    }

    public FavoriteItemModel_ setItem(FavoriteList.FavoritesBean item) {
        onMutation();
        this.item = item;
        return this;
    }

    public FavoriteItemModel_ setPosition(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    public FavoriteItemModel_ setListener(OnFavoriteListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public FavoriteItemModel_ setId(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel show(boolean shown) {
        setShown(shown);
        return this;
    }

    @Override
    public FavoriteItemHolder createNewHolder(ViewParent parent) {
        return new FavoriteItemHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.adapter_life_favorite_item;
    }

    @Override
    public EpoxyModel id(long id) {
        setId(id);
        return this;
    }

    @Override
    public String toString() {
        return "FavoriteItemModel_{"
                + "item=" + item
                + ", position=" + position
                + ", listener=" + listener
                + "}"
                + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FavoriteItemModel_)) return false;
        if (!super.equals(o)) return false;
        FavoriteItemModel_ that = (FavoriteItemModel_) o;
        // Listeners are compared only by whether they are set, so two models that differ only in
        // which listener instance they hold are equal.
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        // Item and listener use equals; two nulls count as equal.
        if (item != null ? !item.equals(that.item) : that.item != null) {
            return false;
        }
        if (position != that.position) {
            return false;
        }
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: each compared field is mixed in, and the four hook
        // listeners count as 1 when set and 0 when null.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (item != null ? item.hashCode() : 0);
        result = 31 * result + position;
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }
}
