/*
 * Sends JSON requests over the connection and holds them back until the live room has been
 * entered. subscribe() subscribes to the room topic and starts syncHistoryWith(0), whose
 * enter-live success sets connected and flushes the pending queue under the lock. Before that,
 * sendWith queues requests; afterwards it sends them at once.
 */
package com.teltario.fjsh.link.model

import com.wellara.conn.core.uint.UInt16
import com.wellara.facade.InKeConnFacade
import com.quavatro.ingkee.conn.ConnOpcodes
import conn.ConnHelper
import connection2.Connection
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import logging.Logger2
import conn.send.MsgSender
import conn.send.SendCallback
import conn.send.SendRequest
import rx.Observable
import tech.fenmeria.network.utils.DefaultSubscriber

class PortSender(private val callback: LinkSessionInfo? = null) : MsgSender() {
    /**
     * Used when sendWith is given no callback; it only logs the result.
     */
    val socketCallback: SendCallback by lazy { SocketCallbackListener() }

    /**
     * Set true once enter-live succeeds; nothing in this class sets it back to false.
     */
    private val connected = AtomicBoolean(false)

    /**
     * The lock ties sendWith's check-then-queue to the flush in onSuccess, so no request is queued
     * after the flush and left behind.
     */
    private val lock = ReentrantLock()

    /**
     * Requests made before the room is entered, sent in the order they were added.
     */
    private val pending = mutableListOf<SendRequest>()

    /**
     * Empty when no session info was given.
     */
    val liveId: String get() = callback?.live ?: ""

    fun sendWith(iUserRequestId: UInt16 = ConnOpcodes.CMD_REQUEST_2, payload: JSONObject, callback: SendCallback? = null) {
        Logger2.d("PortSender.sendWith():${connected.get()}, cmd = $iUserRequestId, data = $payload")
        val request = SendRequest.builder(iUserRequestId, payload).withCallback(callback ?: this.socketCallback).build()
        lock.lock()
        if (connected.get()) {
            send(request)
        } else {
            pending.add(request)
        }
        lock.unlock()
    }

    /**
     * For event "x" and version 2 this gives {"b":{"ev":"x"},"version":2}, the same "b"/"ev" shape
     * the receiver reads event names from.
     */
    fun buildEventPayload(event: String, version: Long): JSONObject {
        return JSONObject().apply {
            put("b", JSONObject().apply {
                put("ev", event)
            })
            put("version", version)
        }
    }

    fun subscribe() {
        val liveId = this.liveId
        Logger2.d("PortSender.subscribe():$liveId, ${callback?.slot ?: -1}")
        ConnHelper.subscribeTopic(liveId)
        syncHistoryWith(0)
    }

    // Retries up to three times, 200 ms apart; queued messages are sent once it succeeds
    private fun syncHistoryWith(i: Int) {
        val subId = this.liveId
        Logger2.d("PortSender.syncHistory():$i, subId: $subId")
        // Attempts run with i = 0, 1 and 2; after the third failure the requests stay queued.
        if (i >= 3) {
            return
        }
        val nextTry = i + 1
        // If there is no connection, the call is skipped, neither callback runs and no retry is
        // made.
        InKeConnFacade.getInstance().launcher.connection?.sendEnterLive(subId, object : Connection.ConnectCallback {
            override fun onFailure(code: Int, cause: Throwable?) {
                Logger2.d("PortSender.syncHistory():code = $code, cause = ${cause?.message}")
                // The retry runs after the delay, off the caller's thread.
                Observable.just(nextTry).delay(200, TimeUnit.MILLISECONDS)
                        .doOnNext { syncHistoryWith(it) }
                        .subscribe(DefaultSubscriber("PortSender syncHistory error."))
            }

            override fun onSuccess() {
                Logger2.d("PortSender.syncHistory():success ${connected.get()}, ${pending.size}")
                lock.lock()
                connected.set(true)
                // The queue is flushed while the lock is held, so concurrent sendWith calls wait
                // until it ends.
                pending.forEach(this@PortSender::send)
                pending.clear()
                lock.unlock()
            }
        })
    }

    fun unsubscribe() {
        val liveId = this.liveId
        Logger2.d("PortSender.unsubscribe():${liveId}, ${callback?.slot ?: -1}")
        // Only the topic is dropped; connected and the queue are left as they are.
        ConnHelper.unsubscribeTopic(liveId)
    }

}
