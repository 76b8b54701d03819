/*
 * Holds a replaceable heartbeat handler, which defaults to DefaultHeartbeatHandler, and runs every
 * report on ioExecutor so callers never wait on the network.
 */
package com.galleza.common.xolmedia.heartbeat

import com.galleza.common.xolmedia.utils.ioExecutor
import java.util.concurrent.atomic.AtomicReference

object XoLLinkHeartbeat {
    val heartbeatHandler: AtomicReference<HeartbeatHandler> by lazy {
        return@lazy AtomicReference<HeartbeatHandler>(
            DefaultHeartbeatHandler
        )
    }

    fun reportHeartbeat(roomId: String, uid: String, extraInfo: Map<String, String>) {
        // The handler is read when the task runs, so a replacement set before then is used.
        ioExecutor.execute {
            heartbeatHandler.get()?.reportHeartbeat(roomId, uid, extraInfo)
        }
    }
}
