/*
 * Follows card pushes through Android and the card screens they open. A C2DM RECEIVE broadcast to
 * the app's package starts GcmIntentService. Its onHandleIntent, called by reflection because
 * building the service with create() only runs onCreate, posts a notification whose tap intent
 * opens BridgeActivity, and BridgeActivity forwards the push's gomajicard link to SplashActivity.
 * Other tests launch StoreListActivity with coupon and loyalty-card links, skip started intents
 * until the target screen's, and check what it shows. They also check that the notification centre
 * fills from the server and that Logger2 keeps a line logged while UpdateService's log upload is
 * under way.
 */
package com.galrilix.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.card.model.UserSession;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import com.galrilix.card.adapter.NotificationAdapter;
import com.galrilix.card.notification.BridgeActivity;
import com.galrilix.card.notification.GcmBroadcastReceiver;
import com.galrilix.card.notification.GcmIntentService;
import com.galrilix.card.notification.NotificationCenterActivity;
import com.galrilix.card.nfc.coupon.CouponActivity;
import com.galrilix.card.nfc.loyaltycard.LoyaltyCardActivity;
import com.galrilix.card.network.UpdateService;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.Logger2;
import com.galrilix.card.store.StoreListActivity;
import android.net.Uri;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

/** A card push becomes a notification that opens the card line; the notification centre lists them. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = CardTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pushPostsANotificationThatOpensTheCardLine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Shaped like a C2DM message: action carries the gomajicard link the notification later
        // opens, and payload and title give its text.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("action", "gomajicard://message?apq_id=6002");
        push.putExtra("payload", "Your points were updated");
        push.putExtra("title", "Card");
        // Limiting the broadcast to the app's package means only the app's own receivers get it.
        push.setPackage(app.getPackageName());
        // Sent as an ordered broadcast, as a push is delivered; the idle lets the receiver run and
        // start its service.
        app.sendOrderedBroadcast(push, null);
        com.galrilix.AppHarness.idle(100);
        Intent service = Shadows.shadowOf(app).getNextStartedService();
        while (service != null && service.getComponent() == null) service = Shadows.shadowOf(app).getNextStartedService();  // C2DM's
        // Services started without a component are skipped; the first one with a component must be
        // the card's GcmIntentService.
        assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());

        // create() runs only onCreate, so onHandleIntent is called by reflection with the same
        // intent.
        GcmIntentService gcm = Robolectric.buildIntentService(GcmIntentService.class, service).create().get();
        Method handle = GcmIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(gcm, service);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The card's service alone answers a card push: one notification, the card's
        Intent tap = null;
        int cardNotifications = 0;
        // Only notifications whose tap intent targets BridgeActivity are counted, and the last
        // one's intent is kept to replay the tap.
        for (Notification n : Shadows.shadowOf(nm).getAllNotifications()) {
            Intent saved = Shadows.shadowOf(n.contentIntent).getSavedIntent();
            if (BridgeActivity.class.getName().equals(saved.getComponent().getClassName())) {
                tap = saved;
                cardNotifications++;
            }
        }
        // Exactly one notification targets BridgeActivity.
        assertEquals(1, cardNotifications);

        // Replays the tap by starting BridgeActivity with the saved intent; it forwards the link
        // to SplashActivity as intent data.
        Robolectric.buildActivity(BridgeActivity.class, tap).setup();
        Intent next = com.galrilix.AppHarness.nextStarted();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Checked by prefix, so anything added after the push's link does not fail the check.
        assertTrue(next.getDataString().startsWith("gomajicard://message?apq_id=6002"));
    }

    @Test
    public void notificationCentreListsTheMembersNotifications() throws Exception {
        CardTestSupport.signInAmy();
        final NotificationCenterActivity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        com.galrilix.AppHarness.idleUntil(() -> {
            // The adapter is read again on every pass because the field is null until the screen
            // builds it.
            NotificationAdapter adapter = CardTestSupport.field(centre, "adapter");
            return adapter != null && adapter.getCount() > 0;
        });
    }

    @Test
    public void aCouponPushOpensTheCouponFromTheStoreList() throws Exception {
        CardTestSupport.signInAmy();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class);
        // The coupon link as launch data makes the store list open the coupon with id 6001.
        launch.setData(Uri.parse("gomajicard://coupon?apq_id=6001"));
        Robolectric.buildActivity(StoreListActivity.class, launch).setup();
        Intent open = com.galrilix.AppHarness.nextStarted();
        // The store list may start other screens first, so intents are taken until
        // CouponActivity's comes.
        while (!CouponActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = com.galrilix.AppHarness.nextStarted();
        }
        // The link's apq_id query value arrives as an int extra.
        assertEquals(6001, open.getIntExtra("apq_id", 0));
        final CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, open).setup().get();
        // Waits for the coupon's text, loaded from the server, to appear anywhere in the window.
        com.galrilix.AppHarness.idleUntil(() -> com.galrilix.AppHarness.texts(coupon.getWindow().getDecorView()).contains("Free dessert"));
        assertEquals("Noodle House Xinyi", ((TextView) coupon.findViewById(com.galrilix.card.R.id.tv_subtitle)).getText().toString());
    }

    @Test
    public void aLoyaltyCardPushShowsTheStampsCollected() throws Exception {
        CardTestSupport.signInAmy();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), StoreListActivity.class);
        launch.setData(Uri.parse("gomajicard://loyaltycard?apq_id=6002"));
        Robolectric.buildActivity(StoreListActivity.class, launch).setup();
        Intent open = com.galrilix.AppHarness.nextStarted();
        while (!LoyaltyCardActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = com.galrilix.AppHarness.nextStarted();
        }
        final LoyaltyCardActivity card = Robolectric.buildActivity(LoyaltyCardActivity.class, open).setup().get();
        // The card view is looked up again on every pass until the loyalty card has been built.
        com.galrilix.AppHarness.idleUntil(() -> card.findViewById(R.id.lcv_card) != null);
        // the push's card has 10 slots, 3 of them stamped
        int slots = 0, stamped = 0;
        // Every ImageView in the card counts as a slot, and a slot counts as stamped when its
        // drawable came from either selected resource, point or full.
        for (ImageView slot : com.galrilix.AppHarness.all(card.findViewById(R.id.lcv_card), ImageView.class)) {
            int res = Shadows.shadowOf(slot.getDrawable()).getCreatedFromResId();
            slots++;
            if (res == R.drawable.gomajicard_ic_loyalty_point_selected || res == R.drawable.gomajicard_ic_loyaltycard_full_selected) stamped++;
        }
        assertEquals(10, slots);
        assertEquals(3, stamped);
    }

    @Test
    public void aLineLoggedDuringAnUploadIsKeptForTheNextOne() throws Exception {
        // Logging is on only for this test and is turned off at the end.
        AppPreferences.AppPrefs.putInt("enable_logging", 1);
        AppPreferences.AppPrefs.putInt("city_list_update_ts", com.galrilix.card.util.AppUtils.getTimestamp()); // the city list is fresh: only the log is sent
        final Logger2 logger = Logger2.getLogger(PushJobTest.class);
        // Queued before the upload starts, so it is among the lines sent.
        logger.log("card opened");
        // another line is logged while the server handles the upload, before its answer comes back
        final StubServer.Handler upload = server.routes().get("/card/push_log");
        server.routes().put("/card/push_log", r -> {
            logger.log("card closed");
            return upload.handle(r);
        });
        // Starting UpdateService runs the upload; startCommand passes no flags and start id 1.
        org.robolectric.android.controller.ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class).create().startCommand(0, 1);
        // The upload has finished once the first line is gone from the queue.
        com.galrilix.AppHarness.idleUntil(() -> logger.getItems().stream().noneMatch(i -> "card opened".equals(i.message)));
        // The line logged during the upload stays queued after the sent lines are removed.
        assertTrue(logger.getItems().stream().anyMatch(i -> "card closed".equals(i.message)));
        // Stops the service, empties the queue and turns logging off, so the leftover line and the
        // setting do not carry past this test.
        service.destroy();
        logger.clearItems(logger.getItems());
        AppPreferences.AppPrefs.putInt("enable_logging", 0);
    }
}
