/*
 * Handles a broadcast that carries a "referrer" string extra. It passes the raw value to analytics
 * tracking and to config storage. It then URL-decodes the value and splits it into key=value
 * pairs. If utm_source is acer or asus, it records that value and the current time in the
 * "UserPreference" preferences. Only the first matching pair is saved, because the loop stops
 * there.
 */
package com.lanranix.galrilix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanranix.galrilix.config.AppConfigInitializer;
import com.lanranix.galrilix.analytics.AnalyticsTracker;

import java.net.URLDecoder;

public class ReferrerReceiver extends BroadcastReceiver {

    private final static String LOG_TAG = ReferrerReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception ends processing silently in the catch below.
        try {
            if (intent.hasExtra("referrer")) {
                String referrer = null;
                // This can be null if the extra exists but is not a string; both calls below
                // receive it before the emptiness check, and TextUtils.isEmpty treats null as
                // empty.
                referrer = intent.getStringExtra("referrer");

                AnalyticsTracker.trackReferrer(context, referrer);

                AppConfigInitializer.storeReferrer(context, referrer);

                if (!TextUtils.isEmpty(referrer)) {
                    // The whole string is decoded before it is split, so an encoded %26 or %3D
                    // also acts as a separator, and a malformed escape throws and ends processing.
                    // Example: utm_source%3Dasus%26x%3D1 decodes to utm_source=asus&x=1.
                    String refString = URLDecoder.decode(referrer, "UTF-8");
                    final String pairs[] = refString.split("&");
                    final int len = pairs.length;
                    for (int i = 0; i < len; i++) {
                        // A pair with no '=' or an empty value is read with an empty value.
                        final String pair[] = pairs[i].split("=");
                        final String key = pair[0];
                        // Only the text between the first and second '=' is kept, so a=b=c gives
                        // the value b.
                        final String val = pair.length > 1 ? pair[1] : "";

                        // Remember OEM installs coming from the preloaded stores
                        if ("utm_source".equals(key)) {
                            if ("acer".equals(val)
                                    || "asus".equals(val)) {
                                SharedPreferences prefs = context.getSharedPreferences(
                                        "UserPreference",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();

                                editor.putString("oem_ref", val);
                                editor.putLong("oem_ref_time", System.currentTimeMillis());
                                // commit writes synchronously and replaces any earlier oem_ref and
                                // its time.
                                editor.commit();
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

}
