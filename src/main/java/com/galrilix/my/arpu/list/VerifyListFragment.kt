/*
 * Shows one page of a verification list in a RecyclerView, with pull-to-refresh, endless scrolling
 * and a retry button. It talks to its view model through two interfaces: Input for commands and
 * Output for two LiveData event streams. When the view is created, initView wires the list,
 * listeners and buttons, observeData subscribes to both streams, and initAction asks the view
 * model to initialize, so the observers are already attached when loading starts. List events
 * replace the controller's data. View-state events switch between the loading, list, swipe-refresh
 * and error views and set the controller's more-data flag. onDestroyView detaches the scroll
 * listeners and the adapter from the old RecyclerView and empties the view cache.
 */
package com.galrilix.my.arpu.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.model.VerifyListBean
import com.galrilix.my.arpu.adapter.VerifyListController
import com.galrilix.my.arpu.detail.VerifyDetailFragment
import com.galrilix.util.Utils
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show
import com.galrilix.view.adapter.EmptyAdapter
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentVerifyListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Acts as the controller's item-click listener and as the swipe layout's refresh listener, so both
 * routes lead back into this fragment.
 */
class VerifyListFragment : BaseFragment<FragmentVerifyListBinding>(), VerifyListController.VerifyListListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Commands the fragment sends. getInput returns viewModel, so VerifyListViewModel must
     * implement this interface and Output.
     */
    interface Input {
        fun initialize()
        fun loadMore()
        fun refresh()
        fun retry()
    }

    /**
     * Each value is wrapped in Event. An observer that gets an already handled event receives null
     * and returns early, so a re-attached observer does not apply it again.
     */
    interface Output {
        val verifyListLiveData: MutableLiveData<Event<VerifyListBean>>
        val viewStateLiveData: MutableLiveData<Event<ApiViewState>>
    }

    /**
     * Lazy so the tag is built on first use, after newInstance has set the arguments page is read
     * from; a plain initializer would always read 1.
     */
    private val TAG: String by lazy { VerifyListFragment::class.simpleName + "_" + page }

    /**
     * The parametersOf block runs on first access, so the arguments holding page must be set
     * before the view model is touched.
     */
    val viewModel: VerifyListViewModel by viewModel { parametersOf(page) }
    /**
     * Lives as long as the fragment, not the view, so the loaded list survives view recreation and
     * its adapter is attached again in initView.
     */
    val listController: VerifyListController by lazy { VerifyListController() }

    /**
     * Kept in the arguments by newInstance, so an instance the system recreates loads the same
     * page; the manager passes 1 and 0.
     */
    private val page get() = arguments?.getInt(ARG_PAGE, 1) ?: 1
    private var scrollListener: EndlessRecyclerOnScrollListener? = null
    /**
     * Holds views of the current view hierarchy only; onDestroyView clears it so the next view
     * never gets views of an old one.
     */
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        private const val ARG_PAGE = "ARG_PAGE"

        fun newInstance(page: Int): VerifyListFragment {
            return VerifyListFragment().apply {
                arguments = Bundle().apply { putInt(ARG_PAGE, page) }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentVerifyListBinding {
        // Passes false whatever attachToRoot says, because the FragmentManager attaches the
        // fragment's view itself.
        return FragmentVerifyListBinding.inflate(inflater, container, false)
    }

    fun initAction() {
        KLog.d(TAG, "initAction")
        getInput().initialize()
    }

    override fun observeData() {
        super.observeData()
        KLog.d(TAG, "observeData")
        getOutput().verifyListLiveData.observe(
            viewLifecycleOwner,
            Observer { event ->
                val verifyList = event.getContentIfNotHandled() ?: return@Observer
                listController.mVerifyList = verifyList
            }
        )

        getOutput().viewStateLiveData.observe(
            viewLifecycleOwner,
            Observer { event ->
                val viewState = event.getContentIfNotHandled() ?: return@Observer

                // Hides the error and loading views before each state, so only the views the
                // branch shows stay visible.
                mBinding.restoreViewState()
                when (viewState) {
                    is ApiViewState.Loading -> {
                        // Keeps load-more off while a first-page request is in flight.
                        listController.mHasMoreData = false
                        mBinding.flLoading.show()
                        mBinding.rvVerifyList.hide()
                    }

                    is ApiViewState.Success -> {
                        // Only a successful response decides whether more pages exist.
                        listController.mHasMoreData = viewState.isHasLoadMore
                        mBinding.flLoading.hide()
                        mBinding.rvVerifyList.show()
                        mBinding.srlVerifyList.apply {
                            isEnabled = true
                            isRefreshing = false
                        }
                    }

                    is ApiViewState.ErrorDefault -> {
                        listController.mHasMoreData = false
                        mBinding.rvVerifyList.hide()
                        mBinding.srlVerifyList.apply {
                            isEnabled = false
                            isRefreshing = false
                        }
                        mBinding.llErrorRefresh.show()
                    }

                    is ApiViewState.ErrorCodeWarning -> {
                        // The other views stay as restoreViewState left them: error and loading
                        // hidden.
                        Utils.handleForceLogout(activity, viewState.code, viewState.msg)
                    }

                    else -> {
                        KLog.e(TAG, "unknown view state")
                    }
                }
            }
        )

    }

    fun FragmentVerifyListBinding.initView() {
        KLog.d(TAG, "initView")
        // Skips wiring when the fragment is not attached, since requireActivity would throw.
        if (isAdded) {
            val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                requireActivity()
            )
            // The controller sends item clicks to onItemClick.
            listController.mVerifyListListener = this@VerifyListFragment
            rvVerifyList.layoutManager = layoutManager
            // Created again for each new view, since it reads the layout manager it is given;
            // onDestroyView clears it from the old RecyclerView so it is never registered twice.
            scrollListener = createScrollListener(layoutManager)

            rvVerifyList.addOnScrollListener(scrollListener!!)
            rvVerifyList.adapter = listController.adapter
            srlVerifyList.setOnRefreshListener(this@VerifyListFragment)

            btErrorRefresh.setOnClickListener {
                getInput().retry()
            }

            // Starts with error and loading hidden until the first view state arrives.
            restoreViewState()
        }
    }

    fun FragmentVerifyListBinding.restoreViewState() {
        KLog.d(TAG, "restoreViewState")
        llErrorRefresh.hide()
        flLoading.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every scroll listener from the old RecyclerView, including the one added in
        // initView.
        getCachedView(R.id.rv_verify_list)?.let { rvVerifyList ->
            (rvVerifyList as androidx.recyclerview.widget.RecyclerView).clearOnScrollListeners()
        }

        // Detaches the controller's adapter from the old RecyclerView, because the controller
        // outlives the view and initView sets the adapter again.
        getCachedView(R.id.rv_verify_list)?.let { rvVerifyList ->
            (rvVerifyList as androidx.recyclerview.widget.RecyclerView).adapter = EmptyAdapter()
        }
        // Runs after both lookups, which read the cache.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(TAG, "onViewCreated")
        // Wiring comes before observing and initializing, so the views exist when the first events
        // arrive.
        mBinding.initView()
        observeData()
        initAction()
    }

    override fun onItemClick(purchaseId: Int, verificationDate: String) {
        KLog.d(TAG, "onVerifyListItemClick: $purchaseId, $verificationDate")
        // Opens the detail screen for the tapped item, keyed by its purchase id and date.
        fragmentNavigation.pushFragment(VerifyDetailFragment.newInstance(purchaseId, verificationDate))
    }

    override fun onRefresh() {
        KLog.d(TAG, "onRefresh")
        getInput().refresh()
    }

    /**
     * Returns the cached view, or else looks it up in the current view and caches it. Returns null
     * when there is no view or the id is absent. Null results are not cached, so a later call
     * tries again.
     */
    fun getCachedView(id: Int): View? {
        var result = viewCache[id]
        if (result == null) {
            result = view?.findViewById<View?>(id)?.apply {
                viewCache[id] = this
            }
        }
        return result
    }

    fun createScrollListener(layoutManager: androidx.recyclerview.widget.LinearLayoutManager): EndlessRecyclerOnScrollListener {
        return object : EndlessRecyclerOnScrollListener(layoutManager) {
            /**
             * The listener's page number is only logged, because loadMore takes no argument.
             */
            override fun onLoadMore(page: Int) {
                KLog.d(TAG, "onLoadMore page: $page")
                getInput().loadMore()
            }
        }
    }

    /**
     * getInput and getOutput return the same view model object.
     */
    fun getInput(): Input = viewModel

    fun getOutput(): Output = viewModel

    /**
     * Called from onDestroyView after the cached RecyclerView has been cleaned up.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

}
