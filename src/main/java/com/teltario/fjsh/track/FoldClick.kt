/*
 * Declares the fieldless click event message_fold_click; it sends no properties beyond the
 * annotation's id and type.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "message_fold_click",
    md_etype = LogType.Click
)
class FoldClick:ProguardKeep
