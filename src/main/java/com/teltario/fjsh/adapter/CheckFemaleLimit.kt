/*
 * Gates starting a call with the chat target, via goVideoOrAudio(0, -1, targetId), behind checks
 * for users not known to be male. Male users pass at once. Otherwise a real-name auth requirement
 * takes priority: it only tracks the event and launches DialogActivity, and no call starts. Exempt
 * scenes and peers skip the server. Others ask checkNeedPayGoldDialog, which may show
 * SendMessageWarnDialog; on confirm, setPayGoldMark may have to succeed before the call starts.
 * The first request runs in activity.lifecycleScope.
 */
package com.teltario.fjsh.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.checkFemalePriceDialogError
import com.teltario.fjsh.util.checkFemalePriceError
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2

internal fun checkFemaleLimit(activity: AppCompatActivity, scene: String, peerUid: Int, adapter: IMMessageAdapter) {
    val currentUser = UserModelRepositoryGlue.getInstance().getOrLoadUser()
    // A null user fails this check and falls into the non-male path, so the auth and pricing
    // checks still apply.
    if (currentUser?.isMale == true) {
        adapter.activity.goVideoOrAudio(0, -1, adapter.activity.targetId)
    } else if (AppConfigManager.isNeedRealNameAuth()) {
        Trackers.sendTrackData(RealNameAuthShowDialogTrack(UserManager.getInstance().getUid(), 0))
        DialogActivity.DialogLauncher(activity, 1).launch()
    } else {
        // An empty scene, a zero peer, the listed fixed uids or the configured
        // kfUidForBigPublisher bypass the server price check entirely.
        if (scene == "" || peerUid == 0 || peerUid == 100000 || peerUid == 100011 || peerUid == AppConfigManager.kfUidForBigPublisher) {
            adapter.activity.goVideoOrAudio(0, -1, adapter.activity.targetId)
        } else {
            RetrofitManager.request(
                MessageApi::class.java,
                { checkNeedPayGoldDialog(ApiCheckNeedPayGoldParam(peer_uid = peerUid, scene = scene)) },
                {
                    val data = it.data
                    // A response without data is treated as no restriction and goes straight to
                    // the call.
                    if (data != null) {
                        Logger2.log("apiCheckNeedPayGold suc: " + data.isShow + ", " + data.needMark + ", " + peerUid)
                        if (data.isShow) {
                            // Only a confirm result continues; a cancel closes the dialog without
                            // starting a call.
                            val dialog = SendMessageWarnDialog(
                                activity,
                                scene,
                                data.dialogInfo.confirmButton,
                                data.dialogInfo.cancelButton,
                                data.dialogInfo.content,
                                { confirm ->
                                    if (confirm) {
                                        // When needMark is set, the call waits for setPayGoldMark
                                        // to succeed; if it fails, checkFemalePriceDialogError
                                        // handles it and no call starts.
                                        if (data.needMark) {
                                            RetrofitManager.request(
                                                MessageApi::class.java,
                                                { setPayGoldMark(ApiSetPayGoldMarkParam(peer_uid = peerUid, scene = scene)) },
                                                {
                                                    adapter.activity.goVideoOrAudio(0, -1, adapter.activity.targetId)
                                                },
                                                fail = checkFemalePriceDialogError,
                                            )
                                        } else {
                                            adapter.activity.goVideoOrAudio(0, -1, adapter.activity.targetId)
                                        }
                                    }
                                },
                            )
                            dialog.showInWindow()
                        } else {
                            adapter.activity.goVideoOrAudio(0, -1, adapter.activity.targetId)
                        }
                    } else {
                        adapter.activity.goVideoOrAudio(0, -1, adapter.activity.targetId)
                    }
                },
                fail = checkFemalePriceError,
                scope = activity.lifecycleScope,
            )
        }
    }
}
