package com.teltario.fjsh

import com.teltario.fjsh.track.PermFloating
import com.quavatro.ingkee.mechanism.track.Trackers
import logging.Logger2

class PermissionTimelineCallback(private val activity:HomeActivity,private val tag:String) : TimelineCallback{

    /**
     * No-op default, so invoking it is valid when nothing was assigned.
     */
    var dismissLis:()->Unit ={}

    /** The queue's completion callback, run once the permission step is done. */
    override fun loadData(onSuccess: () -> Unit) {
        dismissLis = onSuccess
    }

    /** Shows the step (the queue calls this right after loadData). */
    override fun clearData() {
        val show = OverlayPermissionHelper.checkOverlayPermission()
        // Sends 1 when the overlay check passes, otherwise 0.
        Trackers.sendTrackData(
            PermFloating(
                if (show) 1 else 0
            )
        )
        HomeActivity.showOverlayGuide(activity,show){
            Logger2.info(tag, "requestAllPermissions")
            HomeActivity.hidePermissionDialog(activity)
            // Called after the permission dialog is hidden.
            dismissLis.invoke()
        }
    }

}
