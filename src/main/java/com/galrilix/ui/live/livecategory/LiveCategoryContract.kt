/*
 * Declares the contract for the live category screen: the view renders a header video, the loading
 * overlay, tab selection, the two lists, actions and error dialogs, while the presenter reacts to
 * header clicks.
 */
package com.galrilix.ui.live.livecategory

import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.LiveStreamingListBean

interface LiveCategoryContract {
    interface View : BaseContract.View {
        fun showHeader(headerVideo: LiveStreamingListBean.LiveVideoBean?)

        fun setLoadingVisibility(visibility: Int)

        fun selectPagerTab(position: Int)

        fun showLiveList(listBean: LiveStreamingListBean?)

        fun openAction(action: String)

        fun showErrorDialog(msg: String)
    }

    interface Presenter:BaseContract.Presenter<View>{
        fun onHeaderLiveImgClick()
    }
}
