/*
 * Hobby-save success event with no fields, logged as an Action with isRealTime false.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "personal_hobbies_succ", md_etype = LogType.Action)
class SaveUserHobbySuccessTrack() : ProguardKeep
