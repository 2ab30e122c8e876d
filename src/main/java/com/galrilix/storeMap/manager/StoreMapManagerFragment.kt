/*
 * Hosts the store map and the store list as pages 0 and 1 of a view pager, under a toolbar that
 * switches pages and opens a filter popup. pageIndex decides which page shows. The mode item flips
 * it and updates the icon, resetFromBottomBarClick sets it back to 0, and setCurrentItem pushes it
 * to the pager. The view model is shared with other fragments through sharedViewModel, and the
 * popup sends filter results to it through Input.
 */
package com.galrilix.storeMap.manager

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.storeMap.list.StoreMapListFragment
import com.galrilix.storeMap.manager.filterPopWindow.StoreMapFilterPopWindow
import com.galrilix.storeMap.map.Input
import com.galrilix.storeMap.map.StoreMapFragment
import com.galrilix.storeMap.map.StoreMapViewModel
import com.galrilix.util.rxutils.completeAfterDelay
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentStoreMapManagerBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StoreMapManagerFragment : BaseFragment<FragmentStoreMapManagerBinding>() {

    companion object {
        fun newInstance(): StoreMapManagerFragment {
            val args = Bundle()
            val fragment = StoreMapManagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: StoreMapViewModel by sharedViewModel()
    private val input: Input
        get() = viewModel

    /**
     * Created once and reused. triggerRefreshData calls into the attached map fragment, which is
     * this instance unless the pager restored an earlier one.
     */
    private val mapFragment: StoreMapFragment by lazy { StoreMapFragment.newInstance() }
    private val listFragment: StoreMapListFragment by lazy { StoreMapListFragment.newInstance() }

    /**
     * Page 0 is the map and page 1 is the list; the adapter takes its page count from this map's
     * size, which is two.
     */
    private val pagerAdapter by lazy {
        val fragments = mapOf(0 to mapFragment, 1 to listFragment)
        StoreMapManagerPageAdapter(
            childFragmentManager,
            fragments
        )
    }

    /**
     * Picks the icon for the other mode: on page 0 it is the list icon, otherwise the map icon.
     */
    private val modeIcon: Int
        get() = if (pageIndex == 0) {
            R.drawable.listing_list_icon
        } else {
            R.drawable.mapview_icon
        }

    private val tag = StoreMapManagerFragment::class.java.simpleName

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentStoreMapManagerBinding =
        FragmentStoreMapManagerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KLog.d(tag, "onViewCreated")

        setupView(binding)
        observeData()
        loadData()
    }

    /**
     * Built on the first filter tap and kept until onDestroyView, which destroys and clears it so
     * the next view builds a new one.
     */
    private var filterPopWindow: StoreMapFilterPopWindow? = null

    override fun onDestroyView() {
        filterPopWindow?.destroy()
        filterPopWindow = null

        super.onDestroyView()
    }

    private fun setupView(binding: FragmentStoreMapManagerBinding) {
        binding.run {
            toolbar.run {
                inflateMenu(R.menu.fragment_store_map_option_menu)
                updateModeIcon()
                setOnMenuItemClickListener(::onMenuItemClick)
            }

            vp.run {
                setAdapter(pagerAdapter)
            }
        }

        // Restore the current page after a short delay
        completeAfterDelay({ syncPagerItem() })
    }

    /**
     * Lives on the fragment rather than the view, so a recreated view restores it through
     * syncPagerItem.
     */
    private var pageIndex = 0
    fun resetFromBottomBarClick() {
        KLog.i(tag, "resetFromBtmBarClick ${lifecycle.currentState}")
        pageIndex = 0

        // The refresh runs only when the state is exactly STARTED, not RESUMED; in other states
        // only pageIndex changes here.
        if (lifecycle.currentState == Lifecycle.State.STARTED) {
            completeAfterDelay({ triggerRefreshData() })
        }
    }

    private fun createFilterPopWindow(): StoreMapFilterPopWindow {
        return StoreMapFilterPopWindow().also { popWindow ->
            popWindow.createView(
                activity = requireActivity(),
                w = ViewGroup.LayoutParams.MATCH_PARENT,
                h = binding.vp.height,
                btnSendClick = { filterResp ->
                    KLog.i(tag, "onFilterSendBtnClick: $filterResp")
                    input.applyFilter(filterResp)
                }
            )
        }
    }

    /**
     * @return true if the event is consumed.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        KLog.i(tag, "onMenuItemClick: $item")
        when (item.itemId) {
            R.id.menu_change_mode -> {
                pageIndex = if (pageIndex == 0) 1 else 0
                binding.vp.setCurrentItem(pageIndex, false)
                updateModeIcon()
            }
            R.id.menu_filter -> {

                // Reuses the popup once it exists, so its height stays the pager height measured
                // at creation.
                val popWindow = filterPopWindow ?: createFilterPopWindow()
                filterPopWindow = popWindow

                filterPopWindow?.showAsDropDown(viewModel.searchFilter, binding.toolbar, Gravity.END)


            }
        }
        return true
    }

    private fun triggerRefreshData() {
        binding.vp.setCurrentItem(pageIndex, false)

        // Prefers a StoreMapFragment the child manager already holds, possibly one the pager
        // restored, and falls back to the lazy instance. That fragment's own askedPermission is
        // passed as the callback.
        val map = childFragmentManager.fragments.filterIsInstance<StoreMapFragment>().firstOrNull() ?: mapFragment
        map.askPermission(map::askedPermission)
    }

    fun updateModeIcon() {
        binding.toolbar.menu.findItem(R.id.menu_change_mode).setIcon(modeIcon)
    }

    private fun syncPagerItem() {
        binding.vp.setCurrentItem(pageIndex, false)
    }
}
