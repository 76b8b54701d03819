/*
 * Serves as both a service connection and a handler callback. Connecting and disconnecting do
 * nothing, and handleMessage returns false for every message.
 */
package com.teltario.fjsh.link.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Message

class LinkDelegate : ServiceConnection, Handler.Callback {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    companion object {
        /**
         * Throws NullPointerException on every call, whatever the arguments.
         */
        @JvmStatic
        fun dispatchLink(linkDelegate: LinkDelegate?, link: Link?) {
            throw NullPointerException()
        }
    }

}
