/*
 * Watches message dispatch on the main looper by installing itself as the looper's message-logging
 * Printer. Every line is passed on to the printer that was there before. Each line is classified
 * as a message start or finish and sent to every MsgObserver. The object also registers as an idle
 * handler: whenever the main queue goes idle, it checks whether another printer has replaced it,
 * then reinstalls itself and keeps the newer printer as the one it forwards to. Nothing is
 * observed until install is called, and later calls do nothing.
 */
package com.galleza.common.apm.apmcore.managers

import android.annotation.SuppressLint
import android.os.Build
import android.os.Looper
import android.os.MessageQueue
import android.util.Printer
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.utils.mainHandlerLooper
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

object MainThreadMsgDetector : Printer, MessageQueue.IdleHandler {

    private val originMainHandlerPrinter by lazy { AtomicReference<Printer?>(null) }
    val installed = AtomicBoolean(false)
    private val msgObservers by lazy { LinkedBlockingDeque<MsgObserver>() }

    fun install() {
        // compareAndSet makes installation happen once, even if install is called from several
        // threads.
        if (installed.compareAndSet(false, true)) {
            originMainHandlerPrinter.set(getLooperPrinter(mainHandlerLooper))
            mainHandlerLooper.setMessageLogging(this)
            getMessageQueue(mainHandlerLooper)?.addIdleHandler(this)
        }
    }

    fun addObserver(observer: MsgObserver) {
        msgObservers.add(observer)
    }

    fun removeObserver(observer: MsgObserver) {
        msgObservers.remove(observer)
    }

    fun notifyMessageStarted(message: String) {
        msgObservers.forEach { it.onMessageStarted(message) }
    }

    fun notifyMessageFinished(message: String) {
        msgObservers.forEach { it.onMessageFinished(message) }
    }

    // Lines starting with ">" mark the start of a dispatched message, the others its end
    override fun println(line: String?) {
        // Forwarding first means a previously installed printer still receives every line.
        originMainHandlerPrinter.get()?.println(line)
        if (line != null) {
            if (line.startsWith(">")) {
                notifyMessageStarted(line)
            } else {
                notifyMessageFinished(line)
            }
        }
    }

    @SuppressLint("PrivateApi")
    private fun getMessageQueue(looper: Looper): MessageQueue? {
        // From API 23 the queue is read through Looper.getQueue. Older versions read the private
        // mQueue field by reflection, and on failure return null, which skips idle-handler
        // registration.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            looper.queue
        } else {
            try {
                val mQueueField = Looper::class.java.declaredFields.find {
                    it.name == "mQueue"
                } ?: error("didn't find mQueue field")
                mQueueField.isAccessible = true
                mQueueField.get(looper) as? MessageQueue
            } catch (e: Throwable) {
                ApmLog.error("APM", "获取MessageQueue失败: ${e.message}")
                null
            }
        }
    }

    @SuppressLint("PrivateApi")
    private fun getLooperPrinter(looper: Looper): Printer? {
        return try {
            // The logging printer is read from the private mLogging field by reflection. Any
            // failure is logged and gives null, so there is then no earlier printer to forward to.
            val loggingField = Looper::class.java.declaredFields.find {
                it.name == "mLogging"
            } ?: error("didn't find logging field")
            loggingField.isAccessible = true
            loggingField.get(looper) as? Printer
        } catch (e: Throwable) {
            ApmLog.error("APM", "获取Printer失败: ${e.message}")
            null
        }
    }

    // Re-installs this printer if another one replaced it
    override fun queueIdle(): Boolean {
        if (getLooperPrinter(mainHandlerLooper) != this) {
            // The printer that replaced this one becomes the forwarding target, so it keeps
            // receiving lines after this one takes over again.
            originMainHandlerPrinter.set(getLooperPrinter(mainHandlerLooper))
            mainHandlerLooper.setMessageLogging(this)
        }
        // Returning true keeps this idle handler registered for every later idle pass.
        return true
    }

    interface MsgObserver {
        fun onMessageStarted(message: String)
        fun onMessageFinished(message: String)
    }
}
