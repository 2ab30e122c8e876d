/*
 * Reads this app's own version code and name from the package manager and builds a client agent
 * string from the name; lookup failures fall back to 0 or an empty name instead of throwing.
 */
package com.galrilix.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup throws.
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            // ignore
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        String versionCode = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // versionName can be null if the package sets none; the agent string would then end in
            // "null".
            versionCode = info.versionName;
        } catch (Exception e) {
            // ignore
        }
        return versionCode;
    }

    /**
     * The agent is "galrilix-android-" followed by the version name, or the bare prefix if the name
     * lookup fails.
     */
    public static String getUserAgent(Context context) {
        String userAgent = "";
        try {
            userAgent = "galrilix-android-" + getVersionName(context);
        } catch (Exception e) {
            // ignore
        }
        return userAgent;
    }

    public static String SHORTCUT_KEY = "shortcut";
}
