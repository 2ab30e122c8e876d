/*
 * Builds the Epoxy row list for a takeaway reservation screen from the state held in its
 * properties. Every public property's setter stores the new value and calls requestModelBuild, so
 * any assignment schedules a rebuild in which buildModels reads all current values. Rows come from
 * two optional sources: simpleStoreInfo feeds the product section and purchaseInfo feeds the
 * purchase section, and both are added when both are set. Most remaining rows appear only while
 * togoState.isBooking() is true. Listeners are handed to the row models, so user actions go back
 * to whoever set them.
 */
package com.galrilix.orderquerydetail.takeaway.selector

import android.app.Activity

import com.airbnb.epoxy.EpoxyController
import com.galrilix.booking.param.ReserveState
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.model.takeaway.TogoOrderMeal
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderImageModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderTitleModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderTitleModel_
import com.galrilix.orderquerydetail.adapter.takeawaymodel.ProductHeaderModel_
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoHoldOrderModel
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoHoldOrderModel_
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoOrderMealModel
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoOrderMealModel_
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoPickTimeModel
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoPickTimeModel_
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoRemindNoticeModel
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoRemindNoticeModel_
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoSelectStateModel
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoSelectStateModel_
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoTitleModel_
import com.galrilix.util.TogoUtils
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class TogoReserveController(val activity: Activity) : EpoxyController() {

    private val TAG: String = TogoReserveController::class.java.simpleName
    /**
     * Controls which rows show: isBooking() gates the meal, title, notice, pick-time and hold
     * rows, and isJustBuy() gates the pickup-after-checkout notice.
     */
    var togoState: ReserveState = ReserveState.NOT_SELECTED
        set(value) {
            field = value
            requestModelBuild()
        }

    // simple store info
    var simpleStoreInfo: SimpleStoreInfo? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    // ticket list
    var purchaseTickets: List<ProductPurchaseInfo.TicketBean>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    // product purchase info
    var purchaseInfo: ProductPurchaseInfo? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    // mSelectOrderInfo map
    var mSelectOrderInfo: Map<Int, List<TogoOrderMeal>?> = mutableMapOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    // hold order
    var togoHoldOrder = false
        set(value) {
            field = value
            requestModelBuild()
        }

    // branchName
    var togoBranchName: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    // available date
    var togoAvailableDate: List<Long>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    // togo select time
    var togoSelectTime: Long = 0
        set(value) {
            field = value
            requestModelBuild()
        }

    // togo order type
    var togoOrderType = -1
        set(value) {
            field = value
            requestModelBuild()
        }

    // togo order num
    var togoOrderNum = 0
        set(value) {
            field = value
            requestModelBuild()
        }

    // togo order meal listener
    var togoOrderMealListener: TogoOrderMealModel.OnOrderMealListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    // togo order type listener
    var togoOrderTypeListener: TogoPickTimeModel.OnPickTimeListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    //togo order hold listener
    var togoOrderHoldListener: TogoHoldOrderModel.HoldOrderListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    // togo select state listener
    var togoSelectorListener: TogoSelectorListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    // is general product
    var togoIsGeneralProduct: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    // remind notice
    var togoNotice: List<String> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Adds the store-based section: a store header and the state selector, which are always added,
     * then the just-buy notice or the booking title and meal rows, depending on togoState.
     */
    private fun insertProductFlow(info: SimpleStoreInfo) {

        KLog.i(TAG, "insertProductFlow")
        //商品資訊
        ProductHeaderModel_()
                .id(OrderTitleModel::class.java.simpleName)
                .storeInfo(info)
                .addTo(this)

        // The selector receives togoSelectorListener, so a state tap reaches
        // TogoSelectorListener.onStateClick. The new state comes back only through the togoState
        // setter.
        TogoSelectStateModel_()
                .id(TogoSelectStateModel::class.java.simpleName)
                .mTakeawayState(togoState)
                .onStateClickListener(togoSelectorListener)
                .addTo(this)

        //只要購買不需要選餐點
        OrderTitleModel_()
                .id("${OrderTitleModel::class.java.simpleName}_just_buy_notice")
                .title(activity.getString(R.string.togo_plz_pickup_after_checkout))
                .hasBorder(false)
                .addIf(togoState.isJustBuy(), this)

        //選餐
        TogoTitleModel_()
                .id("${OrderTitleModel::class.java.simpleName}_ticket")
                .title(R.string.togo_select_meal_by_order_no)
                .addIf(togoState.isBooking(), this)

        //訂餐
        for (i in 0 until togoOrderNum) {
            // The index suffix keeps each row's id distinct. The title is numbered from 1, so i =
            // 2 shows ticket 3. The index i is both the ticketIdentifier and the mSelectOrderInfo
            // key.
            TogoOrderMealModel_()
                    .id("${TogoOrderMealModel::class.java.simpleName}_$i")
                    .index(i)
                    .ticketTitle(activity.getString(R.string.togo_meal_ticket_format, i + 1))
                    .orderInfo(TogoUtils.formatOrderMeals(mSelectOrderInfo[i] ?: emptyList()).orEmpty())
                    .ticketIdentifier(i)
                    .listener(togoOrderMealListener)
                    .addIf(togoState.isBooking(), this)
        }

    }

    /**
     * Adds the purchase-based section: a product image row, a ticket-count title that is added in
     * every state, and one meal row per purchased ticket while booking.
     */
    private fun insertPurchaseFlow(info: ProductPurchaseInfo) {

        KLog.i(TAG, "insertPurchaseFlow")

        //商品資訊
        OrderImageModel_()
                .id(OrderTitleModel::class.java.simpleName)
                .productPurchaseInfo(info)
                .transactionCat("rs")
                .type("unused")
                .addTo(this)

        // With purchaseTickets null the count shows 0.
        OrderTitleModel_()
                .id(OrderTitleModel::class.java.simpleName + "_ticket_title")
                .title(String.format(activity.getString(R.string.history_order_ticket_count), purchaseTickets?.size
                        ?: 0))
                .addTo(this)

        // Counts tickets for ids and the index argument. The id reads the value before index++
        // increments it, so the first ticket gets id suffix _0 and index 0.
        var index = 0
        // Each row is keyed by the ticket's couponId rather than its position. mSelectOrderInfo is
        // read with that id, and the listener gets it as ticketIdentifier.
        purchaseTickets?.forEach {
            TogoOrderMealModel_()
                    .id("${TogoOrderMealModel::class.java.simpleName}_$index")
                    .index(index++)
                    .ticketTitle(it.ticketNumber)
                    .orderInfo(TogoUtils.formatOrderMeals(mSelectOrderInfo[it.couponId]
                            ?: emptyList()))
                    .ticketIdentifier(it.couponId)
                    .listener(togoOrderMealListener)
                    .addIf(togoState.isBooking(), this)
        }
    }

    /**
     * Rows show in the order they are added. The pick-time row marks the product as general only
     * when togoIsGeneralProduct is true and purchaseInfo is set. The hold-order row also needs
     * simpleStoreInfo, and the notice row also needs a non-empty togoNotice.
     */
    override fun buildModels() {
        //商品資訊
        simpleStoreInfo?.run {
            // The store section comes first and is skipped entirely when simpleStoreInfo is null.
            insertProductFlow(this)
        }

        //商品資訊
        purchaseInfo?.run {
            // The purchase section follows the store section and is skipped when purchaseInfo is
            // null.
            insertPurchaseFlow(this)
        }

        // 外帶預訂
        TogoTitleModel_()
                .id("${OrderTitleModel::class.java.simpleName}_title")
                .title(R.string.togo_booking_order)
                .addIf(togoState.isBooking(), this)

        //提醒
        TogoRemindNoticeModel_()
                .id(TogoRemindNoticeModel::class.java.simpleName)
                .remindNotice(togoNotice)
                .addIf(togoState.isBooking() && togoNotice.isNotEmpty(), this)

        //提貨時間
        TogoPickTimeModel_()
                .id(TogoPickTimeModel::class.java.simpleName)
                .isGeneralProduct(togoIsGeneralProduct && purchaseInfo != null)
                .orderType(togoOrderType)
                .branchName(togoBranchName)
                .availableDates(togoAvailableDate)
                .selectTime(togoSelectTime)
                .listener(togoOrderTypeListener)
                .addIf(togoState.isBooking(), this)

        // hold order
        TogoHoldOrderModel_()
                .id(TogoHoldOrderModel::class.java.simpleName)
                .mIsCheck(togoHoldOrder)
                .mHoldOrderListener(togoOrderHoldListener)
                .addIf(togoState.isBooking() && simpleStoreInfo != null, this)
    }

    /**
     * Given to the state selector row in the store section only, so it is not used when only
     * purchaseInfo is set.
     */
    interface TogoSelectorListener {
        fun onStateClick(state: ReserveState)
    }
}
