package com.galrilix.favorite

import com.galrilix.base.BaseContract
import com.galrilix.model.FavoriteList
import com.galrilix.storedetail.StoreDetailFragment
import java.util.HashMap

interface FavoriteContract {
    interface Presenter : BaseContract.Presenter<View> {
        fun loadFavorites()
        /**
         * Click and removal callbacks carry the adapter position so the view can refresh or drop
         * that row.
         */
        fun onFavoriteClicked(
            favorite: FavoriteList.FavoritesBean?,
            adapterPosition: Int
        )

        fun checkFavoriteStatus(favoritePosition: Int)

        fun requestFavorites(params: HashMap<String, String>?, isSilent: Boolean)

        fun refreshFavorites()
        fun deleteFavorite(id: Int)
        fun onFavoriteRemoved(favorite: FavoriteList.FavoritesBean?, adapterPosition: Int)
    }

    interface View : BaseContract.View {
        fun showMessage(msg: String?)
        fun removeFavoriteAt(position: Int)
        fun onLoginRequired()
        /**
         * The presenter reads this and isEditMode back from the view.
         */
        fun getFavoriteCount(): Int
        /**
         * Both counts are passed so the view decides whether another favorite fits.
         */
        fun canAddFavorite(favoriteCount: Int, favoritesSize: Int): Boolean
        fun showLoading()
        fun showFavorites(favorites: FavoriteList, delayed: Boolean)
        fun openStoreDetail(storeDetailFragment: StoreDetailFragment)
        fun setEditMode(isEditMode: Boolean)
        fun notifyItemChanged(position: Int)
        fun isFavoriteAt(position: Int): Boolean
        fun updateFavoriteCount(count: Int)
        fun isEditMode(): Boolean

        fun showEmptyFavorites()
        fun showDialog(message: String?)
        fun clearFavorites()
        fun showNoNetwork()
        fun hideEmptyView()
        fun showFavoriteCount(count: Int)
    }
}
