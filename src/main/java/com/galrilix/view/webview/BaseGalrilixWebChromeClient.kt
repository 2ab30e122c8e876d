/*
 * WebChromeClient base that shows a page's JavaScript alert as a native confirm dialog with an
 * empty title. Pressing the button confirms the JsResult so the page's script resumes, and
 * returning true tells WebView the alert is handled here.
 */
package com.galrilix.view.webview

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.galrilix.ui.AlertDialogFactory
import com.socks.library.KLog

open class BaseGalrilixWebChromeClient : WebChromeClient() {
    private val tag = BaseGalrilixWebChromeClient::class.java.simpleName

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        KLog.d(tag, "onJsAlert: url:$url message:$message")
        val dialog = AlertDialogFactory.createConfirmDialogWithListener(view?.context, "", message) { _, _ ->
            if (result != null) {
                result.confirm()
            }
        }

        dialog.show()
        return true
    }
}
