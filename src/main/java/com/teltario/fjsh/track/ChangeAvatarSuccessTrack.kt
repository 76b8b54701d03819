/*
 * Declares a non-real-time change_avatar_succ action event with no fields, sent as a bare marker.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "change_avatar_succ", md_etype = LogType.Action, isRealTime = false)
class ChangeAvatarSuccessTrack : ProguardKeep
