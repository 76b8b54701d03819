/*
 * Hashes the string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters.
 */
package com.galleza.common.xolmedia.xolproxy.zego.utils

import java.security.MessageDigest

fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    return digest.joinToString("") { "%02x".format(it) }
}
