/*
 * Uses the same output rules as RelativeDateFormatter. A time today gives zero-padded hour:minute,
 * one day earlier in this month gives 昨天, other days this year give MM-dd, and other years add the
 * year.
 */
package com.teltario.fjsh.util

import java.util.Calendar
import java.util.Date

object RelativeTimeFormatter : DigitFormatter {
    fun formatDate(date: Date): String {
        val time = date.time
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().also { it.timeInMillis = time }

        val year = target.get(Calendar.YEAR)
        val month = target.get(Calendar.MONTH)
        val day = target.get(Calendar.DAY_OF_MONTH)

        return when {
            now.get(Calendar.YEAR) == year -> {
                when {
                    now.get(Calendar.MONTH) == month -> {
                        // The day difference ignores time of day, so 23:59 and 00:01 of the day
                        // before both give 昨天. A month switch, such as the 30th seen on the 1st,
                        // goes to MM-dd.
                        when (now.get(Calendar.DAY_OF_MONTH) - target.get(Calendar.DAY_OF_MONTH)) {
                            0 -> {
                                val hour = target.get(Calendar.HOUR_OF_DAY)
                                val minute = target.get(Calendar.MINUTE)
                                "${padTwoDigits(hour)}:${padTwoDigits(minute)}"
                            }
                            1 -> "昨天"
                            else -> "${padTwoDigits(month + 1)}-${padTwoDigits(day)}"
                        }
                    }
                    else -> "${padTwoDigits(month + 1)}-${padTwoDigits(day)}"
                }
            }
            else -> "$year-${padTwoDigits(month + 1)}-${padTwoDigits(day)}"
        }
    }
}
