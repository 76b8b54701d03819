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
        // Repeated taps within the guard's window are dropped, so only one check runs per burst.
        if (ClickGuard.isFastClick(v)) {
            return
        }
        val job = AppStateComponent.lifecycleScope.launch {
            // Without an AppCompatActivity on top there is nothing to host a dialog, so the call
            // proceeds directly.
            val topAct = AppStateComponent.currentActivity as? AppCompatActivity
            if (topAct != null) {
                val userBean = UserModelRepositoryGlue.getInstance().getOrLoadUser()
                // Male users skip both the price check and the real-name dialog.
                if (userBean != null && userBean.isMale) {
                    activity.goVideoOrAudio(0, 2, tid)
                    return@launch
                }
                if (!AppConfigManager.isNeedRealNameAuth()) {
                    // Scene sent to the price check for the clicked button
                    val item = when (v.id) {
                        2131362098, 2131362105, 2131362107 -> "video"
                        2131362099, 2131362104 -> "voice"
                        2131362100, 2131362102, 2131362521, 2131363402 -> "msg"
                        else -> ""
                    }
                    // Unmapped buttons (empty scene) and these peer uids skip the price check.
                    if (item.isEmpty() || peerUid == 0 || peerUid == 100000 || peerUid == 100011) {
                        activity.goVideoOrAudio(0, 2, tid)
                    } else if ((AppConfigManager.kfUidForBigPublisher ?: 0).let { it != 0 && peerUid == it }) {
                        activity.goVideoOrAudio(0, 2, tid)
                    } else {
                        // Runs in the top activity's scope, and its callback shows the dialog
                        // there.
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
                    2131362100 -> 24
                    2131362104 -> 10
                    2131362105 -> 9
                    2131362107 -> 11
                    2131362521 -> 21
                    2131363402 -> 23
                    else -> 0
                }
                // Set only when the auth dialog is shown, in which case the call does not start.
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
        job.toViewLifecycleJob(v)
    }
}
