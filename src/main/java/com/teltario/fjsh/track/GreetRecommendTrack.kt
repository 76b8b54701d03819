package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

/**
 * The privacy setting "recommend me to more users who greet" was switched; status is the new
 * value (1 on, 0 off).
 */
@TrackEvent(md_eid = "greet_recommend_click", md_etype = LogType.Click, isRealTime = false)
class GreetRecommendTrack(
    val status: Int
) : ProguardKeep
