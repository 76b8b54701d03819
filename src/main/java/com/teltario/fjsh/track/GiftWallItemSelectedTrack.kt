package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 *  @param type 礼物类型【0-表白卡】【1-普通礼物】
 *  @param gift_id 所选礼物id，如果是表白卡填写0
 *  @param to_uid 给谁送礼物（对方ID）
 */
@TrackEvent(
        md_eid = "giftwall_gift_click",
        md_etype = LogType.Click,
        isRealTime = false
)
/**
 * A confession card goes as type 0 with gift_id 0; ordinary gifts use type 1.
 */
class GiftWallItemSelectedTrack(private val type: Int, private val gift_id: Int, private val to_uid: Int):ProguardKeep
