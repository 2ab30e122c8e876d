/*
 * Declares the two sides of a coupon product list screen. The presenter drives the view through
 * loading, empty, error, network, list, title and city-filter calls. The view reports tag
 * selections and store clicks back, and can ask which type is current.
 */
package com.galrilix.my.coupon.product

import android.util.Pair
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.home.HomeContract
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.tracking.Tracking

interface CouponProductContract {

    interface View : BaseContract.View, HomeContract.AdapterView {
        fun showLoadingDialog()
        fun dismissLoadingDialog()
        fun setEmptyMessageVisible(visible: Boolean)
        fun showErrorDialog()
        fun showNoNetworkDialog()
        fun setCouponAvailableProduct(rsStoreList: RsStoreList)
        fun setActionBarTitle(title: String, hasRightArrow: Boolean)
        /**
         * The pair is passed on untyped; the view does not read it itself.
         */
        fun showCityFilter(cityListData: Pair<*, *>)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun onTagSelected(data: Any)
        fun onRsStoreClick(rsStore: RsStore, tracking: Tracking.Builder?)
        fun getCurrentType(): Int
    }
}
