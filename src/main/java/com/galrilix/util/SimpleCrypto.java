/*
 * Thin wrappers over the Java crypto APIs: an AES cipher keyed directly by a string's bytes, plus
 * MD5 and SHA-256 digests returned as lower-case hex.
 */
package com.galrilix.util;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SimpleCrypto {

    /**
     * The key bytes use the default charset and must total 16, 24 or 32 bytes or init throws; ECB
     * takes no IV, so opmode alone picks encrypt or decrypt.
     */
    public static Cipher createAesCipher(int opmode, String key)
            throws Exception {
        byte[] keybytes = key.getBytes();
        SecretKeySpec keyspec = new SecretKeySpec(keybytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        cipher.init(opmode, keyspec);
        return cipher;
    }

    /**
     * MD5 加密用
     *
     * @param input 輸入的字串
     * @return MD5 過的字串
     */
    public static final String md5(final String input) {
        String result = "";

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            // Hashes the default-charset bytes of input, whereas digest() below fixes UTF-8.
            byte[] resultByte = messageDigest.digest(input.getBytes());
            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < resultByte.length; i++) {
                // Masking with 0xFF makes the byte unsigned, and the zero pad keeps two digits per
                // byte, e.g. -1 gives "ff" and 10 gives "0a", for 32 characters in total.
                String hex = Integer.toHexString(0xFF & resultByte[i]);
                if (hex.length() == 1) {
                    stringBuffer.append("0");
                }

                stringBuffer.append(hex);
            }

            result = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("Crypto", "NoSuchAlgorithmException for encodeMd5");
        }

        return result;
    }

    /**
     * SHA-256 of the input, as lower-case hex (the checkout key seed: InteractorImpl.getCheckoutParams).
     */
    public static String digest(final String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // Yields 64 hex characters, or "" on any exception.
            byte[] resultByte = messageDigest.digest(input.getBytes("UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : resultByte) {
                stringBuilder.append(String.format("%02x", b & 0xFF));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            Log.e("Crypto", "digest", e);
            return "";
        }
    }
}
