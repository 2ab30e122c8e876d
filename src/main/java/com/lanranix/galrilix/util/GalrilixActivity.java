/*
 * Serves as a base Activity whose onCreate exercises several util helpers. It builds an AESCrypt
 * and decrypts with it, printing any exception, notifies on a fresh DateHelper's monitor, and
 * initializes a FlipAnimation with zero arguments.
 */
package com.lanranix.galrilix.util;

import android.app.Activity;
import android.os.Bundle;

public class GalrilixActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AESCrypt aes = new AESCrypt("");
            aes.decrypt("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        DateHelper date = new DateHelper();
        // notify may only be called while holding the object's monitor; otherwise it throws
        // IllegalMonitorStateException.
        synchronized (date) {
            date.notify();
        }
        FlipAnimation anim = new FlipAnimation(0,0,0,0);
        anim.initialize(0,0,0,0);
    }

    /**
     * Activities that must not count for the app's resumed/paused state override this with true.
     */
    public boolean isExcludedFromTracking() {
        return false;
    }
}
