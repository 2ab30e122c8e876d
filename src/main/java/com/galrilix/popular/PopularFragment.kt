/*
 * Fragment implementing the popular screen's View. It shows trending events and ratings in a
 * two-column staggered grid driven by PopularEpoxyAdapter. Swipe-to-refresh, an endless scroll
 * listener, a back-to-top button and a city filter popup all route back into the presenter.
 * Presenter results come in through the View methods, and item clicks from the adapter go through
 * PopularCallBack into relay handling and tracking. resetList clears the adapter and the scroll
 * listener's paging state together, and every reload path calls it first.
 */
package com.galrilix.popular

import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.OnClick
import com.galrilix.base.CityBaseFragment
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.CityList
import com.galrilix.model.TrendingList
import com.galrilix.model.TrendingRating
import com.galrilix.popular.PopularContract.Presenter
import com.galrilix.popular.PopularContract.View
import com.galrilix.popular.adapter.PopularCallBack
import com.galrilix.popular.adapter.PopularEpoxyAdapter
import com.galrilix.popular.adapter.layoutmanager.EndlessStaggeredOnScrollListener
import com.galrilix.popular.adapter.layoutmanager.PopularStaggeredLayoutManager
import com.galrilix.popular.adapter.layoutmanager.SpaceItemDecoration
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.ConversionUtil
import com.galrilix.view.adapter.EmptyAdapter
import com.google.android.material.appbar.AppBarLayout
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer

class PopularFragment : CityBaseFragment<View, Presenter>(), View, PopularCallBack,
        SwipeRefreshLayout.OnRefreshListener {

    companion object {
        private val TAG = PopularFragment::class.java.name
        fun create(): PopularFragment = PopularFragment()
    }

    /**
     * This is rebuilt in each onViewCreated against the new layout manager.
     */
    private var scrollListener: EndlessStaggeredOnScrollListener? = null
    /**
     * Kept across view recreation: onViewCreated reuses it if it already exists.
     */
    private var adapter: PopularEpoxyAdapter? = null
    private val actionInteractor = ActionInteractorImpl()

    /**
     * On a city-filter tag click, the filter type is reset to FILTER_TYPE_NONE (as on pause), then the tag is
     * handed over before loadData so the reload uses the new selection. Nothing happens without a
     * presenter.
     */
    private val tagClickConsumer = Consumer<android.view.View> { view ->
        presenter?.let { pre ->
            KLog.d(TAG, view.tag)
            switchFilterType(FILTER_TYPE_NONE)
            pre.onTagSelected(view.tag)
            pre.loadData()
        }
    }

    override fun onDestroyView() {
        getRvPopular()?.run {
            clearOnScrollListeners()
            // Inside run, adapter resolves to the RecyclerView's property. The fragment's own
            // field is left intact for reuse.
            adapter = EmptyAdapter()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        switchFilterType(FILTER_TYPE_NONE)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (adapter == null) adapter = PopularEpoxyAdapter()
        // This is reassigned on every view creation because the adapter can outlive a view.
        adapter?.mPopularCallBack = this
        val spanCount = 2
        val staggeredGridLayoutManager = PopularStaggeredLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        scrollListener = object : EndlessStaggeredOnScrollListener(staggeredGridLayoutManager) {
            // The page number is ignored; the presenter keeps its own paging position.
            override fun onLoadMore(current_page: Int) {
                presenter?.loadMore()
            }

            public override fun handleScrollState(scrollState: Int) {
                // The back-to-top button shows only while scrolling is idle and hides during any
                // motion.
                setTopButtonVisibility(if (scrollState == RecyclerView.SCROLL_STATE_IDLE) android.view.View.VISIBLE else android.view.View.GONE)
            }
        }
        getRvPopular()?.run {
            // This must be qualified, because a bare adapter here would mean the RecyclerView's
            // own property.
            this.adapter = this@PopularFragment.adapter
            layoutManager = staggeredGridLayoutManager
            // The cast strips nullability from the var, which was assigned just above.
            addOnScrollListener(scrollListener as EndlessStaggeredOnScrollListener)
            // Sets 10 dp spacing between grid items, converted to pixels for the current density.
            addItemDecoration(SpaceItemDecoration(ConversionUtil.dp2px(requireContext(), 10f)))
        }
        getSrlPopular()?.run {
            setColorSchemeResources(R.color.color_accent_orange)
            setOnRefreshListener(this@PopularFragment)
        }
        // This is called only after the list, listener and refresh layout are wired, so the
        // presenter's first callbacks have views to update.
        presenter?.subscribe()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? = inflater.inflate(R.layout.fragment_popular, container, false)

    private fun getFlLoading(): FrameLayout? = view?.findViewById(R.id.fl_loading)

    private fun getRvPopular(): RecyclerView? = view?.findViewById(R.id.rv_popular)

    private fun getSrlPopular(): SwipeRefreshLayout? = view?.findViewById(R.id.srl_popular)

    override fun setRefreshing(refreshing: kotlin.Boolean) {
        getSrlPopular()?.isRefreshing = refreshing
    }

    override fun showRating(trendingRating: TrendingRating, hasMore: kotlin.Boolean) {
        KLog.i(TAG, "hasMore :$hasMore")
        // hasMore is passed both to the scroll listener and to the adapter along with the new
        // ratings.
        scrollListener?.setLoading(hasMore)
        adapter?.addRatings(trendingRating, hasMore)
    }

    override fun setTitle(title: String) {
        view?.findViewById<TextView>(R.id.tv_popular_title)?.run {
            text = title
            TextViewCompat.setTextAppearance(this, R.style.OneAppActionBarTitle)
        }
    }

    override fun showTrending(trendingList: TrendingList) {
        adapter?.setTrendingList(trendingList)
    }

    override fun showCityFilter(pair: Pair<CityList, CityList.TrendingRegionListBean>) {
        val toolbar: Toolbar? = view?.findViewById(R.id.populous_toolBar)
        val categoryContainer: FrameLayout? = view?.findViewById(R.id.fl_popular_city_filter)
        // Both views must exist; otherwise the filter popup is silently not shown.
        if (categoryContainer != null && toolbar != null)
            setPopupCityFilter(categoryContainer, toolbar, pair, tagClickConsumer, 4)
    }

    override fun showPeopleCount(count: Int) {
        view?.findViewById<TextView>(R.id.tv_popular_people_view)?.run {
            text = String.format(getString(R.string.people_shopping_counts), count)
        }
    }

    override fun setListVisibility(visible: Int) {
        view?.findViewById<RecyclerView>(R.id.rv_popular)?.visibility = visible
    }

    override fun setLoadingVisibility(visible: Int) {
        view?.findViewById<FrameLayout>(R.id.fl_loading)?.visibility = visible
    }

    override fun setTopButtonVisibility(visible: Int) {
        view?.findViewById<ImageView>(R.id.btn_popular_top)?.visibility = visible
    }

    override fun setRefreshEnabled(refreshing: kotlin.Boolean) {
        getSrlPopular()?.isEnabled = refreshing
    }

    override fun setRefreshVisibility(visible: Int) {
        view?.findViewById<LinearLayout>(R.id.ll_popular_refresh)?.visibility = visible
    }

    @OnClick(R.id.btn_popular_top, R.id.btn_popular_refresh, R.id.fl_popup_city_filter_black_view)
    fun onClick(view: android.view.View) {
        when (view.id) {
            R.id.btn_popular_top -> {
                // Scrolls to the first item and expands the app bar so the title area is visible
                // again.
                this.view?.findViewById<RecyclerView>(R.id.rv_popular)?.smoothScrollToPosition(0)
                this.view?.findViewById<AppBarLayout>(R.id.appbar)?.setExpanded(true, true)
            }
            // This clears the list and restarts through subscribe(), unlike swipe refresh, which
            // calls loadData().
            R.id.btn_popular_refresh -> presenter?.let { pre ->
                resetList()
                pre.subscribe()
            }

            R.id.fl_popup_city_filter_black_view -> {
                switchFilterType(FILTER_TYPE_LIST_BAR)
            }
        }
    }

    /**
     * Clearing both keeps the adapter and the endless-scroll paging in step. A stale listener
     * state could request the wrong page after a reload.
     */
    override fun resetList() {
        adapter?.clearModels()
        scrollListener?.resetState()
    }

    override fun onEventClicked(eventsBean: TrendingList.EventsBean) {
        KLog.i(TAG, "onTrendingMoreRankingClick : $eventsBean")
        // The event's action string is parsed as a Uri and handed to the relay handler with the
        // fragment navigation.
        actionInteractor.handleRelay(activity, Uri.parse(eventsBean.action), getFragmentNavigation())
    }

    override fun onStoreClicked(eventsBean: TrendingList.EventsBean, storesBean: TrendingList.EventsBean.StoresBean) {
        KLog.i(TAG, "onTrendingItemClick : $eventsBean\n$storesBean")
        actionInteractor.handleRelay(activity, Uri.parse(storesBean.action), getFragmentNavigation())
        // Tracking receives both the parent event's action and the store's action.
        TrackingWrapperManager.trackTrendingEventClick(activity, eventsBean.action, storesBean.action)
    }

    override fun onRatingClicked(ratingsBean: TrendingRating.RatingsBean) {
        KLog.i(TAG, "onTrendingRatingItemClick : $ratingsBean")
        actionInteractor.handleRelay(activity, Uri.parse(ratingsBean.action), getFragmentNavigation())
        TrackingWrapperManager.trackTrendingRatingClick(activity, ratingsBean.action)
    }

    override fun onNewPurchaseAlertClicked(purchaseAlert: TrendingList.NewPurchaseAlertsBean) {
        KLog.i(TAG, "onAlertsClick : $purchaseAlert")
        actionInteractor.handleRelay(activity, Uri.parse(purchaseAlert.action), getFragmentNavigation())
        TrackingWrapperManager.trackTrendingAlertClick(activity, purchaseAlert.action, 0)
    }

    /**
     * Does nothing without a presenter. The full-screen loading view is hidden here because the
     * swipe spinner shows progress instead.
     */
    override fun onRefresh() {
        presenter?.let { pre ->
            resetList()
            pre.loadData()
            getFlLoading()?.visibility = android.view.View.GONE
            setRefreshing(true)
        }
    }

    /**
     * Pull-to-refresh is enabled only while the adapter reports idle scrolling.
     */
    override fun onScrollIdle(idle: kotlin.Boolean) {
        setRefreshEnabled(idle)
    }
}
