/*
 * Abstract base fragment for brand category store lists. It inflates a swipe-refresh screen, uses
 * a CoffeeEpoxyController's adapter for the RecyclerView, and attaches an endless-scroll listener.
 * That listener asks the presenter for more pages, pins a filter bar once the in-list filter row
 * reaches the top, and shows a position toast when scrolling stops. The presenter drives content
 * through the View callbacks, which forward data to the controller; click callbacks route through
 * ActionInteractor or fragmentNavigation and record tracking. Views are looked up through a cache
 * that must be cleared when the view hierarchy is destroyed.
 */
package com.galrilix.categorylist.brand.base

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.brand.coffeebrandwall.CoffeeBrandWallFragment
import com.galrilix.categorylist.brand.adapter.CoffeeEpoxyController
import com.galrilix.categorylist.brand.adapter.CoffeeItemDecoration
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.interactor.ActionInteractor
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.Banner
import com.galrilix.model.BannerList
import com.galrilix.model.CoffeeShopList
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.special.SpecialFragment
import com.galrilix.special.SpecialPresenter
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.ConversionUtil
import com.galrilix.util.extensions.gone
import com.galrilix.util.extensions.invisible
import com.galrilix.util.extensions.visible
import com.galrilix.util.rxutils.FavoriteRx2Bus
import com.galrilix.view.adapter.EmptyAdapter
import com.galrilix.view.epoxy.models.FilterModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.socks.library.KLog
import com.mirevex.galrilix2.R

abstract class BaseBrandCategoryFragment<V : BaseBrandCategoryContract.View, P : BaseBrandCategoryContract.Presenter<V>>
    : BaseFragment<V, P>(), BaseBrandCategoryContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Maps view ids to views already found. Only non-null lookups are stored, so a miss is retried
     * on the next call. It is emptied in onDestroyView so views of a destroyed hierarchy are not
     * handed out.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Root view of the list's filter row, kept to compare its screen position with the list's. It
     * is reset whenever the list is cleared or the view is destroyed, because its holder may be
     * recycled.
     */
    private var currentView: View? = null
    private val logTag: String by lazy { tagName }
    private val actionInteractor: ActionInteractor = ActionInteractorImpl()
    private var epoxyController: CoffeeEpoxyController? = null
    private var scrollListener: EndlessRecyclerOnScrollListener? = null
    private var itemDecoration: CoffeeItemDecoration? = null
    private var toast: Toast? = null
    private var popupMenu: PopupMenu? = null

    /**
     * Adapter position of the filter row, taken as the controller's head size, or 0 when no
     * controller exists yet. checkFilterBarVisibility treats -1 as "no filter row".
     */
    val filterPosition: Int
        get() {
            KLog.d(logTag, "filterPosition: ${epoxyController?.getHeadSize()}")
            return epoxyController?.getHeadSize() ?: 0
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_coffee_category, container, false)

    /**
     * initView runs before setupRecyclerView, and subscribe runs last. The data callbacks use
     * epoxyController?., so data the presenter pushes before the controller exists would be
     * dropped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(logTag, "onViewCreated")
        initView()
        setupRecyclerView()
        presenter?.subscribe()
    }

    /**
     * Static filter header setup: the label shows tagName with its drawables removed, and the mode
     * switch and divider are hidden. itemDecoration is only non-null here when the view is being
     * recreated; it is then re-added to the new RecyclerView, because showStoreList adds it just
     * once.
     */
    fun initView() {
        KLog.d(logTag, "initView")
        getCachedView<TextView>(R.id.tv_storelist_filter_text)?.text = tagName
        getCachedView<TextView>(R.id.tv_storelist_filter_text)?.setCompoundDrawables(null, null, null, null)
        getCachedView<FrameLayout>(R.id.fl_storelist_filter_mode)?.gone()
        getCachedView<View>(R.id.straight_line)?.gone()
        getCachedView<SwipeRefreshLayout>(R.id.srl_coffee_category_refresh)?.run {
            setColorSchemeResources(R.color.color_accent_orange)
            setOnRefreshListener(this@BaseBrandCategoryFragment)
        }
        getCachedView<Button>(R.id.btn_coffee_category_refresh)?.setOnClickListener {
            presenter?.onRefresh()
        }
        getCachedView<ImageView>(R.id.iv_coffee_category_top)?.setOnClickListener {
            presenter?.scrollToTop()
        }
        getCachedView<LinearLayout>(R.id.ll_storelist_filter_sort)?.setOnClickListener {
            // Tapping the sort row builds the sort popup anchored to the sort icon.
            loadBannerImage(getCachedView<ImageView>(R.id.iv_storelist_filter_sort)!!)
        }
        itemDecoration?.let {
            getCachedView<RecyclerView>(R.id.rv_coffee_category)?.addItemDecoration(it)
        }
    }

    /**
     * Skipped when the fragment is not attached. The controller survives view recreation and is
     * reused. The scroll listener is nulled in onDestroyView, so a new one is built here, bound to
     * the freshly created LinearLayoutManager.
     */
    open fun setupRecyclerView() {
        if (isAdded) {
            epoxyController = epoxyController ?: CoffeeEpoxyController(this)
            val manager = LinearLayoutManager(context)
            scrollListener = scrollListener ?: createScrollListener(manager)
            getCachedView<RecyclerView>(R.id.rv_coffee_category)?.run {
                layoutManager = manager
                addOnScrollListener(scrollListener!!)
                adapter = epoxyController?.adapter
            }
        }
    }

    fun createScrollListener(layoutManager: LinearLayoutManager): EndlessRecyclerOnScrollListener =
        object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The pinned-bar check runs on every scroll event.
                checkFilterBarVisibility()
            }

            override fun onLoadMore(currentPage: Int) {
                KLog.d(logTag, "LoadMore currentPage: $currentPage")
                presenter?.loadMore()
            }

            // The count shown starts after the filter row. For example, with filterPosition 2 and
            // last visible item 7, the toast reports item 5 of the presenter's total. No toast is
            // shown while the last visible item is at or above the filter row.
            override fun onScrollIdle(lastVisibleItem: Int) {
                super.onScrollIdle(lastVisibleItem)
                if (lastVisibleItem > filterPosition) {
                    showItemNumToast(
                        lastVisibleItem - filterPosition,
                        presenter?.getTotalItems() ?: 0
                    )
                }
            }

            override fun onDragging() {
                super.onDragging()
                // Starting a drag cancels any position toast still showing.
                dismissToast()
            }

            // A position of -1 hides the bar with invisible, so its layout space is kept.
            // Otherwise the holder at filterPosition is inspected, and its root view is stored
            // only if it is bound to a FilterModel. When the row is off-screen and no holder is
            // found, the previously stored view is used.
            fun checkFilterBarVisibility() {
                if (filterPosition == -1) {
                    getCachedView<View>(R.id.rl_coffee_category_filter_bar)!!.invisible()
                    return
                }
                getCachedView<RecyclerView>(R.id.rv_coffee_category)
                    ?.findViewHolderForAdapterPosition(filterPosition)?.let {
                        if (it is EpoxyViewHolder && it.model is FilterModel) {
                            val filterModel = it.model as FilterModel
                            currentView = filterModel.rootView
                        }
                    }
                currentView?.run {
                    // Pin the filter bar once the in-list filter row reaches the top of the list
                    val recyclerViewLocation = intArrayOf(0, 0)
                    getCachedView<RecyclerView>(R.id.rv_coffee_category)
                        ?.getLocationOnScreen(recyclerViewLocation)
                    val currentFilterLocation = intArrayOf(0, 0)
                    getLocationOnScreen(currentFilterLocation)
                    // Screen y values are compared. With the list top at 300 and the filter row at
                    // 280, the row has scrolled under the top edge, so the pinned bar and the
                    // scroll-to-top button are shown. At 320 both are hidden; the button uses gone
                    // rather than invisible.
                    if (currentFilterLocation[1] <= recyclerViewLocation[1]) {
                        getCachedView<View>(R.id.rl_coffee_category_filter_bar)?.visible()
                        getCachedView<ImageView>(R.id.iv_coffee_category_top)?.visible()
                    } else {
                        getCachedView<View>(R.id.rl_coffee_category_filter_bar)?.invisible()
                        getCachedView<ImageView>(R.id.iv_coffee_category_top)?.gone()
                    }
                }
            }
        }

    /**
     * itemNum is clamped to totalItems, so 25 of 20 is shown as 20 of 20. Nothing is shown when
     * either value is 0 or below. The toast sits at the top, centred, with a y offset of the
     * list's top edge minus 20dp in pixels. The earlier toast is cancelled first so that only one
     * is visible. Any exception is logged and not rethrown.
     */
    fun showItemNumToast(itemNum: Int, totalItems: Int) {
        try {
            if (totalItems > 0 && itemNum > 0) {
                val mItemNum = if (itemNum < totalItems) itemNum else totalItems
                activity?.let {
                    val location = intArrayOf(0, 0)
                    getCachedView<RecyclerView>(R.id.rv_coffee_category)!!.getLocationOnScreen(location)
                    val spacing = ConversionUtil.dp2px(it, 20f)
                    val v = it.layoutInflater.inflate(R.layout.toast_current_item_num, null)
                    val tvMsg = v.findViewById<TextView>(R.id.tv_msg)
                    tvMsg.text = getString(R.string.count_product_index, mItemNum, totalItems)
                    dismissToast()
                    toast = Toast(it)
                    toast!!.view = v
                    toast!!.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, location[1] - spacing)
                    toast!!.show()
                }
            }
        } catch (e: Exception) {
            KLog.e(logTag, e.message)
        }
    }


    fun dismissToast() {
        toast?.cancel()
        toast = null
    }

    /**
     * Swipe-to-refresh: the progress overlay is hidden so the swipe spinner is the only loading
     * indicator, and refreshing is forced on.
     */
    override fun onRefresh() {
        presenter?.onRefresh()
        getCachedView<FrameLayout>(R.id.fl_coffee_category_progress)!!.gone()
        setRefreshing(true)
    }

    override fun showCoffeeShops(coffeeShopList: CoffeeShopList?) {
        epoxyController?.setCoffeeShopListData(coffeeShopList)
    }

    /**
     * The brand wall is pushed, and the click tracked, only when the presenter has both a tracking
     * builder and a shop list.
     */
    override fun showCoffeeShopMore() {
        KLog.d(logTag, "onCoffeeShopMoreClick")
        presenter?.run {
            if (getTrackingBuilder() != null && getCoffeeShops() != null) {
                fragmentNavigation.pushFragment(CoffeeBrandWallFragment.newInstanceWithList(getTrackingBuilder(), getCoffeeShops()))
                TrackingWrapperManager.trackCoffeeGroupClick(context, 15, "")
            }
        }
    }

    /**
     * Does nothing while the fragment has no context. Otherwise it relays the banner's action URI
     * and records a banner click.
     */
    override fun showPromoteBanner(promoteBannerInfo: PromoteBannerInfo) {
        KLog.d(logTag, "onBannerGalleryClick: " + promoteBannerInfo.getActionUri())
        context?.let { mContext ->
            actionInteractor.handleRelay(mContext, promoteBannerInfo.getActionUri(), fragmentNavigation)
            TrackingWrapperManager.trackBannerClick(
                mContext, 15,
                promoteBannerInfo.bi_id, promoteBannerInfo.action, promoteBannerInfo.subject, 212
            )
        }
    }

    override fun showBannerList(bannerList: BannerList?) {
        epoxyController?.setBannerData(bannerList)
    }

    /**
     * Same flow as showPromoteBanner, for a list banner.
     */
    override fun showBanner(banner: Banner) {
        KLog.d(logTag, "onBannerClick: $banner")
        context?.let { mContext ->
            actionInteractor.handleRelay(mContext, banner.actionUri, fragmentNavigation)
            TrackingWrapperManager.trackBannerClick(
                mContext, 15,
                banner.bi_id, banner.action, banner.subject, 675
            )
        }
    }

    override fun showSpecialMore() {
        KLog.d(logTag, "onSpecialMoreClick")
        fragmentNavigation.pushFragment(SpecialFragment().apply {
            presenter = SpecialPresenter()
        })
    }

    override fun trackStoreClick(store: RsStore, trackingBuilder: Tracking.Builder?) {
        KLog.d(logTag, "onRsStoreItemClick: $store")
        presenter?.onRsStoreItemClick(store, trackingBuilder)
    }

    /**
     * A shop with an empty action string is ignored. Otherwise the string is parsed into a Uri,
     * relayed, and tracked.
     */
    override fun openCoffeeShop(coffeeShop: CoffeeShopList.ListBean) {
        KLog.d(logTag, "onCoffeeShopClick: $coffeeShop")
        context?.let { mContext ->
            val action = coffeeShop.action
            if (action.isNotEmpty()) {
                val uri = Uri.parse(action)
                actionInteractor.handleRelay(mContext, uri, fragmentNavigation)
                TrackingWrapperManager.trackCoffeeGroupClick(mContext, 15, action)
            }
        }
    }

    override fun openAction(action: String?) {
        KLog.d(logTag, "onActionClick: $action")
        context?.let { mContext ->
            val uri = Uri.parse(action)
            actionInteractor.handleRelay(mContext, uri, fragmentNavigation)
        }
    }

    /**
     * Rebuilds the popup on each call, with one item per sort option and the item id equal to the
     * option's index. The option whose index equals getSortType is tinted orange and the rest
     * black. With three options and sort type 1, the second item is orange. Choosing an item
     * passes its index to onFilterSortSelected.
     */
    override fun loadBannerImage(imageView: ImageView) {
        KLog.d(logTag, "onFilterSortClick")
        presenter?.run {
            popupMenu = PopupMenu(context, imageView)
            for ((index, spannedSortType) in getFilterSortOptions().withIndex()) {
                val spannableString = SpannableString(spannedSortType)
                activity?.run {
                    val color = if (index == getSortType()) R.color.color_accent_orange else android.R.color.black
                    val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, color))
                    spannableString.setSpan(foregroundColorSpan, 0, spannableString.length, 0)
                }
                popupMenu?.menu?.add(Menu.FIRST, index, Menu.NONE, spannableString)
            }
            popupMenu?.setOnMenuItemClickListener {
                onFilterSortSelected(it.itemId)
                true
            }
            popupMenu?.show()
        }
    }

    /**
     * Applies the given visibility to the progress overlay frame.
     */
    override fun setFilterVisibility(visibility: Int) {
        getCachedView<FrameLayout>(R.id.fl_coffee_category_progress)?.visibility = visibility
    }

    override fun setEmptyVisibility(visibility: Int) {
        getCachedView<LinearLayout>(R.id.rl_coffee_category_error_happend)!!.visibility = visibility
    }

    override fun setListVisibility(visibility: Int) {
        getCachedView<RecyclerView>(R.id.rv_coffee_category)?.visibility = visibility
    }

    /**
     * Only tells the controller there are no more pages; the RecyclerView's own visibility is
     * untouched.
     */
    override fun hideRecyclerView() {
        epoxyController?.setHasMore(false)
    }

    override fun showLoadError() {
        getCachedView<View>(R.id.rl_coffee_category_filter_bar)?.invisible()
    }

    override fun pushFragment(fragment: Fragment) {
        fragmentNavigation.pushFragment(fragment)
    }

    /**
     * The decoration is created once, after the first store data arrives, so filterPosition
     * reflects the header rows added by then. With a head size of 3, its last argument is 4, the
     * position right after the filter row.
     */
    override fun showStoreList(rsStoreList: RsStoreList, isRefresh: Boolean) {
        epoxyController?.addData(rsStoreList.product, isRefresh)
        if (itemDecoration == null) {
            itemDecoration = CoffeeItemDecoration(
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.home_recyclerview_item_vertical_spacing),
                filterPosition + 1
            )
            getCachedView<RecyclerView>(R.id.rv_coffee_category)
                ?.addItemDecoration(itemDecoration!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller outlives the view, so its countdown is paused only when the fragment
        // itself is destroyed.
        epoxyController?.mProcessCountdownHelper?.pauseCountdown()
    }

    /**
     * Scroll listeners are removed and an EmptyAdapter is installed so the dying RecyclerView lets
     * go of the controller's adapter, which is kept for the next view. The cache is cleared after
     * super so lookups made during super still work.
     */
    override fun onDestroyView() {
        getCachedView<RecyclerView>(R.id.rv_coffee_category)?.apply {
            clearOnScrollListeners()
            adapter = EmptyAdapter()
        }
        scrollListener = null
        currentView = null
        super.onDestroyView()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        // Each pause notifies the presenter through onLocationUpdated.
        presenter?.onLocationUpdated()
    }

    override fun trackImpression(trackingBuilder: Tracking.Builder?) {
        presenter?.trackExposure(trackingBuilder)
    }

    override fun onFavoriteChanged(favoriteParam: FavoriteRx2Bus.FavoriteParam) {
        epoxyController?.changeFavoriteState(favoriteParam)
    }

    override fun showProgress(isEnable: Boolean) {
        getCachedView<SwipeRefreshLayout>(R.id.srl_coffee_category_refresh)?.isEnabled = isEnable
    }

    /**
     * Drops only store rows and keeps the header data. It scrolls to the top, forgets the filter
     * row view, and resets the listener's paging state so load-more counting starts over.
     */
    override fun clearStoreList() {
        scrollToPosition(0)
        epoxyController?.clearStoreData()
        currentView = null
        scrollListener?.resetState()
    }

    /**
     * Like clearStoreList, but removes all controller data, headers included.
     */
    override fun showInitialLoading() {
        scrollToPosition(0)
        epoxyController?.cleanAllData()
        currentView = null
        scrollListener?.resetState()
    }

    /**
     * The cast is unchecked, so a wrong T does not fail here but where the result is used as that
     * type. It returns null when the fragment has no view or the id is absent; nulls are not
     * cached.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getCachedView(@IdRes id: Int): T? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null)
                viewCache[id] = view
        }
        return view as T?
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun setRefreshing(refreshing: Boolean) {
        getCachedView<SwipeRefreshLayout>(R.id.srl_coffee_category_refresh)?.setRefreshing(refreshing)
    }

    override fun scrollToPosition(position: Int) {
        getCachedView<RecyclerView>(R.id.rv_coffee_category)?.scrollToPosition(position)
    }

    /**
     * Exposes the controller; it is null until setupRecyclerView has run while the fragment is
     * attached.
     */
    fun getEpoxyController(): CoffeeEpoxyController? {
        return epoxyController
    }
}
