/*
 * Field-less Click event my_page_vrt_click. Constructing it needs no arguments.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "my_page_vrt_click",
        md_etype = LogType.Click,
        isRealTime = false)
class VideoUploadEntryClick : ProguardKeep
