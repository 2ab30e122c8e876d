package com.galrilix.card.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import com.galrilix.card.util.AppPreferences;

import org.json.JSONObject;

/**
 * Run-time configuration of the card app. The backend base URL is the one setting that says where
 * the card backend lives: the system property "galrilix.card.api_base_url" or, failing that, the
 * default below (this machine), read on each call.
 */
public final class AppConfig {
    private static final String DEFAULT_API_BASE_URL = "http://127.0.0.1:8089/card/";

    public static boolean channelMode = false;
    public static boolean show_back_to_galrilix = false;
    public static boolean newTagNotice = false;
    public static boolean newCityNotice = false;
    public static boolean newMenuIconNotice = false;
    public static int promoEventId = 0;
    public static String promoMessage = "";
    public static Promotion promotion;

    private AppConfig() {
    }

    /** Base URL with a trailing slash. */
    public static String getBaseUrl() {
        String base = System.getProperty("galrilix.card.api_base_url", DEFAULT_API_BASE_URL);
        return base.endsWith("/") ? base : base + "/";
    }

    /** A fixed URL with its scheme://host[:port] replaced by the backend setting's, as the other lines do. */
    public static String hostOf(String url) {
        return url.replaceFirst("^[a-zA-Z]+://[^/]+", getBaseUrl().replaceFirst("^([a-zA-Z]+://[^/]+).*$", "$1"));
    }

    public static boolean isDebugBuild() {
        return isDevelopmentMode();
    }

    public static boolean isDevelopmentMode() {
        return AppPreferences.AppPrefs.getInt("development_mode", 0) > 0;
    }

    public static void setDevelopmentMode(boolean enabled) {
        AppPreferences.AppPrefs.putInt("development_mode", enabled ? 1 : 0);
    }

    /** FamilyMart barcode support switched on by the server configuration. */
    public static boolean isFamilyMartEnabled() {
        return AppPreferences.AppPrefs.getInt("familymart_enabled", 0) > 0;
    }

    /** The user's card may be used at FamilyMart (set from the ticket list reply). */
    public static boolean isFamilyMartApplicable() {
        return isFamilyMartEnabled() && AppPreferences.AppPrefs.getInt("familymart_applicable", 0) > 0;
    }

    /** Applies the "app_config" object of the configuration reply. */
    public static void apply(JSONObject config) {
        if (config == null) {
            return;
        }
        channelMode = config.optInt("channel_mode", channelMode ? 1 : 0) > 0;
        show_back_to_galrilix = config.optInt("show_back_to_galrilix", show_back_to_galrilix ? 1 : 0) > 0;
        newTagNotice = config.optInt("new_tag_notice", 0) > 0;
        newCityNotice = config.optInt("new_city_notice", 0) > 0;
        newMenuIconNotice = config.optInt("new_menu_icon_notice", 0) > 0;
        promoEventId = config.optInt("promo_event_id", 0);
        promoMessage = config.optString("promo_message", "");
        AppPreferences.AppPrefs.putInt("familymart_enabled", config.optInt("familymart_enabled", 0));
        JSONObject promo = config.optJSONObject("promotion");
        promotion = null;
        if (promo != null && promo.optString("message").length() > 0) {
            promotion = new Promotion(promo.optString("title"), promo.optString("message"), promo.optString("action"));
        }
    }

    /** A promotion announced at start-up; its button leads to the store list. */
    public static final class Promotion {
        public final String title;
        public final String message;
        public final Uri targetUri;

        Promotion(String title, String message, String action) {
            this.title = title;
            this.message = message;
            this.targetUri = action == null || action.length() == 0 ? null : Uri.parse(action);
        }

        public final void showPromotion(Activity activity, DialogInterface.OnClickListener onConfirm) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, onConfirm)
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
