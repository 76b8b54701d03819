/*
 * Describes the custom_gift_click click event, carrying uid and tid as mutable Ints with no
 * defaults.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
    md_eid = "custom_gift_click", md_etype = LogType.Click,
    isRealTime = false
)
class LoveLetterEntrance(
    var uid: Int,
    var tid: Int,
) : ProguardKeep
