/*
 * Declares a non-real-time birth_pop_show action event carrying a single required Int type.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "birth_pop_show", md_etype = LogType.Action, isRealTime = false)
class ChangeAgeExposure(val type: Int) : ProguardKeep
