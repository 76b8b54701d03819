package com.teltario.fjsh

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import click.ClickGuard
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.CheckFemalePriceFailure
import com.teltario.fjsh.util.toViewLifecycleJob
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * Handles a greet click on a timeline post, choosing between greeting at once, a real-name auth
 * dialog, or a pay-gold check for peerUid first.
 */
class GreetClickListener(private val peerUid: Int, private val post: ActTimelinePost) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Fast repeat clicks are dropped before any coroutine starts.
        if (ClickGuard.isFastClick(v)) return
        // Runs on the app-wide scope; the last line ties the job to the view's lifecycle.
        val job = AppStateComponent.lifecycleScope.launch {
            // Dialogs need an AppCompatActivity; without one the greet starts directly.
            val activity = AppStateComponent.currentActivity as? AppCompatActivity
            if (activity != null) {
                // A user that can't be loaded (null) is not treated as male and goes through the
                // checks.
                val selfInfo = UserModelRepositoryGlue.getInstance().getOrLoadUser()
                if (selfInfo != null && selfInfo.isMale) {
                    // 自己是男性，可以直接发起打招呼
                    GreetManager.startGreet(post, post.bean.uid, from = "24")
                    return@launch
                }

                // Mapped views open the auth dialog instead of greeting; any other view greets
                // directly.
                if (AppConfigManager.isNeedRealNameAuth) {
                    val stayType = when (v.id) {
                        // 发私信
                        2131362100 -> 24
                        2131362521 -> 21
                        2131363402 -> 23

                        // 语聊
                        2131362104 -> 10

                        // 视频通话
                        2131362105 -> 9
                        2131362107 -> 11
                        else -> null
                    }
                    if (stayType != null) {
                        // The track is sent before the dialog launches, with the current user's
                        // uid and this view's stayType.
                        Trackers.sendTrackData(
                            RealNameAuthShowDialogTrack(
                                UserManager.getInstance().uid,
                                stayType
                            )
                        )
                        val dialogParams = DialogActivity.DialogLauncher(
                            activity,
                            1
                        )
                        dialogParams.launch()
                    } else {
                        GreetManager.startGreet(post, post.bean.uid, from = "24")
                    }
                } else {
                    // Scene sent with the check; an unmapped view gets "" and skips the check.
                    val type = when (v.id) {
                        2131362100,
                        2131362102,
                        2131362521,
                        2131363402 -> "msg"

                        2131362099,
                        2131362104 -> "voice"

                        2131362098,
                        2131362105,
                        2131362107 -> "video"

                        else -> ""
                    }
                    // Peers 0, 100000, 100011 and kfBigUid skip the check and greet directly
                    // below.
                    if (type != "" && peerUid != 0 && peerUid != 100000 && peerUid != 100011) {
                        val kfBigUid = AppConfigManager.kfUidForBigPublisher
                        if (kfBigUid == null || peerUid != kfBigUid) {
                            // The response is handled on activity.lifecycleScope, so it is tied to
                            // that activity, not the app scope.
                            RetrofitManager.request(
                                MessageApi::class.java,
                                { checkNeedPayGoldRequest(peerUid, type) },
                                { bean ->
                                    val data = bean.data
                                    if (data != null) {
                                        Logger2.info("apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, $peerUid")
                                        if (data.isShow) {
                                            // The greet is left to this dialog's callback.
                                            SendMessageWarnDialog(
                                                activity,
                                                type,
                                                data.dialogInfo.confirmButton,
                                                data.dialogInfo.cancelButton,
                                                data.dialogInfo.content,
                                                GreetWarnCallback(data, peerUid, type, post)
                                            ).showInWindow()
                                        } else {
                                            GreetManager.startGreet(post, post.bean.uid, from = "24")
                                        }
                                    } else {
                                        // A null data body greets directly, the same as isShow
                                        // false.
                                        GreetManager.startGreet(post, post.bean.uid, from = "24")
                                    }
                                },
                                fail = CheckFemalePriceFailure,
                                scope = activity.lifecycleScope
                            )
                            // Returning keeps the fallback greet below from also running after the
                            // check is sent.
                            return@launch
                        }
                    }
                    GreetManager.startGreet(post, post.bean.uid, from = "24")
                }
            } else {
                GreetManager.startGreet(post, post.bean.uid, from = "24")
            }
        }
        job.toViewLifecycleJob(v)
    }
}
