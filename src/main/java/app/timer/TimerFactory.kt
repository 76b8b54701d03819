package app.timer

import java.util.Timer

/**
 * Makes the app's java.util.Timer threads; a name, when given, names the timer thread.
 */
object TimerFactory {
    @JvmStatic
    fun newTimer(name: String?, isDaemon: Boolean): Timer =
        if (name == null) Timer(isDaemon) else Timer(name, isDaemon)
}
