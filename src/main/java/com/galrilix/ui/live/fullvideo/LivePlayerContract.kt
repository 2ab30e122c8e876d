/*
 * The view side of the live player screen, driven entirely by the presenter. The presenter passes
 * Android visibility constants, drawable ids, ActivityInfo orientation constants and the fetched
 * products bean into these methods.
 */
package com.galrilix.ui.live.fullvideo

import androidx.appcompat.app.AppCompatActivity

import com.galrilix.model.LiveHotProductsBean

interface LivePlayerContract {

    interface View {

        /**
         * The presenter reads this to check orientation, launch the main activity and finish the
         * screen.
         */
        val activity: AppCompatActivity

        fun hideLiveButton()

        fun hideLoading()

        fun hideProductList()

        fun isLandscape(): Boolean

        fun setProductsEmpty(isEmpty: Boolean)

        /**
         * Receives ActivityInfo.SCREEN_ORIENTATION_PORTRAIT or SCREEN_ORIENTATION_USER_LANDSCAPE
         * from the presenter's toggle.
         */
        fun setOrientation(orientation: Int)

        fun setPlayButtonIcon(drawableId: Int)

        /**
         * Visibility arguments here and below are View.VISIBLE or View.GONE.
         */
        fun setPlayButtonVisibility(visibility: Int)

        fun setErrorVisibility(visibility: Int)

        fun setLoadingVisibility(visibility: Int)

        fun setFullscreenLayout()

        fun showErrorMessage(message: String)

        fun showLiveBadge()

        fun showUpcomingImage(imageUrl: String)

        fun showEndedBadge()

        fun showThumbnail(imageUrl: String)

        fun showOffline()

        fun showLiveControls()

        fun closePlayer()

        fun showProducts(liveHotProductsBean: LiveHotProductsBean)

        fun showProductsPanel()

        fun openMainWithAction(action: String)

        fun showTitle(title: String)

        fun copyCouponSerialId(serialId: String)

        fun showViewCount(viewCount: String)

        fun showMgmShareDialog()

        fun hideControls()
    }
}
