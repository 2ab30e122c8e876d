package com.galrilix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 3: the home feed, and choosing the home city (the "home" action URI). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @After
    public void stopKoin() {
        // MainApplication starts Koin in each test's Application; the global context outlives it
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void homeFeedShowsServerData() throws Exception {
        MainActivity main = AppHarness.launchMain();
        List<String> shown = AppHarness.texts(AppHarness.currentPage(main).requireView());
        assertTrue("city, channels and deals from the server: " + shown, shown.containsAll(
                List.of("Taipei", "Restaurants", "Beauty", "Shopping", "Hotels", "Omakase lunch set", "Sakura Sushi")));
    }

    @Test
    public void homeFeedShowsTheChosenCity() throws Exception {
        MainActivity main = AppHarness.launchMain();
        // a link to another city: the action saves it and brings the home tab forward (MainActivity is singleTask)
        AppHarness.relay(main, "GALRILIX://home?city_id=3");
        Intent home = AppHarness.nextStarted();
        assertEquals(0, home.getIntExtra("default_tab", -1));
        AppHarness.deliver(main, home);
        AppHarness.idle(2000);
        assertTrue(AppHarness.currentPage(main) instanceof HomeFragment);
        List<String> shown = AppHarness.texts(AppHarness.currentPage(main).requireView());
        assertTrue("the chosen city's feed: " + shown, shown.contains("Taichung") && shown.contains("Wireless headphones"));
        assertTrue("Taipei's deals are gone: " + shown, !shown.contains("Omakase lunch set"));
    }
}
