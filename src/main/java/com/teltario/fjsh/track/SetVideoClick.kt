package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * 设置视频通话点击事件
 */
@TrackEvent(isRealTime = false, md_eid = "setting_video_price_tab_click", md_etype = LogType.Click)
class SetVideoClick : ProguardKeep
