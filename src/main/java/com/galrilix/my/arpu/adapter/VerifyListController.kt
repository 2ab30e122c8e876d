/*
 * Builds the verification list: a header with cumulative totals and the registration time, one
 * tappable row per entry, then either a loading footer while more data is expected or a centred
 * message when the list is empty. Setting mVerifyList, mHasMoreData or mVerifyListListener each
 * requests a rebuild, and nothing is built while mVerifyList is null.
 */
package com.galrilix.my.arpu.adapter

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.VerifyListBean
import com.galrilix.view.epoxy.models.LoadingFooterModel
import com.galrilix.view.epoxy.models.LoadingFooterModel_
import com.mirevex.galrilix2.R

class VerifyListController : EpoxyController() {

    private val TAG = VerifyListController::class.java.simpleName

    var mVerifyList: VerifyListBean? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var mHasMoreData: Boolean = false
        set(value) {
            field = value
            requestModelBuild()
        }

    var mVerifyListListener: VerifyListListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        mVerifyList?.let {
            // An empty arpu_register_time means not registered, and that decides which message an
            // empty list shows.
            val isVerify = it.arpu_register_time.isNotEmpty()

            VerifyListHeaderModel_()
                    .id(VerifyListHeaderModel::class.java.simpleName)
                    .cumulativeAmount(it.cumulative_verification_amount)
                    .cumulativeCount(it.cumulative_verification_count)
                    .period(it.arpu_period)
                    .registerDate(it.arpu_register_time)
                    .addTo(this)

            // Each id carries the list index, so a position keeps its id across rebuilds, and the
            // same listener is handed to every row.
            for ((index, verify) in it.list.withIndex()) {
                VerifyItemModel_()
                        .id(VerifyItemModel::class.java.simpleName + index)
                        .imageUrl(verify.img)
                        .storeName(verify.product_name)
                        .storePrice(verify.verification_amount)
                        .verificationDate(verify.verification_date)
                        .spotName(verify.spot_name)
                        .extraLabels(verify.extra_labels)
                        .purchaseId(verify.purchase_id)
                        .listener(mVerifyListListener)
                        .hasArrow(true)
                        .addTo(this)
            }

            LoadingFooterModel_()
                    .id(LoadingFooterModel::class.java.simpleName)
                    .addIf(mHasMoreData, this)

            // The message appears only when loading is finished and no rows exist, so it is never
            // shown together with the footer. For example, an empty list with mHasMoreData false
            // and no register time gives verify_unregistered_msg.
            VerifyCenterMsgModel_()
                    .id(VerifyCenterMsgModel::class.java.simpleName)
                    .centerMsgRes(getCenterMsgRes(isVerify))
                    .addIf(!mHasMoreData && it.list.isEmpty(), this)
        }
    }

    /**
     * The screen implements this to receive the purchase id and verification date of a tapped row.
     */
    interface VerifyListListener {
        fun onItemClick(purchaseId:Int,
                        verificationDate: String)
    }

    private fun getCenterMsgRes(isVerify: Boolean) =
            if (isVerify)
                R.string.verify_list_empty
            else
                R.string.verify_unregistered_msg
}
