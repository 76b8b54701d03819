/*
 * Describes the letter_style_click click event; it has the same five required mutable Int fields
 * as the mind_card_click event, under a different event id.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "letter_style_click", md_etype = LogType.Click,
    isRealTime = false
)
class LoveLetterStyleItemClick(
    var uid: Int,
    var tid: Int,
    var gift_id: Int,
    var letter_id: Int,
    /**
     * from 0-对方送的礼物 1-自己购买的礼物
     */
    var from:Int
) : ProguardKeep
