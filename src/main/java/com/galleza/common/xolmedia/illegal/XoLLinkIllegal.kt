/*
 * Holds a replaceable violation-report handler, which defaults to DefaultIllegalHandler, and sends
 * each report to ioExecutor for background execution.
 */
package com.galleza.common.xolmedia.illegal

import com.galleza.common.xolmedia.utils.ioExecutor
import java.util.concurrent.atomic.AtomicReference

object XoLLinkIllegal {
    val illegalHandler: AtomicReference<IllegalHandler> by lazy {
        return@lazy AtomicReference<IllegalHandler>(
            DefaultIllegalHandler
        )
    }

    fun reportIllegal(
        roomId: String,
        illegalUid: String,
        reqId: String,
        callbackUrl: String,
        flag: Boolean
    ) {
        // The handler is read on the calling thread, so replacing it later does not change reports
        // already queued, and a null handler drops the report silently.
        val handler = illegalHandler.get()
        if (handler != null) {
            ioExecutor.execute {
                handler.reportIllegal(roomId, illegalUid, reqId, callbackUrl, flag)
            }
        }
    }
}
