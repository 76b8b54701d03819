/*
 * Holds one shared relative-time formatter for the adapters in this package.
 */
package com.teltario.fjsh.adapter

import com.teltario.fjsh.util.RelativeTimeFormatter

object DateFormatterHolder {
    val dateFormatter = RelativeTimeFormatter
}
