/*
 * Forwards each messenger call to the SocketMessenger held in realSocketMessenger, so the real
 * transport can be set or swapped at runtime. Its own start and stop go through the shared
 * Schedulable defaults. The onStart and onStop hooks run the default hook first, then start or
 * stop the delegate. With no delegate, calls do nothing or return false or null.
 */
package com.galleza.common.apm.apmcore.socketmessenger

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * 将调用代理给 realSocketMessenger 中保存的 SocketMessenger
 */
object ApmSocketMessenger: SocketMessenger {
    override val state: AtomicBoolean = AtomicBoolean(false)

    /**
     * Setting this reference doesn't start the new delegate; only a later onStart does.
     */
    val realSocketMessenger by lazy {AtomicReference<SocketMessenger?>(null)}

    override fun onStart() {
        SocketMessenger.SocketMessengerDefaults.onStartDefault(this)
        realSocketMessenger.get()?.start()
    }

    override fun onStop() {
        SocketMessenger.SocketMessengerDefaults.onStopDefault(this)
        realSocketMessenger.get()?.stop()
    }

    override fun start(): Boolean {
        return SocketMessenger.SocketMessengerDefaults.startDefault(this)
    }

    override fun stop(): Boolean {
        return SocketMessenger.SocketMessengerDefaults.stopDefault(this)
    }

    override fun isConnected(): Boolean {
        return realSocketMessenger.get()?.isConnected() ?: false
    }

    override fun send(o: SocketMessage) {
        realSocketMessenger.get()?.send(o)
    }

    override fun describe(): String? {
        return realSocketMessenger.get()?.describe()
    }
}
