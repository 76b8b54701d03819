/*
 * Decides whether an action toward a peer may run at once or must first pass a real-name dialog or
 * a server-driven warning. Inside the activity's lifecycle scope it loads the current user, and a
 * male user runs the handler directly. Otherwise, when the app config requires real-name auth, it
 * sends a tracking event and opens the dialog activity instead of running the handler. In the
 * remaining case it asks the message API whether a pay-gold warning applies, shows that warning,
 * may record a mark on the server, and only then runs the handler.
 */
package com.teltario.fjsh.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.launch
import logging.Logger2
import app.toast.ToastHelper

fun checkFemaleLimit(fragmentAct: AppCompatActivity, scene: String, peerUid: Int, handler: () -> Unit) {
    val act = fragmentAct

    // The coroutine and the later request both use this activity's lifecycle scope, so they are
    // cancelled when the activity is destroyed.
    act.lifecycleScope.launch {
        val owner = UserModelRepositoryGlue.getInstance().getOrLoadUser()
        // A null user is not treated as male, so it falls through to the other checks instead of
        // running the handler.
        if (owner?.isMale == true) {
            handler()
        } else if (AppConfigManager.isNeedRealNameAuth()) {
            Trackers.sendTrackData(RealNameAuthShowDialogTrack(UserManager.getInstance().getUid(), 0))
            // The handler is not called on this path, so the action stops at the dialog.
            DialogActivity.DialogLauncher(act, 1).launch()
        } else {
            // An empty scene, a zero peer uid, the two fixed uids and the configured big-publisher
            // uid skip the server check and run the handler.
            if (scene == "" || peerUid == 0 || peerUid==100000 || peerUid==100011 || peerUid == AppConfigManager.kfUidForBigPublisher) {
                handler()
                return@launch
            }
            // If this check request fails, only a toast is shown and the handler does not run.
            RetrofitManager.request(MessageApi::class.java, {
                checkNeedPayGoldDialog(
                    ApiCheckNeedPayGoldParam(
                        peer_uid = peerUid,
                        scene = scene
                    )
                )
            },
                { bean ->
                    val info = bean.data
                    // Missing data is treated as meaning no warning is needed.
                    if (info == null) {
                        handler()
                        return@request
                    }

                    Logger2.info("apiCheckNeedPayGold suc: ${info.isShow}, ${info.needMark}, ${peerUid}")

                    if (info.isShow) {
                        SendMessageWarnDialog(act, scene,
                            info.dialogInfo.confirmButton,
                            info.dialogInfo.cancelButton,
                            info.dialogInfo.content,
                            cb = { ok ->
                                if (ok) {
                                    // When needMark is set, the handler waits for setPayGoldMark
                                    // to succeed, and a failure logs, toasts and drops the action.
                                    // Cancelling the dialog, so that ok is false, also drops it.
                                    if (info.needMark) {
                                        // 先手动标记对方。成功之后才发送消息
                                        RetrofitManager.request(MessageApi::class.java, {
                                            setPayGoldMark(
                                                ApiSetPayGoldMarkParam(
                                                    peer_uid = peerUid,
                                                    scene = scene
                                                )
                                            )
                                        },
                                            {
                                                handler()
                                            },
                                            { fail ->
                                                Logger2.error("markMeBecomeGoldPayRole fail: ${fail.errorCode}, ${fail.errorMsg}")
                                                ToastHelper.showDelayed(fail.errorMsg)
                                            })
                                    } else {
                                        handler()
                                    }
                                }
                            }).showInWindow()
                    } else {
                        handler()
                    }
                },
                { fail ->
                    ToastHelper.showDelayed(fail.errorMsg)
                }, scope = act.lifecycleScope)
        }
    }
}
