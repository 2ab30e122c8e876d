/*
 * Builds the scrolling list for a coffee brand category screen from data that the fragment view
 * pushes in through setters. Each setter or data method stores its input in a field and calls
 * requestModelBuild, after which buildModels rebuilds every row in a fixed order: banner, top
 * image, coffee shop strip, filter bar, one row per store, then the empty and footer rows. Store
 * rows are appended page by page through addData, while mHasMoreData decides whether a loading
 * footer or a blank footer ends the list. All click and impression listeners pass the event back
 * to mFragmentView, which was given at construction.
 */
package com.galrilix.categorylist.brand.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyController
import com.galrilix.categorylist.brand.base.BaseBrandCategoryContract
import com.galrilix.home.adapter.special.SpecialEventAdapter
import com.galrilix.model.BannerList
import com.galrilix.model.CoffeeShopList
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RsStore
import com.galrilix.tracking.Tracking
import com.galrilix.util.rxutils.FavoriteRx2Bus
import com.galrilix.view.epoxy.countdown.ProcessCountdownHelper
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder
import com.galrilix.view.epoxy.holders.HorizontalTitleMoreHolder_
import com.galrilix.view.epoxy.models.BannerModel
import com.galrilix.view.epoxy.models.BannerModel_
import com.galrilix.view.epoxy.models.BlankFooterModel
import com.galrilix.view.epoxy.models.BlankFooterModel_
import com.galrilix.view.epoxy.models.CampaignModel
import com.galrilix.view.epoxy.models.CampaignModel_
import com.galrilix.view.epoxy.models.EmptyItemModel
import com.galrilix.view.epoxy.models.EmptyItemModel_
import com.galrilix.view.epoxy.models.FilterModel
import com.galrilix.view.epoxy.models.FilterModel_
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
import com.youth.banner.listener.OnBannerListener

class CoffeeEpoxyController(private val mFragmentView: BaseBrandCategoryContract.View) : EpoxyController() {
    private val TAG = CoffeeEpoxyController::class.java.simpleName

    /**
     * Reset at the start of each build and then asked for one countdown helper per store index, so
     * a store's timer follows its position in the list.
     */
    val mProcessCountdownHelper = ProcessCountdownHelper()
    var mTracking: Tracking.Builder? = null
    /**
     * Chooses between ProductLargeModel_ and ProductSmallModel_ for ordinary store rows, and is
     * read only during buildModels.
     */
    var mIsLargeIcon: Boolean = false //是否使用商品大圖
    private var mBannerList: BannerList? = null
    private var mTopImgUrl: String = ""
    private var mCoffeeShopList: CoffeeShopList? = null
    /**
     * Read once at construction, so a later change to the view's tagName does not reach the filter
     * bar.
     */
    private var mFilterTitle = mFragmentView.tagName
    private val mAlRsStore = ArrayList<RsStore>()
    /**
     * Starts as true, so a fresh or cleared list shows the loading footer instead of the empty row
     * until a page reports that no more data exists.
     */
    private var mHasMoreData = true

    override fun buildModels() {
        // Without a live Activity, the method returns before adding any model, so that build
        // produces an empty list.
        val context: Activity = mFragmentView.getActivity() ?: return

        //Banner
        mBannerList?.let {
            it.banners?.apply {
                // A BannerList whose banners list is empty adds no row, so no empty carousel takes
                // up space.
                if (this.isNotEmpty()) {
                    BannerModel_()
                        .id(BannerModel::class.java.simpleName)
                        .setBanners(this)
                        .setOnBannerClickListener(onBannerClickListener)
                        .addTo(this@CoffeeEpoxyController)
                }
            }
        }
        //top image
        if (mTopImgUrl.isNotEmpty()) {
            TopImageModel_()
                .id(TopImageModel::class.java.simpleName)
                .withImgUrl(mTopImgUrl)
                .addTo(this)
        }
        //CoffeeShop
        mCoffeeShopList?.let {
            it.list?.let { list ->
                if (list.isNotEmpty()) {
                    val adapter = CoffeeBrandListAdapter(
                        list,
                        onCoffeeBrandClickListener
                    ) //adapter
                    HorizontalTitleMoreHolder_()
                        .id(HorizontalTitleMoreHolder::class.java.simpleName)
                        .setAdapter(adapter)
                        .setTitle(context.getString(R.string.all_brand))
                        .setOnHorizontalMoreClickListener(onCoffeeMoreClickListener)
                        .setHasBottomBorder(true).addTo(this)
                }
            }
        }

        //all list 檢查
        val listCheck = !(mCoffeeShopList == null && mAlRsStore.isEmpty())

        //Filter
        FilterModel_().id(FilterModel::class.java.simpleName)
            .filterImageResId(15)
            .setFilterTitle(mFilterTitle)
            .setShowSort(listCheck)
            .setOnFilterClickListener(onFilterClickListener)
            .addIf(listCheck, this)

        // Must run before the loop, so helpers from an earlier build are not reused for indexes
        // whose stores have changed.
        mProcessCountdownHelper.reset()
        mAlRsStore.forEachIndexed { index, rsStore ->
            // Each row gets its own builder, so a click or view reports that row's position and
            // store rather than the last row's.
            mTracking = Tracking.Builder().apply { mTracking?.let { copyFrom(it) } }
            mTracking?.setListPosition(index)
            mTracking?.setRsStore(rsStore)
            //倒數計時
            val helper = mProcessCountdownHelper.obtainHelper(
                index,
                rsStore.order_status,
                rsStore.tk_type
            )
            // Each store becomes exactly one kind of row: a campaign banner, a special event
            // strip, or a product card. A campaign without promote_banner_info and a promote entry
            // with an empty promo_list add nothing.
            if (rsStore.isCampaign()) {
                //處理Campaign
                rsStore.promo_data.promote_banner_info?.let {
                    CampaignModel_()
                        .id(index)
                        .setCampaignImgUrl(it.img)
                        .setPromoteBannerInfo(it)
                        .setOnCampaignClickListener(onCampaignClickListener)
                        .addTo(this@CoffeeEpoxyController)
                }
            } else if (rsStore.isPromoteList()) {
                if (rsStore.promo_list.size > 0) {
                    val adapter = SpecialEventAdapter(
                        rsStore.promo_list,
                        onSpecialEventClickListener,
                        onSpecialMoreClickListener
                    )
                    HorizontalTitleMoreHolder_()
                        .id(index.toLong())
                        .setAdapter(adapter)
                        .setTitle(context.getString(R.string.special_event))
                        .setOnHorizontalMoreClickListener(onSpecialMoreClickListener)
                        .addTo(this)
                }
            } else {
                // The large model is keyed by class name plus index, e.g. the store at index 2
                // gets id "ProductLargeModel2". The small model uses the bare index 2.
                if (mIsLargeIcon) {
                    ProductLargeModel_()
                        .id(ProductLargeModel::class.java.simpleName + index)
                        .rsStore(rsStore)
                        .countdownHelper(helper)
                        .trackingBuilder(mTracking)
                        .onStoreClickListener(onStoreClickListener)
                        .addTo(this@CoffeeEpoxyController)
                } else {
                    ProductSmallModel_()
                        .id(index.toLong())
                        .rsStore(rsStore)
                        .countdownHelper(helper)
                        .trackingBuilder(mTracking)
                        .onStoreClickListener(onStoreClickListener)
                        .addTo(this@CoffeeEpoxyController)
                }
            }
        }

        //EmptyItemModel_
        EmptyItemModel_().id(EmptyItemModel::class.java.simpleName).addIf(
            mAlRsStore.isEmpty() && !mHasMoreData,
            this
        )

        //BlankFooterModel_
        BlankFooterModel_().id(BlankFooterModel::class.java.simpleName).addIf(!mHasMoreData, this)

        //loading footer
        LoadingFooterModel_().id(LoadingFooterModel::class.java.simpleName).addIf(mHasMoreData, this)
    }


    /**
     * Appends to the rows already held and does not replace them. To start a new list, call
     * clearStoreData or cleanAllData first.
     */
    fun addData(alRsStore: ArrayList<RsStore>, hasMoreData: Boolean) {
        mAlRsStore.addAll(alRsStore)
        this.mHasMoreData = hasMoreData
        requestModelBuild()
    }

    fun getHeadSize(): Int {
        // Returns -1 when a coffee shop list is present but empty, or when no stores are loaded
        // yet. Otherwise it counts each header row that buildModels would add. For example, three
        // banners, a top image URL and a five-item coffee list give 3, while a null coffee list
        // with one banner and no top image gives 1.
        if (mCoffeeShopList?.list?.isEmpty() == true || mAlRsStore.isEmpty()) return -1
        var size = 0
        mBannerList?.banners?.let {
            if (it.size > 0) size++
        }
        if (mTopImgUrl.isNotEmpty()) {
            size++
        }
        mCoffeeShopList?.list?.let {
            if (it.size > 0) size++
        }
        return size
    }

    /**
     * Passing null or a list with no banners removes the banner row on the next build.
     */
    fun setBannerData(bannerList: BannerList?) {
        mBannerList = bannerList
        requestModelBuild()
    }

    /**
     * An empty string removes the top image row, because buildModels adds it only when the URL is
     * not empty.
     */
    fun setHeaderImageUrl(imgUrl: String) {
        mTopImgUrl = imgUrl
        requestModelBuild()
    }

    /**
     * Drops stores, banners and coffee shops, but keeps mTopImgUrl, so the top image still shows
     * after the next build.
     */
    fun cleanAllData() {
        mAlRsStore.clear()
        mBannerList = null
        mCoffeeShopList = null
        mHasMoreData = true
        requestModelBuild()
    }

    /**
     * Changes the held RsStore objects in place, setting is_favorite to 1 or 0 on every store
     * whose product_id matches, then rebuilds so the product rows rebind with the new state.
     */
    fun changeFavoriteState(favoParam: FavoriteRx2Bus.FavoriteParam) {
        mAlRsStore.forEach {
            if (favoParam.productID == it.product_id) {
                it.is_favorite = if (favoParam.isAdd) 1 else 0
            }
        }
        requestModelBuild()
    }

    fun setCoffeeShopListData(coffeeShopList: CoffeeShopList?) {
        mCoffeeShopList = coffeeShopList
        requestModelBuild()
    }

    /**
     * Unlike cleanAllData, this keeps the banner, top image and coffee shop headers and only
     * resets the store rows and the more-data flag.
     */
    fun clearStoreData() {
        mAlRsStore.clear()
        mHasMoreData = true
        requestModelBuild()
    }

    fun setHasMore(hasMoreData: Boolean) {
        mHasMoreData = hasMoreData
        requestModelBuild()
    }

    private val onBannerClickListener = OnBannerListener { position ->
        KLog.d(TAG, "OnBannerClick:$position")
        // The position from the banner widget is used directly as an index into the banners that
        // were handed to BannerModel_ in the last build.
        val banner = mBannerList!!.banners[position]
        mFragmentView.showBanner(banner)
    }

    /**_________________________
     *          CoffeeSHop
     * _________________________
     */

    private val onCoffeeMoreClickListener = object : HorizontalTitleMoreHolder.OnHorizontalMoreClickListener {
        override fun onMoreClick() {
            KLog.i(TAG, "onCoffeeShopMoreClick")
            mFragmentView.showCoffeeShopMore()
        }

        override fun onMoreClickWithData(moreClickResponseData: Any, builder: Tracking.Builder?) {
        }
    }

    private val onCoffeeBrandClickListener = object : CoffeeBrandModel.OnCoffeeBrandClickListener {
        override fun onClick(listBean: CoffeeShopList.ListBean) {
            KLog.d(TAG, "onCoffeeBrandClick $listBean")
            mFragmentView.openCoffeeShop(listBean)
        }
    }

    /**__________________________________
     *          Store, Campaign, Promote
     *  __________________________________
     */
    /** Campaign  */
    private val onCampaignClickListener = object : CampaignModel.OnCampaignClickListener {
        override fun onCampaignClicked(promoteBannerInfo: PromoteBannerInfo) {
            KLog.d(TAG, "onCampaignClick: $promoteBannerInfo")
            mFragmentView.showPromoteBanner(promoteBannerInfo)
        }
    }
    /**promote specialEventAdapter */
    private val onSpecialEventClickListener = object : SpecialEventModel.OnSpecialEventClickListener {
        override fun onActionClick(action: String) {
            KLog.d(TAG, "onSpecialEventClick: $action")
            mFragmentView.openAction(action)
        }
    }
    /** specialEventAdapter more click*/
    private val onSpecialMoreClickListener = object : HorizontalTitleMoreHolder.OnHorizontalMoreClickListener {
        override fun onMoreClick() {
            KLog.d(TAG, "onSpecialMoreClick")
            mFragmentView.showSpecialMore()
        }

        override fun onMoreClickWithData(moreClickResponseData: Any, builder: Tracking.Builder?) {
            KLog.d(TAG, "onMoreClickWithData")
        }
    }

    /** filter更多選單*/
    private val onFilterClickListener = object : FilterModel.OnFilterClickListener {
        override fun onSortClick(view: View) {
            KLog.d(TAG, "onFilterSortClick")
            // Depends on the sort control that FilterModel passes in being an ImageView.
            mFragmentView.loadBannerImage(view as ImageView)
        }

        override fun onModeClick(view: View) {
        }
    }

    /**商品Small顯式*/
    private val onStoreClickListener = object : ProductSmallModel.OnStoreClickListener {
        // The builder comes from the row's model, so it carries the list position and store set
        // for that row in buildModels.
        override fun onStoreClicked(data: RsStore, builder: Tracking.Builder?) {
            KLog.d(TAG, "onRsStoreItemView: $data")
            mFragmentView.trackStoreClick(data, builder)
        }

        // Runs when a product row is bound, so each bind reports an impression through the row's
        // own tracking builder.
        override fun onStoreBound(data: RsStore, builder: Tracking.Builder?) {
            KLog.d(TAG, "onRsStoreItemView: $data")
            mFragmentView.trackImpression(builder)
        }
    }
}
