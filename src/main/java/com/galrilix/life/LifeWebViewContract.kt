/*
 * Contract for a web view screen whose presenter logs in and reacts to loaded pages, and whose
 * view loads URLs, optionally with auth headers and a token.
 */
package com.galrilix.life

import android.webkit.WebView
import com.galrilix.base.BaseContract
import com.galrilix.model.LifeToken
import java.util.HashMap

interface LifeWebViewContract {
    interface View : BaseContract.View {
        fun loadUrlWithHeader(startUrl: String, authHeaderMap: HashMap<String, String>, token: LifeToken)

        fun showErrorMessage(message: String)

        fun onLoginSuccess(url: String)

        fun loadUrl(url: String)
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun onLogin(afterLoginPage: String)
        fun onPageLoaded(view: WebView, url: String)
    }
}
