/*
 * Records the action event post_present for a batch of PostBasic entries; view_uid is read from
 * UserManager once, when the object is built, and kept as a string.
 */
package com.teltario.fjsh.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import tech.fenmeria.tracker.model.LogType
import tm.TrackEvent

@TrackEvent(isRealTime = false, md_eid = "post_present", md_etype = LogType.Action)
class PostPresentTrack(
        // 曝光列表
        val list: MutableList<PostBasic> = arrayListOf()
) : ProguardKeep {

    // 浏览者uid
    val view_uid: String = UserManager.getInstance().getUid().toString()

    fun send() {
        // An empty batch is dropped here, so no event goes out without entries.
        if (list.isEmpty()) return
        Trackers.sendTrackData(this)
    }
}
