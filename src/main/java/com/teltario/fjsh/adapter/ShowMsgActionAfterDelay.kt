/*
 * Waits 200 ms, then opens the message action dialog for image and text messages only; other types
 * do nothing. It suspends, so callers must run it inside a coroutine.
 */
package com.teltario.fjsh.adapter

import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.view.MsgActionDialog
import kotlinx.coroutines.delay

internal suspend fun showMsgActionAfterDelay(msg: MessageBean, adapter: IMMessageAdapter) {
    delay(200)
    when (msg.type) {
        MessageType.IMAGE.value, MessageType.TEXT.value -> {
            val builder = MsgActionDialog.MsgActionDialogBuilder(adapter.activity, msg)
            builder.create().showDialog()
        }
        else -> {
        }
    }
}
