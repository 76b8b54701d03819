/*
 * Passes each main-thread message's start and finish, stamped with wall-clock milliseconds, to
 * MessageQueueMonitor's startMonitor and endMonitor.
 */
package com.galleza.common.apm.apmcore.baseplugins.anr

import com.galleza.common.apm.apmcore.managers.MainThreadMsgDetector

class MainThreadMsgObserver : MainThreadMsgDetector.MsgObserver {
    override fun onMessageStarted(msg: String) {
        MessageQueueMonitor.startMonitor(System.currentTimeMillis(), msg)
    }

    override fun onMessageFinished(msg: String) {
        MessageQueueMonitor.endMonitor(System.currentTimeMillis(), msg)
    }
}
