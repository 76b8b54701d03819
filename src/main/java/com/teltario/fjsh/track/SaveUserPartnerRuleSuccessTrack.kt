package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

//用户择偶标准保存成功
@TrackEvent(isRealTime = false, md_eid = "personal_criterion_succ", md_etype = LogType.Action)
class SaveUserPartnerRuleSuccessTrack() : ProguardKeep
