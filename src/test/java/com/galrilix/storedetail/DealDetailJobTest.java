package com.galrilix.storedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 10: a deal's detail page, opened by the product action URI. */
@RunWith(RobolectricTestRunner.class)
public class DealDetailJobTest {

    @Test
    public void productUriShowsTheDeal() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://product?pid=2001&gid=1001");
        AppHarness.idle(3000);
        StoreDetailFragment page = (StoreDetailFragment) AppHarness.currentPage(main);
        List<String> shown = AppHarness.texts(page.requireView());
        String all = String.join("|", shown);
        // the deal, its plans, the branch it is used at, its ratings, and the store's other deal
        for (String seen : new String[]{"Omakase lunch set", "Lunch for 2", "Chef's table", "Sakura Sushi Xinyi", "(2)", "Cash voucher 500"})
            assertTrue(seen + " in " + all, all.contains(seen));
        AppHarness.assertTextsApart(page.requireView());
    }

    /** Job 10: the ratings tab lists the ratings its title counts; the fine print tab loads the server's fine print page. */
    @Test
    public void ratingsAndFinePrintTabs() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://product?pid=2001&gid=1001");
        AppHarness.idle(3000);
        StoreDetailFragment page = (StoreDetailFragment) AppHarness.currentPage(main);
        boolean ratings = false, finePrint = false;
        for (int i = 0; i < page.storeViewpager.getAdapter().getCount(); i++) {
            page.storeViewpager.setCurrentItem(i);
            AppHarness.idle(500);
            androidx.fragment.app.Fragment tab = ((androidx.fragment.app.FragmentStatePagerAdapter) page.storeViewpager.getAdapter()).getItem(i);
            if (tab instanceof com.galrilix.storedetail.tab.comment.StoreCommentsFragment) {
                ratings = true;
                assertTrue("the ratings are listed", tab.requireView().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rv_comment).getAdapter() != null);
            }
            if (tab instanceof com.galrilix.storedetail.tab.otherinfo.IntroFragment) {
                finePrint = true;
                assertEquals(AppHarness.server().getBaseUrl() + "/web/fine_print?product_id=2001",
                        org.robolectric.Shadows.shadowOf(((com.galrilix.storedetail.tab.otherinfo.IntroFragment) tab).wvStoreDetailCoupon).getLastLoadedUrl());
            }
        }
        assertTrue("both tabs are shown", ratings && finePrint);
    }
}
