/*
 * Records a banner exposure as a banner_show action: send fills uid, eve_id, eve_page and white,
 * then passes this object to Trackers.sendTrackData.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(md_eid = "banner_show", md_etype = LogType.Action, isRealTime = false)
open class BannerExposureTrack : ProguardKeep {

    var eve_id = ""
    var eve_page = 1
    var white = 0
    var uid: Int = 0

    /**
     * The userId default is read from UserManager at each call, and every field is overwritten
     * before sending, so one instance can be reused.
     */
    fun send(eve_id: String, mod: Int, whiteType: Int, userId: Int = UserManager.getInstance().getUid()) {
        uid = userId
        this.eve_id = eve_id
        // Same mapping as the click event: mod 11 gives 5, 8 gives 3, 7 gives 2, 6 gives 4; any
        // other mod gives 1.
        when (mod) {
            11 -> {
                eve_page = 5
            }
            8 -> {
                eve_page = 3
            }
            7 -> {
                eve_page = 2
            }
            6 -> {
                eve_page = 4
            }
            else -> {
                eve_page = 1
            }
        }
        white = whiteType
        Trackers.sendTrackData(this)
    }
}
