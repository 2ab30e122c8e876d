/*
 * Reads and writes push subscription settings in the "UserPreference" shared preferences, and
 * triggers a resend of the device token. The static methods store the chosen city and channel, a
 * growing set of registered city ids, and the push switches. The singleton instance only carries a
 * changed flag. A caller marks a change with setPushSettingChanged(true), and a later sync(false)
 * sends the stored registration key once through NotificationHandler.sendDeviceToken, then clears
 * the flag.
 */
package com.lanranix.galrilix.notification;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Push subscription settings of the deals line, kept in the "UserPreference" prefs that
 * NotificationHandler.sendDeviceToken reads (Push_City_Name, Push_City_ID, Push_Enabled).
 * Written from its callers (deal lists, settings).
 */
public class NotificationHelper {

    private static final String PREFS = "UserPreference";
    private static final String CITIES = "Push_Cities";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static NotificationHelper instance;

    private final Context context;
    /**
     * Held only in memory, so a pending change is lost if the process restarts before sync runs.
     */
    private boolean pushSettingChanged;

    private NotificationHelper(Context context) {
        // Keeping the application context stops the singleton from holding on to whichever
        // activity first asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the city and channel whose deals are pushed, and adds the city to the registered set. */
    public static void setCityNotification(Context context, String cityName, int cityId, int channelId) {
        SharedPreferences p = prefs(context);
        // The stored set is copied before the add because the set returned by getStringSet must
        // not be modified in place. Adding an id that is already present changes nothing, so each
        // city appears once.
        Set<String> cities = new LinkedHashSet<>(p.getStringSet(CITIES, new LinkedHashSet<String>()));
        cities.add(String.valueOf(cityId));
        // commit writes synchronously, so a token sent right after this call reads the new city
        // values.
        p.edit().putString("Push_City_Name", cityName)
                .putString("Push_City_ID", String.valueOf(cityId))
                .putString("Push_Channel_ID", String.valueOf(channelId))
                .putStringSet(CITIES, cities)
                .commit();
    }

    public static void subscribe(Context context, String cityName, int cityId, int channelId) {
        setCityNotification(context, cityName, cityId, channelId);
    }

    public static Set<String> getRegisteredCities(Context context) {
        // Returns the stored set itself, or an empty set when no city was ever registered.
        return prefs(context).getStringSet(CITIES, new LinkedHashSet<String>());
    }

    public static Set<String> getSubscriptions(Context context) {
        return getRegisteredCities(context);
    }

    public static void setPushEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("Push_Enabled", enabled).commit();
    }

    public static boolean isPushEnabled(Context context) {
        // Defaults to true, so push counts as on until it is explicitly turned off.
        return prefs(context).getBoolean("Push_Enabled", true);
    }

    public static Settings getSettings(Context context) {
        return new Settings(context.getApplicationContext());
    }

    public void setPushSettingChanged(boolean changed) {
        pushSettingChanged = changed;
    }

    /** Sends the device token with the stored city when the settings changed (or when forced). */
    public void sync(boolean force) {
        // Without force, nothing is sent unless a change was marked.
        if (!force && !pushSettingChanged) {
            return;
        }
        // The flag is cleared before sending, so a failed send is not repeated by the next
        // unforced sync.
        pushSettingChanged = false;
        String token = context.getSharedPreferences("c2dmPref", Context.MODE_PRIVATE).getString("registrationKey", "");
        // An empty key, where no registration was stored, sends nothing even though the flag is
        // already cleared.
        if (token.length() > 0) {
            NotificationHandler.sendDeviceToken(context, token, "");
        }
    }

    /** The city notification switch ("Push_City_Enabled"). */
    public static class Settings {
        private final Context context;

        Settings(Context context) {
            this.context = context;
        }

        public void setEnabled(boolean enabled) {
            prefs(context).edit().putBoolean("Push_City_Enabled", enabled).commit();
        }
    }
}
