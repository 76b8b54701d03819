/*
 * Passes the media chosen in the picker on to ActTimelineEdit, then dismisses the timeline's
 * picker dialog and clears its reference.
 */
package com.teltario.fjsh.userinfo

import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.ActTimelineEdit
import com.teltario.fjsh.util.MediaBean
import com.teltario.fjsh.util.MediaType

/**
 * 媒体选择回调
 */
internal class MediaPickCallback(
    private val activity: FragmentActivity,
    private val timeline: FragUserTimeline
) : (ArrayList<MediaBean>, MediaType) -> Unit {
    override fun invoke(mediaList: ArrayList<MediaBean>, type: MediaType) {
        ActTimelineEdit.start(activity, mediaList, type)
        timeline.mediaPickDialog?.dismiss()
        // The field is nulled after dismissal so FragUserTimeline keeps no reference to the closed
        // dialog.
        timeline.mediaPickDialog = null
    }
}
