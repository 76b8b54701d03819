package com.galleza.common.apm.apmcore.baseplugins.crash

import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.utils.getNetworkType
import com.squareup.moshi.JsonClass

/**
 * A Java crash's report body: the crashing thread and the other live threads' stacks, with ROM
 * filled the same way as NativeCrashAbnormalInfo's.
 */
@Keep
@JsonClass(generateAdapter = true)
data class JavaCrashAbnormalInfo(val ROM: String = getNetworkType(),
                                 val javaCrashInfo: JavaThreadInfo,
                                 val threads: List<JavaThreadInfo>)
