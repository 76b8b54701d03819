/*
 * Holds a task that reads a value from the exposure manager's g and passes it to f only when it is
 * non-null.
 */
package app.analytics

import com.bytedance.applog.exposure.ViewExposureManager

class ExposureChecker(private val exposureManager: ViewExposureManager) {
    private val checkRunnable = Runnable {
        val activity = exposureManager.g()
        if (activity != null) {
            exposureManager.f(activity)
        }
    }

    private var handler: TaskHandler = MainThreadHandler(checkRunnable)
}
