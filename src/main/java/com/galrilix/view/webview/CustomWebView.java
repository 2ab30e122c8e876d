/*
 * A WebView subclass that turns on JavaScript, DOM storage and pinch zoom in both constructors. It
 * rewrites URLs passed to either loadUrl overload through appendCommonParams, so web pages get
 * cmd, version, device_id and any extra query parameters the caller set. Callers can expose a
 * JavascriptInterface to page scripts under the name wgInterface, attach a WebViewClient, and cap
 * the measured height with setMaxHeight. Extra parameters are read at load time, so setting them
 * before a load applies them to that load and to later ones.
 */
package com.galrilix.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrilix.util.AppInfoUtil;
import com.galrilix.util.DeviceUtil;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

public class CustomWebView extends WebView {
    public final String tag = CustomWebView.class.getSimpleName();

    /**
     * Height cap in pixels used by onMeasure; 0 or any negative value leaves WebView's own
     * measuring unchanged.
     */
    public int maxHeight = 0;

    /**
     * Extra query parameters appended to each matching URL on load; null means none.
     */
    public HashMap<String, String> extraParams;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    /**
     * Mixed content compatibility mode lets an https page load some http subresources, such as
     * images, while blocking others. Zoom gestures stay on while the on-screen zoom buttons are
     * hidden.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public final void initSettings() {
        WebSettings settings = getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * The bridge name wgInterface must match the one removeJsInterface removes; page scripts reach
     * getUserInfo, logger and processHTML through it.
     */
    public void addShareInterface(JavascriptInterface.OnShareJavaScriptCallback callback) {
        addJavascriptInterface(new JavascriptInterface(callback), "wgInterface");
    }

    public void removeJsInterface() {
        removeJavascriptInterface("wgInterface");
    }

    public void applyWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
    }

    /**
     * A null argument is ignored, so this cannot clear parameters set earlier.
     */
    public void setExtraParams(HashMap<String, String> params) {
        if (params != null) this.extraParams = params;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Strings that don't fully match Patterns.WEB_URL come back unchanged. For a matching URL
     * whose query is a=1, the result ends in ?a=1&cmd=android&version=<user agent>&device_id=<id>,
     * followed by each extra parameter. A standard key already present with a non-empty value is
     * left as is.
     */
    public final String appendCommonParams(String url) {
        if (Patterns.WEB_URL.matcher(url).matches()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();

            if (TextUtils.isEmpty(Uri.parse(url).getQueryParameter("cmd"))) {
                builder.appendQueryParameter("cmd", "android");
            }
            if (TextUtils.isEmpty(Uri.parse(url).getQueryParameter("version"))) {
                builder.appendQueryParameter("version", AppInfoUtil.getUserAgent(getContext()));
            }
            if (TextUtils.isEmpty(Uri.parse(url).getQueryParameter("device_id"))) {
                builder.appendQueryParameter("device_id", String.valueOf(DeviceUtil.getDeviceId(getContext())));
            }

            // Unlike the three keys above, extra parameters are appended even when the URL already
            // has that key, and HashMap iteration gives no fixed order.
            if (extraParams != null) {
                for (String key : extraParams.keySet()) {
                    builder.appendQueryParameter(key, extraParams.get(key));
                }
            }

            Uri appendUri = builder.build();
            KLog.d(tag, "appendQueryParameter:" + appendUri.toString());
            url =  appendUri.toString();
        }

        return url;
    }

    /**
     * Both overloads rewrite the URL first, so either loadUrl call sends the URL with the common
     * parameters added.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(appendCommonParams(url), additionalHttpHeaders);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(appendCommonParams(url));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /*
         * When a max height is set, the heightMeasureSpec is capped so the
         * web view stops growing beyond it.
         */
        if (maxHeight > 0) {
            int hSize = MeasureSpec.getSize(heightMeasureSpec);
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            // Example with maxHeight 800: AT_MOST 1200 becomes AT_MOST 800, and UNSPECIFIED
            // becomes AT_MOST 800 so content height is bounded. EXACTLY 1200 becomes EXACTLY 800,
            // while EXACTLY 500 stays 500.
            switch (hMode) {
                case MeasureSpec.AT_MOST:
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(hSize, maxHeight), MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.EXACTLY:
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(hSize, maxHeight), MeasureSpec.EXACTLY);
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
