package com.lanranix.galrilix.analytics;

import android.content.Context;

import com.lanranix.galrilix.MainApplication;

import org.json.JSONObject;

import android.os.Bundle;

/**
 * Usage events of the deals screens, sent as Google Analytics events through
 * {@link MainApplication#trackEvent(String, String, String)}: category "deals", action = what
 * happened, label = the screen and the call's values joined by '|'.
 */
public class AnalyticsTracker {

    public static final String CATEGORY = "deals";

    private AnalyticsTracker() {
    }

    /** Sends one event; a Context or Activity among the values is written as its class name. */
    public static void event(String action, Context context, Object... values) {
        StringBuilder label = new StringBuilder(context == null ? "" : context.getClass().getSimpleName());
        if (values != null) {
            for (Object value : values) {
                label.append('|').append(describe(value));
            }
        }
        try {
            MainApplication.trackEvent(CATEGORY, label.toString(), action);
        } catch (RuntimeException e) {
            // Analytics must never break a screen.
            android.util.Log.w("AnalyticsTracker", action + " not sent: " + e);
        }
    }

    private static String describe(Object value) {
        if (value instanceof Context) {
            return value.getClass().getSimpleName();
        }
        if (value instanceof Bundle) {
            Bundle bundle = (Bundle) value;
            StringBuilder sb = new StringBuilder("{");
            for (String key : bundle.keySet()) {
                if (sb.length() > 1) {
                    sb.append(',');
                }
                sb.append(key).append('=').append(bundle.get(key));
            }
            return sb.append('}').toString();
        }
        if (value instanceof JSONObject) {
            return value.toString();
        }
        return String.valueOf(value);
    }

    public static void activityPaused(Context context, Object... values) {
        event("activityPaused", context, values);
    }

    public static void activityResumed(Context context, Object... values) {
        event("activityResumed", context, values);
    }

    public static void onActivityCreated(Context context, Object... values) {
        event("onActivityCreated", context, values);
    }

    public static void onActivityPause(Context context, Object... values) {
        event("onActivityPause", context, values);
    }

    public static void onActivityPaused(Context context, Object... values) {
        event("onActivityPaused", context, values);
    }

    public static void onActivityResume(Context context, Object... values) {
        event("onActivityResume", context, values);
    }

    public static void onActivityResumed(Context context, Object... values) {
        event("onActivityResumed", context, values);
    }

    public static void onExit(Context context, Object... values) {
        event("onExit", context, values);
    }

    public static void onPause(Context context, Object... values) {
        event("onPause", context, values);
    }

    public static void onResume(Context context, Object... values) {
        event("onResume", context, values);
    }

    public static void pause(Context context, Object... values) {
        event("pause", context, values);
    }

    public static void register(Context context, Object... values) {
        event("register", context, values);
    }

    public static void resume(Context context, Object... values) {
        event("resume", context, values);
    }

    public static void setUserId(Context context, Object... values) {
        event("setUserId", context, values);
    }

    public static void trackBuy(Context context, Object... values) {
        event("trackBuy", context, values);
    }

    public static void trackCheckout(Context context, Object... values) {
        event("trackCheckout", context, values);
    }

    public static void trackFavorite(Context context, Object... values) {
        event("trackFavorite", context, values);
    }

    public static void trackPause(Context context, Object... values) {
        event("trackPause", context, values);
    }

    public static void trackProductClick(Context context, Object... values) {
        event("trackProductClick", context, values);
    }

    public static void trackPurchase(Context context, Object... values) {
        event("trackPurchase", context, values);
    }

    public static void trackPushEvent(Context context, Object... values) {
        event("trackPushEvent", context, values);
    }

    public static void trackPushMessage(Context context, Object... values) {
        event("trackPushMessage", context, values);
    }

    public static void trackReferrer(Context context, Object... values) {
        event("trackReferrer", context, values);
    }

    public static void trackResume(Context context, Object... values) {
        event("trackResume", context, values);
    }

    public static void unregister(Context context, Object... values) {
        event("unregister", context, values);
    }

    public static void trackSubProductSelect(Context context, Object... values) {
        event("trackSubProductSelect", context, values);
    }

    public static void logBuyClick(Context context, Object... values) {
        event("logBuyClick", context, values);
    }

    public static void logProductClick(Context context, Object... values) {
        event("logProductClick", context, values);
    }

    public static void onPageStart(Context context, Object... values) {
        event("onPageStart", context, values);
    }

    public static void onPageEnd(Context context, Object... values) {
        event("onPageEnd", context, values);
    }
}
