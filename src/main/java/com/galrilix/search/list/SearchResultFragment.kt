/*
 * Shows search results in a RecyclerView fed by a SearchResultController, with a toolbar, sort
 * tabs and an empty hint. newInstance gives the fragment its presenter, and onViewCreated builds
 * the controller and scroll listener and subscribes the presenter last. The presenter answers
 * through the View methods, mainly showSearchResult, which appends a page to the controller.
 * Scrolling asks the presenter for the next page and shows a position toast based on totalItems.
 * Tab, menu and store events go back to the presenter.
 */
package com.galrilix.search.list

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.home.adapter.VerticalSpacesItemDecoration
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.model.RsStore
import com.galrilix.model.SearchResultList
import com.galrilix.model.SimpleCityList
import com.galrilix.search.adapter.SearchResultController
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.ToastUtil
import com.galrilix.view.adapter.EmptyAdapter
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.main.fragment_search_result.*

class SearchResultFragment : BaseFragment<SearchResultContract.View, SearchResultContract.Presenter>(), SearchResultContract.View {

    // Kept so the position toast can be cancelled when a drag starts or the fragment pauses.
    private var toast: Toast? = null
    private val tag = SearchResultFragment::class.java.simpleName
    private var searchController: SearchResultController? = null
    private var scrollListener: EndlessRecyclerOnScrollListener? = null
    // Total result count from the latest page, used as the denominator of the position toast.
    private var totalItems: Int = 0

    // The hint appears only when no stores are loaded, but the footer is dismissed either way, so
    // an empty later page still stops the loading footer below earlier results.
    override fun showNoDataHint(hintString: String) {
        if (searchController?.mAlRsStore?.size == 0) {
            no_data_hint?.text = hintString
            no_data_hint?.visibility = View.VISIBLE
        }
        searchController?.dismissFooterLoading()
    }

    fun searchAgain(keyword: String, simpleCityList: SimpleCityList, categoryID: Int) {
        KLog.d(tag, "searchAgain")
        // Inside apply the receiver is the presenter, so searchStores and getSortType are
        // presenter calls, while setTitle resolves to this fragment's setTitle.
        presenter?.apply {
            setTitle(keyword)
            no_data_hint.visibility = View.GONE
            // Paging state is reset and load-more disabled before asking for page 1, so the old
            // scroll position cannot trigger loads for the previous search.
            scrollListener?.resetState()
            presenter?.setLoadMoreEnabled(false)
            searchStores(1, keyword, simpleCityList, categoryID, getSortType())
        }
    }

    override fun getStoreList(): ArrayList<RsStore> {
        // Returns the controller's own list, not a copy, so callers see and can change the live
        // data; without a controller a new empty list is returned.
        return searchController?.mAlRsStore ?: arrayListOf()
    }

    fun cancelToast() {
        toast?.cancel()
        toast = null
    }

    // Sort type 2 highlights the price-up icon, 3 the price-down icon
    @SuppressLint("SwitchIntDef")
    fun updatePriceIcons(sortType: Int) {
        // Without an attached activity no colour is changed.
        val context = activity ?: return
        when (sortType) {
            3 -> {
                iv_price_up.setColorFilter(ContextCompat.getColor(context, android.R.color.black), PorterDuff.Mode.SRC_ATOP)
                iv_price_down.setColorFilter(ContextCompat.getColor(context, R.color.color_accent_orange), PorterDuff.Mode.SRC_ATOP)
            }
            2 -> {
                iv_price_up.setColorFilter(ContextCompat.getColor(context, R.color.color_accent_orange), PorterDuff.Mode.SRC_ATOP)
                iv_price_down.setColorFilter(ContextCompat.getColor(context, android.R.color.black), PorterDuff.Mode.SRC_ATOP)
            }
            else -> {
                iv_price_up.setColorFilter(ContextCompat.getColor(context, android.R.color.black), PorterDuff.Mode.SRC_ATOP)
                iv_price_down.setColorFilter(ContextCompat.getColor(context, android.R.color.black), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    override fun onCrossRegionClick() {
        KLog.d(tag, "onCrossRegionClick")
        presenter?.let {
            // Only the copy gets cityID 0 and is passed on; the same keyword and category are
            // searched again.
            val crossRegionSimpleCityList = presenter!!.simpleCityList.copy()
            crossRegionSimpleCityList.cityID = 0
            searchAgain(it.keyword, crossRegionSimpleCityList, it.getCategoryId())
        }
    }

    override fun showSearchResult(rsStoreList: SearchResultList, hasMore: Boolean, isLargeMode: Boolean) {
        // Overwritten by every page, so the toast always uses the latest total.
        totalItems = rsStoreList.product_total_items
        // The mode is set first because setIsLargeMode requests no build; the build from
        // addSearchResult then uses the new mode.
        searchController?.setIsLargeMode(isLargeMode)
        searchController?.addSearchResult(rsStoreList.product, hasMore)
    }

    // Sort type 0 highlights the relevance tab, 1 the rating tab, 2 and 3 the price tab
    @SuppressLint("SwitchIntDef")
    override fun updateSortTabs(sortType: Int, sortOrder: Int) {
        val context = activity ?: return
        // Icons are updated first; a sort type outside 0 to 3 resets both icons to black but
        // leaves the tab colours as they were.
        updatePriceIcons(sortType)
        when (sortType) {
            0 -> {
                tv_tab_releation.setTextColor(ContextCompat.getColor(context, R.color.color_accent_orange))
                tv_tab_rating.setTextColor(ContextCompat.getColor(context, R.color.search_tab_default))
                tv_tab_price.setTextColor(ContextCompat.getColor(context, R.color.search_tab_default))
            }
            2, 3 -> {
                tv_tab_releation.setTextColor(ContextCompat.getColor(context, R.color.search_tab_default))
                tv_tab_rating.setTextColor(ContextCompat.getColor(context, R.color.search_tab_default))
                tv_tab_price.setTextColor(ContextCompat.getColor(context, R.color.color_accent_orange))
            }
            1 -> {
                tv_tab_releation.setTextColor(ContextCompat.getColor(context, R.color.search_tab_default))
                tv_tab_rating.setTextColor(ContextCompat.getColor(context, R.color.color_accent_orange))
                tv_tab_price.setTextColor(ContextCompat.getColor(context, R.color.search_tab_default))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TrackingWrapperManager.trackViewItemList(context, 99993)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_search_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_result, null)
        // Needed so onCreateOptionsMenu is called and the search menu item appears.
        setHasOptionsMenu(true)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released and countdowns paused when the fragment is destroyed, not just
        // its view.
        presenter?.release()
        searchController?.mProcessCountdownHelper?.pauseCountdown()
    }

    override fun onDestroyView() {
        // Listeners and the adapter are detached before super, so the old RecyclerView no longer
        // holds the controller's adapter; the controller itself is kept and reattached in
        // onViewCreated.
        rv_search?.clearOnScrollListeners()
        rv_search?.setAdapter(EmptyAdapter())
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                presenter?.onSearchClick()
                // Returning true marks the search item as handled; other items go to the base
                // class.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        cancelToast()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title is blanked because the separate title view, set by setTitle, shows the
        // keyword.
        toolbar.setTitle("")
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.back_arrow)
        // The same layout manager is given to the scroll listener and to rv_search, so the
        // listener works on the list it is attached to.
        val layoutManager = LinearLayoutManager(activity)
        scrollListener = createScrollListener(layoutManager)

        presenter?.let {
            // The controller is created only once, so a recreated view reuses its loaded stores;
            // the header flag is read from the presenter at that time.
            if (searchController == null) {
                searchController = SearchResultController(this, it.isCrossRegionHeader)
            }
        }
        rv_search?.let {
            it.addOnScrollListener(scrollListener!!)
            val spacingInPixels = it.resources.getDimensionPixelSize(R.dimen.home_recyclerview_item_vertical_spacing)
            it.addItemDecoration(VerticalSpacesItemDecoration(0, 0, spacingInPixels))
            it.setLayoutManager(layoutManager)
            it.setAdapter(searchController?.adapter)
        }
        // Subscribing comes last, after the adapter is set, because View calls made before the
        // controller exists are dropped by the null-safe calls.
        presenter?.subscribe()
    }

    fun createScrollListener(layoutManager: LinearLayoutManager): EndlessRecyclerOnScrollListener {
        return object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onScrollIdle(position: Int) {
                presenter?.let {
                    // Converts the zero-based position to a one-based count; idle at position 5
                    // with a header gives 6, minus 1 header, so the toast shows item 5 of
                    // totalItems.
                    val mCurrentItemsIndex = position + 1
                    // The cross-region header occupies the first row
                    val headerCount = if (it.isCrossRegionHeader) 1 else 0
                    // With a header, position 0 gives 1, which is not above 1, so no toast is
                    // shown while only the header row is reported.
                    if (mCurrentItemsIndex > headerCount) {
                        toast = ToastUtil.createPositionToast(rv_search, mCurrentItemsIndex - headerCount, totalItems)
                        toast?.show()
                    }
                }
            }

            override fun onDragging() {
                super.onDragging()
                cancelToast()
            }

            /**
             * The page number is not used; the presenter's loadNextPage takes no page.
             */
            override fun onLoadMore(page: Int) {
                presenter?.loadNextPage()
            }
        }
    }

    override fun setTitle(titleText: String) {
        title.text = titleText
    }

    override fun trackStoreClick(rsStore: RsStore, builder: Tracking.Builder?) {
        presenter?.onStoreClick(rsStore, builder)
    }

    override fun trackImpression(builder: Tracking.Builder?) {
        presenter?.trackImpression(builder)
    }

    override fun setLoadingVisibility(visibility: Int) {
        fl_loading?.visibility = visibility
    }

    override fun setCrossRegionHeader(hasCrossRegionHeader: Boolean) {
        // This also clears all loaded stores and the footer in the controller.
        searchController?.setCrossRegionHeaderAndClearData(hasCrossRegionHeader)
    }

    @OnClick(R.id.search_tab_price, R.id.search_tab_relation, R.id.search_tab_rating)
    fun onTabClick(view: android.view.View) {
        presenter?.onTabClick(view)
    }

    override fun setCityName(cityName: String) {
        searchController?.setCityName(cityName)
    }

    override fun hideNoDataHint() {
        no_data_hint?.visibility = View.GONE
    }

    companion object {
        fun newInstance(keyword: String, simpleCityList: SimpleCityList, categoryId: Int, latitude: Double, longitude: Double): SearchResultFragment {
            val fragment = SearchResultFragment()
            // The presenter gets the search arguments when it is created and is set before the
            // fragment is added.
            fragment.presenter = SearchResultPresenter(keyword, simpleCityList, categoryId, latitude, longitude)
            return fragment
        }
    }
}
