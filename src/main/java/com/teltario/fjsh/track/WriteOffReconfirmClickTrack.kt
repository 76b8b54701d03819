/*
 * Field-less Click event write_off_reconfirm_click. Like WriteOffClickTrack, it carries no data.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "write_off_reconfirm_click",
        md_etype = LogType.Click,
        isRealTime = false)
class WriteOffReconfirmClickTrack : ProguardKeep
