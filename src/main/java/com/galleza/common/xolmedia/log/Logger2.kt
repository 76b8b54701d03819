/*
 * Logging contract with debug and error levels keyed by a tag.
 */
package com.galleza.common.xolmedia.log

/**
 * 日志接口
 */
interface Logger2 {
    fun debug(tag: String, msg: String)

    fun error(
        tag: String,
        msg: String,
        e: Throwable? = null,
    )
}
