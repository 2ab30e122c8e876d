/*
 * Drives MainActivity in Robolectric through the member screens reached from its My tab, checking
 * each screen against the stub server's Store. Most tests call launchMain, then openMyTab, then
 * sign in through signIn before navigating with click, so the shared User singleton holds the
 * member the later screens read. Tests that change Store data change it while holding the Store's
 * monitor and put it back in a finally block, so later tests start from the same server data. The
 * helpers at the end find the current page, the latest dialog and the rows of a list, and let
 * posted main-thread work run after each tap.
 */
package com.galrilix.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.galrilix.AppHarness.scrolledTo;
import static com.galrilix.AppHarness.signIn;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.customerservice.CustomerServiceFragment;
import com.galrilix.earnpoint.EarnPointManageFragment;
import com.galrilix.earnpoint.MgmFragment;
import com.galrilix.earnpoint.RecommendFriendFragment;
import com.galrilix.my.coupon.CouponFragment;
import com.galrilix.omnichat.OmnichatWebViewFragment;
import com.galrilix.model.CardBean;
import com.galrilix.setting.SettingFragment;
import com.galrilix.setting.creditcard.list.SetCardListFragment;
import com.galrilix.setting.creditcard.setcard.SetCardFragment;
import com.galrilix.setting.deliveryaddress.DeliverAddressAddFragment;
import com.galrilix.setting.deliveryaddress.tab.DeliverAddressListFragment;
import com.galrilix.signup.multiEmail.MultiEmailFragment;
import com.galrilix.util.User;
import com.google.gson.JsonObject;
import com.mirevex.galrilix2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;

/** Member area jobs, each from MainActivity's My tab as the person reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobTest {
    /**
     * Identifier passed to signIn for the member stored under 90002: myPageBonusRefund raises that
     * member's bonus in Store and expects the figure in the alert after signing in with it, and
     * uses it as the gift's receiver_phone.
     */
    private static final String BEN = "0912000002";

    /** The My tab shows the signed-in member and their bonus and points from the server. */
    @Test
    public void myPageShowsMember() throws Exception {
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        // Tapped before signing in, so the bonus dialog is checked in its signed-out form; the tap
        // goes straight to the view, with no scrolling.
        AppHarness.tap(page(main).getView().findViewById(R.id.ll_bonus_container)); // signed out: what the bonus is
        AppHarness.idle(1500);
        // The assertion message is the full list of dialog texts, so a failure shows what the
        // dialog held.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Bonus can be used on any purchase."));
        // The dialog is closed so the login button is tapped on the page, not under an open
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();
        click(main, R.id.btn_my_login);
        signIn(main, BEN);
        // signIn ends back on the page it was started from, here the My page, now signed in.
        assertTrue(page(main) instanceof MyFragment);
        // The texts are gathered once from the signed-in page and checked for the member's e-mail
        // and both amounts.
        List<String> texts = AppHarness.texts(page(main).getView());
        assertTrue(texts.toString(), texts.contains("ben@example.com"));
        assertTrue(texts.toString(), texts.contains("\uff040") && texts.contains("\uff0440"));
        AppHarness.assertTextsApart(page(main).getView());
        click(main, R.id.tv_arpu_verify_list); // the monthly spending card's link to its records
        assertTrue(String.valueOf(page(main)), page(main) instanceof com.galrilix.my.arpu.list.VerifyListManagerFragment);
    }

    /**
     * Signed in from the My page, it shows the member's alert and badges; Remote Config's "my" says what the bonus
     * is, its refund opens the server's bonus refund page for the member; the member banner shows.
     */
    @Test
    public void myPageBonusRefund() throws Exception {
        // The member object is the one Store holds, so the changes below are what the server
        // serves.
        JsonObject ben = store().users.get(90002);
        // Owned by member 90002 with uses_left 1, so the signed-in member has a coupon and the
        // coupon badge checked in bonusRefund shows.
        JsonObject coupon = Store.obj("serial_num", "BEN20", "prefix", "BEN", "pin", "20", "owner", 90002, "ch", 0, "type", 1, "money", 20,
                "discount", "", "require_amount", 0, "expire", "2030-12-31", "title", "20 off", "comment", "", "scenario", "all", "uses_left", 1);
        // Addressed to BEN's receiver_phone with received 0, so the My page has a gift and shows
        // its gift flag.
        JsonObject gift = Store.obj("purchase_id", 0L, "coupon_ids", new com.google.gson.JsonArray(), "receiver_phone", BEN, "received", 0);
        synchronized (store()) { // Ben has earned some bonus, a coupon of his own, and a gift from Amy
            ben.addProperty("bonus", 30);
            store().data.getAsJsonArray("pcodes").add(coupon);
            store().gifts.add(gift);
        }
        // The checks are in bonusRefund so this method only sets up and restores; the finally
        // block resets the bonus to 0 and removes the very coupon and gift objects added, even
        // when an assertion fails.
        try {
            bonusRefund();
        } finally {
            synchronized (store()) {
                ben.addProperty("bonus", 0);
                store().data.getAsJsonArray("pcodes").remove(coupon);
                store().gifts.remove(gift);
            }
        }
    }

    /**
     * Walks the My page with the data from myPageBonusRefund in place: the alert, the badges, the
     * bonus dialog and the refund page it opens. It must only run while that data is in Store.
     */
    private void bonusRefund() throws Exception {
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        click(main, R.id.btn_my_login);
        signIn(main, BEN);
        // A non-null banner list is taken to mean the member banner was loaded.
        assertNotNull("the member banner is shown", ((MyFragment) page(main)).getBannerList());
        // "30" is the bonus set on member 90002 before the test, so this checks the alert is built
        // from server data.
        assertEquals("the member's alert", "You have 30 bonus", ((android.widget.TextView) scrolledTo(main, R.id.tv_alert_content)).getText().toString());
        assertEquals("the coupon badge", View.VISIBLE, scrolledTo(main, R.id.tv_coupon_badge).getVisibility());
        assertEquals("the gift flag", View.VISIBLE, scrolledTo(main, R.id.ivGiftFlag).getVisibility());
        // Signed in, the same bonus area now opens a dialog with a confirm button, unlike the
        // signed-out dialog in myPageShowsMember.
        AppHarness.scrollAndTap(scrolledTo(main, R.id.ll_bonus_container));
        AppHarness.idle(1500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Bonus can be used on any purchase."));
        // Confirm starts another activity instead of changing the page, so the result is read from
        // the recorded Intent below.
        AppHarness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppHarness.idle(1500);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the bonus refund page opens", next);
        // The extras are compared as one string, so this only checks that some extra names the
        // server's refund path with an "ea" query.
        assertTrue(String.valueOf(next.getExtras()), String.valueOf(next.getExtras()).contains("/web/bonus_refund?ea="));
        // The Intent is replayed into a real BrowserActivity so its WebView loads the URL the app
        // built from the extras.
        com.galrilix.view.web_browser.BrowserActivity browser = org.robolectric.Robolectric.buildActivity(com.galrilix.view.web_browser.BrowserActivity.class, next).setup().get();
        AppHarness.idle(1000);
        // The last loaded URL is fetched from the stub server with a plain connection; the stream
        // closes when the block ends.
        try (java.io.InputStream in = new java.net.URL(org.robolectric.Shadows.shadowOf(browser.mWebView).getLastLoadedUrl()).openStream()) {
            // The page body is read as UTF-8 so its text can be matched.
            String refund = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(refund, refund.contains("Refundable bonus: 30")); // the page knows Ben from the app's sealed "ea"
        }
    }

    /** The coupon wallet lists the member's coupons from the server, and not another member's. */
    @Test
    public void couponWalletListsMyCoupons() throws Exception {
        // Signs in first; signed out, the coupon item goes to sign-in instead (see
        // couponWalletAsksSignInFirst).
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        click(main, R.id.btn_my_login);
        signIn(main, BEN);
        click(main, R.id.tv_my_coupon);
        assertTrue("coupon list shown, not " + page(main), page(main) instanceof CouponFragment);
        // rowTexts binds every position of the adapter, so coupons below the screen edge are
        // checked too.
        List<String> texts = rowTexts(page(main).getView().findViewById(R.id.epoxy_recycler_view));
        assertTrue(texts.toString(), texts.contains("Welcome 100 off") && texts.contains("WELCOME100"));
        assertTrue(texts.toString(), texts.contains("Expired 50 off"));
        // This coupon belongs to another member, so its absence shows the list is filtered by
        // owner.
        assertFalse(texts.toString(), texts.contains("10% off restaurants"));
        // only the expired coupon is marked; the usable ones are not marked used
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, main.getString(R.string.coupon_expire)));
        assertFalse(texts.toString(), texts.contains(main.getString(R.string.coupon_used)));
    }

    /** Back from a record's detail, scrolling the spending records to their end still loads the next pages. */
    @Test
    public void verifyListLoadsMoreAfterADetail() throws Exception {
        // Every record belongs to member 90002 and product 2002 (the "Cash voucher 500" row tapped
        // below); ticket numbers 4100000000 to 4100000024 keep the 25 records apart, and
        // Store.now() puts them all in the current month.
        List<JsonObject> records = new java.util.ArrayList<>();
        for (int n = 0; n < 25; n++) // five of the server's pages of five, used this month
            records.add(Store.obj("gm_uid", 90002, "purchase_id", 300003L, "product_id", 2002, "ticket_no", String.valueOf(4100000000L + n),
                    "amount", 450, "verification_date", Store.now()));
        // The same list object is used in the finally block, so removeAll takes out exactly these
        // 25 records.
        synchronized (store()) { store().writeOffs.addAll(records); }
        try {
            MainActivity main = AppHarness.launchMain();
            openMyTab(main);
            click(main, R.id.btn_my_login);
            signIn(main, BEN);
            click(main, R.id.tv_arpu_verify_list);
            // Any row with this text is tapped; all 25 records carry it.
            AppHarness.tapText(verifyList(main), "Cash voucher 500");
            AppHarness.idle(1500);
            assertTrue("detail shown, not " + page(main), page(main) instanceof com.galrilix.my.arpu.detail.VerifyDetailFragment);
            // Back from the detail recreates the list page; the loop below checks paging still
            // works on it.
            main.getOnBackPressedDispatcher().onBackPressed();
            AppHarness.idle(1500);
            // The list is looked up again after going back, as the earlier reference may belong to
            // a view that was replaced.
            androidx.recyclerview.widget.RecyclerView list = verifyList(main);
            // Stops as soon as the header and 25 records are loaded, or after 20 screens; each
            // pass lays out, scrolls one list height and idles so the next page request can
            // finish. With five records a page, at least five loads are needed to reach 26.
            for (int i = 0; i < 20 && list.getAdapter().getItemCount() < 26; i++) { // down to the end, screen by screen
                AppHarness.layOut(list.getRootView());
                list.scrollBy(0, list.getHeight());
                AppHarness.idle(500);
            }
            // 26 is one header row plus the 25 records added above.
            assertEquals("the header and all 25 records", 26, list.getAdapter().getItemCount());
        } finally {
            synchronized (store()) { store().writeOffs.removeAll(records); }
        }
    }

    /** The spending records' last-month tab, restored after Android ended the app in the background, lists last month's records. */
    @Test
    public void verifyListTabsKeepTheirMonthsWhenRestored() throws Exception {
        // Two records with different products, so the month shown can be told from the row text.
        List<JsonObject> records = List.of( // one record this month, one last month
                Store.obj("gm_uid", 90002, "purchase_id", 300003L, "product_id", 2002, "ticket_no", "4100000100", "amount", 450, "verification_date", Store.now()),
                Store.obj("gm_uid", 90002, "purchase_id", 300003L, "product_id", 2001, "ticket_no", "4100000101", "amount", 880,
                        "verification_date", java.time.LocalDate.now().minusMonths(1).withDayOfMonth(1) + " 12:00:00"));
        synchronized (store()) { store().writeOffs.addAll(records); }
        try {
            MainActivity main = AppHarness.launchMain();
            openMyTab(main);
            click(main, R.id.btn_my_login);
            // The sign-in fills User, which the records page reads when it loads in its own host
            // activity below.
            signIn(main, BEN);
            // A bare AppCompatActivity hosts the records page, so after recreation it is restored
            // from the saved Bundle alone, not rebuilt by MainActivity.
            org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host =
                    org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, com.galrilix.my.arpu.list.VerifyListManagerFragment.Companion.newInstance()).commitNow();
            AppHarness.idle(1500);
            android.os.Bundle saved = new android.os.Bundle(); // Android ends the app in the background and later restores the screen
            // Takes the activity through pause and stop, saves its state into the Bundle and
            // destroys it, as Android does for a background app it ends.
            host.pause().stop().saveInstanceState(saved).destroy();
            // A fresh activity set up from the Bundle; its FragmentManager restores
            // VerifyListManagerFragment and its tab pages.
            host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup(saved);
            AppHarness.idle(1500);
            // The root view holds every page of the pager, for searching below.
            View manager = host.get().findViewById(R.id.vp_arpu_list).getRootView();
            AppHarness.tap(((com.google.android.material.tabs.TabLayout) host.get().findViewById(R.id.tl_arpu)).getTabAt(1).view); // last month
            AppHarness.drawFrames(manager, 1000); // its page slides in
            AppHarness.idle(1500);
            List<String> shown = new java.util.ArrayList<>();
            // More than one page may hold a list with this id; only lists with a visible rectangle
            // on screen are counted.
            for (View list : AppHarness.all(manager, R.id.rv_verify_list)) // the list on the screen
                if (list.getGlobalVisibleRect(new android.graphics.Rect())) shown.addAll(AppHarness.texts(list));
            // Passes only if last month's product shows and this month's product does not.
            assertTrue("last month's record: " + shown, shown.contains("Omakase lunch set") && !shown.contains("Cash voucher 500"));
        } finally {
            synchronized (store()) { store().writeOffs.removeAll(records); }
        }
    }

    /** A friend's promotion-code link; the new member signs in, sees their own code and submits the friend's: both get the bonus. */
    @Test
    public void earnPointsWithFriendsCode() throws Exception {
        // Launched from a promotion-code link with a friend's code AMY123, so the sign-in leads to
        // the earn-points pages with the code filled in.
        MainActivity main = AppHarness.launchMain("GALRILIX://promotion_code?tab=1&code=AMY123");
        // A different member from BEN, one with no referrer yet, so the code can be accepted.
        signIn(main, "0912000321");
        EarnPointManageFragment earn = (EarnPointManageFragment) page(main);
        // Read from Store, so the checks below see the server's copy of this member.
        JsonObject me = store().userByPhoneOrEmail("0912000321");
        // The recommend-friend page shows the member's own code as Store holds it.
        assertTrue(AppHarness.texts(child(earn, RecommendFriendFragment.class).getView()).contains(me.get("promotion_code").getAsString()));
        // Member 90001's bonus is read before the submit so the later check can expect a rise of
        // exactly 50.
        int amyBonus = store().users.get(90001).get("bonus").getAsInt();
        View mgm = child(earn, MgmFragment.class).getView();
        // The field holds the code taken from the link.
        assertEquals("AMY123", mgm.<EditText>findViewById(R.id.et_promted_code).getText().toString());
        AppHarness.tap(((com.google.android.material.tabs.TabLayout) earn.requireView().findViewById(R.id.tabs_earn_money)).getTabAt(1).view); // Invite
        AppHarness.drawFrames(main.getWindow().getDecorView(), 1000); // its page slides in
        AppHarness.scrollAndTap(mgm.findViewById(R.id.btn_submit));
        AppHarness.idle(2000);
        // The accept dialog names the code, the bonus given to both members and the new total.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Code AMY123 accepted: 50 bonus for you and for Amy Lin; your bonus is now 50"));
        // referred_by now points at member 90001, the owner of AMY123.
        assertEquals(90001, me.get("referred_by").getAsInt());
        assertEquals(50, me.get("bonus").getAsInt());
        assertEquals(amyBonus + 50, store().users.get(90001).get("bonus").getAsInt());
    }

    /** The My page "earn points" item opens the earn-points pages on their fourth tab, the server's smart-earn web page. */
    @Test
    public void earnPointsFromMyPage() throws Exception {
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        click(main, R.id.btn_my_login);
        signIn(main, BEN);
        click(main, R.id.tv_my_earn_point);
        assertTrue("earn points shown, not " + page(main), page(main) instanceof EarnPointManageFragment);
        androidx.viewpager.widget.ViewPager pager = page(main).getView().findViewById(R.id.vp_earn_money);
        // Index 3 is the fourth tab, the smart-earn page chosen when opened from the My page.
        assertEquals(3, pager.getCurrentItem());
        Fragment web = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(3);
        android.webkit.WebView wv = web.getView().findViewById(R.id.wv_fragment);
        String loaded = org.robolectric.Shadows.shadowOf(wv).getLastLoadedUrl();
        // Only the start of the URL is fixed; more query text may follow.
        assertTrue(loaded, loaded.startsWith(AppHarness.server().getBaseUrl() + "/web/smart_earn?cmd=android"));
    }

    /** Customer service shows the server's help page and, while support is open, the chat entry opens the chat; its back arrow returns to My page. */
    @Test
    public void customerServiceOpensChat() throws Exception {
        // The help_service object is Store's own, so changes to it reach the server's responses.
        JsonObject help = store().data.getAsJsonObject("app").getAsJsonObject("help_service");
        // A deep copy, so the original window can be put back after "valid" is replaced.
        JsonObject valid = help.getAsJsonObject("valid").deepCopy();
        // Days 1 to 7 and hours 00:00 to 23:59 make support open whenever the test runs, so the
        // chat entry shows.
        synchronized (store()) { help.add("valid", com.google.gson.JsonParser.parseString("{\"day\":{\"start\":1,\"end\":7},\"hour\":{\"start\":\"00:00\",\"end\":\"23:59\"}}")); }
        try {
            MainActivity main = AppHarness.launchMain();
            openMyTab(main);
            click(main, R.id.tv_my_customer_service);
            assertTrue("customer service shown, not " + page(main), page(main) instanceof CustomerServiceFragment);
            android.webkit.WebView web = page(main).getView().findViewById(R.id.wv_fragment);
            // The help page URL is exactly the server's base URL plus /web/help.
            assertEquals(AppHarness.server().getBaseUrl() + "/web/help", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
            assertTrue(AppHarness.texts(page(main).getView()).contains(main.getString(R.string.omnichat_title))); // the chat button's word
            AppHarness.tap(page(main).getView().findViewById(R.id.iv_custom_omnichat));
            AppHarness.idle(1500);
            assertTrue("chat shown, not " + page(main), page(main) instanceof OmnichatWebViewFragment);
            View chat = page(main).getView(), back = chat.findViewById(R.id.flBack);
            android.graphics.Rect bar = new android.graphics.Rect(), title = new android.graphics.Rect();
            AppHarness.layOut(chat.getRootView());
            // The toolbar starts at the top of the screen (top 0) and holds the title inside its
            // bounds; both views must be visible.
            assertTrue("title in the toolbar on top", chat.findViewById(R.id.actionbar).getGlobalVisibleRect(bar) && chat.findViewById(R.id.actionbarTitleNoArrow).getGlobalVisibleRect(title) && bar.top == 0 && bar.contains(title));
            // All four toolbar buttons share the back button's top, so they sit in one row.
            for (int id : new int[]{R.id.flClose, R.id.flForward, R.id.flRefresh}) assertEquals(back.getTop(), chat.findViewById(id).getTop()); // back, Close, forward, Refresh in one bar
            // 48 density-independent pixels in screen pixels; at density 2.0 the back button must
            // be at least 96 px tall.
            assertTrue(back.getHeight() >= 48 * main.getResources().getDisplayMetrics().density);
            AppHarness.tap(chat.findViewById(R.id.flClose)); // its Close leaves the chat
            AppHarness.idle(500);
            assertTrue(page(main) instanceof CustomerServiceFragment);
            // The first ImageButton in the customer service action bar is its back arrow.
            AppHarness.tap(AppHarness.all(page(main).getView().findViewById(R.id.actionbar), android.widget.ImageButton.class).get(0)); // the page's back arrow
            AppHarness.idle(500);
            assertTrue("back on My page, not " + page(main), page(main) instanceof MyFragment);
        } finally {
            synchronized (store()) { help.add("valid", valid); }
        }
    }

    /** Settings show the version and check it against the server; the push and screenshot switches are kept. */
    @Test
    public void settingsSwitchesAndVersion() throws Exception {
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        click(main, R.id.tv_my_settings);
        assertTrue("settings shown, not " + page(main), page(main) instanceof SettingFragment);
        // The settings page shows the version string.
        assertTrue(AppHarness.texts(page(main).getView()).contains("7.0.1.3"));
        AppHarness.assertTextsApart(page(main).getView());
        click(main, R.id.tv_setting_version);
        // Tapping the version asks the server and reports that the app is already the latest
        // version.
        assertTrue(dialogTexts().contains(main.getString(R.string.app_version_is_latest)));
        // The latest-version dialog has one button, which the app sets as BUTTON_NEGATIVE.
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        android.widget.ToggleButton events = page(main).getView().findViewById(R.id.tb_setting_events);
        // The events switch starts on, so the tap below turns push off.
        assertTrue(events.isChecked());
        AppHarness.scrollAndTap(events);
        AppHarness.idle(1000);
        // The switch change is kept in NotificationPreference, not only in the view.
        assertFalse(com.galrilix.push.NotificationPreference.isPushEnabled(main));
        AppHarness.scrollAndTap(page(main).getView().findViewById(R.id.tbSettingScreenShot));
        AppHarness.idle(500);
        // The screenshot switch starts off; one tap records the member's consent in shared
        // preferences.
        assertTrue(new com.galrilix.interactor.SharedPreferencesInteractor().isAgreeScreenShot(main));
    }

    /** A signed-in member adds a credit card in settings; it is kept and listed. */
    @Test
    public void settingsAddCreditCard() throws Exception {
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        click(main, R.id.btn_my_login);
        signIn(main, BEN);
        click(main, R.id.tv_my_settings);
        click(main, R.id.tv_setting_card_info);
        assertTrue("card list shown, not " + page(main), page(main) instanceof SetCardListFragment);
        click(main, R.id.btn_add_credit_card);
        assertTrue("card form shown, not " + page(main), page(main) instanceof SetCardFragment);
        View form = page(main).getView();
        form.<EditText>findViewById(R.id.et_card_name).setText("Travel card");
        // Only the last four digits are kept for display, checked below as "1111".
        form.<EditText>findViewById(R.id.et_card_number).setText("4111111111111111");
        form.<EditText>findViewById(R.id.et_valid_thru).setText("1230");
        click(main, R.id.btn_set_card);
        // The saved card is read back from the User singleton, which the form writes on success.
        List<CardBean> cards = User.getInstance().getCardList();
        assertEquals(1, cards.size());
        assertEquals("Travel card", cards.get(0).getCardName());
        assertEquals("1111", cards.get(0).getCardNumber4());
        // Back from the form returns to the card list, which must now show the new card by name.
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(1000);
        assertTrue("card list shown, not " + page(main), page(main) instanceof SetCardListFragment);
        assertTrue(AppHarness.texts(page(main).getView()).toString(), AppHarness.texts(page(main).getView()).contains("Travel card"));
    }

    /** A new delivery address with a city and district picked from the postal list is kept and listed. */
    @Test
    public void deliveryAddressWithPickedDistrict() throws Exception {
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        click(main, R.id.tv_my_settings);
        click(main, R.id.tv_setting_delivery_info);
        click(main, R.id.btn_deliver_address_add);
        View form = page(main).getView();
        form.<EditText>findViewById(R.id.et_receiver_name).setText("Ben Wu");
        form.<EditText>findViewById(R.id.et_phone).setText("0912000002");
        form.<EditText>findViewById(R.id.et_address).setText("復興南路一段1號");
        // Tapping the location field opens a list dialog of cities; picking a city opens a second
        // one of its districts.
        AppHarness.tap(form.findViewById(R.id.et_location));
        pickItem("台北市");
        pickItem("大安區");
        // The location text puts the district's post code before the city and district names.
        assertEquals("106 台北市大安區", form.<android.widget.TextView>findViewById(R.id.tv_location).getText().toString());
        click(main, R.id.btn_deliver_address_submit);
        // The post code is stored on the saved address, not only shown.
        assertEquals("106", User.getInstance().getDeliveryBeanList().get(0).getPostCode());
        assertTrue("address list shown again, not " + page(main), page(main) instanceof DeliverAddressListFragment);
        List<String> rows = rowTexts(page(main).getView().findViewById(R.id.rv_deliver_address));
        // Rows show the post code in brackets, then city, district and street with no spaces.
        assertTrue(rows.toString(), rows.contains("(106)台北市大安區復興南路一段1號"));
    }

    /** Delivery addresses open from settings; a new one without a picked city/district is refused. */
    @Test
    public void deliveryAddressNeedsLocation() throws Exception {
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        click(main, R.id.tv_my_settings);
        click(main, R.id.tv_setting_delivery_info);
        assertTrue("address list shown, not " + page(main), page(main) instanceof DeliverAddressListFragment);
        click(main, R.id.btn_deliver_address_add);
        assertTrue("address form shown, not " + page(main), page(main) instanceof DeliverAddressAddFragment);
        View form = page(main).getView();
        // Name, phone and street are filled but no location is picked.
        form.<EditText>findViewById(R.id.et_receiver_name).setText("Ben Wu");
        form.<EditText>findViewById(R.id.et_phone).setText("0912000002");
        form.<EditText>findViewById(R.id.et_address).setText("中山路一段1號");
        click(main, R.id.btn_deliver_address_submit);
        // Submitting without a location shows the location hint and saves nothing.
        assertTrue(dialogTexts().contains(main.getString(R.string.delivery_loaction_hint)));
        // The address list may never have been created, so null and empty both mean nothing was
        // saved.
        assertTrue(User.getInstance().getDeliveryBeanList() == null || User.getInstance().getDeliveryBeanList().isEmpty());
        ShadowDialog.getLatestDialog().dismiss(); // the person picks the location and sends the form again
        // The form view from before is still the page shown, so its fields keep their text and
        // only the location is added.
        AppHarness.tap(form.findViewById(R.id.et_location));
        pickItem("台北市");
        pickItem("大安區");
        click(main, R.id.btn_deliver_address_submit);
        assertTrue("address list shown, not " + page(main), page(main) instanceof DeliverAddressListFragment);
        assertEquals("106", User.getInstance().getDeliveryBeanList().get(0).getPostCode());
    }

    /** Changing the bound e-mail lists the e-mails the server holds for the phone; the one picked becomes the bound e-mail. */
    @Test
    public void changeBoundEmail() throws Exception {
        JsonObject ben = store().users.get(90002);
        // A full copy of the member, so every field can be written back afterwards.
        JsonObject saved = ben.deepCopy();
        try {
            MainActivity main = AppHarness.launchMain();
            openMyTab(main);
            click(main, R.id.btn_my_login);
            signIn(main, BEN);
            // meanwhile the member bound a second e-mail to this phone elsewhere
            synchronized (store()) { ben.getAsJsonArray("multi_mail").add("ben.work@example.com"); }
            click(main, R.id.tv_my_settings);
            click(main, R.id.tv_setting_my_account);
            assertTrue("e-mail list shown, not " + page(main), page(main) instanceof MultiEmailFragment);
            List<String> texts = AppHarness.texts(page(main).getView());
            assertTrue(texts.toString(), texts.contains("ben@example.com") && texts.contains("ben.work@example.com"));
            androidx.recyclerview.widget.RecyclerView list = page(main).getView().findViewById(R.id.rv_mutli_email_list);
            // Taps each laid-out row holding the second address.
            for (int i = 0; i < list.getChildCount(); i++)
                if (AppHarness.texts(list.getChildAt(i)).contains("ben.work@example.com")) AppHarness.tap(list.getChildAt(i));
            click(main, R.id.btn_multi_email_confirm);
            assertTrue("settings shown again, not " + page(main), page(main) instanceof SettingFragment);
            assertTrue(User.getInstance().isSignedIn());
            // The signed-in User keeps the picked e-mail and stays signed in.
            assertEquals("ben.work@example.com", User.getInstance().email);
            assertEquals("ben.work@example.com", ben.get("email").getAsString()); // on the server too
        } finally {
            // Puts back each field of the saved copy, including the e-mail and multi_mail changed
            // above.
            synchronized (store()) { for (String k : saved.keySet()) ben.add(k, saved.get(k)); }
        }
    }

    /** Logging out from settings signs the member out and shows the My page signed out. */
    @Test
    public void logOutFromSettings() throws Exception {
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        click(main, R.id.btn_my_login);
        signIn(main, BEN);
        click(main, R.id.tv_my_settings);
        // The logout row only shows while signed in (see settingsSignedOut).
        assertEquals(View.VISIBLE, page(main).getView().findViewById(R.id.tv_logout).getVisibility());
        click(main, R.id.tv_logout);
        assertTrue(dialogTexts().contains(main.getString(R.string.logout_confirm_message)));
        // BUTTON_POSITIVE confirms the logout.
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(User.getInstance().isSignedIn());
        // (the pop back waits on the push-token re-registration, which needs Play services; the person goes back)
        main.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(1500);
        assertTrue("My page shown, not " + page(main), page(main) instanceof MyFragment);
        // A visible login button shows the My page is signed out.
        assertEquals(View.VISIBLE, page(main).getView().findViewById(R.id.btn_my_login).getVisibility());
    }

    /** Deleting the account removes the member on the server and signs out. */
    @Test
    public void deleteAccount() throws Exception {
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        click(main, R.id.btn_my_login);
        // A member used only here, so deleting it leaves BEN for the other tests.
        signIn(main, "0912000377");
        // The uid is read before deletion, while User still holds the signed-in member.
        int uid = User.getInstance().getGmUid();
        click(main, R.id.tv_my_settings);
        click(main, R.id.tv_setting_deletion_account);
        assertTrue(dialogTexts().contains(main.getString(R.string.user_deletion_account_msg)));
        pressDialog(DialogInterface.BUTTON_POSITIVE);
        AppHarness.idle(1500);
        // Store no longer has the member's uid, so the server processed the deletion.
        assertFalse("the server removed member " + uid, store().users.containsKey(uid));
        assertTrue(dialogTexts().contains(main.getString(R.string.user_deletion_account_success)));
        // The success dialog's one button is BUTTON_NEGATIVE; pressing it ends signed out.
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(User.getInstance().isSignedIn());
    }


    // ---- rules and error paths ----

    /** Coupons need a signed-in member: sign-up comes first, and the wallet opens once signed in. */
    @Test
    public void couponWalletAsksSignInFirst() throws Exception {
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        // Signed out, the coupon item leads to sign-in instead of the wallet, so signIn runs
        // without tapping the login button.
        click(main, R.id.tv_my_coupon);
        signIn(main, BEN);
        AppHarness.idle(1500);
        // After sign-in the app opens the wallet it was asked for.
        assertTrue("coupon list shown after sign-in, not " + page(main), page(main) instanceof CouponFragment);
    }

    /** Promotion codes: too short is refused before any request; own code and a second code get the server's reason. */
    @Test
    public void promotionCodeRules() throws Exception {
        // Opened on the Invite tab through the link, so the code form is reachable at once.
        MainActivity main = AppHarness.launchMain("GALRILIX://promotion_code?tab=2"); // the Invite tab
        // A separate member who has not used a code, so the first valid code is accepted.
        signIn(main, "0912000456");
        JsonObject me = store().userByPhoneOrEmail("0912000456");
        EarnPointManageFragment earn = (EarnPointManageFragment) page(main);
        View mgm = child(earn, MgmFragment.class).getView();
        // Each case is a code and the dialog text expected for it; null means accepted, with no
        // text checked. The order matters: AMY123 must be accepted before BEN456 can be refused as
        // a second code.
        String[][] cases = {
                {"AB", main.getString(R.string.error_promotion_code_format)},
                {me.get("promotion_code").getAsString(), "You cannot use your own code"},
                {"NOSUCH1", "Unknown promotion code"},
                {"AMY123", null},
                {"BEN456", "A promotion code was already used"}};
        for (String[] c : cases) {
            mgm.<EditText>findViewById(R.id.et_promted_code).setText(c[0]);
            AppHarness.scrollAndTap(mgm.findViewById(R.id.btn_submit));
            AppHarness.idle(1500);
            if (c[1] != null) assertTrue(c[0] + ": " + dialogTexts(), dialogTexts().contains(c[1]));
            // Closes each case's dialog so the next case's dialog is read on its own.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Only AMY123 took effect: the referrer is member 90001.
        assertEquals(90001, me.get("referred_by").getAsInt());
        // 50 bonus means the code was applied once; the refused codes added nothing.
        assertEquals(50, me.get("bonus").getAsInt());
    }

    /** Customer service while support is switched off: no chat entry, and no help page loaded. */
    @Test
    public void customerServiceClosed() throws Exception {
        JsonObject help = store().data.getAsJsonObject("app").getAsJsonObject("help_service");
        // Support is switched off in Store; the finally block turns it back on.
        synchronized (store()) { help.addProperty("enable", 0); }
        try {
            MainActivity main = AppHarness.launchMain();
            openMyTab(main);
            click(main, R.id.tv_my_customer_service);
            assertTrue(page(main) instanceof CustomerServiceFragment);
            // With support off the chat entry is hidden.
            assertEquals(View.GONE, page(main).getView().findViewById(R.id.iv_custom_omnichat).getVisibility());
            android.webkit.WebView web = page(main).getView().findViewById(R.id.wv_fragment);
            // Null means the WebView loaded no URL at all.
            assertEquals(null, org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        } finally {
            synchronized (store()) { help.addProperty("enable", 1); }
        }
    }

    /** The My page chat button follows the server config and opens the chat its action names. */
    @Test
    public void myPageChatButtonFromConfig() throws Exception {
        JsonObject omnichat = store().data.getAsJsonObject("app").getAsJsonObject("config").getAsJsonObject("omnichat");
        // The action is a GALRILIX link whose title parameter names the chat; %20 is an encoded
        // space.
        synchronized (store()) { omnichat.addProperty("enable", 1); omnichat.addProperty("action", "GALRILIX://omnichat?title=Live%20help"); }
        try {
            MainActivity main = AppHarness.launchMain();
            openMyTab(main);
            assertEquals(View.VISIBLE, page(main).getView().findViewById(R.id.iv_my_omnichat).getVisibility());
            click(main, R.id.iv_my_omnichat);
            assertTrue("chat shown, not " + page(main), page(main) instanceof OmnichatWebViewFragment);
            android.widget.TextView title = page(main).getView().findViewById(R.id.actionbarTitleNoArrow);
            // The chat title comes from the action link's title parameter, decoded.
            assertEquals("Live help", title.getText().toString());
        } finally {
            // The chat button is turned off again and its action cleared, even when a check fails.
            synchronized (store()) { omnichat.addProperty("enable", 0); omnichat.addProperty("action", ""); }
        }
    }

    /** Signed out, settings hide logout and deletion; the card row asks for sign-in first, then opens the cards. */
    @Test
    public void settingsSignedOut() throws Exception {
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        click(main, R.id.tv_my_settings);
        View v = page(main).getView();
        // Signed out, logout and account deletion are hidden.
        assertEquals(View.GONE, v.findViewById(R.id.tv_logout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.tv_setting_deletion_account).getVisibility());
        // The card row leads to sign-in first, then on to the card list.
        click(main, R.id.tv_setting_card_info);
        signIn(main, BEN);
        AppHarness.idle(1000);
        assertTrue("card list shown after sign-in, not " + page(main), page(main) instanceof SetCardListFragment);
    }

    /** Card form: a number failing the check digit, and a card already saved, are refused. */
    @Test
    public void creditCardRules() throws Exception {
        MainActivity main = AppHarness.launchMain();
        openMyTab(main);
        click(main, R.id.btn_my_login);
        signIn(main, BEN);
        click(main, R.id.tv_my_settings);
        click(main, R.id.tv_setting_card_info);
        // Each case is a card number and the text expected: the first differs from the second only
        // in its last digit and fails the check digit, the second is saved, the third repeats the
        // second.
        String[][] cases = {{"4111111111111112", main.getString(R.string.card_number_error)},
                {"4111111111111111", main.getString(R.string.set_card_success)},
                {"4111111111111111", main.getString(R.string.card_repeat_error)}};
        for (String[] c : cases) {
            // Each case opens a new form from the card list; the back press at the end of each
            // pass returns to the list.
            click(main, R.id.btn_add_credit_card);
            View form = page(main).getView();
            form.<EditText>findViewById(R.id.et_card_name).setText("Card");
            // The number field is tapped before its text is set, and the date field after it, as a
            // person moves from field to field.
            AppHarness.scrollAndTap(form.findViewById(R.id.et_card_number));
            form.<EditText>findViewById(R.id.et_card_number).setText(c[0]);
            AppHarness.scrollAndTap(form.findViewById(R.id.et_valid_thru));
            form.<EditText>findViewById(R.id.et_valid_thru).setText("1230");
            assertTrue(AppHarness.texts(form).contains("Please enter the card number")); // the number field's error says what it needs
            click(main, R.id.btn_set_card);
            // Success is reported by a toast, the two refusals by a dialog.
            if (c[1].equals(main.getString(R.string.set_card_success))) assertEquals(c[1], org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            else assertTrue(c[0] + ": " + dialogTexts(), dialogTexts().contains(c[1]));
            main.getOnBackPressedDispatcher().onBackPressed();
            AppHarness.idle(1000);
        }
        // Only the second case's card is kept: the first failed the check and the third repeated
        // it.
        assertEquals(1, User.getInstance().getCardList().size());
    }

    // ---- helpers ----

    private static Fragment page(MainActivity main) {
        // The page shown, as the harness finds it in the activity.
        return AppHarness.currentPage(main);
    }

    /** This month's spending records list, on the records page shown. */
    private static androidx.recyclerview.widget.RecyclerView verifyList(MainActivity main) {
        androidx.viewpager.widget.ViewPager pager = page(main).getView().findViewById(R.id.vp_arpu_list);
        // Page 0 of the records pager is this month's list.
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_verify_list);
    }

    private static void openMyTab(MainActivity main) throws Exception {
        // Taps the My tab and waits for its page, failing at once if it is not the My page.
        AppHarness.tap(main.findViewById(R.id.tab_my));
        AppHarness.idle(1500);
        assertTrue("My tab shows " + page(main), page(main) instanceof MyFragment);
    }

    /** Touches the view with this id on the page shown, scrolling to it as a person does, and lets the app work. */
    private static void click(MainActivity main, int id) throws Exception {
        // The view is found by scrolledTo, which brings it on screen before the tap.
        AppHarness.scrollAndTap(scrolledTo(main, id));
        // time passes, so that posted work and the next layout pass run
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        AppHarness.idle(1500);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first child fragment of the given type; when none matches, the
        // AssertionError lists the child fragments found.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent.getChildFragmentManager().getFragments());
    }

    /** The texts of every row the list's adapter binds, in order (as the person sees them scrolling). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<String> rowTexts(androidx.recyclerview.widget.RecyclerView list) {
        List<String> texts = new java.util.ArrayList<>();
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new ViewHolder is made and bound for each position, so rows off screen are read
            // too, whatever the list's layout. Positions come in adapter order, so the texts keep
            // the rows' order.
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts.addAll(AppHarness.texts(row.itemView));
        }
        return texts;
    }

    /** Taps the item with this text in the list dialog shown. */
    private static void pickItem(String text) throws Exception {
        // The latest dialog must be an AlertDialog with a list, as the location picker is.
        AppHarness.tapText(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), text);
        AppHarness.idle(500);
    }

    private static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails with a clear message when no dialog has been shown yet.
        assertNotNull("a dialog is shown", d);
        // Texts are read from the whole window, so the title, message and button texts are all
        // included.
        return AppHarness.texts(d.getWindow().getDecorView());
    }

    /** Presses the dialog's button (the app's one-button dialogs carry it as BUTTON_NEGATIVE). */
    private static void pressDialog(int which) throws Exception {
        // The button comes from the latest dialog, which must be an AlertDialog.
        AppHarness.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
        AppHarness.idle(1500);
    }

    private static Store store() throws Exception {
        // The stub server's Store, shared by every test here; changes to it are made while holding
        // its monitor.
        return AppHarness.server().store;
    }
}
