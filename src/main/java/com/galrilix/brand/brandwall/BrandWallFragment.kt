/*
 * Shows a titled brand wall whose tabs and pager pages come from the ShBrandPages the view model
 * loads. onViewCreated wires the toolbar and the two-way tab and pager link, starts collecting the
 * view model's page and state flows, then asks it to load. Each page emission sets the title and
 * adds one tab, plus one BrandGridListFragment, per page entry. The tracking builder given to
 * newInstance is passed on to every child grid fragment. State emissions toggle the loading
 * overlay and raise a warning dialog on error.
 */
package com.galrilix.brand.brandwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.model.ShBrandPages
import com.galrilix.tracking.Tracking
import com.galrilix.view.adapter.FragmentListPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentBrandWallBinding
import com.mirevex.galrilix2.databinding.LayoutCustomTabBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrandWallFragment : BaseFragment<FragmentBrandWallBinding>() {

    private val tag = BrandWallFragment::class.java.simpleName
    // 埋碼資料
    private var trackingBuilder: Tracking.Builder? = null
    // tabLayout轉換畫面用
    private var pagerAdapter: FragmentListPagerAdapter? = null
    // 專屬名單
    private val viewModel: BrandWallViewModel by viewModel()

    companion object {
        private val ARG_BRAND_CHANNEL_KEY: String = "ARGS_BRAND_CHANNEL"

        // channelId goes into the arguments bundle, while the builder is set directly on the new
        // instance's field.
        fun newInstance(channelId: Int,
                        builder: Tracking.Builder?): BrandWallFragment {
            val bundle = Bundle()
            bundle.putInt(ARG_BRAND_CHANNEL_KEY, channelId)
            val fragment = BrandWallFragment()
            fragment.arguments = bundle
            fragment.apply {
                trackingBuilder = builder
            }
            return fragment
        }
    }

    /**
     * Loading shows the flLoading overlay, and Success and ErrorResWarning hide it. Any other
     * state leaves the screen unchanged.
     */
    fun renderState(state: ApiViewState) {
        when (state) {
            is ApiViewState.Loading -> mBinding.flLoading.setVisibility(View.VISIBLE)
            is ApiViewState.Success -> mBinding.flLoading.setVisibility(View.GONE)
            is ApiViewState.ErrorResWarning -> {
                mBinding.flLoading.setVisibility(View.GONE)
                // context is null once the fragment is detached, and then no dialog is shown.
                // Otherwise isPopPage is forwarded unchanged to showWarningDialog.
                context?.getString(state.msg)?.let { message ->
                    showWarningDialog(message, state.isPopPage)
                }
            }
            else -> {}
        }
    }

    override fun initData() {
        super.initData()
        input.loadPages()
    }

    override fun observeData() {
        super.observeData()
        output.apply {
            lifecycleScope.launch {
                // distinctUntilChanged sits after flowWithLifecycle, so it survives the restarts
                // at RESUMED. A page replayed on resume that equals the last one is dropped
                // instead of adding its tabs again.
                data.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                ).distinctUntilChanged().collect { shBrandPageData ->
                    mBinding.tvBrandWallTitle.setText(shBrandPageData.pageTitle)
                    bindPages(shBrandPageData, trackingBuilder)
                }
            }

            lifecycleScope.launch {
                // There is no distinctUntilChanged here, so each return to RESUMED renders the
                // replayed latest state again.
                stateFlow.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                ).collect { state ->
                    renderState(state)
                }
            }
        }
    }

    private fun addTab(bean: ShBrandPages.BrandPageBean) {
        val tabView = LayoutCustomTabBinding.inflate(LayoutInflater.from(context))
        tabView.tvTabTitle.setText(bean.title)
        mBinding.tlBrandWall.apply {
            val newTab = newTab().setCustomView(tabView.root)
            addTab(newTab)
        }
    }

    // 每個頁籤的fragment
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun FragmentBrandWallBinding.initViews() {
        actionbar.setTitle("")
        actionbar.setNavigationIcon(R.drawable.back_arrow)
        (activity as AppCompatActivity).setSupportActionBar(actionbar)
        vpBrandWall.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                mBinding.tlBrandWall
            )
        )
        tlBrandWall.addOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(
                mBinding.vpBrandWall
            )
        )
    }

    /**
     * Tabs are added on every call, but child fragments are only created while pagerAdapter is
     * still null. For example, a first emission with 3 brandPages gives 3 tabs and 3
     * BrandGridListFragments, and the adapter wraps those 3.
     */
    private fun bindPages(pages: ShBrandPages, builder: Tracking.Builder?) {
        for (bean in pages.brandPages) {
            addTab(bean)
            if (pagerAdapter == null) {
                fragments.add(BrandGridListFragment.newInstance(bean.type, builder))
            }
        }
        // Each call builds a new adapter over the same fragments list and installs it on the
        // pager.
        pagerAdapter = FragmentListPagerAdapter(childFragmentManager, fragments).apply {
            mBinding.vpBrandWall.adapter = this
        }
    }

    /**
     * The tab and pager listeners hold references to each other's views, so they are cleared
     * before the view is torn down.
     */
    override fun onDestroyView() {
        mBinding.tlBrandWall.clearOnTabSelectedListeners()
        mBinding.vpBrandWall.clearOnPageChangeListeners()
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * The flows are observed before initData triggers loading. Both flows replay, so a page that
     * is already cached still reaches the new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(tag, "onViewCreated")
        mBinding.initViews()
        observeData()
        initData()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentBrandWallBinding {
        // attachToParent is ignored and false is always passed, leaving the fragment manager to
        // attach the root view.
        return FragmentBrandWallBinding.inflate(inflater, container, false)
    }

    val input: BrandWallInput get() = viewModel

    val output: BrandWallOutput get() = viewModel

    override fun clearViewCache() {
        viewCache.clear()
    }

    private val viewCache = mutableMapOf<Int, View?>()
}
