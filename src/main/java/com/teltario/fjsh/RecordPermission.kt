package com.teltario.fjsh

import android.content.Context
import app.toast.ToastHelper
import com.teltario.fjsh.link.VideoLinkOne2OneActivity

/**
 * Whether recording has to wait: true (with a toast) while a call page or a live room holds the
 * microphone, false when the recorder may open.
 */
fun checkRecordPermission(context: Context): Boolean {
    if (VideoLinkOne2OneActivity.isCallPageShowing() || com.teltario.fjsh.live.ActLiveBase.checkLiveActive()) {
        ToastHelper.showDelayed("通话或直播中，暂时无法录制")
        return true
    }
    return false
}
