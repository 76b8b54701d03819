/*
 * Reacts to a match success by requesting a runtime permission chosen by the match type, then
 * starting the call. For type 1 it requests 1103 and opens a video link through VideoLinkManager,
 * with a loading dialog that stays up until the LinkCallback fires. For any other type it requests
 * 1102 and shows a call alert through LinkAlertManager. A denied permission shows a toast and
 * exits matching with code 8 or 9, and a failed video link exits with code 7.
 */
package com.teltario.fjsh

import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkManager
import app.toast.ToastHelper

fun matchSuccessPermission(message: MatchSuccessMessage, activity: BaseActivity, receiveUser: MatchUser) {
    val type = message.matchType
    when (type) {
        // video match: request code 1103, audio match: request code 1102
        1 -> {
            activity.requestPermission(1103) { status, isGranted ->
                if (isGranted) {
                    activity.showLoading()
                    MatchManager.let { manager ->
                        val linkType = if (manager.matchState.value == 2) 1 else 2
                        // linkType is 1 only while matchState holds 2, and any other state passes
                        // from = 2; trackFrom is fixed at 10.
                        VideoLinkManager.startVideoLink(
                            receiveUser.id,
                            from = linkType,
                            trackFrom = "10",
                            linkCallback = object : VideoLinkManager.LinkCallback {
                                override fun onFailure(errorCode: Int) {
                                    activity.dismissLoading()
                                    manager.globalExitMatch(7, true)
                                }

                                override fun onSuccess() {
                                    activity.dismissLoading()
                                }
                            }
                        )
                    }
                } else {
                    ToastHelper.showDelayed("需要打开相应的权限才能通话哦~")
                    MatchManager.globalExitMatch(8, true)
                }
            }
        }
        else -> {
            activity.requestPermission(1102) { status, isGranted ->
                if (isGranted) {
                    activity.showLoading()
                    LinkAlertManager.showCallAlert(
                        receiveUser.id,
                        true,
                        2,
                        "5") {
                        // The alert's completion lambda only dismisses loading and triggers no
                        // exit.
                        activity.dismissLoading()
                    }
                } else {
                    ToastHelper.showDelayed("需要打开相应的权限才能通话哦~")
                    MatchManager.globalExitMatch(9, true)
                }
            }
        }
    }
}
