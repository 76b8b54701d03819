/*
 * Handles clicks on call and chat buttons aimed at peerUid, doing the work in a coroutine on
 * AppStateComponent.lifecycleScope. Repeated fast clicks are dropped. Male users, or a foreground
 * activity that is not an AppCompatActivity, go straight to activity.goVideoOrAudio(0, 2, tid).
 * Otherwise the real-name setting picks the path. Without it, the clicked button sets a scene, and
 * the server is asked whether gold is needed, with the answer passed to NeedPayGoldCallback. With
 * it, known buttons log a track and open a dialog, while other buttons start directly.
 */
package com.teltario.fjsh

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.checkFemalePriceError
import com.teltario.fjsh.util.toViewLifecycleJob
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.launch
import click.ClickGuard

class TidClickListener(
    private val peerUid: Int,
    private val activity: IMMessageListActivity,
    private val tid: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) {
            return
        }
        val job = AppStateComponent.lifecycleScope.launch {
            val topAct = AppStateComponent.currentActivity as? AppCompatActivity
            if (topAct != null) {
                // A null user is not treated as male, so it falls through to the checks below.
                val userBean = UserModelRepositoryGlue.getInstance().getOrLoadUser()
                if (userBean != null && userBean.isMale) {
                    activity.goVideoOrAudio(0, 2, tid)
                    return@launch
                }
                if (!AppConfigManager.isNeedRealNameAuth()) {
                    // Scene sent to the price check for the clicked button
                    val item = when (v.id) {
                        R.id.check_mlist_video, R.id.check_user_info_video, R.id.check_video_start -> "video"
                        R.id.check_mlist_voice, R.id.check_user_info_audio -> "voice"
                        R.id.check_post_tease, R.id.check_rlogin_tease, R.id.homeTeaseOrChatView, R.id.tlTeaseOrChatView -> "msg"
                        else -> ""
                    }
                    // An unmapped button, a zero peer or either listed uid skips the price check.
                    // For example, check_mlist_voice with peerUid 5 gives "voice" and goes on to
                    // the checks below.
                    if (item.isEmpty() || peerUid == 0 || peerUid == 100000 || peerUid == 100011) {
                        activity.goVideoOrAudio(0, 2, tid)
                    } else if ((AppConfigManager.kfUidForBigPublisher ?: 0).let { it != 0 && peerUid == it }) {
                        activity.goVideoOrAudio(0, 2, tid)
                    } else {
                        RetrofitManager.request(
                            MessageApi::class.java,
                            { apiCheckNeedPayGold(peerUid, item) },
                            NeedPayGoldCallback(peerUid, topAct, item, tid, activity),
                            checkFemalePriceError,
                            scope = topAct.lifecycleScope
                        )
                    }
                    return@launch
                }
                // Track type for the clicked button
                val type: Int = when (v.id) {
                    R.id.check_post_tease -> 24
                    R.id.check_user_info_audio -> 10
                    R.id.check_user_info_video -> 9
                    R.id.check_video_start -> 11
                    R.id.homeTeaseOrChatView -> 21
                    R.id.tlTeaseOrChatView -> 23
                    else -> 0
                }
                // b is set only when the dialog is launched. For example, check_mlist_video maps
                // to 0, so it skips the dialog and starts the call below.
                var b = false
                if (type != 0) {
                    b = true
                    Trackers.sendTrackData(RealNameAuthShowDialogTrack(UserManager.getInstance().uid, type))
                    DialogActivity.DialogLauncher(topAct, 1).launch()
                }

                if (!b) {
                    activity.goVideoOrAudio(0, 2, tid)
                }

            } else {
                activity.goVideoOrAudio(0, 2, tid)
            }
        }
        // The job is passed to toViewLifecycleJob together with the clicked view.
        job.toViewLifecycleJob(v)
    }
}
