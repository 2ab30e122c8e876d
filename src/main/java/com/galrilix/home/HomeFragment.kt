/*
 * Shows the home screen: a RecyclerView driven by HomeViewController, a swipe-to-refresh layout, a
 * toolbar with a city filter popup, a live-stream action bar, an activity ad, an omnichat button
 * and a "special position" bottom sheet owned by MainActivity. The presenter pushes data in
 * through the show* methods, which forward it to the view controller or toggle views. Most
 * click-style callbacks parse an action string into a Uri and hand it to ActionInteractor together
 * with the fragment navigation. onViewCreated wires the toolbar, refresh listener, adapter and
 * scroll listener. onResume subscribes the presenter, and onPause and onDestroyView undo the
 * transient UI state; the toast and scroll listener fields are shared across these steps.
 */
package com.galrilix.home

import android.app.Activity
import android.app.Dialog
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
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.OnClick

import com.galrilix.MainActivity
import com.galrilix.base.CityBaseFragment
import com.galrilix.constant.API
import com.galrilix.home.adapter.HomeVerticalSpacesItemDecoration
import com.galrilix.home.adapter.HomeViewController
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.hot.HotRankingFragment
import com.galrilix.interactor.ActionInteractor
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.Banner
import com.galrilix.model.BannerList
import com.galrilix.model.Config
import com.galrilix.model.HomeCategoryList
import com.galrilix.model.PromoteBannerInfo
import com.galrilix.model.RecommendChannel
import com.galrilix.model.RsStore
import com.galrilix.model.RsStoreList
import com.galrilix.model.SimpleCityList
import com.galrilix.search.SearchPopupFragment
import com.galrilix.special.SpecialFragment
import com.galrilix.special.SpecialPresenter
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.ToastUtil
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.show
import com.galrilix.util.extensions.showImage
import com.galrilix.view.adapter.EmptyAdapter
import com.galrilix.view.web_browser.WebViewFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import io.reactivex.functions.Consumer

/**
 * The presenter comes from CityBaseFragment and may be null, so most calls go through
 * `presenter?.` and do nothing when none is attached.
 */
class HomeFragment : CityBaseFragment<HomeContract.View, HomeContract.Presenter>(), HomeContract.View {

  private val TAG = HomeFragment::class.java.simpleName
  /**
   * Lazily created on first use; it serves both the relay path (handleRelay) and the tracked path
   * (handleUri).
   */
  private val mActionInteractor: ActionInteractor by lazy { ActionInteractorImpl() }
  /**
   * Used only in onResume to save the referral code.
   */
  private val mSystemInteractor: SystemInteractor by lazy { InteractorImpl() }

  /**
   * Created on first access; onViewCreated links it back to this fragment and attaches its adapter
   * to the RecyclerView.
   */
  val viewController: HomeViewController by lazy {
    (object : HomeViewController() {
      // Every model rebuild ends by stopping the swipe-refresh spinner (through
      // `dismissRefreshing`). So a pull-to-refresh finishes once new models are built.
      override fun requestModelBuild() {
        super.requestModelBuild()
        dismissRefreshing()
      }
    })
  }

  /**
   * Assigned in onViewCreated and set to null in onDestroyView, after the RecyclerView has dropped
   * its scroll listeners.
   */
  private var scrollListener: EndlessRecyclerOnScrollListener? = null
  /**
   * Holds the most recent position toast from onScrollIdle so that cancelToast can dismiss it on
   * drag or pause.
   */
  private var toast: Toast? = null
  /**
   * Built lazily with the current activity on the first show or dismiss, so even a dismiss call
   * creates the dialog.
   */
  private val mNoNetworkDialog: Dialog by lazy { AlertDialogFactory.createNetworkErrorDialog(activity, false) }
  /**
   * A pull gesture only asks the presenter to reload; the spinner is stopped later, when the view
   * controller rebuilds its models.
   */
  private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
    KLog.d(TAG, "onRefreshListener")
    presenter?.reload()
  }

  /**
   * Uses `view!!`, so a call after the view is destroyed throws. Loads the icon, makes the button
   * visible and opens the config's action on click.
   */
  override fun applyOmnichat(omnichatConfig: Config.OmnichatConfig) {

    this.view!!.findViewById<ImageView>(R.id.iv_home_omnichat).showImage(omnichatConfig.icon)
    this.view!!.findViewById<View>(R.id.iv_home_omnichat).setVisibility(View.VISIBLE)
    this.view!!.findViewById<View>(R.id.iv_home_omnichat).setOnClickListener(View.OnClickListener { openOmnichat(omnichatConfig.action) })
  }

  /**
   * Does nothing while detached from an activity; otherwise the action string is relayed as a Uri
   * through a new interactor instance.
   */
  private fun openOmnichat(action: String) {
    KLog.i(TAG, "onClick omnichat $action")
    activity?.let {
      val actionInteractor     = ActionInteractorImpl()
      val parse = Uri.parse(action)
      actionInteractor.handleRelay(it, parse, getFragmentNavigation())
    }

  }

  override fun hideOmnichat() {
    this.view!!.findViewById<View>(R.id.iv_home_omnichat).setVisibility(View.GONE)
  }

  /**
   * The alert is forwarded only when the bean is non-null and the context is a MainActivity; in
   * every other case it is dropped.
   */
  override fun showRewardAlert(bean: Config.RewardAlertBean?) {
    context?.let {
      if(bean!=null){
        (it as? MainActivity)?.showRewardAlert(bean)
      }
    }
  }

  /**
   * While the popup is open, the reward alert, the special position and foreground handling are
   * held back and run only from the dialog's callbacks.
   */
  override fun showPopupAd(popupAdBean: Config.PopupAdBean.PopupAdUserBean, rewardAlert: Config.RewardAlertBean?, isVisible: Boolean) {
    KLog.d(TAG, "shownPopupAd:$popupAdBean")
    AlertDialogFactory.createPopupAdDialog(activity, popupAdBean.img, popupAdBean.action, object : AlertDialogFactory.OnPopupAdClickListener {
      override fun onClose() {
        KLog.d(TAG, "onPopupAdClose")
        showRewardAlert(rewardAlert)
        createHomeSpecialPosition(isVisible)
        presenter?.handleForeground()
        // Categories are loaded from here only when `isVisible` is false.
        if (!isVisible) {
          presenter?.loadHomeCategories()
        }
      }

      // On an ad click the reward alert is reported to the presenter rather than shown, and the
      // special position is hidden.
      override fun onAdClick(action: String) {
        KLog.d(TAG, "onPopupAdClick:$action")
        mActionInteractor.handleRelay(context, Uri.parse(action), getFragmentNavigation())
        rewardAlert?.let {
          presenter?.onRewardAlert(it)
        }
        // Passing `isCancel = true` always ends in `hideHomeSpecialPosition`, which hides the
        // special position after a popup click whatever `isVisible` is.
        createHomeSpecialPosition(isVisible, true)
      }
    }, true).show()
  }

  override fun showStoreList(rsStoreList: RsStoreList) {
    viewController.setRecommendData(rsStoreList)
  }

  override fun showRecommendedChannels(brandList: MutableList<RecommendChannel.ItemBean>) {
    viewController.setBrandListData(brandList)
  }

  /**
   * The live-stream bar is driven by the same category payload, so each new category list can show
   * or hide it.
   */
  override fun showCategories(homeCategoryList: HomeCategoryList) {
    viewController.setHomeCategoryListData(homeCategoryList)
    showLiveStream(homeCategoryList.liveStreamingInfo)
  }

  override fun showBannerList(bannerList: BannerList) {
    viewController.setBannerData(bannerList)
  }

  /**
   * Replaces a single recommended store at `position` instead of rebuilding the whole list.
   */
  override fun showStoreAt(position: Int, rsStore: RsStore) {
    viewController.updateRecommendData(position, rsStore)
  }

  override fun getHostActivity(): Activity? {
    return activity
  }

  override fun trackImpression(builder: Tracking.Builder?) {
    presenter?.onImpression(builder)
  }

  /**
   * Opens the promoted banner's action and records a banner click. It differs from setBanner in
   * where the Uri comes from and in the last tracking argument (0 here, 675 there).
   */
  override fun setPromotedBanner(banner: PromoteBannerInfo) {
    val actionUri = banner.getActionUri()
    KLog.d(TAG, "onBannerGalleryClick:$actionUri")
    mActionInteractor.handleRelay(context, actionUri, getFragmentNavigation())
    TrackingWrapperManager.trackBannerClick(context, 99980, banner.bi_id, banner.action, banner.subject, 0)
  }


  override fun setBanner(banner: Banner) {
    KLog.d(TAG, "onBannerClick:$banner")
    val actionUri = banner.actionUri
    mActionInteractor.handleRelay(context, actionUri, getFragmentNavigation())
    TrackingWrapperManager.trackBannerClick(context, 99980, banner.bi_id, banner.action, banner.subject, 675)
  }

  /**
   * Opens HotRankingFragment with the full ranking list rather than with a single item.
   */
  override fun setRankingList(data: List<HomeCategoryList.RankingListBean>) {
    KLog.d(TAG, "onRankingMoreClick$data")
    getFragmentNavigation().replaceFragment(HotRankingFragment.newInstance(data))
  }

  override fun setRanking(item: HomeCategoryList.RankingListBean) {
    KLog.d(TAG, "onRankingItemClick:$item")
    val url = item.action
    mActionInteractor.handleRelay(context, Uri.parse(url), getFragmentNavigation())
  }

  /**
   * Both openStore and trackStoreClick make the same presenter call with the same arguments.
   */
  override fun openStore(rsStore: RsStore, builder: Tracking.Builder?) {
    presenter?.onStoreSelected(rsStore, builder)
  }

  override fun trackStoreClick(rsStore: RsStore, builder: Tracking.Builder?) {
    presenter?.onStoreSelected(rsStore, builder)
  }

  override fun showCaption(action: String) {
    KLog.d(TAG, "onSpecialCategoryItemClick:$action")
    mActionInteractor.handleRelay(context, Uri.parse(action), getFragmentNavigation())
  }

  override fun setHotCategoryList(hotCategory: HomeCategoryList.HotCatListBean) {
    KLog.d(TAG, "onHotCategoryItemClick:$hotCategory")
    val url = hotCategory.action
    mActionInteractor.handleRelay(context, Uri.parse(url), getFragmentNavigation())
  }

  /**
   * Relays the item's action first, then notifies the presenter of the selection.
   */
  override fun setWelfareCategories(item: HomeCategoryList.WelfareCategoryList) {
    KLog.d(TAG, "onWelfareCategoryItemClick:$item")
    val action = item.action
    mActionInteractor.handleRelay(context, Uri.parse(action), getFragmentNavigation())
    presenter?.onWelfareSelected(item)
  }


  override fun showHeading(action: String) {
    KLog.d(TAG, "onTodaySpecialClick:$action")
    mActionInteractor.handleRelay(context, Uri.parse(action), getFragmentNavigation())
  }


  /**
   * Relays the channel's action, then passes only the channel's tracking data to the presenter.
   */
  override fun setCategoryList(channelsListBean: HomeCategoryList.ChannelsListBean) {
    KLog.d(TAG, "onChannelClick:$channelsListBean")
    val url = channelsListBean.action
    mActionInteractor.handleRelay(context, Uri.parse(url), getFragmentNavigation())
    presenter?.onChannelClick(channelsListBean.tracking)
  }

  /**
   * An empty image leaves the ad container as it is. `requireView` throws if the view is gone, and
   * the image loads only while a context is attached.
   */
  override fun showActivityAd(activityAD: HomeCategoryList.ActivityADBean) {
    KLog.d(TAG, "setActivityAD:$activityAD")
    if (activityAD.img.isNotEmpty()) {
      KLog.i(TAG, "cl_activity_root :" + requireView().findViewById<ConstraintLayout>(R.id.cl_activity_root))
      requireView().findViewById<ConstraintLayout>(R.id.cl_activity_root).setVisibility(View.VISIBLE)
      if (context != null) {
        this.view?.findViewById<ImageView>(R.id.iv_activity_ad)?.showImage(activityAD.img)
      }
    }
  }

  /**
   * Runs only when the popup filter container exists. The toolbar, the pair data, the click
   * consumer below and 0 are passed to setPopupCityFilter from the base class.
   */
  override fun showPairData(cityListData: Pair<*, *>) {
    val flPopupFilter = view?.findViewById<FrameLayout>(R.id.fl_home_popup_filter)
    flPopupFilter?.let {
      val toolbar = requireView().findViewById<Toolbar>(R.id.actionbar)
      setPopupCityFilter(flPopupFilter, toolbar, cityListData, filterClickConsumer, 0)
    }
  }

  /**
   * A chosen city filter resets the filter type to FILTER_TYPE_NONE and hands the view's tag to the presenter. It
   * then expands the app bar, animated, so the header is visible again.
   */
  private val filterClickConsumer: Consumer<View> = Consumer { view ->
    if(view != null){
      KLog.d(TAG, view.tag)
      switchFilterType(FILTER_TYPE_NONE)
      presenter?.onDataLoaded(view.tag)
      requireView().findViewById<AppBarLayout>(R.id.appbar).setExpanded(true, true)
    }
  }

  /**
   * Besides setting the title, this makes the title clickable: onClick ignores title taps while
   * the title text is empty.
   */
  override fun showNotice(title: String) {
    var actionTitle = view?.findViewById<TextView>(R.id.actionbar_title)
    actionTitle?.let {
      it.text = title
      TextViewCompat.setTextAppearance(it, R.style.OneAppActionBarTitle)
    }
  }

  override fun dismissNoNetworkDialog() {
    KLog.d(TAG, "dismissNoNetworkDialog.")
    mNoNetworkDialog.dismiss()
  }

  override fun showNoNetworkDialog() {
    KLog.d(TAG, "showNoNetworkDialog.")
    mNoNetworkDialog.show()
  }

  /**
   * The nullable `view` check runs before `requireView`, so a call after the view is destroyed
   * returns quietly. The spinner is changed only while it is refreshing.
   */
  override fun dismissRefreshing() {
    KLog.d(TAG, "dismissRefreshing")
    if (view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh) != null && requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing) {
      requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
    }
  }

  /**
   * Uses INVISIBLE, so the ad keeps its layout space, unlike the omnichat button, which
   * hideOmnichat sets to GONE.
   */
  override fun hideActivityAd() {
    (view?.findViewById<ConstraintLayout>(R.id.cl_activity_root))?.let {
      it.visibility = View.INVISIBLE
    }
  }

  /**
   * Only `enable == 1` shows the bar; a null info or any other value hides it.
   */
  override fun showLiveStream(info: HomeCategoryList.LiveStreamingInfo?) {
    KLog.i(TAG, "setLiveStreamingInfo: $info")
    if (info != null && info.enable == 1) {
      showLiveActionBar(info)
    } else {
      hideLiveActionBar()
    }

  }

  /**
   * Skipped entirely without an activity. With `is_live == 1` the message shows and the live-now
   * icon is used; any other value hides the message and uses the not-yet icon. Tapping the bar
   * calls the presenter's retryLoad.
   */
  private fun showLiveActionBar(streamingInfo: HomeCategoryList.LiveStreamingInfo) {
    KLog.i(TAG, "showLiveActionBar")
    val activity = activity
    activity?.let {

      (view?.findViewById<View>(R.id.actionbar_live))?.let {
        it.show()
      }

      view?.findViewById<View>(R.id.actionbar_live)?.setOnClickListener(View.OnClickListener { presenter?.retryLoad() })
      view?.findViewById<TextView>(R.id.tv_live_msg)?.let {
        it.visibility = if (streamingInfo.is_live == 1) View.VISIBLE else View.GONE
      }
      val live = if (streamingInfo.is_live == 1) R.drawable.ic_video_live_now else R.drawable.ic_video_live_not_yet
      (view?.findViewById<ImageView>(R.id.iv_live_icon))?.let {
        it.setImageDrawable(ContextCompat.getDrawable(activity, live))
      }
    }
  }

  /**
   * Also removes the click listener set in showLiveActionBar, so a hidden bar no longer triggers
   * retryLoad.
   */
  private fun hideLiveActionBar() {
    KLog.i(TAG, "hideLiveActionBar")
    (view?.findViewById<View>(R.id.actionbar_live))?.let {
      it.hide()
    }

    view?.findViewById<View>(R.id.actionbar_live)?.setOnClickListener(null as View.OnClickListener?)
  }

  /**
   * Takes the same reload path as pull-to-refresh but without the spinner being shown first.
   */
  fun refreshFromOuter() {
    KLog.d(TAG, "outerTriggerRefreshData")
    presenter?.reload()
  }

  /**
   * Called on drag from the scroll listener and in onPause. Always leaves `toast` null.
   */
  fun cancelToast() {
    if (toast != null) {
      toast?.cancel()
    }
    toast = null
  }

  /**
   * ButterKnife routes these four view ids here. A title tap opens the list filter only if a title
   * is set. Closing the ad reloads data and then hides the ad. The top button scrolls to row 0 and
   * expands the app bar.
   */
  @OnClick(R.id.fixed_home_fragment_title, R.id.tv_activity_ad, R.id.iv_home_fragment_top, R.id.iv_close_ad)
  fun onClick(view: View) {
    when (view.id) {
      R.id.fixed_home_fragment_title -> {
        var actionTitle = this.view!!.findViewById<TextView>(R.id.actionbar_title)
        if(0 == actionTitle.text.length)return
          switchFilterType(FILTER_TYPE_LIST_BAR)
      }
      R.id.tv_activity_ad -> {
        KLog.d(TAG, "onADClick")
        presenter?.onActivityADClick()
      }
      R.id.iv_close_ad -> {
        KLog.d(TAG, "onCloseADClick")
        presenter?.reloadData()
        hideActivityAd()
      }
      R.id.iv_home_fragment_top -> {
        KLog.d(TAG, "onTopBtnClick")
        requireView().findViewById<RecyclerView>(R.id.recyclerview).scrollToPosition(0)
        (requireView().findViewById<AppBarLayout>(R.id.appbar)).setExpanded(true, true)
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.fragment_home_menu, menu)
  }

  /**
   * setHasOptionsMenu(true) is needed for onCreateOptionsMenu and onOptionsItemSelected to be
   * called for this fragment.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    KLog.d(TAG, "onCreateView")
    val root = inflater.inflate(R.layout.fragment_home, container, false)
    setHasOptionsMenu(true)
    return root
  }

  /**
   * Pauses the view controller's countdown and closes any open filter popup.
   */
  override fun onDestroy() {
    super.onDestroy()
    KLog.d(TAG, "onDestroy")
    viewController.mProcessCountdownHelper.pauseCountdown()
    switchFilterType(FILTER_TYPE_NONE)
  }

  /**
   * hideActivityAd runs before super while the ad view can still be found. Then the RecyclerView's
   * scrolling is stopped, its adapter is swapped for an EmptyAdapter and its scroll listeners are
   * removed, and the presenter is asked to load its initial data.
   */
  override fun onDestroyView() {
    hideActivityAd()
    super.onDestroyView()
    KLog.d(TAG, "onDestroyView")
    val recyclerview = view?.findViewById<RecyclerView>(R.id.recyclerview)

    if (recyclerview != null) {
      recyclerview.stopScroll()
      recyclerview.adapter = EmptyAdapter()
      recyclerview.clearOnScrollListeners()
    }

    scrollListener = null
    presenter?.loadInitialData()
  }

  /**
   * Opens SpecialFragment with a new presenter for the current city. `presenter!!` throws if no
   * presenter is attached.
   */
  override fun onLoadComplete() {
    KLog.d(TAG, "onSpecialMoreClick")
    val specialFragment = SpecialFragment()
    specialFragment.setPresenter(SpecialPresenter(cityId = presenter!!.getCityId()))
    getFragmentNavigation().replaceFragment(specialFragment)
  }

  /**
   * Opens a web view at the URL that API.API_MAP returns for key 309, with an empty second
   * argument.
   */
  override fun refreshContent() {
    KLog.d(TAG, "onCharityMoreClick")
    getFragmentNavigation().replaceFragment(WebViewFragment.newInstance(API.API_MAP.getUrl(309), ""))
  }

  /**
   * The search item opens the search popup for the presenter's tab index only when a presenter
   * exists. The super result is returned in every case.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.menu_search) {
      KLog.d(TAG, "onOptionsItemSelected menu_search.")
      presenter?.let{
        getFragmentNavigation().replaceFragment(SearchPopupFragment.newInstance(0, SimpleCityList(it.getTabIndex())))
      }
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Closes the filter, cancels any position toast and tells the presenter about the location, on
   * every pause.
   */
  override fun onPause() {
    super.onPause()
    switchFilterType(FILTER_TYPE_NONE)
    cancelToast()
    presenter?.onLocationUpdated()

  }

  /**
   * The page-name string is saved as the referral code on every resume, before the presenter work.
   */
  override fun onResume() {
    super.onResume()
    mSystemInteractor.saveReferralCode(getString(R.string.pagehome))
    presenter?.let {
      // `subscribe` is skipped while `shouldShowCityChooser` is true. `onRefresh` and
      // `trackUserLocation` run on every resume.
      if (!it.shouldShowCityChooser()) {
        it.subscribe()
      }
      it.onRefresh()
      it.trackUserLocation()
    }
  }

  /**
   * All setup is skipped without an activity. The controller is linked to this fragment before its
   * adapter is attached, and the scroll listener is kept in a field so onDestroyView can clear it.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val activity = activity
    activity?.let {
      var actionBar = requireView().findViewById<Toolbar>(R.id.actionbar)
      actionBar.setTitle("")

      (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById<Toolbar>(R.id.actionbar))
      requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(onRefreshListener)
      viewController.setHomeViewController(this)
      val linearLayoutManager = LinearLayoutManager(context)
      requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = linearLayoutManager
      // Only the vertical spacing is non-zero; it comes from the
      // home_recyclerview_item_vertical_spacing dimension.
      requireView().findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(HomeVerticalSpacesItemDecoration(0, 0, resources.getDimensionPixelSize(R.dimen.home_recyclerview_item_vertical_spacing)))
      requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = viewController.adapter
      scrollListener = createScrollListener(linearLayoutManager)
      requireView().findViewById<RecyclerView>(R.id.recyclerview).addOnScrollListener(scrollListener!!)
    }
  }

  /**
   * Turns scroll events into position toasts, load-more requests and toast cancellation.
   */
  fun createScrollListener(linearLayoutManager: LinearLayoutManager): EndlessRecyclerOnScrollListener {
    return object : EndlessRecyclerOnScrollListener(linearLayoutManager) {

      override fun onScrollIdle(currentPosition: Int) {
        // The first 7 rows are header items, so the position toast counts from after them
        if (currentPosition + 1 > 7) {
          // Example: an idle stop at position 10 gives 10 + 1 > 7, so the toast shows 3 with the
          // presenter's current page. At position 6 the check gives 7 > 7, which is false, so no
          // toast is shown. Exceptions, such as `requireView` failing after the view is gone, are
          // only logged.
          try {
            if (presenter != null) {
              toast = ToastUtil.createPositionToast(requireView().findViewById(R.id.recyclerview), currentPosition - 7, presenter!!.getCurrentPage())
              toast?.let {
                it.show()
              }
            }

          } catch (e: Exception) {
            KLog.e(TAG, e)
          }
        }
      }

      /**
       * The listener's page number is ignored; the presenter's loader decides what comes next.
       */
      override fun onLoadMore(currentPage: Int) {
        presenter?.onLoadMoreRecommendList()
      }

      override fun onDragging() {
        cancelToast()
      }
    }
  }

  /**
   * Always makes the sheet VISIBLE, and only when the host is a MainActivity.
   */
  override fun showHomeSpecialPosition(isVisible: Boolean) {
    KLog.i(TAG, "showHomeSpecialPosition.")
    val activity = activity

    activity?.let{
      if (activity is MainActivity) {
        // Expanded when visible, collapsed otherwise. These are the same states
        // `createHomeSpecialPosition` passes to `showSpecialPosition`.
        activity.updateSpecialPosition(View.VISIBLE, if (isVisible) {
          BottomSheetBehavior.STATE_EXPANDED
        } else {
          BottomSheetBehavior.STATE_COLLAPSED
        })
      }
    }


  }

  /**
   * The sheet is hidden when the position is null, when both `item` and `products` are empty, or
   * when `isCancel` is true. Example: empty items with non-empty products still show the sheet,
   * expanded if `isVisible`, collapsed otherwise.
   */
  override fun createHomeSpecialPosition(isVisible: Boolean, isCancel: Boolean) {

    KLog.i(TAG, "createHomeSpecialPosition.")
    val activity = activity
    activity?.let {
      if (activity is MainActivity) {
        val specialPsition = presenter?.getSpecialPosition()
        if(specialPsition == null || specialPsition.item.isEmpty() && specialPsition.products.isEmpty() || isCancel == true){
          hideHomeSpecialPosition()
        }else{
          if(isVisible) {
            activity.showSpecialPosition(specialPsition, BottomSheetBehavior.STATE_EXPANDED)
          }else{
            activity.showSpecialPosition(specialPsition, BottomSheetBehavior.STATE_COLLAPSED)
          }
        }
      }
    }
  }

  /**
   * Does nothing unless the host is a MainActivity.
   */
  override fun hideHomeSpecialPosition() {

    KLog.i(TAG, "hideHomeSpecialPosition.")
    val activity = activity
    activity?.let {
      if (activity is MainActivity) {
        activity.updateSpecialPosition(View.GONE)
      }
    }
  }

  /**
   * openTrackedAction, openTrackedUrl and openTrackedPage all make the same handleUri call,
   * passing the caller's tracking builder through.
   */
  override fun openTrackedAction(action: String, builder: Tracking.Builder?) {
    mActionInteractor.handleUri(context, Uri.parse(action), getFragmentNavigation(), builder)
  }

  override fun openTrackedUrl(action: String, builder: Tracking.Builder?) {
    mActionInteractor.handleUri(context, Uri.parse(action), getFragmentNavigation(), builder)
  }

  override fun openTrackedPage(action: String, builder: Tracking.Builder?) {
    mActionInteractor.handleUri(context, Uri.parse(action), getFragmentNavigation(), builder)
  }

  /**
   * Unlike the three methods above, this builds a fresh tracking builder and does not take one
   * from the caller.
   */
  override fun showMessage(action: String) {
    KLog.d(TAG, "onBannerActionClick:$action")
    val builder = Tracking.Builder()
    // Uses the same channel id as the banner clicks.
    builder.setChannelId(99980)
    mActionInteractor.handleUri(context, Uri.parse(action), getFragmentNavigation(), builder)
  }

  /**
   * Relays without tracking and does nothing when detached from an activity.
   */
  override fun showBannerTitle(action: String) {
    val activity = activity
    activity?.let {
      mActionInteractor.handleRelay(activity, Uri.parse(action), getFragmentNavigation())
    }
  }

  companion object {
    /**
     * Takes no arguments; the presenter is supplied separately through the base fragment.
     */
    fun newInstance(): HomeFragment {
      return HomeFragment()
    }
  }
}
