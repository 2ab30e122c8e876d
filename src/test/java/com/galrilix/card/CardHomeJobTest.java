/*
 * Each test gets its own server from CardTestSupport and builds the card app's activities directly
 * with Robolectric, reading what they started through AppHarness.nextStarted and what they stored
 * through UserSession. The splash is built only for its side effects: the intent and service it
 * starts, the member fields it refreshes and the configuration it loads, which later steps such as
 * the card level page rely on.
 */
package com.galrilix.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubserver.StubServer;

/** Start the card app (SplashActivity, as the lanranix line starts it) and see the card home. */
@RunWith(RobolectricTestRunner.class)
public class CardHomeJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = CardTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashRefreshesMemberThenIntroductionThenHomeShowsLevelAndPoints() throws Exception {
        // Signing in first gives the splash's member refresh a member to load, so the level and
        // points checked below come from the server's record.
        CardTestSupport.signInAmy();
        // The built controller is not kept; only what the splash did during setup is checked.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = com.galrilix.AppHarness.nextStarted();
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
        // the splash starts the card's UpdateService (the app's own start asks for others, one without a component)
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(s -> s.getComponent() != null && UpdateService.class.getName().equals(s.getComponent().getClassName())));
        // user/info filled the session from the server's member record
        assertEquals("Gold", UserSession.getInstance().getCardLevel());
        assertEquals("320", UserSession.getInstance().getPoints());
        // the splash's click ping reaches the setting's host, not the one the code names
        com.galrilix.AppHarness.idleUntil(() -> server.store.clicks.toString().contains("\"ch\":\"bb\""));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String level = ((TextView) home.findViewById(R.id.tv_card_level)).getText().toString();
        // The label must start with the level followed by an opening parenthesis and include the
        // points, for example a text beginning Gold( that contains 320.
        assertTrue(level, level.startsWith("Gold(") && level.contains("320"));
    }

    @Test
    public void theSignedOutHomeOpensStoresAtATouch() throws Exception {
        // No sign-in in this test, so the home is built in its signed-out state.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.galrilix.AppHarness.tap(home.findViewById(R.id.btn_view_stores));
        assertEquals(com.galrilix.card.store.StoreListActivity.class.getName(), com.galrilix.AppHarness.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theCardLevelPageShowsTheMembersPointsFromTheWebViewsHeader() throws Exception {
        CardTestSupport.signInAmy();
        Robolectric.buildActivity(SplashActivity.class).setup(); // the configuration: where the pages are
        // Discards the intent the splash started, so the next call returns the one the description
        // tap starts.
        com.galrilix.AppHarness.nextStarted();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.galrilix.AppHarness.tap(home.findViewById(R.id.tv_description));
        Intent page = com.galrilix.AppHarness.nextStarted();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // webView is a private field, read by reflection to get at its Robolectric shadow, which
        // records the last URL and extra headers given to loadUrl.
        Field f = WebViewActivity.class.getDeclaredField("webView");
        f.setAccessible(true);
        org.robolectric.shadows.ShadowWebView shadow = Shadows.shadowOf((WebView) f.get(web));
        // the WebView's part, which loads nothing under Robolectric: the page with the app's headers
        HttpURLConnection c = (HttpURLConnection) new URL(shadow.getLastLoadedUrl()).openConnection();
        for (Map.Entry<String, String> h : shadow.getLastAdditionalHttpHeaders().entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        // try-with-resources closes the response stream; an error status makes getInputStream
        // throw, which fails the test.
        try (InputStream in = c.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Amy: Gold, 1200 points"));
        }
    }

    @Test
    public void theDealsListsCardChannelOpensTheCardSplash() throws Exception {
        // The from_tab extra selects what the list opens; with this value the list must go on to
        // start the card splash.
        Intent channel = new Intent(RuntimeEnvironment.getApplication(), DailyDealListActivity.class).putExtra("from_tab", 6);
        Robolectric.buildActivity(DailyDealListActivity.class, channel).setup();
        Intent next = com.galrilix.AppHarness.nextStarted();
        while (!SplashActivity.class.getName().equals(next.getComponent().getClassName())) next = com.galrilix.AppHarness.nextStarted();
    }
}
