package com.lanranix.galrilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galrilix.AppHarness;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.signin.ChooseSignInWayActivity;
import com.lanranix.galrilix.checkout.InventoryActivity;
import com.lanranix.galrilix.checkout.PaymentInfoActivity;
import com.lanranix.galrilix.checkout.StoreAndQuantityActivity;
import com.lanranix.galrilix.dailydeals.details.DetailItemInfoFragmentActivity;
import com.lanranix.galrilix.dailydeals.list.DailyDealListActivity;
import com.lanranix.galrilix.history.HistoryActivity;
import com.lanranix.galrilix.search.SearchResultActivity;
import com.lanranix.galrilix.ui.WebviewActivity;
import com.lanranix.galrilix.signin.SignInActivity;
import com.mirevex.galrilix2.R;

import android.webkit.WebView;

import com.lanranix.galrilix.checkout.ProcessingActivity;
import com.lanranix.galrilix.checkout.SuccessWithSignInActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.DealsApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older deals line's jobs, each from the Activity that starts it, under the manifest's
 * Application (which is also the line's), against the stand-in backend ("/deals/").
 */
@RunWith(RobolectricTestRunner.class)
public class DealsJobTest {

    /** The Application's start asks for the line's refresh service, which loads the api list; Android starts it. */
    @Before
    public void startTheRefreshServiceAsAndroidDoes() throws Exception {
        AppHarness.server();
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateResourceService.class.getName(), refresh.getComponent().getClassName());
        Robolectric.buildService(UpdateResourceService.class, refresh).create().startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppHarness.idleUntil(() -> ApiClient.isLoaded);
    }

    /** The deal list opens on its first tab and shows the deals the server lists for it. */
    @Test
    public void browseTheDealList() throws Exception {
        DailyDealListActivity list = Robolectric.buildActivity(DailyDealListActivity.class).setup().get();
        AppHarness.idle(4000);
        List<String> shown = AppHarness.texts(list.findViewById(R.id.lx_deal_list));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Omakase lunch set")));
    }

    /** The list's menu button opens the side menu with the member's items; Back closes it; its search asks for a keyword and searches it. */
    @Test
    public void theMenuButtonOpensTheSideMenu() throws Exception {
        DailyDealListActivity list = Robolectric.buildActivity(DailyDealListActivity.class).setup().get();
        AppHarness.idle(500);
        AppHarness.tapText(list.getWindow().getDecorView(), "Menu");
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        assertTrue(AppHarness.texts(menu.getContentView()).toString(),
                AppHarness.texts(menu.getContentView()).contains(list.getString(R.string.lx_menu_history)));
        list.onBackPressed();
        assertTrue(!menu.isShowing());
        AppHarness.tapText(list.getWindow().getDecorView(), "Search");
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        AppHarness.all(ask.getWindow().getDecorView(), EditText.class).get(0).setText("massage");
        AppHarness.tap(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("massage", AppHarness.nextStarted().getStringExtra("keyword"));
    }

    /** The customer service page, as the side menu opens it, opens a page that its link names; a link on another site's page opens none. */
    @Test
    public void theServicePageOpensTheLinkedPage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("Url", ApiClient.getServiceUrl(201));
        WebviewActivity service = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
        WebView page = service.findViewById(R.id.webview);
        String link = "galrilix://open?url=" + URLEncoder.encode(AppHarness.server().getBaseUrl() + "deals/faq", "UTF-8");
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppHarness.server().getBaseUrl() + "deals/faq", next.getStringExtra("Url"));
        page.loadUrl("http://elsewhere.example/");
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A deal push reaches the line's push service, whose notification opens the deal list. */
    @Test
    public void aDealPushOpensTheDealList() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("payload", "Omakase lunch set, today only").putExtra("action", "pid=2001");
        app.sendOrderedBroadcast(push, null);
        AppHarness.idle(100);
        Intent service = shadowOf(app).getNextStartedService();
        while (service != null && service.getComponent() == null) service = shadowOf(app).getNextStartedService();  // C2DM's
        assertEquals(com.lanranix.galrilix.notification.GcmIntentService.class.getName(), service.getComponent().getClassName());
        com.lanranix.galrilix.notification.GcmIntentService gcm = Robolectric.buildIntentService(
                com.lanranix.galrilix.notification.GcmIntentService.class, service).create().get();
        java.lang.reflect.Method handle = gcm.getClass().getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(gcm, service);
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(DailyDealListActivity.class.getName(), tap.getComponent().getClassName());
        DailyDealListActivity list = Robolectric.buildActivity(DailyDealListActivity.class, tap).setup().get();
        AppHarness.idle(4000);
        List<String> shown = AppHarness.texts(list.findViewById(R.id.lx_deal_list));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Omakase lunch set")));
    }

    /*
     * The older home and the zone run on Robolectric's default screen: once the list's loading row (which holds the
     * first-buy bar) is in view, the list's scroll listener moves that bar on every layout, which lays the list out
     * again in the next frame, and Robolectric's paused clock runs those frames without end.
     */
    /** The older home (opened by the line's C2DM notification) lists the city's deals under its banners. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theOlderHomeListsDealsUnderItsBanners() throws Exception {
        Activity home = Robolectric.buildActivity(com.lanranix.galrilix.dailydeals.DailyDealsActivity.class).setup().get();
        List<String> shown = dealRows(home);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Omakase lunch set")));
    }

    /** The older home's first-buy countdown stops when the person leaves the screen. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theFirstBuyCountdownStopsWhenTheOlderHomeCloses() throws Exception {
        org.robolectric.android.controller.ActivityController<com.lanranix.galrilix.dailydeals.DailyDealsActivity> home =
                Robolectric.buildActivity(com.lanranix.galrilix.dailydeals.DailyDealsActivity.class).setup();
        android.widget.TextView offer = home.get().findViewById(R.id.consumptionText);
        AppHarness.idleUntil(() -> "First purchase: 100 off".contentEquals(offer.getText()));
        android.os.CountDownTimer countdown = org.robolectric.util.ReflectionHelpers.getField(home.get(), "firstBuyTimer");
        assertTrue(shadowOf(countdown).hasStarted());
        home.pause().stop().destroy();
        assertFalse("the countdown still runs", shadowOf(countdown).hasStarted());
    }

    /** The texts of the older home's deal rows once its deals are in, each row as its adapter makes it for the list. */
    private static List<String> dealRows(Activity home) throws InterruptedException {
        android.widget.ListView list = home.findViewById(R.id.daily_deals_lv);
        for (int i = 0; i < 300 && (list.getAdapter() == null
                || list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount()); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(100);
        }
        android.widget.ListAdapter rows = list.getAdapter();
        List<String> shown = new java.util.ArrayList<>();
        for (int p = list.getHeaderViewsCount(); p < rows.getCount() - list.getFooterViewsCount(); p++)
            shown.addAll(AppHarness.texts(rows.getView(p, null, list)));
        return shown;
    }

    /** The MajiCoin zone lists the deals that take coins. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theMajiCoinZoneListsItsDeals() throws Exception {
        Activity zone = Robolectric.buildActivity(com.lanranix.galrilix.majicoin.MajiCoinDealsActivity.class).setup().get();
        List<String> shown = dealRows(zone);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Omakase lunch set")));
    }

    /**
     * The list's start registers the device with the server; its menu opens the MajiCoin screen with the account
     * and balance the server keeps for the device; the next start shows the daily MajiCoin dialog.
     */
    @Test
    public void theMajiCoinScreenShowsTheRegisteredBalance() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        DailyDealListActivity list = Robolectric.buildActivity(DailyDealListActivity.class).setup().get();
        AppHarness.idleUntil(() -> !app.getSharedPreferences("DataCache", android.content.Context.MODE_PRIVATE).getString("Du_Id", "").isEmpty());
        com.google.gson.JsonObject device = DealsApi.devices.get(MainApplication.getInstance().loadDeviceId(app));
        assertTrue("the list's start registered no device", device != null);
        AppHarness.idle(500);
        AppHarness.tap(list.findViewById(R.id.main_nav_bar_rl_left_menu));
        AppHarness.scrollAndTap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.main_menu_item_ll_maji_coin));
        Intent coins = AppHarness.nextStarted();
        assertEquals(com.lanranix.galrilix.majicoin.MajiCoinActivity.class.getName(), coins.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(com.lanranix.galrilix.majicoin.MajiCoinActivity.class, coins).setup().get();
        assertEquals(device.get("coin_balance").getAsString(),
                ((android.widget.TextView) screen.findViewById(R.id.tv_maji_coin_amount)).getText().toString());
        assertEquals(app.getString(R.string.maji_coin_account) + device.get("du_id").getAsString(),
                ((android.widget.TextView) screen.findViewById(R.id.tv_du_id)).getText().toString());
        Robolectric.buildActivity(DailyDealListActivity.class).setup();
        AppHarness.idle(500);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && AppHarness.texts(d.getWindow().getDecorView()).contains(app.getString(R.string.lx_maji_coin_daily))));
    }

    /** A tapped deal opens its detail, whose rating tab reads the server's; "buy" goes on to branch and quantity. */
    @Test
    public void viewADealThenBuyIt() throws Exception {
        DailyDealListActivity list = Robolectric.buildActivity(DailyDealListActivity.class).setup().get();
        AppHarness.idle(4000);
        ViewGroup rows = list.findViewById(R.id.lx_deal_list);
        AppHarness.tap(rows.getChildAt(1));   // Cash voucher 500, which no one has rated
        Activity unrated = Robolectric.buildActivity(DetailItemInfoFragmentActivity.class, AppHarness.nextStarted()).setup().get();
        AppHarness.idle(1000);
        assertEquals(unrated.getString(R.string.store_detail_rating_empty), rating(unrated));
        AppHarness.tap(unrated.findViewById(R.id.my_back_btn)); // back on the list
        AppHarness.tap(rows.getChildAt(0));
        Intent detail = AppHarness.nextStarted();
        assertEquals(DetailItemInfoFragmentActivity.class.getName(), detail.getComponent().getClassName());
        Activity deal = Robolectric.buildActivity(DetailItemInfoFragmentActivity.class, detail).setup().get();
        AppHarness.idle(1000);
        assertTrue(AppHarness.texts(deal.getWindow().getDecorView()).toString(),
                AppHarness.texts(deal.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Omakase lunch set") && t.contains("Lunch for 1")));
        assertEquals("4.5 (2 ratings)", rating(deal));
        AppHarness.tap(deal.findViewById(R.id.daily_deals_item_view_btn_buy));
        Intent buy = AppHarness.nextStarted();
        assertEquals(StoreAndQuantityActivity.class.getName(), buy.getComponent().getClassName());
        // Rule: no order goes on before the number of items is chosen
        Activity order = Robolectric.buildActivity(StoreAndQuantityActivity.class, buy).setup().get();
        AppHarness.scrollAndTap(order.findViewById(R.id.store_and_quantity_btn_next));
        AppHarness.idle(300);
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(),
                AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("請選擇")));
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }

    /** The rating line of a deal page's rating tab (the fourth), opened by a touch on the tab. */
    private static String rating(Activity deal) throws InterruptedException {
        AppHarness.drawFrames(deal.getWindow().getDecorView(), 1000); // the tab row's scroll to its chosen tab, which holds back touches until it ends
        AppHarness.tap(((ViewGroup) ((ViewGroup) deal.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(3));
        AppHarness.idle(300);
        for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) deal).getSupportFragmentManager().getFragments())
            if (tab instanceof com.lanranix.galrilix.dailydeals.details.TabThreeFragment) return AppHarness.texts(tab.requireView()).get(0).split("\\n")[1];
        throw new AssertionError("no rating tab");
    }

    /**
     * From where viewADealThenBuyIt stops: a signed-in member chooses branch, plan and quantity, gives her name
     * and phone, pays by card; the web checkout places the order and the success screen shows the server's confirmation.
     */
    @Test
    public void buyTheDealFromQuantityToTheSuccessScreen() throws Exception {
        stubserver.OrderApi.cardGatewayApproves = true;   // the card gateway stand-in declines unless told
        try {
            Activity quantity = amyOnTheQuantityScreen(7, 2001);
            AppHarness.tap(quantity.findViewById(R.id.store_and_quantity_rl_branch));
            pick(0);   // Sakura Sushi Xinyi
            AppHarness.tap(quantity.findViewById(R.id.store_and_quantity_rl_sub_product));
            pick(0);   // plan "Lunch for 1"
            AppHarness.tap(quantity.findViewById(R.id.store_and_quantity_rl_buy_number));
            pick(1);   // 2 of them
            AppHarness.tap(quantity.findViewById(R.id.store_and_quantity_btn_next));
            Intent success = payAsAmy(AppHarness.nextStarted());
            assertEquals(SuccessWithSignInActivity.class.getName(), success.getComponent().getClassName());
            Activity done = Robolectric.buildActivity(SuccessWithSignInActivity.class, success).setup().get();
            List<String> shown = AppHarness.texts(done.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("is paid: 2 × Omakase lunch set")));
            assertCheckoutBanner(done);
        } finally {
            stubserver.OrderApi.cardGatewayApproves = false;
        }
    }

    /**
     * A deal with items to choose (Wireless headphones: Black, or White, sold out): its items screen takes
     * units until none is left, refusing the sold-out one and Next while one is left; the order is paid and recorded.
     */
    @Test
    public void buyADealWithItemsThroughItsItemsScreen() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        stubserver.Store store = AppHarness.server().store;
        com.google.gson.JsonObject plan = store.products.get(2006).getAsJsonArray("plans").get(0).getAsJsonObject();
        int sold = plan.get("sold").getAsInt(), orders = store.purchases.size();
        stubserver.OrderApi.cardGatewayApproves = true;
        try {
            Activity quantity = amyOnTheQuantityScreen(4, 2006);
            AppHarness.tap(quantity.findViewById(R.id.store_and_quantity_rl_buy_number));
            pick(2);   // 3 of them
            AppHarness.tap(quantity.findViewById(R.id.store_and_quantity_btn_next));
            Activity items = Robolectric.buildActivity(InventoryActivity.class, AppHarness.nextStarted()).setup().get();
            AppHarness.idle(1000);
            AppHarness.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null);   // the screen's hint shows half a second in
            android.widget.PopupWindow hint = shadowOf(app).getLatestPopupWindow();
            AppHarness.tap(hint.getContentView());   // it covers the screen until a tap closes it
            assertFalse(hint.isShowing());
            for (int unit = 0; unit < 3; unit++) {   // one Black at a time: three item lines, Next below the fold
                AppHarness.scrollAndTap(items.findViewById(R.id.inventory_view_ll_rule_punit_item));   // Color
                pick(1);   // White, sold out: the chooser stays open
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                pick(0);   // Black
                AppHarness.scrollAndTap(items.findViewById(R.id.inventory_view_rl_rule_unit_item_quantity));
                pick(0);   // 1 of them
                AppHarness.scrollAndTap(items.findViewById(R.id.invenroty_view_btn_unit_add));
                AppHarness.scrollAndTap(items.findViewById(R.id.store_and_quantity_btn_next));
                if (unit == 0) assertEquals(null, shadowOf(items).getNextStartedActivity());   // a unit is left
            }
            Intent order = AppHarness.nextStarted();
            String chosen = java.net.URLDecoder.decode(order.getStringExtra("Inventory_Data"), "UTF-8");
            assertEquals(chosen, 3, chosen.split("\"inventory_id\":\"9001\"").length - 1);
            Activity done = Robolectric.buildActivity(SuccessWithSignInActivity.class, payAsAmy(order)).setup().get();
            assertTrue(AppHarness.texts(done.getWindow().getDecorView()).toString(), AppHarness.texts(done.getWindow().getDecorView())
                    .stream().anyMatch(t -> t.contains("is paid: 3 × Wireless headphones")));
            com.google.gson.JsonObject last = store.purchases.get(store.purchases.size() - 1);
            assertEquals(List.of(2006, 3), List.of(last.get("product_id").getAsInt(), last.get("quantity").getAsInt()));
        } finally {
            stubserver.OrderApi.cardGatewayApproves = false;
            synchronized (store) {
                plan.addProperty("sold", sold);
                while (store.purchases.size() > orders) store.purchases.remove(orders);
            }
        }
    }

    /**
     * Rules of the web checkout for a buyer without an account: a declined card fails; an ATM order waits unpaid, on the
     * success screen with the checkout banner and the sign-up offered to her.
     */
    @Test
    public void aDeclinedCardFailsAndAnAtmOrderWaitsForTheTransfer() throws Exception {
        Intent declined = checkout("guest@example.com", false);
        assertEquals(com.lanranix.galrilix.checkout.FailActivity.class.getName(), declined.getComponent().getClassName());
        Activity fail = Robolectric.buildActivity(com.lanranix.galrilix.checkout.FailActivity.class, declined).setup().get();
        assertTrue(AppHarness.texts(fail.getWindow().getDecorView()).toString(),
                AppHarness.texts(fail.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("declined")));
        Intent atm = checkout("guest@example.com", true);
        assertEquals(com.lanranix.galrilix.checkout.SuccessWithNotSignInActivity.class.getName(), atm.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(com.lanranix.galrilix.checkout.SuccessWithNotSignInActivity.class, atm).setup().get();
        assertTrue(AppHarness.texts(done.getWindow().getDecorView()).toString(),
                AppHarness.texts(done.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("waits for your ATM transfer of $1760")));
        assertCheckoutBanner(done);
        AppHarness.idle(100);
        AppHarness.tap(done.findViewById(R.id.success_with_not_sign_in_btn_signup));
        assertEquals(ChooseSignInWayActivity.class.getName(), AppHarness.nextStarted().getComponent().getClassName());
        com.google.gson.JsonObject order = AppHarness.server().store.purchases.get(AppHarness.server().store.purchases.size() - 1);
        assertEquals("guest@example.com", order.get("email").getAsString());
        assertEquals(0, order.get("paid").getAsInt());
    }

    /** Rule: the first-purchase offer the deal list loads comes off on the payment page and in the server's charge. */
    @Test
    public void theFirstPurchaseOfferComesOffThePaymentAndTheCharge() throws Exception {
        Robolectric.buildActivity(DailyDealListActivity.class).setup();
        AppHarness.idleUntil(() -> com.lanranix.galrilix.promotion.FirstBuyMgr.isDiscountAvailable(RuntimeEnvironment.getApplication()));
        Intent atm = checkout("dora@example.com", true);
        Activity done = Robolectric.buildActivity(com.lanranix.galrilix.checkout.SuccessWithNotSignInActivity.class, atm).setup().get();
        assertTrue(AppHarness.texts(done.getWindow().getDecorView()).toString(),
                AppHarness.texts(done.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("waits for your ATM transfer of $1660")));
    }

    /**
     * Two "Omakase lunch set" (plan 1, $880) from the payment page; a buyer without an account gives her e-mail, name
     * and phone on BasicInfoActivity (its bonus lookup finds none), which hands the order back with the buyer; see pay.
     */
    private static Intent checkout(String email, boolean atm) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        new com.lanranix.galrilix.task.ProductUpdateTask(app, 7, 2001).execute();
        AppHarness.idle(1000);
        Activity payment = Robolectric.buildActivity(PaymentInfoActivity.class, new Intent(app, PaymentInfoActivity.class)
                .putExtra("Product_ID", "2001").putExtra("Price", "880").putExtra("Buy_Number", "2").putExtra("Branch_ID", "5001")
                .putExtra("City_ID", "1").putExtra("Channel_ID", "7").putExtra("Sp_ID", "1")).setup().get();
        AppHarness.scrollAndTap(payment.findViewById(R.id.lx_payment_next));
        Activity buyer = Robolectric.buildActivity(com.lanranix.galrilix.checkout.BasicInfoActivity.class, AppHarness.nextStarted()).setup().get();
        type(buyer, R.id.basic_info_rl_email, email);
        type(buyer, R.id.basic_info_rl_full_name, "Amy Lin");
        type(buyer, R.id.basic_info_rl_mobile_phone, "0912000001");
        AppHarness.tap(buyer.findViewById(R.id.basic_info_btn_next));
        return pay(AppHarness.nextStarted(), atm);
    }

    /** Amy, signed in, on the quantity screen of the deal that the line's product update (channel, product id) loads. */
    private static Activity amyOnTheQuantityScreen(int channel, int productId) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        UserInfo.signIn(app, "amy@example.com", ApiClient.hashPassword("secret"), "", "", com.lanranix.galrilix.modal.Token.getToken(app));
        new com.lanranix.galrilix.task.ProductUpdateTask(app, channel, productId).execute();
        AppHarness.idle(1000);
        Activity quantity = Robolectric.buildActivity(StoreAndQuantityActivity.class).setup().get();
        AppHarness.idle(1000);
        return quantity;
    }

    /** The payment page of a signed-in member's order: she gives her name and phone, pays by card; returns the screen it opens. */
    private static Intent payAsAmy(Intent order) throws Exception {
        Activity payment = Robolectric.buildActivity(PaymentInfoActivity.class, order).setup().get();
        AppHarness.scrollAndTap(payment.findViewById(R.id.lx_payment_next));
        Activity buyer = Robolectric.buildActivity(com.lanranix.galrilix.checkout.BasicInfoActivity.class, AppHarness.nextStarted()).setup().get();
        type(buyer, R.id.basic_info_rl_full_name, "Amy Lin");
        type(buyer, R.id.basic_info_rl_mobile_phone, "0912000001");
        AppHarness.tap(buyer.findViewById(R.id.basic_info_btn_next));
        return pay(AppHarness.nextStarted(), false);   // back on the payment page with the buyer
    }

    /** The payment page of an order with its buyer: by card or ATM transfer; the web checkout runs; returns the screen it opens. */
    private static Intent pay(Intent order, boolean atm) throws Exception {
        Activity payment = Robolectric.buildActivity(PaymentInfoActivity.class, order).setup().get();
        if (atm) AppHarness.scrollAndTap(payment.findViewById(R.id.lx_payment_atm));
        ((EditText) payment.findViewById(R.id.lx_payment_card_number)).setText("4311 9522 2222 2222");
        ((EditText) payment.findViewById(R.id.lx_payment_card_expiry)).setText("12/2030");
        ((EditText) payment.findViewById(R.id.lx_payment_cvc)).setText("123");
        AppHarness.scrollAndTap(payment.findViewById(R.id.lx_payment_next));
        Intent processing = AppHarness.nextStarted();
        Activity checkout = Robolectric.buildActivity(ProcessingActivity.class, processing).setup().get();
        WebView page = checkout.findViewById(R.id.processing_wv_checkout);
        AppHarness.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        browse(page);
        return AppHarness.nextStarted();
    }

    /** A success screen shows the server's checkout banner once it is in. */
    private static void assertCheckoutBanner(Activity success) throws Exception {
        ViewGroup banner = success.findViewById(R.id.checkout_banner_container);
        AppHarness.idleUntil(() -> banner.getChildCount() > 0);
        assertTrue(banner.getVisibility() == View.VISIBLE && banner.getChildAt(0) instanceof com.lanranix.galrilix.ui.Banner);
    }

    /** Picks a row of the chooser dialog that is showing. */
    private static void pick(int row) throws InterruptedException {
        android.widget.ListView rows = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        AppHarness.layOut(rows.getRootView());
        AppHarness.tap(rows.getChildAt(row));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration())); // a list's row takes the tap once it has shown pressed
        AppHarness.idle(300);
    }

    /** Opens a form row's input dialog with a touch at the row's centre, types the value and confirms it. */
    private static void type(Activity screen, int row, String value) throws InterruptedException {
        AppHarness.tap(screen.findViewById(row));
        android.app.AlertDialog input = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) input.getWindow().getDecorView();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(content));
        while (!(views.peek() instanceof EditText)) {
            View v = views.pop();
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        ((EditText) views.peek()).setText(value);
        AppHarness.tap(input.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        AppHarness.idle(200);
    }

    /**
     * The web view's part of the checkout, which Robolectric's WebView doesn't do: it loads the checkout page (the
     * app's client then runs its form script), sends the form as the script fills it, and runs the answer page's
     * call of the app's "Android" bridge.
     */
    private static void browse(WebView page) throws Exception {
        String url = shadowOf(page).getLastLoadedUrl();
        String html = http(url, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        String script = shadowOf(page).getLastLoadedUrl();
        StringBuilder form = new StringBuilder();
        Matcher field = Pattern.compile("a\\(\"([^\"]+)\"\\)\\.value=\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(script);
        while (field.find()) {
            form.append(form.length() == 0 ? "" : "&").append(field.group(1)).append('=').append(
                    URLEncoder.encode(field.group(2).replace("\\\"", "\"").replace("\\\\", "\\"), "UTF-8"));
        }
        Matcher action = Pattern.compile("action='([^']+)'").matcher(html);
        assertTrue(html, action.find());
        String answer = http(action.group(1), form.toString());
        Matcher call = Pattern.compile("Android\\.onCheckoutResult\\((\".*\")\\);").matcher(answer);
        assertTrue(answer, call.find());
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        java.lang.reflect.Method onResult = bridge.getClass().getMethod("onCheckoutResult", String.class);
        onResult.setAccessible(true);
        onResult.invoke(bridge, new com.google.gson.Gson().fromJson(call.group(1), String.class));
    }

    private static String http(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Search: a pushed "search" action opens the results of the keyword. */
    @Test
    public void searchFromAPushedAction() throws Exception {
        Intent pushed = new Intent(RuntimeEnvironment.getApplication(), DailyDealListActivity.class)
                .putExtra("action", "search?keyword=massage");
        Robolectric.buildActivity(DailyDealListActivity.class, pushed).setup();
        Intent results = AppHarness.nextStarted();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        AppHarness.idle(2000);
        List<String> shown = AppHarness.texts(search.findViewById(R.id.lx_deal_list));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Aroma massage 60 min")));
        assertTrue(shown.toString(), shown.stream().noneMatch(t -> t.contains("Omakase")));
    }

    /** The deal list's member item opens sign-in; the e-mail way signs Amy in. */
    @Test
    public void signInFromTheDealListMenu() throws Exception {
        Intent fromMenu = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)
                .putExtra("Signin_From", "Daily_Deals");
        Robolectric.buildActivity(SignInActivity.class, fromMenu).setup();
        Intent choose = AppHarness.nextStarted();
        assertEquals(ChooseSignInWayActivity.class.getName(), choose.getComponent().getClassName());
        Activity way = Robolectric.buildActivity(ChooseSignInWayActivity.class, choose).setup().get();
        AppHarness.scrollAndTap(way.findViewById(R.id.btn_login_email));
        Intent emailWay = shadowOf(way).getNextStartedActivityForResult().intent;
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, emailWay).setup().get();
        ((EditText) signIn.findViewById(R.id.sign_in_et_email)).setText("amy@example.com");
        ((EditText) signIn.findViewById(R.id.sign_in_et_password)).setText("secret");
        AppHarness.scrollAndTap(signIn.findViewById(R.id.sign_in_btn_sign_in));
        AppHarness.idleUntil(() -> signIn.isFinishing());
        assertTrue(UserInfo.checkSingIn(signIn));
        assertEquals("amy@example.com", UserInfo.getAccountEmail());
    }

    /** A new member signs up from the sign-in screen; the server makes the account, the e-mail's confirmation follows. */
    @Test
    public void signUpFromTheSignInScreen() throws Exception {
        Intent emailWay = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("check_login", true);
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, emailWay).setup().get();
        AppHarness.scrollAndTap(signIn.findViewById(R.id.sign_in_btn_sign_up));
        Intent register = AppHarness.nextStarted();
        Activity form = Robolectric.buildActivity(com.lanranix.galrilix.signup.RegisterActivity.class, register).setup().get();
        ((EditText) form.findViewById(R.id.sign_up_et_email)).setText("cara@example.com");
        ((EditText) form.findViewById(R.id.sign_up_et_password)).setText("secret7");
        ((EditText) form.findViewById(R.id.sign_up_et_password_confirm)).setText("secret7");
        AppHarness.scrollAndTap(form.findViewById(R.id.sign_up_btn_sign_up));
        Intent confirm = AppHarness.nextStarted();
        assertEquals(com.lanranix.galrilix.signup.ConfirmEmailActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("cara@example.com", confirm.getStringExtra("Email"));
        assertTrue(AppHarness.server().store.users.values().stream().anyMatch(u -> "cara@example.com".equals(u.get("email").getAsString())));
    }

    /** From the settings, a member changes her password; the server takes the new one. */
    @Test
    public void changeThePasswordFromTheSettings() throws Exception {
        Activity settings = Robolectric.buildActivity(com.lanranix.galrilix.settings.SettingsActivity.class).setup().get();
        AppHarness.scrollAndTap(settings.findViewById(R.id.setting_change_pwd));
        Activity change = Robolectric.buildActivity(com.lanranix.galrilix.signin.ChangePasswordActivity.class, AppHarness.nextStarted()).setup().get();
        ((EditText) change.findViewById(R.id.sign_change_pwd_email)).setText("ben@example.com");
        ((EditText) change.findViewById(R.id.sign_change_pwd_old)).setText("123456");
        ((EditText) change.findViewById(R.id.sign_change_pwd_new)).setText("654321");
        ((EditText) change.findViewById(R.id.sign_change_pwd_new_confirm)).setText("654321");
        AppHarness.scrollAndTap(change.findViewById(R.id.sign_change_pwd_send_btn));
        com.google.gson.JsonObject ben = AppHarness.server().store.users.get(90002);
        AppHarness.idleUntil(() -> ApiClient.encodePassword("654321").equalsIgnoreCase(ben.get("password").getAsString()));
        AppHarness.idle(200);
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(change.getString(R.string.change_password_success)));
    }

    /**
     * From the settings, which show a signed-in member's bonus, she binds another e-mail of her mobile number; the server takes it and the screen
     * closes with no error. Signed out, the bound e-mail asks her to sign in.
     */
    @Test
    public void changeTheBoundEmailFromTheSettings() throws Exception {
        UserInfo.signIn(RuntimeEnvironment.getApplication(), "amy@example.com", ApiClient.hashPassword("secret"), "", "",
                com.lanranix.galrilix.modal.Token.getToken(RuntimeEnvironment.getApplication()));
        Activity settings = Robolectric.buildActivity(com.lanranix.galrilix.settings.SettingsActivity.class).setup().get();
        AppHarness.idleUntil(() -> !"".equals(((android.widget.TextView) settings.findViewById(R.id.setting_money_left_detail)).getText().toString()));
        assertEquals("her bonus", "120", ((android.widget.TextView) settings.findViewById(R.id.setting_money_left_detail)).getText().toString());
        AppHarness.scrollAndTap(settings.findViewById(R.id.setting_change_email));
        Intent bind = AppHarness.nextStarted();
        assertEquals(com.lanranix.galrilix.settings.ChangeBindEmailActivity.class.getName(), bind.getComponent().getClassName());
        Activity change = Robolectric.buildActivity(com.lanranix.galrilix.settings.ChangeBindEmailActivity.class, bind).setup().get();
        AppHarness.idleUntil(() -> change.findViewById(R.id.lv_mails) != null);
        android.widget.ListView mails = change.findViewById(R.id.lv_mails);
        com.google.gson.JsonObject amy = AppHarness.server().store.users.get(90001);
        try {
            AppHarness.tapText(mails, "amy.work@example.com");
            AppHarness.idleUntil(() -> "amy.work@example.com".equals(amy.get("email").getAsString()));
            AppHarness.idleUntil(() -> change.isFinishing());
            android.app.Dialog last = ShadowDialog.getLatestDialog();
            assertTrue(last == null || !last.isShowing());
        } finally {
            amy.addProperty("email", "amy@example.com");   // the other tests sign her in by it
        }
        UserInfo.signOut(RuntimeEnvironment.getApplication());
        AppHarness.tap(settings.findViewById(R.id.setting_change_email));
        Robolectric.buildActivity(com.lanranix.galrilix.settings.ChangeBindEmailActivity.class, AppHarness.nextStarted()).setup();
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)); i++) AppHarness.idle(100);
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(settings.getString(R.string.gomajicard_change_bindemail_no_signin)));
    }

    /** The settings screen opens while her bonus is still being asked, and shows it once the server answers. */
    @Test
    public void settingsOpenBeforeTheBonusArrives() throws Exception {
        UserInfo.signIn(RuntimeEnvironment.getApplication(), "amy@example.com", ApiClient.hashPassword("secret"), "", "",
                com.lanranix.galrilix.modal.Token.getToken(RuntimeEnvironment.getApplication()));
        java.util.concurrent.CountDownLatch shown = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicBoolean answered = new java.util.concurrent.atomic.AtomicBoolean();
        stubserver.StubServer.Handler bonus = AppHarness.server().routes().get("/deals/api/51");
        AppHarness.server().on("/deals/api/51", r -> {   // the server answers once the screen is up (or after 30 s)
            try { shown.await(30, java.util.concurrent.TimeUnit.SECONDS); } catch (InterruptedException e) { }
            answered.set(true);
            return bonus.handle(r);
        });
        try {
            Activity settings = Robolectric.buildActivity(com.lanranix.galrilix.settings.SettingsActivity.class).setup().get();
            assertFalse("the screen waited for the bonus", answered.get());
            shown.countDown();
            AppHarness.idleUntil(() -> "120".equals(((android.widget.TextView) settings.findViewById(R.id.setting_money_left_detail)).getText().toString()));
        } finally {
            AppHarness.server().on("/deals/api/51", bonus);
        }
    }

    /** Rule: a wrong password is refused; the member stays signed out and is told so. A well-formed address of any domain is asked of the server. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Intent emailWay = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)
                .putExtra("check_login", true).putExtra("Signin_From", "Choose_SignIn_Way");
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, emailWay).setup().get();
        ((EditText) signIn.findViewById(R.id.sign_in_et_email)).setText("amy@example.com");
        ((EditText) signIn.findViewById(R.id.sign_in_et_password)).setText("not-her-password");
        AppHarness.scrollAndTap(signIn.findViewById(R.id.sign_in_btn_sign_in));
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)); i++) AppHarness.idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!signIn.isFinishing() && !UserInfo.checkSingIn(signIn));
        // an address at a one-letter domain with a long ending is well formed: the server is asked, no format error
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        refused.dismiss();
        org.robolectric.shadows.ShadowToast.reset();
        ((EditText) signIn.findViewById(R.id.sign_in_et_email)).setText("amy@x.travel");
        AppHarness.scrollAndTap(signIn.findViewById(R.id.sign_in_btn_sign_in));
        for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == refused
                || ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog); i++) AppHarness.idle(100);
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Signed in, the menu's history item lists Amy's unused purchases from the server. */
    @Test
    public void purchaseHistoryOfASignedInMember() throws Exception {
        UserInfo.signIn(RuntimeEnvironment.getApplication(), "amy@example.com", ApiClient.hashPassword("secret"), "", "",
                com.lanranix.galrilix.modal.Token.getToken(RuntimeEnvironment.getApplication()));
        Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        AppHarness.idle(3000);
        android.widget.ListView list = history.findViewById(R.id.my_coupon_lv_my_coupons);
        List<String> rows = AppHarness.texts(list);
        assertTrue(rows.toString(), rows.stream().anyMatch(t -> t.contains("Aroma massage 60 min")));
        // A tapped purchase opens its detail, whose summary tab shows it
        AppHarness.tapText(list, "Lotus Spa Aroma massage 60 min");
        Intent detail = AppHarness.nextStarted();
        assertEquals(com.lanranix.galrilix.history.details.HistoryFragmentActivity.class.getName(), detail.getComponent().getClassName());
        Activity purchase = Robolectric.buildActivity(com.lanranix.galrilix.history.details.HistoryFragmentActivity.class, detail).setup().get();
        AppHarness.idle(500);
        List<String> shown = AppHarness.texts(purchase.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("Aroma massage 60 min")));
    }

    /** An unused purchase of the history list, on its detail screen, shows its tickets. */
    @Test
    public void ticketsOfAPurchaseFromItsDetailScreen() throws Exception {
        UserInfo.signIn(RuntimeEnvironment.getApplication(), "amy@example.com", ApiClient.hashPassword("secret"), "", "",
                com.lanranix.galrilix.modal.Token.getToken(RuntimeEnvironment.getApplication()));
        Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        AppHarness.idle(3000);
        android.widget.ListView list = history.findViewById(R.id.my_coupon_lv_my_coupons);
        com.lanranix.galrilix.modal.DealEntry deal = null;
        for (int i = 0; i < list.getCount() && deal == null; i++) {
            if (list.getItemAtPosition(i) instanceof com.lanranix.galrilix.modal.DealEntry) {
                deal = (com.lanranix.galrilix.modal.DealEntry) list.getItemAtPosition(i);
            }
        }
        com.lanranix.galrilix.modal.DealEntry.setInstance(deal);
        Activity detail = Robolectric.buildActivity(com.lanranix.galrilix.history.HistoryItemDetailActivity.class).setup().get();
        AppHarness.scrollAndTap(detail.findViewById(R.id.my_coupons_item_view_btn_use));
        Intent tickets = AppHarness.nextStarted();
        assertEquals(com.lanranix.galrilix.history.TicketViewActivity.class.getName(), tickets.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(com.lanranix.galrilix.history.TicketViewActivity.class, tickets).setup().get();
        android.widget.AdapterView<?> gallery = screen.findViewById(R.id.ticket_view_gallery);
        assertEquals(deal.ticket.size(), gallery.getAdapter().getCount());
        android.widget.TextView number = gallery.getAdapter().getView(0, null, gallery).findViewById(R.id.ticket_view_item_tv_ticket_number);
        assertEquals(deal.ticket.get(0).ticket_no, number.getText().toString());
    }

    /** The push service's registration reaches the receiver, which sends the token to the backend. */
    @Test
    public void pushRegistrationSendsTheToken() throws Exception {
        Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("registration_id", "tok-lx-1");
        RuntimeEnvironment.getApplication().sendBroadcast(registration);
        AppHarness.idleUntil(() -> DealsApi.pushTokens.containsKey("tok-lx-1"));
        assertEquals("1", DealsApi.pushTokens.get("tok-lx-1").get("sub").getAsString());
    }

    /**
     * Shared user info: a family app ("com.galrilix…") gets the signed-in member's row; any other app is refused.
     * (The values themselves come back empty on current Android: the provider seeds its key with the "Crypto" security
     * provider, which Android no longer has.)
     */
    @Test
    public void userInfoIsSharedWithFamilyAppsOnly() throws Exception {
        UserInfo.signIn(RuntimeEnvironment.getApplication(), "amy@example.com", ApiClient.hashPassword("secret"), "", "",
                com.lanranix.galrilix.modal.Token.getToken(RuntimeEnvironment.getApplication()));
        android.content.ContentProvider provider =
                Robolectric.setupContentProvider(UserInfoContentProvider.class, "com.lanranix.galrilix.info");
        int uid = android.os.Binder.getCallingUid();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(uid, "com.galrilix.card");
        android.database.Cursor row = provider.query(UserInfoContentProvider.USER_URI, new String[]{"email"}, null, null, null);
        assertEquals(1, row.getCount());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(uid, "com.example.other");
        try {
            provider.query(UserInfoContentProvider.USER_URI, new String[]{"email"}, null, null, null);
            throw new AssertionError("another app read the member's data");
        } catch (SecurityException expected) {
            // refused
        }
    }
}
