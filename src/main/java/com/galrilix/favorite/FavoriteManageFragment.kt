/*
 * Shows favorites as a ViewPager with a single tab holding a FavoriteFragment, tied to a
 * TabLayout. The adapter and its fragment list are built once per fragment instance and attached
 * again each time the view is recreated. Callers reach the inner FavoriteFragment through
 * refreshFavorites, and onEditModeChanged toggles the tab strip.
 */
package com.galrilix.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.view.adapter.FragmentListTitlesPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentFavoriteManageBinding
import kotlinx.android.synthetic.main.fragment_favorite_manage.*

class FavoriteManageFragment : BaseFragment<FragmentFavoriteManageBinding>() {

    private var pagerAdapter: FragmentListTitlesPagerAdapter? = null
    // Holds exactly one FavoriteFragment after the first setupTabs, and getFavoriteFragment
    // depends on it being the first element.
    private val fragments: ArrayList<Fragment> = arrayListOf()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) = FragmentFavoriteManageBinding.inflate(inflater, container, false)

    private fun setupTabs(binding: FragmentFavoriteManageBinding) {
        // Without this guard, every view recreation would add another FavoriteFragment to the
        // list.
        if (pagerAdapter == null) {
            fragments.add(FavoriteFragment.newInstance())

            val tabs = arrayOf(getString(R.string.fav_tab_galrilix))
            pagerAdapter = FragmentListTitlesPagerAdapter(childFragmentManager, fragments, tabs)
        }

        binding.vpFavorite.apply {
            adapter = pagerAdapter
            addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs_favorite))
        }
        binding.tabsFavorite.setupWithViewPager(binding.vpFavorite)
    }

    // Does nothing if setupTabs has not run yet, because the empty list makes the lookup return
    // null.
    fun refreshFavorites() {
        getFavoriteFragment()?.setNeedToRefreshData()
    }

    fun onEditModeChanged(enabled: Boolean) {
        // The tab strip is visible only while edit mode is on.
        binding.tabsFavorite.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun getFavoriteFragment(): FavoriteFragment? {
        return fragments.firstOrNull() as? FavoriteFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs(binding)
    }

    companion object {
        fun newInstance() = FavoriteManageFragment()
    }
}
