package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 清除消息二次确认弹窗
 */
@TrackEvent(isRealTime = false, md_eid = "msg_dump_reconfirm_page_show", md_etype = LogType.Visit)
class SetClearMsgShow2 : ProguardKeep
