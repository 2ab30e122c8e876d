/*
 * Builds the Epoxy rows for a live stream's product panel from one LiveHotProductsBean: coupon
 * rows come first, then product rows, then an empty-state row when the product list is empty. Taps
 * on rows reach the two listener objects, which pass them on to the LivePlayerContract.View. Each
 * setter stores its value and calls requestModelBuild, so buildModels runs again against the
 * latest bean.
 */
package com.galrilix.ui.live.fullvideo.adapter

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.LiveHotProductsBean
import com.galrilix.ui.live.fullvideo.LivePlayerContract
import com.socks.library.KLog

class LivePlayerController(val mainView: LivePlayerContract.View) : EpoxyController(){
    private val TAG = LivePlayerController::class.java.simpleName
    private var mIsLandscape: Boolean = false
    private var mLiveProduct: LiveHotProductsBean? = null
    private val mLiveProductItemListener = object : LiveProductItemListener{
        override fun onProductClick(action: String) {
            KLog.d(TAG, "onLiveProductItemClick: $action")
            mainView.openMainWithAction(action)
        }
    }
    private val mLiveProductCouponListener = object : LiveProductCouponListener{
        override fun onCouponCopyClick(serialNum: String) {
            KLog.d(TAG, "onLiveCouponCopyClick: $serialNum")
            mainView.copyCouponSerialId(serialNum)
        }
    }

    override fun buildModels() {
        mLiveProduct?.let {
            // Each id joins the model's class name with the list index, so the first coupon
            // becomes "LiveProductCouponModel0". Ids are therefore tied to position, not to the
            // coupon itself.
            it.pcodeList?.forEachIndexed { p, item ->
                LiveProductCouponModel_().id("${LiveProductCouponModel::class.java.simpleName}$p").couponBean(item)
                        .listener(mLiveProductCouponListener)
                        .addTo(this)
            }
        }
        mLiveProduct?.let {
            it.products?.forEachIndexed { p, item ->
                LiveProductItemModel_().id("${LiveProductItemModel::class.java.simpleName}$p").product(item)
                        .listener(mLiveProductItemListener)
                        .addTo(this)
            }
        }

        // This is true only when the bean and its products list both exist and the list is empty.
        // A null bean or a null list gives false, so no empty row is added.
        val isEmpty = mLiveProduct?.products?.isEmpty() ?: false
        // When the bean, its videoInfo or the status is null, the status falls back to 3, which
        // the empty model shows as the preview message.
        LiveProductEmptyModel_().id(LiveProductEmptyModel::class.java.simpleName).setLiveStatus(mLiveProduct?.videoInfo?.status ?: 3)
                .addIf(isEmpty, this)
    }

    fun setIsLandscape(isLandscape: Boolean) {
        mIsLandscape = isLandscape

        requestModelBuild()
    }

    fun setLiveHotProduct(liveHotProductsBean: LiveHotProductsBean) {
        mLiveProduct = liveHotProductsBean

        requestModelBuild()
    }
}
