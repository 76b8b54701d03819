/*
 * Declares a non-real-time change_nick_click click event that carries no fields.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "change_nick_click", md_etype = LogType.Click, isRealTime = false)
class ChangeNickClick : ProguardKeep
