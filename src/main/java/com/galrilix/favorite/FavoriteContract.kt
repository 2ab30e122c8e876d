/*
 * Declares the presenter–view pair for a favorites list. The presenter loads and refreshes
 * favorites and removes them by hotel, by request parameters or by row. The view shows the list
 * and shows or hides the loading, empty and list views. It also holds an edit mode with a count of
 * selected items.
 */
package com.galrilix.favorite

import com.galrilix.base.BaseContract
import com.galrilix.model.FavoriteList
import com.galrilix.storedetail.StoreDetailFragment
import java.util.HashMap

interface FavoriteContract {
    interface Presenter : BaseContract.Presenter<View> {
        fun loadFavorites()
        /**
         * Takes a nullable bean with its adapter position; onFavoriteRemoved has the same shape,
         * so both must tolerate a null favorite.
         */
        fun onFavoriteClicked(
            favorite: FavoriteList.FavoritesBean?,
            adapterPosition: Int
        )

        fun removeFavoriteByHotel(hotelId: Int)

        fun removeFavorites(params: HashMap<String, String>?, forVisibleItems: Boolean)

        fun refreshFavorites()
        fun setChannelID(id: Int)
        fun onFavoriteRemoved(favorite: FavoriteList.FavoritesBean?, adapterPosition: Int)
    }

    interface View : BaseContract.View {
        fun showMessage(msg: String?)
        fun setRefreshVisibility(visibility: Int)
        fun hideFooter()
        fun getSelectedCount(): Int
        /**
         * Returns whether an item with both ids was found and removed.
         */
        fun removeItemByProduct(productId: Int, groupId: Int): Boolean
        fun hideLoading()
        fun showFavorites(favorites: FavoriteList, delayed: Boolean)
        fun openStoreDetail(storeDetailFragment: StoreDetailFragment)
        fun removeItems(forVisibleItems: Boolean)
        fun setListVisibility(visibility: Int)
        fun removeItemByHotel(hotelId: Int): Boolean
        fun setLoadingVisibility(visibility: Int)
        /**
         * Lets the presenter check the view's edit state, and exitEditMode is how the view leaves
         * that state.
         */
        fun isEditMode(): Boolean

        fun exitEditMode()
        fun openAction(action: String?)
        fun clearFavorites()
        fun updateExpireDeleteCount()
        fun showLoading()
        fun setEmptyVisibility(visibility: Int)
    }
}
