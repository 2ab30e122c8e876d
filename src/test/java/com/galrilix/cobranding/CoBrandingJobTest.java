/*
 * Robolectric tests open partner web pages inside the app through the gotour, new_sh and golife
 * action URIs. Each URI is given either at launch or relayed to a running MainActivity, and the
 * tests check the URL the WebView received and the page's Back, Forward, Refresh and Close
 * controls. new_sh addresses are checked against the config's white list. A member without a shop
 * e-mail is asked for one before the shop opens, and golife shows the partner's policy page until
 * the member agrees.
 */
package com.galrilix.cobranding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.cobranding.view.CoBrandingWebFragment;
import com.galrilix.home.HomeFragment;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A partner (co-branded) web service opened by its action URI. */
@RunWith(RobolectricTestRunner.class)
public class CoBrandingJobTest {

    @Test
    public void partnerTourPageOpensInsideTheApp() throws Exception {
        // The url query value is percent-encoded, and the WebView must receive it decoded.
        MainActivity main = AppHarness.launchMain("GALRILIX://gotour?url=https%3A%2F%2Ftour.example.com%2Foffers&title=Tours");
        AppHarness.idle(1000);
        assertTrue(AppHarness.currentPage(main) instanceof CoBrandingWebFragment);
        assertTrue(AppHarness.texts(AppHarness.currentPage(main).requireView()).contains("Tours"));
        WebView web = AppHarness.currentPage(main).requireView().findViewById(R.id.wv_fragment);
        assertEquals("https://tour.example.com/offers", shadowOf(web).getLastLoadedUrl());
        main.getOnBackPressedDispatcher().onBackPressed(); // a person's Back leaves the page (to the first start's city chooser)
        AppHarness.idle(1000);
        assertTrue(!main.isFinishing() && !(AppHarness.currentPage(main) instanceof CoBrandingWebFragment));
        // relay hands the same URI to the already running activity, so the page opens a second
        // time without a fresh launch.
        AppHarness.relay(main, "GALRILIX://gotour?url=https%3A%2F%2Ftour.example.com%2Foffers&title=Tours");
        AppHarness.idle(1000);
        android.view.View page = AppHarness.currentPage(main).requireView();
        web = page.findViewById(R.id.wv_fragment);
        // The shadow WebView keeps its own history list. Pushing two entries gives Back and
        // Forward somewhere to go.
        shadowOf(web).pushEntryToHistory("https://tour.example.com/offers");
        shadowOf(web).pushEntryToHistory("https://tour.example.com/offers/kyoto"); // the person follows a link on the page
        AppHarness.tap(page.findViewById(R.id.fl_back));
        assertEquals(page.findViewById(R.id.fl_back).getTop(), page.findViewById(R.id.fl_refresh).getTop()); // side by side in one bar
        // After Back, the original URL is the first history entry again.
        assertEquals("https://tour.example.com/offers", web.getOriginalUrl());
        AppHarness.tap(page.findViewById(R.id.fl_forward));
        assertEquals("https://tour.example.com/offers/kyoto", web.getOriginalUrl());
        AppHarness.tap(page.findViewById(R.id.fl_refresh));
        // Refresh must reach the WebView exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        AppHarness.tap(page.findViewById(R.id.fl_close)); // its Close leaves the page too
        AppHarness.idle(1000);
        assertTrue(!main.isFinishing() && !(AppHarness.currentPage(main) instanceof CoBrandingWebFragment));
    }

    @Test
    public void partnerAddressOutsideTheConfiguredListIsNotOpened() throws Exception {
        // the config's new_sh_white_list names *.example.com only
        MainActivity main = AppHarness.launchMain("GALRILIX://new_sh?url=https%3A%2F%2Fshop.elsewhere.test%2F&title=Shop");
        AppHarness.idle(1000);
        // An address outside the list leaves the app on HomeFragment.
        assertTrue(AppHarness.currentPage(main) instanceof HomeFragment);
    }

    @Test
    public void partnerShopGetsTheShopEmail() throws Exception {
        // a member who has given no e-mail yet: the partner shop asks for one
        java.util.Map<Integer, com.google.gson.JsonObject> users = AppHarness.server().store.users;
        // Clones member 90002 as member 90040 with a new mobile number and empty email and
        // shop_email fields, so the shop has no address to use.
        com.google.gson.JsonObject cara = users.get(90002).deepCopy();
        cara.addProperty("gm_uid", 90040);
        cara.addProperty("mobile", "0912000040");
        cara.addProperty("email", "");
        cara.addProperty("shop_email", "");
        users.put(90040, cara);
        // The finally block removes the added member, so the shared server store is left as the
        // other tests expect.
        try {
            MainActivity main = AppHarness.launchMain();
            AppHarness.saveUser(main, 90040);
            AppHarness.relay(main, "GALRILIX://new_sh?url=https%3A%2F%2Fshop.example.com%2F&title=Shop");
            AppHarness.idle(1500);
            WebView web = AppHarness.currentPage(main).requireView().findViewById(R.id.wv_fragment);
            // the shop's page links to its sign-in, which the app takes over
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.shop-login.example/login?goto=https%3A%2F%2Fshop.example.com%2Fcart");
            AppHarness.idle(1500);
            android.view.View input = AppHarness.currentPage(main).requireView();
            ((android.widget.EditText) input.findViewById(R.id.et_shopmail_input)).setText("cara.shop@example.com");
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // typing takes a moment (the button drops taps closer than 2 s)
            AppHarness.tap(input.findViewById(R.id.btn_confirm));
            AppHarness.idle(1500);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the shop opens a moment after the screen goes
            assertTrue(AppHarness.currentPage(main) instanceof CoBrandingWebFragment);
            web = AppHarness.currentPage(main).requireView().findViewById(R.id.wv_fragment);
            String loaded = shadowOf(web).getLastLoadedUrl();
            // The loaded URL carries a multipass parameter and the decoded goto address of the
            // cart.
            assertTrue(loaded, loaded.contains("multipass=") && loaded.contains("goto=https://shop.example.com/cart"));
            // The typed address must be saved both in the server's member record and in the User
            // singleton.
            assertEquals("cara.shop@example.com", cara.get("shop_email").getAsString());
            assertEquals("cara.shop@example.com", com.galrilix.util.User.getInstance().shopEmail);
        } finally {
            users.remove(90040);
        }
    }

    @Test
    public void lifePartnerAsksItsPolicyThenKeepsItsTitle() throws Exception {
        MainActivity main = AppHarness.launchMain();
        AppHarness.saveUser(main, 90001);
        // the member has not agreed to the partner's policy yet (the server's life agreement)
        AppHarness.relay(main, "GALRILIX://golife?url=https%3A%2F%2Flife.example.com%2Fshop&title=Life%20shop");
        AppHarness.idle(1500);
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.cobranding.life.LifePolicyWebViewFragment);
        WebView policy = AppHarness.currentPage(main).requireView().findViewById(R.id.wv_life_policy);
        String loaded = shadowOf(policy).getLastLoadedUrl();
        // The policy page comes from the stub server's life_policy path with cmd=android.
        assertTrue(loaded, loaded.startsWith(AppHarness.server().getBaseUrl() + "/life_policy?cmd=android"));
        // scrollAndTap scrolls the agree button into view before tapping it.
        AppHarness.scrollAndTap(AppHarness.currentPage(main).requireView().findViewById(R.id.btn_agree));
        AppHarness.idle(1500);
        assertTrue(AppHarness.currentPage(main) instanceof CoBrandingWebFragment);
        // The page title is the decoded title parameter, "Life shop".
        assertTrue(AppHarness.texts(AppHarness.currentPage(main).requireView()).contains("Life shop"));
    }
}
