package com.galleza.common.apm.apmcore.baseplugins.crash

import android.os.Build
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * When ROM is absent from the JSON, the device's ROM build (Build.DISPLAY) fills it at
 * construction time.
 */
@Keep
@JsonClass(generateAdapter = true)
data class NativeCrashAbnormalInfo(val ROM: String = Build.DISPLAY,
                                   val nativeCrashInfo: NativeThreadInfo,
                                   val threads: List<NativeThreadInfo>)
