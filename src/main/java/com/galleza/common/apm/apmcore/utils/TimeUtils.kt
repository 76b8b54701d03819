/*
 * Formats millisecond timestamps as date-time text. Each thread gets its own SimpleDateFormat,
 * because that class isn't thread-safe. The getters create and cache a formatter the first time a
 * thread uses them.
 */
package com.galleza.common.apm.apmcore.utils

import java.text.SimpleDateFormat
import java.util.Locale

val sdfDateTimeMsThreadLocal: ThreadLocal<SimpleDateFormat> by lazy {
    ThreadLocal<SimpleDateFormat>()
}

val sdfDateTimeThreadLocal: ThreadLocal<SimpleDateFormat> by lazy {
    ThreadLocal<SimpleDateFormat>()
}

/**
 * This gives seconds precision; formatDateTimeMs adds milliseconds after a dot.
 */
fun formatDateTime(millis: Long) = sdfDateTime.format(millis)
fun formatDateTimeMs(millis: Long) = sdfDateTimeMs.format(millis)

val sdfDateTime: SimpleDateFormat
    get() = sdfDateTimeThreadLocal.get() ?:
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).also {
                sdfDateTimeThreadLocal.set(it)
            }

val sdfDateTimeMs: SimpleDateFormat
    get() = sdfDateTimeMsThreadLocal.get() ?:
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).also {
                sdfDateTimeMsThreadLocal.set(it)
            }
