/*
 * Robolectric tests that feed RemoteMessages straight into GalrilixFirebaseMessagingService and
 * check the results: notifications posted to the shadowed NotificationManager and activities the
 * application starts. The deliver helper runs onMessageReceived on a separate named thread, joins
 * it, idles briefly and rethrows any failure, so the tests read results only after the service has
 * returned. Whether the product pop-up opens depends on three inputs the tests set: the screen
 * state on the shadowed PowerManager, the Push_Enabled flag in the UserPreference preferences, and
 * whether the product id is known. The remaining helpers search the pop-up's view tree for a
 * picture and an OK button.
 */
package com.galrilix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.galrilix.AppHarness;
import com.galrilix.BridgeActivity;
import com.galrilix.storedetail.StoreDetailFragment;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A push arrives through Firebase Messaging: a notification that opens its action, and a product pop-up. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    @Test
    public void pushNotificationTapOpensItsProduct() throws Exception {
        AppHarness.launchMain();
        deliver(new RemoteMessage.Builder("app@fcm.example").addData("title", "Lunch deal")
                .addData("payload", "Omakase lunch set, today only").addData("action", "pid=2001").build());
        List<Notification> shown = notifications();
        // Robolectric starts each test with a fresh application, so exactly one notification means
        // this message produced one and no more.
        assertEquals(1, shown.size());
        assertEquals("Lunch deal", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Omakase lunch set, today only", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // getSavedIntent reads the intent held inside the PendingIntent without sending it.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(BridgeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("GALRILIX://action?pid=2001", tap.getStringExtra("action"));
        // The user's tap is reproduced by building BridgeActivity from the saved intent and
        // running it through setup.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, tap).setup().get();
        AppHarness.idle(1500);
        // The fragment's string goes into the message, so a failure names the page actually shown.
        assertTrue(String.valueOf(bridge.getCurrentFragment()), bridge.getCurrentFragment() instanceof StoreDetailFragment);
    }

    @Test
    public void productPushPopsUpOverTheLockedScreen() throws Exception {
        AppHarness.launchMain();
        Application app = RuntimeEnvironment.getApplication();
        // The screen is turned off first, because pushRules shows the pop-up stays shut while the
        // screen is on.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
        // Here, action_new with isopenpush=1 leads to the pop-up, whereas the first test's action
        // key led to a notification.
        deliver(new RemoteMessage.Builder("app@fcm.example").addData("title", "Spa week")
                .addData("payload", "Aroma massage at half price").addData("action_new", "pid=2004&isopenpush=1").build());
        Intent started = AppHarness.nextStarted();
        assertEquals(PushActivity.class.getName(), started.getComponent().getClassName());
        PushActivity popup = Robolectric.buildActivity(PushActivity.class, started).setup().get();
        List<String> texts = AppHarness.texts(popup.pushView.getView());
        assertTrue(texts.toString(), texts.contains("Spa week") && texts.contains("Aroma massage at half price"));
        // The picture check needs a visible ImageView that actually holds a drawable somewhere in
        // the pop-up's tree.
        assertTrue("the product's picture is shown", pictureShown(popup.pushView.getView()));

        clickConfirm(popup);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("galrilix://action?pid=2004&isopenpush=1", open.getDataString());
        // The pop-up closes itself once the confirm button is tapped.
        assertTrue(popup.isFinishing());
    }

    @Test
    public void pushRules() throws Exception {
        AppHarness.launchMain();
        Application app = RuntimeEnvironment.getApplication();
        // a message without data shows nothing
        deliver(new RemoteMessage.Builder("app@fcm.example").build());
        // A message without data must post nothing, not even an empty notification.
        assertEquals(0, notifications().size());
        // with push switched off in the settings the product pop-up stays closed, the notification still shows
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
        // commit writes synchronously, so the service already sees Push_Enabled as false when the
        // next message arrives.
        app.getSharedPreferences("UserPreference", Context.MODE_PRIVATE).edit().putBoolean("Push_Enabled", false).commit();
        deliver(new RemoteMessage.Builder("app@fcm.example").addData("payload", "Muted")
                .addData("action_new", "pid=2004&isopenpush=1").build());
        // The count is cumulative over the test; the first message added none, so this one is the
        // muted message's notification.
        assertEquals(1, notifications().size());
        // Null means no activity start is queued, so no pop-up was opened.
        assertNull(shadowOf(app).getNextStartedActivity());
        // a product that has no picture (unknown product) gives no pop-up
        app.getSharedPreferences("UserPreference", Context.MODE_PRIVATE).edit().putBoolean("Push_Enabled", true).commit();
        // Push is back on and the screen is still off, so only the unknown product id 99999 can
        // keep the pop-up from opening.
        deliver(new RemoteMessage.Builder("app@fcm.example").addData("payload", "Gone")
                .addData("action_new", "pid=99999&isopenpush=1").build());
        assertNull(shadowOf(app).getNextStartedActivity());
        // the pop-up only opens while the screen is off (or the pop-up is on top)
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(true);
        deliver(new RemoteMessage.Builder("app@fcm.example").addData("payload", "In use")
                .addData("action_new", "pid=2004&isopenpush=1").build());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Depth-first search of the view tree for an ImageView that is shown and has a drawable.
     * isShown also requires every ancestor to be visible, and a tree with no such view returns
     * false.
     */
    private static boolean pictureShown(android.view.View v) {
        if (v instanceof android.widget.ImageView && v.isShown() && ((android.widget.ImageView) v).getDrawable() != null) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (pictureShown(((android.view.ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /**
     * Finds the touchable Button whose text equals the platform OK string, resolved through the
     * pop-up so it matches the same locale. Taps the first match and throws AssertionError when
     * none exists.
     */
    private static void clickConfirm(PushActivity popup) {
        android.view.View root = popup.pushView.getView();
        for (android.view.View v : root.getTouchables()) {
            if (v instanceof android.widget.Button && ((android.widget.Button) v).getText().toString()
                    .equals(popup.getString(android.R.string.ok))) {
                AppHarness.tap(v);
                return;
            }
        }
        throw new AssertionError("no confirm button");
    }

    /**
     * Returns every notification posted so far in this test, read through the shadow
     * NotificationManager.
     */
    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** As Firebase Messaging does: the app's service gets the message on a worker thread. */
    private static void deliver(RemoteMessage message) throws Exception {
        // setupService creates the service and runs its onCreate, giving a new instance for each
        // message.
        GalrilixFirebaseMessagingService service = Robolectric.setupService(GalrilixFirebaseMessagingService.class);
        // A one-slot array is used because the lambda cannot assign to a local variable.
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                service.onMessageReceived(message);
            } catch (Throwable t) {
                failure[0] = t;
            }
        }, "Firebase-Messaging-Intent-Handle");
        worker.start();
        // Waits up to 20 seconds; past that, the test carries on even if the worker has not
        // finished.
        worker.join(20000);
        // A short idle lets any work the service posted to the main looper run before the test
        // inspects results.
        AppHarness.idle(200);
        // A throw on the worker would otherwise be lost; wrapping it fails the test with the
        // worker's cause.
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }
}
