/*
 * Turns a list of branch records into one Epoxy row model per branch. The owner sets the list,
 * product kind and click listener as properties. Every assignment asks Epoxy for a new build, and
 * buildModels reads the current values to emit the rows.
 */
package com.galrilix.storedetail.tab.branchstore

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.rsdetail.RsStoreInfo.ProductInfoBean.BranchBean

class StoreDetailBranchController : EpoxyController() {

    /**
     * Each setter here stores the value and then requests a model build, so the rows follow
     * whatever was assigned last.
     */
    var chId: Int? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var productKind: Int? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var storeDetailBranchListener: StoreDetailBranchModel.StoreDetailBranchListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Starts empty rather than null; if it is set to null, buildModels adds no rows.
     */
    var data: ArrayList<BranchBean>? = ArrayList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        data?.forEachIndexed { index, it ->
            StoreDetailBranchModel_().run {
                // Ids come from the position, e.g. the third branch gets StoreDetailBranchModel2,
                // so a row's id follows its index, not the branch it shows.
                id(StoreDetailBranchModel::class.java.simpleName + index)
                otherStoreTitle(it.getBranch_name())
                otherStorePhone(it.branch_phone)
                otherStoreTime(it.branch_business_hours)
                otherStoreProhibits(it.prohibits)
                otherStoreCard(it.credit_card)
                otherStoreServiceCharge(it.service_charge)
                otherStoreClosedStatement(it.closed_statement)
                otherStoreLine(it.line_id)
                otherStoreWebsiteLink(it.website_link)
                otherStoreFacebookLink(it.facebook_url)
                otherStoreServiceOtherNotice(it.other_notice)
                otherStoreServiceLastTime(it.last_order_time)
                lat(it.lat)
                lng(it.lng)
                branchAddress(it.branch_address)
                branchPhone(it.branch_phone)
                // Product kind and listener come from the controller, not the branch, so every row
                // shares the same values.
                mProductKind(productKind)
                takeawayAvailable(it.getIs_rstogo_store())
                bookingAvailable(it.available_booking)
                available(it.available_info)
                reportTo(it.report_to)
                mListener(storeDetailBranchListener)
            }.addTo(this)
        }
    }
}
