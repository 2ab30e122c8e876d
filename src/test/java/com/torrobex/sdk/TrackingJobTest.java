package com.torrobex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.galrilix.AppHarness;
import com.galrilix.MainActivity;
import com.galrilix.home.HomeFragment;
import com.galrilix.tracking.TrackingWrapperManager;
import com.galrilix.util.GpsManager;
import com.google.android.gms.location.LocationResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * The tracking SDK's jobs from where the app calls it: tracked actions recorded and put into the Kinesis recorder,
 * the heartbeat alarm, the SQLite message overlay, and the location rule built on geodetic distance.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingJobTest {
    private static final String RANKING = "GALRILIX://ranking_list?id=4&city_id=1&title=Top%20sellers";

    @Before
    public void freshProcess() {
        // The SDK is a per-process singleton; Robolectric gives each test a new Application and new data dirs
        EventTracker.instance = null;
    }

    @Test
    public void trackedActionsAreRecordedAndSent() throws Exception {
        MainActivity main = AppHarness.launchMain(RANKING);
        assertTrue(AppHarness.texts(main.getWindow().getDecorView()).contains("Top sellers"));
        JSONObject channel = waitFor("channel");
        assertEquals(99973, channel.getJSONObject("props").getInt("channel_id"));
        assertEquals(RANKING, channel.getJSONObject("props").getString("action"));
        assertNotNull(find(records(), "session_open"));
        for (JSONObject r : records()) assertEquals(sdk().getUid(), r.getString("uid"));
        // each stored row is removed once its record is in the recorder
        settle();
    }

    @Test
    public void heartbeatAlarmFlushesHeldViews() throws Exception {
        MainActivity main = AppHarness.launchMain();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHarness.idle(200);
        ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertEquals(3600_000L, alarm.getTriggerAtMs());
        assertEquals(12 * 3600_000L, alarm.getIntervalMs());
        assertEquals("com.torrobex.sdk.heartbeat", shadowOf(alarm.operation).getSavedIntent().getAction());
        // product views shown in a list are held until a flush
        TrackingWrapperManager.trackView(main, 99980, 0, 2001, 301, 0, 1, 0, "");
        TrackingWrapperManager.trackView(main, 99980, 0, 2006, 306, 0, 1, 1, "");
        settle();
        assertNull(find(records(), "views"));
        alarm.operation.send();
        JSONArray views = waitFor("views").getJSONObject("props").getJSONArray("views");
        assertEquals(2, views.length());
        assertEquals(2001, views.getJSONObject(0).getInt("product_id"));
        assertEquals(2006, views.getJSONObject(1).getInt("product_id"));
    }

    @Test
    public void eventStoredByAnEarlierRunIsSentOnTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the earlier process stored this event and ended before it reached the recorder
        JSONObject earlier = new MessageBuilder("push_click").putObject("push_detail", new JSONObject().put("push_id", 7)).build(app);
        int row = new DBHelper(app).storeEvent(earlier);
        AppHarness.launchMain();
        JSONObject sent = waitFor("push_click");
        assertEquals(row, sent.getInt("_id"));
        assertEquals(7, sent.getJSONObject("props").getJSONObject("push_detail").getInt("push_id"));
        settle(); // its row is removed
    }

    @Test
    public void locationFixIsTracked() throws Exception {
        MainActivity main = AppHarness.launchMain();
        deliverFix(main, 25.0330, 121.5654);
        JSONObject location = waitFor("location").getJSONObject("props");
        assertEquals(25.0330, location.getDouble("lat"), 1e-9);
        assertEquals(121.5654, location.getDouble("lng"), 1e-9);
    }

    /** Within the location interval a fix closer than 500 m to the last one sent is dropped; a farther one is sent. */
    @Test
    public void smallMovesAreDroppedLargeOnesSent() throws Exception {
        MainActivity main = AppHarness.launchMain();
        deliverFix(main, 25.0330, 121.5654);
        waitFor("location");
        deliverFix(main, 25.0360, 121.5654); // about 334 m
        deliverFix(main, 25.0430, 121.5654); // about 1.1 km
        settle();
        List<Double> lats = new ArrayList<>();
        for (JSONObject r : records()) if ("location".equals(r.optString("type"))) lats.add(r.getJSONObject("props").getDouble("lat"));
        assertEquals(List.of(25.0330, 25.0430), lats);
    }

    /** Product views go out as one "views" message once 40 are held. */
    @Test
    public void viewsAreBatchedByForty() throws Exception {
        MainActivity main = AppHarness.launchMain();
        for (int i = 0; i < 39; i++) TrackingWrapperManager.trackView(main, 99980, 0, 3000 + i, 0, 0, 1, i, "");
        settle();
        assertNull(find(records(), "views"));
        TrackingWrapperManager.trackView(main, 99980, 0, 3039, 0, 0, 1, 39, "");
        JSONArray views = waitFor("views").getJSONObject("props").getJSONArray("views");
        assertEquals(40, views.length());
        assertEquals(3039, views.getJSONObject(39).getInt("product_id"));
    }

    /** A channel is sent once per session; a purchase is submitted at once, other records wait for the 60 s flush. */
    @Test
    public void channelOncePerSessionPurchaseSubmittedAtOnce() throws Exception {
        MainActivity main = AppHarness.launchMain(RANKING);
        waitFor("channel");
        TrackingWrapperManager.trackChannelWithAction(main, 99973, RANKING);
        settle();
        int channels = 0;
        for (JSONObject r : records()) if ("channel".equals(r.optString("type"))) channels++;
        assertEquals(1, channels);
        // fires the flush the start's records armed
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        settle();
        assertFalse(pending());
        TrackingWrapperManager.trackChannelWithAction(main, 99972, "GALRILIX://special_list?id=1");
        waitFor("channel", 2);
        assertTrue(pending());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        settle();
        assertFalse(pending());
        TrackingWrapperManager.trackChannelWithAction(main, 99971, "GALRILIX://special_list?id=2");
        waitFor("channel", 3);
        assertTrue(pending());
        TrackingWrapperManager.sendOrderEvent(main, 99980, 1, 2001, 301, "11", "500", "", "2", "9001", "", 0, "T1");
        JSONObject purchase = waitFor("purchase").getJSONObject("props").getJSONObject("purchase_detail");
        assertEquals(2001, purchase.getInt("product_id"));
        assertEquals(2, purchase.getInt("count"));
        assertFalse(pending());
    }

    /** A record that can't be put yet (the recorder isn't set up) stays in SQLite and is put on a later try. */
    @Test
    public void recordNotPutIsKeptAndRetried() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventTracker tracker = EventTracker.getInstance(app);
        TrackingWrapperManager.trackChannelWithAction(app, 99972, "GALRILIX://special_list?id=1");
        // stored, and the deliverer's put failed: it waits before its next try
        for (int i = 0; i < 300 && (find(tracker.dbHelper.loadEvents(), "channel") == null
                || tracker.messageDeliver.getState() != Thread.State.TIMED_WAITING); i++) Thread.sleep(100);
        assertNull(tracker.awsManager.recorder);
        assertNotNull(find(tracker.dbHelper.loadEvents(), "channel"));
        assertNull(find(records(), "channel"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(50)); // the recorder's setup runs
        waitFor("channel");
        settle(); // and its row is removed
    }

    private static EventTracker sdk() {
        return EventTracker.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Whether a timed flush is armed, read under the lock a put holds. */
    private static boolean pending() {
        synchronized (sdk().awsManager) {
            return sdk().awsManager.pending;
        }
    }

    /** Runs the main looper until the SDK's own state shows every event handed to it so far handled. */
    private static void settle() throws Exception {
        EventTracker t = sdk();
        int quiet = 0;
        for (int i = 0; i < 1500 && quiet < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ((ExecutorService) t.executor).submit(() -> { }).get(); // queued view flushes
            CountDownLatch timersDue = new CountDownLatch(1);
            t.awsManager.handler.post(timersDue::countDown); // after the flush timers due by the SDK's clock
            timersDue.await();
            t.awsManager.executor.submit(() -> { }).get(); // and the flushes they handed on
            boolean idle = t.messageManager.overlay.getState() == Thread.State.WAITING
                    && t.messageManager.inputQueue.isEmpty() && t.messageManager.outputQueue.isEmpty()
                    && t.messageDeliver.getState() == Thread.State.WAITING && t.dbHelper.loadEvents().isEmpty();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(20);
        }
        if (quiet < 2) throw new AssertionError("the SDK still holds events: " + t.dbHelper.loadEvents());
    }

    /** As the fused location provider hands a fix to the home page's location request. */
    private static void deliverFix(MainActivity main, double lat, double lng) throws Exception {
        Location loc = new Location("fused");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setAccuracy(5);
        HomeFragment home = (HomeFragment) AppHarness.currentPage(main);
        ((GpsManager.Callback) home.getPresenter()).onLocationUpdated(LocationResult.create(Collections.singletonList(loc)));
        AppHarness.idle(200);
    }

    /** The records the (stand-in) Kinesis recorder holds: stream name, length, bytes each. */
    private static List<JSONObject> records() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getDir("EVENTS", Context.MODE_PRIVATE), "kinesis_records");
        List<JSONObject> out = new ArrayList<>();
        if (!file.exists()) return out;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            while (in.available() > 0) {
                in.readUTF();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                out.add(new JSONObject(new String(data, "UTF-8")));
            }
        }
        return out;
    }

    private static JSONObject find(List<JSONObject> records, String type) {
        for (JSONObject r : records) if (type.equals(r.optString("type"))) return r;
        return null;
    }

    private static JSONObject waitFor(String type) throws Exception {
        return waitFor(type, 1);
    }

    /** Waits until the recorder holds count records of the type; returns the last. */
    private static JSONObject waitFor(String type, int count) throws Exception {
        for (int i = 0; i < 300; i++) {
            JSONObject last = null;
            int n = 0;
            for (JSONObject r : records()) if (type.equals(r.optString("type"))) { n++; last = r; }
            if (n >= count) return last;
            AppHarness.idle(100);
        }
        throw new AssertionError("no " + type + " record in the recorder: " + records());
    }
}
