/*
 * Base web view client that logs page loads, answers certificate errors with a cancel-only dialog
 * and routes navigation. Plain web links load in place, a link to the login page is passed to
 * subclasses as its goto target, and any other scheme is opened through an external Intent.
 * Subclasses supply handleGotoUrl.
 */
package com.galrilix.life

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.galrilix.util.StringUtil
import com.socks.library.KLog
import com.mirevex.galrilix2.R

abstract class LifeWebViewClient : WebViewClient() {
    private val logTag = LifeWebViewClient::class.java.simpleName
    private val loginUrl = "https://mm.deals.example/login"

    override fun onPageFinished(view: WebView, url: String) {
        KLog.d(logTag, "onPageFinished:$url")
        super.onPageFinished(view, url)
    }

    /**
     * The dialog's only button cancels the load; it offers no way to continue.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        if (view != null) {
            val builder = AlertDialog.Builder(view.context)
            builder.setMessage(R.string.notification_error_ssl_cert_invalid)
            builder.setNegativeButton(R.string.cancel) { dialog, which -> handler.cancel() }
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Returns false to let the web view load the URL itself and true when the URL is handled here.
     * An empty URL returns false, while a URL with no scheme returns true and is dropped.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (TextUtils.isEmpty(url)) return false
        KLog.i(logTag, "shouldOverrideUrlLoading url : $url")
        val uri = Uri.parse(url)
        val scheme = uri.scheme
        if (!TextUtils.isEmpty(scheme)) {
            val lowScheme = scheme!!.toLowerCase()
            if (lowScheme == "http" || lowScheme == "https") {
                // A substring match, so login URLs with any query string are caught. The goto
                // query value, if present, goes to handleGotoUrl, and the login page itself is
                // never loaded.
                if (url.indexOf(loginUrl) != -1) {
                    val paramMap = StringUtil.parseQueryParams(url)
                    val goto = paramMap.getValue("goto")
                    if (goto != null) {
                        handleGotoUrl(goto)
                    }
                    return true
                }

                return false
            } else {
                // Other schemes are handed to an app that can open them
                try {
                    val intent = Intent.parseUri(url, 0)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component and selector leaves only the browsable category and the
                    // data to pick the target app, so the URL cannot name a specific component.
                    intent.component = null
                    intent.selector = null
                    view.context.startActivity(intent)
                } catch (e: Exception) {
                    // Parse failures and schemes with no app to open them end here; the method
                    // still returns true, so the web view does not try the URL.
                    KLog.e(logTag, "webView error :" + e.message)
                }

            }
        }
        return true
    }

    abstract fun handleGotoUrl(url: String)


}
