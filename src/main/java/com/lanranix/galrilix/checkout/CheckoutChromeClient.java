package com.lanranix.galrilix.checkout;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * ProcessingActivity's checkout page may open its payment step in a new window (multiple windows
 * are on for card payments): that window's page is loaded in the checkout view itself, so the
 * checkout client still fills it in. Written from its caller (ProcessingActivity).
 */
class CheckoutChromeClient extends WebChromeClient {

    @Override
    public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WebView window = new WebView(view.getContext());
        window.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView popup, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
        resultMsg.sendToTarget();
        return true;
    }
}
