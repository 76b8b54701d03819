/*
 * Records a successful gift sent during a video match as a non-real-time action event.
 */
package com.teltario.fjsh.link.track

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    md_eid = "video_match_gift", md_etype = LogType.Action, isRealTime = false
)
/**
 * Every field has a default, so omitted ids and names stay empty and type stays -1 when no group
 * category is given.
 */
data class VideoMatchSendGiftSuccessTrack(
    /**
     * UID
     */
    val uid: String = "",
    /**
     * 连麦对方UID
     */
    val peeruid: String = "",
    /**
     * 礼物ID
     */
    val gift_id: String = "",
    /**
     * 礼物名称
     */
    val gift_name: String = "",
    /**
     * 分组类别
     */
    val type: Int = -1
) : LinkTrack
