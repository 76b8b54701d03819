/*
 * Field-less class for the vrt_delete_click Click event. The annotation alone identifies it.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "vrt_delete_click",
        md_etype = LogType.Click,
        isRealTime = false)
class VideoDeleteBtnClick : ProguardKeep
