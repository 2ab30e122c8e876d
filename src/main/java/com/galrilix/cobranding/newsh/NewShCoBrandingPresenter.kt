/*
 * Drives the co-branded web login once the base presenter passes a URL to saveAccessToken. That
 * URL is checked against the "NEW_SH" white list, and each URL the check emits starts the
 * multipass step. When MultiPassUtil.hasNoCredentials() holds, the user first enters a shop email
 * in InputShopEmailFragment; otherwise the request uses the stored email and shop email. Both
 * routes end in onSuccessMultiPass, which saves the shop email on User and loads the multipass URL
 * in the view. The remaining overrides supply the token, headers and login URL to the base class.
 */
package com.galrilix.cobranding.newsh

import android.content.Context
import com.galrilix.cobranding.view.CoBrandingWebBasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.MemberInteractor
import com.galrilix.model.AppMultiPassResponse
import com.galrilix.model.CoBrandingWebTokenData
import com.galrilix.util.CoBrandingWebViewUtil
import com.galrilix.util.MultiPassUtil
import com.galrilix.util.User
import com.galrilix.util.WhiteListUtil
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import java.util.HashMap
import java.util.concurrent.TimeUnit

class NewShCoBrandingPresenter(url: String, title: String) :
    CoBrandingWebBasePresenter<CoBrandingWebTokenData.NewShTokenData>(url, title) {

    private val TAG = NewShCoBrandingPresenter::class.java.simpleName
    private val mMemberInteractor: MemberInteractor by lazy { InteractorImpl() }


    /**
     * Shared by the fragment route and the direct request. It does nothing when the view or its
     * activity is gone, and shows a network error message when the response is not usable.
     */
    private val onSuccessMultiPass by lazy {
        Consumer<AppMultiPassResponse> { appMultiPass ->
            val context = view?.activity ?: return@Consumer
            if (MultiPassUtil.isMultiPassAvailable(appMultiPass)) {
                User.instance.setShopEmail(context, appMultiPass.shopEmail)
                view?.showUrl(appMultiPass.multipassUrl)
            } else {
                view?.showConfirmMessage(context.resources?.getString(R.string.network_error) ?: "")
            }
        }
    }

    /**
     * Used only by the direct request, since the fragment route handles its own errors.
     */
    private val onErrorMultiPass by lazy {
        Consumer<Throwable> {
            KLog.e(TAG, "onErrorMultiPass: ${it.message}$")
            view?.showConfirmMessage(it.message)
        }
    }

    /**
     * MultiPassUtil.hasNoCredentials() 成立時顯示輸入 ShopMail 畫面,
     * 輸入完 ShopEmail 後由該畫面發送 API 要求取得 MultiPass,
     * 否則直接請求 MultiPass
     **/
    private fun openShopEmailInput(gotoUrl: String) {
        if (MultiPassUtil.hasNoCredentials()) {
            val inputShopEmailFragment = InputShopEmailFragment.newInstance(gotoUrl)
            // Subscribing before replaceFragment matters because the subject does not replay. The
            // 100 ms delay lets the emission arrive after the fragment has popped itself. The
            // subscription is held in the presenter's disposables.
            inputShopEmailFragment.mInputShopMailCompleteSubject.delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(onSuccessMultiPass)
                .addTo(disposables)
            view?.fragmentNavigation?.replaceFragment(inputShopEmailFragment)
        } else {
            requestMultiPassLogin(gotoUrl)
        }
    }

    /**
     * 以使用者加密後的 Email 與已存的 ShopMail 請求 MultiPass
     * **/
    private fun requestMultiPassLogin(gotoUrl: String) {
        val user = User.instance
        // The email is encrypted only when present; otherwise null is sent.
        val email = user.email?.let { MultiPassUtil.encryptEmail(it) }
        val shopEmail = user.shopEmail

        mMemberInteractor.submitMultiPassLogin(gotoUrl, email, shopEmail)
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe { view?.showLoading() }
            .doOnEach { view?.hideLoading() }
            .defaultIfEmpty(AppMultiPassResponse.createDefaultInstance())
            .subscribe(
                onSuccessMultiPass,
                onErrorMultiPass
            )
            .addTo(disposables)
    }

    override fun saveAccessToken(url: String) {
        KLog.d(TAG, "onLoginSuccess: $url")
        val context: Context = view?.activity ?: return
        WhiteListUtil.checkWhiteList(context, "NEW_SH", url)
            .compose(SwitchSchedulers.flowableTransformer())
            .doOnSubscribe { view?.showLoading() }
            .doOnEach { view?.hideLoading() }
            .switchIfEmpty { view?.showConfirmMessage(view?.activity?.getString(R.string.network_error) ?: "") }
            .subscribe(
                { emailURL -> openShopEmailInput(emailURL) },
                { KLog.e(TAG, it.message) }
            )
            .addTo(disposables)

    }

    override fun getLoginType(): Int = R.string.new_sh_web_title

    override val source: String get() = "https://www.shop-login.example/login"

    /**
     * Requests the full token with an empty argument and keeps only the pair's second value.
     */
    override fun getTokenData(): Flowable<CoBrandingWebTokenData.NewShTokenData> {
        return InteractorImpl().getFullToken("")
            .map { secretToMemberIDPair -> CoBrandingWebTokenData.NewShTokenData(secretToMemberIDPair.second) }
    }

    override fun buildHeaders(
        context: Context,
        tokenBean: CoBrandingWebTokenData.NewShTokenData
    ): HashMap<String, String> {
        return CoBrandingWebViewUtil.getNewShHeaders(context, tokenBean)
    }

    override fun buildLoginUrl(
        url: String,
        tokenBean: CoBrandingWebTokenData.NewShTokenData
    ): String {
        // The URL is returned unchanged; no token data is added to it.
        return url
    }
}
