/*
 * Lazily creates two shared SharedPreferencesService instances and returns the same ones on later
 * calls. Only the user instance is initialised here, once, with the first context passed, so
 * callers of getSharedPrefs must call init themselves.
 */
package com.galrilix.db;

import android.content.Context;

public class ServiceFactory {

    public static SharedPreferencesService sharedPrefs;
    public static SharedPreferencesService userPrefs;

    public static SharedPreferencesService getSharedPrefs() {
        if(sharedPrefs == null) {
            sharedPrefs = new SharedPreferencesService();
        }
        return sharedPrefs;
    }

    public static SharedPreferencesService getUserPrefs(Context context) {
        if(userPrefs == null) {
            userPrefs = new SharedPreferencesService();
            userPrefs.init(context, "UserPreference");
        }
        return userPrefs;
    }
}
