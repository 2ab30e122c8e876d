/*
 * Hosts two verification list pages in a ViewPager with tabs, under a toolbar set as the support
 * action bar. onViewCreated sets up the toolbar and the title, builds the pager adapter once per
 * manager instance, and binds the pager and then the tab layout to it. Views are found through a
 * cache that onDestroyView empties.
 */
package com.galrilix.my.arpu.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.view.adapter.FragmentListTitlesPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.mirevex.galrilix2.R

class VerifyListManagerFragment :
    BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {

    private var pagerAdapter: FragmentListTitlesPagerAdapter? = null
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        fun newInstance(): VerifyListManagerFragment {
            return VerifyListManagerFragment()
        }
    }

    /**
     * Runs after setHasOptionsMenu in onViewCreated, and reads the toolbar from the same cache.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val toolbar = findCachedView(R.id.actionbar) as Toolbar
        toolbar.setNavigationIcon(R.drawable.back_arrow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so onCreateOptionsMenu is called, which sets the back icon.
        setHasOptionsMenu(true)
        (findCachedView(R.id.actionbar) as Toolbar).apply {
            title = ""
            (activity as AppCompatActivity).setSupportActionBar(this)
        }
        (findCachedView(R.id.tv_verify_page_title) as TextView?)?.apply {
            text = getString(R.string.verify_detail)
        }

        // The adapter is kept across view recreation, so the page fragments are built only the
        // first time the view is created.
        if (pagerAdapter == null) {
            val fragments = ArrayList<Fragment>().apply {
                // Page 1 is shown under "this month" and page 0 under "last month"; the titles
                // below follow the same order.
                add(VerifyListFragment.newInstance(1))
                add(VerifyListFragment.newInstance(0))
            }
            val titles = arrayOf(getString(R.string.this_month), getString(R.string.last_month))
            // Uses childFragmentManager so the pages are nested inside this fragment.
            pagerAdapter = FragmentListTitlesPagerAdapter(childFragmentManager, fragments, titles)
        }

        (findCachedView(R.id.vp_arpu_list) as ViewPager).apply {
            adapter = pagerAdapter
        }
        (findCachedView(R.id.tl_arpu) as TabLayout).apply {
            // Called after the adapter is set, so the tabs are built from the adapter's pages.
            setupWithViewPager(findCachedView(R.id.vp_arpu_list) as ViewPager)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_verify_list_manager, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Same lookup as in VerifyListFragment, written with an elvis operator; null results are not
     * cached.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.apply {
            viewCache[id] = this
        }
    }

    override fun clearViewCache() = viewCache.clear()
}
