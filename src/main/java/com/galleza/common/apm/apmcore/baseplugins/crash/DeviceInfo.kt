package com.galleza.common.apm.apmcore.baseplugins.crash

import android.os.Build

/** The device facts the native crash handler hands to its native side. */
internal object DeviceInfo {
    /** The supported ABIs, preferred first, comma separated (e.g. "arm64-v8a,armeabi-v7a"). */
    fun abiList(): String = Build.SUPPORTED_ABIS.joinToString(",")

    fun model(): String = Build.MODEL ?: ""
}
