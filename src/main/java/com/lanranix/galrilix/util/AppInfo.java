package com.lanranix.galrilix.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed package's name and version, read once with {@link #init(Context, String)}.
 */
public class AppInfo {

    public static boolean initialized = false;
    public static String packageName = "";
    /** The package id used for the store listing. */
    public static String marketId = "";
    public static String versionName = "";
    /** The version code, as text (sent as "galrilix-android-<version>"). */
    public static String version = "";

    private AppInfo() {
    }

    public static void init(Context context, String pkg) {
        packageName = pkg;
        marketId = pkg;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            versionName = info.versionName == null ? "" : info.versionName;
            version = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("AppInfo", "package not found: " + pkg, e);
        }
        initialized = true;
    }
}
