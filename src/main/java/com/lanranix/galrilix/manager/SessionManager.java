package com.lanranix.galrilix.manager;

import android.content.Context;

/** Holds the application context for the session; MainApplication.getSessionManager() makes one. */
public class SessionManager {
    private final Context context;

    public SessionManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
