/*
 * Fragment that shows a paged order/purchase list in a RecyclerView backed by an Epoxy controller
 * and hands all decisions to an MVP presenter. onCreateView inflates the layout, then
 * onViewCreated runs initView and only afterwards calls presenter.subscribe, so adapter and
 * listeners exist before data arrives. The presenter calls back into the View methods to fill or
 * append the list, toggle visibilities and highlight a tab. Tab buttons, swipe refresh, scrolling
 * to the end, retry and delete go back to the presenter. The controller and scroll listener are
 * shared state: the controller outlives the view and holds the list and the edit selection, and
 * the scroll listener is reset whenever paging must restart.
 */
package com.galrilix.orderquery.tab

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.PurchaseList
import com.galrilix.orderquery.adapter.HistoryListEpoxyController
import com.galrilix.orderquery.adapter.RsShEpoxyModel
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.ConversionUtil
import com.galrilix.util.extensions.show
import com.galrilix.view.adapter.EmptyAdapter
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.main.view_rssh_query.*

class RsShQueryFragment : BaseFragment<RsShQueryContract.View, RsShQueryContract.Presenter>(),
    RsShQueryContract.View, SwipeRefreshLayout.OnRefreshListener {

    // Created once in initView and reused when the view is rebuilt; holds the list data, the edit
    // mode and the items checked for deletion.
    private var historyController: HistoryListEpoxyController? = null

    // Rebuilt in every initView with a new layout manager; resetState is called on tab change and
    // retry so paging counts from the start again.
    private var scrollListener: EndlessRecyclerOnScrollListener? = null

    // Set only by newInstance; when null, the controller simply receives null.
    private var orderQueryListener: HistoryListEpoxyController.OnOrderQueryListener? = null

    // Set only by newInstance; every call through it is skipped while it is null.
    private var queryViewListener: QueryViewListener? = null

    // Passed to the controller; a cross-selling tap delivers an action string that is parsed as a
    // Uri and relayed with this fragment's navigation, or dropped when the fragment has no
    // context.
    private val rsShEpoxyListener = object : RsShEpoxyModel.RsShEpoxyClickListener {
        override fun onCrossSellingClick(action: String) {
            KLog.d(TAG, "onCrossSellingClick: $action")
            context?.let {
                ActionInteractorImpl().handleRelay(it, Uri.parse(action), fragmentNavigation)
            }
        }
    }

    val TAG: String = RsShQueryFragment::class.java.simpleName

    fun notifyQueryView() {
        queryViewListener?.refreshEditButtons()
    }

    // Toggles whether the pull gesture is allowed, not the spinner; initView starts it disabled.
    override fun setLoading(isLoading: Boolean) {
        srl_rs_query?.let { it.isEnabled = isLoading }
    }

    override fun showArpuUnregistered(arpuBean: PurchaseList.ArpuUnregisteredBean?) {
        queryViewListener?.showArpuUnregistered(arpuBean)
    }

    override fun showRetryButton() {
        btn_query_gift.show()
    }

    override fun resetScrollState() {
        scrollListener?.resetState()
    }

    override fun scrollToTop() {
        rv_rssh_query?.scrollToPosition(0)
    }

    override fun setEmptyVisibility(visibility: Int) {
        rv_rssh_query?.setVisibility(visibility)
    }

    override fun showLoadingMore() {
        queryViewListener?.showProgress()
    }

    override fun hideLoadingMore() {
        queryViewListener?.hideProgress()
    }

    override fun setProgressVisibility(visibility: Int) {
        fl_loading?.setVisibility(visibility)
    }

    override fun setRefreshVisibility(visibility: Int) {
        ll_rssh_query_refresh?.setVisibility(visibility)
    }

    override fun setTabCount(visibility: Int) {
        tv_rssh_query_empty?.setVisibility(visibility)
    }

    // The hint is stored in the controller rather than shown as a toast.
    override fun showToast(hint: String) {
        historyController?.addHintMap(hint)
    }

    // Restyles the segmented tab bar: every button is first reset to orange text on its unselected
    // drawable, then only the button at index result turns white on its "on" drawable. For
    // example, result 3 with channel "sh" gives refund the right-end drawable. Values outside 0..4
    // leave every tab unselected.
    override fun showErrorMessage(result: Int, channel: String) {
        activity?.let { activity ->
            btn_query_unpaid?.setTextColor(ContextCompat.getColor(activity, R.color.color_accent_orange))
            btn_query_unused?.setTextColor(ContextCompat.getColor(activity, R.color.color_accent_orange))
            btn_query_history?.setTextColor(ContextCompat.getColor(activity, R.color.color_accent_orange))
            btn_query_refund?.setTextColor(ContextCompat.getColor(activity, R.color.color_accent_orange))
            btn_query_gift?.setTextColor(ContextCompat.getColor(activity, R.color.color_accent_orange))
            btn_query_unpaid?.setBackgroundResource(R.drawable.segment_button_left)
            btn_query_unused?.setBackgroundResource(R.drawable.segment_button_center)
            btn_query_history?.setBackgroundResource(R.drawable.segment_button_center)

            // With channel "sh" refund is drawn as the right end of the bar, otherwise as a middle
            // segment; gift always gets the right-end drawable.
            if (channel == "sh") {
                btn_query_refund?.setBackgroundResource(R.drawable.segment_button_right)
            } else {
                btn_query_refund?.setBackgroundResource(R.drawable.segment_button_center)
            }

            btn_query_gift?.setBackgroundResource(R.drawable.segment_button_right)

            when (result) {
                0 -> {
                    btn_query_unpaid?.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                    btn_query_unpaid?.setBackgroundResource(R.drawable.segment_button_left_on)
                }
                1 -> {
                    btn_query_unused?.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                    btn_query_unused?.setBackgroundResource(R.drawable.segment_button_center_on)
                }
                2 -> {
                    btn_query_history?.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                    btn_query_history?.setBackgroundResource(R.drawable.segment_button_center_on)
                }
                3 -> {
                    btn_query_refund?.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                    if (channel == "sh") {
                        btn_query_refund?.setBackgroundResource(R.drawable.segment_button_right_on)
                    } else {
                        btn_query_refund?.setBackgroundResource(R.drawable.segment_button_center_on)
                    }
                }
                4 -> {
                    btn_query_gift?.setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                    btn_query_gift?.setBackgroundResource(R.drawable.segment_button_right_on)
                }
                else -> {}
            }
        }
    }

    // Paging is reset before the presenter switches page so the endless-scroll listener does not
    // carry the previous tab's page count.
    override fun setSelectedTab(selectPage: Int) {
        resetScrollState()
        presenter?.onPageChanged(selectPage)
    }

    // The argument is applied directly as the visibility of both gift empty-state titles, so
    // callers pass a View visibility constant.
    override fun setTabSelection(selectTabIndex: Int) {
        tvGiftEmptyTitle.visibility = selectTabIndex
        tvGiftEmptySubTitle.visibility = selectTabIndex
    }

    // Lets an outside caller request the next page; it makes the same presenter.refresh call as
    // the scroll listener's onLoadMore.
    fun triggerLoadMore() {
        presenter?.let {
            KLog.i(TAG, "outTriggerLoadMore")
            it.refresh()
        }
    }

    override fun setListVisibility(visibility: Int) {
        historyController?.setOutDateVisible(visibility)
    }

    // The pull gesture always reloads from the first page.
    override fun onRefresh() {
        presenter?.loadFirstPage()
    }

    // Drives the spinner only; the gesture's enabled state is set by setLoading.
    override fun setRefreshEnabled(refresh: Boolean) {
        srl_rs_query?.let {
            it.isRefreshing = refresh
        }
    }

    // Order: show the spinner, clear the list, reset the delete label to zero, leave search mode,
    // request orders, then hide the full-screen loading overlay.
    override fun resetList() {
        setRefreshEnabled(true)
        historyController?.cleanData()
        btn_favorite_delete?.text = getString(R.string.fav_del_zero)
        presenter?.setSearching(false)
        presenter?.loadOrders()
        fl_loading?.setVisibility(View.GONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        presenter?.subscribe()
    }

    // Titles are applied only when exactly four arrive, to the first four buttons; gift text is
    // never set here and any other count is ignored.
    override fun setTabTitles(titles: Array<String>) {
        if (titles.count() == 4) {
            btn_query_unpaid?.text = titles[0]
            btn_query_unused?.text = titles[1]
            btn_query_history?.text = titles[2]
            btn_query_refund?.text = titles[3]
        }
    }

    // setData replaces the list, while appendPurchaseList's addData adds a page; a null list
    // changes nothing.
    override fun showPurchaseList(purchaseList: PurchaseList?, containOut: Boolean) {
        purchaseList?.run {
            historyController?.setData(history, transactionCat, type, containOut)
        }
    }

    override fun appendPurchaseList(purchaseList: PurchaseList?, containOut: Boolean) {
        purchaseList?.run {
            historyController?.addData(history, transactionCat, type, containOut)
        }
    }

    override fun showEmptyView() {
        historyController?.cleanData()
    }

    // Leaves edit mode, shows the outer edit button again, resets the count label and removes the
    // bottom padding that showEditBar adds.
    override fun hideEditBar() {
        historyController?.toggleEditMode(false)
        ll_edit_bar?.visibility = View.GONE
        queryViewListener?.setEditButtonVisible(true)
        btn_favorite_delete?.text = getString(R.string.fav_del_zero)
        rv_rssh_query?.setPadding(0, 0, 0, 0)
    }

    // Falls back to 0 when there is no presenter.
    val currentChannel: Int
        get() = presenter?.getCurrentPage() ?: 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_rssh_query, container, false)
    }

    override fun setDeleteCount(number: Int) {
        // The format string receives the checked count, e.g. 3 checked items fill in 3.
        btn_favorite_delete?.text = String.format(getString(R.string.delete_conts), number)
    }

    // Mirror of hideEditBar: enters edit mode and hides the outer edit button while the bar is
    // shown.
    fun showEditBar() {
        historyController?.toggleEditMode(true)
        ll_edit_bar?.visibility = View.VISIBLE
        queryViewListener?.setEditButtonVisible(false)
        // Leave room at the bottom for the edit bar
        rv_rssh_query?.setPadding(0, 0, 0, ConversionUtil.dpToPx(requireContext(), 60f))
    }

    // The controller outlives the view, so its adapter is detached from the old RecyclerView here
    // and attached again in the next initView.
    override fun onDestroyView() {
        super.onDestroyView()
        srl_rs_query?.removeAllViews()
        rv_rssh_query?.adapter = EmptyAdapter()
    }


    // Returns early when not attached, because the setup below needs a host for getString,
    // requireContext and the layout manager's activity.
    fun initView() {
        if (!isAdded) {
            return
        }
        // Called from the dialog's positive button; passes the controller's checked items to the
        // presenter, and both !! require presenter and controller to exist at that moment.
        fun onDeleteConfirmed(i: DialogInterface, which: Int) {
            presenter!!.removeCheckedItems(historyController!!.getHistoryToDeletes())
        }


        // Kept when already present so that list data survives view recreation.
        if (historyController == null) {
            historyController =
                    HistoryListEpoxyController(orderQueryListener, rsShEpoxyListener)
        }
        historyController?.let { epoxyController ->
            epoxyController.setView(this)
            // Set up the RecyclerView
            rv_rssh_query?.adapter = epoxyController.adapter
            val linearLayoutManager = LinearLayoutManager(activity)
            // Every load-more request calls presenter.refresh; the page number supplied by the
            // listener is not used.
            scrollListener =
                    object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        override fun onLoadMore(currentPage: Int) {
                            KLog.i(TAG, "onLoadMore")
                            presenter?.refresh()
                        }
                    }
            rv_rssh_query?.addOnScrollListener(scrollListener as EndlessRecyclerOnScrollListener)
            rv_rssh_query?.layoutManager = linearLayoutManager
            // Set up the swipe refresh layout
            srl_rs_query?.setColorSchemeResources(R.color.color_accent_orange)
            srl_rs_query?.setOnRefreshListener(this)
            // The gesture stays disabled until setLoading(true) is called.
            srl_rs_query?.isEnabled = false

            btn_favorite_delete?.setVisibility(View.VISIBLE)
            btn_expire_delete?.setVisibility(View.GONE)
        }

        // Retry clears the list and the paging state, then subscribes the presenter again, the
        // same start as onViewCreated.
        btn_rs_query_refresh?.setOnClickListener {
            with(historyController) {
                this?.cleanData()
                resetScrollState()
            }
            with(presenter) {
                this?.subscribe()
            }
        }
        // Nothing happens with zero checked items; otherwise a confirmation dialog shows the
        // count, and only its positive button deletes.
        btn_favorite_delete?.setOnClickListener {
            if (activity == null) {
                return@setOnClickListener
            }

            val deleteCount = historyController!!.getDeleteCount()
            if (deleteCount <= 0) {
                return@setOnClickListener
            }

            AlertDialogFactory.newDialogBuilder(this.context)
                .setTitle(R.string.delete_histories)
                .setMessage(
                    String.format(
                        getString(R.string.fav_are_u_sure_delete_histories),
                        deleteCount
                    )
                )
                .setPositiveButton(R.string.btn_ok) { i: DialogInterface, which: Int ->
                    onDeleteConfirmed(
                        i,
                        which
                    )
                }
                .setNegativeButton(R.string.btn_cancel, null)
                .show()
        }

        btn_query_unpaid?.setOnClickListener { onTabIdClicked(it.id) }
        btn_query_unused?.setOnClickListener { onTabIdClicked(it.id) }
        btn_query_history?.setOnClickListener { onTabIdClicked(it.id) }
        btn_query_refund?.setOnClickListener { onTabIdClicked(it.id) }
        btn_query_gift?.setOnClickListener { onTabIdClicked(it.id) }
    }

    // Maps a button id to an index 0..4 in the same order showErrorMessage uses; unknown ids
    // return without calling the presenter.
    fun onTabIdClicked(id: Int) {
        val tabIndex = when (id) {
            R.id.btn_query_unpaid -> 0
            R.id.btn_query_unused -> 1
            R.id.btn_query_history -> 2
            R.id.btn_query_refund -> 3
            R.id.btn_query_gift -> 4
            else -> return
        }
        presenter?.selectTab(tabIndex)
    }

    companion object {
        /**
         * The only place the listeners are set; they are kept in fields, not in the arguments
         * Bundle.
         */
        fun newInstance(
            listener: HistoryListEpoxyController.OnOrderQueryListener,
            queryViewListener: QueryViewListener
        ): RsShQueryFragment {
            val fragment = RsShQueryFragment()
            fragment.orderQueryListener = listener
            fragment.queryViewListener = queryViewListener
            return fragment
        }
    }
}
