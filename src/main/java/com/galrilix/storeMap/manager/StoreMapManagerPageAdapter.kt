/*
 * Supplies the manager's pages from a position-to-fragment map and resumes only the visible page.
 * Position 0 returns entry 0 and any other position returns entry 1. A new StoreMapFragment or
 * StoreMapListFragment is used only when its key is missing, though the default is built on every
 * call.
 */
package com.galrilix.storeMap.manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galrilix.storeMap.list.StoreMapListFragment
import com.galrilix.storeMap.map.StoreMapFragment

class StoreMapManagerPageAdapter(activity: FragmentManager, private val fragments: Map<Int, Fragment>) : FragmentStatePagerAdapter(activity, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) fragments.getOrDefault(0, StoreMapFragment.newInstance())
        else fragments.getOrDefault(1, StoreMapListFragment.newInstance())
    }

    override fun getCount(): Int = fragments.size
}
