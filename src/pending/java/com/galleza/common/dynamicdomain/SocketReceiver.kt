package com.galleza.common.dynamicdomain

import logging.Logger2 as AppLogger
import app.msg.MsgCallback
import app.msg.MsgCenter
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

    private val socketCheckHandler: SocketCheckHandler by lazy {
        SocketCheckHandler(this, getDynamicHandlerThread().looper)
    }

    fun scheduleCheck() {
        // Clearing first keeps at most one pending check, so repeated calls restart the 2 s delay.
        socketCheckHandler.removeMessages(0)
        socketCheckHandler.sendEmptyMessageDelayed(0, 2000) // 2S later registerListener
    }

    fun unregisterObserver() {
        // Cancels a queued check so it cannot register the observer after removal.
        socketCheckHandler.removeMessages(0)

        runCatching {
            MsgCenter.getInstance().removeListener(msgObserver)
        }
    }

    companion object {
        /**
         * True only if both the instance access and the class load succeed. runCatching also
         * catches linkage errors when the class is absent.
         */
        fun isClassAvailable(): Boolean = runCatching {
            MsgCenter.INSTANCE
            MsgCenter::class.java // just load class and instance check
        }.isSuccess
    }
}
