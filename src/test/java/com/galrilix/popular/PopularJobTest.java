package com.galrilix.popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 4: the trending tab (events and the rating list of the chosen city). */
@RunWith(RobolectricTestRunner.class)
public class PopularJobTest {

    @Test
    public void trendingTabShowsTheCitysTrends() throws Exception {
        MainActivity main = AppHarness.launchMain();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.tab_popular);
        AppHarness.idle(2500);
        assertTrue(AppHarness.currentPage(main) instanceof PopularFragment);
        List<String> shown = AppHarness.texts(AppHarness.currentPage(main).requireView());
        assertTrue("Taipei's trends and ratings: " + shown, shown.containsAll(
                List.of("Taipei", "Top sellers", "Sakura Sushi", "Hot this week", "Lotus Spa", "Fresh fish, friendly chef.")));
    }

    @Test
    public void trendingActionSwitchesTheCity() throws Exception {
        MainActivity main = AppHarness.launchMain();
        AppHarness.relay(main, "GALRILIX://trending?city_id=3");
        Intent trending = AppHarness.nextStarted();
        assertEquals(1, trending.getIntExtra("default_tab", -1));
        AppHarness.deliver(main, trending);
        AppHarness.idle(2500);
        assertTrue(AppHarness.currentPage(main) instanceof PopularFragment);
        List<String> shown = AppHarness.texts(AppHarness.currentPage(main).requireView());
        assertTrue("Taichung's trends: " + shown, shown.containsAll(List.of("Taichung", "Bistro Verde")));
        assertTrue(!shown.contains("Lotus Spa"));
    }

    @Test
    public void cityFilterOpensFromTheTrendingTab() throws Exception {
        MainActivity main = AppHarness.launchMain();
        ((BottomNavigationView) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.tab_popular);
        AppHarness.idle(2500);
        AppHarness.currentPage(main).requireView().findViewById(R.id.fl_popup_city_filter_black_view).performClick();
        AppHarness.idle(1000);
        List<String> filter = AppHarness.texts(AppHarness.currentPage(main).requireView().findViewById(R.id.fl_popular_city_filter));
        assertTrue("the server's cities to choose from: " + filter, filter.containsAll(List.of("Taipei", "Taichung")));
    }
}
