/*
 * Holds the settings for native crash capture as an immutable data class. Only logDir has to be
 * given, and every other field falls back to its default.
 */
package com.galleza.common.apm.apmcore.baseplugins.crash

import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.utils.getAppVersionName

/**
 * The appId and appVersion defaults are read from IKApm.instance.application whenever an instance
 * is built without them. They become "unknown" and an empty string when there is no application.
 */
@Keep
data class NativeCrashParameters(
    val appId: String = IKApm.instance.application?.packageName ?: "unknown",
    val appVersion: String = IKApm.instance.application?.getAppVersionName() ?: "",
    val logDir: String,
    val enableNativeCrashHandler: Boolean = true,
    val nativeRethrow: Boolean = true,
    val nativeLogcatSystemLines: Int = 50,
    val nativeLogcatEventsLines: Int = 50,
    val nativeLogcatMainLines: Int = 200,
    val nativeDumpElfHash: Boolean = true,
    val nativeDumpMap: Boolean = true,
    val nativeDumpFds: Boolean = true,
    val nativeDumpNetworkInfo: Boolean = true,
    val nativeDumpAllThreads: Boolean = true,
    val nativeDumpAllThreadsCountMax: Int = 1,
    val nativeDumpAllThreadsWhiteList: Array<String> = emptyArray()
)
