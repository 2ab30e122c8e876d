/*
 * Decides how the fragment's web view loads its URL and runs the login hand-off. subscribe loads
 * the URL directly for a guest, or first fetches a life web token and passes headers and token
 * fields to the view. onLogin pushes a sign-up screen, and on its success signal it switches url
 * to the stored post-login page and tells the view. url is overwritten with each finished page.
 */
package com.galrilix.life

import android.webkit.WebView
import com.galrilix.base.BasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.CoBrandingWebTokenData.LifeWebTokenData
import com.galrilix.model.LifeToken
import com.galrilix.signup.SignUpFragment
import com.galrilix.util.CoBrandingWebViewUtil
import com.galrilix.util.User
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import io.reactivex.functions.Consumer

class LifeWebViewPresenter(mUrl: String, extra: String) : BasePresenter<LifeWebViewContract.View>(), LifeWebViewContract.Presenter {

    /**
     * Starts as the constructor URL and is replaced by each loaded page and by the post-login
     * page, so a later subscribe opens the latest of these.
     */
    var url = mUrl
    private val TAG = LifeWebViewPresenter::class.java.simpleName
    var afterLoginPage: String = ""
        private set
    private val interactor = InteractorImpl()

    override fun onPageLoaded(webView: WebView, url: String) {
        KLog.d(TAG, "onPageFinished:$url")
        if (view != null) {
            this.url = url
        }
    }

    override fun onLogin(afterLoginPage: String) {
        KLog.d(TAG, "onLogin click")
        if (view != null) {
            this.afterLoginPage = afterLoginPage
            val signUpFragment = SignUpFragment.newInstance()
            // The sign-up screen's subject reports the outcome; the subscription goes into
            // disposables with the others.
            val disposable = signUpFragment.subject
                    .subscribe(loginSuccessConsumer, loginErrorConsumer)
            disposables.add(disposable)
            view!!.getNavigation().pushFragment(signUpFragment)
        }
    }

    private val loginSuccessConsumer = object : Consumer<Boolean> {
        override fun accept(isLoginSuccess: Boolean?) {
            // A null or false result counts as no login and does nothing.
            val isLogin = isLoginSuccess ?: false
            if(isLogin){
                KLog.d(TAG, "Login success.")
                url = afterLoginPage
                view?.onLoginSuccess(afterLoginPage)
            }
        }
    }

    private val loginErrorConsumer = object : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            KLog.d(TAG, "Login fail.")
            KLog.e(TAG, t)
        }
    }

    override fun subscribe() {
        KLog.d(TAG, "subscribe")
        view?.let {
            if (!User.getInstance().isLoggedIn()) {
                loadPageInView()
            } else {
                val subscriber = createLoginSubscriber()
                // The token request runs through SwitchSchedulers' flowable transformer, and the
                // subscriber is kept in disposables like the sign-up subscription.
                interactor.getLifeWebToken()
                        .compose(SwitchSchedulers.flowableTransformer())
                        .subscribe(subscriber)
                disposables.add(subscriber)
            }
        }
    }

    private fun createLoginSubscriber(): RxSubscriber<LifeWebTokenData> {
        return object : RxSubscriber<LifeWebTokenData>() {
            override fun onSuccess(lifeToken: LifeWebTokenData) {
                KLog.d(TAG, "get LifeToken")
                view?.let {
                    // Headers come from CoBrandingWebViewUtil for the host activity, and the token
                    // fields are copied into a LifeToken that supplies the query parameters.
                    val headers = CoBrandingWebViewUtil.getLifeHeaders(it.activity, lifeToken)
                    it.loadUrlWithHeader(url, headers, LifeToken(lifeToken.gm_uid, lifeToken.ts, lifeToken.expire_ts,
                            lifeToken.token, lifeToken.reg_email))
                }
            }

            override fun showError(code: Int,msg : String) {
                KLog.e(TAG, "_onError:$msg")
                view?.showErrorMessage(msg)
            }
        }
    }

    private fun loadPageInView() {
        KLog.d(TAG, "loadUrl")
        view?.let {
            it.loadUrl(url)
        }
    }


}
