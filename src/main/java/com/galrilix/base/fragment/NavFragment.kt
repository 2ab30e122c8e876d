/*
 * Base fragment that takes its host as a FragmentNavigation when attached, shows warning dialogs
 * that can pop the current page, clears options menu items before the superclass handles the menu,
 * and empties a view cache whenever its view is destroyed. The navigation reference is set only in
 * onAttach, so showWarningDialog's pop path depends on the fragment having been attached to such a
 * host.
 */
package com.galrilix.base.fragment

import android.content.Context
import android.content.DialogInterface
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.galrilix.ui.AlertDialogFactory

open class NavFragment : Fragment() {

    lateinit var mFragmentNavigation: FragmentNavigation
    private lateinit var dialog: AlertDialog

    fun attachNavigation(context: Context) {
        // A context that is not a FragmentNavigation leaves the lateinit field unset.
        if (context is FragmentNavigation) {
            mFragmentNavigation = context
        }
    }

    fun showWarningDialog(msg: String, isPopPage: Boolean) {
        dialog = AlertDialogFactory.WarningAlertDialog(requireActivity(), "", msg) { dialogInterface, i ->
            onDialogButtonClick(isPopPage, dialogInterface, i)
        }
        // A page-popping dialog cannot be cancelled, so the user has to close it through the
        // button callback, which pops the page.
        dialog.setCancelable(!isPopPage)
        dialog.show()
    }

    private fun onDialogButtonClick(isPopPage: Boolean, dialogInterface: DialogInterface, i: Int) {
        if (isPopPage) {
            mFragmentNavigation.popBackStack()
        }
        dialogInterface.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachNavigation(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }


    open fun onDataReady() {
        // override me
    }

    // 用于缓存View
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // 当View销毁时，清空缓存
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
