package com.galrilix.favorite.life;

import com.galrilix.base.BaseContract$Presenter;
import com.galrilix.model.FavoriteList;

/**
 * Presenter side of the life favorites contract, bound to LifeFavoriteContract$View.
 */
public interface LifeFavoriteContract$Presenter extends BaseContract$Presenter<LifeFavoriteContract$View> {
    void loadData();

    void onFavoriteClicked(FavoriteList.FavoritesBean item, int position);

    void onFavoriteRemoved(FavoriteList.FavoritesBean item, int position);

    void loadMore();
}
