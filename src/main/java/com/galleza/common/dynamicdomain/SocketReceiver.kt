package com.galleza.common.dynamicdomain

import android.os.Handler
import android.os.Looper
import logging.Logger2 as AppLogger
import app.msg.MsgCallback
import java.util.concurrent.ConcurrentHashMap

/**
 * SocketReceiver — BusinessDomain Socket messages
 *
 * Listens to BusinessDomain Socket push: the observer is registered 2s after a check
 * is scheduled, once the connection channel is active.
 */
class SocketReceiver(
    private val configs: DomainConfigs,
    private val store: DomainStore,
    private val domainUpdateListener: DomainUpdateListener,
    private val domains: ConcurrentHashMap<String, String>,
) {
    /**
     * Lazy so the same callback instance is handed to addListener in SocketCheckHandler and to
     * removeListener in unregisterObserver.
     */
    val msgObserver: MsgCallback by lazy {
        MsgCallback { msg ->
            val msgJson = msg.toString()
            val parseSocket = DomainParser.parseSocketMessage(configs, msgJson)
            when (parseSocket) {
                is ParseResult.ParseSkipped, is ParseResult.ParseFail -> {
                    // Skipped or failed messages are only logged. Neither the store nor the
                    // in-memory domains change.
                    AppLogger.log("DynamicDomain", "Receive socket msg, deprecate: $msg")
                }

                is ParseResult.ParseSuccess -> {
                    // Persisted before the in-memory map is updated and before listeners are
                    // notified.
                    store.saveCosUrls(parseSocket.cosUrls)
                    store.saveDomains(parseSocket.businessDomains)

                    // Merges rather than replaces, so keys missing from this message keep their
                    // earlier values.
                    domains.putAll(parseSocket.businessDomains)
                    AppLogger.log("DynamicDomain", "Updated domains by socket")

                    // toMap hands listeners a snapshot copy, not the live concurrent map.
                    domainUpdateListener.onDomainsUpdated(domains.toMap())
                    domainUpdateListener.onSocketMessage(msg.toString())
                }
            }
        }
    }

    /**
     * The check handler comes from the IM side (SocketImJoin, built with the IM client), made on the
     * first check and kept, so every call clears the same queue.
     */
    private var socketCheckHandler: Handler? = null

    fun scheduleCheck() {
        val handler = socketCheckHandler
            ?: imJoin?.newCheckHandler(this, getDynamicHandlerThread().looper)?.also { socketCheckHandler = it }
            ?: return
        // Clearing first keeps at most one pending check, so repeated calls restart the 2 s delay.
        handler.removeMessages(0)
        handler.sendEmptyMessageDelayed(0, 2000) // 2S later registerListener
    }

    fun unregisterObserver() {
        // Cancels a queued check so it cannot register the observer after removal.
        socketCheckHandler?.removeMessages(0)

        runCatching {
            imJoin?.removeListener(msgObserver)
        }
    }

    /**
     * What the receiver needs from the IM client (MsgCenter and the connection): SocketImJoin, which
     * compiles with the IM client, implements it.
     */
    interface ImJoin {
        fun newCheckHandler(receiver: SocketReceiver, looper: Looper): Handler
        fun removeListener(observer: MsgCallback)
        fun isAvailable(): Boolean
    }

    companion object {
        private val imJoin: ImJoin? by lazy {
            runCatching {
                Class.forName("com.galleza.common.dynamicdomain.SocketImJoin").getField("INSTANCE").get(null) as ImJoin
            }.getOrNull()
        }

        /**
         * True only if the IM side is in the build and MsgCenter loads. runCatching also
         * catches linkage errors when the class is absent.
         */
        fun isClassAvailable(): Boolean = imJoin?.let { runCatching { it.isAvailable() }.getOrDefault(false) } == true
    }
}
