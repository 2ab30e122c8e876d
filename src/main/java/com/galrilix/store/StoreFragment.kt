/*
 * Displays one store: a collapsing header with the store image, a web view with the store's intro
 * page, a horizontal product list and the details of one selected branch. The fragment reads store
 * and group ids from its arguments and asks StoreViewModel to load them through Input. It renders
 * three Output state flows, each collected only while the view is resumed. Data state drives the
 * store and branch bindings, API state drives the dialogs and web view setup, and view state
 * carries navigation requests that are acknowledged back to the view model. The intro page reports
 * its content height through a JavaScript bridge so the web view can be resized.
 */
package com.galrilix.store

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.NewStoreInfoBean
import com.galrilix.store.adapter.StoreProductController
import com.galrilix.store.adapter.StoreProductModel
import com.galrilix.store.selectOtherBranch.StoreSelectBranchFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.MapUtil
import com.galrilix.util.Utils
import com.galrilix.util.extensions.dpToPx
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setThrottledClickListener
import com.galrilix.util.extensions.setVisible
import com.galrilix.util.extensions.show
import com.galrilix.view.GalrilixStoreItemFactory
import com.galrilix.view.adapter.EmptyAdapter
import com.galrilix.view.web_browser.BrowserActivity
import com.galrilix.view.webview.GalrilixNestedScrollWebView
import com.google.android.material.appbar.AppBarLayout
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentStoreBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.math.abs

class StoreFragment : BaseFragment<FragmentStoreBinding>() {
    private val tag: String = StoreFragment::class.java.simpleName

    /**
     * Commands sent to the view model; onNavigationHandled is called after each view state
     * emission is consumed.
     */
    interface Input {
        fun loadStore(storeId: Int, groupId: Int)
        fun openSelectBranch()
        fun onNavigationHandled()
    }

    /**
     * Each flow is a StateFlow, so a collector that restarts receives the current value again.
     */
    interface Output {
        val apiViewState: MutableStateFlow<ApiViewState>
        val viewState: MutableStateFlow<StoreViewState>
        val dataState: MutableStateFlow<StoreDataViewState>
    }

    companion object {
        private const val ARGS_STORE_ID = "ARGS_STORE_ID"
        private const val ARGS_GROUP_ID = "ARGS_GROUP_ID"
        /**
         * The ids are kept in the argument bundle, and the storeId and groupId getters read them
         * back.
         */
        fun newInstance(storeId: Int, groupId: Int) = StoreFragment().apply {
            arguments = bundleOf(
                ARGS_STORE_ID to storeId,
                ARGS_GROUP_ID to groupId
            )
        }
    }

    /**
     * Falls back to 0 when the fragment has no arguments, for example when it is built without
     * newInstance.
     */
    private val storeId
        get() = arguments?.getInt(ARGS_STORE_ID) ?: 0
    private val groupId
        get() = arguments?.getInt(ARGS_GROUP_ID) ?: 0

    /**
     * Both getters return the same StoreViewModel, which must implement Input and Output for them
     * to compile.
     */
    private val input: StoreFragment.Input
        get() = viewModel
    private val output: StoreFragment.Output
        get() = viewModel

    private val viewModel by viewModels<StoreViewModel>()
    /**
     * Lives as long as the fragment, not the view, so onDestroyView detaches its adapter from the
     * old RecyclerView.
     */
    private val productController: StoreProductController by lazy { StoreProductController() }
    private val actionInteractor: ActionInteractorImpl by lazy {
        ActionInteractorImpl()
    }

    /**
     * Created lazily in setupWebView and moved in and out of frameStoreIntro on pause, resume and
     * each API state.
     */
    private var webView: GalrilixNestedScrollWebView? = null
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentStoreBinding {
        return FragmentStoreBinding.inflate(inflater, container, false)
    }

    private val loadingDialog by lazy {
        AlertDialogFactory.createDefaultLoadingDialog(requireActivity(), true)
    }

    /**
     * Ensures store_url is loaded only once per fragment instance; later data emissions do not
     * reload it.
     */
    private var needLoadUrl = true

    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener(this::onAppBarOffsetChanged)

    private val productClickListener = object : StoreProductModel.StoreProductListener {
        override fun onProductClick(pid: String) {
            KLog.i(tag, "onProductClick: $pid")
            val uri = Uri.parse("GALRILIX://action?pid=${pid}")
            actionInteractor.handleRelay(requireContext(), uri, navigation)
        }

    }

    private fun onAppBarOffsetChanged(appBar: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so the
        // ratio runs from 0 to 1; with a range of 300 and an offset of -150, the toolbar alpha is
        // 0.5.
        val scrollOffset = abs(verticalOffset.toFloat() / appBar.totalScrollRange)
        binding.toolbar.alpha = scrollOffset
        // The round back arrow shows only when fully expanded and scroll-to-top only when fully
        // collapsed; any partial offset hides both.
        binding.ivArrowBackCircle.setVisible(scrollOffset == 0f)
        binding.ivScrollToTop.setVisible(scrollOffset == 1f)
    }

    /**
     * Expands the app bar and resets the branch info scroll; the view argument is unused.
     */
    private fun scrollToTop(binding: FragmentStoreBinding, view: View) = with(binding) {
        // expand app bar layout back to top
        val appBarLayoutParams = appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = appBarLayoutParams.behavior as AppBarLayout.Behavior
        behavior.topAndBottomOffset = 0
        // Sends a one-pixel touch-type pre-scroll through the behavior with layoutStoreIntro as
        // the coordinator and the button as target, discarding the consumed array.
        behavior.onNestedPreScroll(
            binding.layoutStoreIntro,
            appBar,
            ivScrollToTop,
            0,
            1,
            intArrayOf(0, 0),
            0
        )
        // scroll branch info to top
        svBranchInfo.scrollTo(0, 0)
    }

    private val webHeightJsInterface =  object:GetWebHeightJsInterface(){
        override fun onHeightReceived(height:Int) {
            // JavaScript interface methods run on a WebView background thread, so the layout
            // change is posted to the UI thread; a reported height of 400 becomes 400 dp in
            // pixels.
            webView?.post { webView?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(height)) }
        }
    }


    override fun loadData() {
        super.loadData()
        input.loadStore(storeId, groupId)
    }

    /**
     * Each collector is tied to the view lifecycle and runs only while RESUMED, restarting on
     * every resume with the flow's current value.
     */
    override fun observeData() {
        super.observeData()
        viewLifecycleOwner.lifecycleScope.launch {
            output.dataState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    bindStoreInfo(it.storeInfoBean)
                    // getOrNull yields null for a missing branch list or an out-of-range position,
                    // and bindBranchInfo then hides the address, hours and phone rows.
                    bindBranchInfo(it.storeInfoBean?.branch?.getOrNull(it.selectedBranchPosition))
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            output.apiViewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    KLog.i(tag, it)
                    // Every API state, Loading included, first dismisses the dialog, shows the
                    // intro and reattaches the web view; the branches below adjust from there.
                    showStoreContent(binding)
                    when (it) {
                        is ApiViewState.Success -> {
                            // handle by others
                        }
                        is ApiViewState.Loading -> {
                            // Re-shows the dialog dismissed just above, so Loading ends with it
                            // visible.
                            loadingDialog.show()
                        }
                        is ApiViewState.ErrorWarning -> {
                            // Confirming pops the page only when the state asks for it;
                            // setCancelable(false) blocks dismissal by back or outside tap.
                            AlertDialogFactory.createConfirmDialogWithListener(
                                requireActivity(), "", it.msg
                            ) { _, _ ->
                                if (it.isPopPage) {
                                    navigation.popBackStack()
                                }
                            }.apply {
                                setCancelable(false)
                                show()
                            }
                            // Hides the intro that showStoreContent showed at the start of this
                            // emission.
                            binding.layoutStoreIntro.hide()
                        }
                        else -> {
                            KLog.e(tag, "not handle viewState: $it")
                        }
                    }

                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            output.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    when (it) {
                        is StoreViewState.OpenSelectOtherBranchPage -> navigation.replaceFragment(
                            StoreSelectBranchFragment.newInstance(
                                branches = it.branches,
                                onSelectedBranch = it.onSelectedBranch
                            )
                        )
                        else -> {
                            KLog.e(tag, "not handle viewState: $it")
                        }
                    }
                    // Called after every emission, handled or not. The collector restarts on
                    // resume and receives the current value, so a navigation event left in place
                    // would be delivered again.
                    input.onNavigationHandled()
                }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView(binding: FragmentStoreBinding) = with(binding) {
        // Stays hidden until the first API state reaches showStoreContent.
        layoutStoreIntro.hide()
        rvProducts.apply {
            // With nested scrolling off, the product list does not dispatch nested scroll events
            // to its parents.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = productController.adapter
        }
        // The controller outlives the view, so the listener is reassigned on each view creation.
        productController.mProductsListener = productClickListener
        ivArrowBackCircle.setOnClickListener(this@StoreFragment::onBackClicked)
        toolbarBackArrow.setOnClickListener(this@StoreFragment::onToolbarBackClicked)
        ivScrollToTop.setOnClickListener {
            scrollToTop(binding, it)
        }
        appBar.addOnOffsetChangedListener(appBarOffsetListener)
        // The debug row is hidden, yet its gid and sid labels are still filled below.
        layoutDebug.setVisible(false)
        tvGid.text = "gid: $groupId / "
        tvSid.text = "sid: $storeId / "
    }

    override fun onDestroyView() {
        // Replacing the adapter releases the fragment-scoped controller's adapter from the
        // RecyclerView being destroyed.
        binding.rvProducts.adapter = EmptyAdapter()
        binding.appBar.removeOnOffsetChangedListener(appBarOffsetListener)
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
        // Detaches the web view while paused, and onResume puts it back.
        binding.frameStoreIntro.removeAllViews()
    }
    override fun onResume() {
        super.onResume()
        // Only a web view that setupWebView already created is attached; before the first API
        // state, nothing is added.
        webView?.also {
            binding.frameStoreIntro.addView(webView)
        }
    }
    /**
     * Views and listeners are set up first, then the collectors, then the load request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(tag, "onViewCreated")
        initView(binding)

        observeData()
        loadData()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        if(webView == null){
            webView = GalrilixNestedScrollWebView(requireContext())
        }
        // Runs on every API state emission; clearing the frame first means the web view never gets
        // a second parent.
        binding.frameStoreIntro.removeAllViews()
        binding.frameStoreIntro.addView(webView)
        // JavaScript is needed for the height bridge. Overview mode and wide viewport fit the page
        // to the screen width. Pinch zoom works without on-screen buttons.
        webView?.settings?.apply {
            javaScriptEnabled = true
            pluginState = WebSettings.PluginState.ON
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            setSupportZoom(true)
            displayZoomControls = false
        }
        webView?.apply {
            // Long presses are consumed by onWebLongClick, which returns true.
            isLongClickable = true
            setOnLongClickListener(this@StoreFragment::onWebLongClick)
            //  避免長按web 頁面，螢幕上下震動
            isHapticFeedbackEnabled = false
            // The name mobileWebView must match the object called by the script in
            // evaluateContentHeight.
            addJavascriptInterface(webHeightJsInterface, "mobileWebView");
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    KLog.i(this@StoreFragment.tag, "onPageFinished: $url")
                    // Each finished page requests its content height, which returns through
                    // webHeightJsInterface and resizes the web view.
                    view?.evaluateContentHeight()
                }
                // Links inside the intro never navigate this web view; they open in
                // BrowserActivity with the store name, and every path returns true.
                override fun shouldOverrideUrlLoading(view: WebView, resourceRequest: WebResourceRequest): Boolean {
                    try {
                        KLog.i(this@StoreFragment.tag, "shouldOverride: ${resourceRequest.url}")
                        // Without loaded store info, no browser opens and the click is just
                        // consumed; launch exceptions are logged and swallowed.
                        output.dataState.value.storeInfoBean?.let {
                            BrowserActivity.launchWithoutParams(
                                requireContext(),
                                resourceRequest.url.toString(),
                                it.store_name
                            )
                        } ?: return true
                    } catch (e: java.lang.Exception) {
                        KLog.e(this@StoreFragment.tag, e.message)
                    }
                    return true
                }

            }
        }

    }

    /**
     * The shared entry for every API state; its setupWebView call is what first creates the web
     * view.
     */
    private fun showStoreContent(binding: FragmentStoreBinding) {
        loadingDialog.dismiss()
        binding.layoutStoreIntro.show()
        setupWebView()
    }

    /**
     * With a null branch, only the address, hours and phone rows are hidden; the name and rating
     * keep their previous text.
     */
    private fun bindBranchInfo(branch: NewStoreInfoBean.BranchBean?) = with(binding) {
        KLog.i(tag, "setBranchViewInfo: $branch")
        branch?.also {
            tvBranchName.text = it.branch_name
            // Each row is hidden when its value is empty, but its text is set either way.
            csBranchAddress.setVisible(it.branch_address.isNotEmpty())
            tvBranchAddress.text = requireActivity().getString(R.string.store_map_branch_address, it.branch_address)
            // Opens a map at the branch's lat and lng, labelled with its address.
            ivBranchAddress.setThrottledClickListener(2) {
                MapUtil.openMap(requireContext(), it.lat, it.lng, it.branch_address)
            }
            tvBranchBusinessHours.setVisible(it.branch_business_hours.isNotEmpty())
            tvBranchBusinessHours.text =
                requireActivity().getString(R.string.store_map_branch_business_hours, it.branch_business_hours)
            csBranchPhone.setVisible(it.branch_phone.isNotEmpty())
            tvBranchPhone.text = requireActivity().getString(
                R.string.store_map_branch_phone, it.branch_phone
            )
            ivBranchPhone.setThrottledClickListener(2) {
                Utils.dialPhone(activity, it.branch_phone)
            }
            GalrilixStoreItemFactory.apply {
                setCountText(binding.tvRatingCount, it.rating_count)
                setRatingText(binding.tvRating, it.avg_rating)
            }
        } ?: run {
            csBranchAddress.hide()
            tvBranchBusinessHours.hide()
            csBranchPhone.hide()
        }
    }

    /**
     * A null bean leaves every view unchanged; apply returns the binding.
     */
    private fun bindStoreInfo(storeInfoBean: NewStoreInfoBean?) = binding.apply {
        storeInfoBean?.also {
            toolbarTitle.text = it.store_name
            ivStoreImg.loadImage(it.store_img_url)
            llStoreIntro.setVisible(it.store_url.isNotEmpty())
            // The URL loads only if the web view already exists, but the flag is cleared either
            // way.
            if (needLoadUrl) {
                webView?.loadUrl(it.store_url)
                needLoadUrl = false
            }
            // The branch picker appears only with more than one branch; a tap asks the view model
            // to open the selection page.
            tvSelectOtherBranch.setVisible(it.branch.size > 1)
            tvSelectOtherBranch.setOnClickListener(this@StoreFragment::onSelectBranchClicked)
            productController.mProducts = it.products
            llStoreProduct.setVisible(it.products.isNotEmpty())
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked(view: View) {
        navigation.popBackStack()
    }
    @Suppress("UNUSED_PARAMETER")
    private fun onWebLongClick(view: View): Boolean {
        return true // 不讓長按
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSelectBranchClicked(view: View) {
        input.openSelectBranch()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onToolbarBackClicked(view: View) {
        navigation.popBackStack()
    }


    /**
     * java javascript 互動
     */
    abstract class GetWebHeightJsInterface {
        val tag = GetWebHeightJsInterface::class.java.simpleName
        abstract fun onHeightReceived(height: Int)

        /**
         * The annotation makes this method callable from page JavaScript; the type label is only
         * logged.
         */
        @JavascriptInterface
        fun onGetWebContentHeight(type:String,height:Int) {
            KLog.i(tag, "onGetWebContentHeight type=$type height=$height")
            onHeightReceived(height)
        }
    }

    /**
     * 評估 store web intro 內容高度
     */
    private fun WebView.evaluateContentHeight() {
        // The page script passes the label and document.body.clientHeight to the bridge method
        // registered as mobileWebView.
        this.loadUrl("javascript:mobileWebView.onGetWebContentHeight('document.body.clientHeight',document.body.clientHeight)");
    }

}
