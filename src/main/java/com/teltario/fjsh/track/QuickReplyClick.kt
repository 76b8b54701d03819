package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 点击快捷聊天
 */
@TrackEvent(isRealTime = false, md_eid = "quick_chat_msg_click", md_etype = LogType.Click)
class QuickReplyClick(val msg_id: String, val gender: Int, val is_sys: Int) : ProguardKeep
