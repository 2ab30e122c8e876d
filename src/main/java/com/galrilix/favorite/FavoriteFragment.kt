/*
 * Shows the user's favorites list with filtering, paging, swipe-to-delete and a multi-select edit
 * mode. The fragment sends commands to a view model through `Input` and reads its state flows
 * through `Output`. `onViewCreated` builds the views and controller, subscribes to every flow,
 * then starts loading. Each collector runs only while the view lifecycle is RESUMED. Each pushes
 * list, checked items, filter and edit mode into the controller and views. The toolbar action and
 * back button only ask the view model to change edit mode; the `dataState` collector applies it.
 * Navigation and dialog events arrive on `viewState`, which the fragment resets to Idle after
 * handling each one.
 */
package com.galrilix.favorite

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.Henson
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.favorite.adapter.FavoriteController
import com.galrilix.favorite.adapter.FavoriteItemModel
import com.galrilix.favorite.swipe.ScrollableLayoutManager
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.FavoriteList
import com.galrilix.storedetail.StoreDetailFragment
import com.galrilix.storedetail.StoreDetailFragmentPresenter
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.extensions.addOnBackPressedCallback
import com.galrilix.util.extensions.dp
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.onClick
import com.galrilix.util.extensions.show
import com.galrilix.util.extensions.showIf
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentFavoriteBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Open so a subclass can override `initView` and customise view setup while keeping the flow
 * collectors.
 */
open class FavoriteFragment : BaseFragment<FragmentFavoriteBinding>() {

    companion object {
        fun newInstance() = FavoriteFragment()
    }

    /**
     * Swipe callbacks turn this manager's scrolling off and on. It is cleared in `onDestroyView`
     * and rebuilt by the next `initView`.
     */
    private var layoutManager: ScrollableLayoutManager? = null
    /**
     * Created once per view from the current layout manager; its `onLoadMore` asks the view model
     * for the next page.
     */
    private var scrollListener: EndlessRecyclerOnScrollListener? = null
    /**
     * Starts disabled and is enabled only while edit mode is on (see `setEditMode`). So back first
     * leaves edit mode, and otherwise falls through to normal back handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (output().dataState.value.isEditMode) {
                input().setEditMode(false)
            }
        }
    }

    /**
     * Kept across view recreation, unlike the layout manager, so `initView` reuses the same
     * controller and adapter; only its `onDestroyView` is called when the view goes away.
     */
    private var controller: FavoriteController? = null
    private val viewModelLazy: FavoriteViewModel by viewModel()
    /**
     * Built on first use with `requireActivity`, so it must not be touched before the fragment is
     * attached.
     */
    private val loadingDialogLazy by lazy { AlertDialogFactory.createDefaultLoadingDialog(requireActivity(),false) }
    /**
     * Order matters: a title's index is both its popup item id and the index that the channel
     * mapping in `observeData` highlights, with index 0 meaning all.
     */
    private val filterTitlesLazy by lazy {
        arrayOf(
            getString(R.string.all),
            getString(R.string.navigation_title_rs),
            getString(R.string.navigation_title_bt),
            getString(R.string.navigation_title_es),
            getString(R.string.navigation_title_ent),
            getString(R.string.navigation_title_sh)
        )
    }
    private val actionInteractorLazy by lazy { ActionInteractorImpl() }
    private var filterPopupMenu: PopupMenu? = null
    /**
     * The item id equals the title index, so the view model receives 0 to 5. Returning true marks
     * the click as handled.
     */
    private val filterMenuListener = PopupMenu.OnMenuItemClickListener { item ->
        input().onClickFilterMenu(item.itemId)
        true
    }
    /**
     * Row callbacks from the controller. `onSwipeOpened` disables list scrolling while a row is
     * held open, and `onSwipeStart` enables it again.
     */
    private val favoriteItemListener = object : FavoriteItemModel.FavoriteItemListener {
        override fun onSwipeStart() {
            KLog.i(tag, "onComplete")
            layoutManager?.setScrollEnabled(true)
        }

        override fun onSwipeOpened() {
            KLog.i(tag, "onStartSwipe")
            layoutManager?.setScrollEnabled(false)
        }

        override fun onDeleteRequested(favorites: FavoriteList.FavoritesBean) {
            KLog.i(tag, "onSwipe")
            input().removeFavorite(requireActivity(), favorites)
        }

        override fun onItemClick(
            position: Int,
            favorites: FavoriteList.FavoritesBean
        ) {
            KLog.i(tag, "onClickFavoriteItem")
            input().onClickFavoriteItem(requireActivity(), position, favorites)
        }

        override fun onItemBound(
            position: Int,
            favorites: FavoriteList.FavoritesBean
        ) {
            KLog.i(tag, "onInflateFavoriteItem")
            input().trackInflateFavoriteItem(requireActivity(), position, favorites)
        }

        override fun onItemCheckToggled(
            position: Int,
            item: FavoriteList.FavoritesBean,
            isChecked: Boolean
        ) {
            input().onCheckedFavoriteItem(position, item, isChecked)
        }
    }
    private val tag: String = FavoriteFragment::class.java.simpleName
    /**
     * `input()` and `output()` return the same view model instance; the two interfaces only limit
     * which members each side sees.
     */
    fun input(): Input = favoriteViewModel()
    private fun findToolbar(): Toolbar? = activity?.findViewById(R.id.favo_actionbar)
    private fun findBottomNavigation(): BottomNavigationView? = activity?.findViewById(R.id.favoriteBottomNavigation)
    private fun filterTitles() = filterTitlesLazy
    private fun loadingDialog() = loadingDialogLazy
    private fun favoriteViewModel() = viewModelLazy
    fun output(): Output = favoriteViewModel()
    private fun actionInteractor() = actionInteractorLazy

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentFavoriteBinding {
        // Always inflates without attaching, leaving attachment of the root view to the fragment
        // framework.
        return FragmentFavoriteBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses the controller's countdown only when the fragment itself is destroyed, not when
        // just its view is; the helper may be null.
        controller?.apply {
            processCountdownHelper?.pauseCountdown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the controller and adapter exist before collectors write to them, and
        // loading starts only after every flow has a subscriber.
        binding.initView()
        observeData()
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping these lets the next `initView` build fresh ones bound to the new
        // `RecyclerView`. The controller is kept and only told its view is gone.
        layoutManager = null
        scrollListener = null
        controller?.onDestroyView()
    }

    open fun FragmentFavoriteBinding.initView() {
        KLog.i(tag, "initView")
        // Registered on every view creation; whether it is active depends only on `isEnabled`,
        // which `setEditMode` keeps in step with edit mode.
        this@FavoriteFragment.addOnBackPressedCallback(
            onBackPressedCallback
        )
        initActionBar()
        initFilterPopupMenu()
        flLoading.hide()
        tvFavoriteEmpty.hide()

        // The Elvis keeps an existing instance. After `onDestroyView` nulls both fields, new ones
        // are created here.
        layoutManager = layoutManager ?: ScrollableLayoutManager(requireContext())
        // The layout manager was assigned by the previous statement, so the `!!` cannot fail here.
        scrollListener = scrollListener ?: createOnScrollListener(layoutManager!!)

        rvFavorite.layoutManager = this@FavoriteFragment.layoutManager
        controller = controller ?: createController()
        rvFavorite.adapter = controller?.adapter
        rvFavorite.addOnScrollListener(scrollListener!!)

        llFavoriteEditBar.btnExpireDelete.setOnClickListener {
            onClickDeleteExpireFavorite()
        }
        llFavoriteEditBar.btnFavoriteDelete.setOnClickListener {
            onClickDeleteCheckedFavorite()
        }

        // Retries with the same request as the first load. The refresh layout holding this button
        // is shown only after an `ErrorWarning`.
        btnFavoriteRefresh.onClick {
            input().initView()
        }
    }

    override fun loadData() {
        super.loadData()
        input().initView()
        // Besides the initial load, lets the view model delete favorites that are pending removal.
        input().removeFavoriteIfNeed()
    }

    override fun observeData() {
        super.observeData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on resume, so the latest filter state is
            // reapplied each time the screen returns.
            output().dataState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { favoritesFilter ->
                    KLog.i(tag, "favoriteFilter: $favoritesFilter")

                    // Maps the filter channel to the popup row to highlight. For example channel
                    // 17 gives index 4, the fifth title; any channel not listed highlights index
                    // 0.
                    val popupItemIndex = when(favoritesFilter.channel) {
                        7 -> 1
                        8 -> 2
                        2 -> 3
                        17 -> 4
                        4 -> 5
                        else -> 0
                    }
                    filterPopupMenu?.menu?.apply {
                        // Rewrites every title on each emission so exactly one row is orange and
                        // the rest black. Menu size equals the number of titles because the menu
                        // is built from them.
                        for(i in 0 until size()) {
                            val menuItem = getItem(i)
                            val menuItemTitle = SpannableString(filterTitles()[i])
                            val titleColorId = if(i == popupItemIndex) {
                                R.color.color_accent_orange
                            } else {
                                android.R.color.black
                            }
                            // Colours the whole title; a flag value of 0 applies the span with
                            // default behaviour.
                            menuItemTitle.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), titleColorId)), 0, menuItemTitle.length, 0)
                            menuItem.title = menuItemTitle
                        }
                    }
                    binding.tvFavoriteCount.text = activity?.getString(R.string.fav_total_favorite_cont, favoritesFilter.totalFavoriteCount)

                    // region 更新 toggleEditMode
                    setEditMode(favoritesFilter.isEditMode)
                    // endregion
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            output().favorites.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { favoriteList ->
                    controller?.apply {
                        // Handing the new list to the controller refreshes the rows; nothing
                        // happens if the controller is absent.
                        favorites = favoriteList
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            output().checkedFavorites.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { listOfSelectedFavoriteToDelete ->
                    controller?.apply {
                        favoriteCheckedList = listOfSelectedFavoriteToDelete
                    }

                    // Exactly one delete button shows. The expire button shows while nothing is
                    // checked; the checked-delete button shows otherwise, labelled with the count,
                    // e.g. 3 checked gives a count of 3.
                    binding.llFavoriteEditBar.btnExpireDelete.showIf(listOfSelectedFavoriteToDelete.isEmpty())
                    binding.llFavoriteEditBar.btnFavoriteDelete.showIf(listOfSelectedFavoriteToDelete.isNotEmpty())
                    binding.llFavoriteEditBar.btnFavoriteDelete.text = activity?.getString(R.string.fav_del_count, listOfSelectedFavoriteToDelete.size)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            output().expireFavorites.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { expiredFavorites ->
                    binding.llFavoriteEditBar.btnExpireDelete.text = activity?.getString(R.string.fav_delete_expire_favorite_product, expiredFavorites.size)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            output().viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { viewState ->
                    when(viewState) {
                        is FavoritesViewState.OpenStoreDetailPage -> {
                            // Builds store-detail extras from the group and product ids, then
                            // pushes a new `StoreDetailFragment` whose presenter reads those
                            // extras.
                            Henson.with(activity).gotoStoreDetailFragment()
                                .group_id(viewState.groupId).product_id(viewState.productId).build()
                                .extras.run {
                                    fragmentNavigation.pushFragment(StoreDetailFragment().apply {
                                        setPresenter(
                                            StoreDetailFragmentPresenter(this@run)
                                        )
                                    })
                                }
                        }
                        is FavoritesViewState.ShowMsgAlert -> {
                            AlertDialogFactory.createConfirmDialog(
                                activity,
                                "",
                                activity?.getString(viewState.messageResId)
                            ).show()
                        }
                        is FavoritesViewState.OpenAction -> {
                            actionInteractor().handleUri(
                                requireContext(),
                                Uri.parse(viewState.action),
                                fragmentNavigation
                            )
                        }
                        else -> {
                            KLog.e(tag, "unknown viewState: $viewState")
                        }
                    }
                    // Resetting to Idle after each event keeps a handled navigation or alert from
                    // being acted on again when collection restarts on resume.
                    output().viewState.value = FavoritesViewState.Idle
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            output().apiViewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { state ->
                    KLog.i(tag, "ApiViewState: $state")

                    when(state) {
                        is ApiViewState.Idle -> {
                            // The loading dialog is shown for Loading and dismissed only on Idle;
                            // other states leave it as it is.
                            loadingDialog().dismiss()
                        }
                        is ApiViewState.Loading -> {
                            loadingDialog().show()
                            binding.llFavoriteRefresh.hide()
                        }
                        is ApiViewState.Success -> {
                            controller?.apply {
                                // The server result decides whether scrolling to the end may
                                // request another page.
                                loadMore = state.isHasLoadMore
                            }

                            binding.tvFavoriteCount.show()
                            binding.tvFavoriteCount.show()

                            // Holds true when favorites exist, which shows the list; when the list
                            // is empty, the empty-state text shows instead.
                            val isEmptyView = output().favorites.value.isNotEmpty()
                            binding.rvFavorite.showIf(isEmptyView)
                            binding.tvFavoriteEmpty.showIf(isEmptyView.not())
                        }
                        is ApiViewState.ErrorDefault -> {
                            controller?.apply {
                                // Any error stops further paging until a later success sets
                                // `loadMore` again.
                                loadMore = false
                            }
                        }
                        is ApiViewState.ErrorWarning -> {
                            controller?.apply {
                                loadMore = false
                            }
                            // A warning error replaces the whole content with the refresh layout;
                            // the next Loading state hides it again.
                            binding.tvFavoriteEmpty.hide()
                            binding.rvFavorite.hide()
                            binding.tvFavoriteCount.hide()
                            binding.llFavoriteRefresh.show()
                        }
                        else -> {
                            KLog.e(tag, "unknown state: $state")
                        }
                    }
                }
        }
    }

    /**
     * Wires row callbacks into a new controller and watches its adapter so that new content at the
     * top is brought into view.
     */
    private fun createController() = FavoriteController().apply {
        this.favoriteItemListener = this@FavoriteFragment.favoriteItemListener
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(
                positionStart: Int,
                itemCount: Int
            ) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Only inserts at position 0 scroll to the top, such as the first page arriving in
                // an empty list. Pages appended further down leave the scroll position alone.
                if(positionStart == 0) {
                    layoutManager?.apply {
                        scrollToPosition(0)
                    }
                }
            }
        })
    }

    fun createOnScrollListener(manager: LinearLayoutManager): EndlessRecyclerOnScrollListener =
        object : EndlessRecyclerOnScrollListener(manager) {
            // The page number is only logged; the view model decides which page `loadMore`
            // fetches.
            override fun onLoadMore(current_page: Int) {
                KLog.i(tag, "onLoadMore: $current_page")
                input().loadMore()
            }
        }

    private fun initActionBar() {
        findToolbar()?.apply {
            with(menu) {
                // Adds the edit action as item id 0 at order 0. `setEditMode` later finds it as
                // the first item of this toolbar's menu.
                add(Menu.FIRST, 0, 0, "")
                getItem(0).apply {
                    // 以 TextView 作為 action view，顯示編輯文字並設定點擊事件。
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    actionView = TextView(requireContext()).apply {
                        text = activity?.getString(R.string.menu_edit)
                        setPadding(10.dp, 10.dp, 10.dp, 10.dp)
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.color_accent_orange))
                    }
                    actionView?.onClick {
                        // Edit mode cannot be entered or left with this button while the list is
                        // empty.
                        if(output().favorites.value.isEmpty()) {
                            return@onClick
                        }
                        // Only requests the toggle; the toolbar text, edit bar and back behaviour
                        // change when `dataState` emits and `setEditMode` runs.
                        input().setEditMode(output().dataState.value.isEditMode.not())
                    }
                }
            }
        }
    }

    private fun initFilterPopupMenu() {
        filterPopupMenu = PopupMenu(requireContext(), binding.llFavoriteFilter).apply {
            menu.apply {
                // Each item id is the title's index, which is what `filterMenuListener` forwards
                // to the view model.
                if(size() == 0) {
                    filterTitles().forEachIndexed { index, title ->
                        add(Menu.FIRST, index, Menu.NONE, title)
                    }
                }
            }
            setOnMenuItemClickListener(filterMenuListener)
        }
        binding.llFavoriteFilter.onClick {
            filterPopupMenu?.show()
        }
    }

    private fun onClickDeleteExpireFavorite() {
        KLog.i(tag, "onClickDeleteExpireFavorite")
        // Uses the current snapshot of expired favorites; with none, no dialog is shown.
        val expiredFavoriteList = output().expireFavorites.value
        if(expiredFavoriteList.isEmpty()) {
            return
        }

        // Only the positive button deletes; every button press dismisses the dialog.
        val positiveListener = DialogInterface.OnClickListener { dialog, which ->
            if(which == DialogInterface.BUTTON_POSITIVE) {
                input().removeExpireFavoriteItems(requireActivity())
            }
            dialog.dismiss()
        }
        val confirmDialog = AlertDialogFactory.createTwoButtonDialog(
            requireContext(),
            "",
            activity?.getString(R.string.fav_are_u_sure_delete_favorites, expiredFavoriteList.size),
            activity?.getString(R.string.btn_confirm),
            activity?.getString(R.string.btn_cancel),
            positiveListener
        )
        confirmDialog.show()
    }

    private fun onClickDeleteCheckedFavorite() {
        KLog.i(tag, "onClickDeleteCheckedFavorite")
        // No empty check is made here; the button is visible only while the checked list is
        // non-empty.
        val deleteFavoriteList = output().checkedFavorites.value

        val confirmDialog = AlertDialogFactory.createTwoButtonDialog(
            requireContext(),
            "",
            activity?.getString(R.string.fav_are_u_sure_delete_favorites, deleteFavoriteList.size),
            activity?.getString(R.string.btn_confirm),
            activity?.getString(R.string.btn_cancel)
        ) { dialog, which ->
            if(which == DialogInterface.BUTTON_POSITIVE) {
                input().removeCheckedFavoriteItems(requireActivity())
            }
            dialog.dismiss()
        }

        confirmDialog.show()
    }

    /**
     * Lets other screens ask the view model to reload favorites later.
     */
    fun setNeedToRefreshData() {
        KLog.i(tag, "setNeedToRefreshData")
        input().setNeedToRefreshData()
    }

    private fun setEditMode(isEditMode: Boolean) {
        KLog.i(tag, "toggleEditMode")
        // Keeps the back button in step with edit mode, so back leaves edit mode only while it is
        // on.
        onBackPressedCallback.isEnabled = isEditMode
        controller?.apply {
            this.isEditMode = isEditMode
        }

        val actionTitle = if(isEditMode) {
            R.string.menu_finish
        } else {
            R.string.menu_edit
        }

        // If the first toolbar item's action view is missing or not a `TextView`, the label is
        // left unchanged.
        findToolbar()?.menu?.getItem(0)?.actionView.let {
            it as? TextView
        }?.text = activity?.getString(actionTitle)

        // Edit mode swaps the bottom navigation for the edit bar, so only one of them is visible
        // at a time.
        findBottomNavigation()?.showIf(isEditMode.not())

        binding.llFavoriteEditBar.root.showIf(isEditMode)
    }
}
