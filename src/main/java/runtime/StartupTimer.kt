package runtime

import android.os.SystemClock
import logging.Logger2

/**
 * Measures the app's start: started at attach, read in each phase's log line (toString gives
 * the time since start) and reported once when the components' init has finished.
 */
class StartupTimer private constructor(private val startTime: Long) {

    @Volatile
    var isRunning: Boolean = true
        private set

    val elapsed: Long
        get() = SystemClock.uptimeMillis() - startTime

    fun report() {
        isRunning = false
        Logger2.info("StartupTimer", "app start up cost ${elapsed}ms")
    }

    override fun toString(): String = "${elapsed}ms"

    companion object {
        @JvmStatic
        fun start(): StartupTimer = StartupTimer(SystemClock.uptimeMillis())
    }
}
