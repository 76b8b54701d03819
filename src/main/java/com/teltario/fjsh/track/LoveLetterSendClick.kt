/*
 * Describes the letter_send_click click event with six required mutable Int fields: uid, tid,
 * gift_id, letter_id, from and result.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "letter_send_click", md_etype = LogType.Click,
    isRealTime = false
)
class LoveLetterSendClick(
    var uid: Int,
    var tid: Int,
    var gift_id: Int,
    var letter_id: Int,
    /**
     * from 0-对方送的礼物 1-自己购买的礼物
     */
    var from: Int,
    /**
     * ret 0-成功 1-失败
     */
    var result: Int
) : ProguardKeep
