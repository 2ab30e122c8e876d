/*
 * Robolectric tests that drive the app's ordering screens by tapping real views, from a
 * deep-linked product page through the order selector, booking or takeaway pages, checkout and
 * payment. They then check both the texts on screen and the records the harness server keeps.
 * PostingWebView captures what the app posts, so runCheckoutPage can make the HTTP exchange itself
 * and hand the page's text to the app's script bridge. The private helpers at the bottom chain
 * into one path: openSelector, checkoutFromSelector, choosePayment or chooseNewCard, payByCard,
 * then runCheckoutPage. The server's purchase list grows across calls, so tests read its last
 * entry. The static cardGatewayApproves flag is set and reset around card payments.
 */
package com.galrilix.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static com.galrilix.AppHarness.withText;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.booking.selector.calendar.CalendarSelectorDialog;
import com.galrilix.order.bookinginsert.OrderSelectorBookingFragment;
import com.galrilix.order.checkout.OrderPaymentFragment;
import com.galrilix.order.checkout.ProcessCheckoutFragment;
import com.galrilix.order.checkout.SetPaymentFragment;
import com.galrilix.order.invetory.OrderInventoryFragment;
import com.google.gson.JsonObject;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** From a product page's buy button to a paid order (the order selector, booking, takeaway, options, checkout, payment). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OrderJobTest.PostingWebView.class)
public class OrderJobTest {

    /** Robolectric's WebView loads nothing; this one keeps what the app posts, so the test can play the browser. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Stays null until the app calls postUrl on this WebView; runCheckoutPage uses that null
         * to tell a posted checkout from a page that was only loaded.
         */
        String postedUrl;
        /**
         * The form body exactly as the app encoded it; runCheckoutPage writes these bytes
         * unchanged to the connection.
         */
        byte[] postedData;

        /**
         * Robolectric routes WebView.postUrl here instead of the framework, so nothing is loaded.
         * Each call overwrites the previous pair, so only the latest post is kept.
         */
        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            postedData = data;
        }
    }

    /** Screens that Android recreates, after a rotation: the payment kinds list them again, the booking calendar closes. */
    @Test
    public void recreatedPaymentKindsAndCalendar() throws Exception {
        AppHarness.launchMain(); // the start that comes before a checkout
        // A bare AppCompatActivity, set up through create, start and resume, hosts the fragments
        // outside the main navigation; recreate() later destroys and rebuilds it as a
        // configuration change would.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SetPaymentFragment.Companion.newInstance(new ArrayList<>(List.of("ATM", "Credit card")), "ATM")).commitNow();
        // The row count before recreation is the baseline for the later check; the check allows
        // rows beyond the two kinds passed in.
        int rows = ((RecyclerView) host.get().findViewById(R.id.rv_payment)).getAdapter().getItemCount();
        assertTrue(rows >= 2);
        // The calendar is offered a single date, today, with a callback that does nothing. Its tag
        // "calendar" is what the check after recreation looks it up by.
        CalendarSelectorDialog.Companion.newInstance(new ArrayList<>(List.of(org.threeten.bp.LocalDate.now())), day -> { })
                .show(host.get().getSupportFragmentManager(), "calendar");
        // The wait lets the dialog's show transaction run before recreation; without it there
        // would be no calendar to lose.
        AppHarness.idle(200);
        host.recreate();
        AppHarness.idle(200);
        // host.get() now returns the rebuilt activity, so an equal count means the payment kinds
        // fragment listed its kinds again.
        assertEquals(rows, ((RecyclerView) host.get().findViewById(R.id.rv_payment)).getAdapter().getItemCount());
        // A null lookup by tag means the calendar dialog fragment was not restored with the
        // activity.
        assertEquals(null, host.get().getSupportFragmentManager().findFragmentByTag("calendar"));
    }

    @Test
    public void chooseToBookOrJustBuy() throws Exception {
        // pid=2004 in the action URI selects the product whose page opens first.
        MainActivity main = AppHarness.launchMain("GALRILIX://action?pid=2004");
        Fragment selector = openSelector(main);
        // checkout_total_amount is formatted with unit price 1399, quantity 1 and total 1399, so 1
        // × 1399 = 1399.
        assertTrue(AppHarness.texts(selector.getView()).containsAll(List.of("Aroma massage 60 min", "Lotus Spa Daan", main.getString(R.string.checkout_total_amount, 1399, 1, 1399))));
        tap(selector, R.id.tv_booking_date);
        // After the tap, the current page is the booking choice, pushed over the selector.
        Fragment choice = AppHarness.currentPage(main);
        assertTrue(choice instanceof OrderSelectorBookingFragment);
        tap(choice, R.id.cl_booking_unable); // buy without a booking
        // Back pops the choice page; the selector must then be the same fragment instance, so the
        // choice made on the page it popped has reached it.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(1000);
        assertEquals(selector, AppHarness.currentPage(main));
        assertEquals(main.getString(R.string.booking_just_buy), text(selector, R.id.tv_booking_date));
    }

    /**
     * A reservation: a plan, a party size, tomorrow's first time slot, then back to the selector
     * with the booking shown.
     */
    @Test
    public void bookATable() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://action?pid=2004");
        Fragment selector = openSelector(main);
        ImageButton plus = selector.getView().findViewById(R.id.btn_store_order_plus);
        // getCurrent gives the drawable for the button's present state, for example the disabled
        // one of a state list. It is kept so the later check can compare by identity.
        Drawable greyed = plus.getDrawable().getCurrent(); // + is disabled and drawn so until a plan is chosen
        assertTrue(!plus.isEnabled());
        tap(selector, R.id.tv_store_order_branch_product_name); // the plan first: + and − answer once it is chosen
        clickRow(ShadowDialog.getLatestDialog(), "60 min");
        // Choosing a plan must both enable + and change the drawable it shows.
        assertTrue(plus.isEnabled() && plus.getDrawable().getCurrent() != greyed);
        tap(selector, R.id.btn_store_order_plus);
        // + then − nets out at 1, so the count returns to its starting value.
        tap(selector, R.id.btn_store_order_minus);
        assertEquals("1", text(selector, R.id.et_store_order_number));
        tap(selector, R.id.btn_store_order_plus); // a party of 2
        // 1399 × 2 = 2798 for a party of 2.
        assertEquals(main.getString(R.string.checkout_total_amount, 1399, 2, 2798), text(selector, R.id.tv_store_order_total));
        tap(selector, R.id.tv_booking_date);
        Fragment booking = AppHarness.currentPage(main);
        tap(booking, R.id.cl_booking_enable);
        tap(booking, R.id.ll_booking_date);
        Dialog calendar = ShadowDialog.getLatestDialog();
        // Tomorrow's day of month as text; on the 31st this gives "1". withText finds the calendar
        // cell showing it.
        String day = String.valueOf(java.time.LocalDate.now().plusDays(1).getDayOfMonth());
        AppHarness.tap(withText(calendar.getWindow().getDecorView(), day));
        // The wait gives the time slots for the chosen day time to arrive before the list is read.
        AppHarness.idle(1500);
        RecyclerView times = booking.getView().findViewById(R.id.rv_booking_time);
        // Laying out the page makes the RecyclerView bind its rows, so getChildAt(0) is the first
        // visible slot.
        AppHarness.layOut(booking.getView().getRootView());
        assertEquals("10:00", AppHarness.texts(times.getChildAt(0)).get(0));
        // The slot's background view is tapped, not the row itself.
        AppHarness.tap(times.getChildAt(0).findViewById(R.id.cs_booking_adapter_background));
        tap(booking, R.id.btn_confirm);
        assertEquals(selector, AppHarness.currentPage(main)); // the selector is shown again with its quantity
        assertEquals("2", text(selector, R.id.et_store_order_number));
        // The regex takes any date but needs the party of 2 and the 10:00 slot. The first argument
        // prints the actual line when the match fails.
        assertTrue(text(selector, R.id.tv_booking_date), text(selector, R.id.tv_booking_date).matches("Table for 2 on .* 10:00 is available"));
    }

    @Test
    public void pickQuantityAndOptions() throws Exception {
        // pid=2006 is a product with options, reached through the inventory page after the
        // selector.
        MainActivity main = AppHarness.launchMain("GALRILIX://action?pid=2006");
        Fragment selector = openSelector(main);
        tap(selector, R.id.tv_store_order_branch_product_name);
        clickRow(ShadowDialog.getLatestDialog(), "Headphones");
        tap(selector, R.id.btn_store_order_plus);
        assertEquals("2", text(selector, R.id.et_store_order_number));
        // Next on the selector goes to the options page for this product, not straight to
        // checkout.
        tap(selector, R.id.btn_store_order_next);
        Fragment inventory = AppHarness.currentPage(main);
        assertTrue(String.valueOf(inventory), inventory instanceof OrderInventoryFragment);
        RecyclerView rows = inventory.getView().findViewById(R.id.rv_inventory);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // the tip under the cart button, below the fold
        AppHarness.layOut(inventory.getView().getRootView());
        // The remainder line is formatted with 2, the quantity chosen on the selector before Next.
        assertTrue(AppHarness.texts(inventory.getView()).contains(main.getString(R.string.store_order_inventory_remainder, 2)));
        rows.scrollToPosition(0);
        AppHarness.layOut(inventory.getView().getRootView());
        assertTrue(AppHarness.texts(inventory.getView()).containsAll(List.of("Gadget Depot", "Color")));
        // Every TextView under the page is collected, then narrowed to those reading "Color".
        List<TextView> named = AppHarness.all(inventory.getView(), TextView.class); // the one row is chosen already: its unit, then the colour
        // contentEquals compares against any CharSequence, so styled text still matches.
        named.removeIf(t -> !"Color".contentEquals(t.getText()));
        AppHarness.tap(named.get(named.size() - 1)); // the row's unit, below the row
        AppHarness.idle(500);
        Dialog colours = ShadowDialog.getLatestDialog();
        // The colour dialog is laid out so its rows exist before withText searches them.
        AppHarness.layOut(colours.getWindow().getDecorView());
        AppHarness.tap(withText(colours.getWindow().getDecorView(), "Black"));
        AppHarness.idle(500);
        // The count goes 1, 2, 1, 2 through plus, minus and plus, so two units go into the cart.
        tap(inventory, R.id.btn_inventory_plus);
        assertEquals("2", text(inventory, R.id.tv_inventory_count));
        tap(inventory, R.id.btn_inventory_minus); // − and + beside the count
        assertEquals("1", text(inventory, R.id.tv_inventory_count));
        tap(inventory, R.id.btn_inventory_plus);
        tap(inventory, R.id.btn_order_inventory_add_cart);
        Fragment pay = checkoutFromSelector(main, inventory); // its Next goes back through the selector to checkout
        // The texts are the failure message, so a wrong total prints what the checkout did show.
        assertTrue(AppHarness.texts(pay.getView()).toString(), AppHarness.texts(pay.getView()).contains("$2980"));
        assertTrue("no store pick-up for this deal", !pay.getView().findViewById(R.id.tv_market_title).isShown());
    }

    @Test
    public void checkOutAndPay() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://action?pid=2003");
        // Opens the selector and goes to checkout, signing in with the test phone number if
        // needed.
        Fragment pay = checkoutSignedIn(main);
        // The checkout shows the signed-in account's email and phone, the product name and its
        // price.
        assertTrue(AppHarness.texts(pay.getView()).containsAll(List.of("ben@example.com", "0912000002", "Dinner for two", "$1290")));
        choosePayment(main, pay, R.string.store_order_payment_type_title_atm);
        assertTrue("Google Pay shows only when it is chosen", !pay.getView().findViewById(R.id.rl_android_pay).isShown());
        ((EditText) pay.getView().findViewById(R.id.et_store_order_payment_name)).setText("Ben Wu");
        // Next leads to the page that holds the checkout WebView.
        tap(pay, R.id.btn_store_order_next);
        Fragment process = AppHarness.currentPage(main);
        assertTrue(String.valueOf(process), process instanceof ProcessCheckoutFragment);
        // The first WebView on the page is driven through the post, the redirect and the bridge
        // call.
        runCheckoutPage(AppHarness.all(process.getView(), WebView.class).get(0));
        // The wait gives the app time to act on the result the bridge received.
        AppHarness.idle(2000);
        // the result's action opens the new order's page
        assertEquals("RsShQueryDetailFragment", AppHarness.currentPage(main).getClass().getSimpleName());
        // Purchases are appended to the server store, so the last entry is the order just placed.
        JsonObject order = AppHarness.server().store.purchases.get(AppHarness.server().store.purchases.size() - 1);
        assertEquals(2003, order.get("product_id").getAsInt());
        assertEquals(90002, order.get("gm_uid").getAsInt());
        assertEquals(0, order.get("paid").getAsInt()); // ATM: the order waits for the transfer
    }

    @Test
    public void takeaway() throws Exception {
        MainActivity main = AppHarness.launchMain("GALRILIX://action?pid=2001");
        Fragment selector = openSelector(main);
        tap(selector, R.id.tv_store_order_branch_name);
        // The branch comes before the plan, since the plans offered depend on the branch.
        clickRow(ShadowDialog.getLatestDialog(), "Sakura Sushi Xinyi");
        tap(selector, R.id.tv_store_order_branch_product_name);
        clickRow(ShadowDialog.getLatestDialog(), "Lunch for 1");
        tap(selector, R.id.btn_store_order_plus); // two tickets
        tap(selector, R.id.tv_booking_date);
        Fragment togo = AppHarness.currentPage(main);
        // "Use now" is tapped before the reservation button switches the page to a later pick-up.
        tap(togo, R.id.cs_takeaway_use_now);
        tap(togo, R.id.btn_order_reservation); // pick up later: the server's pick-up times are offered
        AppHarness.layOut(togo.getView().getRootView());
        RecyclerView times = togo.getView().findViewById(R.id.rv_pick_time);
        // The first slot's text is kept to check both the selector's line and the stored timestamp
        // against it.
        String first = AppHarness.texts(times.getChildAt(0)).get(0);
        AppHarness.scrollAndTap(times.getChildAt(0));
        AppHarness.idle(1000);
        tap(togo, R.id.order_btn); // the meal of ticket 1
        chooseMeal(main, "Salmon don", "Green tea");
        assertTrue(AppHarness.texts(togo.getView()).contains("1 x Salmon don + Green tea"));
        AppHarness.tapText(togo.getView(), main.getString(R.string.togo_booking)); // and of ticket 2: Send waits for both
        chooseMeal(main, "Salmon don", "Green tea");
        tap(togo, R.id.btn_send); // the server checks the order and the app returns to the selector
        assertEquals(selector, AppHarness.currentPage(main));
        assertEquals("2", text(selector, R.id.et_store_order_number));
        // The slot text is appended to the pattern unescaped; a time such as 12:30 has no regex
        // meta-characters.
        assertTrue(text(selector, R.id.tv_booking_date), text(selector, R.id.tv_booking_date).matches("Pick up at Sakura Sushi Xinyi on .* " + first));
        // The selector's Next leads to checkout; sign-in is skipped if the account is already
        // signed in.
        Fragment pay = checkoutFromSelector(main, selector);
        // The checkout total for the two takeaway tickets.
        assertTrue(AppHarness.texts(pay.getView()).contains("$1760"));
        chooseNewCard(main, pay); // a takeaway is paid by card
        ((EditText) pay.getView().findViewById(R.id.et_store_order_payment_name)).setText("Ben Wu");
        // The static flag makes the server's card gateway approve. The finally block resets it so
        // later tests get a decline again.
        stubserver.OrderApi.cardGatewayApproves = true;
        try {
            assertTrue(payByCard(main, pay).contains("Payment complete"));
        } finally {
            stubserver.OrderApi.cardGatewayApproves = false;
        }
        JsonObject order = AppHarness.server().store.purchases.get(AppHarness.server().store.purchases.size() - 1);
        // The purchase records both tickets.
        assertEquals(2, order.get("quantity").getAsInt());
        JsonObject kept = AppHarness.server().store.togoOrders.get(AppHarness.server().store.togoOrders.size() - 1);
        // The takeaway record is linked to the purchase by its purchase_id.
        assertEquals(order.get("purchase_id").getAsLong(), kept.get("purchase_id").getAsLong());
        // 5001 is the branch id the test expects for the chosen branch.
        assertEquals(5001, kept.get("branch_id").getAsInt());
        // order_ts is in epoch seconds and is formatted as HH:mm in the device zone, so a slot at
        // 12:30 local must give "12:30". The slot text is the failure message.
        assertTrue(first, java.time.format.DateTimeFormatter.ofPattern("HH:mm").format(java.time.Instant.ofEpochSecond(kept.get("order_ts").getAsLong()).atZone(java.time.ZoneId.systemDefault())).equals(first));
    }

    @Test
    public void takeawayOnAPaidTicket() throws Exception { // from a paid ticket: its store's one takeaway branch is chosen
        // signInFrom, shared with the order-query tests, signs in and opens purchase 300004's
        // detail page as an unused ticket.
        MainActivity main = com.galrilix.orderquery.OrderJobTest.signInFrom("GALRILIX://purchase_history_detail?purchase_id=300004&type=unused");
        // The detail page's takeaway button opens the takeaway page for this purchase, with no
        // selector before it.
        AppHarness.tap(main.findViewById(R.id.btn_togo));
        AppHarness.idle(1500);
        Fragment togo = AppHarness.currentPage(main);
        tap(togo, R.id.btn_order_reservation);
        RecyclerView times = (RecyclerView) AppHarness.scrolledTo(main, R.id.rv_pick_time); // below the tickets, as a person scrolls to it
        AppHarness.scrollAndTap(times.getChildAt(0));
        AppHarness.idle(1000);
        tap(togo, R.id.order_btn);
        chooseMeal(main, "Tuna don", "Cola");
        // The count before Send gives the index where the new takeaway record must land.
        int before = AppHarness.server().store.togoOrders.size();
        tap(togo, R.id.btn_send);
        assertEquals(before + 1, AppHarness.server().store.togoOrders.size());
        JsonObject kept = AppHarness.server().store.togoOrders.get(before);
        // The record is tied to the purchase from the URI, not to a new one.
        assertEquals(300004, kept.get("purchase_id").getAsLong());
        assertEquals(5001, kept.get("branch_id").getAsInt());
        // Any positive epoch time passes; only a set pick-up time is checked.
        assertTrue(kept.get("order_ts").getAsLong() > 0);
    }

    @Test
    public void couponLowersTheTotalABadOneIsRefused() throws Exception { // rules of the checkout
        MainActivity main = AppHarness.launchMain("GALRILIX://action?pid=2003");
        Fragment pay = checkoutSignedIn(main);
        // The coupon line on the checkout opens the coupon page.
        tap(pay, R.id.tv_order_payment_coupon);
        Fragment coupons = AppHarness.currentPage(main);
        RecyclerView list = coupons.getView().findViewById(R.id.epoxy_recycler_view);
        list.scrollToPosition(1); // the row to type a code in
        AppHarness.layOut(coupons.getView().getRootView());
        // Both fields are looked up inside the list, since they live in one of its rows.
        EditText prefix = list.findViewById(R.id.et_prefix_pcode), suffix = list.findViewById(R.id.et_suffix_pcode);
        assertEquals(List.of("Promotion code, before the dash", "Promotion code, after the dash"), List.of(prefix.getHint().toString(), suffix.getHint().toString())); // what each empty field asks for
        // The code is typed in two halves, before and after the dash.
        prefix.setText("OLD");
        suffix.setText("50");
        tap(coupons, R.id.btn_coupon_confirm);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(refused.getWindow().getDecorView()).contains("Coupon expired")); // the server's reason
        // A refused code leaves the person on the coupon page.
        assertEquals(coupons, AppHarness.currentPage(main));
        // The dialog is dismissed so the coupon list can be tapped again.
        refused.dismiss();
        list.scrollToPosition(2); // one of Ben's coupons
        AppHarness.tapText(coupons.getView(), "Welcome 100 off");
        tap(coupons, R.id.btn_coupon_confirm);
        // Confirming a valid coupon returns to the same checkout instance.
        assertEquals(pay, AppHarness.currentPage(main));
        assertTrue(AppHarness.texts(pay.getView()).contains("WELCOME-100 ($100)"));
        assertEquals("$100", text(pay, R.id.tv_maji_coupon));
        // The final price text is kept to compare with what the server charged.
        String finalLine = text(pay, R.id.tv_final_price);
        View lines = pay.getView().findViewById(R.id.ll_price_detail_container);
        AppHarness.scrollTo(lines);
        AppHarness.assertTextsApart(lines); // each price line beside its caption
        choosePayment(main, pay, R.string.store_order_payment_type_title_atm);
        ((EditText) pay.getView().findViewById(R.id.et_store_order_payment_name)).setText("Ben Wu");
        tap(pay, R.id.btn_store_order_next);
        runCheckoutPage(AppHarness.all(AppHarness.currentPage(main).getView(), WebView.class).get(0));
        AppHarness.idle(2000);
        JsonObject order = AppHarness.server().store.purchases.get(AppHarness.server().store.purchases.size() - 1);
        // The stored code has no dash, though the checkout showed it with one.
        assertEquals("WELCOME100", order.get("pcode").getAsString());
        assertEquals(100, order.get("discount").getAsInt());
        // With no points used, the charge is 1290 − 100 − 0 = 1190.
        assertEquals(1290 - 100 - order.get("points_used").getAsInt(), order.get("money").getAsInt()); // the server charges less by the coupon
        assertEquals(finalLine, "$" + order.get("money").getAsInt()); // what the checkout's lines said
    }

    @Test
    public void invoiceChoiceReachesTheCheckout() throws Exception { // rules of the checkout
        MainActivity main = AppHarness.launchMain("GALRILIX://action?pid=2003");
        Fragment pay = checkoutSignedIn(main);
        assertTrue(AppHarness.texts(pay.getView()).contains(main.getString(R.string.charity_galrilix_title_51588))); // the default: donated
        tap(pay, R.id.tv_order_payment_receipt);
        Fragment receipt = AppHarness.currentPage(main);
        // Switching to the donate option before a charity is picked.
        tap(receipt, R.id.order_receipt_donate);
        tap(receipt, R.id.tv_order_receipt_donate_510); // another charity
        // Back returns the choice to the checkout without a confirm button.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(1000);
        assertEquals(pay, AppHarness.currentPage(main));
        // The checkout now names the charity picked on the receipt page.
        assertTrue(AppHarness.texts(pay.getView()).contains(main.getString(R.string.charity_galrilix_title_510)));
    }

    @Test
    public void cardPaymentDeclinedThenApproved() throws Exception { // payment by card: the gateway stand-in declines, then approves
        MainActivity main = AppHarness.launchMain("GALRILIX://action?pid=2003");
        Fragment pay = checkoutSignedIn(main);
        // The card is added and chosen before paying; the flag is false, so the gateway declines.
        chooseNewCard(main, pay);
        ((EditText) pay.getView().findViewById(R.id.et_store_order_payment_name)).setText("Ben Wu");
        // The purchase count before paying; a declined card must not add to it.
        int before = AppHarness.server().store.purchases.size();
        List<String> declined = payByCard(main, pay);
        assertTrue(declined.toString(), declined.containsAll(List.of(main.getString(R.string.purchase_error), "The card payment was declined")));
        assertTrue("no booking or share rows on a failure", !declined.contains("Add to calendar") && !AppHarness.currentPage(main).getView().findViewById(R.id.iv_share_fb).isShown());
        assertEquals(before, AppHarness.server().store.purchases.size());
        stubserver.OrderApi.cardGatewayApproves = true;
        try {
            main.getOnBackPressedDispatcher().onBackPressed(); // back to the selector; next again, the card stays chosen
            AppHarness.idle(1000);
            assertTrue("Back from the result page closed the app", !main.isFinishing());
            assertTrue(String.valueOf(AppHarness.currentPage(main)), AppHarness.currentPage(main) instanceof OrderSelectorFragment);
            // Checkout is opened again from the selector, so pay now refers to a new checkout
            // fragment.
            pay = checkoutFromSelector(main, AppHarness.currentPage(main));
            ((EditText) pay.getView().findViewById(R.id.et_store_order_payment_name)).setText("Ben Wu");
            List<String> paid = payByCard(main, pay);
            assertTrue(paid.toString(), paid.containsAll(List.of(main.getString(R.string.purchase_success), "Payment complete")));
            AppHarness.idle(2000);
            // On success the app moves from the result page on to the order's detail page.
            assertEquals("RsShQueryDetailFragment", AppHarness.currentPage(main).getClass().getSimpleName()); // the paid order's page
            main.getOnBackPressedDispatcher().onBackPressed(); // back on the result: the server's share text for Ben
            AppHarness.idle(1000);
            // The share content is a WebView on the page reached by Back.
            WebView share = AppHarness.currentPage(main).getView().findViewById(R.id.wv_mgm_content);
            AppHarness.scrollTo(share);
            // The shadow records the HTML passed to loadDataWithBaseURL; it must hold the server's
            // share text.
            assertTrue(share.isShown() && Shadow.<ShadowWebView>extract(share).getLastLoadDataWithBaseURL().data.contains("Your code"));
        } finally {
            stubserver.OrderApi.cardGatewayApproves = false;
        }
        JsonObject order = AppHarness.server().store.purchases.get(AppHarness.server().store.purchases.size() - 1);
        // The purchase is stored as a card payment and marked paid.
        assertEquals("card", order.get("payment_type").getAsString());
        assertEquals(1, order.get("paid").getAsInt());
    }

    @Test
    public void linePayRelayShowsOnlyItsOwnOrder() throws Exception { // payment by LINE Pay: LINE's app hands the payment back through the relay
        MainActivity main = com.galrilix.orderquery.OrderJobTest.signInFrom("GALRILIX://purchase_history_detail?purchase_id=300005&type=unpaid"); // Ben's unpaid order
        // The relay URI names the same order id as the unpaid purchase opened above.
        AppHarness.relay(main, "GALRILIX://linepay_relay?orderId=300005&transactionId=77");
        AppHarness.idle(1000);
        Fragment result = AppHarness.currentPage(main);
        assertTrue(String.valueOf(result), result instanceof ProcessCheckoutFragment);
        View page = result.getView(); // the result page (the app then moves on to the order)
        // No post is made on this path, so runCheckoutPage loads the WebView's last loaded URL
        // instead.
        runCheckoutPage(AppHarness.all(page, WebView.class).get(0));
        AppHarness.idle(200);
        assertTrue(AppHarness.texts(page).contains("Payment complete"));
        assertEquals(View.GONE, page.findViewById(R.id.ll_process_checkout_booking).getVisibility()); // no booking time of another order
        assertEquals(View.GONE, page.findViewById(R.id.ll_share_content).getVisibility());
        AppHarness.idle(2000);
        // The server store now marks purchase 300005 as paid.
        assertEquals(1, AppHarness.server().store.purchase(300005, null).get("paid").getAsInt());
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(1000);
        // Back from the result must not finish the main activity.
        assertTrue("Back closed the app", !main.isFinishing());
    }

    @Test
    public void travelVoucherLowersTheChargeAWrongOneIsRefused() throws Exception { // rules of the checkout
        MainActivity main = AppHarness.launchMain("GALRILIX://action?pid=2003");
        Fragment pay = checkoutSignedIn(main);
        tap(pay, R.id.tv_travel_voucher);
        Fragment vouchers = AppHarness.currentPage(main);
        // The page is matched by simple name because its class is not imported here.
        assertEquals("TravelVoucherFragment", vouchers.getClass().getSimpleName());
        AppHarness.layOut(vouchers.getView().getRootView());
        ((EditText) vouchers.getView().findViewById(R.id.et_voucher_code)).setText("TV00000001");
        ((EditText) vouchers.getView().findViewById(R.id.et_pass)).setText("9999");
        // The first add uses a pass the server refuses.
        tap(vouchers, R.id.btn_add);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(refused.getWindow().getDecorView()).contains("Wrong pass")); // the server's reason
        // The dialog is dismissed so the fields can be filled again.
        refused.dismiss();
        ((EditText) vouchers.getView().findViewById(R.id.et_voucher_code)).setText("TV00000002");
        ((EditText) vouchers.getView().findViewById(R.id.et_pass)).setText("1234");
        tap(vouchers, R.id.btn_add);
        AppHarness.layOut(vouchers.getView().getRootView());
        // The accepted voucher's code appears in the page's list; the page's texts are the failure
        // message.
        assertTrue(AppHarness.texts(vouchers.getView()).toString(), AppHarness.texts(vouchers.getView()).contains("TV00000002"));
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(1000);
        assertEquals(pay, AppHarness.currentPage(main));
        // travel_voucher_use is formatted with 1, the one voucher accepted.
        assertTrue(AppHarness.texts(pay.getView()).contains(main.getString(R.string.travel_voucher_use, 1)));
        assertTrue("vouchers take no coupon", !pay.getView().findViewById(R.id.tv_order_payment_coupon).isShown());
        String finalLine = text(pay, R.id.tv_final_price);
        choosePayment(main, pay, R.string.store_order_payment_type_title_atm);
        ((EditText) pay.getView().findViewById(R.id.et_store_order_payment_name)).setText("Ben Wu");
        tap(pay, R.id.btn_store_order_next);
        runCheckoutPage(AppHarness.all(AppHarness.currentPage(main).getView(), WebView.class).get(0));
        AppHarness.idle(2000);
        JsonObject order = AppHarness.server().store.purchases.get(AppHarness.server().store.purchases.size() - 1);
        // With no points used, the charge is 1290 − 1000 − 0 = 290.
        assertEquals(1290 - 1000 - order.get("points_used").getAsInt(), order.get("money").getAsInt()); // the voucher's 1000 off
        assertEquals(finalLine, "$" + order.get("money").getAsInt());
    }

    @Test
    public void planLimitsAndSoldOutPlan() throws Exception { // rules of the order selector and options: per-order limit, sold-out plan
        // pid=2001 is the same restaurant product as the takeaway test, with a plan that is sold
        // out.
        MainActivity main = AppHarness.launchMain("GALRILIX://action?pid=2001");
        Fragment selector = openSelector(main);
        tap(selector, R.id.tv_store_order_branch_name);
        clickRow(ShadowDialog.getLatestDialog(), "Sakura Sushi Xinyi");
        tap(selector, R.id.tv_store_order_branch_product_name);
        Dialog plans = ShadowDialog.getLatestDialog();
        // Laying out the dialog makes its rows exist before the search.
        AppHarness.layOut(plans.getWindow().getDecorView());
        // The loop below climbs from the matched text to the RecyclerView's direct child, the
        // plan's row.
        View soldOut = withText(plans.getWindow().getDecorView(), "Chef's table");
        while (!(soldOut.getParent() instanceof RecyclerView)) soldOut = (View) soldOut.getParent();
        // A row with no click listener on its container can't be chosen.
        assertTrue("a sold-out plan can't be chosen", !soldOut.findViewById(R.id.container).hasOnClickListeners());
        clickRow(plans, "Lunch for 2");
        tap(selector, R.id.btn_store_order_plus);
        tap(selector, R.id.btn_store_order_plus);
        // From 1, the first + gives 2 and the second is refused at the limit.
        assertEquals("2", text(selector, R.id.et_store_order_number)); // at most 2 per order
        // 1680 × 2 = 3360.
        assertEquals(main.getString(R.string.checkout_total_amount, 1680, 2, 3360), text(selector, R.id.tv_store_order_total));
        ((EditText) selector.getView().findViewById(R.id.et_store_order_number)).setText("99999999999"); // past an int: back to the limit
        // The wait lets the field's correction run before it is read.
        AppHarness.idle(300);
        assertEquals("2", text(selector, R.id.et_store_order_number));
        tap(selector, R.id.btn_store_order_minus);
        // − from the limit of 2 gives 1.
        assertEquals("1", text(selector, R.id.et_store_order_number));
    }

    @Test
    public void bookedSeatIsNotOfferedAtmPayment() throws Exception { // rules of booking and checkout
        MainActivity main = AppHarness.launchMain("GALRILIX://action?pid=2004");
        Fragment selector = openSelector(main);
        tap(selector, R.id.tv_booking_date);
        Fragment booking = AppHarness.currentPage(main);
        tap(booking, R.id.cl_booking_enable);
        tap(booking, R.id.ll_booking_date);
        String day = String.valueOf(java.time.LocalDate.now().plusDays(1).getDayOfMonth());
        // Tomorrow's cell in the calendar dialog, as in bookATable.
        AppHarness.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), day));
        AppHarness.idle(1500);
        RecyclerView times = booking.getView().findViewById(R.id.rv_booking_time);
        AppHarness.layOut(booking.getView().getRootView());
        // The first slot of tomorrow is booked, then confirmed.
        AppHarness.tap(times.getChildAt(0).findViewById(R.id.cs_booking_adapter_background));
        tap(booking, R.id.btn_confirm);
        Fragment pay = checkoutFromSelector(main, selector);
        // The payment row opens the list of payment kinds.
        tap(pay, R.id.ll_order_payment_creditcard);
        Fragment kinds = AppHarness.currentPage(main);
        AppHarness.layOut(kinds.getView().getRootView());
        // withText returns null when no view shows the ATM title.
        assertTrue("a booked seat is not held for an ATM transfer", withText(kinds.getView(), main.getString(R.string.store_order_payment_type_title_atm)) == null);
        assertTrue(AppHarness.texts(kinds.getView()).contains(main.getString(R.string.store_order_payment_type_title_card)));
    }

    // ---- the way the person goes ----

    /** The product page the action URI opened; its buy button pushes the order selector. */
    private static Fragment openSelector(MainActivity main) throws Exception {
        // The product page opened by the action URI, before the order selector is pushed over it.
        Fragment product = AppHarness.currentPage(main);
        // Up to 10 rounds of 1.5 s each; the loop ends as soon as a new page is current.
        for (int i = 0; i < 10 && AppHarness.currentPage(main) == product; i++) { // once the product has loaded
            View buy = product.getView().findViewById(R.id.fl_buy);
            // The buy button is tapped only once shown, that is, after the product has loaded.
            if (buy.isShown()) AppHarness.tap(buy);
            AppHarness.idle(1500);
        }
        Fragment selector = AppHarness.currentPage(main);
        // The page is the failure message, so a wrong page prints what was reached.
        assertTrue(String.valueOf(selector), selector instanceof OrderSelectorFragment);
        return selector;
    }

    /** Next on the selector; checkout asks a signed-out person to sign in by phone and the code the server sent. */
    private static Fragment checkoutSignedIn(MainActivity main) throws Exception {
        // Starts from the product page currently shown, whatever test opened it.
        return checkoutFromSelector(main, openSelector(main));
    }

    /**
     * Taps Next on the given selector. If checkout is not current, the harness signs in with the
     * test phone number, after which checkout must be current. The checkout fragment is returned
     * for later taps and texts.
     */
    private static Fragment checkoutFromSelector(MainActivity main, Fragment selector) throws Exception {
        tap(selector, R.id.btn_store_order_next);
        if (!(AppHarness.currentPage(main) instanceof OrderPaymentFragment)) AppHarness.signIn(main, "0912000002"); // else still signed in from an earlier test
        Fragment pay = AppHarness.currentPage(main);
        assertTrue(String.valueOf(pay), pay instanceof OrderPaymentFragment);
        return pay;
    }

    /**
     * title is a string resource id, the name of the payment kind to choose. The kinds page is
     * left with Back, and the same checkout instance must then be current.
     */
    private static void choosePayment(MainActivity main, Fragment pay, int title) throws Exception {
        tap(pay, R.id.ll_order_payment_creditcard);
        Fragment kinds = AppHarness.currentPage(main);
        // The page is the failure message if the kinds page did not open.
        assertTrue(String.valueOf(kinds), kinds instanceof SetPaymentFragment);
        AppHarness.layOut(kinds.getView().getRootView());
        AppHarness.tap(withText(kinds.getView(), main.getString(title)));
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(1000);
        assertEquals(pay, AppHarness.currentPage(main));
    }

    /** The checkout's own add-card step, then the saved card chosen. */
    private static void chooseNewCard(MainActivity main, Fragment pay) throws Exception {
        tap(pay, R.id.ll_order_payment_creditcard);
        Fragment kinds = AppHarness.currentPage(main);
        AppHarness.tapText(kinds.getView(), main.getString(R.string.store_order_payment_type_title_card));
        // The add-card button opens the card form over the kinds page.
        tap(kinds, R.id.btn_add_credit_card);
        Fragment setCard = AppHarness.currentPage(main);
        ((EditText) setCard.getView().findViewById(R.id.et_card_name)).setText("Ben Wu");
        ((EditText) setCard.getView().findViewById(R.id.et_card_number)).setText("4111111111111111");
        ((EditText) setCard.getView().findViewById(R.id.et_valid_thru)).setText("12/30");
        // Saving the card, then Back returns to the kinds page, where the new card is listed.
        tap(setCard, R.id.btn_set_card);
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(1000);
        AppHarness.tapText(kinds.getView(), "**** 1111"); // the saved card
        // A second Back leaves the kinds page with the card chosen.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(1000);
        assertEquals(pay, AppHarness.currentPage(main));
    }

    /** Order on the checkout, the card's CVV in the dialog it asks, then the checkout page; the result page's texts. */
    private static List<String> payByCard(MainActivity main, Fragment pay) throws Exception {
        tap(pay, R.id.btn_store_order_next);
        // Placing the order opens the CVV dialog; its first EditText takes the code.
        View cvv = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHarness.all(cvv, EditText.class).get(0).setText("123");
        AppHarness.tap(withText(cvv, main.getString(R.string.btn_ok)));
        AppHarness.idle(1500);
        View result = AppHarness.currentPage(main).getView(); // the result page (on success the app moves on to the order)
        // The result page's WebView is driven as a browser would drive it.
        runCheckoutPage(AppHarness.all(result, WebView.class).get(0));
        AppHarness.idle(200);
        // The texts come from the result page's view kept above, though the app may have moved on
        // by now.
        return AppHarness.texts(result);
    }

    /** A ticket's meal page: a main and a drink, into the cart, done. */
    private static void chooseMeal(MainActivity main, String dish, String drink) throws Exception {
        // The meal page is kept because each option opens a picker page over it; the current page
        // after each tap is that picker.
        Fragment spec = AppHarness.currentPage(main);
        AppHarness.tapText(spec.getView(), "Main");
        // The dish is tapped on the picker, which is then the current page.
        AppHarness.tapText(AppHarness.currentPage(main).getView(), dish);
        AppHarness.tapText(spec.getView(), "Drink");
        AppHarness.tapText(AppHarness.currentPage(main).getView(), drink);
        // Adding to the cart, then Done, closes the meal page for this ticket.
        tap(spec, R.id.btn_order_inventory_add_cart);
        tap(spec, R.id.btn_done);
    }

    /** Plays the browser for the checkout page the app posts to (or loads): posts, follows the redirect, hands the page to the app's client and script bridge. */
    private static void runCheckoutPage(WebView web) throws Exception {
        // Shadow.extract returns PostingWebView because @Config installs it for every WebView in
        // these tests.
        PostingWebView shadow = Shadow.extract(web);
        // The posted URL when the app posted, else the last URL the app loaded.
        HttpURLConnection c = (HttpURLConnection) new URL(shadow.postedUrl != null ? shadow.postedUrl : shadow.getLastLoadedUrl()).openConnection();
        // The redirect is not followed, so its Location can be passed to the app's client as the
        // next page.
        c.setInstanceFollowRedirects(false);
        if (shadow.postedUrl != null) { // a checkout posts the order; a LINE Pay relay loads its page
            // A POST with the form body the app built, written exactly as captured.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) { o.write(shadow.postedData); }
        }
        // Reading a header sends the request; the Location header is the page the app must see
        // next.
        String next = c.getHeaderField("Location");
        // Start then finish, in the order a browser reports them.
        shadow.getWebViewClient().onPageStarted(web, next, null);
        shadow.getWebViewClient().onPageFinished(web, next);
        // The app's client answers onPageFinished by loading a script URL that calls
        // window.Android.getBodyContent; the check fails if it did not.
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("window.Android.getBodyContent"));
        String body;
        // The page the redirect named is fetched with a plain GET.
        try (InputStream in = new URL(next).openStream()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        // Tags are stripped and &lt; and &amp; unescaped to approximate the page's innerText. &lt;
        // goes first, so "&amp;lt;" becomes the literal "&lt;" and not "<".
        String innerText = body.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&amp;", "&");
        // The object the app registered under the name "Android", as the page script would reach
        // it.
        Object bridge = shadow.getJavascriptInterface("Android");
        // Called by reflection, since the bridge's class is not known here, with the text as the
        // page script would pass it.
        bridge.getClass().getMethod("getBodyContent", String.class).invoke(bridge, innerText);
    }

    // ---- view helpers ----

    /** Scrolls to the view with the id on the page (its list rows too) and touches it at its centre, as a finger does. */
    private static void tap(Fragment page, int id) throws Exception {
        // The id is searched in the whole activity, not only this page's view, and the wait is a
        // fixed 1.5 s.
        AppHarness.scrollAndTap(AppHarness.scrolledTo(page.requireActivity(), id));
        AppHarness.idle(1500);
    }

    private static String text(Fragment page, int id) {
        // String.valueOf turns the shown CharSequence into a String; the view must be a TextView.
        return String.valueOf(((TextView) page.getView().findViewById(id)).getText());
    }

    /** Taps the row of a list dialog (branches, plans) that shows the text. */
    private static void clickRow(Dialog dialog, String text) throws Exception {
        View row = withText(dialog.getWindow().getDecorView(), text);
        // The searched text is the failure message when no view shows it.
        assertNotNull(text, row);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The row's container view is the one that takes the tap.
        AppHarness.tap(row.findViewById(R.id.container));
        AppHarness.idle(500);
    }

}
