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

/** Job 40: a partner (co-branded) web service opened by its action URI. */
@RunWith(RobolectricTestRunner.class)
public class CoBrandingJobTest {

    @Test
    public void partnerTourPageOpensInsideTheApp() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://gotour?url=https%3A%2F%2Ftour.example.com%2Foffers&title=Tours");
        AppHarness.idle(1000);
        assertTrue(AppHarness.currentPage(main) instanceof CoBrandingWebFragment);
        assertTrue(AppHarness.texts(AppHarness.currentPage(main).requireView()).contains("Tours"));
        WebView web = AppHarness.currentPage(main).requireView().findViewById(R.id.wv_fragment);
        assertEquals("https://tour.example.com/offers", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void partnerAddressOutsideTheConfiguredListIsNotOpened() throws Exception {
        // the config's new_sh_white_list names *.example.com only
        MainActivity main = AppHarness.launchMain("GALRILIX://new_sh?url=https%3A%2F%2Fshop.elsewhere.test%2F&title=Shop");
        AppHarness.idle(1000);
        assertTrue(AppHarness.currentPage(main) instanceof HomeFragment);
    }

    @Test
    public void lifePartnerAsksItsPolicyThenKeepsItsTitle() throws Exception {
        MainActivity main = AppHarness.launchMain();
        com.galrilix.storedetail.FavoriteDealJobTest.signIn(main, 90001);
        // the member has not agreed to the partner's policy yet (the server's life agreement)
        AppHarness.relay(main, "GALRILIX://golife?url=https%3A%2F%2Flife.example.com%2Fshop&title=Life%20shop");
        AppHarness.idle(1500);
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.cobranding.life.LifePolicyWebViewFragment);
        WebView policy = AppHarness.currentPage(main).requireView().findViewById(R.id.wv_life_policy);
        String loaded = shadowOf(policy).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(AppHarness.server().getBaseUrl() + "/life_policy?cmd=android"));
        AppHarness.currentPage(main).requireView().findViewById(R.id.btn_agree).performClick();
        AppHarness.idle(1500);
        assertTrue(AppHarness.currentPage(main) instanceof CoBrandingWebFragment);
        assertTrue(AppHarness.texts(AppHarness.currentPage(main).requireView()).contains("Life shop"));
    }
}
