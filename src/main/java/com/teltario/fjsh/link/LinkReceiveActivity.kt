/*
 * Decides what to show when an incoming call may be waiting. Each create or new intent asks the
 * server once for the current user's wait status and closes the screen unless a call is present.
 * Audio calls are shown here with a lazily built receive view plus a LinkAlertManager alert. Video
 * calls are handed to VideoLinkOne2OneActivity, and this screen closes.
 */
package com.teltario.fjsh.link

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.teltario.fjsh.MessageFloatViewManager
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.link.model.apiCallingCheckWaitStatus
import com.teltario.fjsh.link.view.LinkReceiveView
import com.teltario.fjsh.observeOnce
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2
import java.lang.ref.WeakReference

class LinkReceiveActivity : BaseActivity() {
    override fun isDarkFont(): Boolean =false

    override fun isStatusBarColorTransparent(): Boolean  =true
    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is forced on every API level except 26, where the orientation request is
        // skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Runs before super.onCreate, so the display type is switched before base-class setup.
        MessageFloatViewManager.setDisplayType(2)
        super.onCreate(savedInstanceState)
        checkCallStatus()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs the same check for an intent delivered to an existing instance, which may finish
        // it.
        checkCallStatus()
    }

    private fun checkCallStatus(){
        Logger2.d("LinkReceiveActivity/ checkCallStatus")
        apiCallingCheckWaitStatus(UserManager.getInstance().getUid()).observeOnce { model ->
            val getDataSuccess = model != null && model.errorCode == 0
            // hasCall is false for a null model, a nonzero errorCode, null data or hasCall() not
            // true; each of those finishes the screen, so the let below only runs with data.
            val hasCall = getDataSuccess && model!!.data?.hasCall() == true
            if (!hasCall) {
                this@LinkReceiveActivity.finish()
                return@observeOnce
            }

            model?.data?.let { data ->
                Logger2.d("LinkReceiveActivity/checkCallStatus result type=${data.callType} payUserUid=${data.payUser}")
                when (data.callType) {
                    0, 2 -> {
                        // 语音通话
                        setContentView(audioReceiveView)
                        audioReceiveView.bindData(data.targetUser, data.payUser)
                        audioReceiveView.activityRef = WeakReference(this@LinkReceiveActivity)
                        LinkAlertManager.show(
                            data.targetUser,
                            this@LinkReceiveActivity,
                            data.payUser
                        )
                    }

                    1 -> {
                        // 视频通话
                        VideoLinkOne2OneActivity.start(
                            this@LinkReceiveActivity,
                            data.targetUser.id,
                            data.payUser,
                            data.callType
                        )
                        this@LinkReceiveActivity.finish()
                    }


                    else -> {
                        this@LinkReceiveActivity.finish()
                    }
                }
            }
        }
    }

    /**
     * Built on first use in the audio branch, so a repeated check reuses the same view instance.
     */
    private val audioReceiveView: LinkReceiveView by lazy {
        LinkReceiveView(this)
    }

    companion object {
        fun start(context: Context) {
            Logger2.d("LinkReceiveActivity start context is Activity?=${context is Activity}")
            val intent = Intent()
            val current = AppStateComponent.currentActivity
            // When a current activity exists, it performs the launch, so no NEW_TASK flag is
            // added.
            if (current != null) {
                intent.setClass(context, LinkReceiveActivity::class.java)
                current.startActivity(intent)
                return
            }
            try {
                // A non-Activity context needs NEW_TASK; any failure is only logged and the call
                // returns normally.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.setClass(context, LinkReceiveActivity::class.java)
                context.startActivity(intent)
                Logger2.d("LinkReceiveActivity start success")
            } catch (throwable: Throwable) {
                Logger2.d("LinkReceiveActivity start error =${throwable.cause}")
            }

        }
    }
}
