/*
 * Turns a list of purchase history records into Epoxy list rows: an optional sort bar, one row per
 * record, a loading footer and a hint. setData replaces the records and addData appends them, and
 * each of these mutating methods calls requestModelBuild so that buildModels runs again from the
 * current fields. The record type string picks the row model, while the category and type decide
 * whether the sort bar and hint appear, and mHasMore switches between the footer and the hint.
 * Edit mode keeps a separate list of checked records, which feeds the check marks and the delete
 * request map.
 */
package com.galrilix.orderquery.adapter

import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.PurchaseList
import com.galrilix.orderquery.tab.RsShQueryContract
import com.galrilix.view.epoxy.models.LoadingFooterModel
import com.galrilix.view.epoxy.models.LoadingFooterModel_
import com.socks.library.KLog
import com.mirevex.galrilix2.R

/**
 * mOnOrderQueryListener is forced non-null with !! whenever a row of a known type is built, so it
 * has to be set before data arrives.
 */
class HistoryListEpoxyController internal constructor(private var mOnOrderQueryListener: OnOrderQueryListener?, private val rsShEpoxyClickListener: RsShEpoxyModel.RsShEpoxyClickListener) : EpoxyController() {
    var mView: RsShQueryContract.View? = null
    private val TAG = HistoryListEpoxyController::class.java.simpleName

    /**
     * mTransactionCat and mType start as "rs" and "unused", which is the only pair for which
     * buildModels shows the sort bar.
     */
    private var mTransactionCat = "rs"
    private var mType = "unused"
    private var mHasMore: Boolean = false
    private var mHint = ""
    private val mAlHistoryBean = ArrayList<PurchaseList.HistoryBean>()
    private val mAlCheckedHistoryBean = ArrayList<PurchaseList.HistoryBean>()
    private var mIsEditMode: Boolean = false
    /**
     * mOutDateVisible and mIsShowOutdate are int flags, and buildModels treats only the value 1 as
     * true.
     */
    private var mOutDateVisible: Int = 0
    /**
     * mSort holds the sort index 0, 1 or 2 from the sort bar and is handed back to it so the
     * matching label is highlighted.
     */
    private var mSort: Int = 0
    private var mIsShowOutdate: Int = 0

    // Auto models the controller's _EpoxyHelper resets before each build.
    @AutoModel lateinit var loadingFooterModel: LoadingFooterModel_
    @AutoModel lateinit var historySortBarModel: HistorySortBarModel_
    @AutoModel lateinit var historyTipsModel: HistoryTipsModel_


    private val editModeClickListener = object : RsShEpoxyModel.EditModeClickListener {
        override fun onEditItemClick(historyBean: PurchaseList.HistoryBean) {
            // A second tap on the same record removes it again, and the rebuild that follows
            // refreshes the check marks.
            if (mAlCheckedHistoryBean.contains(historyBean)) {
                mAlCheckedHistoryBean.remove(historyBean)
            } else {
                mAlCheckedHistoryBean.add(historyBean)
            }
            requestModelBuild()
            // The view gets the number of checked orders.
            mView?.setDeleteCount(mAlCheckedHistoryBean.size)
        }
    }

    private val mHistorySortClickListener = object : HistorySortBarModel.OnHistorySortClickListener {
        override fun onSortSelected(sortType: Int) {
            KLog.i(TAG, "sort : " + sortType)
            mSort = sortType
            // Clearing the records makes buildModels emit nothing, sort bar included, until
            // setData or addData supplies records again.
            mAlHistoryBean.clear()
            requestModelBuild()
            mView?.setSelectedTab(sortType)
        }
    }

    /**
     * Matches by purchaseID rather than by object, so a row is shown checked whenever any checked
     * record has the same purchase id.
     */
    private fun getCheckStates(purchaseId: Long): Boolean {
        mAlCheckedHistoryBean.forEach {
            if (purchaseId == it.purchaseID) {
                return true
            }
        }
        return false
    }

    /**
     * Each page overwrites the category, type and hasMore, so all loaded records are drawn using
     * the latest page's type.
     */
    fun addData(history: List<PurchaseList.HistoryBean>, transactionCat: String, type: String,
                mHasMore: Boolean) {
        mAlHistoryBean.addAll(history)
        mType = type
        mTransactionCat = transactionCat
        this.mHasMore = mHasMore
        requestModelBuild()
    }

    fun addHintMap(hint: String) {
        mHint = hint
        requestModelBuild()
    }

    override fun buildModels() {
        // Without an attached view that has an activity, no models are built and the list stays
        // empty.
        val context = mView?.activity ?: return
        // An empty category or no records also gives an empty list, with no footer and no hint.
        if (mTransactionCat.isNotEmpty() && mAlHistoryBean.isNotEmpty()) {
            // For example, category "rs" with type "unused" shows the sort bar, but "rs" with
            // "refund" does not.
            val showSortBar = "rs" == mTransactionCat && "unused" == mType
            HistorySortBarModel_()
                    .id(HistorySortBarModel::class.java.simpleName)
                    .outDateVisible(mOutDateVisible == 1)
                    .sortType(mSort)
                    .showOutdate(mIsShowOutdate == 1)
                    .listener(mHistorySortClickListener)
                    .addIf(showSortBar, this)

            // The types refund, unused, history and sending share RsShEpoxyModel with edit mode
            // and check state, and unpaid uses UnpaidEpoxyModel. Any other type adds no rows, but
            // the footer can still appear.
            mAlHistoryBean.forEachIndexed { index, element ->
                when (mType) {
                    "refund", "unused", "history", "sending" -> {
                        // Ids come from the position, which keeps them unique within a build
                        // because each record adds at most one row.
                        RsShEpoxyModel_()
                                .setId(index.toLong())
                                .historyBean(element)
                                .listener(mOnOrderQueryListener!!)
                                .editModeClickListener(editModeClickListener)
                                .rsShEpoxyClickListener(rsShEpoxyClickListener)
                                .transactionCat(mTransactionCat)
                                .type(mType)
                                .isEditMode(mIsEditMode)
                                .isCheck(getCheckStates(element.purchaseID))
                                .addTo(this)
                    }
                    "unpaid" -> {
                        UnpaidEpoxyModel_()
                                .id(index)
                                .historyBean(element)
                                .listener(mOnOrderQueryListener!!)
                                .transactionCat(mTransactionCat)
                                .type(mType)
                                .addTo(this)
                    }
                    else -> {
                    }
                }
            }

            LoadingFooterModel_()
                    .id(LoadingFooterModel::class.java.simpleName)
                    .addIf(mHasMore, this)
            // The hint appears only for unused or unpaid, and only once mHasMore is false. For
            // example, unpaid with hasMore true shows the footer and no hint.
            val showTips = if ("unused" == mType || "unpaid" == mType) {
                true
            } else {
                false
            }

            HistoryTipsModel_()
                    .id(HistoryTipsModel::class.java.simpleName)
                    .tips(if (mHint.isNotEmpty()) mHint else context.getString(R.string.history_hint))
                    .addIf(showTips && !mHasMore, this)
        }
    }

    /**
     * Resets the records, checks and hasMore, but keeps the category, type, sort, hint and edit
     * mode.
     */
    fun cleanData() {
        mAlHistoryBean.clear()
        mAlCheckedHistoryBean.clear()
        mHasMore = false
        requestModelBuild()
    }

    /**
     * Keys are indexed names in check order. For example, two checked records give purchase_id[0]
     * and purchase_id[1] mapped to their purchaseIDs, and no checks give an empty map.
     */
    fun getHistoryToDeletes(): HashMap<String, Long> {
        val arrPurchaseID = HashMap<String, Long>()
        mAlCheckedHistoryBean.forEachIndexed { index, element ->
            arrPurchaseID.put("purchase_id[$index]", element.purchaseID)
        }
        return arrPurchaseID
    }

    /**
     * Sets the rating in place on every record with this purchaseID and rebuilds once per match;
     * when nothing matches, no rebuild happens.
     */
    fun notifyDataChanged(purchaseId: Long, rating: Int) {
        mAlHistoryBean.forEach {
            if (purchaseId == it.purchaseID) {
                it.pay.rating = rating
                requestModelBuild()
            }
        }
    }

    fun setData(history: List<PurchaseList.HistoryBean>, transactionCat: String, type: String,
                mHasMore: Boolean) {
        mAlHistoryBean.clear()
        mAlHistoryBean.addAll(history)
        mType = type
        mTransactionCat = transactionCat
        this.mHasMore = mHasMore
        requestModelBuild()
    }

    /**
     * Entering or leaving edit mode drops all checks.
     */
    fun toggleEditMode(mIsEditMode: Boolean) {
        this.mIsEditMode = mIsEditMode
        mAlCheckedHistoryBean.clear()
        requestModelBuild()
    }

    fun getDeleteCount(): Int {
        return mAlCheckedHistoryBean.size
    }

    /**
     * Requests no build, so the new value only shows on the next rebuild triggered elsewhere.
     */
    fun setOutDateVisible(mOutDateVisible: Int) {
        this.mOutDateVisible = mOutDateVisible
    }

    /**
     * buildModels produces nothing until a view with an activity is set here or through mView.
     */
    fun setView(mView: RsShQueryContract.View?) {
        this.mView = mView
    }

    /**
     * Given to both row models, which also receive the category and type.
     */
    interface OnOrderQueryListener {
        fun onHistoryAction(historyBean: PurchaseList.HistoryBean, transactionCat: String, type: String)
    }
}
