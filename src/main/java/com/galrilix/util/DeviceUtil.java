/*
 * Static helpers that read device facts (build brand, model and OS release, screen size,
 * orientation, camera, GPS state and TLS support), toggle the window's secure flag and the soft
 * keyboard, and hand out a device identifier. The identifier is the only shared state. It lives in
 * a static field that is filled on the first request from the "DataCache" preferences, or
 * generated and stored there when absent, so later calls in the same process skip storage.
 */
package com.galrilix.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.socks.library.KLog;

import java.util.Arrays;
import java.util.Random;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

public class DeviceUtil {
    public static final String logTag = "DeviceUtil";
    /**
     * Process-wide cache for getDeviceId, where empty means not loaded yet; being public, any
     * write to it changes what getDeviceId returns afterwards.
     */
    public static String deviceId = "";

    /**
     * Returns true when the default SSL context lists TLSv1.1 or TLSv1.2 among its default
     * protocols, compared case-insensitively; a null or empty list, other protocols only, or an
     * exception all give false.
     */
    public static boolean isTlsSupported() {

        try {
            SSLContext context = SSLContext.getDefault();
            SSLParameters parameters = context.getDefaultSSLParameters();
            String[] protocols = parameters.getProtocols();
            if (protocols != null && protocols.length > 0) {
                KLog.i(logTag, "protocols : "+ Arrays.toString(protocols));
                for (String protocol : protocols) {
                    // One match is enough, e.g. [TLSv1, TLSv1.2] returns true on its second entry.
                    if (protocol.equalsIgnoreCase("tlsv1.1") || protocol.equalsIgnoreCase("tlsv1.2")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            KLog.e(logTag, e);
        }
        return false;
    }

    /**
     * FLAG_SECURE keeps the window's content out of screenshots and non-secure displays; a null
     * activity is ignored and failures are only logged.
     */
    public static void setSecureFlag(Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            KLog.e(logTag, e);
        }
    }

    public static void clearSecureFlag(Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            Window window = activity.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }

        } catch (Exception e) {
            KLog.e(logTag, e);
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean hasLocationPermission(Context context) {

        return PermissionUtil.hasAnyLocationPermission(context);
    }

    /**
     * Lookup order is the static cache, then "My_Device_Id" in the private "DataCache"
     * preferences, then a newly generated value written back, so later process starts read the
     * same id.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context ctx) {
        if (deviceId != null && deviceId.length() > 0) {
            return deviceId;
        }

        SharedPreferences shareprefs = ctx.getSharedPreferences("DataCache", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareprefs.edit();

        // 嘗試存取共用設定 deviceid
        if (deviceId == null || deviceId.length() == 0) {
            deviceId = shareprefs.getString("My_Device_Id", null);
        }

        // 沒有這個資料的話，產生一個
        if (deviceId == null || deviceId.length() == 0) {
            // A random 64-bit value made non-negative and written in base 36, using digits 0-9 and
            // a-z.
            deviceId = Long.toString(Math.abs(new Random().nextLong()), 36);
            // commit() writes synchronously, so the id is stored before the method returns.
            editor.putString("My_Device_Id", deviceId).commit();
        }

        return deviceId;
    }

    /**
     * getMetrics reports the app-usable area and may leave out system decorations, unlike
     * getRealMetrics in getRealScreenHeight; returns 0 when the activity, its resources or their
     * metrics are null.
     */
    public static int getScreenHeight(Activity activity) {
        if (activity == null || activity.getResources() == null
                || activity.getResources().getDisplayMetrics() == null) {
            return 0;
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return metrics.heightPixels;
    }

    /**
     * 回傳螢幕實際高度
     *
     * @param activity Activity
     * @return 螢幕高度
     */
    public static int getRealScreenHeight(Activity activity) {
        if (activity == null || activity.getResources() == null
                || activity.getResources().getDisplayMetrics() == null) {
            return 0;
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);

        return metrics.heightPixels;
    }

    /**
     * Unlike the height methods, width comes from the resources' display metrics, not the window
     * manager's display.
     */
    public static int getScreenWidth(Activity activity) {
        if (activity == null || activity.getResources() == null
                || activity.getResources().getDisplayMetrics() == null) {
            return 0;
        }

        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Does nothing unless some view holds focus; HIDE_NOT_ALWAYS leaves a keyboard shown with
     * SHOW_FORCED in place.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = activity.getCurrentFocus();

        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    public static boolean hasCamera(Context context) {

        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * Only the GPS provider is checked, so network location being on does not count as enabled.
     */
    public static boolean isGpsDisabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return !manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 目前手機是否是橫放
     *
     * @param activity Activity
     * @return boolean
     */
    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE
                || activity.getResources().getConfiguration().orientation
                == 11;
    }

    /**
     * Acts only when v is non-null and already focused, so callers must request focus first.
     */
    public static void showKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null && v.isFocused()) {
            imm.showSoftInput(v, 0);
        }
    }
}
