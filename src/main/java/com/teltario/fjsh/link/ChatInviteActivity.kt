/*
 * Launches a call invite to a uid, either through LinkAlertManager or as a video link, and then
 * closes itself. ChatInviteParams packs the uid, call type and float-button flag into an intent.
 * onCreate reads them in gotoChat, which finishes at once on a missing uid, on a call that
 * LinkAlertManager refuses, on a running one-to-one video screen or on an unknown type. For type 0
 * or 1 it sends a click track, asks for the matching permission, starts the call on grant or shows
 * a toast on denial, and finishes in either case.
 */
package com.teltario.fjsh.link

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.track.LinkSendClickTrack
import com.quavatro.ingkee.mechanism.track.Trackers
import logging.Logger2 as Logger
import app.toast.ToastHelper

class ChatInviteActivity : BaseActivity() {

    companion object {
        const val KEY_UID = "key_uid"
        const val KEY_TYPE = "key_type"
        const val KEY_HIDE_FLOAT_BTN = "hide_float"
        /**
         * The two request codes differ, one for each call type.
         */
        const val REQUEST_LINK_PERMISSION = 1102
        const val REQUEST_VIDEO_LINK_PERMISSION = 1103
    }

    class ChatInviteParams(private val context: Context, private val uid: Int, private val type: Int, private val hideFloatBtn: Boolean) {
        fun start() {
            val intent = Intent(this.context, ChatInviteActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets start run from a non-Activity context such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_TYPE, type)
            intent.putExtra(KEY_UID, uid)
            intent.putExtra(KEY_HIDE_FLOAT_BTN, hideFloatBtn)
            context.startActivity(intent)
        }
    }

    private fun gotoChat() {
        // -1 marks a missing uid, and the activity then closes without placing any call.
        val uid = intent.getIntExtra(KEY_UID, -1)
        if (uid == -1) {
            finish()
            return
        }
        // A missing type defaults to 0, the branch that calls LinkAlertManager.startLink.
        val chatType = intent.getIntExtra(KEY_TYPE, 0)
        val hideFloatBtn = intent.getBooleanExtra(KEY_HIDE_FLOAT_BTN, false)
        Logger.d(
            formatLogMessage("ChatInviteActivity gotoChat=> uid:$uid,chatType: $chatType,hideFloatBtn: $hideFloatBtn")
        )
        if (LinkAlertManager.canStartLink() && !VideoLinkOne2OneActivity.isRunning()) {
            when (chatType) {
                0 -> {
                    Trackers.sendTrackData(LinkSendClickTrack(0))
                    requestPermission(REQUEST_LINK_PERMISSION) { permission, grant ->
                        if (grant) {
                            LinkAlertManager.startLink(
                                uid, false, 4, hideFloatBtn = hideFloatBtn
                            )
                        } else {
                            ToastHelper.showDelayed("需要打开相应的权限才能通话哦~")
                        }
                        // finish sits after the if, so the screen closes whether or not permission
                        // was granted.
                        finish()
                    }
                }

                1 -> { // 视频
                    Trackers.sendTrackData(LinkSendClickTrack(1))
                    requestPermission(REQUEST_VIDEO_LINK_PERMISSION) { permission, grant ->
                        if (grant) {
                            VideoLinkManager.startVideoLink(
                                uid,
                                3,
                                hideFloatBtn = hideFloatBtn
                            )
                        } else {
                            ToastHelper.showDelayed("需要打开相应的权限才能通话哦~")
                        }
                        finish()
                    }
                }

                else -> finish()
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gotoChat()
    }
}
