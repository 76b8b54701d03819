/*
 * Keeps a link session alive by sending an HTTP keep-alive request every five seconds from the
 * main looper and acting on each reply. startHeartBeat stores liveId and sessionType, sends the
 * request and posts heartBeatTask, which calls startHeartBeat again with the stored values without
 * resetting the miss count. Replies set the peer quality, count beats the peer did not send and,
 * on error code 2609, post an end message; type chooses the video or the alert side. stopHeartBeat
 * clears the stored values and removes pending ticks.
 */
package com.teltario.fjsh.link.manager

import android.os.Handler
import android.os.Looper
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.model.EndMessage
import com.teltario.fjsh.link.model.LinkDispatcher
import com.teltario.fjsh.link.model.VideoEndMessage
import com.teltario.fjsh.link.model.apiRoomLinkKeepAliveHttp
import com.teltario.fjsh.observeOnce
import logging.Logger2

//type 为 0 时走视频连线，否则走 LinkAlertManager
class LinkHttpHeartBeatController @JvmOverloads constructor(val type: Int = 0) {

    private val handler = Handler(Looper.getMainLooper())

    private var liveId: String = ""
    //-1 表示无效
    private var sessionType: Int = -1

    private var lastLiveId = ""
    //未收到对面心跳的次数，过多则判定连接已断开
    private var missedCount = 0
    private var lastPongTime = 0L

    /**
     * Reads liveId and sessionType when it runs, and passes false so misses add up across ticks.
     */
    private val heartBeatTask = { startHeartBeat(liveId, sessionType, false) }

    fun startHeartBeat(liveId: String, sessionType: Int, resetMissed: Boolean = true) {
        // Once stopHeartBeat has cleared the fields, a tick that still runs returns here and the
        // loop ends.
        if (liveId.isEmpty() || sessionType == -1) return

        if (resetMissed) missedCount = 0

        this.liveId = liveId
        this.sessionType = sessionType
        apiRoomLinkKeepAliveHttp(liveId, sessionType).observeOnce {
            lastPongTime = System.currentTimeMillis()
            it ?: return@observeOnce

            when (it.errorCode) {
                0 -> {
                    val data = it.data ?: return@observeOnce
                    val peerQuality = data.isUnStability()
                    if (type == 0) VideoLinkManager.updateLinkQuality(peerQuality)
                    else LinkAlertManager.updateQuality(peerQuality)
                    // A reply carrying the peer's beat clears misses, as do a fresh start and stopHeartBeat.
                    // At 5-second ticks, 6 misses is about 30 seconds, and the timeout then fires
                    // again on every later miss.
                    if (data.peerSend == 0) missedCount++ else missedCount = 0

                    if (missedCount >= 6) {
                        Logger2.d("link/http心跳 长时间没有收到对面心跳 id=$liveId")
                        if (type == 0) VideoLinkManager.onAnotherGuyTimeout(1)
                        else LinkAlertManager.onTimeout(1)
                    }
                }
                // Inside the callback, liveId is this call's argument, while lastLiveId holds the
                // most recently started id.
                2609 -> {
                    //已开启新的link，不再发送结束命令
                    if (lastLiveId != liveId) return@observeOnce

                    Logger2.d("link/http心跳 2609 发送s.d命令 id=$liveId")
                    if (type == 0) LinkDispatcher.getInstance()
                        .post2(VideoEndMessage(it.errorMsg.orEmpty(), liveId))
                    else LinkDispatcher.getInstance().post2(EndMessage(it.errorMsg.orEmpty()))
                }
            }
        }
        // Each call posts one more tick, and ticks already pending stay queued.
        handler.postDelayed(heartBeatTask, 5 * 1000)
        lastLiveId = liveId
    }

    fun stopHeartBeat() {
        missedCount = 0
        liveId = ""
        sessionType = -1
        handler.removeCallbacksAndMessages(null)
    }
}
