/*
 * Maps elapsed time since startTime to a fraction of duration: negative before the start and above
 * 1 once done.
 */
package com.teltario.fjsh.link.view

class WaveTimer(val startTime: Long) {

    fun progress(now: Long, duration: Long): Float {
        return (now - startTime).toFloat() / duration
    }

    fun isStarted(now: Long): Boolean {
        return now > startTime
    }

    fun isFinished(now: Long, duration: Long): Boolean {
        return progress(now, duration) > 1f
    }
}
