/*
 * Binds one RsStore into a small product list cell and clears it again when the cell is recycled.
 * On bind, root clicks go to onStoreClicked with trackingBuilder, onStoreBound is reported, and
 * the title and subtitle go through setTextOrHideIfEmpty. The clock is made visible. The store's
 * order status, ticket type, city and expiry date then go to GalrilixGroupBuyItemHelper, along
 * with the clock view, the sold-out view and countdownHelper. unbind hands the same two views and
 * helper to resetCountdown, so both calls share countdownHelper across a bind/unbind pair.
 */
package com.galrilix.view.epoxy.models

import android.view.View
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.extensions.showAvailableInfo
import com.galrilix.util.extensions.clearImage
import com.galrilix.util.extensions.setTextOrHideIfEmpty
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.galrilix.view.bindSmallProductCell
import com.galrilix.view.epoxy.countdown.ProductCellCountdownHelper
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.databinding.AdapterProductListSmallItemBinding

abstract class ProductSmallModel :
    ViewBindingEpoxyModelWithHolder<AdapterProductListSmallItemBinding>() {

    // Set by the component builder or by the feature that requires it.
    lateinit var onStoreClickListener: OnStoreClickListener
    /**
     * Supplies every value shown in the cell; like onStoreClickListener it must be set before
     * bind, since reading an unset lateinit throws.
     */
    lateinit var rsStore: RsStore
    /**
     * Both texts default to empty strings, so a model built without them passes empty text to
     * setTextOrHideIfEmpty.
     */
    var itemTitle = ""
    var subTitle = ""
    /**
     * May stay null; the same reference goes to initCountdownHelper on bind and to resetCountdown
     * on unbind.
     */
    var countdownHelper: ProductCellCountdownHelper? = null
    /**
     * Optional; forwarded unchanged to both listener callbacks.
     */
    var trackingBuilder: Tracking.Builder? = null

    override fun AdapterProductListSmallItemBinding.bind() {
        val binding = this
        with(binding.root) {
            // The lambda reads rsStore and trackingBuilder when the click happens, not when bind
            // runs.
            RxView.clicks(this).subscribe {
                onStoreClickListener.onStoreClicked(rsStore, trackingBuilder)
            }

            // Fires on every bind, so a cell that is bound again reports the store again.
            onStoreClickListener.onStoreBound(rsStore, trackingBuilder)
        }

        binding.tvStoreListTitle.setTextOrHideIfEmpty(itemTitle)
        binding.tvStoreListSubtitle.setTextOrHideIfEmpty(subTitle)
        // 確保計時器區塊顯示
        binding.tvStoreSmallClock.visibility = View.VISIBLE
        // 依訂單狀態決定計時器行為
        val product_kind = rsStore.product_kind
        val tk_type      = rsStore.tk_type
        val order_status = rsStore.order_status
        val city_id      = rsStore.city_id
        val expiry_date  = rsStore.expiry_date
        var tvClock      = binding.tvStoreSmallClock
        val imgSoldOut   = binding.storeSmallItem.layoutImg.ivSoldOut
        GalrilixGroupBuyItemHelper.bindCountdownState(product_kind, tk_type, order_status, city_id, expiry_date, tvClock, imgSoldOut)
        GalrilixGroupBuyItemHelper.bindCountdownState(
            rsStore.product_kind, rsStore.tk_type, rsStore.order_status, rsStore.city_id, rsStore.expiry_date,
            binding.tvStoreSmallClock, binding.storeSmallItem.layoutImg.ivSoldOut
        )
        // 設定計時器資訊
        val context      = binding.root.context
        val orderStatus  = rsStore.order_status
        val tkType       = rsStore.tk_type
        val endTime      = rsStore.expiry_date
        val cityId       = rsStore.city_id
        tvClock          = binding.tvStoreSmallClock
        val ivSoldOut    = binding.storeSmallItem.layoutImg.ivSoldOut
        // Runs after bindCountdownState, and adds the context taken from the root view.
        GalrilixGroupBuyItemHelper.initCountdownHelper(
            context, orderStatus, tkType, endTime, cityId,
            tvClock, ivSoldOut, countdownHelper
        )
        // 綁定內容到 view
        binding.bindSmallProductCell(rsStore)

        // The store's availability info is drawn onto the root and the tvAvailable label.
        val availableInfo1 = rsStore.available_info
        availableInfo1.showAvailableInfo(binding.root, binding.layoutAvailableCellIcon.tvAvailable)

    }

    override fun AdapterProductListSmallItemBinding.unbind() {
        val binding = this
        // Clears the store image so the recycled view does not keep this store's picture.
        binding.storeSmallItem.layoutImg.storeImg.clearImage()
        val tvClock       = binding.tvStoreSmallClock
        val ivSoldOut     = binding.storeSmallItem.layoutImg.ivSoldOut
        GalrilixGroupBuyItemHelper.resetCountdown(tvClock, ivSoldOut, countdownHelper)
    }

    /**
     * onStoreClicked runs per click on the cell and onStoreBound runs per bind, both with the same
     * store and tracking builder.
     */
    interface OnStoreClickListener {
        fun onStoreClicked(rsStore: RsStore, trackingBuilder: Tracking.Builder?)
        fun onStoreBound(rsStore: RsStore, trackingBuilder: Tracking.Builder?)
    }
}
