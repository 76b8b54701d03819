package com.galleza.common.dynamicdomain

import android.os.Handler
import android.os.Looper
import app.msg.MsgCallback
import app.msg.MsgCenter

/**
 * The IM side of SocketReceiver: the check handler that registers the domain topic once the
 * connection channel is active, and the listener removal. It compiles with the IM client
 * (MsgCenter, InKeConnFacade); SocketReceiver finds it by name.
 */
object SocketImJoin : SocketReceiver.ImJoin {

    override fun newCheckHandler(receiver: SocketReceiver, looper: Looper): Handler =
        SocketCheckHandler(receiver, looper)

    override fun removeListener(observer: MsgCallback) {
        MsgCenter.getInstance().removeListener(observer)
    }

    // just load class and instance check
    override fun isAvailable(): Boolean = MsgCenter.getInstance() != null
}
