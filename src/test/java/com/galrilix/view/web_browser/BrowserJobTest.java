package com.galrilix.view.web_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.galrilix.AppHarness;
import com.galrilix.view.webview.JavascriptInterface;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** An action opens a web page in the in-app browser; the page talks to the app through its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class BrowserJobTest {
    private static final String PAGE = "https://event.galrilix.com/summer";

    @Test
    public void webPageOpensInBrowserAndSharesThroughJsBridge() throws Exception {
        AppHarness.launchMain("GALRILIX://webpage?open_type=7&title=Summer&url=" + Uri.encode(PAGE));
        Intent started = AppHarness.nextStarted();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
        AppHarness.idle(1500);
        assertEquals("Summer", browser.actionbarTitleNoArrow.getText().toString());
        ShadowWebView web = shadowOf((WebView) browser.mWebView);
        Uri loaded = Uri.parse(web.getLastLoadedUrl());
        assertTrue(loaded.toString(), loaded.toString().startsWith(PAGE + "?"));
        assertEquals("android", loaded.getQueryParameter("cmd"));

        // The page has loaded; its script hands the page's head to the bridge, as the app asks it to
        browser.mWebView.getWebViewClient().onPageFinished(browser.mWebView, loaded.toString());
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:window.wgInterface.processHTML"));
        JavascriptInterface bridge = (JavascriptInterface) web.getJavascriptInterface("wgInterface");
        bridge.processHTML("<head><title>Summer</title></head>"); // a page that offers no sharing: no LINE share
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800)); // the app answers the page 300 ms later
        assertFalse(browser.btnShareWithLine.isShown());
        assertTrue(browser.btnShareWithFacebook.isShown() && !browser.btnShareWithFacebook.isEnabled()); // Facebook's share, greyed until the page gives its content
        bridge.processHTML("<head><meta property=\"gm:share\" content=\"enable\"/>"
                + "<meta property=\"gm:url\" content=\"" + PAGE + "\"/><meta property=\"gm:message\" content=\"Summer deals\"/></head>");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        assertEquals(View.VISIBLE, browser.btnShareWithLine.getVisibility());
        assertTrue(browser.btnShareWithFacebook.isEnabled());
    }
}
