/*
 * Clean-network guide tab show event with no fields, paired with SecurityClickTrack's click event.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "net_clean_guide_tab_show", md_etype = LogType.Visit)
class SecurityShowTrack() : ProguardKeep {
}
