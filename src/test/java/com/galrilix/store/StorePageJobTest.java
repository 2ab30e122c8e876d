package com.galrilix.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.store.selectOtherBranch.StoreSelectBranchFragment;
import com.mirevex.galrilix2.R;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A store page from the store_info action, switching its branch, its map and call, its folding header and back to top. */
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
        // the toolbar on top with its back and the page's name, the branch rows under it, each a finger's height
        View bar = picker.requireView().findViewById(R.id.toolbar);
        assertTrue(AppHarness.texts(bar).toString(), bar.getTop() == 0 && AppHarness.texts(bar).contains("2 branches") && bar.getBottom() <= rows.getTop());
        assertTrue(rows.getChildAt(1).getHeight() >= 48 * main.getResources().getDisplayMetrics().density);
        AppHarness.tap(AppHarness.withText(bar, "Back")); // back: the store page as it was
        AppHarness.idle(500);
        assertTrue(AppHarness.texts(AppHarness.currentPage(main).requireView()).contains("Sakura Sushi Xinyi"));
        AppHarness.scrollAndTap(AppHarness.currentPage(main).requireView().findViewById(R.id.tv_select_other_branch));
        AppHarness.idle(500);
        rows = AppHarness.currentPage(main).requireView().findViewById(R.id.rv);
        AppHarness.layOut(rows.getRootView());
        AppHarness.tap(rows.getChildAt(1));
        AppHarness.idle(500);
        page = (StoreFragment) AppHarness.currentPage(main);
        shown = AppHarness.texts(page.requireView());
        // the page now shows the picked branch, its address, and no longer the first branch
        assertTrue(shown.toString(), shown.contains("Sakura Sushi Daan") && !shown.contains("Sakura Sushi Xinyi"));
        assertTrue(shown.toString(), shown.toString().contains("8 Daan Rd"));

        // the picked branch's map and call: the phone's map app and dialler open on its place and number
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Map");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(maps, geo);
        AppHarness.scrollAndTap(page.requireView().findViewById(R.id.iv_branch_address));
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("geo:0,0?q=25.0268,121.5435(8%20Daan%20Rd%2C%20Taipei)", map.getData().toString());
        AppHarness.scrollAndTap(page.requireView().findViewById(R.id.iv_branch_phone));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02-2700-0002", dial.getData().toString());

        // the content drawn up folds the header under the toolbar; back to top unfolds it, with the round back
        View roundBack = page.requireView().findViewById(R.id.iv_arrow_back_circle);
        View toTop = page.requireView().findViewById(R.id.iv_scroll_to_top);
        assertTrue(roundBack.isShown() && !toTop.isShown());
        AppHarness.drag(page.requireView().findViewById(R.id.sv_branch_info), -400);
        assertTrue(toTop.isShown() && !roundBack.isShown());
        assertEquals(page.requireView().findViewById(R.id.toolbar).getBottom(), page.requireView().findViewById(R.id.app_bar).getBottom());
        AppHarness.tap(toTop);
        AppHarness.layOut(toTop.getRootView());
        assertTrue(roundBack.isShown() && !toTop.isShown());
        assertEquals(0, page.requireView().findViewById(R.id.app_bar).getTop());
        assertEquals(0, page.requireView().findViewById(R.id.sv_branch_info).getScrollY());
    }
}
