/*
 * Formats epoch milliseconds as a date, a date-time or a date-time with milliseconds. It keeps one
 * SimpleDateFormat per thread and pattern, because that class holds mutable state while
 * formatting. Each getter creates its format with Locale.CHINA on the first call in a thread and
 * stores it in the thread's slot. Later calls on that thread reuse it.
 */
package com.galleza.common.xolmedia.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The lazy delegate creates one ThreadLocal shared by all threads; only the stored formats are per
 * thread.
 */
val dateFormatThreadLocal: ThreadLocal<SimpleDateFormat> by lazy {
    ThreadLocal<SimpleDateFormat>()
}
val dateTimeFormatThreadLocal: ThreadLocal<SimpleDateFormat> by lazy {
    ThreadLocal<SimpleDateFormat>()
}
val dateTimeMsFormatThreadLocal: ThreadLocal<SimpleDateFormat> by lazy {
    ThreadLocal<SimpleDateFormat>()
}

/**
 * SimpleDateFormat.format(Object) treats a Number as milliseconds since the epoch, in the default
 * time zone.
 */
fun Long.formatDateTime(): String = dateTimeFormat.format(this)
fun Long.formatDate(): String = dateFormat.format(this)
fun Long.formatDateTimeMs(): String = dateTimeMsFormat.format(this)

val dateFormat: SimpleDateFormat
    get() {
        // Null means no format has been stored on this thread yet, so one is created and saved for
        // later calls.
        val instance = dateFormatThreadLocal.get()
        if (instance == null) {
            return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).also {
                dateFormatThreadLocal.set(it)
            }
        }
        return instance
    }

val dateTimeFormat: SimpleDateFormat
    get() {
        val instance = dateTimeFormatThreadLocal.get()
        if (instance == null) {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).also {
                dateTimeFormatThreadLocal.set(it)
            }
        }
        return instance
    }

val dateTimeMsFormat: SimpleDateFormat
    get() {
        val instance = dateTimeMsFormatThreadLocal.get()
        if (instance == null) {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).also {
                dateTimeMsFormatThreadLocal.set(it)
            }
        }
        return instance
    }
