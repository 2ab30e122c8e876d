/*
 * Receives install-referrer broadcasts, hands the referrer on, then writes it to KLog at info
 * level. Any exception raised while handling is logged as an error instead of escaping onReceive.
 */
package com.galrilix.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.socks.library.KLog;

/**
 * Forwards a non-empty "referrer" extra to TrackingWrapperManager.trackInstallReferrer. An absent or
 * empty extra is ignored.
 */
public class ReferrerReceiver extends BroadcastReceiver {
    public static final String TAG = ReferrerReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getStringExtra can still return null when the extra is not a String, and isEmpty
            // rejects that case too.
            if (intent.hasExtra("referrer")) {
                String referrer = intent.getStringExtra("referrer");
                if (!TextUtils.isEmpty(referrer)) {
                    TrackingWrapperManager.trackInstallReferrer(context, referrer);

                    // The referrer is logged only after forwarding returns, so an exception there
                    // skips this line.
                    KLog.i(TAG, "referrer: " + referrer);
                }
            }
        } catch (Exception ex) {
            KLog.e(TAG, "error: " + ex);
        }
    }

}
