/*
 * Field-less Visit event vrt_pop_show, the show counterpart of VideoUploadClick.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "vrt_pop_show",
        md_etype = LogType.Visit,
        isRealTime = false)
class VideoUploadShow : ProguardKeep
