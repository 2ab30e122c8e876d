/*
 * Builds the Epoxy row list for a store listing screen: an optional banner carousel, then one
 * section for each recommended-channel item (its ui_type picks the row or nested horizontal
 * adapter), a filter bar, one row per RsStore chosen by the store's kind and the large/small mode,
 * and finally empty, error and loading-placeholder rows. Callers change state through the property
 * setters and through addRsStoreList, setItemToLargeMode and updateRsStoreData, and each of these
 * calls requestModelBuild, so Epoxy later runs buildModels against all fields at once. Most row
 * callbacks are passed on to mainFragmentView and are dropped while it is null. A shared
 * ProcessCountdownHelper is reset in each build and gives out one helper per store position.
 */
package com.galrilix.categorylist.adapter

import android.content.Context
import android.view.View

import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyController
import com.galrilix.categorylist.RsStoreContract
import com.galrilix.categorylist.adapter.anniversary.LargeProductAdapter
import com.galrilix.categorylist.adapter.anniversary.SmallProductAdapter
import com.galrilix.categorylist.adapter.channelCategory.ChannelCategoryAdapter
import com.galrilix.categorylist.adapter.channelCategory.ChannelCategoryHolder
import com.galrilix.categorylist.adapter.channelCategory.ChannelCategoryHolder_
import com.galrilix.categorylist.adapter.channelCategory.ChannelCategoryListener
import com.galrilix.categorylist.adapter.popularCategory.PopularCategoryAdapter
import com.galrilix.categorylist.adapter.popularCategory.PopularCategoryHolder
import com.galrilix.categorylist.adapter.popularCategory.PopularCategoryHolder_
import com.galrilix.categorylist.adapter.popularCategory.PopularCategoryListener
import com.galrilix.categorylist.adapter.today.TodaySpecialHolder_
import com.galrilix.home.adapter.brand.BrandAdapter
import com.galrilix.home.adapter.live.LiveAdapter
import com.galrilix.home.adapter.live.LiveCommendModel
import com.galrilix.home.adapter.special.SpecialEventAdapter
import com.galrilix.home.adapter.superbrand.SuperBrandAdapter
import com.galrilix.home.adapter.superbrand.SuperBrandModel
import com.galrilix.home.adapter.superbrand.SuperBrandModel_
import com.galrilix.model.Banner
import com.galrilix.model.BannerList
import com.galrilix.model.HomeCategoryList
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RecommendChannel
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.ConversionUtil
import com.galrilix.view.epoxy.countdown.ProcessCountdownHelper
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder_
import com.galrilix.view.epoxy.models.BannerModel
import com.galrilix.view.epoxy.models.BannerModel_
import com.galrilix.view.epoxy.models.BrandIconModel
import com.galrilix.view.epoxy.models.CampaignModel
import com.galrilix.view.epoxy.models.CampaignModel_
import com.galrilix.view.epoxy.models.EmptyItemModel
import com.galrilix.view.epoxy.models.EmptyItemModel_
import com.galrilix.view.epoxy.models.ErrorRetryModel
import com.galrilix.view.epoxy.models.ErrorRetryModel_
import com.galrilix.view.epoxy.models.FilterModel
import com.galrilix.view.epoxy.models.FilterModel_
import com.galrilix.view.epoxy.models.LoadingFooterModel_
import com.galrilix.view.epoxy.models.ProductLargeModel
import com.galrilix.view.epoxy.models.ProductLargeModel_
import com.galrilix.view.epoxy.models.ProductSmallModel
import com.galrilix.view.epoxy.models.ProductSmallModel_
import com.galrilix.view.epoxy.models.SpecialEventModel
import com.galrilix.view.epoxy.models.StoreItemPlaceHolderModel_
import com.galrilix.view.epoxy.models.ThreeCardModel
import com.galrilix.view.epoxy.models.ThreeCardModel_
import com.galrilix.view.epoxy.models.TsHomeSmallModel
import com.galrilix.view.epoxy.models.TsRsLargeModel_
import com.galrilix.view.epoxy.models.TsRsSmallModel_
import com.galrilix.view.epoxy.models.TwoCardModel
import com.galrilix.view.epoxy.models.TwoCardModel_
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.youth.banner.listener.OnBannerListener

/**
 * The Context is used only to resolve the special-event section title while models are built.
 */
class RsStoreViewController constructor(private val mContext: Context) : EpoxyController() {
    /**
     * The class's simple name, used as the log tag in every KLog call here.
     */
    private val TAG = RsStoreViewController::class.java.simpleName
    /**
     * Receives every forwarded click and tracking event. It must be set before a build that shows
     * a today-special store with items, because that branch passes it with a non-null assertion.
     */
    var mainFragmentView: RsStoreContract.FragmentView? = null
    /**
     * Passed to the filter bar as its filterImageResId. Plain vars like this one and
     * isFilterSortEnable do not request a build, so a change only appears when something else
     * triggers the next build.
     */
    var channelID = 0
    var isFilterSortEnable = true

    // Auto models the controller's _EpoxyHelper resets before each build.
    @AutoModel lateinit var emptyItemModel: EmptyItemModel_
    @AutoModel lateinit var filterModel: FilterModel_
    @AutoModel lateinit var loadingFooterModel: LoadingFooterModel_
    @AutoModel lateinit var bannerModel: BannerModel_
    @AutoModel lateinit var errorRetryModel: ErrorRetryModel_

    /**
     * Text shown on the filter bar. The setter logs and rebuilds, but the bar itself appears only
     * when rsStoreList is not empty.
     */
    var filterTitle : String = ""
        set(value) {
            KLog.d(TAG, "setFilterTitle: $value")
            field = value
            requestModelBuild()
        }

    /**
     * A null list, or one with no banners, produces no banner row. The setter rebuilds so that a
     * new list replaces the carousel.
     */
    var bannerList: BannerList? = null
        set(value) {
            KLog.d(TAG, "setBannerList:$value")
            field = value
            requestModelBuild()
        }

    /**
     * Each item in this channel adds zero or one section row above the filter bar, in item order.
     * Setting it rebuilds.
     */
    var recommendChannel: RecommendChannel? = null
        set(value) {
            KLog.d(TAG, "setRecommendChannelData:$value")
            field = value
            requestModelBuild()
        }
    /**
     * Appended page by page through addRsStoreList and cleared only when null is passed there. An
     * element's index becomes its list position in tracking, its countdown-helper slot and part of
     * its row id.
     */
    val rsStoreList = ArrayList<RsStore>()
    /**
     * Starts true, so before the first page arrives the two placeholder rows show and the
     * empty-state row stays hidden.
     */
    private var hasMore = true
    /**
     * Chooses between the large and small product and today-special rows. It changes only through
     * setItemToLargeMode, which also updates the filter icon.
     */
    private var isLargeMode = false
    /**
     * Drawable resource for the filter bar's size-mode icon, kept in step with isLargeMode and
     * passed to the bar as chId.
     */
    private var mFilterIconSizeMode = R.drawable.listing_filter_smallpic_icon
    /**
     * Adds the retry row at the end of the list when true. Other rows stay visible, and the setter
     * rebuilds on every assignment.
     */
    var isErrorOccurred = false
        set(isErrorOccurredSet) {
            field = isErrorOccurredSet
            requestModelBuild()
        }

    /**
     * Public so that owners can reach the same helper whose per-position countdowns the product
     * rows use.
     */
    val mProcessCountdownHelper = ProcessCountdownHelper()

    /**
     * Forwards live-row clicks. The tracking builder is asserted non-null before it is handed on.
     */
    private val onLiveCommendClickListener = object : LiveCommendModel.OnLiveClickListener {
        override fun onItemClick(action: String, builder: Tracking.Builder?) {
            mainFragmentView?.onLiveClickListener(action, builder!!)
        }
    }

    private val onBrandClickListener = object : BrandIconModel.OnBrandClickListener {
        override fun onBrandClicked(action: String, trackingBuilder: Tracking.Builder) {
            KLog.d(TAG, "onBrandClickListener:$action")
            mainFragmentView?.onBrandClickListener(action, trackingBuilder)
        }
    }

    /**
     * Shared by every recommended-channel section header and by their nested adapters. Only a
     * String payload, which is the section's action as set at build time, is forwarded, and it is
     * treated as a brand click. The plain onMoreClick does nothing.
     */
    private val onBrandMoreClickListener = object : HorizontalTitleMoreHolder.OnHorizontalMoreClickListener {
        override fun onMoreClick() {
        }

        override fun onMoreClickWithData(moreClickResponseData: Any, builder: Tracking.Builder?) {
            KLog.d(TAG, "onMoreClickWithData:$moreClickResponseData")
            if (moreClickResponseData is String) {
                mainFragmentView?.onBrandClickListener(moreClickResponseData, builder!!)
            }
        }
    }

    /**
     * Binding a product row reports an impression, and tapping it reports a store click, both with
     * that row's tracking builder.
     */
    private val onStoreClickListener = object : ProductSmallModel.OnStoreClickListener {
        override fun onStoreBound(data: RsStore, builder: Tracking.Builder?) {
            mainFragmentView?.trackImpression(builder)
        }

        override fun onStoreClicked(data: RsStore, builder: Tracking.Builder?) {
            mainFragmentView?.trackStoreClick(data, builder)
        }
    }

    /**
     * Used by both the three-card and two-card sections. The card's action string is treated like
     * a banner action.
     */
    private val onCardClickListener = object : TwoCardModel.OnCardClickListener {
        override fun onCardClick(action: String) {
            KLog.d(TAG, "onCardClickListener:$action")
            mainFragmentView?.onBannerActionClick(action)
        }
    }

    //banner list
    private val onBannerClickListener = OnBannerListener { position ->
        KLog.d(TAG, "OnBannerClick:$position")
        // Position indexes the bannerList current at click time, not a copy taken when the
        // carousel was built. With no list set, the click is ignored.
        bannerList?.let {
            val banner: Banner = it.banners[position]
            mainFragmentView?.onBannerClick(banner)
        }
    }

    /**
     * 商品模式與排序模式
     */
    private val onFilterClickListener = object : FilterModel.OnFilterClickListener{
        // The mode button's view is handed on so that the fragment can attach its size-mode
        // chooser. The sort button is forwarded separately.
        override fun onModeClick(view: View) {
            KLog.d(TAG, "onFilterItemChangeClick")
            mainFragmentView?.addHeaderView(view)
        }

        override fun onSortClick(view: View) {
            KLog.d(TAG, "onFilterSortClick")
            mainFragmentView?.handleFilterSortClick(view)
        }
    }

    /**
     * Wired only to the error row, which exists only while isErrorOccurred is true.
     */
    private val onRetryClickListener = object : ErrorRetryModel.OnRetryClickListener {
        override fun onRetry() {
            KLog.d(TAG, "onRetryClickListener")
            mainFragmentView?.onRetryClick()
        }
    }

    /**
     * Campaign rows pass their PromoteBannerInfo, and the fragment shows that banner.
     */
    private val onCampaignClickListener =
        object : CampaignModel.OnCampaignClickListener {
            override fun onCampaignClicked(promoteBannerInfo: PromoteBannerInfo) {
                KLog.d(TAG, "onCampaignClickListener:$promoteBannerInfo")
                mainFragmentView?.showPromoteBanner(promoteBannerInfo)
            }
        }

    /**
     * Given to SpecialEventAdapter items inside the promote-list section. Each action string goes
     * to the fragment unchanged.
     */
    private val onSpecialEventClickListener =
        object : SpecialEventModel.OnSpecialEventClickListener {
            override fun onActionClick(action: String) {
                KLog.d(TAG, "onSpecialEventClick:$action")
                mainFragmentView?.onActionClick(action)
            }
        }

    /**
     * Given to SpecialEventAdapter. A plain "more" click asks the fragment to refresh, and the
     * data variant does nothing.
     */
    private val onHorizontalMoreClickListener =
        object : HorizontalTitleMoreHolder.OnHorizontalMoreClickListener {
            override fun onMoreClick() {
                KLog.d(TAG, "onSpecialMoreClick")
                mainFragmentView?.refreshAdapter()
            }

            override fun onMoreClickWithData(moreClickResponseData: Any, builder: Tracking.Builder?) {

            }
        }

    /**
     * Attached to the special-event section header itself, and it behaves the same as the
     * adapter-level listener.
     */
    private val onSpecialMoreClickListener = object : HorizontalTitleMoreHolder.OnHorizontalMoreClickListener{
        override fun onMoreClick() {
            KLog.d(TAG, "onSpecialMoreClick")
            mainFragmentView?.refreshAdapter()
        }

        override fun onMoreClickWithData(moreClickResponseData: Any, builder: Tracking.Builder?) {

        }
    }

    /**
     * Shared by the today-special holder and by every per-item large or small row. The fragment
     * always receives 0 as the second argument, whichever row was tapped.
     */
    private val onTodaySpecialClickListener = object : TsHomeSmallModel.OnTodaySpecialClickListener {
        override fun onItemClick(todaySpecialListBean: HomeCategoryList.TodaySpecialListBean) {
            KLog.d(TAG, "onTodaySpecialClick:$todaySpecialListBean")
            mainFragmentView?.onTodaySpecialListClick(todaySpecialListBean, 0)
        }
    }

    /**
     * Product taps inside a super-brand section are tracked like normal store clicks. A tap on the
     * brand image runs its action.
     */
    private val onSuperBrandClickListener = object : SuperBrandModel.SuperBrandListener {
        override fun onStoreClick(rsStore: RsStore, builder: Tracking.Builder?) {
            KLog.d(TAG, "onBrandProductClick: ${rsStore.product_id}")
            mainFragmentView?.trackStoreClick(rsStore, builder)
        }

        override fun onBrandClick(action: String) {
            KLog.d(TAG, "onBrandImageClick: $action")
            mainFragmentView?.onActionClick(action)
        }
    }

    /**
     * Category taps in popular-category sections are handled as banner actions.
     */
    private val popularListener = object : PopularCategoryListener {
        override fun onCategoryClicked(action: String) {
            KLog.d(TAG, "popular onImageClick: $action")
            mainFragmentView?.onBannerActionClick(action)
        }
    }

    /**
     * Channel-category taps are also handled as banner actions.
     */
    private val onChannelCategoryClickListener = object : ChannelCategoryListener { override fun onCategoryAction(action: String) {
        KLog.d(TAG, "channel category onItemClick: $action")
        mainFragmentView?.onBannerActionClick(action)
    }
    }


    /**
     * 加入載入中的佔位項目
     */
    private fun addPlaceholderItem() {
        // Two skeleton rows with fixed ids ending in 0 and 1 go at the very bottom while more
        // pages are expected. Fixed ids let Epoxy reuse them across rebuilds.
        for (i in 0 until 2) {
            StoreItemPlaceHolderModel_()
                    .id(StoreItemPlaceHolderModel_::class.java.simpleName + i)
                    .addIf(hasMore, this)
        }
    }

    /**
     * Adds one today-special row, large or small according to the flag. The index only makes the
     * id unique: with index 3 in small mode the id is the small model's class name followed by 3.
     */
    private fun generateTodaySpecialModel(bean: HomeCategoryList.TodaySpecialListBean,
                                          isLargeMode: Boolean, index: Int) {
        if (isLargeMode) {
            TsRsLargeModel_().id(TsRsLargeModel_::class.java.simpleName + index)
                    .setTodaySpecialListBean(bean)
                    .setOnTodaySpecialClickListener(onTodaySpecialClickListener)
                    .addTo(this)
        } else {
            TsRsSmallModel_().id(TsRsSmallModel_::class.java.simpleName + index)
                    .setTodaySpecialListBean(bean)
                    .setOnTodaySpecialClickListener(onTodaySpecialClickListener)
                    .addTo(this)
        }
    }

    /**
     * hasMore is stored either way. A non-null list is appended, so two pages of 20 give 40
     * stores. Null clears the list, and together with hasMore false it produces the empty-state
     * row on the next build.
     */
    fun addRsStoreList(stores: ArrayList<RsStore>?, hasMore: Boolean) {
        KLog.d(TAG, "addRsStoreList:$stores")
        this.hasMore = hasMore
        if (stores != null) {
            rsStoreList.addAll(stores)
            requestModelBuild()
        } else {
            rsStoreList.clear()
            requestModelBuild()
        }
    }

    /**
     * Switches all product and today-special rows between large and small, and swaps the filter
     * bar's icon to match, in one rebuild.
     */
    fun setItemToLargeMode(isLargeMode: Boolean) {
        KLog.d(TAG, "setItemToLargeMode:$isLargeMode")
        this.isLargeMode = isLargeMode
        mFilterIconSizeMode = if (isLargeMode) R.drawable.listing_filter_bigpic_icon else R.drawable.listing_filter_smallpic_icon
        requestModelBuild()
    }

    /**
     * Row order is fixed: banner, channel sections, filter bar, store rows, empty row, retry row,
     * placeholders. Ids come from class names plus loop indexes, so rows at the same index keep
     * their identity across rebuilds.
     */
    override fun buildModels() {
        // The carousel is skipped when there is no list or it holds zero banners.
        if (bannerList != null) {
            if (bannerList!!.banners.size > 0) {
                BannerModel_()
                        .id(BannerModel::class.java.simpleName)
                        .setBanners(bannerList!!.banners)
                        .setOnBannerClickListener(onBannerClickListener)
                        .addTo(this)
            }
        }
        if (recommendChannel != null) {
            if (recommendChannel!!.item != null) {
                // The section index i is appended to every id in this loop, so each channel item's
                // row keeps a stable id as long as the item order stays the same.
                for (i in recommendChannel!!.item.indices) {
                    val responseItem = recommendChannel!!.item[i]
                    // One tracking builder per section, tagged with the section title and shared
                    // by its nested adapter and its header.
                    val builder = Tracking.Builder()
                    builder.setTag(responseItem.title)
                    // Branches that build a horizontal adapter leave it here, and the adapter is
                    // then wrapped in a titled header row after the when. Branches that add their
                    // own model directly set it to null.
                    var adapter : EpoxyAdapter? = null
                    when (responseItem.ui_type) {

                        //品牌圖卡
                        1 -> {
                            // Builds a brand adapter only when the item has categories. Otherwise
                            // the section is skipped.
                            adapter = if (responseItem.category.isNotEmpty()) {
                                BrandAdapter(
                                                responseItem.category,
                                                onBrandClickListener,
                                                onBrandMoreClickListener,
                                                responseItem.action,
                                                builder
                                )
                            } else {
                                null
                            }
                        }
                        //自訂卡片
                        4 -> {
                            // Adds a three-card row straight away. A title or badge color that
                            // parseColor returns as null is not applied, so the model keeps its
                            // default.
                            if (responseItem.category.isNotEmpty()) {
                                ThreeCardModel_()
                                        .id(ThreeCardModel::class.java.simpleName + i)
                                        .withCategoryBeanList(responseItem.category)
                                        .withTitle(responseItem.title)
                                        .withOnCardClickListener(onCardClickListener)
                                        .apply {
                                            ConversionUtil.parseColor(responseItem.color.title)
                                                    ?.let { withTitleTextColor(it) }

                                            ConversionUtil.parseColor(responseItem.color.badge)
                                                    ?.let { withTitleBackgroundColor(it) }
                                        }
                                        .addTo(this)
                            }
                        }
                        //自訂卡片
                        5 -> {
                            // Same as the three-card branch, but builds a two-card row with the
                            // same optional colors.
                            if (responseItem.category.isNotEmpty()) {
                                TwoCardModel_()
                                        .id(TwoCardModel::class.java.simpleName + i)
                                        .setCategoryBeanList(responseItem.category)
                                        .withTitle(responseItem.title)
                                        .setOnCardClickListener(onCardClickListener)
                                        .apply {
                                            ConversionUtil.parseColor(responseItem.color.title)
                                                    ?.let { withTitleTextColor(it) }

                                            ConversionUtil.parseColor(responseItem.color.badge)
                                                    ?.let { withTitleBackgroundColor(it) }
                                        }
                                        .addTo(this)
                            }
                        }
                        //商品（圖卡片）
                        2 -> {
                            // Small product cards in a horizontal adapter. An empty product list
                            // skips the section.
                            adapter = if (responseItem.product.isNotEmpty()) {
                                SmallProductAdapter(responseItem.product, onStoreClickListener,
                                                    onBrandMoreClickListener,
                                                    responseItem.action, builder)
                            } else {
                                null
                            }
                        }
                        //商品（直幅圖）
                        3 -> {
                            // Large product cards in a horizontal adapter, built under the same
                            // empty check.
                            adapter = if (responseItem.product.isNotEmpty()) {
                                LargeProductAdapter(responseItem.product, onStoreClickListener,
                                                    onBrandMoreClickListener,
                                                    responseItem.action, builder)
                            } else {
                                null
                            }
                        }
                        //直播
                        8 -> {
                            // Live items come from the category list rather than the product list.
                            adapter = if (responseItem.category.isNotEmpty()) {
                                LiveAdapter(responseItem.category, onLiveCommendClickListener,
                                            onBrandMoreClickListener, responseItem.action, builder)
                            } else {
                                null
                            }
                        }
                        //超級品牌
                        9 -> {
                            // The super-brand section adds its own model, with the raw background
                            // color string passed through unparsed. It never gets a header.
                            if (responseItem.product.isNotEmpty()) {
                                val itemsAdapter = SuperBrandAdapter(responseItem.product,
                                                                     onSuperBrandClickListener, builder)

                                SuperBrandModel_()
                                        .id(SuperBrandModel_::class.java.simpleName + i)
                                        .imageUrl(responseItem.icon)
                                        .action(responseItem.action)
                                        .backgroundColor(responseItem.color.background)
                                        .itemsAdapter(itemsAdapter)
                                        .listener(onSuperBrandClickListener)
                                        .addTo(this)
                            }
                            // Kept null so that the shared header block below does not add a
                            // second row for this section.
                            adapter = null
                        }
                        //人氣分類
                        10 -> {
                            // Unlike the card branches, the parsed colors are passed even when
                            // parseColor yields null.
                            if (responseItem.category.isNotEmpty()) {
                                val itemsAdapter = PopularCategoryAdapter(responseItem.category, popularListener)

                                PopularCategoryHolder_()
                                        .id(PopularCategoryHolder::class.java.simpleName + i)
                                        .title(responseItem.title)
                                        .titleBackgroundColor(ConversionUtil.parseColor(responseItem.color.badge))
                                        .titleTextColor(ConversionUtil.parseColor(responseItem.color.title))
                                        .adapter(itemsAdapter)
                                        .addTo(this)
                            }
                            // Null again, because the popular-category holder has already been
                            // added.
                            adapter = null
                        }

                        else -> adapter = null
                    }

                    // Runs only for branches that produced an adapter. It adds one header row
                    // holding that adapter, the section icon, title, tracking and action, and the
                    // action comes back as the "more" click payload.
                    adapter?.let {
                        HorizontalTitleMoreHolder_()
                                .setAdapter(adapter)
                                .id(HorizontalTitleMoreHolder::class.java.simpleName + i)
                                .setBadgeIconUrl(responseItem.icon)
                                .setTitle(responseItem.title)
                                .setOnHorizontalMoreClickListener(onBrandMoreClickListener)
                                .setTracking(builder)
                                .setMoreClickResponseData(responseItem.action)
                                .apply {
                                    // Each color is applied only if it parses, so a missing or
                                    // malformed value keeps the holder's default.
                                    ConversionUtil.parseColor(responseItem.color.title)?.let {
                                        setTitleTextColor(it)
                                    }
                                    ConversionUtil.parseColor(responseItem.color.badge)?.let {
                                        setTitleBackgroundColor(it)
                                    }
                                    ConversionUtil.parseColor(responseItem.color.more)?.let {
                                        setMoreTextColor(it)
                                    }
                                    ConversionUtil.parseColor(responseItem.color.background)?.let {
                                        setContainerBackgroundColor(it)
                                    }
                                }
                                .addTo(this)
                    }
                }
            }
        }
        //列表大於0才顯示
        FilterModel_()
                .id(FilterModel::class.java.simpleName)
                .filterImageResId(channelID)
                .setFilterTitle(filterTitle)
                .setShowSort(isFilterSortEnable)
                .chId(mFilterIconSizeMode)
                .setOnFilterClickListener(onFilterClickListener)
                .addIf(rsStoreList.size > 0, this)

        // Reset before the store loop so that helpers obtained by position belong to this build's
        // rows.
        mProcessCountdownHelper.reset()
        // Counts today-special sub rows across all stores in this build, so their ids never
        // collide even when several today-special stores appear.
        var todaySubIndex = 0
        for (i in rsStoreList.indices) {
            // The elvis skip guards against a null element at this index.
            val store = rsStoreList[i] ?: continue

            // Each store row gets its own tracking builder carrying its list position and the
            // store.
            val builder = Tracking.Builder()
            builder.setListPosition(i)
            builder.setRsStore(store)
            // A helper is obtained for every position, even when the branch chosen below does not
            // use it.
            val countdownHelper = mProcessCountdownHelper.obtainHelper(i, store.order_status, store.tk_type)
            // The checks run in order (campaign, promote list, today special, channel category,
            // then product by mode), so a store is rendered by the first kind that matches.
            if (store.isCampaign()) {
                // Campaign rows use the bare list index as a numeric id. The banner info is
                // asserted non-null to read its image URL.
                CampaignModel_()
                        .id(i.toLong())
                        .setCampaignImgUrl(store.promo_data.promote_banner_info!!.img)
                        .setPromoteBannerInfo(store.promo_data.promote_banner_info)
                        .setOnCampaignClickListener(onCampaignClickListener)
                        .addTo(this)
            } else if (store.isPromoteList()) {
                // A promote-list store with no entries adds nothing.
                if (store.promo_list.size > 0) {
                    val specialEventsAdapter = SpecialEventAdapter(store.promo_list,
                                                                   onSpecialEventClickListener,
                                                                   onHorizontalMoreClickListener)

                    // The section id is the numeric store index, and its title comes from a string
                    // resource through mContext.
                    HorizontalTitleMoreHolder_()
                            .setAdapter(specialEventsAdapter)
                            .id(i.toLong())
                            .setTitle(mContext.getString(R.string.special_event))
                            .setOnHorizontalMoreClickListener(onSpecialMoreClickListener)
                            .addTo(this)
                }
            } else if (store.isTodaySpecial()) {
                // The holder is added only when the main today-special list exists and is not
                // empty. It receives a fixed ARGB background color and the non-null-asserted
                // fragment view.
                if (store.today_special_list != null && store.today_special_list.size > 0) {
                    TodaySpecialHolder_()
                            .id(i.toLong())
                            .todaySpecialListBeans(store.today_special_list)
                            .todaySubSpecialListBeans(store.today_sub_special_list)
                            .onTodaySpecialClickListener(onTodaySpecialClickListener)
                            .isLargeMode(isLargeMode)
                            .mainView(mainFragmentView!!)
                            .backGroundColor(0XFFFFE2C1.toInt())
                            .addTo(this)
                }
                // Sub items are added as separate rows below the holder, even when the main list
                // was empty and the holder was skipped.
                if (store.today_sub_special_list != null) {
                    val size = store.today_sub_special_list.size
                    for (j in 0 until size) {
                        // Each sub item becomes its own row, with an id suffix from a counter
                        // that runs across all today-special stores in this build, for example
                        // "TsRsSmallModel_0", "TsRsSmallModel_1", and so on.
                        generateTodaySpecialModel(store.today_sub_special_list[j], isLargeMode, todaySubIndex++)
                    }
                }
            } else if (store.isChannelCategory()) {
                // A channel-category store with null data adds nothing. Otherwise its categories
                // go into an adapter inside a single holder row.
                val channelCategories = store.channel_categories

                if (channelCategories != null) {

                    val adapter = ChannelCategoryAdapter(channelCategories.categories,
                                                         onChannelCategoryClickListener)
                    ChannelCategoryHolder_()
                            .id(ChannelCategoryHolder::class.java.simpleName + i)
                            .adapter(adapter)
                            .imageUrl(channelCategories.image)
                            .backgroundColor(channelCategories.backgroundColor)
                            .addTo(this)
                }
            } else if (isLargeMode) {
                // Large mode: a product row with this position's countdown helper and tracking
                // builder.
                ProductLargeModel_()
                        .id(ProductLargeModel::class.java.simpleName + i)
                        .rsStore(store)
                        .countdownHelper(countdownHelper)
                        .trackingBuilder(builder)
                        .onStoreClickListener(onStoreClickListener)
                        .addTo(this)
            } else {
                // Small mode gets the same inputs, with an id built from the small model's class
                // name.
                ProductSmallModel_()
                        .id(ProductSmallModel::class.java.simpleName + i)
                        .rsStore(store)
                        .countdownHelper(countdownHelper)
                        .trackingBuilder(builder)
                        .onStoreClickListener(onStoreClickListener)
                        .addTo(this)
            }
        }
        // Shown only when there are no stores and no more pages. While the first page is loading,
        // hasMore is still true, so it stays hidden.
        EmptyItemModel_()
                .id(EmptyItemModel::class.java.simpleName)
                .addIf(rsStoreList.size == 0 && !hasMore, this)

        // Added after all content whenever an error is flagged, whatever the list holds.
        ErrorRetryModel_()
                .id(ErrorRetryModel::class.java.simpleName)
                .setOnRetryClickListener(onRetryClickListener)
                .addIf(isErrorOccurred, this)

        // Placeholders go last, so loading skeletons appear below the current rows.
        addPlaceholderItem()
    }

    /**
     * 更新陣列
     */
    fun updateRsStoreData(position: Int, rsStore: RsStore) {
        // Replaces the store at position in place, keeping its index, row id and countdown slot.
        // For a 10-item list, position 3 removes the old store and inserts the new one at 3. A
        // position outside the list makes ArrayList throw before anything changes.
        rsStoreList.removeAt(position)
        rsStoreList.add(position, rsStore)
        requestModelBuild()
    }
}
