/*
 * SendCallback that only logs whether a socket request succeeded or failed; PortSender uses it
 * when sendWith gets no callback.
 */
package com.teltario.fjsh.link.model

import logging.Logger2
import org.json.JSONObject
import conn.send.SendCallback

class SocketCallbackListener : SendCallback{
    override fun onSuccess(response: JSONObject?) {
        Logger2.d("PortSender.onSocketSuccess():${response}")
    }

    override fun onError(code: Int, throwable: Throwable?) {
        Logger2.d("PortSender.onSocketFail():code = $code, cause = ${throwable?.message}")
    }
}
