package com.lanranix.galrilix.util;

import android.content.Context;
import android.content.Intent;

import com.lanranix.galrilix.UpdateResourceService;

/**
 * Starts the background refresh of the backend data (api list, city list) in
 * {@link UpdateResourceService}.
 */
public class ServerUpdater {

    private static final ServerUpdater INSTANCE = new ServerUpdater();

    private ServerUpdater() {
    }

    public static ServerUpdater getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        try {
            context.startService(new Intent(context, UpdateResourceService.class));
        } catch (IllegalStateException e) {
            // Background start not allowed right now; the next foreground start retries.
            Logger.error("ServerUpdater", "refresh service not started", e);
        }
    }
}
