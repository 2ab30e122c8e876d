package com.galrilix.base.fragment.mvvm

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.galrilix.base.fragment.FragmentNavigation
import com.galrilix.ui.AlertDialogFactory

/**
 * Fragment whose view is a ViewBinding of type VB, made by inflateBinding (or createBinding) in
 * onCreateView and dropped in onDestroyView. The hooks below do nothing here; subclasses call
 * the ones they override from onViewCreated.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null

    /** Valid between onCreateView and onDestroyView. */
    val mBinding: VB get() = _binding!!
    val binding: VB get() = mBinding
    fun requireBinding(): VB = mBinding

    /** Set in onAttach when the host implements FragmentNavigation. */
    lateinit var navigation: FragmentNavigation
    val fragmentNavigation: FragmentNavigation get() = navigation

    private var warningDialog: AlertDialog? = null

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): VB =
        createBinding(inflater, container, attachToParent)

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): VB =
        throw IllegalStateException("${javaClass.simpleName} overrides neither inflateBinding nor createBinding")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigation) {
            navigation = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        warningDialog?.dismiss()
        _binding = null
    }

    open fun VB.setupViews() {}
    open fun VB.setupToolbar() {}
    open fun VB.initViews() {}

    open fun initData() {}
    open fun loadData() {}
    open fun observeData() {}
    open fun observeViewModel() {}
    open fun bindViewModel() {}
    open fun clearViewCache() {}
    open fun clearCachedViews() {}

    /** Lets the toolbar already set as support action bar show the back arrow and no title. */
    fun setupActionBar(activity: AppCompatActivity) {
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        setHasOptionsMenu(true)
    }

    /** With isPopPage the dialog can't be cancelled and its button also closes this page. */
    fun showWarningDialog(msg: String, isPopPage: Boolean) {
        warningDialog = AlertDialogFactory.WarningAlertDialog(requireActivity(), "", msg) { dialogInterface: DialogInterface, _: Int ->
            if (isPopPage) {
                navigation.popBackStack()
            }
            dialogInterface.dismiss()
        }
        warningDialog?.setCancelable(!isPopPage)
        warningDialog?.show()
    }
}
