/*
 * Shows a store's rating comments as a paged list with a rating filter menu, acting as the
 * contract's View. The companion builders create the fragment with its presenter already set.
 * onViewCreated attaches the comment controller and an endless scroll listener to the
 * RecyclerView, then calls presenter.subscribe(). After that the presenter drives the screen
 * through the View methods, which look up views on each call and do nothing when the view or
 * controller is absent. Scrolling near the end calls loadMore, and picking a filter highlights it
 * and calls filterByRating with its index.
 */
package com.galrilix.storedetail.tab.comment

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.model.Config
import com.galrilix.model.rsdetail.RsStoreRatings
import com.galrilix.storedetail.tab.comment.adapter.MoreCommentEpoxyController
import com.google.android.material.appbar.AppBarLayout
import com.mirevex.galrilix2.R

class MoreStoreCommentsFragment : BaseFragment<MoreStoreCommentsContract.View, MoreStoreCommentsContract.Presenter>(),
    MoreStoreCommentsContract.View {

    private var commentController: MoreCommentEpoxyController? = null
    private var scrollListener: EndlessRecyclerOnScrollListener? = null
    private var filterMenu: PopupMenu? = null
    /**
     * Number of items put in the filter menu. It is set only when the menu is built and bounds the
     * highlight loop.
     */
    private var filterCount: Int = 0
    /**
     * Item id of the chosen filter, which is its index in the filter list. It outlives
     * onDestroyView, so a menu rebuilt for a new view highlights the same filter.
     */
    private var selectedFilter: Int = 0

    private val itemClickListener = PopupMenu.OnMenuItemClickListener { item: MenuItem ->
        selectedFilter = item.itemId
        highlightFilter(item.itemId)
        presenter?.filterByRating(item.itemId)

        // Returning false tells PopupMenu the click was not consumed.
        false
    }

    /**
     * Recolours every menu title, giving the one at index the accent orange and the rest black.
     * For example, with filterCount 3 and index 1, items 0 and 2 turn black and item 1 turns
     * orange.
     */
    fun highlightFilter(index: Int) {
        activity?.let {
            for (i: Int in 0..filterCount - 1) {
                // Stops early if the menu is gone or holds fewer items than filterCount. With
                // filterCount 0 the range 0..-1 is empty, so nothing runs.
                val item = filterMenu?.menu?.getItem(i) ?: break
                val spanString = SpannableString(item.title.toString())

                val color = if (i == index) {
                    R.color.color_accent_orange
                } else {
                    android.R.color.black
                }

                spanString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(it, color)
                    ), 0, spanString.length, 0
                )

                item.title = spanString
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_more_store_comments,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            commentController = MoreCommentEpoxyController()
            val dealLayoutManager = LinearLayoutManager(it)
            scrollListener = createScrollListener(dealLayoutManager)

            requireView().findViewById<RecyclerView>(R.id.rv_more_store_comments)?.apply {
                layoutManager = dealLayoutManager
                // The !! holds because scrollListener was assigned just above in this block.
                addOnScrollListener(scrollListener!!)
                adapter = commentController!!.adapter
            }

            // Loading starts only once the list, adapter and scroll listener are in place, and not
            // at all when the fragment has no activity.
            presenter?.subscribe()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops all scroll listeners from the list, including the one that calls loadMore.
        view?.findViewById<RecyclerView>(R.id.rv_more_store_comments)?.clearOnScrollListeners()
        filterMenu?.dismiss()
        // Clearing the field lets the next showFilterMenu build a fresh menu anchored to the new
        // view.
        filterMenu = null
    }

    override fun clearComments() {
        commentController?.clearData()
    }

    override fun setLoadingVisibility(visibility: Int) {
        view?.findViewById<FrameLayout>(R.id.fl_loading)?.visibility = visibility
    }

    override fun hideLoading() {
        commentController?.hideLoading()
    }

    override fun setRatingEmptyVisibility(visibility: Int) {
        view?.findViewById<TextView>(R.id.tv_more_store_comments_rating_empty)?.visibility = visibility
    }

    override fun setFilterVisibility(visibility: Int) {
        view?.findViewById<LinearLayout>(R.id.ll_more_store_comments_filter)?.visibility = visibility
    }

    override fun setRecyclerVisibility(visibility: Int) {
        view?.findViewById<RecyclerView>(R.id.rv_more_store_comments)?.visibility = visibility
    }

    override fun setRefreshVisibility(visibility: Int) {
        view?.findViewById<LinearLayout>(R.id.ll_more_store_comments_refresh)?.visibility = visibility
    }

    override fun showFilterMenu(filters: MutableList<Config.GroupBuyBean.RsRatingFilterBean>) {
        context ?: return

        val windowFilters =
            view?.findViewById<LinearLayout>(R.id.ll_more_store_comments_filter) ?: return

        // The menu is built only once per view. Later calls keep the first list and its count, whatever
        // filters they pass.
        if (filterMenu == null) {
            filterMenu = PopupMenu(requireContext(), windowFilters)

            filterCount = filters.size
            // Each item's id and order are its index in filters, so the id later handed to
            // filterByRating is that index.
            filters.forEachIndexed { i, it ->
                filterMenu!!.menu.add(Menu.FIRST, i, Menu.NONE, it.rating_filter_title)
            }
            filterMenu!!.setOnMenuItemClickListener(itemClickListener)

            // The filter in use, the first one until another is picked, is shown as selected.
            highlightFilter(selectedFilter)
        }
    }

    override fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.rv_more_store_comments)?.scrollToPosition(0)
        // Expands the app bar too, with animation, so the header shows again along with the first
        // comment.
        view?.findViewById<AppBarLayout>(R.id.appbar)?.setExpanded(true, true)
    }

    override fun setTitle(titleName: String) {
        view?.findViewById<TextView>(R.id.tv_more_store_comments_title)?.text = titleName
    }

    override fun addComments(comments: List<RsStoreRatings.ListBean>, hasLoadMore: Boolean) {
        commentController?.addData(comments, hasLoadMore)
    }

    override fun resetPaging() {
        // Resets the endless scroll listener's state. The presenter calls this; the fragment
        // itself never does.
        scrollListener?.resetState()
    }

    private fun createScrollListener(dealLayoutManager: LinearLayoutManager): EndlessRecyclerOnScrollListener {
        return object : EndlessRecyclerOnScrollListener(dealLayoutManager) {
            /**
             * The page number is ignored, since loadMore takes no argument.
             */
            override fun onLoadMore(current_page: Int) {
                presenter?.loadMore()
            }
        }
    }

    @OnClick(R.id.ll_more_store_comments_back, R.id.ll_more_store_comments_filter, R.id.btn_more_store_comments_refresh)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ll_more_store_comments_back -> {
                fragmentNavigation?.popBackStack()
            }
            R.id.ll_more_store_comments_filter -> {
                filterMenu?.show()
            }
            R.id.btn_more_store_comments_refresh -> {
                // Refresh empties the list and calls subscribe again, the same entry point used on
                // view creation. Paging state is not reset here.
                commentController?.clearData()
                presenter?.subscribe()
            }
        }
    }

    companion object {
        fun newInstance(
            storeId: Int,
            storeName: String,
            productType: Int,
            sourceType: Int,
            filterValue: Int
        ): MoreStoreCommentsFragment {
            val fragment = MoreStoreCommentsFragment()
            // The presenter is set before the fragment is shown, so onViewCreated can subscribe
            // it.
            fragment.presenter =
                MoreStoreCommentsPresenter(storeId, storeName, productType, sourceType, filterValue)
            return fragment
        }

        fun newInstanceForStore(storeId: Int, storeName: String, sourceType: Int): MoreStoreCommentsFragment {
            val fragment = MoreStoreCommentsFragment()
            fragment.presenter =
                MoreStoreCommentsPresenter(storeId, storeName, 7, sourceType)
            return fragment
        }
    }
}
