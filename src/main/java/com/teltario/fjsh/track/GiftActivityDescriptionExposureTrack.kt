/*
 * Sends gift_activity_icon_show as an Action event in the same way as the click track: it logs,
 * stores tid and activity_id, then submits this instance.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers

import logging.Logger2

import tech.fenmeria.tracker.model.LogType

import tm.TrackEvent

@TrackEvent(
    isRealTime = false,
    md_eid = "gift_activity_icon_show",
    md_etype = LogType.Action
)
class GiftActivityDescriptionExposureTrack:ProguardKeep {
    var tid:String = ""
    var activity_id:String = ""

    fun sendData(tid: String,activityId: String){
        Logger2.log("GiftActivityDescriptionExposureTrack","""GiftActivityDescriptionExposureTrack sendData() called with: tid = $tid, activityId = $activityId""")
        // Both assignments must come before sendTrackData, or the submitted instance would still
        // hold the previous call's tid and activity_id.
        this.tid = tid
        this.activity_id = activityId
        Trackers.sendTrackData(this)
    }
}
