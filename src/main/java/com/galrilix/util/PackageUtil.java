/*
 * Tells whether an app package is installed, with shortcuts for the two share targets. Absence is
 * detected by the package manager throwing NameNotFoundException.
 */
package com.galrilix.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the share target apps are installed. A null context counts as not installed.
 */
public class PackageUtil {

    public static final String MESSENGER_PACKAGE = "com.facebook.orca";
    public static final String LINE_PACKAGE = "jp.naver.line.android";

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null) return false;
        try {
            // Flags 0 requests no extra details, because only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isMessengerInstalled(Context context) {
        return isPackageInstalled(context, MESSENGER_PACKAGE);
    }

    public static boolean isLineInstalled(Context context) {
        return isPackageInstalled(context, LINE_PACKAGE);
    }
}
