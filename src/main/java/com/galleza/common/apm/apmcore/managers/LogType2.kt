package com.galleza.common.apm.apmcore.managers

/**
 * The kind of an APM log line (named after the plugin that writes it); printers group lines by it.
 */
data class LogType2(val name: String)
