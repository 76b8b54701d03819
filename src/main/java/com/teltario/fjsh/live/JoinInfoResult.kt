/*
 * Holds the ids returned when joining a room, plus a call counter used in log lines.
 */
package com.teltario.fjsh.live

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 加入房间接口返回值
 */
class JoinInfoResult(val roomId: String, val sessionId: String, val streamId: String) : ProguardKeep {
    private var logCount: Int = 0
    private var startTime: Long = 0

    /**
     * The first call sets the baseline; e.g. calls at 5000 and 12500 ms give count:1, time:0 and
     * then count:2, time:7 in integer seconds.
     */
    fun log(time: Long): String {
        if (logCount == 0) {
            startTime = time
        }

        logCount++
        return "count:" + logCount + ", time:" + (time - startTime) / 1000
    }

    override fun toString(): String {
        return "r:$roomId, s:$sessionId, streamId:$streamId"
    }

    companion object {

        private val FAIL = JoinInfoResult("", "", "")

        fun getFail(): JoinInfoResult {
            return FAIL
        }
    }
}
