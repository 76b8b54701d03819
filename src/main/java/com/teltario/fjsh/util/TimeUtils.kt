/*
 * Counts whole days, on the IO dispatcher, from the local start of time1's day to time2, both
 * epoch milliseconds.
 */
package com.teltario.fjsh.util

import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

object TimeUtils {

    suspend fun diffDay(time1: Long, time2: Long) = withContext(Dispatchers.IO) {
        try {
            val time: Array<String> =
                SimpleDateFormat("HH-mm-ss").format(time1).split("-").toTypedArray()
            // E.g. time1 at 10:30 on day D and time2 at 08:00 on D+2: time1Mills is D's midnight,
            // and the 56 hours divide down to 2. Any error yields 0.
            val time1Mills =
                time1 - (time[0].toInt() * 60 * 60 * 1000 + time[1].toInt() * 60 * 1000 + time[2].toInt() * 1000)
            val result = ((time2 - time1Mills) / (24 * 60 * 60 * 1000)).toInt()
            Logger2.debug("diffDay", "两个时间相差：${result}天")
            result
        } catch (ex: Throwable) {
            0
        }
    }
}
