/*
 * Declares the presenter and view interfaces for a list of life favorites, where each item is a
 * FavoriteList.FavoritesBean paired with its list position. Both sides declare onFavoriteClicked
 * and onFavoriteRemoved with the same parameters. The view also has position-based callbacks for
 * updating or removing a single row.
 */
package com.galrilix.favorite.life;

import com.galrilix.base.BaseContract;
import com.galrilix.model.FavoriteList;

public interface LifeFavoriteContract {

/**
 * Presenter side of the life favorites contract, bound to LifeFavoriteContract.View.
 */
interface Presenter extends BaseContract.Presenter<LifeFavoriteContract.View> {
    void loadData();

    void onFavoriteClicked(FavoriteList.FavoritesBean item, int position);

    void onFavoriteRemoved(FavoriteList.FavoritesBean item, int position);

    void loadMore();
}

interface View extends BaseContract.View {
    void showMessage(String message);

    void clearData();

    void showLoading();

    void showEmptyState();

    void showErrorDialog(int errorCode);

    void onItemUpdated(int position);

    void onItemRemoved(int position);

    void showFavorites(FavoriteList favoriteList, boolean success);

    void onItemCountChanged(int size);

    void onFavoriteClicked(FavoriteList.FavoritesBean item, int position);

    void onFavoriteRemoved(FavoriteList.FavoritesBean item, int position);

    void onLoadComplete();
}
}
