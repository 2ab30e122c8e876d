/*
 * Drives the Life co-branded web sign-in, supplying the token source, headers and sign-in URL that
 * the base presenter combines. After sign-in, saveAccessToken does not reload the current page. It
 * moves the view's navigation to page 2, then replaces the fragment with a new
 * CoBrandingWebFragment whose presenter is a fresh LifeCoBrandingPresenter for the returned URL.
 * That presenter gets an empty title.
 */
package com.galrilix.cobranding.life

import android.content.Context
import android.net.Uri
import com.galrilix.cobranding.view.CoBrandingWebBasePresenter
import com.galrilix.cobranding.view.CoBrandingWebContract
import com.galrilix.cobranding.view.CoBrandingWebFragment
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.CoBrandingWebTokenData.LifeWebTokenData
import com.galrilix.util.CoBrandingWebViewUtil
import com.galrilix.util.User
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable

class LifeCoBrandingPresenter(url: String, title: String) : CoBrandingWebBasePresenter<LifeWebTokenData>(url, title) {

    private val logTag3 = LifeCoBrandingPresenter::class.java.simpleName

    private val lifeInteractorLazy = lazy { InteractorImpl() }

    private val lifeInteractor: InteractorImpl
        get() = lifeInteractorLazy.value

    override val source: String
        get() = "https://mm.deals.example/login"

    /**
     * Returns a string resource id, not a numeric login code.
     */
    override fun getLoginType(): Int {
        return R.string.life_web_title
    }

    override fun getTokenData(): Flowable<LifeWebTokenData> {
        return lifeInteractor.getLifeWebToken()
    }

    override fun buildHeaders(context: Context, tokenBean: LifeWebTokenData): HashMap<String, String> {
        return CoBrandingWebViewUtil.getLifeHeaders(context, tokenBean)
    }

    /**
     * Unlike the GoTour presenter, this method appends each parameter unconditionally, so a URL
     * that already has "token" will carry it twice.
     */
    override fun buildLoginUrl(url: String, tokenBean: LifeWebTokenData): String {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()

        builder.appendQueryParameter("gm_uid", User.getInstance().gmUid.toString())
        builder.appendQueryParameter("ts", tokenBean.ts.toString())
        builder.appendQueryParameter("token", tokenBean.token)
        builder.appendQueryParameter("expire_ts", tokenBean.expire_ts.toString())
        builder.appendQueryParameter("reg_email", tokenBean.reg_email)

        return builder.build().toString()
    }

    /**
     * Both navigation steps act only when the attached view implements CoBrandingWebContract.View
     * and returns a navigation object. If either is missing, that step is skipped without an
     * error.
     */
    override fun saveAccessToken(url: String) {
        KLog.d(logTag3, "onLoginSuccess")

        val view = view
        if (view is CoBrandingWebContract.View) {
            view.getFragmentNavigation()?.navigateToPage(2)
        }

        // The new presenter is built from the returned URL only, so nothing from this instance's
        // token or title carries over.
        val fragment = CoBrandingWebFragment()
        fragment.setPresenter(LifeCoBrandingPresenter(url, ""))

        val view2 = this.view
        if (view2 is CoBrandingWebContract.View) {
            view2.getFragmentNavigation()?.replaceFragment(fragment)
        }
    }
}
