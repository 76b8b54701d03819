/*
 * Handles "visitor" pushes by posting the visitor count, and a pair of the alert body and
 * timestamp, to SeenMeManager's LiveData, then reporting handled.
 */
package com.teltario.fjsh.push.handler

import com.teltario.fjsh.manager.SeenMeManager
import com.teltario.fjsh.push.passthrough.PushModel
import logging.Logger2

class VisitorPushHandler : BasePushHandler("visitor") {
    override fun handle(model: PushModel): Boolean {
        Logger2.c("VisitorPushHandler", "谁看过我: ${model.visitor_num}")
        SeenMeManager.seenNumLiveData.postValue(model.visitor_num)
        SeenMeManager.lastMsgLiveData.postValue(Pair(model.alert.body,model.timestamp))
        return true
    }


}
