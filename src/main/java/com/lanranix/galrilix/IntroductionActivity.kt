/*
 * Gates app start-up: it asks for permissions, waits for a network, loads start-up data, and then
 * either shows an update or force-logout dialog or leaves for the next screen. onStart calls
 * checkLauncherPermission, which ends in loadDataWithNetworkCheck. That either runs loadData or
 * waits for ConnectivityChangedReceiver to run it once the network is back. loadData runs one Rx
 * chain with retries, and createSubscriber handles what it emits. A Config item leads through
 * showUpdateDialog or continueAfterChecks to navigateTo, which finishes this activity. The chain
 * sets apiList, which the receiver and the Config branch read, and both retryOnError and
 * showServerErrorDialog change retryCount.
 */
package com.lanranix.galrilix

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.facebook.applinks.AppLinkData
import com.galrilix.BridgeActivity
import com.galrilix.base.GalrilixBaseActivity
import com.galrilix.interactor.CacheModelFactory
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.SystemInteractor
import com.galrilix.intro.AppGuideActivity
import com.galrilix.model.ApiList
import com.galrilix.model.Config
import com.galrilix.model.GalrilixAnnouncement
import com.galrilix.model.UserDataBean
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.ui.KtAlertDialogFactory
import com.galrilix.util.AppInfoUtil
import com.galrilix.util.DeviceUtil
import com.galrilix.util.GalrilixBeanDataUtil
import com.galrilix.util.NetworkUtil
import com.galrilix.util.PermissionUtil
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.firebase.auth.FirebaseAuth
import com.socks.library.KLog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

class IntroductionActivity : GalrilixBaseActivity() {
    private val TAG: String = IntroductionActivity::class.java.simpleName
    /**
     * Disposed in onDestroy and also when an announcement arrives. Once disposed, any subscription
     * added later is disposed at once.
     */
    private val mCompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Stays null until the api-list fetch emits. The receiver reloads only while it is null, and
     * the Config branch does nothing while it is null.
     */
    private var apiList: ApiList? = null

    private var updateDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null
    private var permissionDialog: AlertDialog? = null
    private var announcementDialog: AlertDialog? = null
    private var networkDialog: Dialog? = null

    private lateinit var mRxPermissions: RxPermissions
    private var connectivityReceiver: ConnectivityChangedReceiver? = null
    private lateinit var prefs: SharedPreferences
    /**
     * Counts failed load attempts across retries. Only showServerErrorDialog resets it, so a retry
     * from that dialog gets the full budget again.
     */
    private var retryCount = 0
    /**
     * With 5, errors one to five each get a delayed retry, so the chain runs at most six times
     * before the error reaches the subscriber.
     */
    private val maxRetryCount = 5
    private val retryDelayMillis = 3000
    private val systemInteractor: SystemInteractor by lazy { InteractorImpl() }

    override fun onCreate(savedInstanceState: Bundle?) {
        KLog.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        mRxPermissions = RxPermissions(this)

        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // Created once but registered only when the network is missing at load time.
        connectivityReceiver = ConnectivityChangedReceiver(this)
        FirebaseAuth.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()

        // Showing dialogs are dismissed before the window goes away. errorDialog is dismissed in
        // onPause instead.
        permissionDialog?.takeIf { it.isShowing }?.dismiss()
        updateDialog?.takeIf { it.isShowing }?.dismiss()
        announcementDialog?.takeIf { it.isShowing }?.dismiss()
        networkDialog?.takeIf { it.isShowing }?.dismiss()
        mCompositeDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        TrackingWrapperManager.trackClose(applicationContext, this)
        errorDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        TrackingWrapperManager.trackOpen(applicationContext, this)
        TrackingWrapperManager.trackAppOpen()
    }

    protected override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the settings screen runs the permission check
        // and the load again.
        checkLauncherPermission()
    }

    protected override fun onStop() {
        super.onStop()
        connectivityReceiver?.let {
            // Unregistering a receiver that was never registered throws, so the exception is
            // swallowed.
            try {
                unregisterReceiver(it)
            } catch (e: Exception) {
            }
        }
    }

    private fun checkLauncherPermission() {
        if (PermissionUtil.hasRequiredPermissions(this)) {
            loadDataWithNetworkCheck()
            return
        }

        // The explanation dialog appears at most once. The flag is stored before showing it, so
        // later starts with missing permissions go straight to loading.
        if (prefs.getInt("launcher_set_permission_done", 0) == 0) {
            prefs.edit().putInt("launcher_set_permission_done", 1).apply()

            // Read before the request so the result handler can tell whether the permission was
            // already denied before this prompt.
            val permissionStatus = PermissionUtil.getPermissionStatus(this, Manifest.permission.READ_PHONE_STATE)
            permissionDialog = AlertDialogFactory.createPermissionDialog(
                    this,
                    "launcher",
                    { _: DialogInterface, _: Int ->
                        requestPhonePermissions(permissionStatus)
                    },
                    null
            )
            permissionDialog!!.show()
        } else {
            loadDataWithNetworkCheck()
        }
    }

    private fun requestPhonePermissions(beforePhonePermissionState: Int) {
        KLog.i(TAG, "beforePhonePermissionState : $beforePhonePermissionState")
        // requestEach emits one result per permission, but only the READ_PHONE_STATE result moves
        // the flow on. The other four results are ignored.
        mCompositeDisposable.add(mRxPermissions.requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.POST_NOTIFICATIONS
        ).subscribe { permission ->
            if (Manifest.permission.READ_PHONE_STATE == permission.name) {
                when {
                    permission.granted -> {
                        KLog.i(TAG, "READ_PHONE_STATE is granted")
                        loadDataWithNetworkCheck()
                    }
                    permission.shouldShowRequestPermissionRationale -> {
                        KLog.i(TAG, "Denied READ_PHONE_STATE without ask never again")
                        loadDataWithNetworkCheck()
                    }
                    else -> {
                        KLog.i(TAG, "Denied READ_PHONE_STATE with ask never again,need to setting")
                        // The settings dialog appears only when the permission was denied before
                        // this request and is now permanently denied. Both of its buttons end the
                        // flow: one opens settings, the other loads anyway.
                        if (beforePhonePermissionState == PackageManager.PERMISSION_DENIED) {
                            permissionDialog = AlertDialogFactory.createPermissionDialog(
                                    this,
                                    Manifest.permission.READ_PHONE_STATE,
                                    { _: DialogInterface, _: Int -> PermissionUtil.openAppSettings(this) },
                                    { _: DialogInterface, _: Int -> loadDataWithNetworkCheck() }
                            )
                            permissionDialog?.show()
                        } else {
                            loadDataWithNetworkCheck()
                        }
                    }
                }
            }
        })
    }

    private fun loadData() {
        val announcementFlow = systemInteractor.fetchAnnouncement()
        // cache() makes the three flatMaps below share one api-list fetch. Without it, each one
        // would fetch again. doOnNext stores the list so the Config branch and the connectivity
        // receiver can read it later.
        // defer builds a new cached flow for each attempt, so a retry fetches the api list again.
        val subscriber = createSubscriber()
        // concat subscribes to each flow only after the previous one completes: announcement, then
        // login, then config, then other. retryWhen wraps the whole chain, so any failure starts
        // again from the announcement after the delay.
        Flowable.defer<Any> {
            val apiFlow = systemInteractor.fetchApiList(this).doOnNext { apiList ->
                this.apiList = apiList
            }.cache()

            val configFlow = apiFlow.flatMap { fetchConfigData(it) }
            val loginFlow = apiFlow.flatMap { loadLoginFlow(it) }
            val otherFlow = apiFlow.flatMap { fetchOtherData(it) }

            Flowable.concat(announcementFlow, loginFlow, configFlow, otherFlow)
        }
                .retryWhen { retryLoadFlow(it) }
                .doOnNext { sendTabStartEvent(it) }
                .onBackpressureBuffer()
                .compose(SwitchSchedulers.flowableTransformer<Any>())
                .subscribe(subscriber)

        // Added so onDestroy, or an arriving announcement, cancels the running chain.
        mCompositeDisposable.add(subscriber)
    }

    private fun loadDataWithNetworkCheck() {
        KLog.i(TAG, "loadDataWithCheckNetWork")
        // Sets the tracking user id to the device id on every load attempt, whether or not the
        // network is up.
        TrackingWrapperManager.setUserId(this, DeviceUtil.getDeviceId(this))

        if (NetworkUtil.isNetworkAvailable(applicationContext)) {
            loadData()
        } else {
            // The network dialog is built once and reused on later offline attempts.
            if (networkDialog == null) {
                networkDialog = AlertDialogFactory.createNetworkErrorDialog(this, false)
            }
            networkDialog!!.show()
            // The receiver calls loadData once connectivity returns and apiList is still null.
            registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    /**
     * The ApiList argument only gates the call: it runs once for each api list emitted, and not at
     * all if the api-list fetch emits nothing. The same holds for the next two methods.
     */
    private fun fetchConfigData(it: ApiList): Publisher<out Any> {
        return systemInteractor.updatePushToken(this, TAG, false, false)
    }

    private fun loadLoginFlow(it: ApiList): Publisher<UserDataBean.GalrilixBean> {
        return createLoginFlowable()
    }

    private fun fetchOtherData(it: ApiList): Publisher<out Any> {
        return systemInteractor.fetchConfig(this)
    }

    private fun retryLoadFlow(it: Flowable<Throwable>): Publisher<Long> {
        // Each error from the chain becomes either a timer, whose tick resubscribes, or an error,
        // which ends the chain.
        return it.flatMap { throwable: Throwable ->
            retryOnError(it, throwable)
        }
    }

    // Waits before the next attempt until the retry limit is reached, then passes the error on
    private fun retryOnError(error: Flowable<Throwable>, it: Throwable): Publisher<Long> {
        // Pre-increment example: the first error makes retryCount 1 and waits 3000 ms. The sixth
        // error makes it 6, which exceeds 5, so the error passes on.
        return if (++retryCount <= maxRetryCount) {
            KLog.e(TAG, error)
            KLog.i(TAG, "get error, it will try after $retryDelayMillis millisecond, retry count $retryCount")

            Flowable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
        } else {
            Flowable.error(it)
        }
    }

    /**
     * Runs for every item the chain emits, so the referral code is saved again on each item.
     */
    private fun sendTabStartEvent(o: Any?) {
        systemInteractor.saveReferralCode(getString(R.string.tabstart))
    }

    private fun showServerErrorDialog() {
        retryCount = 0
        errorDialog = KtAlertDialogFactory.createCornerAlertDialog(this).apply {
            setCancelable(false)
            setMessage(getString(R.string.error_server))
            setNegativeButton(
                    getString(R.string.btn_retry)
            ) { _, _ ->
                loadData()
            }
            setPositiveButton(
                    getString(R.string.leave_app)
            ) { _, _ ->
                finish()
            }
        }.create()
        errorDialog!!.show()
    }

    /**
     * Worked count for a non-forced update: 0 shows the dialog and stores 1. Then 1 and 2 skip and
     * count up to 3, and 3 shows it and stores 1 again. The dialog appears on every third check. A
     * forced update always shows it.
     */
    private fun showUpdateDialog(versionBean: ApiList.VersionBean) {
        val alertCount = prefs.getInt("new_version_alert_num", 0)

        if (versionBean.force != 1 && alertCount % 3 != 0) {
            prefs.edit().putInt("new_version_alert_num", alertCount + 1).apply()
            continueAfterChecks()
            return
        }

        prefs.edit().putInt("new_version_alert_num", 1).apply()
        updateDialog = KtAlertDialogFactory.createCornerAlertDialog(this).apply {
            setCancelable(false)
            setTitle(getString(R.string.update_apk_title))
            setMessage(versionBean.msg)
            setPositiveButton(
                    R.string.update_apk_now
            ) { _, _ ->
                openUpdateUrl(versionBean)
            }
            // A forced update gets no "not now" button and cannot be cancelled, so
            // continueAfterChecks is never reached from it.
            if (versionBean.force != 1) {
                setNegativeButton(
                        R.string.update_not_now
                ) { dialog, _ ->
                    dialog.dismiss()
                    continueAfterChecks()
                }
            }
        }.create()
        updateDialog!!.show()
    }

    private fun openUpdateUrl(bean: ApiList.VersionBean) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // If no app can open the version URL, it falls back to this package's Play Store web page.
        try {
            intent.data = Uri.parse(bean.url)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intent.data = Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
            startActivity(intent)
        }
    }

    private fun continueAfterChecks() {
        KLog.d(TAG, "startGuideActivity")

        // Checked in order. Force logout comes first and navigates nowhere. On the first run ever,
        // the deferred app link is fetched, and its target URI is used, or else the launch
        // intent's data. Otherwise the launch data is used, or the "action" extra parsed as a URI.
        if (apiList?.force_logout?.enable == 1) {
            forceLogout(apiList?.force_logout!!)
        } else if (prefs.getInt("fb_deferred_deep_linking", 0) == 0) {
            prefs.edit().putInt("fb_deferred_deep_linking", 1).apply()
            AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
                navigateTo(appLinkData?.takeIf { it.targetUri != null }?.targetUri ?: intent?.data)
            }
        } else {
            var data: Uri? = intent.data
            if (data == null && intent.hasExtra("action")) {
                data = Uri.parse(intent.getStringExtra("action"))
                // Written back so the intent's data and the URI passed to navigateTo agree.
                intent.data = data
            }
            navigateTo(data)
        }
    }

    private fun forceLogout(it: ApiList.ForceLogoutBean) {
        KLog.d(TAG, "forceLogoutProcess")
        // The steps run in order. An exception skips the rest, including the confirmation dialog.
        try {
            Utils.clearCookies()
            CacheModelFactory.getInstance().logoutClearDiskCache(this)
            User.getInstance().logout(this)
            FirebaseAuth.getInstance().signOut()
            AlertDialogFactory.createConfirmDialog(this, "", it.description).show()
        } catch (e: Exception) {
            KLog.e(TAG, "signOut failure.")
        }
    }

    private fun navigateTo(uri: Uri?) {
        KLog.d(TAG, "startGuideActivity:$uri")
        // A URI sends the user to BridgeActivity, which reads it from the "action" extra. Without
        // one, they go to AppGuideActivity, which carries the shortcut flag from the launch extras
        // (default false). Both paths finish this activity.
        val intent = if (uri != null) {
            Intent(this, BridgeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("action", uri.toString())
            }
        } else {
            Intent(this, AppGuideActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val launchIntent = this@IntroductionActivity.intent
                if (launchIntent != null && launchIntent.extras != null) {
                    putExtra(AppInfoUtil.SHORTCUT_KEY, launchIntent.extras!!.getBoolean(AppInfoUtil.SHORTCUT_KEY, false))
                }
                KLog.i(TAG, "startGuideActivity")
            }
        }
        startActivity(intent)
        finish()
    }

    private fun createSubscriber(): RxSubscriber<Any> {
        return object : RxSubscriber<Any>() {
            override fun onSuccess(o: Any) {
                KLog.d(TAG, o)
                when (o) {
                    is GalrilixAnnouncement -> {
                        announcementDialog?.takeIf { it.isShowing }?.dismiss()
                        announcementDialog = AlertDialogFactory.createAnnouncementDialog(this@IntroductionActivity, o)
                        announcementDialog!!.show()
                        mCompositeDisposable.dispose()
                    }
                    is Config -> {
                        // An update dialog is needed only when version.newX is 1. Any other item
                        // type is only logged.
                        apiList?.let {
                            if (it.version.newX == 1) {
                                showUpdateDialog(it.version)
                            } else {
                                continueAfterChecks()
                            }
                        }
                    }
                }
            }

            override fun showError(code: Int, e: String) {
                KLog.e(TAG, e)
                // Server errors are not shown while an update dialog is on screen.
                if (updateDialog == null || !updateDialog!!.isShowing) {
                    showServerErrorDialog()
                }
            }
        }
    }

    protected fun createLoginFlowable(): Flowable<UserDataBean.GalrilixBean> {
        // Emits the stored sk. The flow logs in again only when needed. A login failure turns into
        // an empty flow, so it neither fails the concat nor triggers a retry.
        return Flowable.just(User.getInstance().sk)
                .filter { isLoginRequired(it) }
                .flatMap { loginWithStoredUser(it) }
                .onErrorResumeNext { t: Throwable -> emptyOnError(t) }
    }

    private fun isLoginRequired(it: String?): Boolean {
        // Example: signed in with sk "" gives true. Signed in with sk "abc" gives false. Not
        // signed in always gives false.
        return User.getInstance().isSignedIn && TextUtils.isEmpty(it)
    }

    /**
     * The login uses the stored phone, email and md5Password. The sk argument is not read.
     */
    private fun loginWithStoredUser(it: String): Publisher<UserDataBean.GalrilixBean> {
        val phone = User.getInstance().phone
        val mail = User.getInstance().email
        val md5Password = User.getInstance().md5Password
        return GalrilixBeanDataUtil.fetchGalrilixBean(this, phone, mail, md5Password, true)
    }

    private fun emptyOnError(t: Throwable): Publisher<UserDataBean.GalrilixBean> {
        return Flowable.empty()
    }

    private class ConnectivityChangedReceiver(activity: IntroductionActivity) : BroadcastReceiver() {
        /**
         * Held weakly so that a registered receiver does not keep a destroyed activity alive.
         */
        private val activityRef: WeakReference<IntroductionActivity> = WeakReference(activity)

        override fun onReceive(context: Context, intent: Intent) {
            activityRef.get()?.let {
                // Events with no network are ignored. The receiver stays registered until onStop.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    it.networkDialog?.dismiss()
                    if (it.apiList == null) {
                        it.loadData()
                    }
                }
            }
        }
    }

    companion object {
        /** Old deals-line entry: routes an action URI the way navigateTo does (BridgeActivity, "action"). */
        @JvmStatic
        fun handleAction(context: Context, extras: Bundle?, uri: Uri?) {
            // A null URI starts nothing. NEW_TASK lets a context that is not an Activity start the
            // bridge.
            if (uri == null) return
            context.startActivity(Intent(context, BridgeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("action", uri.toString())
            })
        }
    }
}
