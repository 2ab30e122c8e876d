/*
 * Declares the presenter and view contracts for the store info tab and for the report flow. Each
 * presenter is typed to its own view through BaseContract.Presenter. The info presenter exposes
 * ids and links and handles phone, gallery and map taps, while its view takes text, photo lists
 * and visibility values through setters. The report presenter sends reports and ratings, and the
 * report view offers error, success, dialog, message and tip outputs.
 */
package com.galrilix.storedetail.tab.info

import com.galrilix.base.fragment.mvp.BaseContract

interface StoreInfoContract {

    /**
     * The store info tab's presenter; the fragment forwards each row tap to it.
     */
    interface StoreInfoPresenter : BaseContract.Presenter<StoreInfoView> {

        val branchId: Int

        val groupName: String?

        val websiteUrl: String?

        val facebookUrl: String?

        val bloggerUrl: String?

        fun callPhone()

        fun showPhotoGallery(position: Int?)

        fun openMap()

    }

    interface StoreInfoView : BaseContract.View {

        val hostActivity: android.app.Activity?

        fun setAddress(address: String?)

        fun setPhone(phone: String?)

        fun setBusinessHour(businessHour: String?)

        fun setExtendInfo(extendInfo: String?)

        fun setExtendTag(extendTag: String)

        fun setPhotos(photos: java.util.ArrayList<String>)

        fun setExtendLayoutVisibility(visibility: Int)

        fun setExtendInfoVisibility(visibility: Int)

        fun setExtendTagVisibility(visibility: Int)

        fun setPhotoVisibility(visibility: Int)

        fun setBranchVisibility(visibility: Int)

        fun setWebsiteVisibility(visibility: Int)

        fun setFacebookVisibility(visibility: Int)

        fun setBloggerVisibility(visibility: Int)

        fun showToast(message: String)

    }

    interface ReportPresenter : BaseContract.Presenter<ReportView> {

        /**
         * Sends a report made of a code, free text, an isRequest flag and a source label.
         */
        fun submitReport(reportCode: Int, massage: String, isRequest: Boolean, source: String)

        fun submitRating(storeId: Int, productId: Int, rating: Int)

    }

    interface ReportView : BaseContract.View {

        /**
         * Read-only in this contract, so the presenter can only read the text the view holds.
         */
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
