/*
 * Describes the mind_card_click click event; every field (uid, tid, gift_id, letter_id and from)
 * is a mutable Int that callers must supply.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "mind_card_click", md_etype = LogType.Click,
    isRealTime = false
)
class LoveLetterMindTabClick(
    var uid: Int,
    var tid: Int,
    var gift_id: Int,
    var letter_id: Int,
    /**
     * from 0-打开弹窗 1-点击礼物
     */
    var from:Int
) : ProguardKeep
