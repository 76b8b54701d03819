/*
 * Contract for reporting a room user's heartbeat with extra string fields.
 */
package com.galleza.common.xolmedia.heartbeat

interface HeartbeatHandler {
    fun reportHeartbeat(roomId: String, uid: String, extraInfo: Map<String, String>)
}
