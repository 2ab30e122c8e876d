/*
 * Shows a titled list of recommended nearby products for the product and group ids passed in the
 * fragment arguments. When the view is created it sets up the toolbar and recycler, starts
 * collecting the view model's data and view-state flows, and then asks the view model to load.
 * Loaded data goes to the recycler controller. View states show or hide a loading overlay or open
 * a warning dialog. Tapping a store in the list replaces this screen with that store's detail
 * screen.
 */
package com.galrilix.orderquerydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.galrilix.Henson
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.model.RsStore
import com.galrilix.orderquerydetail.controller.RecommendDetailController
import com.galrilix.storedetail.StoreDetailFragment
import com.galrilix.storedetail.StoreDetailFragmentPresenter
import com.galrilix.tracking.Tracking
import com.galrilix.util.extensions.hideView
import com.galrilix.util.extensions.showView
import com.galrilix.view.epoxy.models.ProductSmallModel
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentRecommendDetailBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecommendDetailFragment : BaseFragment<FragmentRecommendDetailBinding>() {
    private val logTag = RecommendDetailFragment::class.java.simpleName

    /**
     * The same view model serves as input and output through two interfaces, so load calls stay
     * apart from the observed streams.
     */
    private val input: RecommendDetailInput
        get() = viewModel

    private val output: RecommendDetailOutput
        get() = viewModel

    private val viewModel: RecommendDetailViewModel by viewModel()

    /**
     * Holds the list data and a countdown helper that is paused in onDestroy.
     */
    private val controller by lazy { RecommendDetailController() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(logTag, "onViewCreated")
        setupViews(binding)
        observeData()
        loadData()
    }

    private fun setupViews(binding: FragmentRecommendDetailBinding) {
        // Setup Toolbar
        with(binding.actionbar) {
            title = ""
            setNavigationIcon(R.drawable.back_arrow)
            (activity as AppCompatActivity).setSupportActionBar(this)
        }
        // If the title argument is missing, the text view is set to null and shows nothing.
        binding.tvRankListTitle.text = arguments?.getString("TAG_TITLE")
        // Setup Recycler View
        binding.ervDetailItem.setController(controller)
        binding.ervDetailItem.setItemSpacingDp(10)
        // The listener property is initialized when the fragment is constructed, so it is already
        // non-null here even though it is declared further down.
        controller.onStoreClickListener = storeClickListener
    }

    private val storeClickListener = object : ProductSmallModel.OnStoreClickListener {
        override fun onStoreClicked(data: RsStore, builder: Tracking.Builder?) {
            KLog.d(logTag, "onRsStoreItemClick")
            openStoreDetail(data)
        }

        // Binding a store only logs and does nothing else.
        override fun onStoreBound(data: RsStore, builder: Tracking.Builder?) {
            KLog.d(logTag, "onRsStoreItemView")
        }
    }

    override fun observeData() {
        lifecycleScope.launch {
            // Collection stops when the view lifecycle drops below RESUMED and restarts when it
            // resumes. Because the flow replays one value, the latest products are delivered again
            // after a resume.
            output.getData()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    controller.nearbyProductsData = it
                }
        }

        lifecycleScope.launch {
            output.getViewState()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    renderViewState(it)
                }
        }
    }

    override fun loadData() {
        // A missing id defaults to "0". toInt throws on text that is not a number, so "12" gives
        // 12 but "abc" throws.
        val gid = arguments?.getString("TAG_GID") ?: "0"
        val pid = arguments?.getString("TAG_PID") ?: "0"
        // The product id is passed first and the group id second, matching the parameter order of
        // loadRecommendProducts.
        input.loadRecommendProducts(pid.toInt(), gid.toInt())
    }

    private fun openStoreDetail(item: RsStore) {
        activity?.let {
            val fragment = StoreDetailFragment.newInstance()
            // The store screen gets its group and product ids from the extras of the generated
            // intent builder.
            fragment.setPresenter(StoreDetailFragmentPresenter(
                Henson.with(it).gotoStoreDetailFragment()
                    .group_id(item.group_id)
                    .product_id(item.product_id)
                    .build().extras
            ))
            fragmentNavigation.replaceFragment(fragment)
        }
    }

    private fun renderViewState(viewState: ApiViewState) {
        when (viewState) {
            is ApiViewState.Loading -> {
                binding.flLoading.showView()
            }

            is ApiViewState.Success -> {
                binding.flLoading.hideView()
            }

            is ApiViewState.ErrorWarning -> {
                binding.flLoading.hideView()
                // The isPopPage flag from the state tells the dialog whether to leave the page.
                showWarningDialog(viewState.msg, viewState.isPopPage)
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.mProcessCountdownHelper.pauseCountdown()
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRecommendDetailBinding {
        // The view is never attached here, whatever attachToRoot says.
        return FragmentRecommendDetailBinding.inflate(layoutInflater, viewGroup, false)
    }

    companion object {
        /**
         * The ids are stored as strings and converted to Int in loadData.
         */
        fun newInstance(gid: String, pid: String, title: String): RecommendDetailFragment {
            return RecommendDetailFragment().apply {
                arguments = bundleOf(
                    "TAG_GID" to gid,
                    "TAG_PID" to pid,
                    "TAG_TITLE" to title
                )
            }
        }
    }
}
