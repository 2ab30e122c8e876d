/*
 * Builds the sign-in URL and request headers for the GoTour co-branded web page, using a GoTour
 * web token fetched through an interactor. The base presenter drives the flow: it calls
 * getTokenData for the token, then passes that token to buildHeaders and buildLoginUrl, and calls
 * saveAccessToken once sign-in succeeds. Values from the token and the current user become query
 * parameters, and each one is added only when the URL does not already carry it.
 */
package com.galrilix.cobranding.gotour

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.galrilix.cobranding.view.CoBrandingWebBasePresenter
import com.galrilix.interactor.GoTourInteractor
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.CoBrandingWebTokenData.GoTourWebTokenData
import com.galrilix.util.CoBrandingWebViewUtil
import com.galrilix.util.User
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable

class GoTourCoBrandingPresenter(url: String, title: String) : CoBrandingWebBasePresenter<GoTourWebTokenData>(url, title) {

    private val logTag2 = GoTourCoBrandingPresenter::class.java.simpleName

    /**
     * The interactor is created on first access, so a presenter that never asks for a token never
     * builds one.
     */
    private val goTourInteractorLazy = lazy { InteractorImpl() }

    private val goTourInteractor: GoTourInteractor
        get() = goTourInteractorLazy.value

    override val source: String
        get() = "https://www.deals.example/login"

    /**
     * Returns a string resource id, not a numeric login code.
     */
    override fun getLoginType(): Int {
        return R.string.gotour_web_title
    }

    override fun getTokenData(): Flowable<GoTourWebTokenData> {
        return goTourInteractor.getGoTourWebToken()
    }

    override fun buildHeaders(context: Context, tokenBean: GoTourWebTokenData): HashMap<String, String> {
        return CoBrandingWebViewUtil.getGoTourHeaders(context, tokenBean)
    }

    override fun buildLoginUrl(url: String, tokenBean: GoTourWebTokenData): String {
        val map = HashMap<String, String>()
        map["gm_uid"] = User.getInstance().gmUid.toString()
        map["gb_t"] = tokenBean.token
        map["gb_ts"] = tokenBean.ts.toString()
        map["gb_ets"] = tokenBean.expire_ts.toString()
        map["gb_el"] = tokenBean.reg_email

        return appendMissingQueryParams(url, map).toString()
    }

    /**
     * Every parameter the URL already has is kept as it is, and each key is checked against the
     * URL as originally parsed, not against the builder.
     */
    private fun appendMissingQueryParams(url: String, queryParams: HashMap<String, String>): Uri {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()

        queryParams.forEach {
            val key = it.key
            val value = it.value
            // TextUtils.isEmpty is true for null, so a key counts as missing both when it is
            // absent and when it is present with an empty value, as in "?gb_t=". In the second
            // case a second gb_t is appended.
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                builder.appendQueryParameter(key, value)
            }
        }

        return builder.build()
    }

    /**
     * Despite its name, this method saves nothing here: it logs and passes the URL to the base
     * class's reloadUrl.
     */
    override fun saveAccessToken(url: String) {
        KLog.d(logTag2, "onLoginSuccess")
        reloadUrl(url)
    }
}
