/*
 * Runs the special list screen, starting loads through the presenter and building the adapter and
 * RecyclerView when the first results arrive through showSpecial. An endless scroll listener asks
 * for later pages through loadNextPage. Swipe-to-refresh and the filter popup both clear the list,
 * show the empty text and call reloadSpecial. The filter popup is rebuilt each time its menu item
 * is picked, with the current choice tinted orange. Taps on an item's image go from the adapter's
 * subject to the presenter's onBannerClick.
 */
package com.galrilix.special

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.model.Special
import com.galrilix.tracking.TrackingWrapperManager
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_special.*

class SpecialFragment : BaseFragment<SpecialContract.View, SpecialContract.Presenter>(), SpecialContract.View {

    private val TAG = SpecialFragment::class.java.simpleName
    // Built on first use, from the filter handler. Each title's index becomes its popup item id
    // and is the value compared with selectedFilter.
    private val filterTitles: Array<String> by lazy {
        arrayOf(
            getString(R.string.all_channel),
            getString(R.string.navigation_title_rs),
            getString(R.string.navigation_title_bt),
            getString(R.string.navigation_title_es),
            getString(R.string.navigation_title_sh)
        )
    }


    private var adapter: SpecialAdapter? = null
    private var scrollListener: EndlessRecyclerOnScrollListener? = null

    private var filterMenu: PopupMenu? = null
    // Index into filterTitles of the chosen filter; it starts at 0, the first title.
    private var selectedFilter: Int = 0

    // The adapter is created only once, on the first delivered result, which also subscribes the
    // click listener and wires the RecyclerView; later calls only append.
    override fun showSpecial(special: Special) {
        if (adapter == null) {
            adapter = SpecialAdapter().apply {
                getClickSubject().subscribe(bannerClickListener)
            }
            setupRecyclerView()
        }
        adapter?.addSpecialList(special.special_list)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reports the list view to tracking each time the fragment attaches.
        TrackingWrapperManager.trackViewItemList(context, 99972)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        actionbar.setNavigationIcon(R.drawable.back_arrow)
        // The filter menu is inflated only while the presenter reports the menu enabled, so with
        // no presenter it is not shown.
        if (presenter?.isMenuEnabled() == true) {
            inflater.inflate(R.menu.fragment_special_menu, menu)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_special, null)
        // Show filter menu.
        setHasOptionsMenu(true)
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val activity: Activity? = activity
        if (activity == null) {
            return false
        }
        if (item.itemId == R.id.menu_filter) {
            KLog.d(TAG, "onOptionsItemSelected filter.")
            // The popup is anchored to the toolbar view of the filter item.
            val filterMenuAnchor: View = activity.findViewById<View>(R.id.menu_filter)
            filterMenu = PopupMenu(activity, filterMenuAnchor)
            for (i in filterTitles.indices) {
                filterMenu!!.menu.add(1, i, 0, filterTitles[i])
            }
            filterMenu!!.setOnMenuItemClickListener(menuItemListener)
            filterMenu!!.show()
            // Titles are recoloured after show() so the selected index is orange and all others
            // are black.
            for (i in filterTitles.indices) {
                val authorMenuItem = filterMenu!!.menu.getItem(i)
                if (authorMenuItem != null) {
                    val spanString = SpannableString(authorMenuItem.title.toString())
                    if (i == selectedFilter) {
                        spanString.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_accent_orange)),
                            0, spanString.length, 0
                        )
                    } else {
                        spanString.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(activity, android.R.color.black)),
                            0, spanString.length, 0
                        )
                    }
                    authorMenuItem.setTitle(spanString)
                }
            }
        }
        // Returns the superclass result even when the filter item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionbar.setTitle("")
        (activity as AppCompatActivity).setSupportActionBar(actionbar)
        swipe_refresh?.setOnRefreshListener { onRefresh() }
        presenter?.subscribe()
        // If the adapter outlived an earlier view, the new RecyclerView is wired here; otherwise
        // wiring waits for the first showSpecial.
        if (adapter != null) {
            setupRecyclerView()
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager =
            LinearLayoutManager(context)
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerview.setAdapter(adapter)
        recyclerview.setLayoutManager(linearLayoutManager)
        // Each call adds a new scroll listener to the current RecyclerView.
        scrollListener = createScrollListener(linearLayoutManager)
        scrollListener?.let { recyclerview.addOnScrollListener(it) }
    }

    private fun createScrollListener(linearLayoutManager: LinearLayoutManager): EndlessRecyclerOnScrollListener {
        return object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(current_page: Int) {
                // The page number passed in is ignored, because the presenter keeps its own page
                // count.
                presenter?.loadNextPage()
            }
        }
    }

    override fun hideRefreshing() {
        swipe_refresh?.setRefreshing(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showRefreshing() {
        swipe_refresh?.setRefreshing(true)
    }

    override fun setEmptyTextVisibility(visibility: Int) {
        tv_empty_text?.setVisibility(visibility)
    }

    private val menuItemListener =
        PopupMenu.OnMenuItemClickListener { menuItem ->
            selectedFilter = menuItem.itemId
            var type = 0
            if (presenter != null) {
                // Maps the filter position to the channel type requested from the presenter.
                when (selectedFilter) {
                    // Position 0 matches no branch and leaves type at 0; for example, position 3
                    // sends type 2.
                    1 -> type = 7
                    2 -> type = 8
                    3 -> type = 2
                    4 -> type = 4
                }
                // The list is emptied and the empty text shown before reloading, so rows from the
                // previous type are not shown while the new type loads.
                adapter?.clearItems()
                setEmptyTextVisibility(View.VISIBLE)
                presenter?.setPageType(type)
                presenter?.reloadSpecial()
            }
            // Returning false leaves the click unconsumed by this listener.
            false
        }
    private val bannerClickListener = Consumer { specialListBean: Special.SpecialListBean ->
        KLog.d(TAG, "onBannerClick:$specialListBean")
        presenter?.onBannerClick(specialListBean.action)
    }

    fun onRefresh() {
        KLog.d(TAG, "onRefresh")
        // Resets the list in the same way as picking a filter, but keeps the current type.
        presenter?.reloadSpecial()
        adapter?.clearItems()
        setEmptyTextVisibility(View.VISIBLE)
    }

}
