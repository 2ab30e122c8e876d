/*
 * Drives the member ("my") screen: `subscribe` starts every data load, and the click handlers
 * route the user to fragments or deep-link URIs. The content stream concatenates bonus points, two
 * remote-config JSON documents and the member banner into one type-dispatching subscriber, which
 * caches `BonusPoints` and `MyBean` for later use by `onItemSelected`. Gift-box badge, ARPU and
 * omnichat data load on their own streams. Each of these subscriptions is added to the shared
 * `disposables`. Items that need sign-in remember their id in `pendingActionId`, show
 * `SignUpFragment`, and finish in `onLoginResult` when its subject reports success.
 */
package com.galrilix.my

import android.content.Context
import android.net.Uri
import com.galrilix.MainActivity
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.constant.API
import com.galrilix.customerservice.CustomerServiceFragment
import com.galrilix.earnpoint.EarnPointManageFragment
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.ArpuInteractor
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.SharedPreferencesInteractor
import com.galrilix.model.ArpuInfoBean
import com.galrilix.model.Banner
import com.galrilix.model.BonusPoints
import com.galrilix.model.Config
import com.galrilix.model.Config.MyBean
import com.galrilix.model.MemberBanner
import com.galrilix.model.NotifyBadge
import com.galrilix.model.PersonalInfoEntry
import com.galrilix.my.arpu.list.VerifyListManagerFragment
import com.galrilix.orderquery.OrderQueryFragment
import com.galrilix.setting.SettingFragment
import com.galrilix.signup.SignUpFragment
import com.galrilix.ui.KtAlertDialogFactory
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.view.web_browser.WebViewFragment
import com.google.gson.Gson
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.net.URLEncoder

/**
 * Holds screen state between calls. `bonusPoints` and `myBean` stay null until the content stream
 * emits them, so the bonus dialogs in `onItemSelected` do nothing before that.
 */
class MyFragmentPresenter : BasePresenter<MyContract.View>(), MyContract.Presenter {
    /**
     * Set only from the content stream. The zeroed placeholder that `createObservable` shows to
     * signed-out users is never stored here.
     */
    private var bonusPoints: BonusPoints? = null
    /**
     * Kept so that `subscribe` can recompute coupon badge visibility from the last value given to
     * `setVisibleToUser`.
     */
    private var visibleToUser: Boolean = false
    /**
     * Parsed from the "my" remote-config entry. It supplies `bonus_description` for both bonus
     * dialogs.
     */
    private var myBean: MyBean? = null
    // Item that opened the sign-up screen; handled once sign-up succeeds
    private var pendingActionId: Int = 0

    /**
     * `arpuInteractor`, `memberInteractor`, `firebaseInteractor` and `bannerInteractor` are four
     * separate lazy `InteractorImpl` instances, each built on first access. `arpuInteractor` is
     * seen only through the `ArpuInteractor` type.
     */
    private val arpuInteractor: ArpuInteractor by lazy {
        InteractorImpl()
    }

    private val memberInteractor by lazy {
        InteractorImpl()
    }
    private val actionInteractor by lazy {
        ActionInteractorImpl()
    }
    private val firebaseInteractor by lazy {
        InteractorImpl()
    }
    private val bannerInteractor by lazy {
        InteractorImpl()
    }
    /**
     * Stored as fields so that every sign-up subscription made in `showSignUp` reuses the same
     * handlers. A login result is routed to `onLoginResult`, and an error is only logged.
     */
    private val loginConsumer = Consumer<Boolean> { onLoginResult(it) }
    private val errorConsumer = Consumer<Throwable> { logError(it) }

    /**
     * Relays the banner's action URI through `openUri`. Nothing happens once the view or its
     * activity is gone.
     */
    override fun onBannerClick(banner: Banner) {
        KLog.d(TAG, "onBannerClick:$banner")
        openUri(banner.actionUri)
    }

    /**
     * Fetches the config with backpressure buffered and schedulers switched, then hands the result
     * to the omnichat subscriber.
     */
    private fun subscribeOmnichat(context: Context) {
        val disposable = memberInteractor.fetchConfig(context)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer<Config>())
                .subscribeWith(createOmnichatSubscriber())
        disposable.addTo(disposables)
    }

    /**
     * An `enable` value of 0 hides the widget and 1 shows it. Any other value, including a null
     * config or a null omnichat block, leaves the widget unchanged. A fetch error hides it.
     */
    private fun createOmnichatSubscriber(): RxSubscriber<Config> {
        return object : RxSubscriber<Config>() {
            override fun onSuccess(config: Config?) {
                val omnichatEnable = config?.omnichat?.enable
                val view = view
                when (omnichatEnable) {
                    0 -> view?.hideOmnichat()
                    // Reaching this branch means `omnichat` was non-null when `enable` was read
                    // through it.
                    1 -> view?.showOmnichat(config?.omnichat!!)
                }
            }

            override fun showError(errCode: Int, errMsg: String) {
                val view = view
                view?.hideOmnichat()
            }
        }
    }

    /**
     * Signed-in users get a remote ARPU fetch, while signed-out users get a null ARPU value that
     * clears the view. Without an activity, nothing runs.
     */
    private fun loadArpuInfo() {
        view?.activity?.let { context ->
            if (User.getInstance().isSignedIn) {
                val subscriber = createArpuSubscriber()
                arpuInteractor.getArpuInfo(context).compose(SwitchSchedulers.flowableTransformer<ArpuInfoBean>()).subscribeWith(subscriber)
                // `subscribeWith` returns the subscriber itself, so adding the subscriber here
                // registers the same object as the subscription.
                subscriber.addTo(disposables)
            } else {
                view?.setArpuInfo(null)
            }
        }
    }

    /**
     * Reads the cached notify badge. The caller's subscriber decides whether the badge is compared
     * against the stored flag or written into it.
     */
    private fun subscribeNotifyBadge(context: Context, subscriber: RxSubscriber<NotifyBadge>) {
        val disposable = memberInteractor.getMyNotifyBadgeCache(context)
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer<NotifyBadge>())
                .subscribeWith(subscriber)
        disposable.addTo(disposables)
    }

    /**
     * Shows the gift flag when the badge's `gift_box` differs from the stored value. Null counts
     * as "" on both sides. For example, badge "a" against stored "" gives true, and null against
     * null gives false. An error hides the flag.
     */
    private fun createGiftBoxBadgeSubscriber(context: Context): RxSubscriber<NotifyBadge> {
        return object : RxSubscriber<NotifyBadge>() {
            override fun onSuccess(notifyBadge: NotifyBadge?) {
                val sharedPreferencesInteractor = SharedPreferencesInteractor()
                val view = view
                val gift_flag = notifyBadge?.gift_box ?: ""
                val orderFlag = sharedPreferencesInteractor.getGiftFlag(context) ?: ""
                if (gift_flag != orderFlag) {
                    view?.setGiftFlag(true)
                } else {
                    view?.setGiftFlag(false)
                }
            }

            override fun showError(errCode: Int, errMsg: String) {
                val view = view
                view?.setGiftFlag(false)
            }
        }
    }

    /**
     * Relays the URI with the current activity and the view's fragment navigation. Without an
     * activity, this is a no-op.
     */
    private fun openUri(uri: Uri?) {
        view?.activity?.let {
            actionInteractor.handleRelay(it, uri, view?.fragmentNavigation)
        }
    }

    /**
     * Appends "?ea=" and the encrypted "email:::gmUid" text to `API_MAP` entry 399. When that
     * entry is absent, nothing opens.
     */
    private fun openBonusReturnPage()
    {
        val orderBonusRefund = API.API_MAP.get(399)
        if (orderBonusRefund != null) {
            val user = User.getInstance()
            val sb = StringBuilder()
            sb.append(orderBonusRefund)
            sb.append("?ea=")
            sb.append(Utils.encryptSafely(user.email + ":::" + user.gmUid))
            view?.openReturnBonusPage(sb.toString())
        }
    }

    /**
     * Finishes the item that triggered sign-up. A zero id or a false result does nothing. The
     * three handled ids mirror the signed-in branches in `onItemSelected`. Unknown ids are
     * ignored, and `pendingActionId` is not reset here.
     */
    private fun onLoginResult(loggedIn: Boolean) {
        if (pendingActionId == 0)
            return

        if (loggedIn) {
            view?.activity?.also {
                when (pendingActionId) {
                    R.id.tv_point_detail -> {
                        val orderPointsHistory = API.API_MAP.get(289)

                        if (orderPointsHistory != null) {
                            view?.let { view ->
                                view.showFragment(
                                    WebViewFragment.newInstance(
                                        orderPointsHistory,
                                        it.getString(R.string.point_detail)
                                    )
                                )
                            }
                        }
                    }
                    R.id.tv_my_order_query -> {
                        view?.showFragment(OrderQueryFragment.newInstance());
                        // Stores the current `gift_box` value as seen, so a later badge comparison
                        // in `createGiftBoxBadgeSubscriber` yields false.
                        subscribeNotifyBadge(it.applicationContext, createGetGiftBoxSubscriber(it))
                    }
                    R.id.tv_my_coupon -> {
                        KLog.i(TAG, "loginSubscribe tv_coupon")
                        val uri = Uri.parse("GALRILIX://coupon_list")
                        openUri(uri)
                    }
                    else ->
                    {

                    }
                }
            }
        }
    }

    /**
     * Records the action id before sign-up so that `onLoginResult` can resume it. The subject
     * subscription goes into `disposables` with the others.
     */
    private fun showSignUp(actionId: Int) {
        pendingActionId = actionId

        val signUpFragment = SignUpFragment.newInstance()
        val disposable = signUpFragment.subject.subscribe(loginConsumer, errorConsumer)
        disposable.addTo(disposables)
        view?.showFragment(signUpFragment)
    }

    /**
     * On success the view receives the ARPU bean. On error the message is logged and `initArpu` is
     * called on the activity, with no update to the view.
     */
    private fun createArpuSubscriber(): RxSubscriber<ArpuInfoBean> {
        return object : RxSubscriber<ArpuInfoBean>() {
            override fun onSuccess(arpuInfoBean: ArpuInfoBean) {
                view?.setArpuInfo(arpuInfoBean)
            }

            override fun showError(errCode: Int, errMsg: String) {
                KLog.e(TAG, errMsg)
                view?.activity?.let {
                    arpuInteractor.initArpu(it)
                }
            }
        }
    }

    /**
     * Writes the badge's `gift_box` value, or "" when it is null, as the stored flag that
     * `createGiftBoxBadgeSubscriber` compares against.
     */
    private fun createGetGiftBoxSubscriber(context: Context): RxSubscriber<NotifyBadge> {
        return object : RxSubscriber<NotifyBadge>() {
            override fun onSuccess(notifyBadge: NotifyBadge?) {
                val sharedPreferencesInteractor = SharedPreferencesInteractor()
                sharedPreferencesInteractor.setGiftFlag(context, (notifyBadge?.gift_box ?: ""))
            }

            override fun showError(errCode: Int, errMsg: String) = KLog.d(TAG, "createGetGiftBox error = $errMsg")
        }
    }

    /**
     * The coupon badge is visible only while the screen is visible and the user is signed in. The
     * visibility flag is kept for `subscribe` to reapply.
     */
    fun setVisibleToUser(isVisibleToUser: Boolean) {
        visibleToUser = isVisibleToUser
        val view = view
        view?.setCouponBadgeVisible(isVisibleToUser && User.getInstance().isSignedIn)

    }

    override fun onActionClick(action: String) {
        KLog.d(TAG, "onAlertClick:$action")
        val uri = Uri.parse(action)
        openUri(uri)
    }

    override fun onPersonalInfoClick(personalInfoEntry: PersonalInfoEntry) {
        KLog.d(TAG, "onPersonalInfoEntryClick:$personalInfoEntry");
        val uri = Uri.parse(personalInfoEntry.action);
        openUri(uri);
    }

    override fun onLoginClick() {
        val verifyListLoginFragment = VerifyListManagerFragment();
        view?.showFragment(verifyListLoginFragment);
    }

    /**
     * Calls `initArpu` before relaying the URI. Both steps are skipped when there is no activity.
     */
    override fun onUrlClick(action: String) {
        view?.activity?.let {

            arpuInteractor.initArpu(it)

            val uri = Uri.parse(action)
            actionInteractor.handleRelay(it, uri, view?.fragmentNavigation)
        }
    }

    /**
     * Order matters for display. `concat` subscribes to its sources one after another, so the view
     * gets bonus points, then the "my" config, then personal info, then the banner. Under standard
     * Rx `concat` semantics, an error in an earlier source ends the stream before later sources
     * run.
     */
    override fun subscribe() {
        view?.activity?.apply {
            val applicationContext = applicationContext
            subscribeNotifyBadge(applicationContext, createGiftBoxBadgeSubscriber(this))
            view?.setTitle(getString(R.string.my_fragment_label))
            view?.setSignedIn(User.getInstance().isSignedIn)
            // `createObservable` has a side effect: it immediately shows zeroed points when the
            // user is signed out.
            val needLogin = createObservable(User.getInstance().isSignedIn)
            val remote = getRemoteConfig()
            val personalInfoEntry = getPersonalInfoEntry()
            // The scheduler transformer is applied to this inner `concat` and again to the outer
            // one.
            val remoteConfig = Flowable.concat(remote, personalInfoEntry).compose(SwitchSchedulers.flowableTransformer())
            val memberBanner = getMemberBanner()

            view?.setCouponBadgeVisible(visibleToUser && User.getInstance().isSignedIn)
            val contentSubscriber = createContentSubscriber()
            val disposable = Flowable.concat(needLogin, remoteConfig, memberBanner).compose(SwitchSchedulers.flowableTransformer()).subscribeWith(contentSubscriber)
            disposable.addTo(disposables)

            // Only a `MainActivity` host plays the fireworks. `onViewDetached` releases them.
            if(this is MainActivity) this.playFireworksFrom("FROM_MY")

            loadArpuInfo()

            subscribeOmnichat(this)
        }
    }

    /**
     * Skips the fetch when the view already holds a banner list. The empty `Flowable` completes at
     * once, which lets the outer `concat` finish.
     */
    private fun getMemberBanner(): Flowable<out Any?> {
        return if (view?.getBannerList() == null) bannerInteractor.getMemberBanner() else Flowable.empty()
    }

    /**
     * Dispatches on runtime type. `BonusPoints` are cached and shown, `MyBean` is only cached, and
     * the other two types go to the view. Any other type is ignored, and errors are only logged.
     */
    private fun createContentSubscriber(): RxSubscriber<Any> {
        return object : RxSubscriber<Any>() {
            override fun onSuccess(result: Any?) {
                val view = view

                when (result) {
                    is BonusPoints -> {
                        bonusPoints = result
                        view?.showBonusPoints(result)
                    }
                    is MyBean -> myBean = result
                    is MemberBanner -> view?.setBannerList(result)
                    is PersonalInfoEntry -> view?.showPersonalInfo(result)
                }
            }

            override fun showError(errCode: Int, errMsg: String) = KLog.e(TAG, errMsg)
        }
    }

    /**
     * Reads the "my" remote-config entry and parses it with Gson into `MyBean`.
     */
    private fun getRemoteConfig(): Flowable<MyBean> =
            firebaseInteractor.getRemoteConfig("my", "")
                .map { parseMyBean(it) }

    private fun getPersonalInfoEntry(): Flowable<PersonalInfoEntry> =
            firebaseInteractor.getRemoteConfig("personal_info_entry", "")
                .map { parsePersonalInfoEntry(it) }

    override fun onViewDetached() {
        view?.activity?.let {
            if (it is MainActivity)
                it.releaseFireworks()
        }
    }

    /**
     * Signed-out users see zero bonus points at once, and the empty result lets the `concat`
     * proceed to the next source.
     */
    private fun createObservable(signedIn: Boolean): Flowable<BonusPoints> {
        return if (signedIn) {
            memberInteractor.loadBonusPoints()
        } else {
            view?.showBonusPoints(BonusPoints(0, 0, 0, ""))
            Flowable.empty<BonusPoints>()
        }
    }

    /**
     * Items that need sign-in act directly for signed-in users, after clearing `pendingActionId`.
     * Otherwise they call `showSignUp` with their own id so that `onLoginResult` can finish them.
     */
    override fun onItemSelected(itemId: Int) {
        view?.activity?.also {
            when (itemId) {
                R.id.iv_my_bonus_refund_not_sign_in -> {
                    KLog.d(TAG, "iv_my_bonus_refund_not_sign_in click.")

                    // Returns without a dialog if the config has not loaded or has no description.
                    val currentMyBean = myBean ?: return
                    val bonus_description = currentMyBean.bonus_description ?: return

                    KtAlertDialogFactory.createTipsDialog(it, it.getString(R.string.member_bouns), bonus_description).show()
                }
                R.id.tv_my_bonus_refund -> {

                    val currentMyBean = myBean ?: return
                    // Needs both cached values. The dialog's action is enabled only when `bonus`
                    // is non-zero, and it opens the refund page.
                    val currentBonusPoints = bonusPoints ?: return

                    val tipsDialog = KtAlertDialogFactory.createTipsDialog(
                        it,
                        it.getString(R.string.member_bouns),
                        currentMyBean.bonus_description,
                        currentBonusPoints.bonus != 0,
                        it.getString(R.string.history_order_apply_refund)
                    ) {
                        openBonusReturnPage();
                    }
                    tipsDialog.show()
                }

                R.id.tv_my_earn_point -> {
                    view?.showFragment(EarnPointManageFragment.newInstance());
                }

                R.id.tv_my_about -> {
                    KLog.d(TAG, "About us click.")
                    if (view != null) {
                        // URL-encodes `API_MAP` entry 366 into a webpage deep link. A missing or
                        // empty entry opens nothing.
                        var url: String = API.API_MAP.get(366) ?: ""
                        if (url.isNotEmpty()) {
                            url = URLEncoder.encode(url, "UTF-8")
                            val uri = Uri.parse("GALRILIX://webpage?open_type=7&title=關於我們&url=$url")
                            openUri(uri)
                        }
                    }
                }

                R.id.tv_my_coupon -> {
                    KLog.d(TAG, "tv_coupon click.")
                    if (User.getInstance().isSignedIn) {
                        val uri = Uri.parse("GALRILIX://coupon_list")
                        openUri(uri)
                    } else {
                        showSignUp(R.id.tv_my_coupon)
                    }
                }

                R.id.tv_my_order_query -> {
                    if (User.getInstance().isSignedIn) {
                        pendingActionId = 0
                        view?.showFragment(OrderQueryFragment.newInstance())
                        val consumer = createGetGiftBoxSubscriber(it)
                        val applicationContext = it.applicationContext
                        subscribeNotifyBadge(applicationContext, consumer)
                    } else
                        showSignUp(R.id.tv_my_order_query);
                }

                R.id.tv_point_detail -> {
                    if (User.getInstance().isSignedIn) {
                        pendingActionId = 0

                        val orderPointsHistory = API.API_MAP.get(289)
                        if (orderPointsHistory != null) {
                            view?.let { view ->
                                    view.showFragment(
                                        WebViewFragment.newInstance(
                                            orderPointsHistory,
                                            it.getString(R.string.point_detail)
                                        )
                                    )
                            }
                        }
                    } else
                        showSignUp(R.id.tv_point_detail);
                }

                R.id.tv_my_settings -> {
                    view?.showFragment(SettingFragment.newInstance())
                }

                R.id.tv_my_customer_service -> {
                    view?.showFragment(CustomerServiceFragment.newInstance())
                }

                // Shows `SignUpFragment` without subscribing to its subject, so no pending action
                // runs after this sign-in.
                R.id.btn_my_login -> {
                    view?.showFragment(SignUpFragment.newInstance())
                }
                else -> {
                }
            }
        }
    }

    companion object {

        private const val TAG = "MyFragmentPresenter"

        private fun logError(t: Throwable) = KLog.e("error : ${t.message}")

        /**
         * Each parse helper builds a new `Gson` and maps the remote-config JSON string onto the
         * given class.
         */
        private fun parseMyBean(s: String): MyBean {
            val gson = Gson()
            return gson.fromJson(s, MyBean::class.java)
        }

        private fun parsePersonalInfoEntry(personalInfoEntryJson: String): PersonalInfoEntry {
            val gson = Gson()
            return gson.fromJson(personalInfoEntryJson, PersonalInfoEntry::class.java)
        }
    }
}
