/*
 * Guards a click on a chat or call control with the same flow as checkFemaleLimit, but takes the
 * activity and the scene from context instead of from arguments. It runs on the main dispatcher in
 * GlobalScope and takes the current activity from AppStateComponent. Male users pass straight
 * through. Otherwise the clicked view's id selects either a tracking origin for the real-name
 * dialog, or a scene string for the pay-gold check request, the warning dialog and the optional
 * mark request.
 */
package com.teltario.fjsh.util

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import app.toast.ToastHelper

fun onClickCheck(handler: () -> Unit, view: View, peerUid: Int) {
    GlobalScope.launch(Dispatchers.Main) {
        var act = AppStateComponent.getCurrentActivity() as? AppCompatActivity
        // Without an AppCompatActivity there is no lifecycle scope and no dialog host, so the
        // guard is skipped and the handler runs.
        if (act == null) {
            handler()
            return@launch
        }
        if (UserModelRepositoryGlue.getInstance().getOrLoadUser()?.isMale == true) {
            handler()
        } else if (AppConfigManager.isNeedRealNameAuth()) {
            // Maps the clicked view to the origin id sent with the real-name tracking event. For
            // example, btn_gift2 gives 21. Views not listed here, such as btn_input_c_message or
            // iv_voice, get null.
            var originId = when (view.id) {
                R.id.btn_input_call -> { 10 }
                R.id.btn_input_c_video -> { 11 }
                R.id.btn_gift2 -> { 21 }
                R.id.tv_chat_private_letter -> { 23 }
                R.id.leftImageReplyPrivate -> { 24 }
                R.id.mVideoChat -> { 9 }
                else -> {null}
            }
            // A null origin means this view is not gated by real-name auth, so the handler runs
            // without the dialog.
            if (originId != null) {
                Trackers.sendTrackData(RealNameAuthShowDialogTrack(UserManager.getInstance().getUid(), originId))
                DialogActivity.DialogLauncher(act, 1).launch()
            }else {
                handler()
            }
        } else {
            // Groups views into the scene sent to the server. For example, btn_input_call gives
            // voice, mVideoChat gives video and btn_gift2 gives msg. Any other view gives an empty
            // scene.
            var markType = when (view.id) {
                R.id.iv_voice, R.id.btn_input_call -> { "voice" }
                R.id.leftVideoIv, R.id.mVideoChat, R.id.btn_input_c_video -> { "video" }
                R.id.btn_input_c_message, R.id.leftImageReplyPrivate, R.id.btn_gift2, R.id.tv_chat_private_letter -> { "msg" }
                else -> {""}
            }
            // An empty scene or an exempt peer uid skips the request and runs the handler
            // directly.
            if (markType == "" || peerUid == 0 || peerUid==100000 || peerUid==100011 || peerUid == AppConfigManager.kfUidForBigPublisher) {
                handler()
                return@launch
            }
            // The request runs in the activity's lifecycle scope rather than GlobalScope, so it is
            // cancelled with the activity. A failure only shows a toast.
            RetrofitManager.request(MessageApi::class.java, {
                checkNeedPayGoldDialog(
                    ApiCheckNeedPayGoldParam(
                        peer_uid = peerUid,
                        scene = markType
                    )
                )
            },
                { bean ->
                    val info = bean.data
                    if (info == null) {
                        handler()
                        return@request
                    }

                    Logger2.info("apiCheckNeedPayGold suc: ${info.isShow}, ${info.needMark}, ${peerUid}")

                    if (info.isShow) {
                        SendMessageWarnDialog(act, markType,
                                info.dialogInfo.confirmButton,
                                info.dialogInfo.cancelButton,
                                info.dialogInfo.content,
                                cb = { ok ->
                                    if (ok) {
                                        // The handler runs only after setPayGoldMark succeeds. If
                                        // that request fails, the error is logged and toasted and
                                        // the click is dropped.
                                        if (info.needMark) {
                                            // 先手动标记对方。成功之后才发送消息
                                            RetrofitManager.request(MessageApi::class.java, {
                                                setPayGoldMark(
                                                        ApiSetPayGoldMarkParam(
                                                                peer_uid = peerUid,
                                                                scene = markType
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
