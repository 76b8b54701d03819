package com.galleza.common.apm.apmcore.baseplugins.crash

import android.os.Build
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The abnormal info of a Java crash: the crashed thread and the other threads' stacks. When ROM is
 * absent from the JSON, the device's ROM build (Build.DISPLAY) fills it at construction time.
 */
@Keep
@JsonClass(generateAdapter = true)
data class JavaCrashAbnormalInfo(val ROM: String = Build.DISPLAY,
                                 val javaCrashInfo: JavaThreadInfo,
                                 val threads: List<JavaThreadInfo>)
