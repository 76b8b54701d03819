package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 清除消息弹窗点击
 *
 * @property click_type 点击操作
 */
@TrackEvent(isRealTime = false, md_eid = "msg_dump_page_click", md_etype = LogType.Click)
class SetClearMsgClick(val click_type: Int) : ProguardKeep
