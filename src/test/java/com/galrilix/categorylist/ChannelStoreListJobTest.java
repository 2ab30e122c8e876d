package com.galrilix.categorylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.home.HomeFragment;
import com.galrilix.map.OneAppMapFragment;
import com.galrilix.storeMap.FakeMaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 6 (in part): a channel's store list, opened by the channel action URI. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakeMaps.ShadowMapFragment.class, FakeMaps.ShadowCameraUpdateFactory.class,
        FakeMaps.ShadowBitmapDescriptorFactory.class, FakeMaps.ShadowLocationServices.class})
public class ChannelStoreListJobTest {

    @Test
    public void channelStoreListOpensWithTheServersCategories() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://action?ch_id=7&city_id=1");
        AppHarness.idle(1500);
        assertTrue(AppHarness.currentPage(main) instanceof RsStoreListFragment);
        List<String> shown = AppHarness.readDown(AppHarness.currentPage(main).requireView());
        // one tab per category of the channel, the city asked for, and the city's restaurant deals as rows
        assertTrue("category tabs and the city: " + shown,
                shown.containsAll(List.of("Japanese", "Western")) && shown.stream().anyMatch(t -> t.startsWith("Taipei")));
        assertTrue("deal rows: " + shown, shown.containsAll(List.of("Sakura Sushi", "Lunch for 1", "$880")));
    }

    @Test
    public void storeListMapShowsTheListsStores() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://action?ch_id=7&city_id=1");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        Shadows.shadowOf(main).clickMenuItem(com.mirevex.galrilix2.R.id.menu_map);
        AppHarness.idle(2500);
        assertTrue(AppHarness.currentPage(main) instanceof OneAppMapFragment);
        // a pin per store of the list, named by its branch
        assertEquals("Sakura Sushi Xinyi", FakeMaps.last.liveMarkers().get(0).get("title"));
    }

    @Test
    public void channelWithoutServiceOnlyTellsSo() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://action?ch_id=13");
        assertTrue(AppHarness.currentPage(main) instanceof HomeFragment);
        assertEquals("暫不提供此服務.", ShadowToast.getTextOfLatestToast());
    }
}
