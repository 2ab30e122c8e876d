package com.galrilix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings where the user can grant this app's permissions. Written from its
 * caller, PermissionUtil.openAppSettings, which falls back to goToAppSettings when the first
 * screen cannot be opened.
 */
public class JumpPermissionManagement {

    /** This app's details screen, which holds its permissions. */
    public static void goToPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The list of installed apps, from which the user can reach this one. */
    public static void goToAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
