/*
 * Runs a deal's detail page through Robolectric against the stub server: each test launches
 * MainActivity with a product action URI, lets the app run so the server's replies reach the
 * views, then reads the StoreDetailFragment's texts, layout, app bar state and tabs. One test
 * swaps the server's product info route for an error and puts the saved handler back in a finally
 * block. Another adds a third rating to the server's store only while the shared ratings helper
 * runs. The last checks that the ratings tab of a deal with no ratings shows its empty text.
 */
package com.galrilix.storedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A deal's detail page, opened by the product action URI. */
@RunWith(RobolectricTestRunner.class)
public class DealDetailJobTest {

    @Test
    public void productUriShowsTheDeal() throws Exception {
        // Deal 2001 of group 1001 on the stub server, whose data supplies every text checked
        // below.
        MainActivity main = AppHarness.launchMain("GALRILIX://product?pid=2001&gid=1001");
        // Lets the app run for 3000 ms so the page's server replies are shown before any view is
        // read.
        AppHarness.idle(3000);
        // The cast throws if the URI opened another page, so a wrong route fails here rather than
        // at a missing view.
        StoreDetailFragment page = (StoreDetailFragment) AppHarness.currentPage(main);
        List<String> shown = AppHarness.texts(page.requireView());
        // Joining with a separator lets one contains check cover every text, while keeping a match
        // from spanning two neighbouring views.
        String all = String.join("|", shown);
        // the deal, its plans, the branch it is used at, its ratings, and the store's other deal
        for (String seen : new String[]{"Omakase lunch set", "Lunch for 2", "Chef's table", "Sakura Sushi Xinyi", "(2)", "Cash voucher 500"})
            assertTrue(seen + " in " + all, all.contains(seen));
        AppHarness.assertTextsApart(page.mCoordinatorLayout);
        // the toolbar heads the page; the tabs stand right above their pages; the Buy bar below the page
        View toolbar = page.requireView().findViewById(R.id.toolbar), tabs = page.requireView().findViewById(R.id.store_tabs);
        // getTop and getBottom are measured in each view's parent, so these checks compare
        // positions within those parents, not on the screen.
        assertTrue("toolbar above the tabs", toolbar.getBottom() <= tabs.getTop());
        // Exact equality means no gap between the tabs and their pages.
        assertEquals(tabs.getBottom(), page.storeViewpager.getTop());
        assertTrue("Buy below the page", page.mCoordinatorLayout.getBottom() <= page.buyButtonContainer.getTop());
        View top = page.requireView().findViewById(R.id.iv_top);
        // appBarState is read from the fragment's field, so this checks the state the fragment
        // keeps as the bar folds, not the view's height.
        AppHarness.scrollTo(top); // down the page the app bar folds to its toolbar (state 1)
        assertEquals(1, page.appBarState);
        AppHarness.tap(top); // the plans' back-to-top unfolds it (state 2)
        // The 300 ms lets the unfolding settle before the state is read again.
        AppHarness.idle(300);
        assertEquals(2, page.appBarState);
        // scrolledTo brings the branch row into view first so the tap lands on a shown view; the
        // tap replaces the page.
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.tv_storedetail_branch)); // the plans' applicable branches: the other stores
        AppHarness.idle(1000);
        // The current page is read anew because the tap put another fragment on top.
        View others = AppHarness.currentPage(main).requireView(), bar = others.findViewById(R.id.actionbar);
        android.graphics.Rect barBox = new android.graphics.Rect(), rowsBox = new android.graphics.Rect();
        // Global visible rects are screen positions, so this comparison holds across views with
        // different parents, unlike the parent-relative checks above.
        assertTrue("toolbar on top of the rows", bar.getGlobalVisibleRect(barBox) && others.findViewById(R.id.recyclerview).getGlobalVisibleRect(rowsBox) && barBox.bottom <= rowsBox.top);
        // The first ImageButton found in the action bar is taken as its back button, so this
        // relies on the order of the bar's image buttons.
        AppHarness.tap(AppHarness.all(bar, android.widget.ImageButton.class).get(0)); // its back: the deal again
        AppHarness.idle(1000);
        // Read again after going back, so the Buy tap reaches the fragment now shown rather than
        // the reference taken before leaving.
        page = (StoreDetailFragment) AppHarness.currentPage(main);
        AppHarness.tap(page.flBuy); // Buy opens the order selector
        AppHarness.idle(1500);
        // The message is the shown page itself, so a failure names which page opened instead of
        // the order selector.
        assertTrue(String.valueOf(AppHarness.currentPage(main)), AppHarness.currentPage(main) instanceof com.galrilix.order.OrderSelectorFragment);
    }

    /** A deal the server keeps for a newer app: Update now opens the app's store page. */
    @Test
    public void updateNowOpensTheStorePage() throws Exception {
        stubserver.StubServer server = AppHarness.server();
        // The current handler is kept so the finally block can restore it for the tests that run
        // after this one.
        stubserver.StubServer.Handler detail = server.routes().get("/oneapp/product/info");
        // Every product info request now fails with this code and message, which the page reports
        // in an update dialog.
        server.on("/oneapp/product/info", r -> { throw new stubserver.StubServer.ApiError("601", "Update the app to see this deal"); });
        try {
            MainActivity main = AppHarness.launchMain("GALRILIX://product?pid=2001&gid=1001");
            AppHarness.idle(3000);
            // The newest dialog is taken as the update prompt; the cast fails if another kind of
            // dialog came last.
            androidx.appcompat.app.AlertDialog update = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(AppHarness.texts(update.getWindow().getDecorView()).contains("Update the app to see this deal"));
            // The negative button carries Update now; tapping it should start a market URI for
            // this app's own package.
            AppHarness.tap(update.getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
            assertEquals("market://details?id=" + main.getPackageName(), AppHarness.nextStarted().getDataString());
        } finally {
            // Restored even when an assertion fails, so later tests get the normal deal detail.
            server.on("/oneapp/product/info", detail);
        }
    }

    /** The ratings tab lists the ratings its title counts, and its More opens all of them with their Filter; the fine print tab loads the server's fine print page. */
    @Test
    public void ratingsAndFinePrintTabs() throws Exception {
        // A rating on deal 2001 written with unquoted keys and single quotes, which Gson's lenient
        // parsing reads into a JsonObject.
        com.google.gson.JsonObject third = new com.google.gson.Gson().fromJson("{product_id: 2001, group_id: 1001, name: 'Joe', rating: 4, feedback: 'Quick lunch.',"
                + " date: '2025-03-12', feature: '', type: 'text', reply: '', sp_name: 'Lunch for 1'}", com.google.gson.JsonObject.class);
        // Changed under the store's lock, as every change to the store in these tests is.
        synchronized (AppHarness.server().store) { AppHarness.server().store.userRatings.add(third); } // three ratings: the tab lists them
        try {
            // Run inside try so the added rating is removed even when an assertion fails, leaving
            // later tests with their usual ratings.
            ratingsAndFinePrint();
        } finally {
            synchronized (AppHarness.server().store) { AppHarness.server().store.userRatings.remove(third); }
        }
    }

    /**
     * Opens deal 2001, visits every tab, checks the ratings tab's store reply and the fine print
     * tab's URL, then follows More to all ratings and filters them by stars.
     */
    private void ratingsAndFinePrint() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://product?pid=2001&gid=1001");
        AppHarness.idle(3000);
        StoreDetailFragment page = (StoreDetailFragment) AppHarness.currentPage(main);
        // The flags record which kinds of tab were met; ratingsAt keeps the ratings tab's position
        // for the return to it.
        boolean ratings = false, finePrint = false;
        int ratingsAt = 0;
        // A negative distance drags upward, so the tabs come into reach before they are tapped.
        AppHarness.drag(page.mCoordinatorLayout, -400); // a finger draws the page up to its tabs
        // Bounded by the adapter's count, so every tab is tapped once, whatever its order.
        for (int i = 0; i < page.storeViewpager.getAdapter().getCount(); i++) {
            AppHarness.scrollAndTap(page.storeTabs.getTabAt(i).view);
            AppHarness.idle(500);
            // The tab's fragment is taken from the adapter by position, and its type picks which
            // checks run.
            androidx.fragment.app.Fragment tab = ((androidx.fragment.app.FragmentStatePagerAdapter) page.storeViewpager.getAdapter()).getItem(i);
            if (tab instanceof com.galrilix.storedetail.tab.comment.StoreCommentsFragment) {
                ratings = true;
                ratingsAt = i;
                assertTrue("the ratings are listed", tab.requireView().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rv_comment).getAdapter() != null);
                // The decor view is laid out first so the reply texts have sizes before they are
                // read.
                com.galrilix.AppHarness.layOut(main.getWindow().getDecorView());
                List<View> replies = AppHarness.all(tab.requireView(), R.id.tv_hotel_detail_comment_reply);
                android.text.Spanned reply = null;
                // Only visible reply views count; when several are visible, the last one read is
                // the one checked.
                for (View r : replies) if (r.getVisibility() == View.VISIBLE) reply = (android.text.Spanned) ((android.widget.TextView) r).getText();
                assertTrue("the store's reply is shown: " + replies, reply != null && reply.toString().contains("Thank you!"));
                // Each picture in the reply must have a drawable of nonzero width; a zero width
                // would take no room in the text.
                for (android.text.style.ImageSpan picture : reply.getSpans(0, reply.length(), android.text.style.ImageSpan.class))
                    assertTrue("the reply's picture takes room", picture.getDrawable().getBounds().width() > 0);
            }
            if (tab instanceof com.galrilix.storedetail.tab.otherinfo.IntroFragment) {
                finePrint = true;
                // The fine print URL is the server's base URL plus the deal's product id, read
                // from the WebView's last load.
                assertEquals(AppHarness.server().getBaseUrl() + "/web/fine_print?product_id=2001",
                        org.robolectric.Shadows.shadowOf(((com.galrilix.storedetail.tab.otherinfo.IntroFragment) tab).wvStoreDetailCoupon).getLastLoadedUrl());
            }
        }
        // Fails when either tab was missing from the pager.
        assertTrue("both tabs are shown", ratings && finePrint);
        AppHarness.scrollAndTap(page.storeTabs.getTabAt(ratingsAt).view); // back to the ratings
        // Draws 500 ms of frames so the ratings page finishes sliding in before the More row is
        // looked for.
        AppHarness.drawFrames(page.requireView(), 500); // their page slides in
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.btn_comment_more)); // the More row below the ratings
        AppHarness.idle(1500);
        com.galrilix.storedetail.tab.comment.MoreStoreCommentsFragment more = (com.galrilix.storedetail.tab.comment.MoreStoreCommentsFragment) AppHarness.currentPage(main);
        // Laid out before its texts are read, so the list rows are bound.
        AppHarness.layOut(more.requireView());
        String listed = String.join("|", AppHarness.texts(more.requireView()));
        assertTrue(listed, listed.contains("Fresh fish, friendly chef.") && listed.contains("Good value.") && listed.contains("Sakura Sushi"));
        AppHarness.tap(more.requireView().findViewById(R.id.ll_more_store_comments_filter)); // Filter opens its menu: the server's rating filters
        AppHarness.idle(300);
        // The Filter menu is a PopupWindow, so it is taken from the application's latest popup,
        // not from the page's views.
        View menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppHarness.layOut(menu.getRootView());
        // Exactly these two entries in this order: the filters come from the server, not from the
        // app.
        assertEquals(List.of("All", "5 stars"), AppHarness.texts(menu));
        AppHarness.tapText(menu, "5 stars");
        AppHarness.idle(1500);
        listed = String.join("|", AppHarness.texts(more.requireView()));
        // After choosing 5 stars the list is reloaded, so the 4-star text must be gone.
        assertTrue(listed, listed.contains("Fresh fish, friendly chef.") && !listed.contains("Good value.")); // Amy's 5, not Ken's 4
    }

    /** A deal nobody has rated says so on its ratings tab. */
    @Test
    public void dealWithoutRatingsSaysSo() throws Exception {
        // Deal 2002 has no ratings on the stub server.
        MainActivity main = AppHarness.launchMain("GALRILIX://product?pid=2002&gid=1001");
        AppHarness.idle(3000);
        StoreDetailFragment page = (StoreDetailFragment) AppHarness.currentPage(main);
        AppHarness.drag(page.mCoordinatorLayout, -400); // a finger draws the page up to its tabs
        for (int i = 0; i < page.storeViewpager.getAdapter().getCount(); i++) {
            androidx.fragment.app.Fragment tab = ((androidx.fragment.app.FragmentStatePagerAdapter) page.storeViewpager.getAdapter()).getItem(i);
            // Every tab but the ratings tab is skipped, and only tabs met before it are created.
            if (!(tab instanceof com.galrilix.storedetail.tab.comment.StoreCommentsFragment)) continue;
            AppHarness.scrollAndTap(page.storeTabs.getTabAt(i).view);
            AppHarness.idle(500);
            android.widget.TextView empty = tab.requireView().findViewById(R.id.tv_comment_empty);
            // Both the text and its visibility are checked, so a hidden view holding the right
            // string still fails.
            assertEquals(main.getString(R.string.store_detail_rating_empty), empty.getText().toString());
            assertTrue("the no-ratings text shows", empty.isShown());
            // The other empty view stays gone, so only one no-ratings message shows.
            assertEquals(View.GONE, tab.requireView().findViewById(R.id.tv_no_comment).getVisibility());
            return;
        }
        // Reached only when no tab is a StoreCommentsFragment.
        throw new AssertionError("no ratings tab");
    }
}
