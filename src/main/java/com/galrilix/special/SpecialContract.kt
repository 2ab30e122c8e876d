/*
 * Declares the view and presenter sides of the special list screen: the presenter loads pages,
 * handles banner actions and holds the filter type, and the view shows results, the refresh
 * spinner and the empty text.
 */
package com.galrilix.special

import com.galrilix.base.fragment.FragmentNavigation
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.Special

interface SpecialContract {
    interface View : BaseContract.View {
        fun showSpecial(special: Special)

        fun hideRefreshing()

        fun showRefreshing()

        fun setEmptyTextVisibility(visibility: Int)

        override fun getFragmentNavigation(): FragmentNavigation
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun onBannerClick(action: String)

        fun loadNextPage()

        fun reloadSpecial()

        fun setPageType(pageType: Int)

        fun isMenuEnabled(): Boolean
    }
}
