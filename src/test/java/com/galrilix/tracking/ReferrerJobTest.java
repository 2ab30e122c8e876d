package com.galrilix.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galrilix.AppHarness;
import com.torrobex.sdk.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The store's install-referrer broadcast reaches the tracker, which records an install_referrer event
 * in its event stream (the stream service is not reachable here: the recorder keeps the records on the device).
 */
@RunWith(RobolectricTestRunner.class)
public class ReferrerJobTest {
    @Test
    public void installReferrerIsTracked() throws Exception {
        Application app = AppHarness.prepareDevice();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=partner&utm_campaign=spring"));
        // an empty referrer is ignored
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", ""));
        String recorded = "";
        for (int i = 0; i < 40 && !recorded.contains("install_referrer"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(250);
            recorded = recordedEvents(app);
        }
        assertEquals(1, recorded.split("\"type\":\"install_referrer\"", -1).length - 1);
        assertEquals(1, recorded.split("\"install_referrer\":\"utm_source=partner&utm_campaign=spring\"", -1).length - 1);
    }

    /** The tracker's event records as the device keeps them until they are sent. */
    private static String recordedEvents(Application app) throws Exception {
        // the tracker is made once per process: its recorder keeps the records under the context it was made with
        File dir = EventTracker.getInstance(app).awsManager.context.getDir("EVENTS", Context.MODE_PRIVATE);
        StringBuilder all = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) all.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1));
        return all.toString();
    }
}
