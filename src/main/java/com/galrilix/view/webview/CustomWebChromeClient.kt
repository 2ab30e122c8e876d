/*
 * WebChromeClient that forwards page load progress to a registered consumer and opens the system
 * file picker for page file inputs. onShowFileChooser keeps WebView's callback in
 * filePathCallbacks and starts the picker with fileChooserLollipopRequestCode. The activity's
 * result handling must answer and clear that field. fileCallback holds the single-URI callback
 * that is matched by fileChooserRequestCode.
 */
package com.galrilix.view.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.socks.library.KLog

import io.reactivex.Observable
import io.reactivex.functions.Consumer

class CustomWebChromeClient(private val activity: Activity) : BaseGalrilixWebChromeClient() {
    private val tag = CustomWebChromeClient::class.java.simpleName

    private var progressConsumer: Consumer<Int>? = null

    var fileCallback: ValueCallback<Uri>? = null
    var filePathCallbacks: ValueCallback<Array<Uri>>? = null

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        KLog.d(tag, "onJsAlert: url:$url message:$message")
        return super.onJsAlert(view, url, message, result)
    }

    /**
     * Progress values from WebView are ignored until setProgressListener has supplied a consumer.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if(null != progressConsumer) {
            Observable.just(newProgress)
                    .subscribe {
                        progressConsumer!!.accept(it)
                    }
        }
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
        // A callback still pending from an earlier chooser is answered with null first, so each
        // request gets exactly one reply.
        if (filePathCallbacks != null) {
            filePathCallbacks!!.onReceiveValue(null)
            filePathCallbacks = null
        }
        this.filePathCallbacks = filePathCallback
        val intent = fileChooserParams!!.createIntent()
        try {
            activity.startActivityForResult(intent, fileChooserLollipopRequestCode)
        } catch (e: ActivityNotFoundException) {
            // With no app able to handle the picker intent, the stored callback is dropped and
            // false is returned to WebView.
            filePathCallbacks = null
            return false
        }

        return true
    }

    fun setProgressListener(consumer: Consumer<Int>) {
        progressConsumer = consumer
    }

    companion object {
        val fileChooserRequestCode = 5678
        val fileChooserLollipopRequestCode = 6789
    }
}
