/*
 * Shows a store's branches as a scrolling Epoxy list. newInstance packs the branch list, product
 * kind and chId into the fragment arguments. Once the view exists, setupViews reads the list and
 * product kind back, wires the RecyclerView to a StoreDetailBranchController, and hands it the
 * data and a listener. The listener turns row actions into a relay navigation, a map launch or a
 * phone dial.
 */
package com.galrilix.storedetail.tab.branchstore

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.rsdetail.RsStoreInfo.ProductInfoBean.BranchBean
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.MapUtil
import com.galrilix.util.Utils
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentStoreDetailBranchBinding

class StoreDetailBranchFragment : BaseFragment<FragmentStoreDetailBranchBinding>() {

    companion object {

        private const val ARG_BRANCH_BEAN_LIST = "ARG_BRANCH_BEAN_LIST"
        private const val ARG_PRODUCT_KIND = "ARG_PRODUCT_KIND"
        private const val ARG_CH_ID = "ARG_CH_ID"

        /**
         * These argument keys are the only link between this factory and setupViews, so renaming
         * one breaks the read side without any error.
         */
        fun newInstance(list: ArrayList<BranchBean>?,
                        productKind: Int,
                        chId: Int
        ): StoreDetailBranchFragment {
            return StoreDetailBranchFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_BRANCH_BEAN_LIST, list)
                    putInt(ARG_PRODUCT_KIND, productKind)
                    putInt(ARG_CH_ID, chId)
                }
            }
        }
    }

    private val logTag = StoreDetailBranchFragment::class.java.simpleName

    // The list view StoreDetailBranchFragment_ViewBinding fills (the screen itself uses binding.ervItems).
    @JvmField var rvStoreDetailBranch: RecyclerView? = null

    private val epoxyController: StoreDetailBranchController by lazy {
        StoreDetailBranchController()
    }

    private val storeDetailBranchListener = object : StoreDetailBranchModel.StoreDetailBranchListener {

        override fun onReportClick(s: String?) {
            // The row's report string is parsed as a Uri and routed through the action handler
            // with this fragment's navigation.
            ActionInteractorImpl().handleRelay(
                context,
                Uri.parse(s),
                fragmentNavigation
            )
        }

        override fun openMap(lat: Double?, lng: Double?, name: String?) {
            try {
                MapUtil.openMap(context, lat, lng, name)
            } catch (e: NumberFormatException) {
                KLog.e(logTag, e)
                AlertDialogFactory.createConfirmDialog(context, "", context?.getString(R.string.plz_open_map)).show()
            }
        }

        override fun callPhone(s: String?) {
            Utils.dialPhone(context, s)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setupViews()
    }

    override fun FragmentStoreDetailBranchBinding.setupViews() {
        val list = arguments?.run {
            // From API 33 the class-checked getSerializable overload is used; older versions use
            // the untyped call with a safe cast, so a wrong type yields null there.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(
                    ARG_BRANCH_BEAN_LIST,
                    java.util.ArrayList::class.java
                ) as ArrayList<BranchBean>?
            } else {
                getSerializable(ARG_BRANCH_BEAN_LIST) as? ArrayList<BranchBean>
            }
        } ?: arrayListOf()

        // Null only when there are no arguments at all; a missing key reads as 0.
        val productKind = arguments?.getInt(ARG_PRODUCT_KIND)

        binding.run {
            ervItems.layoutManager = LinearLayoutManager(ervItems.context)
            // The controller is attached before the data is set; each assignment below then
            // requests another rebuild.
            ervItems.setController(epoxyController)
            epoxyController.apply {
                data = list
                storeDetailBranchListener = this@StoreDetailBranchFragment.storeDetailBranchListener
                this.productKind = productKind
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentStoreDetailBranchBinding = FragmentStoreDetailBranchBinding.inflate(inflater, container, false)
}
