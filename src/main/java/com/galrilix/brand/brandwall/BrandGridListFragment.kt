/*
 * Shows one tab of a brand wall as a three-column staggered grid of brand items, paged from
 * BrandGridListViewModel. onViewCreated wires the views, starts collecting the view model's data
 * and view-state flows, then requests the first page. Scrolling near the end asks for the next
 * page, and pull-to-refresh restarts from page 1. Every request is keyed by the TAG_TYPE argument.
 * Data goes to the Epoxy controller, while state drives the loading overlay, the error text and
 * whether swipe-to-refresh is enabled.
 */
package com.galrilix.brand.brandwall

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.brand.brandwall.adapter.BrandWallEpoxyController
import com.galrilix.brand.brandwall.adapter.BrandWallListener
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.popular.adapter.layoutmanager.EndlessStaggeredOnScrollListener
import com.galrilix.tracking.Tracking
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentBrandGridListBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements OnRefreshListener itself so setupViews can register this fragment as the
 * swipe-refresh callback.
 */
class BrandGridListFragment :
    BaseFragment<FragmentBrandGridListBinding>(),
    SwipeRefreshLayout.OnRefreshListener {
    private val logTag: String = BrandGridListFragment::class.java.simpleName
    private val viewModel: BrandGridListViewModel by viewModel()
    private val epoxyController by lazy {
        BrandWallEpoxyController()
    }

    private val spanCount = 3
    /**
     * Set through newInstance and passed on with every action link the user taps; it stays null
     * when the fragment is built another way.
     */
    private var trackingBuilder: Tracking.Builder? = null

    private val brandWallListener = object : BrandWallListener {
        // Parses the tapped action string as a Uri and hands it to ActionInteractorImpl with the
        // fragment's navigation and tracking builder; nothing happens while activity is null.
        override fun onActionClick(action: String) {
            activity?.run {
                ActionInteractorImpl().handleUri(this, Uri.parse(action), fragmentNavigation, trackingBuilder)
            }
        }
    }

    /**
     * Always inflates with attachToRoot false, whatever the caller passes.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentBrandGridListBinding = FragmentBrandGridListBinding.inflate(inflater, container, false)

    /**
     * Both properties are the same view model: the fragment reads flows through Output and sends
     * requests through Input.
     */
    private val outputViewModel: Output
        get() = viewModel

    private val inputViewModel: Input
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(logTag, "onViewCreated")
        binding.setupViews()
        observeData()
        // Collectors are launched before the first request. Both flows also replay their latest
        // value, so the last page and state still arrive if collection starts later.
        loadData()
    }

    override fun FragmentBrandGridListBinding.setupViews() {
        srlBrandGridList.apply {
            // Refresh stays off until the first request finishes and renderState enables it.
            isEnabled = false
            isRefreshing = false
        }
        flLoading.isVisible = false
        tvErrorMsg.isVisible = false

        val lm = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        ervItems.apply {
            layoutManager = lm // 格線
            addOnScrollListener(createRVScrollListener(lm)) // 滾動監聽器
            setController(epoxyController)
        }
        srlBrandGridList.apply {
            setColorSchemeResources(R.color.color_accent_orange)
            setOnRefreshListener(this@BrandGridListFragment)
        }
    }

    /**
     * Asks for the next page for this tag; on a fresh view model currentPage is 0, so this fetches
     * page 1.
     */
    override fun loadData() {
        super.loadData()
        inputViewModel.selectPosition(getTagType())
    }

    override fun observeData() {
        super.observeData()
        // show result
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least RESUMED; on resuming, the
            // replayed latest page or state is delivered again.
            viewLifecycleOwner.lifecycle.run {
                outputViewModel.getData()
                    .flowWithLifecycle(this, Lifecycle.State.RESUMED)
                    .collect {
                        // Each emitted page is set as the controller's data, and the click
                        // listener is attached again.
                        epoxyController.mData = it
                        epoxyController.mListener = brandWallListener
                    }
            }
        }

        // observe ViewState
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.run {
                outputViewModel.getViewState()
                    .flowWithLifecycle(this, Lifecycle.State.RESUMED)
                    .collect { state ->
                        renderState(state)
                   }
            }
        }
    }

    // Epoxy 監聽滾動事件的監聽器
    private fun createRVScrollListener(lm: StaggeredGridLayoutManager): EndlessStaggeredOnScrollListener =
        object : EndlessStaggeredOnScrollListener(lm) {
            // Marks that more items are coming, then asks the view model for the next page. If the
            // last page is already loaded, the view model only emits Success, which clears the
            // flag again.
            override fun onLoadMore(page: Int) {
                epoxyController.mHasMore = true
                inputViewModel.onItemClick(getTagType())
            }

            override fun handleScrollState(newState: Int) {}
        }

    /**
     * Clears the shown items and makes the view model restart from page 1. The spinner is hidden
     * at once because the loading overlay shows progress instead.
     */
    override fun onRefresh() {
        epoxyController.clearData()
        inputViewModel.scrollToPosition(getTagType())
        binding.srlBrandGridList.isRefreshing = false
    }

    private fun renderState(state: ApiViewState) {
        binding.run {
            // Loading disables refresh so a pull cannot start a second request mid-load. A page-1
            // failure arrives as ErrorDefault and swaps the list for the error text. A later
            // page's failure arrives as ErrorCodeWarning and leaves the loaded items visible.
            when (state) {
                is ApiViewState.Loading -> {
                    flLoading.isVisible = true
                    srlBrandGridList.isEnabled = false
                }
                is ApiViewState.Success -> {
                    flLoading.isVisible = false
                    srlBrandGridList.isEnabled = true
                    ervItems.isVisible = true
                    tvErrorMsg.isVisible = false
                    epoxyController.mHasMore = false
                }
                is ApiViewState.ErrorCodeWarning -> {
                    flLoading.isVisible = false
                    srlBrandGridList.isEnabled = true
                }
                is ApiViewState.ErrorDefault -> {
                    flLoading.isVisible = false
                    srlBrandGridList.isEnabled = true
                    ervItems.isVisible = false
                    tvErrorMsg.isVisible = true
                    epoxyController.mHasMore = false
                }
                else -> {}
            }
        }
    }

    /**
     * Falls back to 1 only when there are no arguments at all; a bundle without the key gives
     * getInt's default of 0.
     */
    private fun getTagType(): Int {
        val tagType = arguments?.run {
            getInt("TAG_TYPE")
        } ?: 1
        return tagType
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The tag type goes into the arguments bundle, while the tracking builder is set directly
         * on the new instance.
         */
        fun newInstance(tagType: Int, builder: Tracking.Builder?) = BrandGridListFragment().apply {
            arguments = bundleOf(
                "TAG_TYPE" to tagType
            )
            trackingBuilder = builder
        }
    }
}
