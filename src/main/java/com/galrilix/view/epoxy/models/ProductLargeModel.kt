/*
 * Epoxy model for a large product cell that binds through view binding. On bind, root clicks go to
 * the store listener, and the listener is also told the store was bound. The helper then sets the
 * countdown clock and sold-out state from the store's kind, ticket type, order status, city and
 * expiry date. Finally, the cell and availability text are filled in. On unbind, the image is
 * cleared and the countdown is reset through the shared countdown helper.
 */
package com.galrilix.view.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.extensions.clearImage
import com.galrilix.util.extensions.showAvailableInfo
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.galrilix.view.bindLargeProductCell
import com.galrilix.view.epoxy.countdown.ProductCellCountdownHelper
import com.jakewharton.rxbinding.view.RxView
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterProductListLargeItemBinding

@EpoxyModelClass(layout = R.layout.adapter_product_list_large_item)
abstract class ProductLargeModel : ViewBindingEpoxyModelWithHolder<AdapterProductListLargeItemBinding>() {

    @EpoxyAttribute
    lateinit var rsStore : RsStore

    @EpoxyAttribute
    lateinit var onStoreClickListener : ProductSmallModel.OnStoreClickListener

    @EpoxyAttribute
    var trackingBuilder: Tracking.Builder? = null

    /**
     * The helper is shared from outside and left out of diffing, so swapping it alone does not
     * rebind the cell.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var countdownHelper: ProductCellCountdownHelper? = null

    override fun AdapterProductListLargeItemBinding.bind() {
        RxView.clicks(root)
            .subscribe { onStoreClickListener.onStoreClicked(rsStore, trackingBuilder) }
        // This runs on every bind, including when a recycled view is bound again.
        onStoreClickListener.onStoreBound(rsStore, trackingBuilder)
        // The clock is made visible first, so the helper calls below start from a shown clock.
        tvStoreSmallClock.visibility = View.VISIBLE
        GalrilixGroupBuyItemHelper.bindCountdownState(rsStore.product_kind ,rsStore.tk_type, rsStore.order_status, rsStore.city_id, rsStore.expiry_date, tvStoreSmallClock, ivSoldOut)
        GalrilixGroupBuyItemHelper.initCountdownHelper(root.context,rsStore.order_status,rsStore.tk_type, rsStore.expiry_date, rsStore.city_id ,tvStoreSmallClock, ivSoldOut, countdownHelper)
        bindLargeProductCell(rsStore)
        rsStore.available_info.showAvailableInfo(root, tvAvailable)
    }

    /**
     * Runs when Epoxy unbinds the view, before it is reused for another model.
     */
    override fun AdapterProductListLargeItemBinding.unbind() {
        ivStoreImg.clearImage()
        GalrilixGroupBuyItemHelper.resetCountdown(tvAvailable, ivSoldOut, countdownHelper)
    }

}
