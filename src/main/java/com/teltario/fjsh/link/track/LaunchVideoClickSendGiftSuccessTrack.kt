/*
 * Every field defaults to an empty string, so an instance can be built from any subset of them;
 * the annotation marks it as a click event that is not sent in real time.
 */
package com.teltario.fjsh.link.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 点击打赏按钮，打赏成功的数据
 */
@TrackEvent(
        md_eid = "launch_video_click",
        md_etype = LogType.Click,
        isRealTime = false
)
data class LaunchVideoClickSendGiftSuccessTrack(
        val uid: String = "",  //自己的uid
        val peeruid: String = "",  //对方的uid
        val gift_id: String = "",  //礼物id
        val gift_name: String = ""  //礼物的名字
) :LinkTrack
