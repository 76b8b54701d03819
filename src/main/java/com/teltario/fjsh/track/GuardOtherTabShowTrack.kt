/*
 * Defines guard_other_tab_show, an Action event not sent in real time, carrying tid, path and
 * stype as Ints.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(
        md_eid = "guard_other_tab_show",
        md_etype = LogType.Action,
        isRealTime = false
)
class GuardOtherTabShowTrack(val tid: Int,val path: Int,val stype:Int):ProguardKeep //0-无  1-柠檬 2-榴莲  3-无守护
