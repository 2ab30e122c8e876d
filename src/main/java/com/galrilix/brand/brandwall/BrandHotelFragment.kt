/*
 * Shows a titled, three-column staggered grid of recommended brands from the view model, with a
 * loading overlay, an error message and pull-to-refresh. onViewCreated first sets up the views,
 * then starts collecting the view model's data and state flows, and only then asks for the first
 * fetch. Each data emission is turned into view infos for the Epoxy controller, while each state
 * emission switches the overlay, the list, the error text and whether swiping is allowed. A tapped
 * item's action string is parsed as a URI and handed to ActionInteractorImpl together with the
 * tracking builder given to newInstance.
 */
package com.galrilix.brand.brandwall

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.brand.brandwall.adapter.BrandHotelController
import com.galrilix.brand.brandwall.adapter.BrandWallListener
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.tracking.Tracking
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentBrandHotelBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrandHotelFragment : BaseFragment<FragmentBrandHotelBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance(title: String, trackingBuilder: Tracking.Builder?) =
            BrandHotelFragment().apply {
                // The title travels in the arguments bundle, while the tracking builder is only
                // assigned to a field of the new instance.
                arguments = bundleOf("TAG_TITLE" to title)
                this.trackingBuilder = trackingBuilder
            }
    }

    private val tag: String = BrandHotelFragment::class.java.simpleName
    private var trackingBuilder: Tracking.Builder? = null

    private val epoxyController by lazy { BrandHotelController() }
    private val viewModel by viewModel<BrandHotelViewModel>()

    /**
     * Number of columns in the staggered grid.
     */
    private val spanCount = 3

    /**
     * input and output are the same view model seen through two interfaces: commands go through
     * input, streams are read from output.
     */
    private val input: HotelInput
        get() = viewModel

    private val output: HotelOutput
        get() = viewModel

    private val brandWallListener = object : BrandWallListener {
        override fun onActionClick(action: String) {
            // A tap that arrives after the fragment has left its activity is ignored, because
            // there is no activity to navigate from.
            activity?.let { hostActivity ->
                ActionInteractorImpl().handleUri(
                    hostActivity,
                    Uri.parse(action),
                    navigation,
                    trackingBuilder
                )
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KLog.d(tag, "onViewCreated")
        binding.run {
            setupViews()

            observeData()
            loadData()
        }
    }

    /**
     * Loading disables the swipe so a second refresh cannot start mid-load. Success and
     * ErrorDefault re-enable it and clear the controller's refresh flag. Any other state leaves
     * the views unchanged.
     */
    private fun showState(state: ApiViewState) {
        when (state) {
            is ApiViewState.Loading -> {
                binding.flLoading.visibility = View.VISIBLE
                binding.srlBrandHotelList.isEnabled = false
            }
            is ApiViewState.Success -> {
                binding.flLoading.visibility = View.GONE
                binding.srlBrandHotelList.isEnabled = true
                binding.ervItems.visibility = View.VISIBLE
                binding.tvErrorMsg.visibility = View.GONE
                epoxyController.isRefresh = false
            }
            is ApiViewState.ErrorDefault -> {
                binding.flLoading.visibility = View.GONE
                binding.srlBrandHotelList.isEnabled = true
                binding.ervItems.visibility = View.GONE
                binding.tvErrorMsg.visibility = View.VISIBLE
                epoxyController.isRefresh = false
            }
            else -> {}
        }

    }


    /**
     * Clears the old items and marks a refresh before fetching. The swipe spinner is hidden at
     * once because the Loading state then shows the overlay instead.
     */
    override fun onRefresh() {
        epoxyController.clearData()
        epoxyController.isRefresh = true
        input.refresh()
        binding.srlBrandHotelList.isRefreshing = false
    }

    override fun loadData() {
        super.loadData()
        input.refresh()
    }

    override fun observeData() {
        super.observeData()

        lifecycleScope.launch {
            // Collecting only while the view is RESUMED pauses updates in the background. Both
            // flows replay their latest value, so the last brand and state are delivered again on
            // resume.
            output.data.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { brand ->
                    val viewInfos = context?.let {
                        // If the fragment has no context, viewInfos is null and the controller
                        // receives null data.
                        HotelDataConverter.buildViewInfos(context = it, rsData = brand)
                    }
                    epoxyController.mData = viewInfos
                    epoxyController.mListener = brandWallListener
                }
        }

        lifecycleScope.launch {
            output.stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { showState(it) }
        }
    }

    override fun FragmentBrandHotelBinding.setupViews() {
        // Both overlays start hidden until the first state arrives.
        flLoading.visibility = View.GONE
        tvErrorMsg.visibility = View.GONE

        tvBrandHotelTitle.text = arguments?.getString("TAG_TITLE")
        (actionbar).run {
            title = ""
            setNavigationIcon(R.drawable.back_arrow)
            // The toolbar becomes the support action bar only when the host is an
            // AppCompatActivity.
            activity?.run { (this as? AppCompatActivity)?.setSupportActionBar(actionbar) }
        }
        ervItems.run {
            val gridLayoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            layoutManager = gridLayoutManager
            setController(epoxyController)
        }

        // Swiping stays disabled until the first Success or ErrorDefault state enables it.
        srlBrandHotelList.isEnabled = false
        srlBrandHotelList.isRefreshing = false
        srlBrandHotelList.setColorSchemeResources(R.color.color_accent_orange)
        srlBrandHotelList.setOnRefreshListener(this@BrandHotelFragment)
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ) = FragmentBrandHotelBinding.inflate(inflater, container, false)


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
