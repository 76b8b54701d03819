/*
 * Clean-network guide tab click event with no fields, paired with SecurityShowTrack's show event.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "net_clean_guide_tab_click", md_etype = LogType.Click)
class SecurityClickTrack() : ProguardKeep {
}
