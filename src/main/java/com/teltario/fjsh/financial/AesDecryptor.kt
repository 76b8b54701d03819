/*
 * Turns a Base64 string into plaintext by AES/CBC decryption with PKCS5 padding, using a key and
 * IV fixed in the code.
 */
package com.teltario.fjsh.financial

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesDecryptor {
    // Decrypts Base64-encoded AES/CBC ciphertext into a UTF-8 string.
    fun decrypt(data: String): String {
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val key = SecretKeySpec("KEY_PLACEHOLDER_".toByteArray(charset("ASCII")), "AES")
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec("IV_PLACEHOLDER__".toByteArray()))
        val decode = Base64.decode(data, Base64.DEFAULT)
        // A wrong key, wrong IV or corrupted input fails the padding check here and the exception
        // reaches the caller.
        val plainText = cipher.doFinal(decode)
        return String(plainText, charset("UTF-8"))
    }
}
