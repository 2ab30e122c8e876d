// Stand-in for KLog (com.socks.library, not served by the registry): static log calls forwarded to android.util.Log with a tag.
package com.socks.library;

import android.util.Log;

public final class KLog {

    private static final String DEFAULT_TAG = "KLog";
    private static boolean showLog = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void v() { print(Log.VERBOSE, null, "execute"); }
    public static void v(Object msg) { print(Log.VERBOSE, null, msg); }
    public static void v(String tag, Object... objects) { print(Log.VERBOSE, tag, objects); }

    public static void d() { print(Log.DEBUG, null, "execute"); }
    public static void d(Object msg) { print(Log.DEBUG, null, msg); }
    public static void d(String tag, Object... objects) { print(Log.DEBUG, tag, objects); }

    public static void i() { print(Log.INFO, null, "execute"); }
    public static void i(Object msg) { print(Log.INFO, null, msg); }
    public static void i(String tag, Object... objects) { print(Log.INFO, tag, objects); }

    public static void w() { print(Log.WARN, null, "execute"); }
    public static void w(Object msg) { print(Log.WARN, null, msg); }
    public static void w(String tag, Object... objects) { print(Log.WARN, tag, objects); }

    public static void e() { print(Log.ERROR, null, "execute"); }
    public static void e(Object msg) { print(Log.ERROR, null, msg); }
    public static void e(String tag, Object... objects) { print(Log.ERROR, tag, objects); }

    public static void a() { print(Log.ASSERT, null, "execute"); }
    public static void a(Object msg) { print(Log.ASSERT, null, msg); }
    public static void a(String tag, Object... objects) { print(Log.ASSERT, tag, objects); }

    public static void json(String jsonFormat) { json(null, jsonFormat); }

    public static void json(String tag, String jsonFormat) {
        if (!showLog) {
            return;
        }
        String text = jsonFormat == null ? "null" : jsonFormat.trim();
        try {
            if (text.startsWith("{")) {
                text = new org.json.JSONObject(text).toString(4);
            } else if (text.startsWith("[")) {
                text = new org.json.JSONArray(text).toString(4);
            }
        } catch (org.json.JSONException ignored) {
            // not JSON: log it as it is
        }
        // The JSON goes out as one Log.d call with no border lines or caller header, unlike KLog's
        // boxed output.
        Log.d(tag == null ? DEFAULT_TAG : tag, text);
    }

    /**
     * Messages get no caller class, method and line header, which KLog adds, and several arguments
     * are joined with spaces instead of KLog's numbered Param lines.
     */
    private static void print(int priority, String tag, Object... objects) {
        if (!showLog) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Throwable tr = null;
        if (objects == null) {
            sb.append("null");
        } else {
            for (Object o : objects) {
                if (o instanceof Throwable && tr == null) {
                    tr = (Throwable) o;
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(o);
            }
        }
        String message = sb.toString();
        if (tr != null) {
            message = message + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, message);
    }
}
