package com.galrilix.favorite;

import static org.junit.Assert.assertTrue;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.rankinglist.RankingDetailListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The estimate_fav action URI: the list of deals the server guesses the person may like. */
@RunWith(RobolectricTestRunner.class)
public class EstimateFavJobTest {

    @Test
    public void estimateFavUriListsTheServersGuesses() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://estimate_fav?title=Picked%20for%20you");
        AppHarness.idle(3000);
        RankingDetailListFragment page = (RankingDetailListFragment) AppHarness.currentPage(main);
        String all = String.join("|", AppHarness.readDown(page.requireView()));
        // the title from the URI and the server's guesses (rows show store, branch and plan)
        for (String seen : new String[]{"Picked for you", "Voucher 500", "Lunch for 1", "Bistro Verde West"})
            assertTrue(seen + " in " + all, all.contains(seen));
    }
}
