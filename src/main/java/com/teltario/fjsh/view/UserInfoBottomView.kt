/*
 * Inflates a bottom action bar with chat, audio-call and video-call buttons and routes their
 * clicks. setParams supplies the target user, a mode passed as the video call's from value, and an
 * optional callback; until it is called, userId and mode stay 0. Each click is first debounced by
 * ClickGuard. Call clicks send a tracking event, then pass link-enabled, call-page and
 * call-blocked checks and a permission request before showing loading and starting the call, with
 * loading hidden in the call's trailing lambda.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.isCallBlocked
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.track.LinkSendClickTrack
import com.teltario.fjsh.util.PermissionHelper
import com.blankj.utilcode.util.ActivityUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import app.toast.ToastHelper
import click.ClickGuard
import kotlinx.coroutines.launch

class UserInfoBottomView : ConstraintLayout, View.OnClickListener {

    private var userId = 0
    private var mode = 0
    /**
     * Runs before the chat screen opens, and before a call starts once permission is granted.
     */
    private var callback: Runnable? = null

    /**
     * Inflated with this as the root, so the layout's children attach to this view and init can
     * find them through contentView.
     */
    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.view_user_info_bottom_c, this)

    /**
     * Null when the context does not resolve to a BaseActivity. In that case goAudio returns
     * early, and loading is never shown or dismissed for either call type.
     */
    private val activity : BaseActivity? = ActivityUtils.getActivityByContext(context) as? BaseActivity

    public constructor(context: Context) : this(context, null)

    public constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        contentView.findViewById<View>(R.id.vg_chat).setOnClickListener(this)
        contentView.findViewById<View>(R.id.btn_audio).setOnClickListener(this)
        contentView.findViewById<View>(R.id.btn_video).setOnClickListener(this)
    }

    private fun dismissLoading(){
        activity?.dismissLoading()
    }

    /** 音频通话 */
    fun goAudio() {
        // Does nothing while linking is disabled or a call page is already showing, so a repeated
        // tap cannot start a second call.
        if (LinkAlertManager.isLinkEnabled() && !VideoLinkOne2OneActivity.isCallPageShowing()) {
            val act = activity ?: return
            if (act.isCallBlocked()) return
            act.lifecycleScope.launch {
                PermissionHelper.requestPermission(act, 1102) { _, b ->
                    if (b) {
                        // Loading and the callback run only after permission is granted. The
                        // trailing lambda passed to showLinkAlert hides loading again.
                        showLoading()
                        callback?.run()
                        LinkAlertManager.showLinkAlert(targetUserId = userId, bLink = false, linkType = "13") {
                            dismissLoading()
                        }
                    } else {
                        ToastHelper.showDelayed("需要打开相应的权限才能通话哦~")
                    }
                }
            }
        }
    }
    /** 视频通话 */
    fun goVideo() {
        if (LinkAlertManager.isLinkEnabled() && !VideoLinkOne2OneActivity.isCallPageShowing()) {
            // Unlike goAudio, this takes the foreground activity from AppStateComponent, so it
            // does not depend on this view's context; loading still goes through the activity
            // field.
            val act = AppStateComponent.currentActivity as? ComponentActivity ?: return
            if (act.isCallBlocked()) return
            act.lifecycleScope.launch {
                PermissionHelper.requestPermission(act, 1103) { _, b ->
                    if (b) {
                        showLoading()
                        callback?.run()
                        VideoLinkManager.startVideoLink(userId, trackFrom = "12", from = mode) {
                            dismissLoading()
                        }
                    } else {
                        ToastHelper.showDelayed("需要打开相应的权限才能通话哦~")
                    }
                }
            }
        }
    }

    fun setParams(uid:Int, mo:Int, runnable: Runnable?){
        userId = uid
        mode = mo
        callback = runnable
    }

    private fun showLoading (){
        activity?.showLoading()
    }

    override fun onClick(v: View) {
        // Taps that ClickGuard judges too fast are dropped before any tracking or navigation.
        if (ClickGuard.isFastClick(v)){
            return
        }
        when (v.id){
            R.id.vg_chat -> {
                callback?.run()
                IMMessageListActivity.IMMessageLaunchParams(v.context, userId, from = 6).launch()
            }
            R.id.btn_audio -> {
                // The track argument is 0 on the audio branch and 1 on the video branch.
                Trackers.sendTrackData(LinkSendClickTrack(0))
                goAudio()
            }
            R.id.btn_video -> {
                Trackers.sendTrackData(LinkSendClickTrack(1))
                goVideo()
            }
        }
    }

}
