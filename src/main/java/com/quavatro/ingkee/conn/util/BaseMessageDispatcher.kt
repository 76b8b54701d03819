/*
 * Turns incoming JSON into LinkMessage objects and fans them out on an Rx bus. register maps an
 * event and an optional type to a class, and dispatch2 looks that class up and parses the JSON
 * with Gson. post2 pushes a message to subscribers, and observe and observeAll filter the bus by
 * class. In sticky mode, map keeps the last message of each class and replays it to new observers
 * until dispose2 clears it.
 */
package com.quavatro.ingkee.conn.util

import com.teltario.fjsh.link.model.LinkMessage
import com.teltario.fjsh.util.getGson
import java.util.concurrent.ConcurrentHashMap
import logging.Logger2.loge
import logging.Logger2.log as logl
import org.json.JSONObject
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subjects.Subject
import rx.Observable

open class BaseMessageDispatcher
/**
 *
 * @param sticky StickyEvents
 */
@JvmOverloads constructor(var sticky: Boolean = false) {

    open var tag = "BaseMessageDispatcher"

    /**
     *  为了保存 event -> class 的关联关系
     */
    val messageClasses: MutableMap<String, Class<out LinkMessage>> = LinkedHashMap()


    // Serialized so that post2 may be called from several threads.
    val bus: Subject<LinkMessage, LinkMessage> by lazy {
        SerializedSubject<LinkMessage, LinkMessage>(PublishSubject.create())
    }

    val map by lazy {
        ConcurrentHashMap<Class<out LinkMessage>, LinkMessage>()
    }

    fun <T : LinkMessage> observe(clazz: Class<T>): Observable<T> {
        var observable = bus.ofType(clazz)
        // The stored message is read and emitted at subscription time, alongside later live
        // messages.
        if (sticky && map.containsKey(clazz)) {
            observable = observable.mergeWith(Observable.create<T> { k -> k.onNext(clazz.cast(map[clazz])) })
        }
        return observable
    }

    /**
     * Returns an [Observable] for the specified [Class]s.
     */
    fun observeAll(vararg clazz: Class<out LinkMessage>): Observable<out LinkMessage> {
        if (clazz.isEmpty()) {
            return Observable.empty()
        }

        return if (clazz.size == 1) {
            observe(clazz[0])
        } else Observable.merge((0..clazz.size-1).map { observe(clazz[it]) }).onBackpressureBuffer()
    }

    /**
     * 发送一条event类型消息
     *
     * @param msg
     */
    open fun post2(msg: LinkMessage) {
        logl("$tag.post():msg = $msg")
        if (sticky) {
            map.put(msg.javaClass, msg)
        }
        // With no observers the message is dropped, though sticky mode has already saved it.
        if (bus.hasObservers()) {
            bus.onNext(msg)
        }
    }

    fun dispose2() {
        loge("$tag.dispose()")
        map.clear()
    }

    fun register(event: String, type: String, typeClass: Class<out LinkMessage>) {
        messageClasses.put(buildKey(event, type), typeClass)
    }

    fun dispatch2(event: String, type: String, message: JSONObject): LinkMessage? {
        loge("$tag.dispatch():event = $event, type = $type, message = $message")
        if (event.isBlank()) {
            return null
        }

        // Unregistered keys and null Gson results both return null.
        val typeClass = messageClasses[buildKey(event, type)] ?: return null

        val msg = getGson().fromJson(message.toString(), typeClass) ?: return null

        msg.event = event
        loge("$tag.dispatch():event = $event, type = $type, msg = $msg")

        return msg
    }

    fun buildKey(event: String, type: String): String {
        // Event "gift" with type "send" gives "gift(send)", and a blank type gives just "gift".
        return if (!type.isBlank()) event + "(" + type + ")" else event
    }
}
