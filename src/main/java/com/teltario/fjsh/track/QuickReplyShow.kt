package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 快捷聊天消息弹出
 */
@TrackEvent(isRealTime = false, md_eid = "quick_chat_msg_show", md_etype = LogType.Visit)
class QuickReplyShow(val msg_id: String, val gender: Int, val is_sys: Int) : ProguardKeep
