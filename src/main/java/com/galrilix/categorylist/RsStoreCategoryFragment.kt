/*
 * Hosts one category's store list, built from an Epoxy controller that is created once and kept
 * across view recreation; the presenter pushes banners, recommend channels, store pages and filter
 * titles in through the view methods, which hand them to the controller or to the pinned
 * filter/sort views. The scroll listener drives paging through presenter.loadMore, keeps the
 * pinned filter_bar in step with the in-list filter row, and shows a position toast when scrolling
 * stops. Clicks on banners, brands, live items and specials go out through the action interactor,
 * and some also record tracking. onViewCreated must run before the scroll listener, toast or sort
 * menu exist.
 */
package com.galrilix.categorylist

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.epoxy.EpoxyViewHolder
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.categorylist.adapter.RsStoreViewController
import com.galrilix.home.adapter.VerticalSpacesStoreItemDecoration
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.Banner
import com.galrilix.model.BannerList
import com.galrilix.model.HomeCategoryList
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RecommendChannel
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.special.SpecialFragment
import com.galrilix.special.SpecialPresenter
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.ConversionUtil
import com.galrilix.view.RecyclerViewEmptyItemAnimator
import com.galrilix.view.adapter.EmptyAdapter
import com.galrilix.view.epoxy.models.FilterModel_
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.main.fragment_category.*

import java.util.Locale

class RsStoreCategoryFragment : BaseFragment<RsStoreContract.FragmentView, RsStoreContract.FragmentPresenter>(), RsStoreContract.FragmentView {

    /**
     * Created only on the first onViewCreated that has a presenter; later view recreations reuse
     * it, so its data survives a rebuilt view.
     */
    private var controller: RsStoreViewController? = null

    /**
     * Kept so resetListAdapter can clear the paging state of the listener currently attached.
     */
    private var scrollListener: EndlessRecyclerOnScrollListener? = null

    /**
     * At most one position toast is held here; each new one cancels the previous through
     * cancelToast.
     */
    private var toast: Toast? = null

    private var sortMenu: PopupMenu? = null

    /**
     * Adapter position of the filter row last found by updateFilterState; it keeps its old value
     * when the row is not found.
     */
    var filterPosition = 0

    /**
     * Root view of that filter row; while it is null, updateFilterState never changes filter_bar.
     */
    var filterView: View? = null

    private val tag: String = RsStoreCategoryFragment::class.java.simpleName

    override fun onRetryClick() {
        KLog.d(tag, "onRetryClick")
        // Clears the error flag before asking for a refreshed first page, so the controller does
        // not keep showing the error state.
        controller?.isErrorOccurred = false
        presenter?.getCategoryData(true)
    }

    override fun hideProgress() {
        // Sets the controller's error flag rather than touching a progress view.
        controller?.isErrorOccurred = true
    }

    override fun setBannerListData(bannerList: BannerList) {
        KLog.d(tag, "setBannerListData:$bannerList")
        controller?.bannerList = bannerList
        // New banners sit at the head of the list, so the view jumps back to the top.
        recycleview?.scrollToPosition(0)
    }

    override fun showNoData() {
        controller?.addRsStoreList(null, false)
    }

    override fun setFilterSortEnable(isFilterEnable: Boolean, option: Int) {
        KLog.d(tag, "setFilterSortEnable")
        controller?.isFilterSortEnable = isFilterEnable
        // The pinned filter/sort row appears or disappears together with the controller's flag;
        // option is not used here.
        ll_storelist_filter_sort?.visibility = if (isFilterEnable) View.VISIBLE else View.GONE
    }

    override fun addHeaderView(view: View) {
        KLog.d(tag, "onFilterItemChangeClick")
        // Ignores the given view and forwards to the presenter's filter item change handler;
        // handleFilterModeClick routes the mode button here.
        presenter?.onFilterItemChangeClick()
    }

    override fun refreshAdapter() {
        KLog.d(tag, "onSpecialMoreClick")
        if (presenter != null) {
            val fragment = SpecialFragment()
            // The pushed SpecialFragment gets its own presenter built from this presenter's
            // getPageSize and getCategoryId, with its menu disabled.
            val specialPresenter = SpecialPresenter(presenter!!.getPageSize(), presenter!!.getCategoryId())
            specialPresenter.disableMenu()
            fragment.setPresenter(specialPresenter)
            getFragmentNavigation().pushFragment(fragment)
        }
    }

    override fun setupFilterModeImage(isLargeMode: Boolean) {
        KLog.d(tag, "setupFilterModeImage:$isLargeMode")
        if (isLargeMode) {
            iv_storelist_filter_mode?.setImageResource(R.drawable.listing_filter_bigpic_icon)
        } else {
            iv_storelist_filter_mode?.setImageResource(R.drawable.listing_filter_smallpic_icon)
        }
    }

    override fun trackImpression(tracking: Tracking.Builder?) {
        presenter?.trackExposure(tracking)
    }

    override fun trackStoreClick(store: RsStore, tracking: Tracking.Builder?) {
        KLog.d(tag, "onRsStoreItemClick:$store")
        presenter?.onStoreClick(store, tracking)
    }

    override fun showPromoteBanner(banner: PromoteBannerInfo) {
        val actionUrl = banner.getActionUri()
        KLog.d(tag, "onBannerGalleryClick:$actionUrl")
        mActionInteractor.handleRelay(context, actionUrl, getFragmentNavigation())

        presenter?.run {
            // The page value comes from presenter.getPageSize; the trailing constant differs from
            // the one onBannerClick sends.
            TrackingWrapperManager.trackBannerClick(this@RsStoreCategoryFragment.context, getPageSize(), banner.bi_id, banner.action, banner.subject, 212)
        }
    }

    override fun onActionClick(action: String) {
        KLog.d(tag, "onActionClick:$action")
        mActionInteractor.handleRelay(context, Uri.parse(action), getFragmentNavigation())
    }

    override fun showTabAt(num: Int) {
        // num is not used: the pinned bar is made invisible and null is passed to the controller
        // as a refresh.
        hideRecommend()
        controller?.addRsStoreList(null, true)
    }

    override fun setBannerVisible(isVisible: Boolean) {
        (parentFragment as RsStoreListFragment).setAdapterIconMode(isVisible)
    }

    override fun changeAdapterMode(isLargeMode: Boolean) {
        KLog.d(tag, "changeAdapterMode:$isLargeMode")
        controller?.setItemToLargeMode(isLargeMode)
    }

    override fun onBrandClickListener(link: String, tracking: Tracking.Builder) {
        KLog.d(tag, "onBrandClickListener:$link")
        val uri = Uri.parse(link)
        // Sets the channel on the caller's tracking builder before the link is handled.
        tracking.setChannelId(7)
        mActionInteractor.handleRelay(context, uri, getFragmentNavigation())
    }

    override fun onLiveClickListener(link: String, tracking: Tracking.Builder) {
        KLog.d(tag, "onLiveClickListener:$link")
        mActionInteractor.handleRelay(context, Uri.parse(link), getFragmentNavigation())
    }

    override fun showStoreList(productList: RsStoreList, catID: Int, isRefresh: Boolean) {
        KLog.d(tag, "setRsStoreListData")
        // Swipe refresh stays disabled from onViewCreated until the first page arrives here.
        swipe_refresh?.isEnabled = true
        controller?.addRsStoreList(productList.product, isRefresh)
    }

    override fun onTodaySpecialListClick(item: HomeCategoryList.TodaySpecialListBean, catID: Int) {
        KLog.d(tag, "onTodaySpecialListClick:${item.action}")
        mActionInteractor.handleRelay(context, Uri.parse(item.action), getFragmentNavigation())
    }

    override fun onBannerActionClick(link: String) {
        KLog.d(tag, "onBannerActionClick:$link")
        val uri = Uri.parse(link)
        Tracking.Builder().setChannelId(7)
        mActionInteractor.handleRelay(context, uri, getFragmentNavigation())
    }

    override fun showProgress() {
        // Hides fl_progress; handleFilterSortClick refuses to open while that view is visible.
        fl_progress?.visibility = View.GONE
    }

    override fun updateStoreItem(position: Int, rsStore: RsStore) {
        controller?.updateRsStoreData(
                position,
                rsStore
        )
    }

    override fun resetListAdapter() {
        KLog.d(tag, "resetListAdapter.")
        // Resets the endless listener's paging state and drops any position toast before jumping
        // back to the top.
        scrollListener?.resetState()

        cancelToast()
        recycleview?.scrollToPosition(0)
    }

    override fun onBannerClick(banner: Banner) {
        KLog.d(tag, "onBannerClick:$banner")
        mActionInteractor.handleRelay(context, banner.actionUri, getFragmentNavigation())

        presenter?.run {
            TrackingWrapperManager.trackBannerClick(this@RsStoreCategoryFragment.context, getPageSize(), banner.bi_id, banner.action, banner.subject, 675)
        }
    }

    override fun showRecommend(recommendChannel: RecommendChannel) {
        KLog.d(tag, "setRecommendChannelData:$recommendChannel")
        controller?.recommendChannel = recommendChannel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disabled until showStoreList runs, unless the else branch below finds an existing
        // controller.
        swipe_refresh.apply {
            isEnabled = false
            setOnRefreshListener { handleRefresh(this) }
        }

        if (controller == null && presenter != null) {
            // Stays null if the fragment has no context, in which case setupRecyclerView returns
            // without attaching an adapter.
            controller = context?.let { RsStoreViewController(it) }
            controller?.apply {
                mainFragmentView = this@RsStoreCategoryFragment
                // The controller's channelID is filled from presenter.getPageSize.
                channelID = presenter!!.getPageSize()
                adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        // Any insert at position 0, such as a refreshed first page, scrolls the
                        // list to the top; appended pages start later and do not.
                        if (positionStart == 0) {
                            scrollToTop()
                        }
                    }
                })
            }
        } else {
            // The controller already holds data from an earlier view, so pull-to-refresh is usable
            // at once.
            swipe_refresh.isEnabled = true
        }

        // Must run after the controller exists, because setupRecyclerView returns early while it
        // is null.
        setupRecyclerView()

        presenter?.subscribe()

        ll_storelist_filter_sort?.setOnClickListener { handleFilterSortClick(ll_storelist_filter_sort) }

        fl_storelist_filter_mode?.setOnClickListener { view -> handleFilterModeClick(view) }
    }

    override fun onDestroyView() {
        // Detaches the long-lived controller adapter from the view being destroyed, so the next
        // setupRecyclerView can attach it to the new RecyclerView.
        recycleview?.adapter = EmptyAdapter()
        super.onDestroyView()
    }

    override fun scrollToTop() {
        recycleview?.scrollToPosition(0)
    }

    @SuppressLint("SwitchIntDef")
    override fun showToast(filterTitle: String) {
        if (activity != null) {
            controller?.filterTitle = filterTitle
            tv_storelist_filter_text?.text = filterTitle
            tv_storelist_filter_text?.isClickable = false
        }
    }

    private val mActionInteractor by lazy { ActionInteractorImpl() }

    override fun handleFilterSortClick(v: View) {
        KLog.d(tag, "onFilterSortClick")
        // While fl_progress is visible, the sort menu is not opened.
        if (fl_progress?.visibility == View.VISIBLE) {
            return
        }

        if (presenter != null) {
            sortMenu = null
            // A new popup is built on each click, so the highlight always reflects the presenter's
            // current sort type.
            sortMenu = PopupMenu(context, v)
            sortMenu?.apply {
                menu.let { menu ->
                    val textArray = resources.getStringArray(R.array.storelist_filter_sort)
                    // Each entry goes in group 1 with its array index as item id; the presenter's
                    // click listener maps ids back to sort types.
                    textArray.forEachIndexed { index, title ->
                        menu.add(1, index, 0, title)
                    }
                    highlightSelectedSortItem(this, textArray, presenter!!.getSortType())
                }
                setOnMenuItemClickListener(presenter!!.getMenuItemClickListener())
                show()
            }

        }
    }

    private fun handleFilterModeClick(v: View) {
        addHeaderView(fl_storelist_filter_mode)
    }

    /**
     * The entry whose index equals type is tinted accent orange and all others black; a type
     * outside the array's indices leaves every entry black.
     */
    private fun highlightSelectedSortItem(menu: PopupMenu, textArray: Array<String>, type: Int) {
        for (index in textArray.indices) {
            menu.menu.getItem(index)?.apply {
                val menuStr = SpannableString(title.toString())
                // With no context no span is set, but the title is still replaced with an unstyled
                // copy.
                context?.let {
                    if (index == type) {
                        menuStr.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.color_accent_orange)), 0, menuStr.length, 0)
                    } else {
                        menuStr.setSpan(ForegroundColorSpan(ContextCompat.getColor(it, android.R.color.black)), 0, menuStr.length, 0)
                    }
                }
                title = menuStr
            }
        }
    }

    private fun handleRefresh(refreshLayout: SwipeRefreshLayout) {
        // Refresh is delegated by handing the parent fragment to the presenter; the spinner is
        // stopped at once rather than when data arrives.
        presenter?.attachFragment(parentFragment)
        refreshLayout.setRefreshing(false)
    }

    internal fun setupRecyclerView() {
        // Does nothing before the fragment is attached or the controller exists; each call that
        // passes adds one more item decoration and a fresh scroll listener.
        if (!isAdded || controller == null) {
            return
        }
        recycleview.apply {
            val layoutManager = LinearLayoutManager(this@RsStoreCategoryFragment.context)
            setLayoutManager(layoutManager)
            addItemDecoration(VerticalSpacesStoreItemDecoration(
                    0, 0,
                    this@RsStoreCategoryFragment.resources.getDimensionPixelSize(R.dimen.home_recyclerview_item_vertical_spacing)
            ))
            addOnScrollListener(createScrollListener(layoutManager))
            itemAnimator = RecyclerViewEmptyItemAnimator()
            adapter = controller?.adapter
        }
    }

    private fun createScrollListener(layoutManager: LinearLayoutManager): EndlessRecyclerOnScrollListener {
        scrollListener = object : EndlessRecyclerOnScrollListener(layoutManager) {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateFilterState()
            }

            // Shows the pinned filter bar once the filter row in the list has scrolled out of view
            fun updateFilterState() {
                // Scans adapter positions 0 through childCount inclusive and keeps the first one
                // whose Epoxy model is a FilterModel_.
                controller.run {
                    var position = 0
                    val posCount = recycleview.childCount
                    while (position <= posCount) {
                        if (recycleview.findViewHolderForAdapterPosition(position) != null) {
                            // This cast assumes every bound holder is an EpoxyViewHolder, which
                            // holds when the controller's adapter is attached.
                            val itemView = recycleview.findViewHolderForAdapterPosition(position) as EpoxyViewHolder
                            if (itemView.model is FilterModel_) {
                                filterPosition = position
                                val element = itemView.model as FilterModel_
                                filterView = element.rootView
                                break
                            }
                        }
                        position++
                    }

                    filterView?.apply {
                        val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        // With completely visible positions first 3 and last 8: filterPosition 5
                        // is strictly inside, so the bar is hidden; 8 or 9 hit the second branch
                        // and also hide; 3 or 2 fall through and show the bar.
                        if (firstCompletelyVisibleItemPosition + 1 <= filterPosition && filterPosition <= lastCompletelyVisibleItemPosition - 1) {
                            hideRecommend()
                        } else if (filterPosition >= lastCompletelyVisibleItemPosition) {
                            hideRecommend()

                        } else {
                            showFilterBar()
                        }
                    }
                }
            }

            override fun onLoadMore(current_page: Int) {
                KLog.d(tag, "onLoadMore")
                // Page numbers are tracked by the presenter; current_page is not passed on.
                presenter?.loadMore()
            }

            override fun onDragging() {
                // Any position toast is removed as soon as the user starts dragging, and the
                // parent's top icon is hidden.
                cancelToast()

                if (parentFragment is RsStoreListFragment) {
                    (parentFragment as RsStoreListFragment).hideCategoryTopIcon()
                }
            }

            override fun onScrollIdle(current_pos: Int) {
                // Shows the toast only from position 2 onward, offset by two; for example,
                // current_pos 12 gives currentPage 10 against presenter.getOffset().
                if (current_pos + 1 > 2) {
                    // presenter is force-unwrapped here, so a null presenter at scroll idle
                    // throws.
                    showItemNumToast(current_pos - 2, presenter!!.getOffset())
                }

                if (parentFragment is RsStoreListFragment) {
                    (parentFragment as RsStoreListFragment).showCategoryTopIcon()
                }

            }
        }
        // Returns the listener just stored, so resetListAdapter can reset the same instance.
        return scrollListener!!
    }

    /**
     * Returns early when totalPages is 0 and clamps the shown value, so 10 of 8 is displayed as
     * 8/8.
     */
    internal fun showItemNumToast(currentPage: Int, totalPages: Int) {
        if (totalPages == 0) return
        val showValue = if (currentPage > totalPages) totalPages else currentPage

        try {
            // Any exception, for example from requireActivity after detach, is logged and no toast
            // is shown.
            if (recycleview != null) {
                val timesLayout = requireActivity().layoutInflater.inflate(R.layout.toast_current_item_num, null)
                val textView = timesLayout.findViewById(R.id.tv_msg) as TextView
                val stringBuilder = String.format(Locale.getDefault(), "%d/%d", showValue, totalPages)
                textView.text = stringBuilder
                val position = IntArray(2)
                recycleview.getLocationOnScreen(position)

                // Places the toast 20dp above the list's top edge on screen, using the y value
                // from getLocationOnScreen.
                val topMargin = position[1] - ConversionUtil.dpToPx(requireContext(), 20f)
                cancelToast()
                toast = Toast(activity)
                toast?.apply {
                    view = timesLayout
                    duration = Toast.LENGTH_SHORT
                    // The y offset is measured from the top of the window because gravity is TOP.
                    setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, topMargin)
                    show()
                }
            }
        } catch (e: Exception) {
            KLog.e(tag, e)
        }
    }

    internal fun cancelToast() {
        toast?.apply {
            cancel()
            // Clears the reference so the next call does nothing until a new toast is stored.
            toast = null
        }
    }

    override fun showFilterBar() {
        filter_bar?.visibility = View.VISIBLE
    }

    override fun hideRecommend() {
        // Uses INVISIBLE rather than GONE, so filter_bar keeps its layout space while hidden.
        filter_bar?.visibility = View.INVISIBLE
    }

    companion object {
        fun createInstance() = RsStoreCategoryFragment()
    }
}
