/*
 * Static wrappers over android.util.Log. error and log write under one fixed tag, while debug
 * takes the caller's tag, and String.valueOf turns a null message into "null".
 */
package com.galrilix.card.util;

import android.util.Log;

/** Static logging helpers of the card app. */
public final class Logger {
    private static final String TAG = "GalrilixCard";

    private Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
