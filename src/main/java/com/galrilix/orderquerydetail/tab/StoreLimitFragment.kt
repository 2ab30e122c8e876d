/*
 * Shows a tab that lists store branches for a product, using a branch list, a product kind and a
 * channel that newInstance packs into the fragment arguments. Once the view exists,
 * setupRecyclerView reads those arguments, attaches a StoreLimitController to the RecyclerView and
 * pushes the values into it, which requests Epoxy model builds. Row actions come back through
 * branchListener, which relays report links, opens maps and dials phones. The fragment itself is
 * the model listener, and onBindData hides the report container of each row it is given.
 */
package com.galrilix.orderquerydetail.tab

import android.net.Uri
import com.galrilix.interactor.ActionInteractorImpl
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.storedetail.tab.branchstore.StoreDetailBranchModel
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.MapUtil
import com.galrilix.util.Utils
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.AdapterStoreDetailBranchBinding
import com.mirevex.galrilix2.databinding.FragmentStoreLimitBinding

class StoreLimitFragment : BaseFragment<FragmentStoreLimitBinding>(), StoreDetailBranchModel.StoreDetailModelListener<ProductPurchaseInfo.BranchBean> {

    private val logTag = StoreLimitFragment::class.java.simpleName

    private val epoxyController by lazy {
        StoreLimitController()
    }

    fun FragmentStoreLimitBinding.setupRecyclerView() {

        // From API 33 the typed getSerializable overload is used, and below that the deprecated
        // untyped one. Both results go through a safe cast, so a missing or mismatched argument
        // yields null and the controller builds no rows.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARG_BRANCH_BEAN_LIST, java.util.ArrayList::class.java) as? ArrayList<ProductPurchaseInfo.BranchBean>
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(ARG_BRANCH_BEAN_LIST) as? ArrayList<ProductPurchaseInfo.BranchBean>
        }

        // getInt returns 0 for a missing key, so these values are null only when the fragment has
        // no arguments at all.
        val productKind = arguments?.getInt(ARG_PRODUCT_KIND)
        val productChannel = arguments?.getInt(ARG_PRODUCT_CHANNEL)

        requireBinding().ervItems.apply {
            layoutManager = LinearLayoutManager(context)
            setController(epoxyController)
            epoxyController.apply {
                this@apply.data = data
                this.listener = branchListener
                this.productKind = productKind
                this.productChannel = productChannel
                this.modelListener = this@StoreLimitFragment
            }
        }
    }

    /**
     * Like any property, this is initialised when the fragment is constructed, so it already
     * exists when onViewCreated calls setupRecyclerView, even though it is declared below it.
     */
    private val branchListener = object : StoreDetailBranchModel.StoreDetailBranchListener {
        override fun onReportClick(action: String?) {
            ActionInteractorImpl().handleRelay(context, Uri.parse(action), fragmentNavigation)
        }

        override fun openMap(lat: Double?, lng: Double?, title: String?) {
            try {
                MapUtil.openMap(context, lat, lng, title)
            } catch (e: NumberFormatException) {
                KLog.e(logTag, e)
                AlertDialogFactory.createConfirmDialog(context, "", context?.getString(R.string.plz_open_map)).show()
            }
        }

        override fun callPhone(phone: String?) {
            Utils.dialPhone(context, phone)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().setupRecyclerView()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentStoreLimitBinding {
        return FragmentStoreLimitBinding.inflate(inflater, container, false)
    }

    /**
     * Sets the report container to GONE on each row binding passed in, so rows handled here do not
     * show the report section.
     */
    override fun onBindData(view: AdapterStoreDetailBranchBinding, data: ProductPurchaseInfo.BranchBean) = view.run {
        llReportContainer.visibility = View.GONE
    }

    companion object {
        private const val ARG_BRANCH_BEAN_LIST = "ARG_BRANCH_BEAN_LIST"
        private const val ARG_PRODUCT_KIND = "ARG_PRODUCT_KIND"
        private const val ARG_PRODUCT_CHANNEL = "ARG_PRODUCT_CHANNEL"

        /**
         * A null kind or channel is stored as 0, so the fragment cannot tell a missing value from
         * an explicit 0. The list is stored as given, even when it is null.
         */
        fun newInstance(data: ArrayList<ProductPurchaseInfo.BranchBean>?, kind: Int?, chId: Int?): StoreLimitFragment {
            return StoreLimitFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_BRANCH_BEAN_LIST, data)
                    putInt(ARG_PRODUCT_KIND, kind ?: 0)
                    putInt(ARG_PRODUCT_CHANNEL, chId ?: 0)
                }
            }
        }
    }
}
