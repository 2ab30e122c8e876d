/*
 * A bridge object that page JavaScript calls through the name CustomWebView registers,
 * wgInterface. Page scripts can read the signed-in user's details and device data as a JSON
 * string, and write to the app log. They can also pass a page's HTML so its gm:share, gm:url and
 * gm:message meta tags are read and handed to the OnShareJavaScriptCallback given at construction.
 * WebView invokes these methods on its own background thread, so the callback does not run on the
 * main thread.
 */
package com.galrilix.view.webview;

import android.text.TextUtils;

import com.galrilix.app.MainApplication;
import com.galrilix.util.AppInfoUtil;
import com.galrilix.util.DeviceUtil;
import com.galrilix.util.User;
import com.socks.library.KLog;

import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;
import org.json.JSONObject;

public class JavascriptInterface {
    public final String tag = JavascriptInterface.class.getSimpleName();

    /**
     * May be null; processHTML then parses the HTML but reports nothing.
     */
    public final OnShareJavaScriptCallback callback;

    public JavascriptInterface(OnShareJavaScriptCallback callback) {
        this.callback = callback;
    }

    /**
     * Only methods marked with this annotation are visible to page scripts; the constructor and
     * fields are not.
     */
    @android.webkit.JavascriptInterface
    public String getUserInfo() {
        // Keys are filled in order. If one put throws, the keys already added are still returned,
        // so the page always gets a JSON object string, at worst {}.
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("gm_uid", User.getInstance().getGmUid());
            userInfo.put("name", User.getInstance().getFullName());
            userInfo.put("mobile_phone", User.getInstance().getPhone());
            userInfo.put("email", User.getInstance().getEmail());
            userInfo.put("device_type", "android");
            userInfo.put("device_id", DeviceUtil.getDeviceId(MainApplication.Companion.getAppContext()));
            userInfo.put("app_version", AppInfoUtil.getVersionCode(MainApplication.Companion.getAppContext()));
        } catch (Exception e) {
            KLog.e(tag, e);
        }

        KLog.d(tag, "getUserInfo:" + userInfo);
        return userInfo.toString();
    }

    /**
     * Forwards any string from the page to the debug log under this class's tag.
     */
    @android.webkit.JavascriptInterface
    public void logger(String log) {
        KLog.d(tag, log);
    }

    @android.webkit.JavascriptInterface
    public void processHTML(String html) {
        try {
            // Null or empty HTML returns without invoking the callback.
            if(TextUtils.isEmpty(html)) return;

            boolean isShareEnable = false;
            String shareUrl = "";
            String shareMessage = "";
            HtmlCleaner cleaner = new HtmlCleaner();
            TagNode node = cleaner.clean(html);
            // Meta tags are searched at every depth. A tag missing property or content is skipped,
            // and a later gm:url or gm:message replaces an earlier one.
            for (TagNode tagMeta : node.getElementsByName("meta", true)) {
                String propertyStr = tagMeta.getAttributeByName("property");
                String contentStr = tagMeta.getAttributeByName("content");
                if (propertyStr != null && contentStr != null) {
                    // Sharing turns on only when content is exactly enable. Example:
                    // gm:share=enable, gm:url=" a " and no gm:message gives onShareData(true, "a",
                    // "").
                    if (propertyStr.equals("gm:share") && contentStr.equals("enable")) {
                        isShareEnable = true;
                    } else if (propertyStr.equals("gm:url")) {
                        shareUrl = contentStr.trim();
                    } else if (propertyStr.equals("gm:message")) {
                        shareMessage = contentStr.trim();
                    }
                }
            }
            KLog.d(tag, "shareEnabled:" + isShareEnable + ", shareUrl:" + shareUrl + ", shareMessage:" + shareMessage);

            // The callback fires whether or not sharing is enabled, so a page without the tags
            // reports false with empty strings. Any parse exception is logged and skips the
            // callback.
            if (callback != null) {
                callback.onShareData(isShareEnable, shareUrl, shareMessage);
            }

        } catch (Exception e) {
            KLog.e(tag, e);
        }
    }

    public interface OnShareJavaScriptCallback {
        void onShareData(boolean shareEnabled, String shareUrl, String shareMessage);
    }

}
