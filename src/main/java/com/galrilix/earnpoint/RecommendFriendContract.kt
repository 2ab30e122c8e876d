/*
 * Defines the calls between the recommend-friend view and presenter: the presenter pushes texts,
 * the promoted code with a count, and icon visibility, while clicks reach it as view ids.
 */
package com.galrilix.earnpoint

import com.galrilix.base.fragment.mvp.BaseContract

/**
 * MGM Recommend Friend
 */
interface RecommendFriendContract {
    interface View : BaseContract.View {
        fun setMgmTitle(title: String)
        fun setMgmDesc(desc: String)
        fun showErrorDialog()
        fun isFragmentAdded(): Boolean
        fun showPromotedCode(promotionCode: String, points: Int)
        fun setLineVisibility(visibility: Int)
        fun setMessengerVisibility(visibility: Int)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun onViewClick(id: Int)
    }
}
