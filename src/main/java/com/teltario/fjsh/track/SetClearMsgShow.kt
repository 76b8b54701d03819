package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 清除消息弹窗展示
 */
@TrackEvent(isRealTime = false, md_eid = "msg_dump_page_show", md_etype = LogType.Visit)
class SetClearMsgShow : ProguardKeep
