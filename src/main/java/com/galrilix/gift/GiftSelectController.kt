/*
 * Builds the gift selection list as Epoxy models from giftPageInfo and a few plain fields. The
 * order of the addIf calls in buildModels is the order of the rows on screen: product image,
 * ticket title, count selector, receiver input, blessing title, card selector and tip. Each row is
 * added only when its data is present, so a null giftPageInfo leaves at most the two title rows.
 * Assigning giftPageInfo or any listener requests a rebuild, and the rows take the current values
 * of all fields at that point.
 */
package com.galrilix.gift

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyController
import com.galrilix.gift.adapter.GiftCardSelectorListener
import com.galrilix.gift.adapter.GiftCardSelectorModel
import com.galrilix.gift.adapter.GiftCardSelectorModel_
import com.galrilix.gift.adapter.GiftCountListener
import com.galrilix.gift.adapter.GiftCountSelectorModel
import com.galrilix.gift.adapter.GiftCountSelectorModel_
import com.galrilix.gift.adapter.GiftReceiverInputModel
import com.galrilix.gift.adapter.GiftReceiverInputModel_
import com.galrilix.gift.adapter.GiftReceiverListener
import com.galrilix.gift.adapter.GiftTipModel
import com.galrilix.gift.adapter.GiftTipModel_
import com.galrilix.gift.converter.GiftInfoConverter
import com.galrilix.model.GiftPageInfo
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderImageModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderImageModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderTitleModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderTitleModel_
import com.galrilix.util.extensions.isTrue

/**
 * fragment is handed to the card selector row as its parentFragment.
 */
class GiftSelectController(private val fragment: Fragment): EpoxyController() {
    /**
     * ticketCount, blessTitle and giftCount do not trigger a rebuild when set. Set them before
     * something that calls requestModelBuild.
     */
    var ticketCount = ""
    var blessTitle = ""
    /**
     * The starting count passed to the count selector row.
     */
    var giftCount = 1
    var giftPageInfo: GiftPageInfo? = null
        set(value){
            field = value
            requestModelBuild()
        }
    var giftListener: GiftCountListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    var giftReceiverListener: GiftReceiverListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    var giftCardSelectorListener: GiftCardSelectorListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    /**
     * Runs after requestModelBuild. It reads every field afresh, so the plain fields must be set
     * before the rebuild is requested.
     */
    override fun buildModels() {
        // The converter is called even when giftPageInfo is null, but the row is only added when
        // it is non-null. The strings "rs" and "unused" are passed through unchanged.
        val pcIcon =  OrderImageModel_()
            .id(OrderImageModel::class.java.simpleName)
            .productPurchaseInfo(GiftInfoConverter.toPurchaseInfo(giftPageInfo))
            .transactionCat("rs")
            .type("unused")
        pcIcon.addIf(giftPageInfo != null, this)
        // The id includes the title text, so a changed ticketCount gives a new id. For example,
        // "2" gives "OrderTitleModel2".
        val titleItem = OrderTitleModel_()
            .id(OrderTitleModel::class.java.simpleName+ticketCount)
            .title(ticketCount)
            .serviceFeeInfo(null)
        titleItem.addIf(ticketCount.isNotEmpty(), this)
        val countItem = GiftCountSelectorModel_()
            .id(GiftCountSelectorModel::class.java.simpleName)
            .maxCount(giftPageInfo?.ticket?.size ?: 1)
            .giftCount(giftCount)
            .listener(giftListener)
        // Shown when the ticket list is not empty, with the nullable result of that check passed
        // through isTrue.
        countItem.addIf(giftPageInfo?.ticket?.isNotEmpty().isTrue(), this)
        val receiverTip = GiftReceiverInputModel_()
            .id(GiftReceiverInputModel::class.java.simpleName)
            .sendTip(giftPageInfo?.alertMessage)
            .listener(giftReceiverListener)
        // The receiver input appears only when alertMessage has text, and that text is shown as
        // its tip.
        receiverTip.addIf(giftPageInfo?.alertMessage?.isNotEmpty().isTrue(), this)
        OrderTitleModel_()
            .id(OrderTitleModel::class.java.simpleName+blessTitle)
            .title(blessTitle)
            .serviceFeeInfo(null)
            .addIf(blessTitle.isNotEmpty(), this)
        val selector = GiftCardSelectorModel_()
            .id(GiftCardSelectorModel::class.java.simpleName)
            .giftCardBean(giftPageInfo?.card)
            .parentFragment(fragment)
            .listener(giftCardSelectorListener)
        // The card selector appears whenever page info is loaded, even when card is null.
        selector.addIf(giftPageInfo != null, this)
        val tip = GiftTipModel_()
            .id(GiftTipModel::class.java.simpleName)
            .tipInfo(giftPageInfo?.info)
        // The tip row needs info.desc to have text; info alone is not enough.
        tip.addIf(giftPageInfo?.info?.desc?.isNotEmpty().isTrue(), this)
    }

}
