/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, and carries the
 * ciphertext as Base64 text. The key and IV are built once in the constructor from keyPw and pw,
 * and every call reuses them. Both methods share one Cipher that is created on first use, and each
 * re-initialises it in its own mode before use.
 */
package com.galrilix.util.crypt

import android.util.Base64
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.socks.library.KLog
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class ApiCrypt(pw: Int, keyPw: String) {
    private val tag: String = ApiCrypt::class.java.simpleName
    private val cipherLazy: Lazy<Cipher> = lazy { Cipher.getInstance("AES/CBC/PKCS7Padding") }
    /**
     * Kotlin's toByteArray uses UTF-8. AES accepts only 16, 24 or 32 key bytes; any other length
     * makes cipher.init throw.
     */
    private var keySpec: SecretKeySpec = SecretKeySpec(keyPw.toByteArray(), "AES")
    private var ivSpec: AlgorithmParameterSpec = createIvSpec(pw.toString())

    /**
     * A blank text or any failure is logged, sent to Crashlytics and returned as an empty string.
     */
    fun decrypt(text: String): String {
        return try {
            if (keySpec == null || ivSpec == null || text.isBlank()) {
                KLog.e(tag, "it's cant decrypt, key or spec or text maybe null.")
                throw Exception("it's cant decrypt, key or spec or text maybe null.")
            }

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            val decodeBytes = Base64.decode(text, Base64.NO_PADDING)
            val bytes = cipher.doFinal(decodeBytes)

            String(bytes, StandardCharsets.UTF_8)
        } catch (ex: Exception) {
            KLog.e(tag, ex.message)
            FirebaseCrashlytics.getInstance().recordException(ex)
            ""
        }
    }

    /**
     * Unlike decrypt, errors are not caught here and reach the caller.
     */
    fun encrypt(plainText: String): String {
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)

        val bytes = cipher.doFinal(plainText.toByteArray(Charset.forName("UTF-8")))
        val encodeBytes = Base64.encode(bytes, Base64.NO_WRAP)

        return String(encodeBytes, Charset.forName("UTF-8"))
    }

    // The IV is the given number left-padded with '0' to 16 characters.
    private fun createIvSpec(password: String): AlgorithmParameterSpec {
        // An Int has at most 11 characters, so the IV is always 16 bytes: 123 gives
        // "0000000000000123" and -5 gives "00000000000000-5".
        val pw = password.padStart(16, '0')

        return IvParameterSpec(pw.toByteArray())
    }

    private val cipher: Cipher
        get() = cipherLazy.value
}
