package app.analytics

import android.os.Handler
import android.os.Looper

/**
 * Runs the given task on the main thread.
 */
class MainThreadHandler(private val task: Runnable) : TaskHandler {
    private val handler = Handler(Looper.getMainLooper())

    override fun run() {
        handler.post(task)
    }
}
