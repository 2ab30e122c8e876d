/*
 * Robolectric tests launch MainActivity through GALRILIX action URIs with AppHarness and check
 * where the channel id leads: to a store list with category tabs and filters, to that list's map,
 * or to a toast on the home page when the channel offers no service. Map classes and location
 * services are shadowed for the whole class through FakeMaps. The last test builds and binds one
 * Epoxy row model on a bare FrameLayout, without any activity.
 */
package com.galrilix.categorylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.home.HomeFragment;
import com.galrilix.map.OneAppMapFragment;
import com.galrilix.storeMap.FakeMaps;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A channel's store list, opened by the channel action URI. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FakeMaps.ShadowMapFragment.class, FakeMaps.ShadowCameraUpdateFactory.class,
        FakeMaps.ShadowBitmapDescriptorFactory.class, FakeMaps.ShadowLocationServices.class})
public class ChannelStoreListJobTest {

    @Test
    public void channelStoreListOpensWithTheServersCategories() throws Exception {
        // ch_id picks the channel and city_id the city. The fixed idle gives the list time to load
        // from the stub server.
        MainActivity main = AppHarness.launchMain("GALRILIX://action?ch_id=7&city_id=1");
        AppHarness.idle(1500);
        assertTrue(AppHarness.currentPage(main) instanceof RsStoreListFragment);
        // Texts gathered from the page by readDown. They are reused in the assertion messages so
        // that a failure shows what was on screen.
        List<String> shown = AppHarness.readDown(AppHarness.currentPage(main).requireView());
        // one tab per category of the channel, the city asked for, and the city's restaurant deals as rows
        assertTrue("category tabs and the city: " + shown,
                shown.containsAll(List.of("Japanese", "Western")) && shown.stream().anyMatch(t -> t.startsWith("Taipei")));
        assertTrue("deal rows: " + shown, shown.containsAll(List.of("Sakura Sushi", "Lunch for 1", "$880")));
        // back to the top, then a touch on the title opens the city filter; the city picked there is the list's
        View page = AppHarness.currentPage(main).requireView();
        AppHarness.tap(page.findViewById(R.id.iv_categorylist_fragment_top));
        // Every RecyclerView under the page is checked. A list that is not shown passes, since
        // only the shown tab's list has to be back at its top.
        for (View list : AppHarness.all(page, R.id.recycleview))
            assertTrue("the list is back at its top", !list.isShown() || !list.canScrollVertically(-1));
        AppHarness.tap(page.findViewById(R.id.actionbar_title));
        AppHarness.idle(1000);
        // The city popup's rows are inside fl_home_popup_filter. The idle after the tap lets the
        // list reload for Taichung.
        AppHarness.tapText(page.findViewById(R.id.fl_home_popup_filter), "Taichung");
        AppHarness.idle(2000);
        AppHarness.tap(page.findViewById(R.id.btn_expand_filter)); // the arrow opens the category filter
        AppHarness.idle(1000);
        // While the category filter is open, the toolbar's search control must read Close.
        assertTrue("the toolbar's search reads Close", AppHarness.withText(page.findViewById(R.id.actionbar), "Close") != null);
        AppHarness.tapText(page.findViewById(R.id.fl_home_popup_filter), "Western");
        AppHarness.idle(1000);
        shown = AppHarness.texts(page);
        assertTrue("Taichung's deals: " + shown, shown.contains("Bistro Verde") && !shown.contains("Sakura Sushi")
                && ((TextView) page.findViewById(R.id.actionbar_title)).getText().toString().startsWith("Taichung"));
        // Picking Western in the filter moves the pager to item 1.
        assertEquals("the Western tab", 1, ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpager)).getCurrentItem());
        AppHarness.tapText(page.findViewById(R.id.actionbar), "Search"); // the toolbar's word opens the search
        AppHarness.idle(1000);
        // After the toolbar's Search is tapped, the current page must be a SearchPopupFragment.
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.search.SearchPopupFragment);
    }

    @Test
    public void storeListMapShowsTheListsStores() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://action?ch_id=7&city_id=1");
        // Fine location is granted before the map menu item is clicked, so the map page finds the
        // permission already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        Shadows.shadowOf(main).clickMenuItem(com.mirevex.galrilix2.R.id.menu_map);
        AppHarness.idle(2500);
        assertTrue(AppHarness.currentPage(main) instanceof OneAppMapFragment);
        // a pin per store of the list, named by its branch
        assertEquals("Sakura Sushi Xinyi", FakeMaps.last.liveMarkers().get(0).get("title"));
    }

    @Test
    public void channelWithoutServiceOnlyTellsSo() throws Exception {
        // Channel 13 is given without a city. The page stays on HomeFragment, and the toast's text
        // is compared as it stands.
        MainActivity main = AppHarness.launchMain("GALRILIX://action?ch_id=13");
        assertTrue(AppHarness.currentPage(main) instanceof HomeFragment);
        assertEquals("暫不提供此服務.", ShadowToast.getTextOfLatestToast());
    }

    /** Rule: a recommended row of custom cards binds to the layout it inflates, which shows the row's title. */
    @Test
    public void customCardRowShowsItsTitle() throws Exception {
        android.widget.FrameLayout parent = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        // An empty category list leaves the title as the only content to check.
        com.galrilix.view.epoxy.models.ThreeCardModel_ cards = new com.galrilix.view.epoxy.models.ThreeCardModel_()
                .withTitle("Picks for you").withCategoryBeanList(java.util.Collections.emptyList());
        com.airbnb.epoxy.EpoxyViewHolder row = new com.airbnb.epoxy.EpoxyViewHolder(parent, cards.buildView(parent), false);
        // The model is bound with no previous model and no payloads at position 0, the path a
        // first bind takes.
        row.bind(cards, null, java.util.Collections.emptyList(), 0);
        assertEquals("Picks for you", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
    }
}
