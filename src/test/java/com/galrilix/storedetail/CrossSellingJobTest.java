package com.galrilix.storedetail;

import static org.junit.Assert.assertTrue;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.orderquerydetail.RecommendDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10, cross-selling: the cross_selling action URI lists the deals the server offers near a deal. */
@RunWith(RobolectricTestRunner.class)
public class CrossSellingJobTest {

    @After
    public void stopKoin() {
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    @Test
    public void crossSellingUriListsTheServersDeals() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://cross_selling?gid=1001&pid=2001&title=Also%20nearby");
        AppHarness.idle(3000);
        RecommendDetailFragment page = (RecommendDetailFragment) AppHarness.currentPage(main);
        String all = String.join("|", AppHarness.texts(page.requireView()));
        System.out.println("SHOWN " + all);
        // the title from the URI and the server's other deals in the same city (rows show store, branch and plan)
        for (String seen : new String[]{"Also nearby", "Voucher 500", "Lotus Spa Daan", "60 min"})
            assertTrue(seen + " in " + all, all.contains(seen));
    }
}
