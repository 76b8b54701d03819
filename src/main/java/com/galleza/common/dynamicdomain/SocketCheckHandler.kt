/*
 * Polls on the given looper every 2 seconds until the connection channel is active, then registers
 * the receiver's observer on MsgCenter for dy.do messages.
 */
package com.galleza.common.dynamicdomain

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.wellara.facade.InKeConnFacade
import app.msg.MsgCenter

class SocketCheckHandler(
    private val receiver: SocketReceiver,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        val connection = InKeConnFacade.getInstance()
            .launcher
            .connection
        // A null connection counts as inactive; the retry reuses message what 0, so
        // removeMessages(0) in SocketReceiver also cancels a pending retry.
        if (connection?.isChannelActive == true) {
            MsgCenter.getInstance().addListener(
                "s.domain.kaiming",
                "dy.do",
                receiver.msgObserver
            )
        } else {
            // Channel not ready yet, check again later
            sendEmptyMessageDelayed(0, 2000)
        }
    }
}
