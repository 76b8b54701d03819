package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

//礼物指引弹框曝光
@TrackEvent(md_eid = "chat_gift_guide_pop_show", md_etype = LogType.Click, isRealTime = false)
class IMGiftGuideDialogShow(val to_uid: Int, val gift_id: Int) : ProguardKeep
