/*
 * Handles "msg_refresh" pushes by logging the whole model as JSON and reporting it as handled.
 */
package com.teltario.fjsh.push.handler

import com.teltario.fjsh.push.passthrough.PushModel
import com.teltario.fjsh.util.toJson2
import logging.Logger2

class MsgRefreshPushHandler : BasePushHandler("msg_refresh") {
    override fun handle(model: PushModel): Boolean {
        Logger2.c("MsgFreshPushHandler", "push :${model.toJson2()}");
        return true
    }
}
