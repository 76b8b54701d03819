/*
 * Base for connection listeners that register themselves with ConnectionCenter when constructed,
 * receive JSON through onMessage, and stop through unsubscribe.
 */
package com.quavatro.ingkee.conn

import org.json.JSONObject
import rx.Subscription

abstract class ConnObserver(val eventName: String = "", val eventType: String = ""){

    var subscription: Subscription? = ConnectionCenter.subscribe(this)

    /**
     * 必须实现，接收消息
     */
    abstract fun onMessage(msg:JSONObject)

    open fun unsubscribe(){
        subscription?.unsubscribe()
    }
}
