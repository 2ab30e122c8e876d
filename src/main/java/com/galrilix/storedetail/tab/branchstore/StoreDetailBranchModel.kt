/*
 * Epoxy model that fills one store-branch layout through view binding, with click actions passed
 * out through StoreDetailBranchListener. Each bind first runs the optional dataListener hook on
 * dataType. It then shows or hides the map and phone buttons by product kind, fills the booking,
 * takeaway and availability status, and shows the report entry when it has an action. Last, it
 * writes each "other store" info row, and any row with empty content is hidden. The footer's
 * visibility depends on the map, phone and report decisions, so those must be made before it.
 */
package com.galrilix.storedetail.tab.branchstore

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.galrilix.base.epoxy.ViewBindingEpoxyModelWithHolder
import com.galrilix.base.fragment.mvvm.BaseDataModel
import com.galrilix.model.AvailableInfo
import com.galrilix.model.rsdetail.RsStoreInfo
import com.galrilix.util.ReserveUtils
import com.galrilix.util.extensions.setAvailableInfo
import com.galrilix.util.extensions.setVisibleOrGone
import com.galrilix.util.extensions.setVisibleWithUpdate
import com.galrilix.view.GalrilixGroupBuyItemHelper
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterStoreDetailBranchBinding

@EpoxyModelClass
abstract class StoreDetailBranchModel(
) : ViewBindingEpoxyModelWithHolder<AdapterStoreDetailBranchBinding>() {

    interface StoreDetailBranchListener {
        fun onReportClick(action: String?)
        fun openMap(branchLat: Double?, branchLng: Double?, branchAddress: String?)
        /**
         * callPhone has an empty default body, so a listener that does not override it makes the
         * phone tap do nothing.
         */
        fun callPhone(phone: String?) {}
    }

    @EpoxyAttribute
    var chId: Int? = null

    @EpoxyAttribute
    var branchAddress: String? = null

    @EpoxyAttribute
    var lat: Double? = null

    @EpoxyAttribute
    var lng: Double? = null

    /**
     * The report row shows only when this is non-null and its action is non-empty.
     */
    @EpoxyAttribute
    var reportTo: RsStoreInfo.ProductInfoBean.BranchBean.ReportTo? = null

    @EpoxyAttribute
    var branchPhone: String? = null

    @EpoxyAttribute
    var displayPhone: Boolean = false

    @EpoxyAttribute
    var displayMapBtn: Boolean = false

    /**
     * Only the value 1 shows the takeaway label; null or any other number hides it.
     */
    @EpoxyAttribute
    var takeawayAvailable: Int? = null

    @EpoxyAttribute
    var bookingAvailable: Int? = null

    @EpoxyAttribute
    var otherStoreTitle: String? = null

    @EpoxyAttribute
    var otherStorePhone: String? = null

    @EpoxyAttribute
    var otherStoreTime: String? = null

    @EpoxyAttribute
    var otherStoreProhibits: String? = null

    @EpoxyAttribute
    var otherStoreCard: String? = null

    @EpoxyAttribute
    var otherStoreServiceCharge: String? = null

    @EpoxyAttribute
    var otherStoreClosedStatement: String? = null

    @EpoxyAttribute
    var otherStoreLine: String? = null

    @EpoxyAttribute
    var otherStoreWebsiteLink: String? = null

    @EpoxyAttribute
    var otherStoreFacebookLink: String? = null

    @EpoxyAttribute
    var otherStoreServiceOtherNotice: String? = null

    @EpoxyAttribute
    var otherStoreServiceLastTime: String? = null

    /**
     * Read through GalrilixGroupBuyItemHelper.isRegularType, with null passed as 0; the result
     * controls the map, phone and footer rows.
     */
    @EpoxyAttribute
    var mProductKind: Int? = null

    @EpoxyAttribute
    var mListener: StoreDetailBranchListener? = null

    @EpoxyAttribute
    var dataType: BaseDataModel? = null

    /**
     * Used only together with dataType; when either one is null, the hook is skipped.
     */
    @EpoxyAttribute
    var dataListener: StoreDetailModelListener<out BaseDataModel>? = null

    @EpoxyAttribute
    var available: AvailableInfo? = null

    interface StoreDetailModelListener<T : BaseDataModel> {
        fun onBindData(binding: AdapterStoreDetailBranchBinding, data: T)
    }

    override fun getDefaultLayout(): Int = R.layout.adapter_store_detail_branch

    override fun AdapterStoreDetailBranchBinding.bind() {
        val context = root.context

        val data = dataType
        if (data != null) {
            // dataListener has an out-projected type, so onBindData cannot take a BaseDataModel
            // without this cast. The listener's T must match dataType's runtime type, or the call
            // fails with a ClassCastException.
            dataListener?.let { listener ->
                @Suppress("UNCHECKED_CAST")
                (listener as StoreDetailModelListener<BaseDataModel>).onBindData(this, data)
            }
        }

        val isRegular: Boolean = GalrilixGroupBuyItemHelper.isRegularType(mProductKind ?: 0)

        flMapContainer.setVisibleOrGone(isRegular)
        // Click listeners are set even when the container is hidden. The lambdas read lat, lng,
        // branchAddress and branchPhone when the tap happens, not at bind time.
        flMapContainer.setOnClickListener {
            mListener?.openMap(lat,lng,branchAddress)
        }

        flPhoneContainer.setVisibleOrGone(isRegular)
        flPhoneContainer.setOnClickListener {
            mListener?.callPhone(branchPhone)
        }

        // A null chId or bookingAvailable is passed as 0.
        ReserveUtils.updateStatusView(tvBookingAvailable, chId ?: 0, bookingAvailable ?: 0)
        val isTakeaway = takeawayAvailable == 1
        tvTakeawayAvailable.setVisibleOrGone(isTakeaway)
        // Called without a safe call while available is nullable, so setAvailableInfo must accept
        // a null receiver.
        available.setAvailableInfo(null, tvAvailable)

        // TextUtils.isEmpty is true for a null action as well as an empty one.
        if (reportTo == null || TextUtils.isEmpty(reportTo?.action)) {
            llReportContainer.visibility = View.GONE
        } else {
            tvReportTitle.text = reportTo?.title
            tvReportSubTitle.text = reportTo?.sub_title
            llReportContainer.visibility = View.VISIBLE
            llReportContainer.setOnClickListener {
                mListener?.onReportClick(reportTo?.action)
            }
        }

        // This must come after the report block, because it reads the visibility set there. For
        // example, a non-regular kind with no report action leaves the report row GONE, so the
        // footer is hidden too.
        val isFooterShown = isRegular || llReportContainer.visibility != View.GONE
        llFooterContainer.setVisibleOrGone(isFooterShown)

        // A null prefix shows the title text on its own, with no label.
        tvOtherStoreTitle.setFormat(null, otherStoreTitle)
        tvOtherStorePhone.setFormat(
            context.getString(
                R.string.phone_number
            ), otherStorePhone
        )
        // The address row reuses branchAddress, the same value that is passed to openMap.
        tvOtherStoreAddress.setFormat(context.getString(R.string.address), branchAddress)
        tvOtherStoreTime.setFormat(
            context.getString(
                R.string.business_hours
        ), otherStoreTime)
        tvOtherStoreProhibits.setFormat(context.getString(R.string.prohibited_matters), otherStoreProhibits)
        tvOtherStoreCard.setFormat(
            context.getString(
                R.string.credit_card_payment), otherStoreCard)
        tvOtherStoreServiceCharge.setFormat(context.getString(R.string.service_charge), otherStoreServiceCharge)
        tvOtherStoreClosedStatement.setFormat(
            context.getString(
                R.string.official_holiday
        ), otherStoreClosedStatement)
        tvOtherStoreLine.setFormat(context.getString(R.string.line_id), otherStoreLine)
        tvOtherStoreWebsiteLink.setFormat(
            context.getString(
                R.string.official_website
        ), otherStoreWebsiteLink)
        tvOtherStoreFacebookLink.setFormat(context.getString(R.string.fans_group), otherStoreFacebookLink)
        tvOtherStoreServiceOtherNotice.setFormat(
            context.getString(R.string.matters_needing_attention), otherStoreServiceOtherNotice
        )
        tvOtherStoreServiceLastTime.setFormat(context.getString(R.string.last_order_time), otherStoreServiceLastTime)
    }

    // Shows the view only when there is content, with an optional "label：" prefix.
    @SuppressLint("SetTextI18n")
    private fun TextView.setFormat(prefix: String? = null, content: String?) =
        setVisibleWithUpdate(!content.isNullOrEmpty(), {
            // With prefix "Hours" and content "9-5", the text becomes "Hours：9-5", joined by a
            // full-width colon with no space. The view stays hidden when content is null or empty.
            text = if (prefix == null) content else "$prefix：$content"
        })
}
