package com.torrobex.sdk.utility;

import android.util.Log;

/**
 * Log output of the tracking SDK, written from its callers: messages are String.format patterns
 * written under one tag (set with setTag).
 */
public final class Logger {
    private static String tag = "I2WAPI";

    private Logger() {
    }

    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static void verbose(String format, Object... args) {
        Log.v(tag, format(format, args));
    }

    public static void debug(String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public static void errorWithCause(String format, Throwable cause, Object... args) {
        Log.e(tag, format(format, args), cause);
    }

    public static void logException(Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
