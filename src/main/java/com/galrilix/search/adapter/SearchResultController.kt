/*
 * Turns the growing list of stores into Epoxy models for the search result list. The models are an
 * optional cross-region header, one small or large product row per store, and a loading footer
 * while more pages exist. Callers append pages with addSearchResult. Each setter that changes the
 * shown state calls requestModelBuild, so Epoxy reruns buildModels and diffs the new models
 * against the old ones. Header clicks, and clicks and binds from product rows, are forwarded to
 * the SearchResultContract.View passed in.
 */
package com.galrilix.search.adapter

import android.text.TextUtils
import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.RsStore
import com.galrilix.search.list.SearchResultContract
import com.galrilix.tracking.Tracking
import com.galrilix.view.epoxy.countdown.ProcessCountdownHelper
import com.galrilix.view.epoxy.models.LoadingFooterModel_
import com.galrilix.view.epoxy.models.ProductLargeModel
import com.galrilix.view.epoxy.models.ProductLargeModel_
import com.galrilix.view.epoxy.models.ProductSmallModel
import com.galrilix.view.epoxy.models.ProductSmallModel_
import com.socks.library.KLog

class SearchResultController(
        view: SearchResultContract.View,
        private var mHasCrossRegionHeader: Boolean
) : EpoxyController() {
    private val TAG: String = SearchResultController::class.java.simpleName
    /**
     * Every store appended so far, kept across pages until setCrossRegionHeaderAndClearData
     * empties it; the fragment reads its size to decide whether to show the empty hint.
     */
    var mAlRsStore: ArrayList<RsStore> = ArrayList()
    /**
     * Decides whether the loading footer is added; set by each appended page and cleared by
     * dismissFooterLoading and by the clearing setter.
     */
    private var mHasMore: Boolean = false
    private var mCityName: String = ""
    private var mIsLargeMode: Boolean = false
    private val mView: SearchResultContract.View = view
    /**
     * Kept across builds: buildModels resets it first, then obtains one helper per row index.
     */
    val mProcessCountdownHelper = ProcessCountdownHelper()

    // Auto models the controller's _EpoxyHelper resets before each build.
    @AutoModel lateinit var searchHeaderModel: SearchHeaderModel_
    @AutoModel lateinit var loadingFooterModel: LoadingFooterModel_

    private val onCrossRegionClickListener = object: SearchHeaderModel.OnCrossRegionClickListener {
        override fun onCrossRegionClick() {
            mView.onCrossRegionClick()
        }
    }

    private val onStoreClickListener = object : ProductSmallModel.OnStoreClickListener {
        override fun onStoreClicked(data: RsStore, builder: Tracking.Builder?) {
            KLog.d(TAG, "onRsStoreItemClick:$data")
            mView.trackStoreClick(data, builder)
        }

        override fun onStoreBound(data: RsStore, builder: Tracking.Builder?) {
            mView.trackImpression(builder)
        }
    }

    /**
     * Appends rather than replaces, so page 2 lands after page 1, and only the newest page's
     * hasMore decides the footer.
     */
    fun addSearchResult(data: ArrayList<RsStore>, mHasMore: Boolean) {
        this.mHasMore = mHasMore
        mAlRsStore.addAll(data)
        requestModelBuild()
    }

    override fun buildModels() {
        val searchHeader = SearchHeaderModel_()
                .id(SearchHeaderModel::class.java.simpleName)
                .setCityName(mCityName)
                .setCrossRegionClickListener(onCrossRegionClickListener)
        // The header is added only when the flag is true and the city name is non-empty, so a
        // blank city hides it even in cross-region mode.
        searchHeader.addIf(mHasCrossRegionHeader && !TextUtils.isEmpty(mCityName), this)
        mProcessCountdownHelper.reset()
        // Ids are the model class name plus the index, so the store at index 3 gets
        // ProductSmallModel3 in small mode and ProductLargeModel3 in large mode; ids stay unique
        // per row and stable while the list only grows.
        mAlRsStore.withIndex().forEach {(index, rsStore) ->
            val trackingBuilder = Tracking.Builder().apply {
                setListPosition(index)
                setRsStore(rsStore)
            }
            val countdownHelper = mProcessCountdownHelper.obtainHelper(index, rsStore.order_status, rsStore.tk_type)

            // mIsLargeMode is read only here, so changing it shows no effect until the next build.
            if (mIsLargeMode) {
                ProductLargeModel_()
                        .id(ProductLargeModel::class.java.simpleName + index)
                        .rsStore(rsStore)
                        .countdownHelper(countdownHelper)
                        .trackingBuilder(trackingBuilder)
                        .onStoreClickListener(onStoreClickListener)
                        .addTo(this)
            } else {
                ProductSmallModel_()
                        .id(ProductSmallModel::class.java.simpleName + index)
                        .rsStore(rsStore)
                        .countdownHelper(countdownHelper)
                        .trackingBuilder(trackingBuilder)
                        .onStoreClickListener(onStoreClickListener)
                        .addTo(this)
            }
        }
        // The footer id is fixed, so at most one footer exists, always after the last row.
        LoadingFooterModel_()
                .id(LoadingFooterModel_::class.java.simpleName)
                .addIf(mHasMore, this)
    }

    fun dismissFooterLoading() {
        mHasMore = false
        requestModelBuild()
    }

    fun setCityName(cityName: String) {
        this.mCityName = cityName
        requestModelBuild()
    }

    /**
     * Besides storing the flag, this drops all loaded stores and the footer, leaving only a
     * possible header until the next page is added.
     */
    fun setCrossRegionHeaderAndClearData(mHasCrossRegionHeader: Boolean) {
        this.mHasCrossRegionHeader = mHasCrossRegionHeader
        mAlRsStore.clear()
        mHasMore = false
        requestModelBuild()
    }

    /**
     * Requests no build; showSearchResult calls it just before addSearchResult, so that build
     * picks up both changes.
     */
    fun setIsLargeMode(mIsLargeMode: Boolean) {
        this.mIsLargeMode = mIsLargeMode
    }
}
