/*
 * Field-less Click event vrt_pop_click, with no data beyond its annotation.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "vrt_pop_click",
        md_etype = LogType.Click,
        isRealTime = false)
class VideoUploadClick : ProguardKeep
