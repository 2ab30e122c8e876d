/*
 * Turns a list of branch beans into one StoreDetailBranchModel_ row per branch for an Epoxy
 * RecyclerView, copying each bean's contact, hours, policy, location and availability fields onto
 * its row. The five properties are settings supplied by the hosting screen, and every setter
 * stores the value and then requests a model build, so buildModels reads the latest listener,
 * channel, kind and list. The same listener, model listener, channel and kind go to every row,
 * while each row also receives its whole bean through dataType.
 */
package com.galrilix.orderquerydetail.tab

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.storedetail.tab.branchstore.StoreDetailBranchModel
import com.galrilix.storedetail.tab.branchstore.StoreDetailBranchModel_

class StoreLimitController : EpoxyController() {
    /**
     * Shared by all rows for their click actions; setting it rebuilds the models so existing rows
     * are handed the new instance.
     */
    var listener: StoreDetailBranchModel.StoreDetailBranchListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var modelListener: StoreDetailBranchModel.StoreDetailModelListener<ProductPurchaseInfo.BranchBean>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var productChannel: Int? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var productKind: Int? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * A null or empty list builds no rows. Only assigning a new list triggers a rebuild, because
     * the setter is the only place that calls requestModelBuild; mutating the list in place does
     * not.
     */
    var data: ArrayList<ProductPurchaseInfo.BranchBean>? = arrayListOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // Each id is the model's simple class name plus the position, e.g. StoreDetailBranchModel2
        // for the third branch, so ids are unique within one build but follow the position rather
        // than the branch.
        data?.forEachIndexed { index, branchBean ->
            StoreDetailBranchModel_()
                    .id(StoreDetailBranchModel::class.java.simpleName + index)
                    .otherStoreTitle(branchBean.branchName)
                    .otherStorePhone(branchBean.branchPhone)
                    .otherStoreTime(branchBean.branchBusinessHours)
                    .otherStoreProhibits(branchBean.prohibits)
                    .otherStoreCard(branchBean.credit_card)
                    .otherStoreServiceCharge(branchBean.service_charge)
                    .otherStoreClosedStatement(branchBean.closed_statement)
                    .otherStoreLine(branchBean.line_id)
                    .otherStoreWebsiteLink(branchBean.website_link)
                    .otherStoreFacebookLink(branchBean.facebook_url)
                    .otherStoreServiceOtherNotice(branchBean.other_notice)
                    .otherStoreServiceLastTime(branchBean.lastOrderTime)
                    .lat(branchBean.lat)
                    .lng(branchBean.lng)
                    .branchAddress(branchBean.branchAddress)
                    .branchPhone(branchBean.branchPhone)
                    .takeawayAvailable(branchBean.is_rstogo_store)
                    .bookingAvailable(branchBean.availableBooking)
                    .available(branchBean.available_info)
                    .mListener(listener)
                    .chId(productChannel)
                    .mProductKind(productKind)
                    .dataListener(modelListener)
                    .dataType(branchBean)
                    .addTo(this)
        }
    }
}
