/*
 * Declares both halves of the store detail screen's view and presenter split. View lists what the
 * screen can display or open, such as store info, counts, tabs, the booking button, fragments, the
 * chat icon and the sign-up page. Presenter lists the user actions and queries the screen forwards
 * to it. View extends BaseContract.View and Presenter is bound to this View through
 * BaseContract.Presenter, so both plug into the shared base.
 */
package com.galrilix.storedetail

import android.widget.TextView
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.Config
import com.galrilix.model.OtherProducts
import com.galrilix.model.rsdetail.RsStoreInfo
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.signup.SignUpFragment
import com.galrilix.storedetail.adapter.OtherProductController
import com.galrilix.tracking.Tracking

interface StoreDetailContract {
    /**
     * Only getPriceView and getTabViews return values, and both hand widgets back to the caller;
     * every other method takes data in and returns nothing.
     */
    interface View : BaseContract.View {

        fun hideProgress()

        fun performFavoriteClick()

        fun setFavorite(isFavorite: Boolean)

        fun showDistance(distance: String)

        fun showBranchName(branchName: String)

        fun showStoreBanner(storeInfo: SimpleStoreInfo)

        fun addStoreDetailBranchFragment(storeInfo: SimpleStoreInfo)

        fun addIntroFragment(ads: List<String>, htmlContent: String, title: String)

        fun setCommentCount(commentSize: Int)

        fun setFavoriteCount(favCount: Int)

        fun showTimeText(code: Int, text: String)

        fun gotoLoginPage()

        /**
         * Takes the price as a number, unlike most show methods here, which take ready text.
         */
        fun showPriceText(orignialPrice: Int)

        fun showOpenHours(openHourText: String)

        fun showTitle(text: String)

        fun getPriceView(): TextView

        fun showSubtitle(text: String)

        /**
         * One call sets both the number and whether it is shown.
         */
        fun showPhoneNumber(phone: String, visible: Boolean)

        fun setViewCount(viewCount: Int)

        /**
         * Purchase type, free flag and visibility arrive together, so the button's whole state
         * comes from one call.
         */
        fun showBookingButton(purchaseType: String, isFree: Boolean, visibility: Boolean)

        fun setFavoriteState(isFavorite: Boolean)

        fun setShareEnabled(enabled: Boolean)

        /**
         * The enabled flag comes with two colour values for the tabs.
         */
        fun setTabsEnabled(isEnabled: Boolean, color1: Int, color2: Int)

        fun setTabIndex(tabIndex: Int)

        fun setReviewCount(count: Int)

        /**
         * Ratings and images come as two separate RatingsBean values, along with the count, store
         * id, selected tab and the sid and cId values.
         */
        fun addStoreCommentsFragment(ratingsBean: RsStoreInfo.RatingsBean, images: RsStoreInfo.RatingsBean, ratingsSize: Int, storeId: String, selectedTabPosition: Int, sid: Int, cId: Int)

        fun showCategory(category: String)

        fun setDiscountLabel(floor: Int)

        fun setBookingCount(bookingCount: Int)

        fun setPageIndex(pageIndex: Int)

        fun setProductCount(productCount: Int)

        fun showTabContent(tabIndex: Int)

        fun setScrollPosition(count: Int)

        fun showStoreMap(storeInfo: SimpleStoreInfo)

        fun showToast(message: String)

        fun setOrderBtnText(message: String)

        fun showOpenTime(openStartTime: String, openEndTime: String)

        fun showStoreAddress(store: String, address: String)

        fun openOtherProduct(otherProductInfo: OtherProducts.OtherProductsBean)

        fun showHeaderImage(headerImage: String)

        fun showImages(imageUrls: ArrayList<String>)

        fun setToolbarTitle(title: String)

        fun hideOmnichatIcon()

        fun showOmnichat(omnichatConfig: Config.OmnichatConfig)

        fun setLikeCount(fbLike: Int)

        fun showBottomSheet()

        fun showPromotion(text: String)

        fun setRatingBar(average: Float)

        fun setRatingIndex(tabIndex: Int)

        fun showSignUpPage(signUpFragment: SignUpFragment)

        fun setOtherProductAdapter(initState: Boolean, otherProductController: OtherProductController)

        /**
         * The order selector receives a Tracking.Builder along with the store info.
         */
        fun addOrderSelectorFragment(storeInfo: SimpleStoreInfo, build: Tracking.Builder)

        fun getTabViews(): Array<TextView>
    }

    /**
     * Tab state is changed through selectTab; loadStoreDetail drives data loading.
     */
    interface Presenter : BaseContract.Presenter<StoreDetailContract.View> {
        fun onPromoteBtnClick()

        fun getCityId(): Int

        fun onBuyBtnClick()

        fun selectTab(position: Int)

        fun onFavoriteClick()

        /**
         * Returns a Boolean and, with getCityId, is one of only two members declared here that
         * return a value.
         */
        fun isStoreCollected(): Boolean

        fun onAvailableQuestionClick()

        fun shareStore()
    }
}
