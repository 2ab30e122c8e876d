/*
 * An abstract WebViewClient that routes navigation by URL scheme and handles page start, HTTP auth
 * and SSL errors with app behaviour. Subclasses supply onGalrilixUri and onCloseRequested, which
 * shouldOverrideUrlLoading calls for galrilix links. On Android 9 and later, http links go to an
 * outside activity; otherwise http and https stay in the view, and other schemes become intents. A
 * non-https page whose host disallows cleartext hides the view, and SSL errors show a dialog whose
 * only button cancels the load.
 */
package com.galrilix.view.webview;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.galrilix.ui.AlertDialogFactory;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import okhttp3.internal.platform.Platform;

public abstract class CustomWebViewClient extends WebViewClient {

    public final String tag = CustomWebViewClient.class.getSimpleName();

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Uses OkHttp's platform view of network security policy. When cleartext to this host is
        // not permitted and the URL doesn't start with https, the view is hidden, and nothing in
        // this class makes it visible again.
        if (!TextUtils.isEmpty(url)) {
            String host = Uri.parse(url).getHost();
            if (!Platform.get().isCleartextTrafficPermitted(host)) {
                KLog.i(tag, host + ":isCleartextTrafficPermitted");
                if (!url.startsWith("https")) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        /*
         * This method is used to show auth dialog only for 開發站的URL
         */

        KLog.d(tag, "onReceivedHttpAuthRequest.");

        // The host must match exactly and is case-sensitive. Every other host gets WebViewClient's
        // default handling, which cancels the request.
        if(host.equals("staging-site.example")) {
            AlertDialogFactory.createWebAuthDialog(view.getContext(), handler).show();
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // super is not called, so the load stays undecided until the user taps Cancel, and this
        // class never calls proceed. With a null view no dialog appears and the handler is left
        // alone.
        if (view != null) {
            AlertDialog.Builder builder = AlertDialogFactory.newDialogBuilder(view.getContext());
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton(R.string.cancel, (dialog, i) -> cancelOnSslError(handler, dialog, i));
            builder.create().show();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false for an empty URL lets WebView load it itself. Every other path returns
        // true, so WebView does not load those URLs on its own, even when the scheme is empty and
        // nothing is done.
        if(TextUtils.isEmpty(url)) {
            return false;
        }

        KLog.i(tag, "shouldOverrideUrlLoading url : " + url);

        final Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            // Schemes are compared in lower case, so HTTP or Galrilix match too.
            String operation = scheme.toLowerCase();
            // On API 28 and later, plain http links open in an outside app through ACTION_VIEW
            // instead of this view; https still loads here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && operation.equals("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
            } else if (operation.equals("http") || operation.equals("https")) {
                view.loadUrl(url);
            } else if (operation.equals("galrilix")) {
                // Only close=1 closes; any other or missing close value hands the whole URI to
                // onGalrilixUri.
                String close = uri.getQueryParameter("close");
                if (!TextUtils.isEmpty(close) && close.equals("1")) {
                    onCloseRequested();
                } else {
                    onGalrilixUri(uri);
                }
            } else {
                // Other schemes, such as intent: or mailto:, go through Intent.parseUri. A
                // malformed URI or a missing matching activity is logged and swallowed.
                try {
                    Intent intent = Intent.parseUri(url, 0);
                    // a page must not be able to target a specific component
                    intent.setComponent(null);
                    // The selector is cleared too, since a selector intent would otherwise decide
                    // which activity gets resolved.
                    intent.setSelector(null);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    KLog.e(tag, "webView error :" + e.getMessage());
                }
            }
        }

        return true;
    }

    /**
     * Receives the parsed galrilix URI unchanged, query included, whenever it does not request
     * close.
     */
    public abstract void onGalrilixUri(Uri uri);

    public abstract void onCloseRequested();

    /**
     * Used as the dialog's Cancel action; the dialog and which arguments are unused, and the alert
     * dismisses itself after the click.
     */
    public static void cancelOnSslError(SslErrorHandler sslErrorHandler, DialogInterface dialog,
                                        int which) {
        sslErrorHandler.cancel();
    }

}
