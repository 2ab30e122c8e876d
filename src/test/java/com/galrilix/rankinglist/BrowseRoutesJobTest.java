/*
 * A single test starts MainActivity on a special_list action URI, then relays five more URIs and
 * makes one button tap in that same activity. After each step it checks which fragment is current
 * and that the fragment shows the expected server texts. The steps depend on order, since each
 * shows call reads whatever page the previous step left current.
 */
package com.galrilix.rankinglist;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.search.list.SearchResultFragment;
import com.galrilix.ui.live.livecategory.LiveCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Browse pages the action URIs route to, one after another in one run of the app, each showing its server data. */
@RunWith(RobolectricTestRunner.class)
public class BrowseRoutesJobTest {

    @Test
    public void routedListsOpenOneAfterAnother() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://special_list?id=1&title=Lunch&city_id=1");
        shows(main, RankingDetailListFragment.class, "Lunch", "Sakura Sushi", "$880");
        // later actions reach the same MainActivity, which relays them as handleActionIntent does
        AppHarness.relay(main, "GALRILIX://event_list?subject=Fest&event_id=3&city_id=1&ch_id=7&event_detail_url=http%3A%2F%2Flocalhost%2Fweb%2Ffest");
        shows(main, RankingDetailListFragment.class, "Fest", "Voucher 500");
        AppHarness.tap(AppHarness.currentPage(main).requireView().findViewById(com.mirevex.galrilix2.R.id.btn_rank_list_detail)); // the event's page
        // With no texts given, shows checks only the page type, since containsAll of an empty list
        // is true.
        shows(main, com.galrilix.view.web_browser.WebViewFragment.class);
        AppHarness.relay(main, "GALRILIX://estimate_fav?title=Hot");
        shows(main, RankingDetailListFragment.class, "Hot", "Bistro Verde");
        AppHarness.relay(main, "GALRILIX://channel_home?ch_id=2&city_id=18&title=Hotels");
        shows(main, RankingDetailListFragment.class, "Hotels", "Harbor Hotel");
        AppHarness.relay(main, "GALRILIX://search?keyword=sushi&city_id=1");
        shows(main, SearchResultFragment.class, "sushi", "Sakura Sushi");
        AppHarness.relay(main, "GALRILIX://channel_live_streaming");
        // channel_live_streaming carries no parameters, yet it must still reach a populated
        // LiveCategoryFragment.
        shows(main, LiveCategoryFragment.class, "Sushi masterclass", "Spa tour");
    }

    /**
     * Idles 1.5 seconds, asserts that the current fragment is an instance of page, then requires
     * every given text in the page as read from top to bottom. The failure messages carry the page
     * name and the texts found.
     */
    private static void shows(MainActivity main, Class<? extends Fragment> page, String... texts) throws Exception {
        AppHarness.idle(1500);
        Fragment current = AppHarness.currentPage(main);
        assertTrue(current + " is " + page.getSimpleName(), page.isInstance(current));
        List<String> shown = AppHarness.readDown(current.requireView());
        assertTrue(page.getSimpleName() + ": " + shown, shown.containsAll(List.of(texts)));
    }
}
