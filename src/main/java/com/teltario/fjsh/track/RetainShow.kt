package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 挽留弹窗展示事件
 *
 * @property msg_id 弹窗内容Id
 */
@TrackEvent(isRealTime = false, md_eid = "app_end_popup_show", md_etype = LogType.Visit)
class RetainShow(val msg_id: String) : ProguardKeep
