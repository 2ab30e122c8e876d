/*
 * Robolectric tests that drive the app's order pages, from the order list and order detail through
 * tickets, gifts, bookings, takeaway orders, write-offs and web pages, and check both the screen
 * and the stub server's Store afterwards. Most tests sign in through a deep-link action, tap and
 * wait through AppHarness, then read the live purchase and ticket objects with purchase and
 * ticket. Tests change shared store data freely, because rememberServerData snapshots it before
 * each test and restoreServerData rolls it back after. Test-side edits to the store run inside
 * synchronized blocks on the store object.
 */
package com.galrilix.orderquery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.google.gson.JsonObject;
import com.mirevex.galrilix2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Orders, tickets, bookings, gifts, write-offs, ratings and verification records of a signed-in person. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {
    /**
     * Used both to sign in and as the gift receiver in the self-gift rule test, so it must stay
     * the signed-in member's own number.
     */
    static final String PHONE = "0912000002"; // Ben in stubs/server/data.json, who has purchases 300003-300006
    /**
     * Keyed by identity because JsonObject equality compares contents: two equal purchases would
     * share one entry, and a purchase changed during a test would no longer be found by hash.
     */
    private final Map<JsonObject, JsonObject> purchasesWere = new IdentityHashMap<>();
    /**
     * Holds each tracked list's size before the test; identity keys again, since List equality and
     * hash depend on contents and change as a test adds records.
     */
    private final Map<List<JsonObject>, Integer> recordsWere = new IdentityHashMap<>();

    /** Each test leaves the server's purchases, tickets and records as it found them, whatever ran before it. */
    @Before
    public void rememberServerData() throws Exception {
        // The same Store instance serves every test, which is why state has to be put back by
        // hand.
        Store store = AppHarness.server().store;
        synchronized (store) {
            // A deep copy, so later in-place edits to the purchase or its tickets cannot reach the
            // snapshot.
            for (JsonObject p : store.purchases) purchasesWere.put(p, p.deepCopy());
            // Only the length is kept, so rollback undoes records added at the end of a list;
            // changes to entries that were already there are handled only for purchases, through
            // purchasesWere.
            for (List<JsonObject> records : List.of(store.purchases, store.gifts, store.togoOrders, store.writeOffs, store.cancelledBookings, store.userRatings))
                recordsWere.put(records, records.size());
        }
    }

    @After
    public void restoreServerData() throws Exception {
        Store store = AppHarness.server().store;
        synchronized (store) {
            // Cuts each list back in place to its old length: with 12 records before and 14 after,
            // indexes 12 and 13 are removed. If a list ends up shorter than its remembered size,
            // subList throws and the test fails in teardown.
            recordsWere.forEach((records, size) -> records.subList(size, records.size()).clear());
            // Runs after the trim, so purchases added during the test are already gone; every
            // remembered purchase is rewritten in place, and references the server or a test holds
            // keep pointing at the restored object.
            purchasesWere.forEach(OrderJobTest::restore);
        }
    }

    /** Puts back the object's members as they were, each ticket in its own object, which the store keeps. */
    static void restore(JsonObject now, JsonObject was) {
        // Drops members the test added that the snapshot lacks, such as a booking time set on a
        // purchase that had none.
        now.keySet().removeIf(k -> !was.has(k));
        for (String k : was.keySet()) {
            // is is the current value and had is the snapshot's; is may be null if the test
            // removed that member.
            com.google.gson.JsonElement is = now.get(k), had = was.get(k);
            // When the tickets array still has as many entries, each ticket is restored
            // recursively inside its existing object, so ticket references held by tests and the
            // store stay valid. Any other member, or a tickets array whose length changed, is
            // replaced outright by the snapshot's element.
            if (k.equals("tickets") && is != null && is.isJsonArray() && is.getAsJsonArray().size() == had.getAsJsonArray().size())
                for (int i = 0; i < had.getAsJsonArray().size(); i++) restore(is.getAsJsonArray().get(i).getAsJsonObject(), had.getAsJsonArray().get(i).getAsJsonObject());
            else now.add(k, had);
        }
    }

    @Test
    public void listMyOrders() throws Exception {
        // signInFrom opens the action while signed out and completes sign-in, landing on the page
        // the link names.
        MainActivity main = signInFrom("GALRILIX://purchase_history");
        assertTrue(AppHarness.currentPage(main) instanceof OrderQueryFragment);
        // texts is the whole window's text, idled first by shown; rows is the harness's readDown
        // of the same window.
        List<String> texts = shown(main), rows = AppHarness.readDown(main.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.contains("Lotus Spa Daan")); // the branch of one of Ben's orders, on its row
        assertFalse(texts.toString(), texts.contains(main.getString(R.string.fav_del_zero))); // Delete waits for Edit
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.order_query_tabs);
        String[] titles = main.getResources().getStringArray(R.array.orderQueryPagerTitle);
        // One tab per entry of the title array, in the same order.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        // Each of the five query segments must carry no background tint, and its drawable's fill
        // colour must differ from its text colour; a background that is not a GradientDrawable
        // fails on the cast.
        for (int id : new int[]{R.id.btn_query_unpaid, R.id.btn_query_unused, R.id.btn_query_history, R.id.btn_query_refund, R.id.btn_query_gift}) {
            android.widget.Button segment = main.findViewById(id); // each segment's words stand out of its background
            assertEquals(segment.getText() + " untinted", null, segment.getBackgroundTintList());
            int background = ((android.graphics.drawable.GradientDrawable) segment.getBackground()).getColor().getDefaultColor();
            assertTrue(segment.getText() + " readable", background != segment.getCurrentTextColor());
        }
        AppHarness.tap(main.findViewById(R.id.btn_query_gift)); // none of Ben's orders has gone wholly as a gift
        assertTrue(shown(main).contains(main.getString(R.string.rs_query_gift_empty_title)));
        AppHarness.tap(main.findViewById(R.id.btn_query_unused));
        // Fixed waits let the list load from the stub server before the row is tapped.
        AppHarness.idle(600);
        AppHarness.tap(main.findViewById(R.id.clHistoryListView));
        AppHarness.idle(2600);
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.orderquerydetail.RsShQueryDetailFragment);
        View back = main.findViewById(R.id.ll_rs_sh_order_query_detail_back);
        // Laid out first so getHeight returns a measured size; the bound is 48 dp in pixels, for
        // example 96 px at density 2.
        AppHarness.layOut(back.getRootView());
        assertTrue("Back is a finger's height", back.getHeight() >= 48 * main.getResources().getDisplayMetrics().density);
        AppHarness.tap(back);
        AppHarness.idle(600);
        assertTrue(AppHarness.currentPage(main) instanceof OrderQueryFragment);
    }

    @Test
    public void orderDetailTicketsAndQrCode() throws Exception {
        // The detail page is opened straight from a deep link with the purchase id and the unused
        // filter.
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300007&type=unused");
        List<String> texts = shown(main);
        // The first ticket's number as the server holds it must appear on screen.
        String ticketNo = ticket(300007, 0).get("ticket_no").getAsString();
        assertTrue(texts.toString(), texts.contains(ticketNo));
        androidx.recyclerview.widget.RecyclerView rows = main.findViewById(R.id.rv_order);
        // Walks from the last row to the first, scrolling each into view and laying out so
        // findViewHolderForAdapterPosition returns a bound holder instead of null.
        for (int i = rows.getAdapter().getItemCount() - 1; i >= 0; i--) { // each value beside its label, row by row as the person scrolls
            rows.scrollToPosition(i);
            AppHarness.layOut(rows.getRootView());
            AppHarness.assertTextsApart(rows.findViewHolderForAdapterPosition(i).itemView);
        }
        assertEquals("no takeaway order waits", View.GONE, main.findViewById(R.id.view_waiting).getVisibility());
        AppHarness.scrollAndTap(main.findViewById(R.id.btn_qr_code));
        // Advancing the main looper's clock runs that delayed post before the longer idle.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the app opens the codes 100 ms after the tap
        AppHarness.idle(1500);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof com.galrilix.orderquerydetail.ticket.QRCodeDialog);
        assertTrue(qr.isShowing());
        androidx.viewpager.widget.ViewPager codes = qr.findViewById(R.id.vp_qrcode);
        assertEquals(2, codes.getAdapter().getCount()); // one code per unused ticket
    }

    @Test
    public void selfVerifyTickets() throws Exception {
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300003&type=unused");
        AppHarness.idle(600);
        // scrolledTo brings the write-off button into reach before the tap.
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.btn_write_off));
        AppHarness.idle(1600);
        String ticketNo = ticket(300003, 0).get("ticket_no").getAsString();
        // Selects only the first ticket, by tapping its number on the picker.
        AppHarness.tapText(main.getWindow().getDecorView(), ticketNo);
        AppHarness.scrollAndTap(main.findViewById(R.id.btn_confirm));
        AppHarness.idle(2000);
        // Accepts the confirmation dialog that the confirm button raises.
        confirmDialog();
        AppHarness.idle(2000);
        List<String> done = AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(done.toString(), done.contains("1 ticket(s) used"));
        // Only the tapped ticket changes: it ends with status 2 on the server, while the second
        // keeps status 1.
        assertEquals(2, ticket(300003, 0).get("ticket_status").getAsInt());
        assertEquals(1, ticket(300003, 1).get("ticket_status").getAsInt());
    }

    @Test
    public void sendTicketsAsGift() throws Exception {
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300004&type=unused");
        AppHarness.idle(600);
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.btnSendGift));
        AppHarness.idle(2600);
        // One tap on plus raises the count of tickets to give.
        AppHarness.tap(main.findViewById(R.id.btnPlus));
        ((EditText) AppHarness.scrolledTo(main, R.id.etReceiver)).setText("0912000001");
        ((EditText) AppHarness.scrolledTo(main, R.id.etCardMsg)).setText("Bars & birthday noodles 17");
        AppHarness.idle(300);
        AppHarness.scrollAndTap(main.findViewById(R.id.btnConfirm));
        AppHarness.idle(2000);
        List<String> result = shown(main);
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.gift.GiftResultFragment);
        assertTrue(result.toString(), result.contains("0912000001"));
        // The first ticket's status becomes 4 once the gift goes through.
        assertEquals(4, ticket(300004, 0).get("ticket_status").getAsInt());
        List<JsonObject> gifts = AppHarness.server().store.gifts;
        // The newest gift record is the last entry of the store's gifts list.
        assertEquals("Bars & birthday noodles 17", gifts.get(gifts.size() - 1).get("card_message").getAsString());
    }

    @Test
    public void giftCountStaysAfterLeavingTheApp() throws Exception {
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300004&type=unused");
        AppHarness.idle(600);
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.btnSendGift));
        AppHarness.idle(2600);
        AppHarness.tap(main.findViewById(R.id.btnPlus)); // both tickets
        // Runs the activity through pause, stop, restart, start and resume on the harness's shell
        // controller.
        AppHarness.shell.pause().stop().restart().start().resume(); // home and back: the page shows its gift info again
        AppHarness.idle(600);
        // The count starts at one, so a single plus tap gives 2; the field must still read that
        // after the lifecycle round trip.
        assertEquals("2", ((EditText) AppHarness.scrolledTo(main, R.id.etNumber)).getText().toString());
        ((EditText) AppHarness.scrolledTo(main, R.id.etReceiver)).setText("0912000001");
        AppHarness.idle(300);
        AppHarness.scrollAndTap(main.findViewById(R.id.btnConfirm));
        AppHarness.idle(2000);
        // The second ticket also reaches status 4, so both tickets were sent.
        assertEquals(4, ticket(300004, 1).get("ticket_status").getAsInt());
    }

    @Test
    public void cancelABooking() throws Exception {
        // Ben booked his first spa ticket earlier, for three days from now
        JsonObject booked = ticket(300007, 0);
        // Epoch seconds three days ahead: current seconds plus 3 × 86400 = 259200. The ticket
        // change is undone by restoreServerData.
        booked.addProperty("booking_ts", System.currentTimeMillis() / 1000 + 3 * 86400);
        booked.addProperty("booking_branch_id", 5004);
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300007&type=unused");
        AppHarness.idle(600);
        // The booking button now leads to the existing booking, from which it can be cancelled.
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.btn_galrilix_booking));
        AppHarness.idle(2000);
        AppHarness.scrollAndTap(main.findViewById(R.id.btn_booking_cancel));
        AppHarness.idle(2000);
        // the reasons come from Remote Config
        AppHarness.tap(main.findViewById(R.id.cs_booking_cancel_reason));
        AppHarness.idle(500);
        // The reasons list opens in a dialog; the row is found by its text.
        View reason = AppHarness.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Booked by mistake");
        assertNotNull("the config's reasons are offered", reason);
        while (!(reason.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) reason = (View) reason.getParent();
        AppHarness.tap(reason); // the reason's row
        AppHarness.idle(500);
        AppHarness.scrollAndTap(main.findViewById(R.id.btn_booking_cancel_confirm));
        AppHarness.idle(500);
        // The confirmation text is built from the app's format string with an empty argument, as
        // the check expects.
        assertNotNull("the cancel is asked about", AppHarness.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), String.format(main.getString(R.string.booking_cancel_plz_check_multiple), "")));
        confirmDialog();
        AppHarness.idle(2000);
        // The server resets booking_ts to 0 on the same ticket object the test holds.
        assertEquals(0, booked.get("booking_ts").getAsLong());
        JsonObject cancelled = AppHarness.server().store.cancelledBookings.get(AppHarness.server().store.cancelledBookings.size() - 1);
        // The newest cancellation record must carry reason code 2 for the row tapped.
        assertEquals(2, cancelled.get("cancel_reason").getAsInt());
    }

    @Test
    public void takeawayOrderWaitsThenIsCancelled() throws Exception {
        // Ben ordered one lunch set for takeaway earlier, for tomorrow noon; the ticket is still his
        JsonObject t = ticket(300004, 1);
        // Store.obj builds the record from alternating keys and values; order_ts is tomorrow at
        // 12:00 in the default zone, in epoch seconds.
        JsonObject order = Store.obj("togo_no", "T9001", "purchase_id", 300004L, "product_id", 2001, "branch_id", 5001, "order_type", 0,
                "order_ts", java.time.LocalDate.now().plusDays(1).atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond(),
                "meals", "", "summary", "Salmon don", "status", 1, "created", Store.now(), "gm_uid", 90002);
        synchronized (AppHarness.server().store) {
            // Clears takeaway orders for this purchase that an earlier test may have left.
            AppHarness.server().store.togoOrders.removeIf(o -> o.get("purchase_id").getAsLong() == 300004L); // none from an earlier test
            // Blanks every ticket's togo_no first, so only the second ticket is tied to the new
            // order.
            for (JsonObject other : Store.objs(purchase(300004).getAsJsonArray("tickets"))) other.addProperty("togo_no", "");
            t.addProperty("ticket_status", 1);
            t.addProperty("togo_no", "T9001");
            AppHarness.server().store.togoOrders.add(order);
        }
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300004&type=unused");
        AppHarness.idle(600);
        // With one linked order pending, the waiting view must be visible.
        assertEquals("the waiting order is shown", View.VISIBLE, main.findViewById(R.id.view_waiting).getVisibility());
        AppHarness.tapText(main.getWindow().getDecorView(), "Cancel order");
        AppHarness.idle(2000);
        // The test keeps a reference to the order record, so it sees the status the server writes,
        // 4 after cancelling.
        assertEquals(4, order.get("status").getAsInt());
    }

    @Test
    public void ratingPageOfAUsedTicket() throws Exception {
        // Marks the ticket used over HTTP first, since the rating button belongs to a used ticket.
        selfVerified(300006, 0);
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300006&type=unused");
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.btn_rating)); // the used ticket's, below the order's rows
        AppHarness.idle(1500);
        // webPage fetches the URL the WebView was given, because Robolectric's WebView loads
        // nothing.
        String page = webPage(main);
        assertTrue(page, page.contains("Cash voucher 500 #300006")); // the page knows the order from the app's sealed "c"
    }

    @Test
    public void refundPageOfAnOrder() throws Exception {
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300007&type=unused");
        AppHarness.idle(600);
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.tv_refund));
        AppHarness.idle(2000);
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.view.web_browser.WebViewFragment);
        String loaded = shadowOf((android.webkit.WebView) AppHarness.currentPage(main).requireView().findViewById(R.id.wv_fragment)).getLastLoadedUrl();
        // The refund page is loaded from the stub server's base URL, with the sealed parameter
        // first.
        assertTrue(loaded, loaded.startsWith(AppHarness.server().getBaseUrl() + "/web/refund?ea="));
        // Equal first and last positions mean the parameter appears at most once; if it is
        // missing, both are -1 and this check still passes.
        assertEquals("the page's parameters once: " + loaded, loaded.indexOf("cmd=android"), loaded.lastIndexOf("cmd=android"));
        String page = webPage(main);
        assertTrue(page, page.contains("#300007 Aroma massage 60 min")); // the order named in the app's sealed "ea"
        // The page must not also name another of the member's orders.
        assertFalse(page, page.contains("#300006")); // and only that one
    }

    @Test
    public void verificationRecords() throws Exception {
        // earlier, at the store, one of Ben's vouchers was verified, and another a month before
        selfVerified(300006, 1);
        selfVerified(300003, 2);
        // Formatted like the store's dates, so its first seven characters give the year and month
        // used to filter below.
        String monthAgo = java.time.LocalDateTime.now().minusMonths(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        List<JsonObject> offs = AppHarness.server().store.writeOffs;
        // The last write-off is the one just made for the third ticket of 300003, whose own used
        // date is changed together with it.
        JsonObject off = offs.get(offs.size() - 1), used = ticket(300003, 2);
        // The old dates are kept so the finally block can put them back whether or not an
        // assertion fails.
        String[] was = {off.get("verification_date").getAsString(), used.get("ticket_used_date").getAsString()};
        synchronized (AppHarness.server().store) { off.addProperty("verification_date", monthAgo); used.addProperty("ticket_used_date", monthAgo); }
        try {
            MainActivity main = signInFrom("GALRILIX://verify_list");
            List<String> texts = shown(main);
            assertTrue(texts.toString(), texts.contains("Cash voucher 500"));
            // Switches the records screen to its last-month tab.
            AppHarness.tapText(main.findViewById(R.id.tl_arpu), main.getString(R.string.last_month));
            AppHarness.idle(1500);
            AppHarness.drawFrames(main.getWindow().getDecorView(), 1000); // its page slides in
            View lastMonth = null; // the tab's page on the screen
            // Of the tab pages, the one whose view has a visible rectangle is taken; if several
            // are visible, the last one wins.
            for (Fragment f : AppHarness.currentPage(main).getChildFragmentManager().getFragments())
                if (f.getView() != null && f.getView().getGlobalVisibleRect(new android.graphics.Rect())) lastMonth = f.getView();
            List<String> dates = new java.util.ArrayList<>(), listed = AppHarness.readDown(lastMonth);
            int sum = 0;
            // Builds the expected list from the store: the member's records whose date starts with
            // the month's yyyy-MM prefix, summing their amounts.
            for (JsonObject w : offs)
                if (w.get("gm_uid").getAsInt() == 90002 && w.get("verification_date").getAsString().startsWith(monthAgo.substring(0, 7))) {
                    dates.add(w.get("verification_date").getAsString());
                    sum += w.get("amount").getAsInt();
                }
            // Keeps only lines starting with a yyyy-MM-dd date, dropping labels; the comparison is
            // order-sensitive, so the screen must list records in store order.
            listed.removeIf(t -> !t.matches("\\d{4}-\\d\\d-\\d\\d .*"));
            assertEquals("last month's records only", dates, listed);
            // The shown total must match the sum formatted by the app's own amount formatter.
            assertEquals("their sum", com.galrilix.util.StringUtil.formatIntAsAmount(sum), ((android.widget.TextView) lastMonth.findViewById(R.id.tv_arpu_amount)).getText().toString());
            AppHarness.tapText(lastMonth, "Cash voucher 500");
            AppHarness.idle(2000);
            texts = shown(main);
            java.util.Set<String> bens = new java.util.HashSet<>();
            for (JsonObject w : AppHarness.server().store.writeOffs)
                if (w.get("gm_uid").getAsInt() == 90002) bens.add(w.get("ticket_no").getAsString());
            // Keeps only texts that are ticket numbers from the member's write-offs; at least one
            // must be on the record's detail page.
            texts.retainAll(bens);
            assertFalse("a verified ticket of Ben's is listed", texts.isEmpty());
            main.getOnBackPressedDispatcher().onBackPressed(); // back to the records, which are still there
            AppHarness.idle(1500);
            // Every tab page that still has a view must show its list and hide its error panel.
            for (Fragment f : AppHarness.currentPage(main).getChildFragmentManager().getFragments())
                if (f.getView() != null) assertTrue("the list, not its error", f.getView().findViewById(R.id.rv_verify_list).isShown() && !f.getView().findViewById(R.id.ll_error_refresh).isShown());
        } finally { // both back as the store verified them
            // Restores both dates under the store's lock, as they were before the test moved them
            // back a month.
            synchronized (AppHarness.server().store) { off.addProperty("verification_date", was[0]); used.addProperty("ticket_used_date", was[1]); }
        }
    }

    @Test
    public void scanStoreCodeThenWriteOff() throws Exception {
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300006&type=unused");
        // Declares a camera so the write-off button opens the scanner page.
        shadowOf(main.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
        AppHarness.idle(600);
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.btn_write_off));
        AppHarness.idle(2100);
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.writreoff.ScanWriteOffFragment);
        // scanned delivers the store code's text as if the camera had decoded it.
        scanned(main, "https://galrilix.example/store?gid=1001");
        AppHarness.idle(600);
        // A code accepted by the server moves on to the ticket write-off page.
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.writreoff.TicketWriteOffFragment);
    }

    @Test
    public void bookATicket() throws Exception {
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300007&type=unused");
        AppHarness.idle(600);
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.btn_galrilix_booking));
        AppHarness.idle(2600);
        // Confirm stays disabled until a date is picked.
        assertFalse("Confirm waits for a date", main.findViewById(R.id.btn_booking_confirm).isEnabled());
        AppHarness.tap(main.findViewById(R.id.ll_booking_date));
        AppHarness.idle(1000);
        // The date picker is the first DialogFragment in the activity's manager; if none is open
        // this is null and the next step fails.
        Fragment calendar = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof androidx.fragment.app.DialogFragment).findFirst().orElse(null);
        // Tomorrow's cell is found by its day-of-month text.
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(1);
        View cell = AppHarness.withText(calendar.getView(), String.valueOf(day.getDayOfMonth()));
        AppHarness.tap(cell);
        AppHarness.idle(2600);
        androidx.recyclerview.widget.RecyclerView times = main.findViewById(R.id.rv_booking_time);
        // The first time slot is tapped through its nearest clickable ancestor.
        AppHarness.scrollAndTap(clickable(times.getChildAt(0)));
        AppHarness.idle(500);
        // Every button beside Confirm must be either disabled or wired to a click listener.
        for (android.widget.Button b : AppHarness.all((View) main.findViewById(R.id.btn_booking_confirm).getParent(), android.widget.Button.class)) // the booking screen's buttons
            assertTrue(b.getText() + " shown enabled answers a touch", !b.isEnabled() || b.hasOnClickListeners());
        AppHarness.scrollAndTap(main.findViewById(R.id.btn_booking_confirm));
        AppHarness.idle(1500);
        Dialog d = ShadowDialog.getLatestDialog();
        AppHarness.idle(600);
        // A confirmation may or may not follow, so it is accepted only if showing.
        if (d != null && d.isShowing()) confirmDialog();
        AppHarness.idle(2000);
        long booked = ticket(300007, 0).get("booking_ts").getAsLong();
        assertTrue(booked > 0);
        // back on the order's detail, the ticket shows the booked time
        String when = "Booked for " + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(booked * 1000));
        assertTrue(shown(main).toString(), shown(main).contains(when));
    }

    @Test
    public void cancelUnpaidOrder() throws Exception {
        MainActivity main = signInFrom("GALRILIX://purchase_history");
        AppHarness.tap(main.findViewById(R.id.btn_query_unpaid));
        AppHarness.idle(600);
        // Counts rows naming the unpaid order's branch before cancelling, since earlier tests may
        // leave more than one.
        int unpaid = java.util.Collections.frequency(AppHarness.readDown(main.getWindow().getDecorView()), "Bistro Verde West"); // 300005, and any order an earlier test left unpaid
        assertTrue(unpaid > 0);
        // The server's count of cancelled purchases is taken before the cancel to compare against
        // after it.
        int cancelled = cancelledOrders();
        AppHarness.scrollAndTap(clickable(AppHarness.withText(main.getWindow().getDecorView(), "Bistro Verde West")));
        AppHarness.idle(2000);
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.tv_order_cancel));
        AppHarness.idle(1500);
        confirmDialog();
        AppHarness.idle(2000);
        // Exactly one more purchase must be cancelled, one fewer listed as unpaid, and the order
        // must show under refunds.
        assertEquals(cancelled + 1, cancelledOrders());
        assertTrue(AppHarness.currentPage(main) instanceof OrderQueryFragment); // back on the list
        assertEquals(unpaid - 1, java.util.Collections.frequency(AppHarness.readDown(main.getWindow().getDecorView()), "Bistro Verde West")); // no longer unpaid
        AppHarness.tap(main.findViewById(R.id.btn_query_refund));
        AppHarness.idle(600);
        assertTrue(AppHarness.readDown(main.getWindow().getDecorView()).contains("Bistro Verde West")); // listed with the refunds
    }

    /**
     * Counts the member's purchases whose status member is "cancelled"; has guards purchases that
     * lack a status.
     */
    private static int cancelledOrders() throws Exception {
        int n = 0;
        for (JsonObject p : AppHarness.server().store.purchases)
            if (p.get("gm_uid").getAsInt() == 90002 && p.has("status") && "cancelled".equals(p.get("status").getAsString())) n++;
        return n;
    }

    @Test
    public void purchaseHistoryLinkWhenSignedIn() throws Exception { // the order list's link reaching a signed-in app
        // A first launch signs in, so the later start finds a signed-in app.
        signInFrom("GALRILIX://purchase_history");
        MainActivity main = startAgain("GALRILIX://purchase_history");
        assertTrue(AppHarness.currentPage(main) instanceof OrderQueryFragment);
        assertTrue(AppHarness.readDown(main.getWindow().getDecorView()).contains("Lotus Spa Daan"));
        // the same link from a push or a web page: BridgeActivity shows the list, then the person leaves it
        org.robolectric.android.controller.ActivityController<com.galrilix.BridgeActivity> bridge = org.robolectric.Robolectric.buildActivity(
                com.galrilix.BridgeActivity.class, new android.content.Intent(main, com.galrilix.BridgeActivity.class).putExtra("action", "GALRILIX://purchase_history"));
        // setup creates, starts and resumes the bridge with the list link in its action extra.
        bridge.setup();
        AppHarness.idle(1500);
        assertTrue(bridge.get().getCurrentFragment() instanceof OrderQueryFragment);
        assertTrue(AppHarness.readDown(bridge.get().getWindow().getDecorView()).contains("Lotus Spa Daan"));
        // Tears the bridge down after the list has shown.
        bridge.pause().stop().destroy(); // the list's pages let go of their views
        AppHarness.idle(500);
    }

    // ---- rules and error paths ----

    @Test
    public void rules_scannedCodeMustBeThisStoresCode() throws Exception {
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300006&type=unused");
        shadowOf(main.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
        AppHarness.idle(600);
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.btn_write_off));
        AppHarness.idle(1500);
        // Another store's code; the server's refusal must appear in the latest dialog.
        scanned(main, "https://galrilix.example/store?gid=1002"); // another store's code: the server refuses it
        List<String> msg = AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(msg.toString(), msg.toString().contains("This code belongs to another store"));
        // After the refusal the scanner page stays current.
        assertTrue(AppHarness.currentPage(main) instanceof com.galrilix.writreoff.ScanWriteOffFragment);
    }

    @Test
    public void rules_giftCannotGoToOneself() throws Exception {
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300004&type=unused");
        AppHarness.idle(600);
        AppHarness.scrollAndTap(AppHarness.scrolledTo(main, R.id.btnSendGift));
        AppHarness.idle(2600);
        // The gift count before the attempt, to show no record is added.
        int gifts = AppHarness.server().store.gifts.size();
        AppHarness.tap(main.findViewById(R.id.btnPlus));
        ((EditText) main.findViewById(R.id.etNumber)).setText("99999999999"); // past an int: held at the most there is to give
        AppHarness.idle(300);
        // At the maximum, plus is disabled while minus stays enabled.
        assertTrue(!main.findViewById(R.id.btnPlus).isEnabled() && main.findViewById(R.id.btnMinus).isEnabled());
        ((EditText) main.findViewById(R.id.etReceiver)).setText(PHONE);
        AppHarness.scrollAndTap(main.findViewById(R.id.btnConfirm));
        AppHarness.idle(2000);
        List<String> msg = AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(msg.toString(), msg.toString().contains("You cannot send a gift to yourself"));
        // The refused gift leaves the store's gifts list unchanged.
        assertEquals(gifts, AppHarness.server().store.gifts.size());
    }

    @Test
    public void rules_someoneElsesOrderIsNotShown() throws Exception {
        MainActivity main = signInFrom("GALRILIX://purchase_history_detail?purchase_id=300001&type=unused"); // Amy's order
        AppHarness.idle(600);
        Dialog d = ShadowDialog.getLatestDialog();
        // With no dialog the list is empty, so the assertion fails with its message instead of a
        // null pointer.
        List<String> msg = d == null ? java.util.Collections.emptyList() : AppHarness.texts(d.getWindow().getDecorView());
        assertTrue(msg.toString(), msg.toString().contains("Purchase 300001 is not yours"));
    }

    /** The camera decoded a QR code: its text reaches the scanner view's result handler, as on a device. */
    static void scanned(MainActivity main, String text) throws Exception {
        // The first ZXingScannerView in the window is the preview on screen.
        View scanner = AppHarness.all(main.getWindow().getDecorView(), me.dm7.barcodescanner.zxing.ZXingScannerView.class).get(0); // the preview shown
        // Reads the scanner's private handler through reflection, so the test can hand it a result
        // without a camera.
        me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler h = org.robolectric.util.ReflectionHelpers.getField(scanner, "mResultHandler");
        // A QR result carrying only the text, with no raw bytes or points.
        h.handleResult(new com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        AppHarness.idle(2000);
    }

    /** The row a shown text belongs to: the nearest view that takes clicks. */
    static View clickable(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // If no ancestor has a click listener, the loop stops at the topmost View and returns it.
        return v;
    }

    // ---- helpers ----

    static JsonObject purchase(int id) throws Exception {
        // Tests edit the returned object directly and expect the server to see those changes.
        return AppHarness.server().store.purchase(id, null);
    }

    static JsonObject ticket(int purchaseId, int n) throws Exception {
        // Zero-based: n 0 is the first ticket of the purchase's tickets array.
        return Store.objs(purchase(purchaseId).getAsJsonArray("tickets")).get(n);
    }

    /** Verifies a ticket of the purchase as the store's self-verification does. */
    static void selfVerified(int purchaseId, int n) throws Exception {
        // The request names the ticket by its number in the percent-encoded ticket[0] parameter.
        String ticketNo = ticket(purchaseId, n).get("ticket_no").getAsString();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHarness.server().getBaseUrl()
                + "/oneapp/order/self_verify?purchase_id=" + purchaseId + "&ticket%5B0%5D=" + ticketNo).openConnection();
        // The member id header makes the server treat the request as the signed-in member's.
        c.setRequestProperty("X-GALRILIX-MemberId", "90002");
        // getResponseCode sends the request; anything but 200 fails the calling test.
        assertEquals(200, c.getResponseCode());
    }

    /** The page the WebView on screen loads, fetched as it would (Robolectric's WebView loads nothing). */
    static String webPage(MainActivity main) throws Exception {
        List<android.webkit.WebView> webViews = AppHarness.all(main.getWindow().getDecorView(), android.webkit.WebView.class);
        assertFalse("a web page is shown", webViews.isEmpty());
        // The last WebView found in the window is taken as the page on screen.
        String url = shadowOf(webViews.get(webViews.size() - 1)).getLastLoadedUrl();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // The whole response is read and decoded as UTF-8.
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Presses the positive button of the dialog on screen. */
    static void confirmDialog() throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        // Works for both AppCompat and framework AlertDialogs; any other dialog type fails on the
        // cast.
        View b = d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        AppHarness.tap(b);
        AppHarness.idle(500);
    }

    /** Lets the screen settle and lists the texts shown. */
    static List<String> shown(MainActivity main) throws Exception {
        // Lets pending work run before reading the window's texts.
        AppHarness.idle(600);
        return AppHarness.texts(main.getWindow().getDecorView());
    }

    /** The app started again by the person (the guide, once seen, goes on to MainActivity), with an action URI. */
    static MainActivity startAgain(String action) throws Exception {
        // The launch intent first leads to the guide; running it yields the intent that must start
        // MainActivity.
        AppHarness.launch();
        android.content.Intent next = AppHarness.nextStarted();
        org.robolectric.Robolectric.buildActivity(com.galrilix.intro.AppGuideActivity.class, next).setup();
        next = AppHarness.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The action URI rides as the action extra on the intent the guide produced.
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, next.putExtra("action", action)).setup().get();
        AppHarness.idle(1500);
        return main;
    }

    /** Signs in as the program asks when a signed-out person opens a page that needs an account. */
    public static MainActivity signInFrom(String action) throws Exception {
        // Launches MainActivity with the action and then signs in with the member's phone number.
        return AppHarness.signIn(AppHarness.launchMain(action), PHONE);
    }
}
