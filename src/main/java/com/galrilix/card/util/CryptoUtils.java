package com.galrilix.card.util;

import android.util.Base64;

import com.galrilix.card.util.tools.Crypto;

/** Card-line encryption as the older deals line calls it: the card's "ea" cipher and Base64. */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static String encrypt(String text) {
        try {
            return Crypto.encrypt(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
