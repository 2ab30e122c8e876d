/*
 * Turns a list of favorite items into Epoxy rows: one item row per entry, then a loading footer
 * while more pages remain, then a text row once the list is non-empty and complete. Callers feed
 * it through cleanData, addData and setHasMore; each changes the shared list or flag and then asks
 * for a rebuild. Item events come back to the contract view through one shared listener.
 */
package com.galrilix.favorite.adapter;

import com.airbnb.epoxy.EpoxyController;
import com.galrilix.favorite.life.LifeFavoriteContract;
import com.galrilix.model.FavoriteList;
import com.galrilix.view.epoxy.models.LoadingFooterModel_;
import com.galrilix.view.epoxy.models.SingleTextModel_;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;
import java.util.List;

public class LifeFavoriteEpoxyController extends EpoxyController {

    /**
     * Fixed keys for the footer and the closing text row, kept apart from the numeric ids of the
     * item rows.
     */
    public static final String LAST_ID = "LAST_ID";
    public static final String FIRST_ID = "FIRST_ID";
    public LifeFavoriteContract.View mView;
    public List<FavoriteList.FavoritesBean> mAlFavoritesBean;
    public boolean mHasMore;

    public LoadingFooterModel_ loadingFooterModel;

    /**
     * Shared by every item row; only clicks and bound events reach the view, while the swipe,
     * delete and check callbacks do nothing.
     */
    public FavoriteItemModel.FavoriteItemListener onFavoriteListener = new FavoriteItemModel.FavoriteItemListener() {
        @Override
        public void onItemClick(int position, FavoriteList.FavoritesBean item) {
            if (mView != null) {
                mView.onFavoriteClicked(item, position);
            }
        }

        @Override
        public void onItemBound(int position, FavoriteList.FavoritesBean item) {
            if (mView != null) {
                // The bound callback is forwarded to the view's removal handler with the same item
                // and position.
                mView.onFavoriteRemoved(item, position);
            }
        }

        @Override
        public void onSwipeStart() {
        }

        @Override
        public void onSwipeOpened() {
        }

        @Override
        public void onDeleteRequested(FavoriteList.FavoritesBean item) {
        }

        @Override
        public void onItemCheckToggled(int position, FavoriteList.FavoritesBean item, boolean isChecked) {
        }
    };

    public LifeFavoriteContract.View view;

    public LifeFavoriteEpoxyController(LifeFavoriteContract.View view) {
        mView = view;
        mAlFavoritesBean = new ArrayList<>();
    }

    @Override
    public void buildModels() {
        // Nothing is built while the view has no activity, since the text row needs it to load a
        // string.
        if (mView.getActivity() == null) return;

        int i = 0;
        for (FavoriteList.FavoritesBean favoritesBean : mAlFavoritesBean) {
            // Id and index are both the list position, so after a removal each later row takes the
            // id of the row before it.
            new FavoriteItemModel_()
                    .setId(i)
                    .mFavoriteItem(favoritesBean)
                    .mIndex(i)
                    .mListener(onFavoriteListener)
                    .addTo(this);
            i++;
        }

        loadingFooterModel = new LoadingFooterModel_().id(FIRST_ID);
        // Added only while more pages are expected; addIf with false leaves the model out of this
        // build.
        loadingFooterModel.addIf(mHasMore, this);

        new SingleTextModel_()
                .setContentSequence(LAST_ID)
                .setContent(mView.getActivity().getString(R.string.fav_life_empty))
                .addIf(mAlFavoritesBean.size() > 0 && !mHasMore, this);

    }

    public void cleanData() {
        this.mAlFavoritesBean.clear();
        requestModelBuild();
    }

    public void addData(List<FavoriteList.FavoritesBean> alCItemBean, boolean shouldLoadMore) {
        this.mAlFavoritesBean.addAll(alCItemBean);
        mHasMore = shouldLoadMore;
        requestModelBuild();
    }

    public void setHasMore(boolean mHasMore) {
        this.mHasMore = mHasMore;
        requestModelBuild();
    }
}
