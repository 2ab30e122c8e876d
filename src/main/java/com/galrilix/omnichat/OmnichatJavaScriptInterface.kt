/*
 * Exposes two methods to the live chat page's script: one closes the chat by popping the fragment
 * back stack, and the other hands a clicked link to the system as a view intent.
 */
package com.galrilix.omnichat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.galrilix.base.fragment.FragmentNavigation

/**
 * Bridge called by the live chat page's JavaScript.
 */
class OmnichatJavaScriptInterface(private val parentActivity: Activity, private val mFragmentNavigation: FragmentNavigation) {
    /**
     * Only methods with this annotation can be called from the page; the WebView calls them on its
     * own background thread, not the main thread.
     */
    @JavascriptInterface
    fun closeLiveChat() {
        mFragmentNavigation.popBackStack()
    }

    @JavascriptInterface
    fun linkClicked(link: String) {
        val uri = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        parentActivity.startActivity(intent)
    }
}
