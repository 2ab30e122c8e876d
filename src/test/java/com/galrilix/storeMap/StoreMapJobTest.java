/*
 * Robolectric tests of the store map tab, run with the FakeMaps shadows in place of the map and
 * location engines. Each test launches MainActivity, opens the tab or relays the store_map action,
 * and idles so the location and store requests finish. The tests then compare FakeMaps.last's live
 * markers, which come in pairs per store, with the card texts. mapPage finds the map page inside
 * the manager's child fragments. cards lays the card list out at a fixed size before reading it.
 */
package com.galrilix.storeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.storeMap.manager.StoreMapManagerFragment;
import com.galrilix.storeMap.map.StoreMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The store map tab: stores near the device as markers and cards, then "search this area". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakeMaps.ShadowMapFragment.class, FakeMaps.ShadowCameraUpdateFactory.class,
        FakeMaps.ShadowBitmapDescriptorFactory.class, FakeMaps.ShadowLocationServices.class})
public class StoreMapJobTest {

    @Test
    public void mapTabShowsNearbyStoresThenSearchesThisArea() throws Exception {
        MainActivity main = AppHarness.launchMain();
        AppHarness.tap(main.findViewById(R.id.tab_store_map));
        AppHarness.idle(2500);
        StoreMapFragment map = mapPage(main);
        FakeMaps fake = FakeMaps.last;
        // one marker pair (name, pin) per store: Sakura Sushi (two branches near by) and Lotus Spa
        assertEquals(2, fake.liveMarkers().size() / 2);
        assertTrue(cards(map).toString(), cards(map).containsAll(List.of("Sakura Sushi Xinyi", "Sakura Sushi Daan", "Lotus Spa Daan")));

        // The pan goes well away from the device's place, and panTo fires the move and idle
        // callbacks the map page listens to.
        fake.panTo(new LatLng(24.15, 120.66));
        AppHarness.idle(300);
        View searchHere = map.requireView().findViewById(R.id.cv_search_place);
        assertEquals(View.VISIBLE, searchHere.getVisibility());
        AppHarness.tap(searchHere);
        AppHarness.idle(1500);
        // the cards now hold only the stores of the panned-to area
        assertTrue(cards(map).toString(), cards(map).contains("Bistro Verde West") && !cards(map).toString().contains("Sakura Sushi"));
    }

    @Test
    public void filterLeavesOnlyTheChosenKinds() throws Exception {
        MainActivity main = AppHarness.launchMain();
        AppHarness.tap(main.findViewById(R.id.tab_store_map));
        AppHarness.idle(2500);
        // The current page is the manager, not the map page, which mapPage finds among the
        // manager's children.
        StoreMapManagerFragment manager = (StoreMapManagerFragment) AppHarness.currentPage(main);
        Toolbar bar = manager.requireView().findViewById(R.id.toolbar);
        AppHarness.layOut(main.getWindow().getDecorView()); // the map page's frame: the filter takes its pages' height
        // Opens the toolbar's overflow menu by tapping the item with the overflow description,
        // then picks Filter from that popup.
        AppHarness.tapText(bar, main.getString(R.string.abc_action_menu_overflow_description));
        AppHarness.tapText(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Filter");
        // Gives the filter popup time to open, so the next lookup gets the filter and not the
        // overflow menu.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the filter's frame
        View filter = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHarness.layOut(filter.getRootView());
        // the title heads the kinds; Send comes after them
        assertTrue(filter.findViewById(R.id.tv_filter).getBottom() <= filter.findViewById(R.id.cb_bt).getTop());
        assertTrue(filter.findViewById(R.id.cb_rs).getBottom() <= filter.findViewById(R.id.btn_send).getTop());
        AppHarness.tap(filter.findViewById(R.id.cb_rs)); // no restaurants
        AppHarness.tap(filter.findViewById(R.id.btn_send));
        AppHarness.idle(1500);
        List<String> cards = cards(mapPage(main));
        assertTrue(cards.toString(), cards.toString().contains("Lotus Spa"));
        assertTrue(cards.toString(), !cards.toString().contains("Sakura Sushi"));
        // Two live markers, meaning one store pair, remain after restaurants are left out.
        assertEquals(1, FakeMaps.last.liveMarkers().size() / 2);
    }

    @Test
    public void storeMapUriOpensTheMapTab() throws Exception {
        MainActivity main = AppHarness.launchMain();
        // a push or web page hands the store_map action to the running MainActivity
        AppHarness.relay(main, "GALRILIX://store_map");
        // The intent the relay starts is handed back to the same running MainActivity, instead of
        // launching a new one.
        AppHarness.deliver(main, AppHarness.nextStarted());
        AppHarness.idle(2500);
        assertTrue(cards(mapPage(main)).toString(), cards(mapPage(main)).contains("Lotus Spa Daan"));
    }

    static StoreMapFragment mapPage(MainActivity main) {
        StoreMapManagerFragment manager = (StoreMapManagerFragment) AppHarness.currentPage(main);
        // Returns the first child that is a StoreMapFragment, or fails when the manager holds
        // none.
        for (Fragment f : manager.getChildFragmentManager().getFragments()) if (f instanceof StoreMapFragment) return (StoreMapFragment) f;
        throw new AssertionError("no map page");
    }

    static List<String> cards(StoreMapFragment map) {
        RecyclerView rv = map.requireView().findViewById(R.id.rv);
        // A fixed 1080 by 600 box makes the RecyclerView bind its rows. Rows that do not fit
        // inside 600 px are not laid out, so their texts are left out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        return AppHarness.texts(rv);
    }
}
