package com.galrilix.store;

import static org.junit.Assert.assertTrue;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.store.selectOtherBranch.StoreSelectBranchFragment;
import com.mirevex.galrilix2.R;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 11: a store page from the store_info action, and switching its branch. */
@RunWith(RobolectricTestRunner.class)
public class StorePageJobTest {

    @Test
    public void storeUriShowsStoreAndSwitchesBranch() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://store_info?sid=101&gid=1001");
        AppHarness.idle(2000);
        StoreFragment page = (StoreFragment) AppHarness.currentPage(main);
        List<String> shown = AppHarness.texts(page.requireView());
        AppHarness.assertTextsApart(page.requireView());
        assertTrue(shown.toString(), shown.contains("Sakura Sushi"));
        assertTrue(shown.toString(), shown.contains("Sakura Sushi Xinyi"));

        AppHarness.scrollAndTap(page.requireView().findViewById(R.id.tv_select_other_branch));
        AppHarness.idle(500);
        StoreSelectBranchFragment picker = (StoreSelectBranchFragment) AppHarness.currentPage(main);
        RecyclerView rows = picker.requireView().findViewById(R.id.rv);
        AppHarness.layOut(rows.getRootView());
        AppHarness.tap(rows.getChildAt(1));
        AppHarness.idle(500);
        page = (StoreFragment) AppHarness.currentPage(main);
        shown = AppHarness.texts(page.requireView());
        // the page now shows the picked branch, its address, and no longer the first branch
        assertTrue(shown.toString(), shown.contains("Sakura Sushi Daan") && !shown.contains("Sakura Sushi Xinyi"));
        assertTrue(shown.toString(), shown.toString().contains("8 Daan Rd"));
    }
}
