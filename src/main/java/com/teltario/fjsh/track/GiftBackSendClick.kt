/*
 * Declares the click event return_gift_result, which holds the recipient as a String to_uid plus
 * an integer gift id and an integer count.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "return_gift_result",
    md_etype = LogType.Click
)
class GiftBackSendClick(
    val to_uid :String,
    val gift_id:Int,
    val count : Int
):ProguardKeep
