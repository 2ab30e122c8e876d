/*
 * Runs the settings screen. On subscribe it shows the app version, loads version info and remote
 * config, and shows or hides the logout and account-deletion rows depending on sign-in state. A
 * click on a row either navigates, opens a dialog, or sends a signed-out user through sign-up. In
 * that last case the clicked row is kept in pendingAction, so the sign-up subject can continue to
 * the same screen. Push toggles and logout end in updatePushSettings, whose subscriber checks
 * loggingOut to choose between leaving the screen and syncing the switches; a successful deletion
 * reaches logout through its warning dialog.
 */
package com.galrilix.setting

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.preference.PreferenceManager
import com.galrilix.constant.API
import com.galrilix.MainActivity
import com.galrilix.base.GalrilixBottomBar
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.CacheModelFactory
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.MemberInteractor
import com.galrilix.interactor.SystemInteractor
import com.galrilix.model.ApiList
import com.galrilix.model.ApiResponse
import com.galrilix.model.CityList
import com.galrilix.model.Config
import com.galrilix.model.UpdatePushToken
import com.galrilix.push.NotificationPreference
import com.galrilix.setting.changebindemail.ChangeBindEmailFragment
import com.galrilix.setting.creditcard.list.SetCardListFragment
import com.galrilix.setting.deliveryaddress.tab.DeliverAddressListFragment
import com.galrilix.signup.SignUpFragment
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.ui.KtAlertDialogFactory
import com.galrilix.util.DeviceUtil
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.view.web_browser.WebViewFragment
import com.google.firebase.auth.FirebaseAuth
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo

class SettingPresenter : BasePresenter<SettingContract.View>(), SettingContract.Presenter {

    private val tag = this::class.java.name
    /**
     * Built on the first getMemberInteractor call; in this class only the deletion flow makes that
     * call.
     */
    private val memberInteractorLazy =
        lazy { InteractorImpl() }

    private val systemInteractor: SystemInteractor =
        InteractorImpl()
    /**
     * Null until fetchVersionInfo succeeds, so until then the version row shows the up-to-date
     * dialog.
     */
    private var versionInfo: ApiList.VersionBean? = null
    /**
     * Set when logout starts and never cleared here, so every later push-token result pops the
     * screen instead of updating the switches.
     */
    private var loggingOut: Boolean = false
    /**
     * Id of the row that led to sign-up, read by onLoginChecked; the initial 0 matches no branch
     * there.
     */
    private var pendingAction: Int = 0
    private var config: Config? = null


    override fun subscribe() {
        // With no attached view nothing is loaded.
        val selfView = view ?: return
        selfView.setApkVersion("7.0.1.3")

        // Version info is fetched once per presenter; a later subscribe reuses the cached value.
        if (versionInfo == null) {
            fetchVersionInfo()
        }

        selfView.setLogoutGroupVisibility(if (User.instance.isSignedIn) View.VISIBLE else View.GONE)
        val context = selfView.activity
        // The config result decides whether the deletion row is shown, and an error hides it.
        systemInteractor.fetchConfig(context)
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribeWith(createConfigSubscriber())
            .addTo(disposables)

    }

    private fun fetchVersionInfo() {
        val context: Context = view?.activity ?: return
        // Only the version entry of the API list is kept; an error is logged and leaves
        // versionInfo null.
        systemInteractor.fetchApiList(context)
            .map { it.version }
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnNext { versionInfo = it }
            .subscribe({ }, { KLog.e(tag, it) })
            .addTo(disposables)
    }

    override fun onItemClicked(itemId: Int) {
        when (itemId) {
            // Only builds the confirmation text; the deletion request starts in
            // onDeletionConfirmed after the user confirms.
            R.id.tv_setting_deletion_account -> {
                val context: Context = view?.activity ?: return
                KLog.d(tag, "onDeletionAccountClick")
                val msg = context.getString(R.string.user_deletion_account_msg)
                view?.showDeletionAccountDialog(msg)
            }
            R.id.tv_setting_card_info -> {
                // Card and account rows need a signed-in user, otherwise they go through sign-up
                // first; the delivery row opens directly.
                if (User.instance.isSignedIn) view?.navigateTo(SetCardListFragment.newInstance())
                else showSignUpFor(itemId)
            }

            R.id.tv_setting_delivery_info -> view?.navigateTo(DeliverAddressListFragment.newInstance(false))
            R.id.tv_setting_my_account -> {
                if (User.instance.isSignedIn) view?.navigateTo(ChangeBindEmailFragment.newInstance())
                else showSignUpFor(itemId)
            }
            // The web view gets the address returned by API.hostOf together with the menu title.
            R.id.tv_setting_privacy_policy -> view?.navigateTo(WebViewFragment.newInstance(API.hostOf("https://www.deals.example/privacy?cmd=android"),
                    view!!.activity.getString(R.string.menu_privacy_policy)))
            R.id.tv_setting_service -> view?.navigateTo(WebViewFragment.newInstance(API.hostOf("https://www.deals.example/terms?cmd=android"),
                    view!!.activity.getString(R.string.menu_service_terms)))

            R.id.tv_setting_version -> {
                val activity = view?.activity ?: return
                val data = versionInfo
                // newX equal to 1 marks an available update. For example, newX 0 or a null
                // versionInfo falls through to the latest-version dialog, and a null msg or url
                // becomes an empty string.
                if (data != null && data.newX == 1) {
                    val message = data.msg ?: ""
                    val url = data.url ?: ""
                    KtAlertDialogFactory.createUpdateLinkDialog(activity, message, url).show()
                } else {
                    AlertDialogFactory.createConfirmDialog(activity,
                            activity.getString(R.string.notifi_message), activity.getString(R.string.app_version_is_latest))
                            .show()
                }
            }

            R.id.tv_logout -> view?.showLogoutDialog()
        }
    }


    /**
     * The row id is stored before navigating so the sign-up result can resume it, and the
     * subscription sits in disposables so unsubscribe drops it.
     */
    private fun showSignUpFor(itemId: Int) {
        pendingAction = itemId
        val fragment = SignUpFragment.newInstance()
        val subs = fragment.subject.subscribe { onLoginChecked(it) }
        disposables.add(subs)
        view?.navigateTo(fragment)
    }

    /**
     * A false result, or a pendingAction other than the two guarded rows, leaves the user on the
     * current screen.
     */
    private fun onLoginChecked(isSigned: Boolean) {
        val selfView = view ?: return

        if (isSigned) {
            when (pendingAction) {
                R.id.tv_setting_my_account -> {
                    val fragment = ChangeBindEmailFragment.newInstance()
                    selfView.navigateTo(fragment)
                }

                R.id.tv_setting_card_info -> {
                    selfView.navigateTo(SetCardListFragment.newInstance())
                }
            }
        }
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Hides any loading dialog still shown for a request that was in flight.
        view?.dismissLoadingDialog()
    }

    /**
     * Passing null leaves the other preference untouched, so each toggle changes exactly one
     * setting.
     */
    override fun onEventsToggled(isChecked: Boolean) = updatePushSettings(isChecked, null)

    override fun onMessageToggled(isChecked: Boolean) = updatePushSettings(null, isChecked)

    /**
     * Clears cookies, disk cache, the user session and stored coupon keys, then resets the bottom
     * bar badge and notify time and signs out of Firebase. loggingOut is set first so the
     * push-token result pops the screen.
     */
    override fun onLogoutConfirmed() {
        val activity: Activity = view?.activity ?: return
        loggingOut = true
        Utils.clearCookies()
        CacheModelFactory.getInstance().logoutClearDiskCache(activity)
        User.instance.logout(activity)
        //清除優惠券資料
        val spEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
        spEditor.remove("COUPON_KEY").apply()
        spEditor.remove("COUPON_STATUS").apply()

        if (activity is MainActivity) {
            activity.findViewById<GalrilixBottomBar>(R.id.bottom_tab_bar)?.let {
                it.removeBadges(R.id.tab_my)
                it.setLastNotifyTime(0)
            }
        }

        // A failed Firebase sign-out is only logged, so the local logout still finishes.
        try {
            FirebaseAuth.getInstance().signOut()
        } catch (exp: Exception) {
            KLog.e(tag, "FirebaseAuth signOut failure.")
        }
        // Turns both push preferences on and re-registers the token; the subscriber then leaves
        // the screen because loggingOut is true.
        updatePushSettings(true, true)
    }

    override fun onDeletionConfirmed() {
        KLog.d(tag, "onDeletionAccountDialogConfirmClick")
        val context: Context = view?.activity ?: return
        view?.showLoadingDialog()
        val user = User.instance
        // Joins uid, phone and device id with ":::". For example, uid 42, phone 0912 and device
        // abc give "42:::0912:::abc", which Utils.encryptSafely then encrypts.
        val info = "${user.gmUid}:::${user.phone}:::${DeviceUtil.getDeviceId(context)}"
        val param = Utils.encryptSafely(info)
        getMemberInteractor().submitMemberAction(context, param).subscribe(createDeleteAccountSubscriber())
    }

    /**
     * Writes the requested values locally before the server call; on failure the subscriber writes
     * the opposite values back.
     */
    private fun updatePushSettings(event: Boolean?, message: Boolean?) {
        view?.showLoadingDialog()
        val context: Context = view?.activity ?: return
        if (event != null) {
            NotificationPreference.setPushEnabled(context, event)
        }

        if (message != null) {
            NotificationPreference.setPersonalPushEnabled(context, message)
        }

        val subscriber = createPushTokenSubscriber(event, message)

        // Any upstream error reaches the subscriber as a plain Exception rather than the original
        // one.
        systemInteractor.updatePushToken(context, tag, true, false)
            .onErrorResumeNext(Flowable.error(Exception()))
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribeWith(subscriber)
            .addTo(disposables)

        // The stored city is read synchronously with blockingFirst. Tracking reports the
        // preferences as they are now stored, and any read failure is only logged.
        try {
            val city = systemInteractor.loadPreference(context, CityList.CityListBean::class.java, "PREF_CITY")
                .blockingFirst()
            if (city != null) {
                TrackingWrapperManager.trackPreference(
                    context, NotificationPreference.isPushEnabled(context),
                    NotificationPreference.isPersonalPushEnabled(context), city.city_id)
            }
        } catch (exp: Exception) {
            KLog.e(tag, exp)
        }
    }

    private fun applyDeletionAccountEnable(isEnable: Boolean) {
        KLog.d(tag, "setDeletionAccountEnable: $isEnable")
        // A signed-out user never sees the row, whatever the config says.
        if (User.instance.isSignedIn) {
            val visibility = if (isEnable) View.VISIBLE else View.GONE
            view?.setDeletionAccountVisibility(visibility)
        } else {
            view?.setDeletionAccountVisibility(View.GONE)
        }
    }

    /**
     * On success the user sees a warning whose button runs the full logout; on error the server
     * message is shown in a warning that just dismisses.
     */
    private fun createDeleteAccountSubscriber(): RxSubscriber<ApiResponse> {
        return object : RxSubscriber<ApiResponse>() {

            override fun onSuccess(response: ApiResponse?) {
                view?.dismissLoadingDialog()
                val activity = view?.activity ?: return
                val msg = activity.getString(R.string.user_deletion_account_success)
                view?.showWarningDialog(msg, ::logoutAfterDeletion, false)
            }

            private fun logoutAfterDeletion(di: DialogInterface, which: Int) {
                onLogoutConfirmed()
                di.dismiss()
            }

            override fun showError(code: Int, msg: String) {
                KLog.e(tag, msg)
                view?.dismissLoadingDialog()
                view?.showWarningDialog(msg, ::dismissDialog, true)
            }
        }
    }

    /**
     * Stores the config and shows the deletion row only when accountDeletion.enable is 1; for
     * example, 0 or a request error hides it.
     */
    private fun createConfigSubscriber(): RxSubscriber<Config> {
        return object : RxSubscriber<Config>() {
            override fun onSuccess(response: Config) {
                config = response
                applyDeletionAccountEnable(response.accountDeletion.enable == 1)
            }

            override fun showError(code: Int, msg: String) {
                KLog.e(tag, msg)
                applyDeletionAccountEnable(false)
            }
        }
    }

    /**
     * Captures which toggles changed, so success syncs only those switches and failure reverts
     * only those preferences.
     */
    private fun createPushTokenSubscriber(event: Boolean?, message: Boolean?): RxSubscriber<UpdatePushToken> {
        return object : RxSubscriber<UpdatePushToken>() {

            override fun onSuccess(tokenInfo: UpdatePushToken) {
                // During logout the screen is popped whether the token update succeeded or failed.
                if (loggingOut) {
                    view?.fragmentNavigation?.popBackStack()
                    return
                }

                val context = view?.activity ?: return
                val tokenId = tokenInfo.tokenId
                // Only a non-empty token id replaces the stored one.
                if (!TextUtils.isEmpty(tokenId)) {
                    NotificationPreference.setTokenId(context, tokenId)
                }
                event?.let { view?.setEventsChecked(it) }
                message?.let { view?.setMessageChecked(it) }
                view?.dismissLoadingDialog()
            }

            override fun showError(code: Int, msg: String?) {
                KLog.e(tag, msg)
                if (loggingOut) {
                    view?.fragmentNavigation?.popBackStack()
                    return
                }

                val context = view?.activity ?: return
                view?.dismissLoadingDialog()
                AlertDialogFactory.createConfirmDialog(context, "", msg).show()
                //Failure revert state.
                event?.let { NotificationPreference.setPushEnabled(context, !event) }
                message?.let { NotificationPreference.setPersonalPushEnabled(context, !message) }
            }
        }
    }

    /**
     * Returns the class name used for logging and passed to the push-token update.
     */
    fun getTag(): String = tag

    /**
     * Matches the dialog click-listener shape so it can be passed as a function reference to
     * showWarningDialog.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Reading value here creates the interactor on first use and returns the same instance
     * afterwards.
     */
    fun getMemberInteractor(): MemberInteractor = memberInteractorLazy.value
}
