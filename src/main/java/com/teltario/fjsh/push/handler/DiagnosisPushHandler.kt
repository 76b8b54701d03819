/*
 * Handles "diagnosis" pushes by logging the current uid and starting an upload of all cache paths
 * with a no-op listener, always reporting the push as handled.
 */
package com.teltario.fjsh.push.handler

import java.util.concurrent.CopyOnWriteArraySet
import logupload.LogUploadManager2
import logupload.NoOpUploadListener
import com.teltario.fjsh.push.passthrough.PushModel
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2

class DiagnosisPushHandler : BasePushHandler("diagnosis") {
    override fun handle(model: PushModel): Boolean {
        Logger2.d("收到捞取日志的推送消息==target_uid=${ UserManager.getCurrent().uid}")
        val manager = LogUploadManager2.getInstance()
        manager.startUpload(CopyOnWriteArraySet(FileCacheManager.getAllCachePaths()), NoOpUploadListener(manager), null)
        return true;
    }
}
