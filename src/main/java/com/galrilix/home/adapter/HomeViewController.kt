/*
 * Turns four independently set data sources (banners, the home category list, recommended brand
 * rows and recommended products) into the home screen's Epoxy models. Each setter stores its value
 * and calls requestModelBuild. buildModels then lays out whatever data is present at that moment
 * in a fixed order: banner, channel grid, today's specials, brand rows of ui_type 1/6/8/9, hot
 * categories, ui_type 7 rows, specials, ranking, charity, products and a footer channel grid. The
 * click listeners held in fields go into the models and adapters. They forward taps to the
 * HomeContract.AdapterView attached through setHomeViewController.
 */
package com.galrilix.home.adapter

import com.airbnb.epoxy.EpoxyController
import com.galrilix.home.HomeContract
import com.galrilix.home.adapter.brand.BrandAdapter
import com.galrilix.home.adapter.channel.ChannelFooterGridHolder_
import com.galrilix.home.adapter.channel.ChannelGridAdapter
import com.galrilix.home.adapter.channel.ChannelGridHolder_
import com.galrilix.home.adapter.charity.CharityAdapter
import com.galrilix.home.adapter.like.LikeAdapter
import com.galrilix.home.adapter.live.LiveAdapter
import com.galrilix.home.adapter.live.LiveCommendModel
import com.galrilix.home.adapter.rank.RankingAdapter
import com.galrilix.home.adapter.special.SpecialEventAdapter
import com.galrilix.home.adapter.superbrand.SuperBrandAdapter
import com.galrilix.home.adapter.superbrand.SuperBrandModel
import com.galrilix.home.adapter.superbrand.SuperBrandModel_
import com.galrilix.home.adapter.today.HomeTodaySpecialHolder
import com.galrilix.home.adapter.today.HomeTodaySpecialHolder_
import com.galrilix.model.BannerList
import com.galrilix.model.HomeCategoryList
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RecommendChannel
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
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
import com.galrilix.view.epoxy.models.ChannelIconModel
import com.galrilix.view.epoxy.models.CharityModel
import com.galrilix.view.epoxy.models.HotCategoryModel
import com.galrilix.view.epoxy.models.HotCategoryModel_
import com.galrilix.view.epoxy.models.ProductSmallModel
import com.galrilix.view.epoxy.models.ProductSmallModel_
import com.galrilix.view.epoxy.models.RankingCategoryModel
import com.galrilix.view.epoxy.models.SpecialEventModel
import com.galrilix.view.epoxy.models.TsHomeSmallModel
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.youth.banner.listener.OnBannerListener

open class HomeViewController : EpoxyController() {
    private val TAG: String = HomeViewController::class.java.simpleName

    /**
     * Each of these four fields stays null until its setter runs. A null value, or an empty list
     * inside it, makes buildModels skip the sections that read it rather than add empty rows.
     */
    private var mBannerList: BannerList? = null
    private var mHomeCategoryList: HomeCategoryList? = null
    private var mBrandList: List<RecommendChannel.ItemBean>? = null
    private var mRsStoreList: RsStoreList? = null

    /**
     * Target of every forwarded tap and the source of section titles in buildModels. Calls made on
     * it through ?. are dropped while it is null.
     */
    private var mainFragmentView: HomeContract.AdapterView? = null

    /**
     * buildModels resets this at the start of every product pass and then asks it for one helper
     * per product index. Its state therefore follows the product list of the latest build.
     */
    val mProcessCountdownHelper = ProcessCountdownHelper()

    /**
     * Passes only the tapped bean's action string on to showHeading, not the bean itself.
     */
    private val onTodaySpecialClickListener = object : TsHomeSmallModel.OnTodaySpecialClickListener {
        override fun onItemClick(todaySpecialListBean: HomeCategoryList.TodaySpecialListBean) {
            KLog.d(TAG, "onTodaySpecialClick:$todaySpecialListBean")
            mainFragmentView?.showHeading(todaySpecialListBean.action)
        }
    }

    /**
     * Forwards the whole PromoteBannerInfo of a campaign card, the same object that CampaignModel_
     * receives in the product pass.
     */
    private val onCampaignClickListener = object : CampaignModel.OnCampaignClickListener {
        override fun onCampaignClicked(promoteBannerInfo: PromoteBannerInfo) {
            KLog.d(TAG, "onCampaignClickListener:$promoteBannerInfo")
            mainFragmentView?.setPromotedBanner(promoteBannerInfo)
        }
    }

    /**
     * onStoreBound reports an impression when a product model binds. onStoreClicked reports the
     * tap. Both hand the row's Tracking.Builder through as is, and it may be null.
     */
    private val onStoreClickListener = object : ProductSmallModel.OnStoreClickListener {
        override fun onStoreBound(data: RsStore, builder: Tracking.Builder?) {
            mainFragmentView?.trackImpression(builder)
        }

        override fun onStoreClicked(data: RsStore, builder: Tracking.Builder?) {
            KLog.d(TAG, "onRsStoreItemClick:$data")
            mainFragmentView?.trackStoreClick(data, builder)
        }
    }

    /**
     * The charity row sets no moreClickResponseData, so its header has no payload. Only the plain
     * onMoreClick does any work here, and it asks the view to refresh content.
     */
    private val onCharityMoreClickListener = object : HorizontalTitleMoreHolder.OnHorizontalMoreClickListener {
        override fun onMoreClick() {
            KLog.d(TAG, "onCharityMoreClick")
            mainFragmentView?.refreshContent()
        }

        override fun onMoreClickWithData(moreClickResponseData: Any, builder: Tracking.Builder?) {
        }
    }

    private val onCharityClickListener = object : CharityModel.OnCharityClickListener {
        override fun onCharityClick(welfareCategoryList: HomeCategoryList.WelfareCategoryList) {
            KLog.d(TAG, "onCharityClick:$welfareCategoryList")
            mainFragmentView?.setWelfareCategories(welfareCategoryList)
        }
    }

    /**
     * The ranking header's payload is the whole ranking list, but it arrives typed as Any. The
     * List<*> check plus filterIsInstance restores the element type and drops any element of
     * another type. A payload that is not a list is ignored.
     */
    private val onRankMoreClickListener = object : HorizontalTitleMoreHolder.OnHorizontalMoreClickListener {
        override fun onMoreClickWithData(moreClickResponseData: Any, builder: Tracking.Builder?) {
            KLog.d(TAG, "onRankingMoreClick:$moreClickResponseData")
            if (moreClickResponseData is List<*>) {
                mainFragmentView?.setRankingList(moreClickResponseData.filterIsInstance<HomeCategoryList.RankingListBean>())
            }
        }

        override fun onMoreClick() {}
    }

    /**
     * Forwards the single tapped ranking entry, while the more-listener above forwards the full
     * list.
     */
    private val onRankingClickListener = object : RankingCategoryModel.OnRankingClickListener {
        override fun onRankingClicked(rankingListBean: HomeCategoryList.RankingListBean) {
            KLog.d(TAG, "onRankingClick:$rankingListBean")
            mainFragmentView?.setRanking(rankingListBean)
        }
    }

    /**
     * The specials row also sets no payload, so a more tap only reaches onMoreClick, which calls
     * onLoadComplete.
     */
    private val onSpecialMoreClickListener = object : HorizontalTitleMoreHolder.OnHorizontalMoreClickListener {
        override fun onMoreClick() {
            KLog.d(TAG, "onSpecialMoreClick")
            mainFragmentView?.onLoadComplete()
        }

        override fun onMoreClickWithData(moreClickResponseData: Any, builder: Tracking.Builder?) {}
    }

    /**
     * Receives only the action string of the tapped special event and passes it to showCaption.
     */
    private val onSpecialEventClickListener = object : SpecialEventModel.OnSpecialEventClickListener {
        override fun onActionClick(action: String) {
            KLog.d(TAG, "onSpecialEventClick:$action")
            mainFragmentView?.showCaption(action)
        }
    }

    /**
     * The bean may be null here. A null tap is logged and then dropped through the let.
     */
    private val onHotCategoryClickListener = object : HotCategoryModel.OnHotCategoryClickListener {
        override fun onHotCategoryClick(hotCatListBean: HomeCategoryList.HotCatListBean?) {
            KLog.d(TAG, "onHotCategoryClick:$hotCatListBean")
            hotCatListBean?.let { mainFragmentView?.setHotCategoryList(it) }
        }
    }

    /**
     * Shared by both channel grids, the top one and the footer, so a channel tap takes the same
     * path from either place.
     */
    private val onChannelClickListener = object : ChannelIconModel.OnChannelClickListener {
        override fun onChannelClick(channelsListBean: HomeCategoryList.ChannelsListBean) {
            KLog.d(TAG, "onChannelClickListener:$channelsListBean")
            mainFragmentView?.setCategoryList(channelsListBean)
        }
    }

    /**
     * The banner library passes the tapped position as it. That position indexes the banners of
     * mBannerList as it stands at click time, not a copy taken when the model was built.
     */
    private val onBannerClickListener = OnBannerListener {
        KLog.d(TAG, "OnBannerClick:$it")
        val bannerData = mBannerList!!.banners[it]
        mainFragmentView?.setBanner(bannerData)
    }

    /**
     * The tracking builder is non-null here, unlike most other listeners, and goes to
     * openTrackedPage together with the action.
     */
    private val onBrandClickListener = object : BrandIconModel.OnBrandClickListener {
        override fun onBrandClicked(action: String, trackingBuilder: Tracking.Builder) {
            KLog.d(TAG, "onBrandClickListener:$action")
            mainFragmentView?.openTrackedPage(action, trackingBuilder)
        }
    }

    /**
     * Used as the header more-listener for ui_type 1 and 7 rows and handed to BrandAdapter and
     * LiveAdapter. The payload is item.action, and only a String payload opens a page. Any other
     * type is ignored.
     */
    private val onBrandMoreClickListener = object : HorizontalTitleMoreHolder.OnHorizontalMoreClickListener {
        override fun onMoreClickWithData(moreClickResponseData: Any, builder: Tracking.Builder?) {
            KLog.d(TAG, "onBrandMoreClickListener:$moreClickResponseData")
            if (moreClickResponseData is String) {
                mainFragmentView?.openTrackedPage(moreClickResponseData, builder)
            }
        }

        override fun onMoreClick() {
        }
    }

    /**
     * Applies the same String check as the brand listener but shows the payload as a message
     * instead of opening a page. It is also the header more-listener for ui_type 8 rows.
     */
    private val onLikeMoreClickListener = object : HorizontalTitleMoreHolder.OnHorizontalMoreClickListener {
        override fun onMoreClickWithData(moreClickResponseData: Any, builder: Tracking.Builder?) {
            KLog.d(TAG, "onBrandMoreClickListener:$moreClickResponseData")
            if (moreClickResponseData is String) {
                mainFragmentView?.showMessage(moreClickResponseData)
            }
        }

        override fun onMoreClick() {
            KLog.d(TAG, "onMoreClick")
        }
    }

    /**
     * Receives a live item's action and builder and hands both to openTrackedUrl.
     */
    private val onLiveCommendClickListener = object : LiveCommendModel.OnLiveClickListener {
        override fun onItemClick(action: String, builder: Tracking.Builder?) {
            KLog.d(TAG, "onLiveClick: $action")
            mainFragmentView!!.openTrackedUrl(action, builder)
        }
    }

    /**
     * Has two entry points. A tap on the brand image opens its action with no tracking builder. A
     * tap on one of its products opens that store with the row's builder.
     */
    private val onSuperBrandClickListener = object : SuperBrandModel.SuperBrandListener {
        override fun onBrandClick(action: String) {
            KLog.d(TAG, "onBrandImageClick:$action")
            mainFragmentView?.openTrackedAction(action, null)
        }

        override fun onStoreClick(rsStore: RsStore, builder: Tracking.Builder?) {
            KLog.d(TAG, "onBrandProductClick: ${rsStore.product_id}")
            mainFragmentView?.openStore(rsStore, builder)
        }
    }

    /**
     * Epoxy runs this after requestModelBuild, and the order of the addTo calls is the order on
     * screen. Ids must be unique within one build, so rows that repeat add the list index to a
     * class-name id.
     */
    override fun buildModels() {
        // takeIf turns an empty list into null, so an empty banner list skips the banner exactly
        // as a null one does.
        mBannerList?.banners?.takeIf { it.isNotEmpty() }?.let { banners ->
            BannerModel_()
                .id(BannerModel::class.java.simpleName)
                .setBanners(banners)
                .setOnBannerClickListener(onBannerClickListener)
                .addTo(this)
        }

        // Inside run the category list is the receiver, so channels and the today_special fields
        // are its properties. For the same reason addTo needs this@HomeViewController, because a
        // plain this would be the category list.
        mHomeCategoryList?.run {

            // Top channel grid with black text and false as the last flag. The same channels are
            // used again at the bottom with a colour resource and true. Their ids come from
            // different holder classes, so both grids can be present together.
            channels?.takeIf { it.isNotEmpty() }?.let { channels ->
                val channelGridAdapter = ChannelGridAdapter(channels, android.R.color.black, onChannelClickListener, false)
                ChannelGridHolder_()
                        .id(ChannelGridHolder_::class.java.simpleName)
                        .setAdapter(channelGridAdapter)
                        .addTo(this@HomeViewController)
            }


            // Added whenever the category list exists, even when both today lists are null or
            // empty. The holder receives them exactly as they are.
            HomeTodaySpecialHolder_()
                    .id(HomeTodaySpecialHolder::class.java.simpleName)
                    .setTodaySpecialListBeans(today_special_list)
                    .setTodaySubSpecialListBeans(today_sub_special_list)
                    .setOnTodaySpecialClickListener(onTodaySpecialClickListener)
                    .addTo(this@HomeViewController)
        }


        // Brands
        mBrandList?.takeIf { it.isNotEmpty() }?.let { brands ->
            brands.forEachIndexed { index, item ->
                val trackingBuilder = Tracking.Builder()
                // Each brand row gets its own builder tagged with its title. That one instance
                // goes to the row's adapter, and for ui_type 1 also to the header, so rows never
                // share tracking state.
                trackingBuilder.setTag(item.title)

                // This pass builds only ui_types 1, 6, 8 and 9. ui_type 7 is built in a second
                // pass below hot categories, and any other value adds nothing.
                when (item.ui_type) {
                    // Feeds the category list into BrandAdapter. The id is the class name plus the
                    // item's index in the whole brand list, for example BrandAdapter3 for the
                    // fourth item, so every row gets a distinct id whatever its type.
                    1 ->
                        item.category?.takeIf { it.isNotEmpty() }?.run {
                            BrandAdapter(this, onBrandClickListener, onBrandMoreClickListener, item.action, trackingBuilder).apply {
                                HorizontalTitleMoreHolder_()
                                        .adapter(this)
                                        .id(BrandAdapter::class.java.simpleName + index)
                                        .title(item.title)
                                        .tracking(trackingBuilder)
                                        .badgeIconUrl(item.icon)
                                        .onHorizontalMoreClickListener(onBrandMoreClickListener)
                                        .moreClickResponseData(item.action)
                                        .apply {
                                            // parseColor yields a nullable colour, and each setter
                                            // runs only when it returns a value. A missing or
                                            // unparsable colour string leaves that holder
                                            // attribute at its default.
                                            ConversionUtil.parseColor(item.color.title)?.run { titleTextColor(this) }
                                            ConversionUtil.parseColor(item.color.badge)?.run { titleBackgroundColor(this) }
                                            ConversionUtil.parseColor(item.color.more)?.run { moreTextColor(this) }
                                            ConversionUtil.parseColor(item.color.background)?.run { containerBackgroundColor(this) }
                                        }
                                        .addTo(this@HomeViewController)
                            }
                        }
                    // Reads item.product rather than item.category and builds a LikeAdapter wired
                    // to the store listener. Impressions and taps of these products therefore go
                    // through trackImpression and trackStoreClick.
                    6 ->
                        item.product?.takeIf { it.isNotEmpty() }?.run {
                            LikeAdapter(this, onStoreClickListener, onLikeMoreClickListener, item.action, trackingBuilder).apply {
                                HorizontalTitleMoreHolder_()
                                        .adapter(this)
                                        .id(LikeAdapter::class.java.simpleName + index)
                                        .title(item.title)
                                        .badgeIconUrl(item.icon)
                                        .onHorizontalMoreClickListener(onLikeMoreClickListener)
                                        .moreClickResponseData(item.action)
                                        .apply {
                                            ConversionUtil.parseColor(item.color.title)?.run { titleTextColor(this) }
                                            ConversionUtil.parseColor(item.color.badge)?.run { titleBackgroundColor(this) }
                                            ConversionUtil.parseColor(item.color.more)?.run { moreTextColor(this) }
                                            ConversionUtil.parseColor(item.color.background)?.run { containerBackgroundColor(this) }
                                        }
                                        .addTo(this@HomeViewController)
                            }
                        }
                    // Feeds the category list into LiveAdapter, whose item taps reach
                    // openTrackedUrl and whose adapter more-listener is the brand one. The
                    // header's more tap instead goes to onLikeMoreClickListener, which shows the
                    // action as a message.
                    8 ->
                        item.category?.takeIf { it.isNotEmpty() }?.run {
                            LiveAdapter(this, onLiveCommendClickListener, onBrandMoreClickListener, item.action, trackingBuilder).apply {
                                HorizontalTitleMoreHolder_()
                                        .adapter(this)
                                        .id(LiveAdapter::class.java.simpleName + index)
                                        .title(item.title)
                                        .badgeIconUrl(item.icon)
                                        .onHorizontalMoreClickListener(onLikeMoreClickListener)
                                        .moreClickResponseData(item.action)
                                        .apply {
                                            ConversionUtil.parseColor(item.color.title)?.run { titleTextColor(this) }
                                            ConversionUtil.parseColor(item.color.badge)?.run { titleBackgroundColor(this) }
                                            ConversionUtil.parseColor(item.color.more)?.run { moreTextColor(this) }
                                            ConversionUtil.parseColor(item.color.background)?.run { containerBackgroundColor(this) }
                                        }
                                        .addTo(this@HomeViewController)
                            }
                        }
                    // Builds a single SuperBrandModel_ instead of a titled horizontal row. The
                    // background colour is passed on as the raw string, without parseColor.
                    9 -> {
                        item.product.takeIf { it.isNotEmpty() }?.run {
                            val airbnbEpoxyImpl = SuperBrandAdapter(this, onSuperBrandClickListener, trackingBuilder)
                            SuperBrandModel_()
                                    .id(SuperBrandModel_::class.java.simpleName + index)
                                    .imageUrl(item.icon)
                                    .action(item.action)
                                    .backgroundColor(item.color.background)
                                    .itemsAdapter(airbnbEpoxyImpl)
                                    .listener(onSuperBrandClickListener)
                                    .addTo(this@HomeViewController)
                        }

                    }

                }
            }
        }

        // Hot categories come after the first brand pass and before the ui_type 7 rows, so their
        // position depends on that split.
        mHomeCategoryList?.hot_cat_list?.takeIf { it.isNotEmpty() }?.let { hot_cat_list ->
            HotCategoryModel_()
                    .id(HotCategoryModel::class.java.simpleName)
                    .data(hot_cat_list)
                    .onHotCategoryClickListener(onHotCategoryClickListener)
                    .addTo(this@HomeViewController)
        }

        // Walks the same brand list a second time and picks out only ui_type 7. Those rows
        // therefore appear below hot categories. The "_coffee" infix gives ids such as
        // BrandAdapter_coffee2, which cannot clash with BrandAdapter2 from the first pass.
        mBrandList?.takeIf { it.isNotEmpty() }?.let { brands ->
            brands.forEachIndexed { index, item ->
                val trackingBuilder = Tracking.Builder()
                trackingBuilder.setTag(item.title)

                when (item.ui_type) {
                    7 ->
                        item.category?.takeIf { it.isNotEmpty() }?.run {
                            BrandAdapter(this, onBrandClickListener, onBrandMoreClickListener, item.action, trackingBuilder).apply {
                                HorizontalTitleMoreHolder_()
                                        .adapter(this)
                                        .id(BrandAdapter::class.java.simpleName + "_coffee" + index)
                                        .title(item.title)
                                        .badgeIconUrl(item.icon)
                                        .tracking(trackingBuilder)
                                        .onHorizontalMoreClickListener(onBrandMoreClickListener)
                                        .moreClickResponseData(item.action)
                                        .apply {
                                            ConversionUtil.parseColor(item.color.title)?.run { titleTextColor(this) }
                                            ConversionUtil.parseColor(item.color.badge)?.run { titleBackgroundColor(this) }
                                            ConversionUtil.parseColor(item.color.more)?.run { moreTextColor(this) }
                                            ConversionUtil.parseColor(item.color.background)?.run { containerBackgroundColor(this) }
                                        }
                                        .addTo(this@HomeViewController)
                            }
                        }
                }
            }
        }

        // Specials
        mHomeCategoryList?.run {
            // toList hands the adapter a new read-only list rather than the field itself. The
            // title comes from the host activity's string resource and falls back to "" when the
            // view or activity is absent.
            special_list?.takeIf { it.isNotEmpty() }?.run {
                val specialEventAdapter = SpecialEventAdapter(toList(), onSpecialEventClickListener, onSpecialMoreClickListener)
                HorizontalTitleMoreHolder_()
                        .adapter(specialEventAdapter)
                        .id(SpecialEventAdapter::class.java.simpleName)
                        .title(mainFragmentView?.getHostActivity()?.getString(R.string.special_event) ?: "")
                        .onHorizontalMoreClickListener(onSpecialMoreClickListener)
                        .addTo(this@HomeViewController)
            }
        }


        /**
         * 熱銷排行
         */
        mHomeCategoryList?.ranking_list?.takeIf { it.isNotEmpty() }?.let { rankingList ->
            val rankingAdapter = RankingAdapter(rankingList, onRankingClickListener, onRankMoreClickListener, rankingList)
            // The payload is the whole ranking list, and onRankMoreClickListener turns it back
            // into typed entries. The adapter receives the same list as both its first and fourth
            // argument.
            HorizontalTitleMoreHolder_()
                    .adapter(rankingAdapter)
                    .id(RankingAdapter::class.java.simpleName)
                    .title(mainFragmentView?.getHostActivity()?.getString(R.string.hot_ranking) ?: "")
                    .moreClickResponseData(rankingList)
                    .onHorizontalMoreClickListener(onRankMoreClickListener)
                    .addTo(this@HomeViewController)
        }

        /**
         * 百元公益
         */
        mHomeCategoryList?.welfare_list?.takeIf { it.isNotEmpty() }?.let { welfareList ->
            val charityAdapter = CharityAdapter(welfareList, onCharityClickListener)
            // No moreClickResponseData is set, so the charity header's more tap carries no payload
            // to the listener.
            HorizontalTitleMoreHolder_()
                    .adapter(charityAdapter)
                    .id(CharityAdapter::class.java.simpleName)
                    .title(mainFragmentView?.getHostActivity()?.getString(R.string.hundred_charity) ?: "")
                    .onHorizontalMoreClickListener(onCharityMoreClickListener)
                    .addTo(this@HomeViewController)
        }

        // Product (Recommend)
        mRsStoreList?.run {
            // A null product list becomes empty. The countdown helper is still reset and no
            // product models are added.
            val products = product ?: emptyList()
            // Reset comes before any obtainHelper call in this build, so every helper handed out
            // below is obtained after it.
            mProcessCountdownHelper.reset()

            // index serves as the model id, the tracking list position and the countdown slot, so
            // all three stay aligned with the product list.
            products.forEachIndexed { index, rsStore ->
                val countdownHelper = mProcessCountdownHelper.obtainHelper(index, rsStore.order_status, rsStore.tk_type)
                // A fresh builder per product carries its list position and RsStore into the
                // impression and click callbacks.
                val trackingBuilder = Tracking.Builder()
                trackingBuilder.setListPosition(index)
                trackingBuilder.setRsStore(rsStore)

                // A campaign entry is drawn as a banner card in place of a product card. Its id is
                // the bare number index, while product ids are strings built from the class name.
                if (rsStore.isCampaign()) {
                    CampaignModel_()
                            .id(index)
                            .setCampaignImgUrl(rsStore.promo_data.promote_banner_info!!.img)
                            .setPromoteBannerInfo(rsStore.promo_data.promote_banner_info)
                            .setOnCampaignClickListener(onCampaignClickListener)
                            .addTo(this@HomeViewController)
                } else {
                    // Only the product at index 0 carries the section title and subtitle. With
                    // products [campaign, p1], index 0 takes the campaign branch and no card shows
                    // the title.
                    if (index == 0) {
                        // mRsStoreList is the same object as the run receiver here, and a null
                        // title or subtitle becomes "".
                        val title = mRsStoreList?.title ?: ""
                        val subTitle = mRsStoreList?.sub_title ?: ""

                        ProductSmallModel_()
                                .id(ProductSmallModel::class.java.simpleName + index)
                                .rsStore(rsStore)
                                .countdownHelper(countdownHelper)
                                .trackingBuilder(trackingBuilder)
                                .onStoreClickListener(onStoreClickListener)
                                .itemTitle(title)
                                .subTitle(subTitle)
                                .addTo(this@HomeViewController)
                    } else {
                        ProductSmallModel_()
                                .id(ProductSmallModel::class.java.simpleName + index)
                                .rsStore(rsStore)
                                .countdownHelper(countdownHelper)
                                .trackingBuilder(trackingBuilder)
                                .onStoreClickListener(onStoreClickListener)
                                .addTo(this@HomeViewController)
                    }
                }
            }
        }

        // Footer grid built from the same channels as the top grid, with the footer colour
        // resource and true as the flag. It is the last model added, so it always ends the list.
        mHomeCategoryList?.channels?.takeIf { it.isNotEmpty() }?.let { channels ->
            val channelGridAdapter = ChannelGridAdapter(channels, R.color.home_channel_footer_title, onChannelClickListener, true)
            ChannelFooterGridHolder_()
                    .setAdapter(channelGridAdapter)
                    .id(ChannelFooterGridHolder_::class.java.simpleName)
                    .setAdapter(channelGridAdapter)
                    .addTo(this@HomeViewController)
        }
    }

    /**
     * Passing null removes the banner on the next build, because buildModels treats null as
     * absent.
     */
    fun setBannerData(bannerList: BannerList?) {
        mBannerList = bannerList
        requestModelBuild()
    }

    /**
     * The brand list drives both brand passes in buildModels, so replacing it changes rows above
     * and below hot categories.
     */
    fun setBrandListData(brandList: List<RecommendChannel.ItemBean>?) {
        mBrandList = brandList
        requestModelBuild()
    }

    /**
     * The category list feeds several sections: the top channel grid, today's specials, hot
     * categories, specials, ranking, charity and the footer grid. Setting it rebuilds all of them.
     */
    fun setHomeCategoryListData(homeCategoryList: HomeCategoryList?) {
        mHomeCategoryList = homeCategoryList
        requestModelBuild()
    }

    /**
     * Replacing the product list also resets the countdown helpers on the next build, through the
     * reset call in buildModels.
     */
    fun setRecommendData(rsStoreList: RsStoreList?) {
        mRsStoreList = rsStoreList
        requestModelBuild()
    }

    /**
     * Replaces one product in place. removeAt followed by add at the same location keeps the size
     * and every other position. For example, with 5 products and location 2 only element 2
     * changes. location must be in 0 until size, otherwise removeAt throws. Nothing happens while
     * no product list has been set.
     */
    fun updateRecommendData(location: Int, rsStore: RsStore) {
        if (mRsStoreList != null) {
            val products: ArrayList<RsStore> = mRsStoreList!!.product
            products.removeAt(location)
            products.add(location, rsStore)
            mRsStoreList!!.product = products
            requestModelBuild()
        }
    }

    /**
     * Stores the view without rebuilding. Section titles read from it only appear after the next
     * requestModelBuild, and taps before this call find no view.
     */
    fun setHomeViewController(mainFragmentView: HomeContract.AdapterView?) {
        this.mainFragmentView = mainFragmentView
    }

    companion object {
        const val HEADER_SIZE = 7
    }
}
