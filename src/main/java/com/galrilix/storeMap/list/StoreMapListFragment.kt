/*
 * Shows a list of stores in a RecyclerView fed by a StoreMapViewModel shared with the host
 * activity, plus a banner that asks for location permission when it is missing. onViewCreated
 * wires the list controller and item listener, starts two collectors that run only while the view
 * is resumed, then calls initData. One collector pushes list state into the controller, and the
 * other drives a loading dialog and an error dialog from the API state. Tapping an item hands its
 * action string, parsed as a Uri, to an ActionInteractorImpl together with the fragment's
 * navigation.
 */
package com.galrilix.storeMap.list

import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.storeMap.list.adapter.StoreMapListController
import com.galrilix.storeMap.list.adapter.StoreMapListItemModel
import com.galrilix.storeMap.map.Output
import com.galrilix.storeMap.map.StoreMapViewModel
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.PermissionUtil
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show
import com.galrilix.view.adapter.EmptyAdapter
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentStoreListBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StoreMapListFragment : BaseFragment<FragmentStoreListBinding>() {
    private val TAG = StoreMapListFragment::class.java.simpleName

    companion object {
        /**
         * The bundle is left empty because the fragment takes no arguments.
         */
        fun newInstance(): StoreMapListFragment {
            val bundle = Bundle()
            val fragment = StoreMapListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mController by lazy {
        StoreMapListController()
    }

    /**
     * Koin's sharedViewModel takes the instance from the activity's ViewModelStore, so other
     * fragments of the same activity see the same state.
     */
    private val viewModel: StoreMapViewModel by sharedViewModel()

    /**
     * Lazy so the dialog is built on the first Loading state, once the fragment is attached,
     * because requireActivity throws before then.
     */
    private val mLoadingDialog: AlertDialog by lazy {
        AlertDialogFactory.createDefaultLoadingDialog(requireActivity(), true)
    }

    private val mActionInteractor by lazy { ActionInteractorImpl() }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentStoreListBinding {
        // The attachToRoot argument is ignored and false is passed, because the fragment framework
        // adds the view to its container itself.
        return FragmentStoreListBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(TAG, "onViewCreated")

        setupView(binding)
        observeData()
        initData()
    }

    override fun onResume() {
        super.onResume()
        checkGpsPermission()
    }

    override fun onDestroyView() {
        // mController lives as long as the fragment, not the view, so an empty adapter is swapped
        // in to detach the controller's adapter before the view goes away.
        binding.rv.adapter = EmptyAdapter()
        super.onDestroyView()
    }

    /**
     * The same view model seen through its Output type, which supplies apiViewState.
     */
    private val output: Output
        get() = viewModel

    fun setupView(binding: FragmentStoreListBinding) {
        with(binding) {
            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = mController.adapter
            // Property initializers run at construction, so the listener declared further down is
            // already set when this runs.
            mController.mStoreMapListItemListener = mStoreMapListItemListener

            layoutPermissionWarning.tvAction.paint.isAntiAlias = true
            layoutPermissionWarning.tvAction.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // The underlined action sends the user to system app settings; the onResume check then
            // updates the banner on return.
            layoutPermissionWarning.tvAction.setOnClickListener {
                PermissionUtil.openAppSettings(activity)
            }
        }
    }

    override fun observeData() {
        super.observeData()
        // Both collectors use the view's lifecycle, so they are cancelled with the view, and
        // flowWithLifecycle stops collection below RESUMED and restarts it on each resume.
        with(viewLifecycleOwner) {
            with(viewModel.storeMapListState) {
                lifecycleScope.launch {
                    flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                        .collect { state ->
                            KLog.i(TAG, "collectViewState: " + state)
                            // Each emission replaces the controller's whole list, which is how the
                            // adapter gets refreshed.
                            mController.mStoreMapList = state.storeMapListBean
                        }
                }
            }


            lifecycleScope.launch {
                output.apiViewState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collect {state->
                    KLog.i(TAG, "apiViewState: " + state)
                    when (state) {
                        is ApiViewState.Loading -> {
                            mLoadingDialog.show()
                            // Jumping to the top on each load means refreshed results are shown
                            // from the first item.
                            binding.rv.scrollToPosition(0)
                        }
                        is ApiViewState.Success -> {
                            mLoadingDialog.dismiss()
                        }
                        is ApiViewState.ErrorWarning -> {
                            mLoadingDialog.dismiss()
                            // The confirm dialog gets an empty title and the message carried by
                            // the error state.
                            AlertDialogFactory.createConfirmDialog(
                                requireActivity(),
                                "",
                                state.msg
                            ).show()
                        }
                        else -> {
                            // Any other state is only logged and leaves the dialog as it is.
                            KLog.e(TAG, "apiViewState is not handle: " + state)
                        }
                    }
                }
            }
        }
    }

    fun checkGpsPermission() {
        KLog.i(TAG, "checkGpsPermission")
        // The banner is hidden only when both coarse and fine location are granted.
        if (PermissionUtil.hasCoarseLocationPermission(requireContext()) && PermissionUtil.hasFineLocationPermission(
                requireContext()
            )
        ) {
            binding.layoutPermissionWarning.csHeader.hide()
        } else {
            binding.layoutPermissionWarning.csHeader.show()

            // Coarse is checked first, so when both are missing the coarse-location message is
            // shown.
            var permissionMsg = 0
            if (!PermissionUtil.hasCoarseLocationPermission(requireContext())) {
                permissionMsg = R.string.plz_allow_coarse_location_permission_msg
            } else if (!PermissionUtil.hasFineLocationPermission(requireContext())) {
                permissionMsg = R.string.plz_allow_fine_location_permission_msg
            } else {
                return
            }

            binding.layoutPermissionWarning.tvMsg.text = activity?.getString(permissionMsg)
        }
    }

    private val mStoreMapListItemListener =
        object : StoreMapListItemModel.StoreMapListItemListener {
            override fun onAction(action: String) {
                KLog.d(TAG, "onClickStoreListItem: " + action)
                // The item's action string is parsed as a Uri, and the interactor decides what to
                // open from it.
                var uri = Uri.parse(action)
                mActionInteractor.handleRelay(requireContext(), uri, navigation)
            }
        }

}
