package com.lanranix.galrilix.checkout;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * ProcessingActivity's checkout browser: when the checkout page has loaded it runs the script that
 * fills in and sends the order form; when a card bank's payment page (uwccbUrls, newebUrls) has
 * loaded it runs the script that fills in the card. Written from its caller (ProcessingActivity).
 */
class CheckoutWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ProcessingActivity activity = (ProcessingActivity) view.getContext();
        if (url == null) {
            return;
        }
        if (activity.checkoutUrl != null && url.startsWith(activity.checkoutUrl) && activity.checkoutScript != null) {
            activity.progressBar.setProgress(2);
            view.loadUrl("javascript:" + activity.checkoutScript);
            return;
        }
        for (String bank : activity.uwccbUrls) {
            if (url.startsWith(bank)) {
                activity.progressBar.setProgress(3);
                view.loadUrl("javascript:" + activity.uwccbScript);
                return;
            }
        }
        for (String bank : activity.newebUrls) {
            if (url.startsWith(bank)) {
                activity.progressBar.setProgress(3);
                view.loadUrl("javascript:" + activity.newebScript);
                return;
            }
        }
    }
}
