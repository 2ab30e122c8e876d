package com.galrilix.storedetail;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.orderquerydetail.RecommendDetailFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Cross-selling: the cross_selling action URI, and an ended deal's page offering the store's other deals. */
@RunWith(RobolectricTestRunner.class)
public class CrossSellingJobTest {

    @After
    public void cleanUp() throws Exception {
        StubServer s = AppHarness.server();
        synchronized (s.store) {
            s.store.products.remove(2902);
        }
    }

    @Test
    public void crossSellingUriListsTheServersDeals() throws Exception {
        StubServer s = AppHarness.server();
        synchronized (s.store) { // a deal nearby that has ended
            JsonObject ended = s.store.products.get(2004).deepCopy();
            ended.addProperty("product_id", 2902);
            ended.addProperty("expiry_date", "2025-11-30 23:59:59");
            ended.getAsJsonArray("plans").get(0).getAsJsonObject().addProperty("sp_name", "Ended plan");
            s.store.products.put(2902, ended);
        }
        MainActivity main = AppHarness.launchMain("GALRILIX://cross_selling?gid=1001&pid=2001&title=Also%20nearby");
        AppHarness.idle(3000);
        RecommendDetailFragment page = (RecommendDetailFragment) AppHarness.currentPage(main);
        String all = String.join("|", AppHarness.texts(page.requireView()));
        // the title from the URI and the server's other deals in the same city (rows show store, branch and plan)
        for (String seen : new String[]{"Also nearby", "Voucher 500", "Lotus Spa Daan", "60 min"})
            assertTrue(seen + " in " + all, all.contains(seen));
        assertTrue("the ended deal is not offered: " + all, !all.contains("Ended plan"));
    }

    @Test
    public void endedDealOffersTheStoresOtherDeals() throws Exception {
        StubServer s = AppHarness.server();
        synchronized (s.store) {
            JsonObject ended = s.store.products.get(2001).deepCopy();
            ended.addProperty("product_id", 2902);
            ended.addProperty("expiry_date", "2025-11-30 23:59:59");
            s.store.products.put(2902, ended);
        }
        MainActivity main = AppHarness.launchMain("GALRILIX://product?pid=2902&gid=1001");
        AppHarness.idle(3000);
        StoreDetailFragment page = (StoreDetailFragment) AppHarness.currentPage(main);
        assertTrue("the other deals sheet is shown", page.bottomSheetDialog != null && page.bottomSheetDialog.isShowing());
        String all = String.join("|", AppHarness.texts(page.bottomSheetDialog.getWindow().getDecorView()));
        // the store's two deals on sale (cards show store and price)
        for (String seen : new String[]{"Sakura Sushi", "$880", "$450"})
            assertTrue(seen + " in " + all, all.contains(seen));
        // the sheet folds away to its handle and comes back from it
        AppHarness.tap(page.bottomSheetDialog.findViewById(com.mirevex.galrilix2.R.id.ll_drap_down));
        View handle = page.requireView().findViewById(com.mirevex.galrilix2.R.id.ll_drap_up);
        assertTrue(!page.bottomSheetDialog.isShowing() && handle.getVisibility() == View.VISIBLE);
        AppHarness.idle(300);
        AppHarness.scrollTo(page.storeViewpager); // scrolling up the page brings its tabs and pages up
        // the deal's tabs and pages stay on the screen, the handle below them
        Rect below = new Rect(), box = new Rect();
        handle.getGlobalVisibleRect(below);
        for (int id : new int[]{com.mirevex.galrilix2.R.id.store_tabs, com.mirevex.galrilix2.R.id.store_viewpager}) {
            View v = page.requireView().findViewById(id);
            assertTrue("shown above the handle: " + v, v.isShown() && v.getGlobalVisibleRect(box) && !box.isEmpty() && box.bottom <= below.top);
        }
        AppHarness.tap(handle);
        AppHarness.idle(300);
        assertTrue("the sheet is back", page.bottomSheetDialog.isShowing());
        // and the page offers to keep the ended deal in the favourites
        String ask = main.getString(com.mirevex.galrilix2.R.string.will_you_add_to_favority);
        boolean asked = false;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            asked |= d.isShowing() && AppHarness.texts(d.getWindow().getDecorView()).contains(ask);
        assertTrue("asked: " + ask, asked);
    }
}
