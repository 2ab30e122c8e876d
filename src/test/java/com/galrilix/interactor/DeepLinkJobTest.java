/*
 * Routes action URIs through BridgeActivity and records, as a short name, where each one lands.
 * The tests use two tables: one for a signed-out person and one for a signed-in member. reach
 * starts a fresh BridgeActivity per URI, waits for a fragment or a started intent, and falls back
 * to a new dialog or nothing. It turns any throwable into a crash entry so the table keeps going.
 * For the coupon products page it also picks two cities through the title filter; underToolbar
 * appends any layout or content problem to the result. Each table collects every mismatch and
 * reports them all in one assertion.
 */
package com.galrilix.interactor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galrilix.AppHarness;
import com.galrilix.BridgeActivity;
import com.galrilix.util.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Action URIs (deep links, push taps, web pages) handed to BridgeActivity are routed by
 * ActionInteractorImpl; the table gives, for each host, the screen a signed-out person reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {
    @Test
    public void actionHostsReachTheirScreens() throws Exception {
        AppHarness.prepareDevice();
        // Logging out first makes the member-only hosts fall through to sign-up.
        User.getInstance().logout(RuntimeEnvironment.getApplication());
        AppHarness.launchMain();
        // Insertion order is kept, so mismatches are reported in the table's order.
        Map<String, String> table = new LinkedHashMap<>();
        table.put("GALRILIX://product?pid=2001", "StoreDetailFragment");
        table.put("GALRILIX://rs_product?pid=2001&gid=0", "StoreDetailFragment");
        table.put("GALRILIX://action?pid=2003", "StoreDetailFragment");
        table.put("GALRILIX://action?ch_id=1&category_id=1&subject=Food", "RankingDetailListFragment");
        table.put("GALRILIX://action?url=http%3A%2F%2Flocalhost%2Fweb%2Fhelp&subject=Help", "WebViewFragment");
        table.put("GALRILIX://trending_list?id=1&title=Hot&city_id=1", "RankingDetailListFragment");
        table.put("GALRILIX://ranking_list?id=1&title=Top&city_id=1", "RankingDetailListFragment");
        table.put("GALRILIX://hot_cat_list?ch_id=1&category_id=1&title=Hot&city_id=1", "RankingDetailListFragment");
        table.put("GALRILIX://store_info?sid=1&gid=1", "StoreFragment");
        table.put("GALRILIX://webpage?url=http%3A%2F%2Flocalhost%2Fweb%2Fhelp&title=Help", "WebViewFragment");
        // open_type 7 makes the same webpage host start an activity instead of showing the in-app
        // web page.
        table.put("GALRILIX://webpage?open_type=7&url=http%3A%2F%2Flocalhost%2Fweb%2Fhelp", "start BrowserActivity");
        table.put("GALRILIX://sign", "SignUpFragment");
        table.put("GALRILIX://weblogin?nexttime_btn=1&goto=http%3A%2F%2Flocalhost%2Fweb%2Fhelp", "SignUpFragment");
        table.put("GALRILIX://verification_phone?uid=90002&phone=0912000002", "SignUpFragment");
        table.put("GALRILIX://purchase_history", "SignUpFragment");
        table.put("GALRILIX://sh_purchase_history", "SignUpFragment");
        table.put("GALRILIX://purchase_history_detail?type=rs&purchase_id=1", "SignUpFragment");
        table.put("GALRILIX://user_points_query?url=http%3A%2F%2Flocalhost%2Fweb%2Fpoints", "SignUpFragment");
        table.put("GALRILIX://verify_list", "SignUpFragment");
        table.put("GALRILIX://card", "SetCardListFragment");
        table.put("GALRILIX://omnichat?title=Help", "OmnichatWebViewFragment");
        table.put("GALRILIX://sh_brand_wall", "BrandWallFragment");
        table.put("GALRILIX://coffee-list", "CoffeeBrandWallFragment");
        table.put("GALRILIX://home?city_id=1", "start MainActivity tab 0");
        table.put("GALRILIX://trending?city_id=1", "start MainActivity tab 1");
        table.put("GALRILIX://favorites", "start MainActivity tab 2");
        table.put("GALRILIX://store_map", "start MainActivity tab 3");
        table.put("GALRILIX://unknown_host", "nothing");
        table.put("GALRILIX://coupon_list", "SignUpFragment");
        table.put("GALRILIX://promotion_code?tab=2&code=AMY123", "SignUpFragment");
        table.put("GALRILIX://coupon_chooser?email=ben%40example.com&mobile_phone=0912000002&hotel_id=1&group_id=1&money=500&ch=1", "CouponSelectFragment");
        table.put("GALRILIX://coupon_product_list?main_id=1001&ch_id=7", "CouponProductFragment");
        table.put("GALRILIX://share_dialog?ch=1&pid=2001&gid=1&sid=1", "SignUpFragment");
        table.put("GALRILIX://share_line?content=Hi&url=http%3A%2F%2Flocalhost%2Fweb%2Fhelp", "nothing");
        table.put("GALRILIX://share_email?title=T&content=Hi&url=http%3A%2F%2Flocalhost%2Fweb%2Fhelp", "intent android.intent.action.SENDTO mailto:");
        table.put("GALRILIX://text_message?content=Hello", "dialog");
        table.put("GALRILIX://mine", "start MainActivity tab 4");

        // Mismatches are gathered rather than failing on the first, and comparing their joined
        // text with the empty string lists every wrong row in the failure message.
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, String> row : table.entrySet()) {
            String reached = reach(row.getKey());
            if (!reached.equals(row.getValue())) wrong.add(row.getKey() + " -> " + reached + " (expected " + row.getValue() + ")");
        }
        assertEquals("", String.join("\n", wrong));
    }

    /** Signed in, the member-area hosts open their own pages instead of sign-up. */
    @Test
    public void memberHostsSignedIn() throws Exception {
        AppHarness.prepareDevice();
        // The sign URI opens sign-up, where the member signs in with this phone number before the
        // table runs.
        AppHarness.signIn(AppHarness.launchMain("GALRILIX://sign"), "0912000002");
        Map<String, String> table = new LinkedHashMap<>();
        table.put("GALRILIX://coupon_list", "CouponFragment");
        table.put("GALRILIX://promotion_code?tab=2&code=AMY123", "EarnPointManageFragment");
        table.put("GALRILIX://user_points_query?url=http%3A%2F%2Flocalhost%2Fweb%2Fpoints", "WebViewFragment");
        // Phone verification still lands on sign-up even when signed in.
        table.put("GALRILIX://verification_phone?uid=90002&phone=0912000002", "SignUpFragment");
        table.put("GALRILIX://share_dialog?ch=1&pid=2001&gid=1&sid=1", "dialog");
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, String> row : table.entrySet()) {
            String reached = reach(row.getKey());
            if (!reached.equals(row.getValue())) wrong.add(row.getKey() + " -> " + reached + " (expected " + row.getValue() + ")");
        }
        assertEquals("", String.join("\n", wrong));
    }

    /** Starts BridgeActivity with the URI as a notification tap or a web page does, and names what it shows or starts. */
    private static String reach(String uri) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        Intent intent = new Intent(app, BridgeActivity.class).putExtra("action", uri);
        // The latest dialog before the start is kept, so only a dialog opened by this URI counts.
        Dialog dialogBefore = ShadowDialog.getLatestDialog();
        ActivityController<BridgeActivity> controller = Robolectric.buildActivity(BridgeActivity.class, intent);
        String reached;
        try {
            controller.setup();
            Fragment page = null;
            Intent started = null;
            // Polls up to 20 times at 100 ms, about two seconds, stopping at the first fragment or
            // started activity.
            for (int i = 0; i < 20 && page == null && started == null; i++) {
                AppHarness.idle(100);
                page = controller.get().getCurrentFragment();
                started = shadowOf(app).getNextStartedActivity();
            }
            // time passes, so that what the page posts for later (a sign-up pushed after 100 ms) runs
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            AppHarness.idle(300);
            // The fragment is read again, because the page first seen may have been replaced, e.g.
            // by a sign-up page pushed later.
            if (page != null) page = controller.get().getCurrentFragment();
            if (page != null) reached = page.getClass().getSimpleName();
            else if (started != null && started.getComponent() != null)
                reached = "start " + started.getComponent().getShortClassName().replaceAll(".*\\.", "")
                        + (started.hasExtra("default_tab") ? " tab " + started.getIntExtra("default_tab", -1) : "");
            else if (started != null) reached = "intent " + started.getAction() + " " + started.getDataString();
            else if (ShadowDialog.getLatestDialog() != dialogBefore && ShadowDialog.getLatestDialog().isShowing()) reached = "dialog";
            else reached = "nothing";
            // For each pick, underToolbar returns an empty string when all is well, so a passing
            // run leaves reached as the fragment's name.
            if (page instanceof com.galrilix.my.coupon.product.CouponProductFragment) { // the title's city filter picks the main store's city
                for (String[] pick : new String[][] {{"Taichung", page.getString(com.mirevex.galrilix2.R.string.warn_no_deals)}, {"Taipei", "Sakura Sushi"}}) {
                    AppHarness.tap(page.requireView().findViewById(com.mirevex.galrilix2.R.id.actionbar_title));
                    AppHarness.idle(1000);
                    AppHarness.tapText(page.requireView().findViewById(com.mirevex.galrilix2.R.id.fl_home_popup_filter), pick[0]);
                    AppHarness.idle(1500);
                    reached += underToolbar(page, pick[0], pick[1]);
                }
            }
            // Takes the activity through its full lifecycle, so the next URI starts from a fresh
            // activity.
            controller.pause().stop().destroy();
        } catch (Throwable t) {
            // Any throwable, including a failed check, becomes this URI's result, so the remaining
            // rows still run.
            reached = "crash " + t;
        }
        return reached;
    }

    /** Says what is wrong, if anything, with the coupon products page after a city is picked: the filter gone, and right under the toolbar the city's first deal or the empty message. */
    private static String underToolbar(Fragment page, String city, String expected) {
        View root = page.requireView();
        AppHarness.layOut(root.getRootView());
        Rect bar = new Rect(), top = new Rect();
        root.findViewById(com.mirevex.galrilix2.R.id.actionbar).getGlobalVisibleRect(bar);
        View empty = root.findViewById(com.mirevex.galrilix2.R.id.tv_empty_msg), list = root.findViewById(com.mirevex.galrilix2.R.id.recyclerview);
        // The content directly under the toolbar is either the empty message or the list's first
        // child; that child is null when the list has no rows.
        View first = empty.isShown() ? empty : ((ViewGroup) list).getChildAt(0);
        (empty.isShown() ? empty : list).getGlobalVisibleRect(top);
        // A problem is reported if the filter is still visible, the toolbar has no visible area,
        // the content does not start exactly at the toolbar's bottom, or the first item lacks the
        // expected text.
        if (root.findViewById(com.mirevex.galrilix2.R.id.fl_home_popup_filter).getGlobalVisibleRect(new Rect()) || bar.isEmpty() || top.top != bar.bottom
                || first == null || !AppHarness.texts(first).contains(expected))
            return " with " + city + " showing " + AppHarness.readDown(root) + " from y " + top.top + " under its toolbar's " + bar.bottom;
        return "";
    }
}
