/*
 * Fans every non-null JSON message from the connection helper out through one subject. Each
 * subscriber receives only messages whose "b.ev" equals its event name and whose "ms" array holds
 * an entry with "tp" equal to its event type. Matching messages are delivered on the main thread.
 * Nothing flows until register() is called.
 */
package com.quavatro.ingkee.conn

import conn.ConnHelper
import app.msg.MsgCallback
import org.json.JSONObject
import rx.subjects.PublishSubject
import rx.android.schedulers.AndroidSchedulers as UiSchedulers
import rx.Subscription
import tech.fenmeria.network.utils.DefaultSubscriber

/**
 * 数据广播中心，管理订阅者
 */
object ConnectionCenter : MsgCallback {

    /**
     * This is a hot subject, so a subscriber sees only messages published after it subscribes;
     * earlier ones are not replayed.
     */
    private val subject = PublishSubject.create<JSONObject>()

    override fun onMessage(msg: JSONObject?) {
        // Null messages are dropped here so the filters can assume a non-null object.
        if (msg == null) {
            return
        }
        subject.onNext(msg)
    }

    fun subscribe(observer: ConnObserver): Subscription {
        return subject.asObservable()
            .filter {
                val header = it.optJSONObject("b")
                (header?.optString("ev") ?: "") == observer.eventName
            }
            .filter {
                // A message with no "ms" array never matches; one matching entry is enough to pass
                // it.
                val array = it.optJSONArray("ms") ?: return@filter false
                for (i in 0 until array.length()) {
                    if (array.getJSONObject(i).optString("tp", "") == observer.eventType) {
                        return@filter true
                    }
                }
                false
            }
            .observeOn(UiSchedulers.mainThread())
            .doOnNext(observer::onMessage)
            .subscribe(DefaultSubscriber<JSONObject>("connection subscribe error."))
    }

    fun register() {
        ConnHelper.register("*", "*", this)
    }

    fun unregister() {
        ConnHelper.unregister(this)
    }
}
