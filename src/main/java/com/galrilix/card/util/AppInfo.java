/*
 * Reads the running app's package name, version and label once into a lazily built singleton,
 * keeping built-in defaults for any value that cannot be read. The application context is obtained
 * from the platform's ActivityThread by reflection, so callers need no context of their own.
 */
package com.galrilix.card.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/** Package facts of the running app (version, name), read from the package manager. */
public final class AppInfo {
    private static AppInfo instance;
    private static Context appContext;

    private int versionCode = 1;
    private String versionName = "";
    private String appName = "GalrilixCard";
    private String packageName = "com.galrilix.card";

    private AppInfo(Context context) {
        // Without a context every field keeps its default. Because getInstance builds the instance
        // only once, those defaults then stay for the whole process.
        if (context == null) {
            return;
        }
        packageName = context.getPackageName();
        // Any failure here leaves the version and label at their defaults, but the package name
        // already read is kept.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
            versionName = info.versionName == null ? "" : info.versionName;
            ApplicationInfo app = context.getApplicationInfo();
            CharSequence label = app.loadLabel(context.getPackageManager());
            // An empty label keeps the default name.
            if (label != null && label.length() > 0) {
                appName = label.toString();
            }
        } catch (Exception ignored) {
        }
    }

    public static synchronized AppInfo getInstance() {
        if (instance == null) {
            instance = new AppInfo(getContext());
        }
        return instance;
    }

    /** The application context of the running process. */
    public static synchronized Context getContext() {
        // Only a found context is cached; a null result is tried again on the next call.
        if (appContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    appContext = ((Context) app).getApplicationContext();
                    if (appContext == null) {
                        // Falls back to the application object itself when it returns no
                        // application context.
                        appContext = (Context) app;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return appContext;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final String getVersionName() {
        return versionName;
    }

    public final String getAppName() {
        return appName;
    }

    public final String getPackageName() {
        return packageName;
    }
}
