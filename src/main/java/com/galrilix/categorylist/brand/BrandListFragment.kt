/*
 * Shows a toolbar and a ViewPager holding one category page, chosen from the arguments bundle that
 * one of the three companion factories fills. onViewCreated runs readArguments, then setupToolbar,
 * then setupViewPager, so the fields copied from the bundle are set before the page is built.
 * Views are looked up through a per-instance cache map that onDestroyView empties, so views from a
 * destroyed layout are not reused. The toolbar text comes from getTitle, which reads the bundle
 * directly, while the page gets the separately built title field.
 */
package com.galrilix.categorylist.brand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.categorylist.brand.base.BaseBrandCategoryFragment
import com.galrilix.categorylist.brand.brandcategory.BrandCategoryFragment
import com.galrilix.categorylist.brand.coffeecategory.CoffeeCategoryFragment
import com.galrilix.tracking.Tracking
import com.galrilix.view.adapter.FragmentListPagerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class BrandListFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {

    /**
     * Copied from the arguments by readArguments; each stays 0 when its key was not stored.
     */
    private var channelId: Int = 0
    private var groupId: Int = 0
    private var pageId: Int = 0
    private var tracking: Tracking.Builder? = null

    private var pagerAdapter: FragmentListPagerAdapter? = null
    /**
     * Maps view ids to views of the current layout; filled lazily by findCachedViewById and
     * emptied in onDestroyView.
     */
    private var viewCache: MutableMap<Int, View>? = null

    private var title: String = ""
    private var imageHeader: String = ""

    /**
     * Backing list handed to the pager adapter; setupViewPager adds a page only while it is empty
     * or no adapter exists, so the one page survives view recreation.
     */
    private val fragments = ArrayList<Fragment>()
    private var logTag: String = BrandListFragment::class.java.simpleName

    /**
     * Channel 15 shows a fixed string resource whatever ARG_TITLE holds; any other channel shows
     * ARG_TITLE, and a missing or null title or missing arguments give "".
     */
    val getTitle: String
        get() {
            return if (arguments != null) {
                if (arguments!!.getInt(ARG_CHID, 0) == 15) {
                    getString(R.string.brand_galrilix_coffee_fragmnet_title)
                } else {
                    arguments!!.getString(ARG_TITLE, "")
                }
            } else {
                ""
            }
        }

    /**
     * Created at construction so the !! in findCachedViewById and clearViewCache always finds a
     * map.
     */
    init {
        viewCache = mutableMapOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coffee_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(logTag, "onViewCreated")
        // Must run first: setupViewPager picks and builds the page from the fields set here.
        readArguments()
        setupToolbar()
        setupViewPager()
    }

    fun readArguments() {
        val args = arguments

        if (args != null) {
            channelId = args.getInt(ARG_CHID, 0)
            // Group and brand instances store no ARG_PAID, so pageId reads 0 for them.
            groupId = args.getInt(ARG_GID)
            pageId = args.getInt(ARG_PAID)
            tracking = args.getParcelable(ARG_TRACKING)
            val argTitle = args.getString(ARG_TITLE, "")
            // pageId 0 gets a fixed resource title; a channel instance with pageId 3 and title "X"
            // gets brand_all_product formatted with "X".
            title = if (pageId == 0) {
                "${getString(R.string.one_brand_coffee)}"
            } else {
                getString(R.string.brand_all_product, argTitle)
            }

            imageHeader = args.getString(ARG_IMG_HEADER, "")
        }
    }

    fun setupToolbar() {
        // Requires the actionbar view to exist inside an AppBarLayout, since the result is cast to
        // a non-null AppBarLayout.LayoutParams; flags 0 keep the toolbar from scrolling away.
        val toolbarLayoutParams = (findCachedViewById(R.id.actionbar) as Toolbar?)?.layoutParams as AppBarLayout.LayoutParams
        toolbarLayoutParams.scrollFlags = 0
        (findCachedViewById(R.id.actionbar) as Toolbar?)?.layoutParams = toolbarLayoutParams
        (findCachedViewById(R.id.actionbar) as Toolbar?)?.title = ""
        (findCachedViewById(R.id.actionbar) as Toolbar?)?.setNavigationIcon(R.drawable.back_arrow)
        (activity as AppCompatActivity).setSupportActionBar(findCachedViewById(R.id.actionbar) as Toolbar?)
        (findCachedViewById(R.id.actionbar_title) as TextView?)?.text = getTitle
        (findCachedViewById(R.id.actionbar_title) as TextView?)?.setCompoundDrawables(null, null, null, null)
    }

    fun setupViewPager() {
        KLog.d(BrandListFragment::class.java.simpleName, "chId: $channelId")

        // Skips rebuilding when a page already exists, so a recreated view reuses the same adapter
        // and page.
        if (pagerAdapter == null || fragments.isEmpty()) {
            // Checks run in order: newBrandInstance sets channel 15 and gets
            // CoffeeCategoryFragment; newGroupInstance(7, ...) leaves channel and page 0 and gets
            // the group page for 7; a channel instance with a nonzero page gets the channel page.
            val fragment: BaseBrandCategoryFragment<*, *> = when {
                channelId == 15 -> CoffeeCategoryFragment.newInstance()
                pageId == 0 -> BrandCategoryFragment.newInstanceWithTracking(groupId, imageHeader, title, tracking)
                else -> BrandCategoryFragment.newInstance(channelId, title, imageHeader, pageId, tracking)
            }
            fragments.add(fragment)
            // The child fragment manager is used because the page is nested inside this fragment.
            pagerAdapter = FragmentListPagerAdapter(childFragmentManager, fragments)
        }

        (findCachedViewById(R.id.viewpager) as ViewPager?)?.adapter = pagerAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed layout, so they are dropped here.
        clearViewCache()
    }

    /**
     * Returns the cached view or finds it in the current layout and caches it; gives null when
     * there is no view or no such id, and a miss is not cached, so later calls search again.
     */
    fun findCachedViewById(viewId: Int): View? {
        return viewCache!![viewId] ?: view?.findViewById<View>(viewId)?.also { v ->
            viewCache!![viewId] = v
        }
    }

    override fun clearViewCache() {
        viewCache!!.clear()
    }

    companion object {

        private const val ARG_CHID = "ARG_CHID"
        private const val ARG_GID = "ARG_GID"
        private const val ARG_PAID = "ARG_PAID"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_IMG_HEADER = "ARG_IMG_HEADER"
        private const val ARG_TRACKING = "ARG_TRACKING"

        /**
         * Stores every key but ARG_GID, which then reads as 0.
         */
        fun newChannelInstance(channelId: Int, title: String?, imageHeader: String?, pageId: Int, tracking: Tracking.Builder?): BrandListFragment {
            val fragment = BrandListFragment()
            val args = Bundle()
            args.putInt(ARG_PAID, pageId)
            args.putString(ARG_TITLE, title)
            args.putString(ARG_IMG_HEADER, imageHeader)
            args.putInt(ARG_CHID, channelId)
            args.putParcelable(ARG_TRACKING, tracking)
            fragment.arguments = args
            return fragment
        }

        /**
         * Omits ARG_CHID and ARG_PAID, so both read 0 and setupViewPager takes the group branch.
         */
        fun newGroupInstance(groupId: Int, title: String?, imageHeader: String?, tracking: Tracking.Builder?): BrandListFragment {
            val fragment = BrandListFragment()
            val args = Bundle()
            args.putInt(ARG_GID, groupId)
            args.putString(ARG_TITLE, title)
            args.putString(ARG_IMG_HEADER, imageHeader)
            args.putParcelable(ARG_TRACKING, tracking)
            fragment.arguments = args
            return fragment
        }

        /**
         * Fixes the channel at 15, which selects the coffee page and resource title; no image
         * header or page id is stored.
         */
        fun newBrandInstance(title: String?, tracking: Tracking.Builder?): BrandListFragment {
            val fragment = BrandListFragment()
            val args = Bundle()
            args.putInt(ARG_CHID, 15)
            args.putString(ARG_TITLE, title)
            args.putParcelable(ARG_TRACKING, tracking)
            fragment.arguments = args
            return fragment
        }
    }
}
