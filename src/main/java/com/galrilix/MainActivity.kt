/*
 * Hosts the app's five-tab bottom navigation and routes everything shown above it: tab switches,
 * pushed full-screen fragments, back presses, incoming action intents, a reward pop-up, a
 * bottom-sheet "special position" and a fireworks animation. A FragNavController built in
 * createFragNavController keeps one fragment stack per tab, and the bottom bar is hidden whenever
 * a stack is deeper than its root and shown again when it returns to one entry. Rx subscriptions
 * created for sign-up results, badges, user info, push tokens and delayed fireworks go into one
 * CompositeDisposable that is created in onCreate and cleared in onDestroy. onCreate runs its
 * setup steps in order and can return early, which leaves later steps such as the back-press
 * callback unregistered.
 */
package com.galrilix

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieAnimationView
import com.galrilix.base.GalrilixBottomBar
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.constant.API
import com.galrilix.favorite.FavoriteManageFragment
import com.galrilix.home.CityChooserFragment
import com.galrilix.home.HomeFragment
import com.galrilix.home.HomeFragmentPresenter
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.SharedPreferencesInteractor
import com.galrilix.model.Config
import com.galrilix.model.HomeSpecialPosition
import com.galrilix.model.UpdatePushToken
import com.galrilix.model.UserDataBean
import com.galrilix.my.MyFragment
import com.galrilix.my.MyFragmentPresenter
import com.galrilix.popular.PopularFragment
import com.galrilix.popular.PopularFragmentPresenter
import com.galrilix.signup.SignUpFragment
import com.galrilix.storeMap.manager.StoreMapManagerFragment
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.ui.FireworksProcessor
import com.galrilix.ui.KtAlertDialogFactory
import com.galrilix.ui.RewardAlertPop
import com.galrilix.ui.specialPosition.SpecialPositionProcessor
import com.galrilix.util.DeviceUtil
import com.galrilix.util.GalrilixBeanDataUtil
import com.galrilix.util.NetworkUtil
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.galrilix.util.extensions.finishAllActivities
import com.galrilix.util.extensions.registerBackPressCallback
import com.galrilix.util.extensions.setVisibleIf
import com.galrilix.util.extensions.showToastResId
import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.util.rxutils.completeAfterDelay
import com.galrilix.view.BaseFragNavActivity
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding2.view.RxView
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import eu.bolt.screenshotty.ScreenshotManager
import eu.bolt.screenshotty.ScreenshotManagerBuilder
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class MainActivity : BaseFragNavActivity(), SpecialPositionProcessor.SpecialPositionListener {
    var homePresenter: HomeFragmentPresenter? = null
    var popularPresenter: PopularFragmentPresenter? = null
    var favoriteFragment: FavoriteManageFragment? = null
    var storeMapFragment: StoreMapManagerFragment? = null
    var myPresenter: MyFragmentPresenter? = null
    /**
     * Time in milliseconds of the last root-level back press that showed the exit toast; a second
     * press within 2000 ms of it exits the app.
     */
    var lastBackPressTime: Long = 0
    /**
     * Null until onCreate passes the intro redirect check, so every disposables?.let or
     * disposables?.add before that point, or after an early return, quietly does nothing.
     */
    var disposables: CompositeDisposable? = null
    /**
     * At most one pop-up is tracked; showRewardAlert refuses a new one while this one is showing,
     * and tab switches, pushed fragments and onPause dismiss it.
     */
    var rewardAlertPop: RewardAlertPop? = null
    var screenshotManager: ScreenshotManager? = null
    /**
     * Built lazily on the first showSpecialPosition call and then reused, with start in onResume
     * and release in onPause.
     */
    var specialPositionProcessor: SpecialPositionProcessor<ConstraintLayout>? = null
    /**
     * The three interactors are created on first use, so building the activity does not construct
     * them.
     */
    val actionInteractor: ActionInteractorImpl by lazy { ActionInteractorImpl() }
    val sharedPreferencesInteractor: SharedPreferencesInteractor by lazy { SharedPreferencesInteractor() }
    val systemInteractor: InteractorImpl by lazy { InteractorImpl() }
    /**
     * Stays null when the layout has no animation_view, which turns playFireworksFrom and
     * releaseFireworks into no-ops.
     */
    private var fireworksProcessor: FireworksProcessor? = null
    /**
     * Enabled from creation so it intercepts every back press once registered; exitApp removes it
     * so finishing is not intercepted again.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            KLog.i(TAG, "handleOnBackPressed")
            handleBackPressed()

        }
    }
    /**
     * Handles every new tab selection: reset the tab being left, switch to the chosen tab's stack,
     * store the tab's title string as the referral code and send a tracking event with a fixed
     * number per tab. The TAB constants match the order the roots are added in
     * createFragNavController (home, popular, favorite, store map, my).
     */
    private val tabSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
        mFragNavController?.clearStack()
        dismissRewardAlert()
        KLog.d(TAG, "OnNavigationItemSelectedListener:" + item.itemId)
        when (item.itemId) {
            R.id.tab_main -> {
                KLog.d(TAG, getString(R.string.tabhome))
                mFragNavController!!.switchTab(FragNavController.TAB1)
                systemInteractor.saveReferralCode(getString(R.string.tabhome))
                TrackingWrapperManager.trackViewItemList(this@MainActivity, 99980)

            }
            R.id.tab_popular -> {
                KLog.d(TAG, getString(R.string.tabtrend))
                popularPresenter?.resetTotalPages()
                mFragNavController!!.switchTab(FragNavController.TAB2)
                systemInteractor.saveReferralCode(getString(R.string.tabtrend))
                TrackingWrapperManager.trackViewItemList(this@MainActivity, 99981)

            }
            R.id.tab_favorite -> {
                KLog.d(TAG, getString(R.string.tabfav))
                mFragNavController!!.switchTab(FragNavController.TAB3)
                systemInteractor.saveReferralCode(getString(R.string.tabfav))
                TrackingWrapperManager.trackViewItemList(this@MainActivity, 99991)

            }
            R.id.tab_my -> {
                KLog.d(TAG, getString(R.string.tabmy))
                mFragNavController!!.switchTab(FragNavController.TAB5)
                systemInteractor.saveReferralCode(getString(R.string.tabmy))
                TrackingWrapperManager.trackViewItemList(this@MainActivity, 99982)
            }
            R.id.tab_store_map -> {
                KLog.d(TAG, getString(R.string.tabstoremap))
                storeMapFragment?.resetFromBottomBarClick()
                systemInteractor.saveReferralCode(getString(R.string.tabstoremap))
                mFragNavController!!.switchTab(FragNavController.TAB4)
                TrackingWrapperManager.trackViewItemList(this@MainActivity, 99988)
            }
        }
        // Runs after switchTab, so currentFrag is already the newly selected tab's top fragment.
        TrackingWrapperManager.trackCurrentScreen(this@MainActivity, mFragNavController!!.currentFrag)
        // Returning true lets the bottom bar mark the tapped item as selected.
        true
    }
    /**
     * Shared error handler for every subscription here; errors are only logged and the stream
     * ends.
     */
    private val onErrorSubscribe: Consumer<Throwable> = Consumer { KLog.e(TAG, it) }

    /**
     * Pushes the city chooser only when the home tab is on screen and no city has been saved yet;
     * picking a city then resets the stack through resetFragmentStack.
     */
    private fun showCityChooser() {
        mFragNavController!!.currentFrag?.let {
            if (it is HomeFragment) {
                if (!CityChooserFragment.hasSelectedCity(this)) {
                    val fragment = CityChooserFragment.newInstance()
                    // Subscribed before the fragment is shown so the city-change event cannot be
                    // missed.
                    fragment.getCityChangeSubject().subscribe({
                        resetFragmentStack()
                    }, onErrorSubscribe)

                    replaceFragment(fragment)
                }
            }
        }
    }

    /**
     * Plays only while the current fragment is HomeFragment or MyFragment; from is handed to the
     * processor unchanged, "FROM_HOME" by default.
     */
    fun playFireworksFrom(from: String = "FROM_HOME") {
        mFragNavController!!.currentFrag?.let {
            if (it is HomeFragment || it is MyFragment) {
                fireworksProcessor?.showFireworks(from)
            }
        }
    }

    /**
     * Every pushed fragment covers the screen without the bottom bar; closeAll, handleBackPressed
     * and resetFragmentStack show the bar again once the stack is back to a single entry.
     */
    override fun replaceFragment(fragment: Fragment) {
        super.replaceFragment(fragment)
        setBottomBarVisibility(View.GONE)
        dismissRewardAlert()
    }

    /**
     * A null intent, a missing "action" extra or an empty one is ignored; otherwise the string is
     * parsed as a Uri and relayed to the action interactor.
     */
    private fun handleActionIntent(intent: Intent?) {
        KLog.d(TAG, "actionIntent.")
        intent?.let {
            KLog.d(TAG, "actionIntent action.")
            val action = intent.getStringExtra("action") ?: ""
            if (action.isNotEmpty()) {
                val uri = Uri.parse(action)
                actionInteractor.handleRelay(this, uri, this@MainActivity)
            }
        }
    }

    /**
     * Returns false when the intent is null or lacks the "is_from_app_guide" extra, so only an
     * explicit true counts.
     */
    private fun isFromAppGuide(intent: Intent?): Boolean {
        KLog.d(TAG, "checkIsFromAppGuideActivity")
        return if (intent != null && intent.hasExtra("is_from_app_guide")) {
            intent.getBooleanExtra("is_from_app_guide", false)
        } else false
    }

    /**
     * Called from onResume, so the check repeats each time the screen returns; the chain stops at
     * the filter unless needsUserInfo reports the sk or promotion code as empty.
     */
    private fun fetchUserInfo() {
        if (!(User.getInstance().isSignedIn)) {
            // must signed in
            return
        }

        disposables?.let {
            Flowable.just(User.getInstance().sk)
                .filter {
                    return@filter needsUserInfo(it)
                }
                .flatMap { loadUserInfo(it) }
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe({ onUserInfoLoaded(it) }, onErrorSubscribe).addTo(it)
        }
    }

    /**
     * Callback from SpecialPositionProcessor; fireworks start only when the activity is RESUMED
     * and home is the current fragment, so a collapse reported while paused or on another tab
     * plays nothing.
     */
    override fun onCollapsed() {
        KLog.i(TAG, "fireworksIsReady")
        KLog.i("FireworksProcessor", "currentState:${lifecycle.currentState}")
        if (lifecycle.currentState == Lifecycle.State.RESUMED && mFragNavController!!.currentFrag is HomeFragment) {
            playFireworksFrom()
        }
    }

    /**
     * The first call builds the processor from the mask view and bottom sheet; later calls only
     * replace its data and state.
     */
    fun showSpecialPosition(homeSpecialPosition: HomeSpecialPosition, state: Int) {
        KLog.i(TAG, "behaviorState: $state")
        if (specialPositionProcessor == null) {
            val view = findViewById<View>(R.id.bottom_sheep_mask)
            val viewGroup = findViewById<ConstraintLayout>(R.id.bottomSheet)
            specialPositionProcessor = SpecialPositionProcessor(view, viewGroup, homeSpecialPosition, this).apply {
                setUpViews()
            }
            // Only when the sheet first appears collapsed are fireworks scheduled, 600 ms later;
            // adding the timer to disposables means onDestroy cancels it if it has not fired.
            if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                val completeAfterDelay = completeAfterDelay(Action { onSpecialPositionTimeout() }, 600)
                disposables?.add(completeAfterDelay)
            }
        }
        specialPositionProcessor?.setSpecialPosition(homeSpecialPosition)
        // Visibility is still filtered by updateSpecialPosition, so the sheet stays hidden unless
        // home is current.
        updateSpecialPosition(View.VISIBLE, state)
    }

    /**
     * On a tab root there is nothing to pop, so the whole activity finishes; otherwise one
     * fragment is popped.
     */
    override fun closeAll() {
        KLog.i(TAG, "forcePopFragment")
        if (mFragNavController != null) {
            if (mFragNavController!!.isRootFragment) {
                finish()
            } else {
                mFragNavController!!.popFragment()
                val stack = mFragNavController!!.currentStack ?: return
                // Example: popping from a stack of 2 leaves 1, so the bar reappears; popping from
                // 3 leaves 2, so it stays hidden.
                setBottomBarVisibility(if (stack.size == 1) View.VISIBLE else View.GONE)
            }
        }
    }

    /**
     * Root order decides tab indexes: TAB1 home, TAB2 popular, TAB3 favorite, TAB4 store map, TAB5
     * my. getTabIdForIndex and the tab listener depend on this order.
     */
    override fun createFragNavController(savedInstanceState: Bundle?): FragNavController {
        val fragments = ArrayList<Fragment>(4)
        val homeFragment = HomeFragment.newInstance()
        homePresenter = HomeFragmentPresenter()
        // The home presenter is told whether the launch came from the app guide before its
        // fragment is attached.
        homePresenter!!.updateReloading(isFromAppGuide(intent))
        homeFragment.setPresenter(homePresenter!!)
        fragments.add(homeFragment)
        val popularFragment = PopularFragment.create()
        popularPresenter = PopularFragmentPresenter()
        popularFragment.setPresenter(popularPresenter!!)
        fragments.add(popularFragment)
        favoriteFragment = FavoriteManageFragment.newInstance()
        fragments.add(favoriteFragment!!)
        storeMapFragment = StoreMapManagerFragment.newInstance()
        fragments.add(storeMapFragment!!)
        val myFragment = MyFragment.newInstance()
        myPresenter = MyFragmentPresenter()
        myFragment.setPresenter(myPresenter!!)
        fragments.add(myFragment)
        // Fragments are placed in the R.id.container view of activity_main.
        val controller = FragNavController(supportFragmentManager, R.id.container)
        val fragNavTransactionOptions = FragNavTransactionOptions.newBuilder().apply {
            allowReordering(true)
        }
        controller.defaultTransactionOptions = fragNavTransactionOptions.build()
        controller.rootFragments = fragments
        // With a saved state the controller restores its stacks; otherwise it starts on the home
        // tab.
        controller.initialize(FragNavController.TAB1, savedInstanceState)
        return controller
    }

    /**
     * Sets the visible-to-user flag on the MyFragment presenter among the roots, if its presenter
     * is a MyFragmentPresenter; observeBadges uses it to follow the coupon badge.
     */
    fun updateMyFragmentPresenters(visibleToUser: Boolean) {
        mFragNavController!!.rootFragments?.let {
            for (fragment in it) {
                if (fragment is MyFragment) {
                    if (fragment.presenter is MyFragmentPresenter) {
                        (fragment.presenter as MyFragmentPresenter).setVisibleToUser(visibleToUser)
                    }
                }
            }
        }
    }

    /**
     * Maps a FragNavController tab index to its bottom bar item id; any index outside TAB1 to TAB5
     * falls back to tab_main. Example: TAB4 gives tab_store_map.
     */
    private fun getTabIdForIndex(defaultTab: Int): Int {
        var currentTab = R.id.tab_main
        when (defaultTab) {
            FragNavController.TAB1 -> currentTab = R.id.tab_main
            FragNavController.TAB2 -> currentTab = R.id.tab_popular
            FragNavController.TAB3 -> currentTab = R.id.tab_favorite
            FragNavController.TAB4 -> currentTab = R.id.tab_store_map
            FragNavController.TAB5 -> currentTab = R.id.tab_my
        }
        return currentTab
    }

    /**
     * Hides the animation view through the processor; nothing happens when no processor was
     * created.
     */
    fun releaseFireworks() {
        fireworksProcessor?.hideView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Layout used by the base activity; it has to contain the bottombar, container, bottomSheet,
     * bottom_sheep_mask and animation_view ids looked up here.
     */
    override val layoutResId: Int
        get() = R.layout.activity_main

    /**
     * The favorite tab needs a signed-in user, so taps, default_tab extras and onNewIntent all
     * come here instead of selecting the tab directly.
     */
    private fun onFavoriteTabClick() {
        KLog.i(TAG, "favoriteTabOnClick")
        if (User.getInstance().isSignedIn) {
            // Favorites reload only when arriving from another tab, not when the favorite tab is
            // already selected.
            if (findViewById<GalrilixBottomBar>(R.id.bottombar).selectedItemId != getTabIdForIndex(FragNavController.TAB3)) {
                favoriteFragment?.refreshFavorites()
            }
            mFragNavController!!.switchTab(FragNavController.TAB3)
            // Setting selectedItemId also runs the bar's selected or reselected listener, which
            // clears the stack and records tracking for the tab.
            findViewById<GalrilixBottomBar>(R.id.bottombar).selectedItemId = getTabIdForIndex(FragNavController.TAB3)
        } else {
            // Not signed in: the sign-up screen is pushed, and the tab opens later only if it
            // reports success.
            showSignUp(Consumer {
                onFavoriteLoginResult(it)
            })
        }
    }

    /**
     * The bar's badge stream emits tab id, coupon status and badge text; only "COUPON_OLD" and
     * "COUPON_NEW" change anything, and other statuses are just logged.
     */
    private fun observeBadges() {
        disposables?.let {
            findViewById<GalrilixBottomBar>(R.id.bottombar).subscribeBadges(it).subscribe({ (tabId, couponStatus, badgeText) ->
                KLog.i(TAG, "GalrilixBottomBar:$couponStatus")
                // Old coupons remove the badge and mark the My presenter not visible; new coupons
                // set the badge text and mark it visible.
                when (couponStatus) {
                    "COUPON_OLD" -> {
                        findViewById<GalrilixBottomBar>(R.id.bottombar)?.run {
                            removeBadges(tabId)
                        }
                        updateMyFragmentPresenters(false)
                    }
                    "COUPON_NEW" -> {
                        findViewById<GalrilixBottomBar>(R.id.bottombar)?.run {
                            setBadge(tabId, badgeText)
                        }
                        updateMyFragmentPresenters(true)
                    }
                }
            }, onErrorSubscribe).addTo(it)
        }
    }

    /**
     * Programmatic pops use the same logic as the system back button, including the double-press
     * exit at a tab root.
     */
    override fun popBackStack() {
        KLog.i(TAG, "popFragment")
        handleBackPressed()
    }

    /**
     * The selected action string is parsed as a Uri and relayed the same way as intent actions.
     */
    override fun onItemSelected(action: String) {
        KLog.i(TAG, "onActionClick:$action")
        actionInteractor.handleRelay(this, Uri.parse(action), this)
    }

    /**
     * Sets up the bar's listeners and picks the first tab, from the "default_tab" extra when
     * present or home otherwise.
     */
    @SuppressLint("CheckResult")
    private fun initBottomNavigation() {
        KLog.d(TAG, "initBottomNavigationView size:${API.apiCollection.size()}")
        val ftview = findViewById<GalrilixBottomBar>(R.id.bottombar)
        ftview?.let { bottomBar ->

            bottomBar.setOnItemSelectedListener(null)
            // Both listeners are attached before selectedItemId is set below, so the first
            // selection already switches the controller and records tracking.
            bottomBar.setOnNavigationItemSelectedListener(tabSelectedListener)
            bottomBar.setOnNavigationItemReselectedListener {
                onBottomBarReselected(it)
            }
            if (intent.hasExtra("default_tab")) {
                val defaultTab = intent.getIntExtra("default_tab", FragNavController.TAB1)
                // TAB3 goes through onFavoriteTabClick so the sign-in check runs instead of
                // selecting the tab directly.
                if (defaultTab == FragNavController.TAB3) {
                    onFavoriteTabClick()
                } else {
                    bottomBar.selectedItemId = getTabIdForIndex(defaultTab)
                }
            } else {
                bottomBar.selectedItemId = getTabIdForIndex(FragNavController.TAB1)
            }

            // Subscribing sets the favorite item's click listener, so taps on it reach
            // onFavoriteTabClick at most once per second and go through the sign-in check.
            RxView.clicks(bottomBar.findViewById<BottomNavigationItemView>(R.id.tab_favorite))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({ onFavoriteTabClicked(it) }, onErrorSubscribe)
        }
    }


    /**
     * The screenshot manager needs the results of activities it starts, so they are forwarded
     * after the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        screenshotManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Order matters: each step after a return below is skipped on that path, including the
     * back-press callback registered last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the redirect helper returns false nothing else runs, disposables stays null and no
        // tabs are set up.
        if (!Utils.redirectToIntroIfNeeded(this, savedInstanceState)) {
            KLog.d(TAG, "api size = 0")
            return
        }

        // Created before any subscription so later adds and addTo calls have somewhere to go.
        disposables = CompositeDisposable()

        // Tabs are set up before the network check, so the bar works even when the offline dialog
        // stops the rest of onCreate.
        initBottomNavigation()

        // The stored screenshot choice decides whether the secure flag is cleared or set before
        // any prompt.
        if (sharedPreferencesInteractor.isAgreeScreenShot(this)) {
            DeviceUtil.clearSecureFlag(this)
        } else {
            DeviceUtil.setSecureFlag(this)
        }

        // 檢查網路
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // Without a network the dialog is shown and the remaining setup, including the
            // back-press callback, is skipped.
            AlertDialogFactory.createNetworkErrorDialog(this, false).show()
            return
        }
        // 檢查客戶是否需要允許螢幕擷取
        if (sharedPreferencesInteractor.isFirstAskScreenShot(this)) {
            // Asked only once: both answers store the choice and turn off the first-ask flag, then
            // clear or set the secure flag to match.
            KtAlertDialogFactory.createConfirmDialog(context = this,
                msg = getString(R.string.dialog_screenshot_msg),
                positiveText = getString(R.string.dialog_screenshot_positive),
                negativeText = getString(R.string.dialog_screenshot_negative),
                onPositive = {
                    sharedPreferencesInteractor.run {
                        setAgreeScreenShot(this@MainActivity, true)
                        setFirstAskScreenShot(this@MainActivity, false)
                    }
                    DeviceUtil.clearSecureFlag(this)
                },
                onNegative = {
                    sharedPreferencesInteractor.run {
                        setAgreeScreenShot(this@MainActivity, false)
                        setFirstAskScreenShot(this@MainActivity, false)
                    }
                    DeviceUtil.setSecureFlag(this)
                }
            ).show()
        }
        // 檢查城市
        showCityChooser()
        // 檢查有無聯播傳來的 action
        handleActionIntent(intent)
        // 監聽 tab 的 badge
        observeBadges()
        // 處理螢幕截圖
        screenshotManager = ScreenshotManagerBuilder(this).build()
        // 處理煙火
        findViewById<LottieAnimationView>(R.id.animation_view)?.let {
            // The processor is created only when the layout has the animation view.
            fireworksProcessor = FireworksProcessor(it)
        }
        // Registered last, so back presses are intercepted only after a complete onCreate.
        registerBackPressCallback(this, backPressCallback)

    }

    /**
     * clear disposes every tracked subscription, including pending fireworks timers and sign-up
     * listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables?.clear()
    }

    /**
     * Called when the activity is reopened with a new intent; a "default_tab" extra selects and
     * refreshes a tab, anything else is treated as an action intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        KLog.d(TAG, "onNewIntent.")
        // The bar is shown first, since the intent may arrive while a pushed fragment has it
        // hidden.
        if (intent.hasExtra("default_tab")) {
            setBottomBarVisibility(View.VISIBLE)
            val defaultTab = intent.getIntExtra("default_tab", FragNavController.TAB1)
            if (defaultTab == FragNavController.TAB3) {
                onFavoriteTabClick()
            } else {
                findViewById<GalrilixBottomBar>(R.id.bottombar).selectedItemId = getTabIdForIndex(defaultTab)
                // After the tab switch the current root is refreshed by type: home reloads from
                // outside, popular refreshes, store map resets; other fragments are left as they
                // are.
                val fragment = mFragNavController!!.currentFrag ?: return
                if (fragment is HomeFragment) {
                    fragment.refreshFromOuter()
                } else if (fragment is PopularFragment) {
                    fragment.onRefresh()
                } else if (fragment is StoreMapManagerFragment) {
                    fragment.resetFromBottomBarClick()
                }
            }
        } else {
            // Without "default_tab", an "action" extra is relayed just as in onCreate.
            handleActionIntent(intent)
        }
    }

    /**
     * Each pause records a close event, starts a push-token update and tears down pop-ups and the
     * special position.
     */
    override fun onPause() {
        KLog.d(TAG, "onPause")
        super.onPause()
        TrackingWrapperManager.trackClose(applicationContext, this)
        disposables?.let {

            // isRoot is false when no controller exists; the update result is only logged by
            // onPushTokenUpdated.
            Flowable.just(mFragNavController?.isRootFragment ?: false)
                .flatMap { loadLoginPublisher(it) }
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe({ onPushTokenUpdated(it) }, onErrorSubscribe).addTo(it)

        }

        // The reward pop-up and the special-position processor are released so they do not outlive
        // the visible screen; onResume restarts the processor.
        dismissRewardAlert()
        specialPositionProcessor?.release()
    }

    /**
     * Each resume records an open event, re-checks whether user info is missing and restarts the
     * special-position processor stopped in onPause.
     */
    override fun onResume() {
        KLog.d(TAG, "onResume")
        super.onResume()
        TrackingWrapperManager.trackOpen(applicationContext, this)
        fetchUserInfo()
        specialPositionProcessor?.start()
    }

    /**
     * Saves the controller's stacks so createFragNavController can restore them, and stores any
     * sign-up action of the current fragment.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        KLog.d(TAG, "onSaveInstanceState!!!!")
        super.onSaveInstanceState(outState)
        if (mFragNavController != null) {
            mFragNavController!!.onSaveInstanceState(outState)
            Utils.putSignUpAction(mFragNavController!!.currentFrag, outState)
        }
    }

    /**
     * Pops one fragment when the stack is deeper than its root; at a root it asks for a second
     * press before exiting.
     */
    private fun handleBackPressed() {
        KLog.d(TAG, "onBackPressed")
        try {
            val stack = mFragNavController!!.currentStack
            KLog.d(TAG, "Fragment stack size:" + stack?.size)

            // After a pop the bar returns only when exactly one fragment is left, matching
            // closeAll.
            if (!mFragNavController!!.isRootFragment) {
                mFragNavController!!.popFragment()
                val size = mFragNavController!!.currentStack?.size
                if (size != null && size == 1) {
                    setBottomBarVisibility(View.VISIBLE)
                }
            } else {
                KLog.d(TAG, "isRootFragment")
                if (mFragNavController!!.isRootFragment) {
                    val currentTime = System.currentTimeMillis()
                    // Example: lastBackPressTime 0 and a press at 10000 ms shows the toast and
                    // stores 10000; a press at 11500 ms differs by 1500, under 2000, so the app
                    // exits.
                    if (currentTime - lastBackPressTime >= 2000) {
                        showToastResId(R.string.double_click_exit)
                        lastBackPressTime = currentTime
                    } else {
                        exitApp()
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while handling back, such as a null controller, is logged and the app
            // exits.
            KLog.e(TAG, e)
            exitApp()
        }
    }


    /**
     * Removes the back callback first so the finishing activities are not stopped by it, then
     * finishes all activities.
     */
    private fun exitApp() {
        backPressCallback.remove()
        finishAllActivities(this)
    }

    /**
     * Ignored while a pop-up is already showing; otherwise a new one replaces the stored
     * reference.
     */
    fun showRewardAlert(rewardAlertBean: Config.RewardAlertBean) {
        if (rewardAlertPop != null && rewardAlertPop!!.isShowing) {
            KLog.i(TAG, "pop is showing!!")
            return
        }
        // A click on the pop-up relays the bean's action string as a Uri.
        rewardAlertPop = RewardAlertPop(this, object : RewardAlertPop.Companion.OnRewardAlertClickListener {
            override fun onClick() {
                val action = rewardAlertBean.action
                actionInteractor.handleRelay(this@MainActivity, Uri.parse(action), this@MainActivity)
            }
        })
        val view = findViewById<GalrilixBottomBar>(R.id.bottombar)
        // The pop-up is anchored to the store map item of the bottom bar and shows the bean's
        // title.
        rewardAlertPop!!.show(view, R.id.tab_store_map, rewardAlertBean.title)
    }

    /**
     * Pushes the sign-up screen and hands its Boolean result to consumer; the subscription lives
     * in disposables and ends at onDestroy.
     */
    private fun showSignUp(consumer: Consumer<Boolean>) {
        val fragment = SignUpFragment.newInstance()
        val disposable = fragment.subject.subscribe(consumer, onErrorSubscribe)
        disposables?.add(disposable)
        replaceFragment(fragment)
    }

    /**
     * Does nothing when the layout has no bottombar view.
     */
    private fun setBottomBarVisibility(visibility: Int) {
        KLog.d(TAG, "setBottomBarVisible:$visibility")
        findViewById<GalrilixBottomBar>(R.id.bottombar)?.visibility = visibility
    }

    /**
     * 選擇城市後, 頁面回到初始狀態
     */
    private fun resetFragmentStack() {
        // Pops the city chooser first, then clears the current stack so the tab is back at its
        // root.
        mFragNavController!!.popFragment()
        setBottomBarVisibility(View.VISIBLE)
        mFragNavController!!.clearStack()
    }

    /**
     * Shows the special-position sheet with the given visibility and behavior state, and the mask
     * only while home is current and the sheet is expanded. Example: on PopularFragment with
     * View.VISIBLE and STATE_EXPANDED, the mask is hidden and the peek height gets View.GONE.
     */
    fun updateSpecialPosition(visibility: Int, state: Int = BottomSheetBehavior.STATE_COLLAPSED) {
        // The special position shows only over HomeFragment; on other screens View.GONE is passed
        // as the visibility.
        val isShowing = mFragNavController!!.currentFrag is HomeFragment
        val realVisibility = if (isShowing) visibility else View.GONE
        val view = findViewById<View>(R.id.bottom_sheep_mask)
        // The mask is tied to the expanded state alone; a collapsed sheet never shows it.
        view.setVisibleIf(isShowing && state == BottomSheetBehavior.STATE_EXPANDED)
        specialPositionProcessor?.setBehaviorState(state)
        specialPositionProcessor?.setPeekHeight(realVisibility)
    }

    /**
     * 特殊點延遲後播放煙火
     */
    private fun onSpecialPositionTimeout() {
        // playFireworksFrom checks the current fragment again, so a timeout after leaving home or
        // my plays nothing.
        playFireworksFrom()
    }

    /**
     * tab 重複點擊
     */
    private fun onBottomBarReselected(item: MenuItem) {
        // Tapping the selected tab again returns its stack to the root; the item itself is not
        // read.
        mFragNavController!!.clearStack()
    }

    /**
     * 收藏頁面的 throttleFirst, 限制一秒一次
     */
    private fun onFavoriteTabClicked(o: Any) {
        // Receives the throttled click events set up in initBottomNavigation; the click value is
        // not used.
        onFavoriteTabClick()
    }

    /**
     * 根據 sk 决定是否需要請求用戶身份, 只有登入并未請求才會執行
     */
    private fun needsUserInfo(sk: String?) = User.getInstance().isSignedIn
            && (TextUtils.isEmpty(sk) || TextUtils.isEmpty(User.getInstance().promotionCode))

    /**
     * Requests the user bean with the signed-in user's stored phone, email and md5Password,
     * passing true as the last argument.
     */
    private fun loadUserInfo(sk: String) = GalrilixBeanDataUtil
        .fetchGalrilixBean(
            this,
            User.getInstance().phone,
            User.getInstance().email,
            User.getInstance().md5Password,
            true
        )

    /**
     * Only logs; the fetched bean is not stored here.
     */
    private fun onUserInfoLoaded(it: UserDataBean.GalrilixBean) {
        KLog.i(TAG, "getUserInfo success")
    }

    /**
     * 更新推播 token
     */
    private fun loadLoginPublisher(isRoot: Boolean) =
        systemInteractor?.updatePushToken(this, TAG, true, isRoot)

    /**
     * 無行為, 單純 log
     */
    private fun onPushTokenUpdated(it: UpdatePushToken) {
        KLog.i(TAG, "updatePushToken success")
    }

    /**
     * Only a true sign-up result opens the favorite tab; false leaves the user where they are.
     */
    private fun onFavoriteLoginResult(it: Boolean) {
        // Failures while switching, such as a missing bar view, are logged rather than thrown.
        if (it) {
            try {
                mFragNavController!!.switchTab(FragNavController.TAB3)
                findViewById<GalrilixBottomBar>(R.id.bottombar)
                    .selectedItemId = getTabIdForIndex(FragNavController.TAB3)
            } catch (e: Exception) {
                KLog.e(TAG, e)
            }

        }
    }


    /**
     * Safe to call without a pop-up; null is skipped, and tab switches, pushed fragments and
     * onPause all call it.
     */
    private fun dismissRewardAlert() {
        rewardAlertPop?.dismiss()
    }


    companion object {
        /**
         * Log tag for every KLog call in this activity.
         */
        private const val TAG = "MainActivity"
    }
}
