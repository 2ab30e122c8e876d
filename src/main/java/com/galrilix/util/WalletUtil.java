/*
 * Saves a signature string under local_line_signature in the default shared preferences and later
 * compares an incoming signature against the saved one.
 */
package com.galrilix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import java.math.BigDecimal;

public class WalletUtil {

    public static final BigDecimal ONE_MILLION = new BigDecimal(1E06);

    public static boolean isLineSignatureMatch(Context context, String signature) {
        String lineSignature;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        lineSignature = sharedPreferences.getString("local_line_signature", "");
        // A null or empty incoming signature never matches, even when nothing has been saved and
        // the stored default is also empty.
        return !TextUtils.isEmpty(signature) && signature.equals(lineSignature);
    }

    public static void saveLineSignature(Context context, String signature) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("local_line_signature", signature).apply();
    }

}
