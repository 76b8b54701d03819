package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 清除消息二次确定弹窗
 *
 * @property click_type 点击操作
 */
@TrackEvent(isRealTime = false, md_eid = "msg_dump_reconfirm_page_click", md_etype = LogType.Click)
class SetClearMsgClick2(val click_type: Int, val dump_type: Int) : ProguardKeep
