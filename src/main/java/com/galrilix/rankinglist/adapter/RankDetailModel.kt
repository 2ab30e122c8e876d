/*
 * Renders one ranked store entry as a small product cell with a numbered badge in its top end
 * corner. On bind, the shared small-cell helper fills the cell, and the favorite icon, title and
 * subtitle are hidden. The group-buy helper then drives the countdown clock and sold-out image
 * with the passed countdown helper, and availability info is shown. Unbind clears the image and
 * resets the countdown so a recycled view starts clean.
 */
package com.galrilix.rankinglist.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.extensions.bindAvailableInfo
import com.galrilix.util.extensions.clearImage
import com.galrilix.util.extensions.dp
import com.galrilix.util.extensions.hideIcon
import com.galrilix.util.extensions.hideView
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.galrilix.view.bindSmallProductCell
import com.galrilix.view.epoxy.countdown.ProductCellCountdownHelper
import com.galrilix.view.epoxy.models.ProductSmallModel
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.databinding.AdapterProductListSmallItemBinding
import com.mirevex.galrilix2.databinding.LayoutRankDetailRankingTextBinding
import java.util.Locale

@EpoxyModelClass
abstract class RankDetailModel : ViewBindingEpoxyModelWithHolder<AdapterProductListSmallItemBinding>() {
    /**
     * Also used as the view tag that marks the ranking badge, so a rebound cell can find and
     * remove its old one.
     */
    private val TAG = RankDetailModel::class.java.simpleName
    @EpoxyAttribute
    var type = 0

    @EpoxyAttribute
    var countdownHelper: ProductCellCountdownHelper? = null

    @EpoxyAttribute
    lateinit var rsStore: RsStore

    @EpoxyAttribute
    var trackingBuilder: Tracking.Builder? = null

    @EpoxyAttribute
    lateinit var onStoreClickListener: ProductSmallModel.OnStoreClickListener


    override fun AdapterProductListSmallItemBinding.bind() {
        val context = root.context
        // The root carries the store so code holding only the view can read it back.
        root.tag = rsStore

        RxView.clicks(root).subscribe { onStoreClickListener.onStoreClicked(rsStore, trackingBuilder) }
        // Reports the store as bound on every bind, which the controller turns into an impression;
        // both callbacks pass the tracking builder carrying the list position.
        onStoreClickListener.onStoreBound(rsStore, trackingBuilder)
        bindSmallProductCell(rsStore)

        storeSmallItem.favoriteIcon.hideIcon()
        tvStoreListTitle.hideView()
        tvStoreListSubtitle.hideView()

        GalrilixGroupBuyItemHelper.bindCountdownState(rsStore.product_kind, rsStore.tk_type, rsStore.order_status, rsStore.city_id, rsStore.expiry_date, tvStoreSmallClock, storeSmallItem.layoutImg.ivSoldOut)

        GalrilixGroupBuyItemHelper.initCountdownHelper(context, rsStore.order_status, rsStore.tk_type, rsStore.expiry_date, rsStore.city_id, tvStoreSmallClock, storeSmallItem.layoutImg.ivSoldOut, countdownHelper)

        bindAvailableInfo(rsStore.available_info, root, layoutAvailableCellIcon.tvAvailable)

        // Ranking badge showing the 1-based list position
        val cvStoreSmall = cvStoreSmall
        // A new badge is inflated on every bind and Epoxy reuses views, so the tagged removal
        // below keeps one badge per cell.
        val rankingBinding = LayoutRankDetailRankingTextBinding.inflate(LayoutInflater.from(context))
        val lp = FrameLayout.LayoutParams(dp(50), dp(50))
        lp.gravity = Gravity.END
        rankingBinding.root.layoutParams = lp
        rankingBinding.root.tag = TAG
        cvStoreSmall.findViewWithTag<View>(TAG)?.let { cvStoreSmall.removeView(it) }
        // Shows the position 1-based: a builder with listPosition 0 displays 1, and 4 displays 5.
        rankingBinding.tvRanking.text = String.format(Locale.ENGLISH, "%d", trackingBuilder?.listPosition?.plus(1))
        cvStoreSmall.addView(rankingBinding.root)
    }

    override fun AdapterProductListSmallItemBinding.unbind() {
        storeSmallItem.layoutImg.storeImg.clearImage()

        // Uses the same helper that bind initialised, so its running countdown stops with this
        // view.
        GalrilixGroupBuyItemHelper.resetCountdown(tvStoreSmallClock, storeSmallItem.layoutImg.ivSoldOut, countdownHelper)
    }
}
