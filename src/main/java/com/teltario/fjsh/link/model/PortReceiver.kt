/*
 * Takes raw JSON messages from the connection layer and hands each item inside them to a
 * LinkMessageListener on the Android main thread. onMessage pushes every non-null message into
 * channel, and observe() registers for all messages and builds the pipeline: parse the message
 * into a LinkEvent, drop it by event, live id and user, split its "ms" array into
 * LinkEventWithType items, then call onMessageArrival for each. observe() must run before messages
 * can be delivered, and dispose() ends the pipeline and unregisters.
 */
package com.teltario.fjsh.link.model

import com.quavatro.ingkee.mechanism.user.UserManager
import conn.ConnHelper
import logging.Logger2
import app.msg.MsgCallback
import org.json.JSONArray
import org.json.JSONObject
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subjects.Subject
import rx.subscriptions.CompositeSubscription
import rx.Observable
import tech.fenmeria.network.utils.DefaultSubscriber
import rx.android.schedulers.AndroidSchedulers

class PortReceiver(val callback: LinkMessageListener? = null) : MsgCallback {

    /**
     * SerializedSubject serializes onNext calls that arrive from different threads; because it is
     * a PublishSubject, messages pushed before observe() subscribes are lost.
     */
    val channel: Subject<JSONObject, JSONObject> by lazy {
        SerializedSubject<JSONObject, JSONObject>(PublishSubject.create<JSONObject>())
    }

    override fun onMessage(obj: JSONObject?) {
        Logger2.d("PortReceiver.onNewMsg():$obj")
        // Null messages are ignored, and any exception thrown while pushing is swallowed here.
        try { obj?.let { channel.onNext(it) } } catch (e: Exception) {}
    }

    /**
     * One item of a message's array, tagged with the message's live id and event name and with its
     * own type.
     */
    data class LinkEventWithType(
            val live: String, val event: String, val type: String, val json: JSONObject)

    /**
     * Parsed header of one incoming message; defaultType is the message-level "tp" that items
     * without their own "tp" inherit.
     */
    data class LinkEvent(
            val live: String, val dest: Int, val event: String, val user: Int, val defaultType: String, val array: JSONArray) {
        override fun toString(): String =
                "LinkEvent(live=$live, dest=$dest, event=$event, user=$user" + "" + "$defaultType, array=$array)"
    }

    val composite by lazy { CompositeSubscription() }

    fun dispose(){
        Logger2.d("PortReceiver.dispose()")
        // clear() unsubscribes the pipeline but leaves the composite usable, so observe() can be
        // called again later.
        composite.clear()
        ConnHelper.unregister(this)
    }

    fun observe() {
        Logger2.d("PortReceiver.observe()")
        // The wildcard pair registers this receiver for every message, so all selection happens in
        // the filter below.
        ConnHelper.register("*", "*", this)
        composite.add(channel.ofType(JSONObject::class.java).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread())
                .doOnError { Logger2.d("PortReceiver.observe error:$it"); it.printStackTrace() }
                .map { json ->
                    val liveId = json.optString("liveid", "0")
                    // For example {"liveid":"","dest":3,"b":{"ev":"x"},"userid":5} gives live "0",
                    // event "x", user 5 and, with no "ms", the fallback array.
                    LinkEvent(
                            if (liveId.isBlank()) "0" else liveId,
                            json.optInt("dest"),
                            json.optJSONObject("b")?.optString("ev") ?: "",
                            json.optInt("userid", 0),
                            json.optString("tp", ""),
                            json.optJSONArray("ms") ?: JSONArray().apply {
                                // With no "ms" array, a single item holding only "from" is built;
                                // if "from" is blank the array stays empty and the message yields
                                // no items.
                                if (json.optString("from", "").isNotBlank()) {
                                    put(JSONObject().put("from", json.optString("from", "")))
                                }
                            }
                    )
                }.filter { info ->
                    if (info.event.isBlank()) return@filter false
                    // "0" stands for no particular room, and a blank live id from the listener is
                    // treated the same way.
                    val living = callback?.live ?: "0"
                    val living2 = if (living.isBlank()) "0" else living
                    // A listener in room "12" drops a message for "34", but takes messages for
                    // "12" or "0".
                    if (living2 != "0" && info.live != "0" && info.live != living2) return@filter false
                    // The user id is read again for every message rather than cached.
                    val userId = UserManager.getInstance().getUserId()
                    // Outside dest 3 a positive user id limits the message to that user; with dest 3 it excludes that user
                    if (info.dest != 3 && info.user > 0 && info.user != userId) return@filter false
                    if (info.dest == 3 && info.user == userId) return@filter false
                    true
                }.flatMap { info ->
                    Observable.create<LinkEventWithType> { subscriber ->
                        val array = info.array
                        val live = info.live
                        val event = info.event
                        val count = array.length()
                        (0 until count).forEach { index ->
                            val obj = array.getJSONObject(index)
                            // An item's own "tp" overrides the message default.
                            val type = obj.optString("tp", info.defaultType)
                            subscriber.onNext(LinkEventWithType(live, event, type, obj))
                        }
                        // Completing ends this message's inner stream once all its items have been
                        // emitted.
                        subscriber.onCompleted()
                    }.onBackpressureBuffer().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                }.doOnNext {
                    // With no listener, items pass through without being delivered.
                    callback?.onMessageArrival(it.live, it.event, it.type, it.json )
                }.subscribe(DefaultSubscriber("dispatch message error.")))
    }
}
