/*
 * Turns a growing list of stores into Epoxy models for a ranking detail screen and forwards clicks
 * and impressions to the fragment view. Pages arrive through addData, which appends them and
 * requests a rebuild. buildModels then walks the whole list, choosing one model per entry and
 * giving each a countdown helper from one shared pool and a fresh tracking builder. A top image
 * heads the list when an image URL is set, and a loading footer ends it while more pages exist.
 */
package com.galrilix.rankinglist.adapter

import android.text.TextUtils
import com.airbnb.epoxy.EpoxyController
import com.galrilix.home.adapter.special.SpecialEventAdapter
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RsStore
import com.galrilix.rankinglist.RankingDetailListContract
import com.galrilix.tracking.Tracking
import com.galrilix.view.epoxy.countdown.ProcessCountdownHelper
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder_
import com.galrilix.view.epoxy.models.CampaignModel
import com.galrilix.view.epoxy.models.CampaignModel_
import com.galrilix.view.epoxy.models.LoadingFooterModel
import com.galrilix.view.epoxy.models.LoadingFooterModel_
import com.galrilix.view.epoxy.models.ProductLargeModel
import com.galrilix.view.epoxy.models.ProductLargeModel_
import com.galrilix.view.epoxy.models.ProductSmallModel
import com.galrilix.view.epoxy.models.ProductSmallModel_
import com.galrilix.view.epoxy.models.SpecialEventModel
import com.galrilix.view.epoxy.models.TopImageModel
import com.galrilix.view.epoxy.models.TopImageModel_
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class RankingDetailListController(private var mFragmentView: RankingDetailListContract.View? = null,
                                  private val mType: Int,
                                  private var mImgUrl: String? = null,
                                  private var tracking: Tracking.Builder? = null) : EpoxyController() {
    private val TAG = RankingDetailListController::class.java.simpleName
    /**
     * Picks large over small cells, but only for stores not taken by the campaign, promote-list or
     * ranked branches.
     */
    var mIsLargeMode: Boolean = false
    /**
     * Written by addData and read at the end of buildModels to show or hide the loading footer.
     */
    var mHasMore: Boolean = false
    /**
     * Every store loaded so far, in display order; an entry's index is its tracking list position
     * and part of its model id.
     */
    val mAlRsStore = ArrayList<RsStore>()
    val mProcessCountdownHelper = ProcessCountdownHelper()

    private val onCampaignClickListener = object : CampaignModel.OnCampaignClickListener {
        override fun onCampaignClicked(promoteBannerInfo: PromoteBannerInfo) {
            mFragmentView?.showPromoteBanner(promoteBannerInfo)
        }
    }
    private val onSpecialEventClickListener = object : SpecialEventModel.OnSpecialEventClickListener {
        override fun onActionClick(action: String) {
            KLog.d(TAG, "onSpecialEventClick:" + action)
            mFragmentView?.showTitle(action)
        }
    }

    /**
     * Attached to the section header, while the listener below goes into the special event
     * adapter; both forward a plain more-click to the view and ignore the with-data variant.
     */
    private val onSpecialMoreClickListener = object : HorizontalTitleMoreHolder.OnHorizontalMoreClickListener {
        override fun onMoreClick() {
            KLog.d(TAG, "onSpecialMoreClick")
            mFragmentView?.onSpecialMoreClick()
        }

        override fun onMoreClickWithData(moreClickResponseData: Any, builder: Tracking.Builder?) {
        }
    }

    private val onHorizontalMoreClickListener = object : HorizontalTitleMoreHolder.OnHorizontalMoreClickListener {
        override fun onMoreClick() {
            KLog.d(TAG, "onSpecialMoreClick")
            mFragmentView?.onSpecialMoreClick()
        }

        override fun onMoreClickWithData(moreClickResponseData: Any, builder: Tracking.Builder?) {
        }
    }

    /**
     * Shared by ranked, large and small cells: binding reports an impression, clicking reports the
     * store with its tracking builder.
     */
    private val onStoreClickListener = object : ProductSmallModel.OnStoreClickListener {
        override fun onStoreBound(data: RsStore, builder: Tracking.Builder?) {
            mFragmentView?.trackImpression(builder)
        }

        override fun onStoreClicked(data: RsStore, builder: Tracking.Builder?) {
            KLog.d(TAG, "onRsStoreItemClick:" + data)
            mFragmentView?.trackStoreClick(data, builder)
        }
    }

    override fun buildModels() {
        // Without a view or activity no models are built, so the list shows nothing until a later
        // build.
        val context = mFragmentView?.activity ?: return
        if (!TextUtils.isEmpty(mImgUrl)) {
            TopImageModel_()
                    .id(TopImageModel::class.java.simpleName)
                    .withImgUrl(mImgUrl)
                    .addTo(this)
        }

        // Reset before the loop so obtainHelper hands out helpers by index afresh on each build.
        mProcessCountdownHelper.reset()
        mAlRsStore.forEachIndexed { index, rsStore ->
            tracking = Tracking.Builder()
            tracking?.setListPosition(index)
            tracking?.rsStore = rsStore
            val helper = mProcessCountdownHelper
                    .obtainHelper(index, rsStore.order_status, rsStore.tk_type)
            if (rsStore.isCampaign()) {
                CampaignModel_()
                        .id(index)
                        .setCampaignImgUrl(rsStore.promo_data.promote_banner_info!!.img)
                        .setPromoteBannerInfo(rsStore.promo_data.promote_banner_info)
                        .setOnCampaignClickListener(onCampaignClickListener)
                        .addTo(this)
            } else if (rsStore.isPromoteList()) {
                val specialEventList = rsStore.promo_list
                // A promote entry with an empty list adds no row.
                if (specialEventList.isNotEmpty()) {
                    HorizontalTitleMoreHolder_()
                            .setAdapter(SpecialEventAdapter(specialEventList, onSpecialEventClickListener, onHorizontalMoreClickListener))
                            .id(index.toLong())
                            .setTitle(context.getString(R.string.special_event))
                            .setOnHorizontalMoreClickListener(onSpecialMoreClickListener)
                            .addTo(this)
                }
            } else if(mType == 2 || mType == 3){
                // Types 2 and 3 give ranked cells with badges and take precedence over large mode.
                RankDetailModel_()
                    .id(index)
                    .type(mType)
                    .rsStore(rsStore)
                    .countdownHelper(helper)
                    .trackingBuilder(tracking)
                    .onStoreClickListener(onStoreClickListener)
                    .addTo(this)
            }else if (mIsLargeMode) {
                ProductLargeModel_()
                        .id(ProductLargeModel::class.java
                                .simpleName + index)
                        .rsStore(rsStore)
                        .countdownHelper(helper)
                        .trackingBuilder(tracking)
                        .onStoreClickListener(onStoreClickListener)
                        .addTo(this)
            } else {
                ProductSmallModel_()
                        .id(ProductSmallModel::class.java
                                .simpleName + index)
                        .rsStore(rsStore)
                        .countdownHelper(helper)
                        .trackingBuilder(tracking)
                        .onStoreClickListener(onStoreClickListener)
                        .addTo(this)
            }
        }
        LoadingFooterModel_()
                .id(LoadingFooterModel::class.java
                        .simpleName)
                .addIf(mHasMore, this)
    }

    /**
     * Appends rather than replaces; the parameter shares the field's name, hence the explicit
     * this.
     */
    fun addData(data: List<RsStore>, mHasMore: Boolean) {
        this.mHasMore = mHasMore

        mAlRsStore.addAll(data)
        requestModelBuild()
    }

    /**
     * Requests no rebuild, so the old rows stay until the next addData or requestModelBuild; call
     * it before addData to replace the list.
     */
    fun clearData() {
        mAlRsStore.clear()
    }

    val type: Int
        get() = mType
}
