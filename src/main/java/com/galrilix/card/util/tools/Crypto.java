package com.galrilix.card.util.tools;

import android.util.Base64;

import com.galrilix.card.AppSession;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the "ea" request field: AES/CBC/PKCS5 with a key of SHA-256(device id) and a zero IV,
 * Base64 (no wrap). The card stand-in server derives the same key from the device_id it receives.
 */
public final class Crypto {
    private Crypto() {
    }

    public static String encrypt(String plain) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(AppSession.getInstance().getDeviceId().getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
