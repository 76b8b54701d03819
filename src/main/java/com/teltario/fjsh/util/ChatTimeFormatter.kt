/*
 * Formats a message time relative to the current clock as a short chat label. The label becomes
 * coarser as the time gets older: bare hour:minute for today, a yesterday prefix, a weekday name
 * within the same week, then month and day with a part-of-day word, and finally a year prefix.
 */
package com.teltario.fjsh.util

import java.util.Calendar
import java.util.Date

object ChatTimeFormatter : DigitFormatter {
    fun formatDate(date: Date): String {
        return formatTimestamp(date.time)
    }

    fun formatTimestamp(timeTamp: Long): String {
        val today = Calendar.getInstance()
        val msgDate = Calendar.getInstance()
        msgDate.timeInMillis = timeTamp
        val hour = msgDate.get(Calendar.HOUR_OF_DAY)
        // Buckets by 24-hour clock: 0–5, 6–11, exactly 12, 13–17, and 18–23 as the else case.
        val amOrPm = when (hour) {
            in 0..5 -> "凌晨"
            in 6..11 -> "早上"
            12 -> "中午"
            in 13..17 -> "下午"
            else -> "晚上"
        }
        val msgYear = msgDate.get(Calendar.YEAR)
        val msgMonth = msgDate.get(Calendar.MONTH)
        val msgDay = msgDate.get(Calendar.DAY_OF_MONTH)
        val minute = msgDate.get(Calendar.MINUTE)
        return if (msgYear == today.get(Calendar.YEAR)) {
            if (msgMonth == today.get(Calendar.MONTH)) {
                // The day difference is compared only within the same year and month. Today 15 and
                // message 14 gives 1, which is labelled yesterday; a negative difference from a
                // future time goes to the else branch.
                when (today.get(Calendar.DAY_OF_MONTH) - msgDate.get(Calendar.DAY_OF_MONTH)) {
                    0 -> "${padTwoDigits(hour)}:${padTwoDigits(minute)}"
                    1 -> "昨天 ${padTwoDigits(hour)}:${padTwoDigits(minute)}"
                    in 2..6 -> {
                        if (msgDate.get(Calendar.WEEK_OF_MONTH) == today.get(Calendar.WEEK_OF_MONTH)) {
                            val dow = msgDate.get(Calendar.DAY_OF_WEEK)
                            // Calendar.SUNDAY is 1 and SATURDAY is 7, so dow - 1 indexes
                            // WEEKDAY_NAMES; Wednesday (4) gives index 3, "周三". A Sunday falls
                            // back to the month-day form.
                            if (dow != Calendar.SUNDAY)
                                "${WEEKDAY_NAMES[dow - 1]} ${padTwoDigits(hour)}:${padTwoDigits(minute)}"
                            else formatMonthDayTime(msgMonth, msgDay, amOrPm, hour, minute)
                        } else {
                            formatMonthDayTime(msgMonth, msgDay, amOrPm, hour, minute)
                        }
                    }
                    else -> formatMonthDayTime(msgMonth, msgDay, amOrPm, hour, minute)
                }
            } else {
                formatMonthDayTime(msgMonth, msgDay, amOrPm, hour, minute)
            }
        } else {
            "${msgYear}年" + formatMonthDayTime(msgMonth, msgDay, amOrPm, hour, minute)
        }
    }

    /**
     * Calendar months are zero-based, so msgMonth + 1 gives March (2) as "03".
     */
    fun formatMonthDayTime(msgMonth: Int, msgDay: Int, amOrPm: String, hour: Int, minute: Int) = "${padTwoDigits(msgMonth + 1)}月${padTwoDigits(msgDay)}日 $amOrPm${
                padTwoDigits(
                    hour
                )
            }:${padTwoDigits(minute)}"

    @JvmField
    val WEEKDAY_NAMES = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
}
