package com.teltario.fjsh.push.register

import android.os.Build

/**
 * The device's ROM build properties sent with push (un)registration, keyed by the system property
 * names they come from.
 */
object BuildProps {
    fun read(): Map<String, String> = linkedMapOf(
        "ro.product.brand" to Build.BRAND,
        "ro.product.manufacturer" to Build.MANUFACTURER,
        "ro.product.model" to Build.MODEL,
        "ro.build.display.id" to Build.DISPLAY,
        "ro.build.version.incremental" to Build.VERSION.INCREMENTAL,
        "ro.build.version.release" to Build.VERSION.RELEASE,
        "ro.build.version.sdk" to Build.VERSION.SDK_INT.toString(),
    )
}
