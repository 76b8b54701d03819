/*
 * Abstraction for a destination that accepts message strings and can be flushed.
 */
package com.galleza.common.xolmedia.log

interface LogSink {
    fun write(msg: String)

    fun flush()
}
