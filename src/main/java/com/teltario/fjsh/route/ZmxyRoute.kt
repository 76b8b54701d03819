/*
 * Passes a certification result link to everyone waiting for it: first each registered listener,
 * then the single callback, before flag is posted true.
 */
package com.teltario.fjsh.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData

/**
 * fjsh://app?pname=zmxy&code=..&msg=..: the Zhima certification page returning its result to the
 * app; the result goes to the waiting web page.
 */
class ZmxyRoute : BaseRoute() {
    interface ZmxyListener {
        fun onZmxyResult(code: Int, msg: String)
    }

    companion object {
        /**
         * Listeners are called in the order they were added, and adding the same listener twice
         * keeps one entry.
         */
        private val listeners = LinkedHashSet<ZmxyListener>()
        /**
         * Only one callback is held; setting another, or null, drops the previous one.
         */
        private var callback: ((Map<String, String>) -> Unit)? = null

        fun addListener(listener: ZmxyListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: ZmxyListener) {
            listeners.remove(listener)
        }

        fun setCallback(cb: ((Map<String, String>) -> Unit)?) {
            callback = cb
        }
    }

    override fun routeName(): String = "zmxy"

    override fun requiresLogin(): Boolean = false

    override fun handle(context: Context, inkeUri: Uri, flag: MutableLiveData<Boolean>) {
        val code = inkeUri.intParam("code")
        val msg = inkeUri.getQueryParameter("msg") ?: ""
        // The set is copied first, so a listener that removes itself during the call does not
        // disturb the iteration.
        ArrayList(listeners).forEach { it.onZmxyResult(code, msg) }
        // The map names the message "info" and carries code as text, e.g. code 0 with msg "ok"
        // gives {code=0, info=ok}.
        callback?.invoke(mapOf("code" to code.toString(), "info" to msg))
        flag.postValue(true)
    }
}
