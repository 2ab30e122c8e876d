/*
 * Three tests each launch MainActivity directly on a ranking_list or hot_cat_list action URI and
 * inspect the resulting page. They cover ranked order, filtering to a single category, and staying
 * on HomeFragment when the title parameter is missing.
 */
package com.galrilix.rankinglist;

import static org.junit.Assert.assertTrue;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Ranking / special / event / hot-category lists opened by their action URIs. */
@RunWith(RobolectricTestRunner.class)
public class RankingJobTest {

    @Test
    public void rankingListShowsProductsInRankOrder() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://ranking_list?id=4&city_id=1&title=Top%20sellers");
        assertTrue(AppHarness.currentPage(main) instanceof RankingDetailListFragment);
        List<String> shown = AppHarness.readDown(AppHarness.currentPage(main).requireView());
        assertTrue("title: " + shown, shown.contains("Top sellers"));
        // the server's leaderboard order: voucher, lunch set, headphones, each with its rank badge
        int first = shown.indexOf("Voucher 500"), second = shown.indexOf("Lunch for 1"), third = shown.indexOf("Headphones");
        // indexOf gives -1 for a missing name, so first >= 0 together with the strict chain needs
        // all three names present and in order. Indices 4, 9 and 14 pass; a missing Headphones
        // gives third = -1 and fails.
        assertTrue("ranked order: " + shown, first >= 0 && first < second && second < third);
        // The rank badges are compared by the first occurrence of each digit string in the
        // top-to-bottom texts.
        assertTrue(shown.indexOf("1") < shown.indexOf("2") && shown.indexOf("2") < shown.indexOf("3"));
    }

    @Test
    public void hotCategoryListShowsOnlyThatCategory() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://hot_cat_list?ch_id=7&city_id=1&category_id=12&title=Western");
        List<String> shown = AppHarness.texts(AppHarness.currentPage(main).requireView());
        assertTrue(AppHarness.currentPage(main) instanceof RankingDetailListFragment);
        // The category's title must show, while Lunch for 1, a city 1 deal that the ranking test
        // lists, must not.
        assertTrue("Taipei has no Western deal: " + shown, shown.contains("Western") && !shown.contains("Lunch for 1"));
    }

    @Test
    public void hotCategoryWithoutTitleOpensNothing() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://hot_cat_list?ch_id=7&city_id=1&category_id=11");
        // Without a title, the hot_cat_list URI leaves the home page in place, even though a
        // channel, city and category are given.
        assertTrue(AppHarness.currentPage(main) instanceof HomeFragment);
    }
}
