/*
 * Robolectric tests of the trending tab. Each test starts a fresh MainActivity through AppHarness
 * and reaches PopularFragment by a tab tap or a relayed action URI. It waits with AppHarness.idle,
 * then reads the current page's texts and compares them with what the stub server holds. Besides
 * texts, the tests check layout geometry after an explicit layOut, check that a pull-to-refresh
 * picks up a list added to the server's store between loads, and check where the city filter panel
 * sits once closed. The refresh test edits the server's store while holding its lock and undoes
 * the edit in a finally block.
 */
package com.galrilix.popular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The trending tab (events and the rating list of the chosen city). */
@RunWith(RobolectricTestRunner.class)
public class PopularJobTest {

    @Test
    public void trendingTabShowsTheCitysTrends() throws Exception {
        MainActivity main = AppHarness.launchMain();
        AppHarness.tap(main.findViewById(R.id.tab_popular));
        AppHarness.idle(2500);
        // Checked before the texts are read, so landing on another page fails here rather than as
        // a missing-text message.
        assertTrue(AppHarness.currentPage(main) instanceof PopularFragment);
        List<String> shown = AppHarness.readDown(AppHarness.currentPage(main).requireView());
        // containsAll ignores order and extra entries, so only the presence of each string counts.
        assertTrue("Taipei's trends and ratings: " + shown, shown.containsAll(
                List.of("Taipei", "Top sellers", "Sakura Sushi", "Trending", "Hot this week", "Lotus Spa", "Fresh fish, friendly chef.")));
        View page = AppHarness.currentPage(main).requireView();
        // A layout pass is what fills in view bounds, so without it the coordinates read below
        // would be stale or zero.
        com.galrilix.AppHarness.layOut(page.getRootView());
        for (View prefix : AppHarness.all(page, R.id.tv_popular_prefix)) { // a section's label stands apart from its title
            // The title is looked up in the label's own parent, so each label is expected to sit
            // in the same row layout as its title.
            View title = ((View) prefix.getParent()).findViewById(R.id.tv_popular_title);
            // Passes when the title begins right of the label or starts at or below its bottom.
            // With label right 120, a title left of 130 passes, while a title left of 110 on the
            // same row fails.
            assertTrue("label apart from title", title.getLeft() > prefix.getRight() || title.getTop() >= prefix.getBottom());
        }
        List<View> rates = AppHarness.all(page, R.id.tv_popular_store_rate_front);
        // Without this check, the loop below would also pass on a page with no ratings at all.
        assertTrue("rated stores", !rates.isEmpty());
        for (View front : rates) // a rating reads on one line
            assertEquals(front.getTop(), ((View) front.getParent()).findViewById(R.id.tv_popular_store_rate_back).getTop());
        View more = AppHarness.scrolledTo(main, R.id.btn_popular_more); // back up to the events
        // The title and deal names are read now, before navigating, so they can be compared with
        // the detail list afterwards.
        CharSequence event = ((android.widget.TextView) ((View) more.getParent()).findViewById(R.id.tv_popular_title)).getText();
        List<String> deals = new java.util.ArrayList<>(); // the event's deals its row shows
        // The more button's grandparent is taken as the event's whole row, so only that event's
        // store names are collected.
        for (View name : AppHarness.all((View) more.getParent().getParent(), R.id.tv_popular_store_name))
            deals.add(((android.widget.TextView) name).getText().toString());
        AppHarness.scrollAndTap(more);
        AppHarness.idle(2500);
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.rankinglist.RankingDetailListFragment);
        List<String> listed = AppHarness.readDown(AppHarness.currentPage(main).requireView());
        assertTrue("the event's full list: " + event, listed.contains(event.toString()));
        // The emptiness check stops containsAll from passing trivially when no deal names were
        // found.
        assertTrue("the event's deals " + deals + " listed: " + listed, !deals.isEmpty() && listed.containsAll(deals));
    }

    @Test
    public void pullReloadsTheTrends() throws Exception {
        MainActivity main = AppHarness.launchMain();
        AppHarness.tap(main.findViewById(R.id.tab_popular));
        AppHarness.idle(2500);
        View page = AppHarness.currentPage(main).requireView();
        // This is the live array inside the server's store, so additions show up in the server's
        // later responses.
        com.google.gson.JsonArray lists = AppHarness.server().store.data.getAsJsonArray("lists");
        com.google.gson.JsonObject fresh = stubserver.Store.obj("id", 99, "type", "trending", "prefix", "New", "name", "Fresh this hour", "product_ids", stubserver.Store.jarr(List.of(2001)));
        synchronized (AppHarness.server().store) { lists.add(fresh); } // a list the server has since the first load
        // The finally block restores the store even when an assertion fails, so later loads see
        // the original lists.
        try {
            AppHarness.drag(page.findViewById(R.id.rv_popular), 400); // a finger pulls the list down while it stands at its top
            AppHarness.drawFrames(page, 300); // the spinner settles, then the trends reload
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout spinner = page.findViewById(R.id.srl_popular);
            // Reading before the refresh ends could still see the first load's lists.
            AppHarness.idleUntil(() -> !spinner.isRefreshing());
            assertTrue(AppHarness.readDown(page).contains("Fresh this hour"));
        } finally {
            synchronized (AppHarness.server().store) { lists.remove(fresh); }
        }
    }

    @Test
    public void trendingActionSwitchesTheCity() throws Exception {
        MainActivity main = AppHarness.launchMain();
        AppHarness.relay(main, "GALRILIX://trending?city_id=3");
        // MainActivity answers the relayed URI by starting an intent, which is fetched next and
        // handed back to it.
        Intent trending = AppHarness.nextStarted();
        // The -1 default means a missing default_tab extra fails, just as a wrong value does.
        assertEquals(1, trending.getIntExtra("default_tab", -1));
        AppHarness.deliver(main, trending);
        AppHarness.idle(2500);
        assertTrue(AppHarness.currentPage(main) instanceof PopularFragment);
        List<String> shown = AppHarness.texts(AppHarness.currentPage(main).requireView());
        assertTrue("Taichung's trends: " + shown, shown.containsAll(List.of("Taichung", "Bistro Verde")));
        // Lotus Spa is among Taipei's trends in the first test, so its absence shows the city was
        // replaced rather than merged.
        assertTrue(!shown.contains("Lotus Spa"));
    }

    @Test
    public void cityFilterOpensFromTheTrendingTab() throws Exception {
        MainActivity main = AppHarness.launchMain();
        AppHarness.tap(main.findViewById(R.id.tab_popular));
        AppHarness.idle(2500);
        // In this flow, tapping this view is what brings up the city filter panel.
        AppHarness.tap(AppHarness.currentPage(main).requireView().findViewById(R.id.fl_popup_city_filter_black_view));
        AppHarness.idle(1000);
        List<String> filter = AppHarness.texts(AppHarness.currentPage(main).requireView().findViewById(R.id.fl_popular_city_filter));
        assertTrue("the server's cities to choose from: " + filter, filter.containsAll(List.of("Taipei", "Taichung")));
        View page = AppHarness.currentPage(main).requireView(), cities = page.findViewById(R.id.fl_popular_city_filter);
        AppHarness.tapText(cities, "Taichung");
        AppHarness.idle(2500);
        // Reading only the list view confirms the Taichung store is in the trends list itself, not
        // just in the filter.
        assertTrue(AppHarness.texts(page.findViewById(R.id.rv_popular)).contains("Bistro Verde"));
        int[] list = new int[2], filterAt = new int[2];
        page.findViewById(R.id.rv_popular).getLocationOnScreen(list);
        cities.getLocationOnScreen(filterAt);
        // Screen positions include translation, so subtracting translationY gives the filter's
        // laid-out top, and the list top must not sit below it. Example: a filter laid out at 200
        // and shifted up by 500 reports -300; -300 minus -500 is 200, so the list top must be 200
        // or less.
        assertTrue("the closed filter leaves no band above the list", list[1] <= filterAt[1] - (int) cities.getTranslationY());
    }
}
