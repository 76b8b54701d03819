/*
 * Declares a non-real-time change_age_click click event whose birth String is a private
 * constructor property.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "change_age_click", md_etype = LogType.Click, isRealTime = false)
class ChangeAgeClick(private val birth: String) : ProguardKeep
