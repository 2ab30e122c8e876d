package com.lanranix.galrilix.util;

import android.content.Context;
import android.os.Build;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.exception.BadApiKeyException;

/**
 * Checkout addresses and the device description the checkout page receives.
 */
public class ApiHelper {

    /** Set with the system property "lanranix.deals.debugServer"; switches checkout to the debug pages. */
    public static boolean isDebugServer = Boolean.getBoolean("lanranix.deals.debugServer");

    private ApiHelper() {
    }

    /** The checkout page address of endpoint {@code id} (its callers also catch the api list's IOException, ServerFormatException). */
    public static String getCheckoutUrl(int id) throws BadApiKeyException, java.io.IOException,
            com.lanranix.galrilix.exception.ServerFormatException {
        String url = com.lanranix.galrilix.api.ApiClient.getUrl(id);
        if (url == null || url.length() == 0) {
            throw new BadApiKeyException("no address for checkout id " + id);
        }
        return url;
    }

    /** "deviceId:::model:::osVersion:::appVersion". */
    public static String getDeviceInfo(Context context) {
        return MainApplication.getInstance().loadDeviceId(context) + ":::" + Build.MODEL + ":::"
                + Build.VERSION.RELEASE + ":::" + AppInfo.versionName;
    }

    public static String encodeDeviceInfo(String deviceInfo) {
        return com.lanranix.galrilix.api.ApiClient.encrypt(deviceInfo);
    }
}
