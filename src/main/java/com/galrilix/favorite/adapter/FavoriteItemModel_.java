/*
 * Describes one favorite row for an Epoxy list: a chain of setters fills in the item, its index,
 * the edit and check flags, the swipe and countdown helpers and a click listener, and each setter
 * passes through onMutation first. Once the model is added to a controller, it is checked before
 * and after binding, so a change made in between is reported. The optional bound and unbound
 * listeners run around the base class's bind and unbind. equals and hashCode decide when Epoxy
 * sees the row as changed and rebinds it.
 */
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
import com.galrilix.base.epoxy.ViewBindingHolder;
import com.galrilix.favorite.swipe.SwipeUiMediator;
import com.galrilix.model.FavoriteList;
import com.galrilix.view.epoxy.countdown.ProductCellCountdownHelper;
import com.mirevex.galrilix2.R;

public class FavoriteItemModel_ extends FavoriteItemModel
        implements GeneratedModel<ViewBindingHolder>, FavoriteItemModelBuilder {
    /**
     * Optional callbacks; equals and hashCode look only at whether each one is set, not at which
     * instance it is.
     */
    public OnModelBoundListener<FavoriteItemModel_, ViewBindingHolder> onBoundListener;
    public OnModelUnboundListener<FavoriteItemModel_, ViewBindingHolder> onUnboundListener;
    public OnModelVisibilityStateChangedListener<FavoriteItemModel_, ViewBindingHolder> onVisibilityStateChangedListener;
    public OnModelVisibilityChangedListener<FavoriteItemModel_, ViewBindingHolder> onVisibilityChangedListener;

    @Override
    public void handlePostBind(ViewBindingHolder object, int index) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        OnModelBoundListener<FavoriteItemModel_, ViewBindingHolder> onBoundListener = this.onBoundListener;
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, index);
        }
        // This check runs after the listener, so a listener that mutates the model is caught as
        // well.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, ViewBindingHolder object, int index) {
        // Catches setter calls made after addTo but before the view was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        // The base unbind runs before the unbound listener is told.
        super.unbind(object);
        OnModelUnboundListener<FavoriteItemModel_, ViewBindingHolder> onUnboundListener = this.onUnboundListener;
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

    public FavoriteItemModel_ mFavoriteItem(FavoriteList.FavoritesBean mFavoriteItem) {
        // Every setter calls onMutation before it writes, so Epoxy can refuse a change to a model
        // that has already been added to a controller.
        onMutation();
        // The item is stored straight into the field, unlike the flags below, which go through the
        // superclass setters.
        this.mFavoriteItem = mFavoriteItem;
        return this;
    }

    public FavoriteItemModel_ mIsShowSwipeButton(boolean mIsShowSwipeButton) {
        onMutation();
        super.setMIsShowSwipeButton(mIsShowSwipeButton);
        return this;
    }

    public FavoriteItemModel_ mIsShowEditButton(boolean mIsShowEditButton) {
        onMutation();
        super.setMIsShowEditButton(mIsShowEditButton);
        return this;
    }

    public FavoriteItemModel_ mIsEditMode(boolean mIsEditMode) {
        onMutation();
        super.setMIsEditMode(mIsEditMode);
        return this;
    }

    public FavoriteItemModel_ mIsChecked(boolean mIsChecked) {
        onMutation();
        super.setMIsChecked(mIsChecked);
        return this;
    }

    public FavoriteItemModel_ mListener(FavoriteItemModel.FavoriteItemListener mListener) {
        onMutation();
        this.mListener = mListener;
        return this;
    }

    public FavoriteItemModel_ mSwipeUiMediator(SwipeUiMediator mSwipeUiMediator) {
        onMutation();
        super.setMSwipeUiMediator(mSwipeUiMediator);
        return this;
    }

    public FavoriteItemModel_ mIndex(int mIndex) {
        onMutation();
        super.setMIndex(mIndex);
        return this;
    }

    public FavoriteItemModel_ mCountdownHelper(ProductCellCountdownHelper mCountdownHelper) {
        onMutation();
        super.setMCountdownHelper(mCountdownHelper);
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
    public int getDefaultLayout() {
        // Every instance inflates this layout unless a layout is set explicitly on the model.
        return R.layout.adapter_favorite_item;
    }

    @Override
    public FavoriteItemModel_ id(long id) {
        setId(id);
        return this;
    }

    @Override
    public FavoriteItemModel_ id(CharSequence key) {
        // String keys go straight to the superclass; only the long id is routed through setId.
        super.id(key);
        return this;
    }

    @Override
    public String toString() {
        // Only the item, index, edit mode and checked flag are printed, and the base description
        // is appended after the closing brace.
        return "FavoriteItemModel_{"
                + "mFavoriteItem=" + mFavoriteItem
                + ", mIndex=" + getMIndex()
                + ", mIsEditMode=" + getMIsEditMode()
                + ", mIsChecked=" + getMIsChecked()
                + "}"
                + super.toString();
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The superclass add happens first, then the debug bookkeeping that arms the mutation
        // checks above.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FavoriteItemModel_)) return false;
        if (!super.equals(o)) return false;
        FavoriteItemModel_ that = (FavoriteItemModel_) o;
        // Listeners are compared only by presence, so two models with different non-null bound
        // listeners still count as equal here.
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
        // The item is compared by its own equals, so a new but equal item object does not force a
        // rebind.
        if (mFavoriteItem != null ? !mFavoriteItem.equals(that.mFavoriteItem) : that.mFavoriteItem != null) {
            return false;
        }
        // The swipe mediator and countdown helper are not compared, so a model that differs only
        // in those is treated as unchanged.
        if (getMIndex() != that.getMIndex() || getMIsEditMode() != that.getMIsEditMode() || getMIsChecked() != that.getMIsChecked()
                || getMIsShowSwipeButton() != that.getMIsShowSwipeButton() || getMIsShowEditButton() != that.getMIsShowEditButton()) {
            return false;
        }
        if (mListener != null ? !mListener.equals(that.mListener) : that.mListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes a subset of what equals checks, so equal models always hash alike; each listener
        // adds 1 if set and 0 if not, and the running result is multiplied by 31 before the next
        // field is added.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (mFavoriteItem != null ? mFavoriteItem.hashCode() : 0);
        result = 31 * result + getMIndex();
        result = 31 * result + (getMIsEditMode() ? 1 : 0);
        result = 31 * result + (getMIsChecked() ? 1 : 0);
        result = 31 * result + (mListener != null ? mListener.hashCode() : 0);
        return result;
    }
}
