/*
 * Gives fragments a common MVP lifecycle. After the view is created, it binds ButterKnife views
 * and attaches the fragment to its presenter. On teardown, onDestroyView detaches the view and
 * unbinds, and onDestroy later clears the presenter's subscriptions. The host context supplies
 * navigation through the nested FragmentNavigation interface, which is captured in onAttach.
 */
package com.galrilix.base

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import java.util.HashMap

abstract class BaseFragment<V : BaseContract.View, P : BaseContract.Presenter<V>> : Fragment(), BaseContract.View {

    private var unbinder: Unbinder? = null
    private var cachedViews: HashMap<Any, Any>? = null
    /**
     * Set only in onAttach, and only when the host implements FragmentNavigation; otherwise
     * getNavigation reads an uninitialized lateinit property and throws.
     */
    lateinit var mFragmentNavigation: FragmentNavigation

    override fun getNavigation(): FragmentNavigation = mFragmentNavigation

    /**
     * Subclasses assign this; while it is null, every presenter call in the lifecycle methods is
     * skipped.
     */
    protected var presenter: P? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigation) mFragmentNavigation = context
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clear menu by default
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.unsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.detachView()
        unbinder?.unbind()
        clearCachedViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        // The cast is unchecked, so a subclass must itself implement V for the presenter to
        // receive a usable view.
        @Suppress("UNCHECKED_CAST")
        presenter?.attachView(this as V)
    }

    open fun clearCachedViews() {
        cachedViews?.clear()
    }

    open fun onPageReady() {
    }

    open fun needsRefresh(): Boolean = false

    interface FragmentNavigation{
        fun showTab(index: Int)
        fun goBack()
        fun clearBackStack()
        fun replaceFragment(fragment: Fragment)
        /**
         * Defaults to replaceFragment, so a host that overrides only replaceFragment handles
         * pushes the same way.
         */
        fun pushFragment(fragment: Fragment) = replaceFragment(fragment)
        fun currentFragment(): Fragment?
    }

}
