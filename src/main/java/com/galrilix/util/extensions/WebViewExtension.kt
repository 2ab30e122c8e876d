@file:JvmName("WebViewExtensionKt")

package com.galrilix.util.extensions

import android.view.ViewGroup
import android.webkit.WebView

/**
 * Detaches the WebView from its parent and destroys it. Called from onDestroy/onDestroyView, after
 * which the view is not used again.
 */
fun WebView.release() {
    stopLoading()
    (parent as? ViewGroup)?.removeView(this)
    clearHistory()
    removeAllViews()
    destroy()
}

fun WebView.destroySafely() = release()

fun WebView.clearWebView() = release()

fun destroyWebView(webView: WebView) = webView.release()
