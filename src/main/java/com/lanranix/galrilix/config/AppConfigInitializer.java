package com.lanranix.galrilix.config;

import android.content.Context;

import com.lanranix.galrilix.MainApplication;

/**
 * Start-up settings of the deals line: the install referrer (kept in the "DataCache"
 * preferences as "Install_Referrer") and product-choice events of the checkout screens.
 */
public class AppConfigInitializer {

    private static final String PREF_REFERRER = "Install_Referrer";
    private static String referrer = "";

    private AppConfigInitializer() {
    }

    /** Reads the saved referrer. */
    public static void init(Context context) {
        referrer = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE).getString(PREF_REFERRER, "");
    }

    public static String getReferrer() {
        return referrer;
    }

    public static void storeReferrer(Context context, String value) {
        referrer = value == null ? "" : value;
        context.getSharedPreferences("DataCache", Context.MODE_PRIVATE).edit().putString(PREF_REFERRER, referrer).apply();
    }

    /** A product picked from a recommendation list (analytics event "product_selected"). */
    public static void trackProductSelected(int productId, int price) {
        MainApplication.trackEvent("deals", productId + "|" + price + "|" + referrer, "product_selected");
    }

    public static void logProduct(int productId, int price) {
        trackProductSelected(productId, price);
    }
}
