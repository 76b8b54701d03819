package com.cynorex.network

import logging.Logger2 as AppLogger
import okhttp3.HttpUrl

// HttpUrl is immutable, so its private fields are rewritten through reflection
private val hostField = HttpUrl::class.java.getDeclaredField("host").apply { isAccessible = true }
private val schemeField = HttpUrl::class.java.getDeclaredField("scheme").apply { isAccessible = true }

/**
 * Changes the given HttpUrl in place; if reflection fails, the URL stays unchanged and a warning
 * is logged.
 */
fun setHost(httpUrl: HttpUrl, host: String) {
    try {
        hostField.set(httpUrl, host)
    } catch (e: Exception) {
        AppLogger.warn("please check okhttp3.HttpUrl proguard")
    }
}

/**
 * Rewrites the scheme in place, with the same failure handling as setHost.
 */
fun setScheme(httpUrl: HttpUrl, scheme: String) {
    try {
        schemeField.set(httpUrl, scheme)
    } catch (e: Exception) {
        AppLogger.warn("please check okhttp3.HttpUrl proguard")
    }
}
