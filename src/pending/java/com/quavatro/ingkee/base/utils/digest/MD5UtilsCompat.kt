package com.quavatro.ingkee.base.utils.digest

import java.security.MessageDigest

/** MD5 of a string's UTF-8 bytes as 32 lower-case hex digits (cache file names, the login secret). */
object MD5UtilsCompat {

    @JvmStatic
    fun encode(text: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
