/*
 * Turns each call from the deals screens into one analytics event and hands it to
 * MainApplication.trackEvent. Every public method is a static one-liner that fixes an action name
 * and forwards the Context and its own arguments to the private event method. event builds a label
 * from the Context's simple class name and then each value, rendered by describe, with a '|'
 * before each value. No state is kept between calls, so the methods can be called in any order. A
 * RuntimeException thrown while sending is logged and swallowed.
 */
package com.lanranix.galrilix.analytics;

import android.app.Activity;
import android.content.Context;

import com.lanranix.galrilix.MainApplication;

import org.json.JSONObject;

import android.os.Bundle;

import com.torrobex.sdk.I2WFiniListener;

/**
 * Usage events of the deals screens, sent as Google Analytics events through
 * {@link MainApplication#trackEvent(String, String, String)}: category "deals", action = what
 * happened, label = the screen and the call's values joined by '|'.
 */
public class AnalyticsTracker {

    /**
     * Passed as the first argument of every trackEvent call, so all events from this class share
     * this one category.
     */
    public static final String CATEGORY = "deals";

    /**
     * Every member is static, so no instance is needed; the constructor is protected rather than
     * private, so the class can still be subclassed.
     */
    protected AnalyticsTracker() {
    }

    /** Sends one event; a Context or Activity among the values is written as its class name. */
    private static void event(String action, Context context, Object... values) {
        // A null Context leaves the label starting empty, so the first value still follows a '|',
        // e.g. "|3".
        StringBuilder label = new StringBuilder(context == null ? "" : context.getClass().getSimpleName());
        // The null check matters only when a caller passes an explicit null array; a call with no
        // values gets an empty array and adds nothing after the class name.
        if (values != null) {
            // For trackPurchase from a screen of class DealActivity with 3, 7 and 12.5, the label
            // is built as DealActivity|3|7|12.5.
            for (Object value : values) {
                label.append('|').append(describe(value));
            }
        }
        // The label is passed as trackEvent's second argument and the action as its third.
        try {
            MainApplication.trackEvent(CATEGORY, label.toString(), action);
        } catch (RuntimeException e) {
            // Analytics must never break a screen.
            android.util.Log.w("AnalyticsTracker", action + " not sent: " + e);
        }
    }

    /**
     * Renders one value for the label; the checks run in order, so a Context is always written as
     * its class name and never reaches the later checks.
     */
    private static String describe(Object value) {
        if (value instanceof Context) {
            return value.getClass().getSimpleName();
        }
        // Each entry is written as key=value inside braces, e.g. {a=1,b=x}; the key order follows
        // the Bundle's keySet, and an empty Bundle gives "{}".
        if (value instanceof Bundle) {
            Bundle bundle = (Bundle) value;
            StringBuilder sb = new StringBuilder("{");
            for (String key : bundle.keySet()) {
                // A length greater than 1 means an entry already follows the opening brace, so
                // commas go only between entries.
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
        // Boxed numbers and booleans print as their usual text, and a null value prints as "null",
        // e.g. a missing referrer gives "|null".
        return String.valueOf(value);
    }

    /**
     * The Activity is itself a Context, so describe writes it as its class name after the caller's
     * Context, e.g. "MainActivity|DealActivity".
     */
    public static void activityPaused(Context context, Activity activity) {
        event("activityPaused", context, activity);
    }

    public static void activityResumed(Context context, Activity activity) {
        event("activityResumed", context, activity);
    }

    /**
     * These lifecycle variants differ only in the action string they send; the label has the same
     * shape for each.
     */
    public static void onActivityPaused(Context context, Activity activity) {
        event("onActivityPaused", context, activity);
    }

    public static void onActivityResumed(Context context, Activity activity) {
        event("onActivityResumed", context, activity);
    }

    public static void onActivityPause(Context context, Activity activity) {
        event("onActivityPause", context, activity);
    }

    public static void onActivityResume(Context context, Activity activity) {
        event("onActivityResume", context, activity);
    }

    public static void onPause(Context context, Activity activity) {
        event("onPause", context, activity);
    }

    public static void onResume(Context context, Activity activity) {
        event("onResume", context, activity);
    }

    public static void pause(Context context, Activity activity) {
        event("pause", context, activity);
    }

    public static void resume(Context context, Activity activity) {
        event("resume", context, activity);
    }

    public static void register(Context context, Activity activity) {
        event("register", context, activity);
    }

    public static void unregister(Context context, Activity activity) {
        event("unregister", context, activity);
    }

    public static void trackPause(Context context, Activity activity) {
        event("trackPause", context, activity);
    }

    public static void trackResume(Context context, Activity activity) {
        event("trackResume", context, activity);
    }

    public static void pauseTracking(Context context, Activity activity) {
        event("pauseTracking", context, activity);
    }

    public static void resumeTracking(Context context, Activity activity) {
        event("resumeTracking", context, activity);
    }

    public static void startSession(Context context, Activity activity) {
        event("startSession", context, activity);
    }

    public static void endSession(Context context, Activity activity) {
        event("endSession", context, activity);
    }

    public static void trackScreenEnd(Context context, Activity activity) {
        event("trackScreenEnd", context, activity);
    }

    public static void trackScreenView(Context context, Activity activity) {
        event("trackScreenView", context, activity);
    }

    /**
     * With no values, the label is only the Context's class name.
     */
    public static void onActivityCreated(Context context) {
        event("onActivityCreated", context);
    }

    public static void onPageEnd(Context context) {
        event("onPageEnd", context);
    }

    /**
     * Shares its action name with the two-argument trackResume; the two can be told apart only by
     * whether the label ends with an Activity class name.
     */
    public static void trackResume(Context context) {
        event("trackResume", context);
    }

    public static void trackPageView(Context context) {
        event("trackPageView", context);
    }

    public static void trackSessionStart(Context context) {
        event("trackSessionStart", context);
    }

    /**
     * The int tab is boxed by the varargs call and printed as a decimal number.
     */
    public static void onPageStart(Context context, int tab) {
        event("onPageStart", context, tab);
    }

    /**
     * The listener is not a Context, Bundle or JSONObject, so it is written with its own toString;
     * the long key prints in decimal.
     */
    public static void onExit(Context context, long sessionKey, I2WFiniListener finiListener) {
        event("onExit", context, sessionKey, finiListener);
    }

    public static void endSession(Context context, long sessionKey, I2WFiniListener finiListener) {
        event("endSession", context, sessionKey, finiListener);
    }

    public static void trackAppExit(Context context, long sessionKey, I2WFiniListener finiListener) {
        event("trackAppExit", context, sessionKey, finiListener);
    }

    /**
     * The JSONObject is written as its compact JSON text, so its quotes and commas go into the
     * label unchanged.
     */
    public static void trackPushEvent(Context context, JSONObject trackingEvent) {
        event("trackPushEvent", context, trackingEvent);
    }

    /**
     * The extras Bundle is flattened by describe into {key=value,...}.
     */
    public static void trackPushMessage(Context context, Bundle extras) {
        event("trackPushMessage", context, extras);
    }

    public static void trackPushClick(Context context, Bundle extras) {
        event("trackPushClick", context, extras);
    }

    public static void trackPurchase(Context context, int branchId, int buyId, double money) {
        event("trackPurchase", context, branchId, buyId, money);
    }

    /**
     * Sends twelve values after the Context's class name, in parameter order; a float rating such
     * as 4.5 prints as "4.5" and booleans as "true" or "false".
     */
    public static void trackProductClick(Context context, int channelId, int channelTag, int productId,
            int orgPrice, int price, float avgRating, int ratingCount, int orderNo, boolean isNewProduct,
            boolean isShowDiscount, boolean isTimeLimited, int uiMode) {
        event("trackProductClick", context, channelId, channelTag, productId, orgPrice, price, avgRating,
                ratingCount, orderNo, isNewProduct, isShowDiscount, isTimeLimited, uiMode);
    }

    /**
     * Shares its action name with the longer overload; only the number of label fields, three
     * against twelve, separates the two.
     */
    public static void trackProductClick(Context context, int channelId, int productId, String productName) {
        event("trackProductClick", context, channelId, productId, productName);
    }

    public static void logProductClick(Context context, int channelId, int productId, String productName) {
        event("logProductClick", context, channelId, productId, productName);
    }

    public static void setUserId(Context context, String userId) {
        event("setUserId", context, userId);
    }

    public static void trackUserId(Context context, String userId) {
        event("trackUserId", context, userId);
    }

    /**
     * District, category, tag, region and geo ids are strings, so a null one shows as "null" in
     * its slot.
     */
    public static void trackChannelView(Context context, int channelId, int cityId, String districtId,
            String categoryId, String tagId, String regionId, String geoId) {
        event("trackChannelView", context, channelId, cityId, districtId, categoryId, tagId, regionId, geoId);
    }

    public static void trackChannelList(Context context, int channelId, int cityId, String districtId,
            String categoryId, String tagId, String regionId, String geoId) {
        event("trackChannelList", context, channelId, cityId, districtId, categoryId, tagId, regionId, geoId);
    }

    public static void trackListView(Context context, int channelId, int cityId, String districtId,
            String categoryId, String tagId, String regionId, String geoId) {
        event("trackListView", context, channelId, cityId, districtId, categoryId, tagId, regionId, geoId);
    }

    /**
     * Here the city id is a string and comes first, followed by category and then district, unlike
     * the order in trackChannelView.
     */
    public static void trackTravelView(Context context, String cityId, String categoryId, String districtId,
            String tagId, String regionId, String extParams) {
        event("trackTravelView", context, cityId, categoryId, districtId, tagId, regionId, extParams);
    }

    public static void trackChannelFilter(Context context, String cityId, String categoryId,
            String districtId, String tagId, String regionId, String geoId) {
        event("trackChannelFilter", context, cityId, categoryId, districtId, tagId, regionId, geoId);
    }

    public static void trackFilterChange(Context context, String filter) {
        event("trackFilterChange", context, filter);
    }

    public static void trackFilter(Context context, String filter) {
        event("trackFilter", context, filter);
    }

    public static void trackShare(Context context, int productId, int ref) {
        event("trackShare", context, productId, ref);
    }

    /**
     * The four-value and five-value trackBuy overloads share one action; the longer one carries
     * count before uiMode.
     */
    public static void trackBuy(Context context, int channelId, int channelTag, int productId, int mode) {
        event("trackBuy", context, channelId, channelTag, productId, mode);
    }

    public static void trackBuy(Context context, int channelId, int channelTag, int productId, int count,
            int uiMode) {
        event("trackBuy", context, channelId, channelTag, productId, count, uiMode);
    }

    public static void logBuyClick(Context context, int channelId, int productId, String storeName,
            boolean multiBuy) {
        event("logBuyClick", context, channelId, productId, storeName, multiBuy);
    }

    public static void trackPushSetting(Context context, boolean pushOn, int pushCityId) {
        event("trackPushSetting", context, pushOn, pushCityId);
    }

    public static void trackUiMode(Context context, int uiMode) {
        event("trackUiMode", context, uiMode);
    }

    public static void trackFavorite(Context context, int productId, boolean on) {
        event("trackFavorite", context, productId, on);
    }

    /**
     * Both trackCheckout overloads send the same action; this one sends five ints, the other an
     * int, an int and a store name.
     */
    public static void trackCheckout(Context context, int tabChannelId, int appChannelId, int productId,
            int step, int categoryId) {
        event("trackCheckout", context, tabChannelId, appChannelId, productId, step, categoryId);
    }

    public static void trackCheckout(Context context, int channelId, int productId, String storeName) {
        event("trackCheckout", context, channelId, productId, storeName);
    }

    public static void trackSubProductSelect(Context context, int channelId, int productId,
            String subProductName) {
        event("trackSubProductSelect", context, channelId, productId, subProductName);
    }

    public static void trackReferrer(Context context, String referrer) {
        event("trackReferrer", context, referrer);
    }

    /**
     * Its action is the fixed string "trackEvent" within the "deals" category; the tab index and
     * position print as numbers.
     */
    public static void trackEvent(Context context, int tabIndex, String productId, String categoryId,
            String subject, int position) {
        event("trackEvent", context, tabIndex, productId, categoryId, subject, position);
    }

    public static void trackCitySelected(Context context, int channelId, String cityName, String category) {
        event("trackCitySelected", context, channelId, cityName, category);
    }

    /**
     * Uses the same field order as trackCitySelected; only the action name differs.
     */
    public static void trackCityView(Context context, int channelId, String cityName, String category) {
        event("trackCityView", context, channelId, cityName, category);
    }
}
