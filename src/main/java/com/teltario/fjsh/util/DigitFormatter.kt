/*
 * Zero-pads integers to a minimum width: format2(7, 2) gives "07", while a wider value like 123
 * stays whole.
 */
package com.teltario.fjsh.util

import java.util.Locale

interface DigitFormatter {
    /**
     * 为了统一补0操作
     */
    fun format2(value: Int, digital: Int): String = String.format(Locale.getDefault(), "%0${digital}d", value)

    /**
     * 补0/两位的组合操作
     */
    fun padTwoDigits(value: Int): String = format2(value, 2)
}
