/*
 * Top-placement guide show event whose mutable to_uid is 0 when no value is given.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "top_placement_guide_show", md_etype = LogType.Visit)
class StickyTipShowTrack(var to_uid: Int = 0) : ProguardKeep
