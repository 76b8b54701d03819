/*
 * Logging contract: tagged debug and error messages with extra arguments.
 */
package com.galleza.common.apm.apmcore.log

interface LogSink {
    fun debug(tag: String, msg: String, vararg args: Any?)
    fun error(tag: String, msg: String, vararg args: Any?)
}
