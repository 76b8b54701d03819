package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 表白卡点击(点击发送按钮)
 *  from 1.选择礼物发送表白卡 2说出我的性感限定发送表白卡 3 发布页选择礼物送对方 4 送礼物成功送对方 5聊天礼物指引送对方
 *  gift_id 礼物id
 *  to_uid 送礼对象id
 */
@TrackEvent(
        md_eid = "ask_gift_click",
        md_etype = LogType.Click,
        isRealTime = false
)
/**
 * from takes the five source codes above; gift_id and to_uid are Strings here, not Ints.
 */
class GiftRequireTrack(private val from:Int, private val gift_id: String, private val to_uid: String): ProguardKeep
