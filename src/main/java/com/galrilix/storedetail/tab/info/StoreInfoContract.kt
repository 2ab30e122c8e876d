package com.galrilix.storedetail.tab.info

import com.galrilix.base.fragment.mvp.BaseContract

interface StoreInfoContract {

    /**
     * This presenter is bound to a view of type Any.
     */
    interface StoreInfoPresenter : BaseContract.Presenter<Any> {

        val storeId: Int

        val storeName: String

        val storePhone: String

        val storeTitle: String?

        val storeUrl: String

        fun reloadStoreInfo()

        /**
         * type may be null.
         */
        fun onItemClick(type: Int?)

        fun onPageLoaded()

    }

    interface ReportPresenter : BaseContract.Presenter<ReportView> {

        /**
         * isRequest and source are passed through as given. massage carries the report text.
         */
        fun submitReport(reportCode: Int, massage: String, isRequest: Boolean, source: String)

        fun submitRating(storeId: Int, productId: Int, rating: Int)

    }

    /**
     * reportText is the user's report input.
     */
    interface ReportView : BaseContract.View {

        val reportText: String

        fun dismissDialog()

        fun hideProgress()

        fun showReportError(message: String)

        fun showSuccess()

        fun showDialog(message: String)

        fun showMessage(message: String)

        fun showTip(message: String)

    }

}
