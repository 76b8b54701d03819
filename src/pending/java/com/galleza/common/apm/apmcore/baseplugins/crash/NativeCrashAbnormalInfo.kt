package com.galleza.common.apm.apmcore.baseplugins.crash

import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.utils.DeviceInfo
import com.squareup.moshi.JsonClass

/**
 * When ROM is absent from the JSON, DeviceInfo.getNetworkType() runs at construction time to fill
 * it.
 */
@Keep
@JsonClass(generateAdapter = true)
data class NativeCrashAbnormalInfo(val ROM: String = DeviceInfo.getNetworkType(),
                                   val nativeCrashInfo: NativeThreadInfo,
                                   val threads: List<NativeThreadInfo>)
