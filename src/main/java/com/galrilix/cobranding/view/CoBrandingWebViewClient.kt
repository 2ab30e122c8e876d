/*
 * Watches WebView navigation for the co-branded page. An http or https url that does not contain
 * the login url loads as usual. A url that contains it is stopped, and its "goto" query value, if
 * present, goes to the subclass's onLogin. Any other scheme is kept out of the WebView and started
 * as a browsable intent. An SSL error shows a confirm dialog, and confirming it cancels the load.
 */
package com.galrilix.cobranding.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.StringUtil
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import java.util.Locale

abstract class CoBrandingWebViewClient(private val mLoginUrl: String) : WebViewClient() {
    private val TAG = CoBrandingWebViewClient::class.java.simpleName

    abstract fun onLogin(afterLoginPage: String)

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        KLog.d(TAG, "onReceivedSslError")
        val context = view?.context ?: return
        AlertDialogFactory.createConfirmDialogWithListener(context, "", context.getString(R.string.notification_error_ssl_cert_invalid)) { _, _ ->
            handler?.cancel()
        }.show()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        KLog.i(TAG, "shouldOverrideUrlLoading url : $url")
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // Lowercased so that "HTTPS" matches; a url with no scheme gives "".
        val protocol = Uri.parse(url).scheme?.toLowerCase(Locale.ROOT) ?: ""
        if (!TextUtils.isEmpty(protocol)) {
            if (protocol == "http" || protocol == "https") {
                // A plain substring test, so the login url matches anywhere in the url, including
                // inside a query string.
                if (url.indexOf(mLoginUrl) == -1) {
                    return false
                }
                // Without a "goto" parameter the login url is still blocked, but onLogin is not
                // called.
                val afterLoginPage = StringUtil.parseQueryParams(url)["goto"]
                if (afterLoginPage != null) {
                    onLogin(afterLoginPage)
                }
            } else {
                val context = view?.context
                if (context != null) {
                    startIntent(context, url)
                }
            }
        }
        // Also returned when the scheme is empty, so such urls are not loaded either.
        return true
    }

    private fun startIntent(activity: Context, url: String?) {
        KLog.d(TAG, "startIntent: $url")
        if (TextUtils.isEmpty(url)) {
            return
        }
        try {
            val intent = Intent.parseUri(url, 0)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing the component and the selector leaves the intent to be resolved only by its
            // action, data and browsable category.
            intent.component = null
            intent.selector = null
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Unparsable uris, and intents with no activity to handle them, are only logged.
            KLog.e(TAG, "start intent error :" + e.message)
        }
    }

}
