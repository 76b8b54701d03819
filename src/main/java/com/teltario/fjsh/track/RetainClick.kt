package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 挽留弹窗点击事件
 *
 * @property msg_id 弹窗内容Id
 * @property click_type 点击操作
 */
@TrackEvent(isRealTime = false, md_eid = "app_end_popup_click", md_etype = LogType.Click)
class RetainClick(val msg_id: String, val click_type: Int) : ProguardKeep
