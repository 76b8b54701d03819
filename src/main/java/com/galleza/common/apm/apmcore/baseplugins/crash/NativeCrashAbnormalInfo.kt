package com.galleza.common.apm.apmcore.baseplugins.crash

import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.utils.getNetworkType
import com.squareup.moshi.JsonClass

/**
 * When ROM is absent from the JSON, DeviceInfo.getNetworkType() runs at construction time to fill
 * it.
 */
@Keep
@JsonClass(generateAdapter = true)
data class NativeCrashAbnormalInfo(val ROM: String = getNetworkType(),
                                   val nativeCrashInfo: NativeThreadInfo,
                                   val threads: List<NativeThreadInfo>)
