package com.galrilix.card.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The card app's preference files. The app file is reachable under three names (prefs, appPrefs,
 * AppPrefs) and the card-state file under two (cardStats, CardStatsStore), as the screens use
 * them; Config holds texts sent by the server configuration.
 */
public final class AppPreferences {
    public static final Store prefs = new Store("gomajicard_app");
    public static final Store appPrefs = prefs;
    public static final Store AppPrefs = prefs;
    public static final Store cardStats = new Store("gomajicard_card_stats");
    public static final Store CardStatsStore = cardStats;
    public static final Store Config = new Store("gomajicard_config");

    private AppPreferences() {
    }

    /** One SharedPreferences file, opened on first use with the application context. */
    public static final class Store {
        private final String name;

        public Store(String name) {
            this.name = name;
        }

        public final SharedPreferences getPrefs() {
            return AppInfo.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public final int getInt(String key, int def) {
            try {
                return getPrefs().getInt(key, def);
            } catch (ClassCastException e) {
                return def;
            }
        }

        public final void putInt(String key, int value) {
            getPrefs().edit().putInt(key, value).apply();
        }

        public final String getString(String key, String def) {
            try {
                return getPrefs().getString(key, def);
            } catch (ClassCastException e) {
                return def;
            }
        }

        public final void putString(String key, String value) {
            getPrefs().edit().putString(key, value).apply();
        }

        public final void clear() {
            getPrefs().edit().clear().apply();
        }
    }
}
