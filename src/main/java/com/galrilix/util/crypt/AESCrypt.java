/*
 * Encrypts text with AES in CBC mode and returns the result as Base64. The constructor derives a
 * 256-bit key from the SHA-256 hash of the passphrase and prepares one cipher and one IV, which
 * every encrypt() call reuses.
 */
package com.galrilix.util.crypt;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {
    public final Cipher cipher;
    public final SecretKeySpec keySpec;
    public AlgorithmParameterSpec ivSpec;

    public AESCrypt(String key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(key.getBytes("UTF-8"));
        byte[] keyBytes = new byte[32];
        // SHA-256 yields exactly 32 bytes, so the copy takes the whole digest and the key is
        // AES-256.
        System.arraycopy(md.digest(), 0, keyBytes, 0, keyBytes.length);

        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        keySpec = new SecretKeySpec(keyBytes, "AES");
        ivSpec = createIv();
    }

    public String encrypt(String text) throws Exception {
        // Re-initialising before each call resets the shared cipher, so every call starts from the
        // same key and IV state.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] results = cipher.doFinal(text.getBytes("UTF-8"));
        // NO_WRAP keeps the Base64 result on a single line with no newline characters.
        return new String(android.util.Base64.encode(results, android.util.Base64.NO_WRAP), "UTF-8");
    }

    public AlgorithmParameterSpec createIv() {
        // Sixteen bytes, matching the AES block size that CBC requires for its IV.
        return new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
    }

}
