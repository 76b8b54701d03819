/*
 * Holds the fields of the non-real-time action event login_end: a SIM flag as text, plus gender
 * and uid as integers.
 */
package com.quavatro.tenon.login.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "login_end", md_etype = LogType.Action)
class LoginEnd(
        val has_sim: String,

        val gender: Int,

        val uid: Int
) : ProguardKeep
