/*
 * Action event that is not sent in real time, for a successful gift, carrying both uids and the
 * gift's id and name, all defaulting to empty.
 */
package com.teltario.fjsh.link.track

import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "voice_match_gift",
        md_etype = LogType.Action,
        isRealTime = false
)
data class MatchLinkSendGiftSuccessTrack(
        val uid: String = "",  //自己的uid
        val peeruid: String = "",  //对方的uid
        val gift_id: String = "",  //礼物id
        val gift_name: String = ""  //礼物的名字
) :LinkTrack
