/*
 * MVP contract for the coffee brand wall: the presenter loads shops and handles retry and item
 * taps, while the view shows the list and toggles its loading, error and content areas.
 */
package com.galrilix.brand.coffeebrandwall

import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.CoffeeShopList

interface CoffeeBrandWallContract {
    interface View : BaseContract.View {
        fun showCoffeeShops(coffeeShopList: List<CoffeeShopList.ListBean?>)
        fun setLoadingVisibility(visibility: Int)
        fun setErrorVisibility(visibility: Int)
        fun setContentVisibility(visibility: Int)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun onRetryClick()
        fun onCoffeeItemClick(listBean: CoffeeShopList.ListBean)
    }
}
