/*
 * Hosts a tabbed ViewPager of store category pages and acts as the view for an RsStoreContract
 * presenter. The presenter pushes state in through the view methods (categories, popup filters,
 * toolbar scroll mode, flagship dialog and float), and the fragment sends tab changes, popup taps,
 * menu items and button clicks back to it. The nested adapter creates each page fragment together
 * with its RsStoreCategoryFragmentPresenter and records both by position, so the per-page calls
 * reach only pages created so far. onViewCreated wires the toolbar, back handling and tabs before
 * presenter.subscribe(), and onResume then calls loadFirstPage().
 */
package com.galrilix.categorylist

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.collection.SparseArrayCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import butterknife.Optional
import com.galrilix.base.CityBaseFragment
import com.galrilix.constant.API
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.CityList
import com.galrilix.model.Config
import com.galrilix.model.FlagshipProduct
import com.galrilix.model.HomeCategoryList
import com.galrilix.search.SearchPopupFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.extensions.addOnBackPressedCallback
import com.galrilix.util.extensions.getActionBarTitle
import com.galrilix.util.extensions.hideView
import com.galrilix.util.extensions.collapseView
import com.galrilix.util.extensions.loadImage
import com.galrilix.util.extensions.setViewVisibility
import com.galrilix.util.extensions.showView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.net.URLEncoder

class RsStoreListFragment : CityBaseFragment<RsStoreContract.View, RsStoreContract.Presenter>(), RsStoreContract.View {

	private val logTag: String = RsStoreListFragment::class.java.simpleName

	/**
	 * Built once by the first showCategories call and reused until onDestroy sets it to null.
	 */
	private var categoryAdapter: CategoryViewPagerAdapter? = null
	/**
	 * Set in onCreateOptionsMenu. It stays null until the menu exists, and changeMenuIconToClose
	 * does nothing while it is null.
	 */
	private var searchMenuItem: MenuItem? = null

	/**
	 * Created on first use by showFlagshipDialog and reused for later ads. onDestroyView dismisses
	 * it.
	 */
	private var flagshipDialog: BottomSheetDialog? = null

	/**
	 * Holds the current display strategy and the inflated binding. The show methods set the
	 * strategy before each inflate.
	 */
	private val flagshipHelper: FlagshipFactoryHelper by lazy {
		FlagshipFactoryHelper()
	}

	/**
	 * Built once and handed to updateContent on every show. onPopupShow closes the dialog,
	 * onPopupDismiss clears the presenter cache, and onProductClick asks the presenter to open
	 * that product id.
	 */
	private val flagshipListener: FlagshipControllerInterface by lazy {
		/**
		 * Callbacks from the flagship dialog
		 */
		object : FlagshipControllerInterface {
			override fun onPopupShow() {
				KLog.i(logTag, "onDismissFlagshipDialog")
				flagshipDialog?.dismiss()
			}

			override fun onPopupDismiss() {
				KLog.i(logTag, "onShowFlagshipAdIcon")
				presenter?.clearCache()
			}

			override fun onProductClick(productId: String) {
				KLog.i(logTag, "onClickFlagshipAdIcon")
				presenter?.openProduct(productId)
			}
		}
	}

	/**
	 * While the presenter reports loading, back triggers onBackPressed and the fragment stays.
	 * Only when not loading does it pop the back stack.
	 */
	private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
		// Enabled from construction and registered in onViewCreated, so it takes every back press
		// while the view exists.
		override fun handleOnBackPressed() {
			if (presenter?.isLoading == true) {
				presenter?.onBackPressed()
				return
			}
			getFragmentNavigation().popBackStack()
		}
	}

	/**
	 * The strategy must be set before showFlagshipDialog, because that method inflates through
	 * whichever strategy the helper holds at that moment.
	 */
	override fun showMultiFlagshipDialog(popupAd: FlagshipProduct.PopupAd) {
		KLog.i(logTag, "showMultiFlagshipDialog")
		flagshipHelper.setStrategy(MultiFlagshipStrategy())
		showFlagshipDialog(popupAd)
	}

	override fun showSingleFlagshipDialog(popupAd: FlagshipProduct.PopupAd) {
		KLog.i(logTag, "showSingleFlagshipDialog")
		flagshipHelper.setStrategy(SingleFlagshipStrategy())
		showFlagshipDialog(popupAd)
	}

	/**
	 * topPadding is passed through as the popup mode. Nothing happens if the view or the filter
	 * frame is absent.
	 */
	override fun showPairItem(cityListData: Pair<*, *>, topPadding: Int) {
		view?.findViewById<FrameLayout>(R.id.fl_home_popup_filter)?.apply {
			setPopupCityFilter(
				popupFilterRootView = this,
				actionBar = requireView().findViewById(R.id.actionbar),
				cityListData = cityListData,
				onPopupCityClick = cityTagClickListener,
				mode = topPadding
			)
		}
	}

	/**
	 * Later calls keep the first adapter and its original list, so the new categoryTitle only
	 * feeds the popup filter. position must be a valid index of categoryTitle, and an empty list
	 * fails at categoryTitle[position].
	 */
	override fun showCategories(categoryTitle: List<CityList.CatListBean>, position: Int) {
		if (isAdded.not()) return
		if (categoryAdapter == null) {
			categoryAdapter = CategoryViewPagerAdapter(childFragmentManager, categoryTitle, presenter)
		}
		view?.findViewById<ViewPager>(R.id.viewpager)?.adapter = categoryAdapter

		setCategoryToPosition(position)
		setPopupCategoryFilter(
			popupFilterRootView = requireView().findViewById(R.id.fl_home_popup_filter),
			categoryData = Pair(categoryTitle, categoryTitle[position]),
			onPopupClick = categoryTagClickListener
		)
	}

	override fun enableToolBarEnterAlways() {
		KLog.d(logTag, "setToolBarEnterAlwaysFlag")
		// Reassigning layoutParams after the flag change makes the CollapsingToolbarLayout apply
		// it. Without SCROLL_FLAG_SCROLL the toolbar stays pinned.
		requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).let {
			(it.layoutParams as AppBarLayout.LayoutParams).apply {
				scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
				it.layoutParams = this
			}
		}
	}

	override fun enableToolBarScroll() {
		KLog.d(logTag, "setToolBarScrollFlag")
		// SCROLL lets the toolbar leave with the content, and ENTER_ALWAYS brings it back on any
		// downward scroll.
		requireView().findViewById<CollapsingToolbarLayout>(R.id.collapse_toolbar).let {
			(it.layoutParams as AppBarLayout.LayoutParams).apply {
				scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
					AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
				it.layoutParams = this
			}
		}
	}

	override fun setCategoryToPosition(position: Int) {
		KLog.d(logTag, "setCategoryToPosition:$position")
		// When the index changes, the TabLayout linked in onViewCreated selects the matching tab,
		// and that selection runs onTabSelected.
		view?.findViewById<ViewPager>(R.id.viewpager)?.currentItem = position
	}

	/**
	 * An empty title falls back to getActionBarTitle for the page, and a missing context gives "".
	 * For page 4 the title also loses its compound drawables and stops taking clicks, so the city
	 * filter cannot be opened from it.
	 */
	override fun showMessage(actionBarTitle: String, page: Int) {
		var actionBarTitle = actionBarTitle
		if (actionBarTitle.isEmpty()) {
			actionBarTitle = context?.let {
				getActionBarTitle(it, page)
			} ?: ""
		}

		if (page == 4) {
			requireView().findViewById<TextView>(R.id.actionbar_title).run {
				setCompoundDrawables(null, null, null, null)
				isClickable = false
			}
		}

		view?.findViewById<TextView>(R.id.actionbar_title)?.apply {
			text = actionBarTitle
			TextViewCompat.setTextAppearance(this, R.style.OneAppActionBarTitle)
		}
	}

	override fun setOmnichat(config: Config.OmnichatConfig) {
		// Each call reloads the icon and replaces the click listener with the newest action.
		requireView().findViewById<ImageView>(R.id.iv_category_omnichat).apply {
			loadImage(config.icon)
			visibility = View.VISIBLE
			setOnClickListener {
				onOmnichatClick(config.action)
			}
		}
	}

	/**
	 * Flips the search item by its state. If the item shows search_icon (matched by
	 * constantState), it becomes the close icon with title "close". Otherwise it returns to search
	 * only when no filter is open. The title "close" is the flag that onOptionsItemSelected reads.
	 */
	fun changeMenuIconToClose() {
		KLog.d(logTag, "changeMenuIconToClose")

		if (searchMenuItem == null) return

		if (searchMenuItem?.icon?.constantState == ContextCompat.getDrawable(requireActivity(), R.drawable.search_icon)?.constantState) {
			searchMenuItem?.setIcon(R.drawable.web_close)
			searchMenuItem?.title = "close"
		} else if (filterType == FILTER_TYPE_NONE) {
			searchMenuItem?.setIcon(R.drawable.search_icon)
			searchMenuItem?.title = ""
		}
		// The toolbar shows the item as its word, which follows the icon: Close while the filter is open.
		(searchMenuItem?.actionView as? TextView)?.text = if (searchMenuItem?.title == "close") getString(R.string.btn_close) else "Search"
	}

	private fun onOmnichatClick(action: String) {
		KLog.i(logTag, "onClick omnichat $action")
		// The action string is parsed as a URI and relayed; without an activity nothing happens.
		activity?.let {
			ActionInteractorImpl().handleRelay(it, Uri.parse(action), getFragmentNavigation())
		}
	}

	private fun createBottomSheetDialog(): BottomSheetDialog {
		return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle).apply {
			// Runs on cancel (back or outside tap), not on a plain dismiss().
			setOnCancelListener {
				presenter?.clearCache()
			}
		}
	}

	/**
	 * Clearing the binding releases the inflated dialog content along with the view.
	 */
	private fun dismissFlagshipDialog() {
		flagshipDialog?.dismiss()

		flagshipHelper.clearBinding()
	}

	override fun showFlagShipFloat(activityADBean: HomeCategoryList.ActivityADBean) {
		KLog.i(logTag, "showFlagShipFloat.")
		view?.findViewById<ImageView>(R.id.iv_activity_ad)?.let {
			it.loadImage(activityADBean.img)
		}
		view?.findViewById<ConstraintLayout>(R.id.cl_activity_root)?.let {
			it.setViewVisibility(View.VISIBLE)
		}
	}

	override fun hideFlagShipFloat() {
		KLog.i(logTag, "hideFlagShipFloat.")
		view?.findViewById<ConstraintLayout>(R.id.cl_activity_root)?.let {
			// INVISIBLE keeps the float's layout space, unlike GONE.
			it.setViewVisibility(View.INVISIBLE)
		}
	}

	private fun showFlagshipDialog(ad: FlagshipProduct.PopupAd) {
		// Reuses the existing dialog, but inflates new content on every call. The dialog is shown
		// only if the helper produced a binding root.
		flagshipDialog = flagshipDialog
			?: createBottomSheetDialog()

		flagshipHelper.inflate(requireContext())
		flagshipHelper.updateContent(requireContext(), ad, flagshipListener)

		flagshipHelper.binding?.root?.let {
			flagshipDialog?.setContentView(it)
			flagshipDialog?.show()
		}
	}

	@OnClick(
		R.id.iv_activity_ad,
		R.id.iv_close_ad,
		R.id.iv_es_info,
		R.id.actionbar_title,
		R.id.iv_categorylist_fragment_top,
		R.id.btn_expand_filter,
		R.id.fl_es_tab_hotel
	)
	@Optional
	fun onClick(view: View) {
		KLog.d(logTag, "onClick.")
		when (view.id) {
			R.id.fl_es_tab_hotel -> {
				KLog.d(logTag, "on ES hotel tab click.")
				// Entry 345 of the API URL collection is sent URL-encoded as the url parameter of
				// an in-app webpage link. An empty entry skips the tap.
				val webUrl = API.apiCollection.getUrl(345)
				if (webUrl.isNotEmpty()) {
					val str = "GALRILIX://webpage?open_type=7&url=" + URLEncoder.encode(webUrl, "UTF-8")
					ActionInteractorImpl().handleRelay(activity, Uri.parse(str), getFragmentNavigation())
				}
			}
			R.id.iv_es_info -> {
				KLog.d(logTag, "iv_ean_info click")
				requireView().findViewById<ImageView>(R.id.iv_es_info).collapseView()
				presenter?.onLoadMore()
			}
			R.id.actionbar_title -> {
				KLog.d(logTag, "actionbar_title.")
				val currentCity = requireView().findViewById<TextView>(R.id.actionbar_title).text
				presenter?.run {
					// Acts only when the title has text. getExtra()!! throws if the presenter
					// holds no extra.
					if (currentCity.isNotEmpty()) {
						this@RsStoreListFragment.setSelectedCity(getExtra()!!)
						switchFilterType(FILTER_TYPE_LIST_BAR)
					}
				}
			}
			R.id.iv_categorylist_fragment_top -> {
				KLog.d(logTag, "onTopBtnClick")
				(categoryAdapter?.getPresenter(requireView().findViewById<ViewPager>(R.id.viewpager).currentItem))?.notifyViewReady()
				requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(true, true)
			}
			R.id.btn_expand_filter -> {
				KLog.d(logTag, "onCategoryExpandClick")
				presenter?.run {
					// currentCategory!! throws when none is set. After the filter opens, the
					// search item becomes the close icon.
					this@RsStoreListFragment.setSelectedCategory(currentCategory!!)
					switchFilterType(FILTER_TYPE_CATEGORY)
					changeMenuIconToClose()
				}
			}
			R.id.iv_activity_ad -> {
				KLog.d(logTag, "iv_activity_ad click")
				presenter?.cancelRequest()
			}
			R.id.iv_close_ad -> {
				KLog.d(logTag, "iv_close_ad click")
				presenter?.resumeView()
			}
			else -> {
			}
		}
	}

	@Suppress("DEPRECATION")
	@SuppressLint("SwitchIntDef")
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		KLog.d(logTag, "onCreateOptionsMenu.")
		inflater.inflate(R.menu.fragment_store_list_menu, menu)
		searchMenuItem = menu.findItem(R.id.menu_search)
		// A touch on the item's word selects the item.
		searchMenuItem?.actionView?.setOnClickListener { onOptionsItemSelected(searchMenuItem!!) }
		// A null presenter gives a null page, which hides the map item. Only pages 2, 7, 8, 20, 22
		// and 24 keep it.
		val page = presenter?.page
		val showMap = page == 7 || page == 8 ||
			page == 2 || page == 20 || page == 22 || page == 24
		if (!showMap) {
			menu.findItem(R.id.menu_map).isVisible = false
		}

		val toolbar = requireView().findViewById<Toolbar>(R.id.actionbar)
		toolbar.setNavigationIcon(R.drawable.back_arrow)
	}

	override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Inflated without a parent; the fragment framework attaches the returned view.
		return inflater.inflate(R.layout.fragment_category_list, null).run {
			setHasOptionsMenu(true)
			this
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		KLog.d(logTag, "onDestroy")
		categoryAdapter = null
	}

	override fun onDestroyView() {
		super.onDestroyView()
		KLog.d(logTag, "onDestroyView")
		dismissFlagshipDialog()
	}

	@Suppress("DEPRECATION")
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.menu_search -> {
				KLog.d(logTag, "onOptionsItemSelected menu_search.")
				// "close" marks an open category filter, so the tap takes the same path as the
				// expand button, which flips the icon back.
				if (item.title == "close") {
					onClick(requireView().findViewById(R.id.btn_expand_filter))
				} else if (isAdded && view?.findViewById<ViewPager>(R.id.viewpager) != null && presenter != null) {
					(categoryAdapter?.getPresenter(requireView().findViewById<ViewPager>(R.id.viewpager).currentItem))?.let { viewModel ->
						viewModel.getSimpleCityList()?.let { cityList ->
							getFragmentNavigation().replaceFragment(SearchPopupFragment.newInstance(viewModel.getPageSize(), cityList))
						}
					}
				}
			}
			R.id.menu_map -> {
				KLog.d(logTag, "onOptionsItemSelected menu_map.")
				AlertDialogFactory.requestLocationPermission(activity)
					.subscribe({ isGranted ->
						KLog.i(logTag, "isGranted LOCATION : $isGranted")

						if (isGranted) {
							// The permission result can arrive after the fragment is detached, so
							// isAdded is checked before requesting location.
							if (isAdded) {
								presenter?.requestLocation()
							}
						}
					}, { throwable -> KLog.e(logTag, throwable) })
			}
			else -> {
			}
		}
		// The super result is returned even for handled items.
		return super.onOptionsItemSelected(item)
	}

	override fun onPause() {
		super.onPause()
		KLog.d(logTag, "onPause")

		presenter?.onLocationUpdated()
	}

	override fun onResume() {
		super.onResume()

		KLog.d(logTag, "onResume")
		presenter?.loadFirstPage()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The title is cleared before setSupportActionBar, so the toolbar shows no default title;
		// the actionbar_title TextView carries the text instead.
		requireView().findViewById<Toolbar>(R.id.actionbar).title = ""
		(activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.actionbar))
		addOnBackPressedCallback(backPressCallback)
		requireView().findViewById<TabLayout>(R.id.tabs).let { tabLayout ->
			tabLayout.setupWithViewPager(requireView().findViewById(R.id.viewpager))
			tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
				override fun onTabSelected(tab: TabLayout.Tab?) {
					KLog.d(logTag, "onTabSelected:" + tab?.position)
					presenter?.let { presenter ->
						switchFilterType(FILTER_TYPE_NONE)
						// The parent presenter learns the position first, then the page presenter
						// gets currentCategory!!. If the page has not been created yet, it gets no
						// call.
						presenter.setCategoryToPosition(tab!!.position)
						categoryAdapter?.getPresenter(tab.position)?.onCategoryChanged(presenter.currentCategory!!)
					}
				}

				override fun onTabUnselected(tab: TabLayout.Tab?) {}

				override fun onTabReselected(tab: TabLayout.Tab?) {}
			})
		}

		// Runs after the tabs and listeners are wired, so view calls from the presenter find a
		// ready layout.
		presenter?.subscribe()
	}

	private val cityTagClickListener: Consumer<View> = Consumer {
		KLog.d(logTag, it.tag)
		// The entry with id 100001 needs the location permission before it can be selected
		if (it.tag is CityList.CityListBean && (it.tag as CityList.CityListBean).city_id == 100001) {
			AlertDialogFactory.requestLocationPermission(activity)
				.subscribe { isGranted ->
					KLog.i(logTag, "isGranted LOCATION : $isGranted")
					// Checks view because the result may come back after onDestroyView. A denial
					// leaves the selection unchanged.
					if (isGranted && view != null) {
						selectCity(it.tag)
					}
				}
		} else {
			selectCity(it.tag)
		}
	}

	private fun selectCity(any: Any) {
		// Closes any popup filter, passes the tag to the presenter, then expands the app bar.
		switchFilterType(FILTER_TYPE_NONE)
		presenter?.setFilterCity(any)
		requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(true, true)
	}

	private val categoryTagClickListener = Consumer<View> {
		// Taps are ignored until a presenter is attached.
		presenter ?: return@Consumer
		KLog.d(logTag, it.tag)
		switchFilterType(FILTER_TYPE_NONE)
		// With the filter now closed, this call returns the close icon to search.
		changeMenuIconToClose()
		presenter?.onPopupCategoryClick(it.tag)
	}

	override fun notifyChildCity(cityObject: Any) {
		KLog.d(logTag, "notifyChildCity")

		if (isAdded) {
			// Keys are page positions, so only created pages are reached. isCurrentPage is true
			// for the visible page, e.g. key 2 while currentItem is 2.
			categoryAdapter?.presenters?.run {
				for (index in 0 until size()) {
					val key: Int = keyAt(index)
					val isCurrentPage = requireView().findViewById<ViewPager>(R.id.viewpager).currentItem == key

					get(key)?.let { fragmentPresenter ->
						if (presenter?.getCurrentLocation() != null) {
							// A missing latitude or longitude is sent as 0.0.
							fragmentPresenter.setUserLocation(
								presenter?.getCurrentLocation()?.latitude
									?: 0.0,
								presenter?.getCurrentLocation()?.longitude
									?: 0.0
							)
						}
						fragmentPresenter.setFilterCity(cityObject, isCurrentPage)
					}
				}
			}
		}
	}

	override fun showMsg(msg: String) {
		AlertDialogFactory.createTitledTipDialog(context, "", msg).show()
	}

	override fun showCategoryList() {
		AlertDialogFactory.createLocationErrorDialog(activity).show()
	}

	override fun hideSortOption() {
		// Makes the iv_es_info view visible.
		view?.findViewById<ImageView>(R.id.iv_es_info)?.showView()
	}

	override fun hideCategoryTopIcon() {
		view?.findViewById<ImageView>(R.id.iv_categorylist_fragment_top)?.hideView()
	}

	override fun showCategoryTopIcon() {
		view?.findViewById<ImageView>(R.id.iv_categorylist_fragment_top)?.showView()
	}

	override fun clearList() {
		requireView().findViewById<ImageView>(R.id.iv_category_omnichat).visibility = View.GONE
	}

	override fun getCategoryPresenter(): RsStoreCategoryFragmentPresenter? {
		// Null when the view is gone or the visible page has no presenter yet.
		return view?.findViewById<ViewPager>(R.id.viewpager)?.let { categoryAdapter?.getPresenter(it.currentItem) }
	}

	override fun getCategoryName(): String {
		return view?.findViewById<TextView>(R.id.actionbar_title)?.text?.toString() ?: ""
	}

	fun setAdapterIconMode(isIconized: Boolean) {
		KLog.d(logTag, "setAdapterIconMode:$isIconized")
		categoryAdapter?.let {
			// Pages not yet created have no presenter and are skipped.
			for (index in 0 until it.count) {
				val fragmentPresenter = it.getPresenter(index)
				fragmentPresenter?.updateFilterViews(isIconized)
			}
		}
	}

	/**
	 * Holds the parent presenter through a WeakReference and records each created page and its
	 * presenter by position.
	 */
	class CategoryViewPagerAdapter(fm: FragmentManager, private val categoryList: List<CityList.CatListBean>, private val presenter: RsStoreContract.Presenter?) : FragmentPagerAdapter(fm) {
		private val tagName: String = CategoryViewPagerAdapter::class.java.simpleName

		private val fragmentCache: SparseArrayCompat<Fragment> = SparseArrayCompat()
		val presenters: SparseArrayCompat<RsStoreCategoryFragmentPresenter> = SparseArrayCompat()
		private val presenterRef: WeakReference<RsStoreContract.Presenter?>

		init {
			this.presenterRef = WeakReference(presenter)
		}

		override fun getItem(position: Int): Fragment {
			KLog.d(tagName, "getItem:$position")
			// When the parent presenter is gone, the page gets an empty Bundle and a null city
			// object.
			val arguments = presenterRef.get()?.buildArguments(categoryList[position].cat_id, categoryList[position].cat_name)
			val fragment = RsStoreCategoryFragment.createInstance()
			val fragmentPresenter = RsStoreCategoryFragmentPresenter(arguments
				?: Bundle())
			fragmentPresenter.setCityObject(presenterRef.get()?.getExtra())
			fragment.presenter = fragmentPresenter

			// A later getItem for the same position overwrites both entries.
			fragmentCache.put(position, fragment)
			presenters.put(position, fragmentPresenter)
			return fragment
		}

		fun getPresenter(position: Int): RsStoreCategoryFragmentPresenter? = presenters[position]

		override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
			// Cache entries stay in place after a page is destroyed.
			super.destroyItem(container, position, obj)
		}

		override fun getCount(): Int {
			return categoryList.size
		}

		override fun getItemPosition(obj: Any): Int {
			// Forces every page to be recreated on notifyDataSetChanged
			return POSITION_NONE
		}

		override fun getPageTitle(position: Int): CharSequence? {
			// Tab titles come from cat_label_name, while the page arguments use cat_name.
			return categoryList[position].cat_label_name
		}
	}

	companion object {
		fun newInstance(): RsStoreListFragment {
			return RsStoreListFragment()
		}
	}
}
