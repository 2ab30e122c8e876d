/*
 * Drives a co-branded web page screen: on subscribe it sets the title and loads the stored URL. A
 * signed-in user first has token data fetched through the switched schedulers, and the page URL
 * and headers are built from that token. Otherwise the page loads with base headers only. A login
 * click keeps the URL in pendingUrl, shows sign-up when not signed in, and on a true result passes
 * that URL to saveAccessToken. Every subscription goes into disposables.
 */
package com.galrilix.cobranding.view

import android.text.TextUtils
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.cobranding.view.CoBrandingWebContract.Presenter
import com.galrilix.cobranding.view.CoBrandingWebContract.View
import com.galrilix.model.CoBrandingWebTokenData
import com.galrilix.signup.SignUpFragment
import com.galrilix.util.HeadersUtil
import com.galrilix.util.User
import com.galrilix.util.Utils
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

/**
 * T is the token type that getTokenData emits and buildLoginUrl and buildHeaders take; a null url
 * or title becomes an empty string.
 */
abstract class CoBrandingWebBasePresenter<T : CoBrandingWebTokenData>(url: String?, title: String?) : BasePresenter<View>(),
        Presenter<View>,
        CoBrandingWebInterface<T> {

    private val logTag = CoBrandingWebBasePresenter::class.java.simpleName
    private var title = title ?: ""
    private var url = url ?: ""

    // URL remembered while the login flow is shown
    private var pendingUrl = ""

    override fun subscribe() {
        KLog.d(logTag, "onSubscribe")
        setPageTitle()
        loadUrl(url)
    }

    protected fun loadUrl(url: String) {
        // Nothing loads once the view or its activity is gone, since headers are built from the
        // activity.
        val activity = view?.activity ?: return
        if (User.getInstance().isSignedIn) {
            getTokenData().compose(SwitchSchedulers.flowableTransformer())
                    .doOnSubscribe { view?.showLoading() }
                    .doOnEach { view?.hideLoading() }
                    .subscribeWith(createTokenSubscriber(url))
                    .addTo(disposables)
        } else {
            val headers = HeadersUtil.buildBaseHeaders(activity)
            view?.loadWebPage(url, headers)
        }
    }


    override val webUrl: String
        get() = source

    override fun onLoginClick(url: String) {
        KLog.d(logTag, "onLogin click: $url")
        val view = view ?: return
        // Stored before branching so the login consumer, which may run later from the sign-up
        // result, reads this URL.
        pendingUrl = url

        val loginConsumer = createLoginConsumer()
        val loginFail = createErrorConsumer()

        if (User.getInstance().isSignedIn) {
            // Already signed in, so sign-up is skipped and the URL goes straight to
            // saveAccessToken.
            loginConsumer.accept(true)
        } else {
            val signUpFragment = SignUpFragment.newInstance()
            signUpFragment.subject.subscribe(loginConsumer, loginFail).apply {
                disposables.add(this)
            }
            view.fragmentNavigation.pushFragment(signUpFragment)
        }
    }

    /**
     * Unlike setUrl, which only stores the URL for the next subscribe, this also loads it at once.
     */
    fun reloadUrl(url: String) {
        this.url = url
        loadUrl(this.url)
    }

    override fun setUrl(url: String) {
        this.url = url
    }

    protected fun setPageTitle() {
        KLog.d(logTag, "setPageTitle.oriTitle: $title")
        val activity = view?.activity ?: return
        // An empty title falls back to the string resource from getLoginType, and is kept so later
        // calls reuse it.
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(getLoginType())
        }
        view?.setTitle(title)
    }

    private fun createTokenSubscriber(url: String): RxSubscriber<T> {
        return object : RxSubscriber<T>() {
            override fun onSuccess(token: T) {
                view?.hideLoading()
                val activity = view?.activity ?: return
                val fullUrl = buildLoginUrl(url, token)
                val headers: HashMap<String, String> = buildHeaders(activity, token)
                view?.loadWebPage(fullUrl, headers)
            }

            override fun showError(errCode: Int, msg: String) {
                KLog.e(logTag, msg)
                val activity = view?.activity ?: return
                view?.hideLoading()
                // Code 911 goes to Utils.handleForceLogout instead of the view's error message.
                if (errCode == 911) {
                    Utils.handleForceLogout(activity, errCode, msg)
                } else {
                    view?.showError(msg)
                }
            }
        }
    }

    private fun createLoginConsumer(): Consumer<Boolean> {
        return Consumer { isLoginSuccess ->
            KLog.d(logTag, "Login Success: $isLoginSuccess")
            // A false result leaves pendingUrl unused.
            if (isLoginSuccess) {
                saveAccessToken(pendingUrl)
            }
        }
    }

    private fun createErrorConsumer(): Consumer<Throwable> {
        return Consumer { throwable -> KLog.d(logTag, "Login fail. ${throwable.message}") }
    }
}
