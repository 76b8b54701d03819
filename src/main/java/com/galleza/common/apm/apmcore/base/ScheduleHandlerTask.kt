/*
 * Runs a Runnable on a Handler bound to workerLooper, once or repeatedly, under the Schedulable
 * start/stop state. start posts message 0 after the first delay; each run reposts it after
 * recycleDuration while running, and onStop removes pending messages.
 */
package com.galleza.common.apm.apmcore.base

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.galleza.common.apm.apmcore.utils.workerLooper
import java.util.concurrent.atomic.AtomicBoolean

class ScheduleHandlerTask(
    private val recycleExecute: Boolean = true,
    private val recycleDuration: Long = 60_000L,
    private val firstTimeDelayDuration: Long = 60_000L,
    private val task: Runnable
) : Schedulable {

    override val state = AtomicBoolean(false)

    private val handler: Handler by lazy {
        // Spins until workerLooper is non-null; the first use of handler blocks the calling thread
        // until then.
        var looper: Looper?
        do {
            looper = workerLooper
        } while (looper == null)

        object : Handler(looper!!) {

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // Messages that arrive after stop are ignored because of the isRunning check.
                if (msg.what == 0 && isRunning()) {
                    task.run()
                    // A one-shot task stops itself after its single run.
                    if (!recycleExecute) {
                        stop()
                    } else if (isRunning()) {
                        handler.sendEmptyMessageDelayed(0, recycleDuration)
                    }
                }
            }
        }
    }

    override fun onStart() {
        // A delay of zero or less posts the message at once.
        if (firstTimeDelayDuration > 0) {
            handler.sendEmptyMessageDelayed(0, firstTimeDelayDuration)
        } else {
            handler.sendEmptyMessage(0)
        }
    }

    override fun onStop() {
        handler.removeMessages(0)
    }


    companion object {

    }
}
