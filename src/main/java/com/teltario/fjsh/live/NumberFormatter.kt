/*
 * Turns counts into short display strings, switching to units of ten thousand above 9999.
 */
package com.teltario.fjsh.live

/**
 * 数字格式化工具类
 * 支持以万为单位显示
 */
object NumberFormatter {

    /**
     * 格式化计数，小于等于 0 显示 0，达到一万时以“万”为单位保留一位小数
     */
    fun formatCount(num: Int): String {
        return when {
            num <= 0 -> "0"
            num < 10000 -> num.toString()
            else -> {
                // Example: 12345 gives 1.2345, formatted as "1.2万".
                val wangValue = num / 10000f
                String.format("%.1f", wangValue) + "\u4e07"
            }
        }
    }

    /**
     * 格式化数字，超过 999 显示 999+
     */
    fun formatBadgeCount(num: Int): String {
        return when {
            // Negative values pass through unchanged.
            num < 1000 -> num.toString()
            else -> "999+"
        }
    }

    /**
     * 格式化浮点数，整数值去掉 ".0"，达到一万时以 w 为单位，大于等于 100 万显示 100w+
     */
    fun formatFloatCount(num: Float): String {
        return when {
            // Example: 12.0 gives "12", while 12.5 stays "12.5".
            num < 10000 -> num.toString().let { if (it.endsWith(".0")) num.toInt().toString() else it }
            // Checked before the else branch, so only values from 10000 up to just under 1000000
            // get the "w" format; 25000 gives "2.5w".
            num >= 1000000 -> "100w+"
            else -> {
                val wangValue = num / 10000f
                String.format("%.1f", wangValue) + "w"
            }
        }
    }

    /**
     * Integer form of formatFloatCount; unlike formatCount, it prints negatives and 0 as they are.
     */
    fun formatIntCount(num: Int): String {
        return when {
            num < 10000 -> num.toString()
            // Example: 1234567 gives "100w+".
            num >= 1000000 -> "100w+"
            else -> {
                val wangValue = num / 10000f
                String.format("%.1f", wangValue) + "w"
            }
        }
    }
}
