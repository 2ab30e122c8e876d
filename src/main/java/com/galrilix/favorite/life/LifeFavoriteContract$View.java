package com.galrilix.favorite.life;

import com.galrilix.base.BaseContract$View;
import com.galrilix.model.FavoriteList;

/**
 * Screen side. The controller forwards row clicks and removals to onFavoriteClicked and
 * onFavoriteRemoved, passing the row's list index.
 */
public interface LifeFavoriteContract$View extends BaseContract$View {
    void showMessage(String message);

    void hideLoading();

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
