package com.galrilix.view.web_browser

import android.app.Activity
import android.content.Intent
import android.webkit.WebChromeClient
import com.facebook.CallbackManager
import com.galrilix.view.webview.CustomWebChromeClient
import com.socks.library.KLog

/**
 * Every result goes to the social-login callback manager first. File chooser callbacks are
 * answered only when a chrome client is given.
 */
fun handleActivityResult(loginCallbackManager: CallbackManager, client: CustomWebChromeClient?, requestCode: Int, resultCode: Int, data: Intent?) {
    KLog.d("onActivityResult", "onActivityResult requestCode:$requestCode resultCode:$resultCode")
    // 處理社群登入
    loginCallbackManager.onActivityResult(requestCode, resultCode, data)

    // 处理上传文件的回调
    if (null == client) {
        return
    }
    if (requestCode == CustomWebChromeClient.fileChooserRequestCode) {
        if (null == client.fileCallback)
            return
        if (null != data) {
            // A cancelled pick answers with a null URI. The callback is then cleared so it is
            // answered once; when data is null it is answered with null as well.
            val uri = if (resultCode == Activity.RESULT_OK) data.data else null
            client.fileCallback!!.onReceiveValue(uri)
            client.fileCallback = null
        } else {
            client.fileCallback!!.onReceiveValue(null)
            client.fileCallback = null
        }

    } else if (requestCode == CustomWebChromeClient.fileChooserLollipopRequestCode) {
        if (null == client.filePathCallbacks)
            return
        // parseResult yields null for a cancelled or empty result. Clearing afterwards stops a
        // second answer.
        client.filePathCallbacks!!.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        client.filePathCallbacks = null
    }
}
