/*
 * Reacts to media engine events for the video link activity. Start, stop and room user changes are
 * only logged. Poor push or pull network quality shows a delayed toast, and ban or unban events
 * for the remote user toggle the activity's ban state. A null event or any other event type falls
 * through to the empty branch.
 */
package com.teltario.fjsh.link

import com.galleza.common.xolmedia.xolproxy.XoLEvent
import app.toast.ToastHelper
import logging.Logger2

internal fun VideoLinkOne2OneActivity.handleZegoEvent(event: XoLEvent?) {
    when (event) {
        is XoLEvent.EngineStartedEvent -> {
            Logger2.info("登录房间成功")
        }
        is XoLEvent.EngineStoppedEvent -> {
            Logger2.info("离开房间")
        }
        is XoLEvent.StreamPushNetworkQualityEvent -> {
            // Only quality constants with an ordinal above 3 show a warning; the push branch says
            // the user's own network is poor, and the pull branch below says the other party's is.
            if (event.streamQuality.ordinal > 3) {
                ToastHelper.showDelayed("您当前网络质量不佳")
            }
        }
        is XoLEvent.StreamPullNetworkQualityEvent -> {
            if (event.streamQuality.ordinal > 3) {
                ToastHelper.showDelayed("对方当前网络质量不佳")
            }
        }
        is XoLEvent.RoomUserUpdateEvent -> {
            if (event.state == XoLEvent.Companion.RoomUserState.ADD) {
                Logger2.info("XoLEventListener RoomUserUpdateEvent->RoomUserState.ADD ")
            } else if (event.state == XoLEvent.Companion.RoomUserState.DELETE) {
                Logger2.info("XoLEventListener RoomUserUpdateEvent->RoomUserState.DELETE ")
            }
        }
        is XoLEvent.RemoteUserIllegalEvent -> {
            if (event.illegalState == XoLEvent.Companion.IllegalState.Ban) {
                Logger2.error("XoLEventListener RemoteUserIllegalEvent->IllegalState.Ban ${event.userId}")
                setBanState(true)
            } else if (event.illegalState == XoLEvent.Companion.IllegalState.RemoveBan) {
                Logger2.error("XoLEventListener RemoteUserIllegalEvent->IllegalState.RemoveBan ${event.userId}")
                setBanState(false)
            }
        }
        else -> {}
    }
}
