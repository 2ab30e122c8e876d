package com.galrilix.base.fragment

import androidx.fragment.app.Fragment

/**
 * Implemented by the host; NavFragment takes it from the context passed to onAttach.
 */
interface FragmentNavigation {
    fun replaceFragment(fragment: Fragment)
    fun pushFragment(fragment: Fragment) = replaceFragment(fragment)
    fun navigateToPage(page: Int)
    fun popBackStack()
    fun getCurrentFragment(): Fragment?
    fun closeAll()
    /** Called before a branch store's page is pushed; the hosts here keep one navigation mode. */
    fun setNavigationMode(mode: Int) {}
}
