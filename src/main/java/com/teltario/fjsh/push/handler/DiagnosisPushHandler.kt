package com.teltario.fjsh.push.handler

import com.teltario.fjsh.log.LogUploadManager
import com.teltario.fjsh.push.passthrough.PushModel
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2

class DiagnosisPushHandler : BasePushHandler("diagnosis") {
    override fun handle(model: PushModel): Boolean {
        Logger2.d("收到捞取日志的推送消息==target_uid=${ UserManager.getCurrent().uid}")
        // Every cache path is uploaded whatever the model holds. The uid is only logged.
        LogUploadManager.upload(FileCacheManager.getAllCachePaths())
        return true;
    }
}
