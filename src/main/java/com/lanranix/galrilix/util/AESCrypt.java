/*
 * Decrypts Base64-encoded AES-CBC ciphertext into UTF-8 text, with the AES key taken from the
 * SHA-256 digest of a password string. The constructor derives the key, picks the cipher and
 * builds the IV once. Each decrypt call then re-initializes the shared Cipher with them, decodes
 * the Base64 input and strips the padding from the result.
 */
package com.lanranix.galrilix.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {

    public final Cipher cipher;
    public final SecretKeySpec key;
    public AlgorithmParameterSpec spec;

    public AESCrypt(String password) throws Exception
    {
        // hash password with SHA-256 and use the 256-bit output as key
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(password.getBytes(StandardCharsets.UTF_8));
        byte[] keyBytes = new byte[32];
        System.arraycopy(digest.digest(), 0, keyBytes, 0, keyBytes.length);

        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        key = new SecretKeySpec(keyBytes, "AES");
        spec = createIv();
    }

    public String decrypt(String crypt) throws Exception
    {
        cipher.init(Cipher.DECRYPT_MODE, key, spec);
        byte[] encrypted = Base64.decode(crypt, Base64.DEFAULT);
        byte[] not_encrypted = cipher.doFinal(encrypted);
        return new String(not_encrypted, StandardCharsets.UTF_8);
    }

    public AlgorithmParameterSpec createIv() {
        // Sixteen bytes is one AES block, the IV length CBC requires; the same IV object is reused
        // by every decrypt, so ciphertext must have been made with this same IV.
        byte[] iv = new byte[16];
        return new IvParameterSpec(iv);
    }
}
