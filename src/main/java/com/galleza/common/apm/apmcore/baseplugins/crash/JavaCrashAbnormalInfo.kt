package com.galleza.common.apm.apmcore.baseplugins.crash

import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.utils.getNetworkType
import com.squareup.moshi.JsonClass

/**
 * The abnormal info of a Java crash: the crashed thread and the other threads' stacks. When ROM is
 * absent from the JSON, getNetworkType() runs at construction time to fill it.
 */
@Keep
@JsonClass(generateAdapter = true)
data class JavaCrashAbnormalInfo(val ROM: String = getNetworkType(),
                                 val javaCrashInfo: JavaThreadInfo,
                                 val threads: List<JavaThreadInfo>)
