package com.galrilix.storedetail;

import static org.junit.Assert.assertTrue;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;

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
        System.out.println("SHOWN " + shown);
        String all = String.join("|", shown);
        // the deal, its plans, the branch it is used at, its ratings, and the store's other deal
        for (String seen : new String[]{"Omakase lunch set", "Lunch for 2", "Chef's table", "Sakura Sushi Xinyi", "(2)", "Cash voucher 500"})
            assertTrue(seen + " in " + all, all.contains(seen));
    }
}
