package com.cynorex.network

import okhttp3.HttpUrl
import java.lang.reflect.Field

/**
 * Changes an HttpUrl's scheme or host in place (its fields are final), so a request built from it
 * goes to the new place.
 */
object HttpUrlAccessor {

    private val schemeField: Field by lazy { field("scheme") }
    private val hostField: Field by lazy { field("host") }

    private fun field(name: String): Field =
        HttpUrl::class.java.getDeclaredField(name).apply { isAccessible = true }

    @JvmStatic
    fun setScheme(url: HttpUrl, scheme: String) {
        schemeField.set(url, scheme)
    }

    @JvmStatic
    fun setHost(url: HttpUrl, host: String) {
        hostField.set(url, host)
    }
}
