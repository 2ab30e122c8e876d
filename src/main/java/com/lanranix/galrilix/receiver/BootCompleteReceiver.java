/*
 * Receiver whose onReceive ignores its context and intent and does no work.
 */
package com.lanranix.galrilix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompleteReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
