/*
 * Handles taps on the profile's call, message and follow buttons by deciding whether to call
 * FragUserInfo.goAudioOf right away or to gate it first. A male current user is never gated. For
 * other users, when real-name auth is required, mapped buttons open DialogActivity with a tracking
 * code instead. When it is not required, the button's scene is checked with checkNeedPayGold, and
 * a gold warning dialog and a markPayGold call may come before proceeding. Every path that reaches
 * goAudioOf sends LinkSendClickTrack(0) just before it.
 */
package com.teltario.fjsh.userinfo

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import click.ClickGuard
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.LinkSendClickTrack
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.checkFemalePriceError
import com.teltario.fjsh.util.checkFemalePriceDialogError as checkFemalePriceErrorNested
import com.teltario.fjsh.util.toViewLifecycleJob
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * peerUid is sent to both gold requests and compared against the exempt uids; fragment is only
 * passed on to goAudioOf.
 */
class WatchOtherClickListener(private val peerUid : Int, private val fragment: FragUserInfo): View.OnClickListener {

    override fun onClick(view: View) {
        // A quick second tap returns here, so the coroutine and its requests are not started
        // twice.
        if (ClickGuard.isFastDoubleClick(view)) {
            return
        }
        // A coroutine is launched because getOrLoadUser suspends; the resulting Job is passed to
        // toViewLifecycleJob with the tapped view.
        AppStateComponent.lifecycleScope.launch {
            val activity = AppStateComponent.currentActivity
            // The dialogs and the scoped request need an AppCompatActivity; the final else branch
            // handles any other activity, or none at all.
            if (activity is AppCompatActivity) {
                val currentUserBean =
                    UserModelRepositoryGlue.getInstance()
                        .getOrLoadUser()
                // A null user takes the gated branch, just like a non-male user.
                if (currentUserBean != null && currentUserBean.isMale) {
                    // Male users skip every check: tracking and the audio path run immediately.
                    Trackers.sendTrackData(LinkSendClickTrack(0))
                    FragUserInfo.goAudioOf(fragment)
                } else {
                    if (AppConfigManager.isNeedRealNameAuth()) {
                        // Only these six ids get a code; for example, iv_dv_message gives 24.
                        // Other ids, such as iv_dv_audio, iv_chat_video or homePageFollowBtn, give
                        // null and proceed without the dialog.
                        val code = when (view.id) {
                            R.id.iv_de_audio -> {
                                10
                            }

                            R.id.iv_dv_video -> {
                                9
                            }

                            R.id.iv_de_video -> {
                                11
                            }

                            R.id.iv_chat_message -> {
                                21
                            }

                            R.id.iv_dv_message -> {
                                24
                            }

                            R.id.iv_de_message -> {
                                23
                            }

                            else -> {
                                null
                            }
                        }
                        if (code != null) {
                            // After the null check, code is already an Int, so toInt leaves values
                            // like 9 or 24 unchanged.
                            val intCode = code.toInt()
                            val trackData = RealNameAuthShowDialogTrack(
                                UserManager.getInstance().getUid(),
                                intCode
                            )
                            Trackers.sendTrackData(trackData)
                            // The current uid and the button's code are tracked before
                            // DialogActivity opens with 1; goAudioOf is not called on this path.
                            DialogActivity.DialogLauncher(activity, 1)
                                .launch()
                        } else {
                            Trackers.sendTrackData(LinkSendClickTrack(0))
                            FragUserInfo.goAudioOf(fragment)
                        }
                    } else {
                        // Maps the tapped button to the scene string sent to the server; for
                        // example, iv_chat_video gives "video". An unlisted id gives an empty
                        // scene, which the next check lets through without a request.
                        val scene: String = when (view.id) {
                            R.id.iv_de_audio,
                            R.id.iv_dv_audio -> {
                                "voice"
                            }

                            R.id.iv_de_video,
                            R.id.iv_dv_video,
                            R.id.iv_chat_video -> {
                                "video"
                            }

                            R.id.iv_dv_message,
                            R.id.iv_de_message,
                            R.id.iv_chat_message,
                            R.id.homePageFollowBtn-> {
                                "msg"
                            }

                            else -> {
                                ""
                            }
                        }
                        // An empty scene, a zero peerUid, either fixed uid, or the configured
                        // kfUidForBigPublisher skips the server check and goes straight to the
                        // audio path.
                        if (scene == "" || peerUid == 0 || peerUid == 100000 || peerUid == 100011 || peerUid == AppConfigManager.kfUidForBigPublisher
                        ) {
                            Trackers.sendTrackData(LinkSendClickTrack(0))
                            FragUserInfo.goAudioOf(fragment)
                        } else {
                            // The request runs in the activity's lifecycleScope; a failure goes to
                            // checkFemalePriceError, and this code does not call goAudioOf for it.
                            RetrofitManager.request(
                                MessageApi::class.java,
                                reqAction = {
                                    checkNeedPayGold(peerUid, scene)
                                },
                                success = {
                                    it.data?.apply {
                                        // A non-null data body decides the flow below; a null data
                                        // body falls through to the run block and proceeds as
                                        // though no warning were needed.
                                        Logger2.log("apiCheckNeedPayGold suc: ${this.isShow}, ${this.needMark}, $peerUid")
                                        //需要展示花费金豆土司提示
                                        if (this.isShow) {
                                            // The dialog shows the scene and the server's button
                                            // texts and content; only a true flag in its callback
                                            // moves on, and false ends the flow here.
                                            SendMessageWarnDialog(
                                                activity,
                                                scene,
                                                this.dialogInfo.confirmButton,
                                                this.dialogInfo.cancelButton,
                                                this.dialogInfo.content
                                            ) { flag ->
                                                //确认金豆支付
                                                if (flag) {
                                                    //需要回调标记
                                                    if (this.needMark) {
                                                        // When the server asks for a mark, proceeding waits
                                                        // until markPayGold succeeds; its failure goes to
                                                        // checkFemalePriceDialogError, which is imported
                                                        // under the name checkFemalePriceErrorNested.
                                                        RetrofitManager.request(
                                                            MessageApi::class.java,
                                                            reqAction = {
                                                                markPayGold(peerUid, scene)
                                                            },
                                                            success = {
                                                                Trackers.sendTrackData(LinkSendClickTrack(0))
                                                                FragUserInfo.goAudioOf(fragment)
                                                            },
                                                            fail = checkFemalePriceErrorNested
                                                        )
                                                    } else {
                                                        // No mark is needed, so the confirmation proceeds at
                                                        // once.
                                                        Trackers.sendTrackData(LinkSendClickTrack(0))
                                                        FragUserInfo.goAudioOf(fragment)
                                                    }
                                                }
                                            }.showInWindow()
                                        } else {
                                            // The server reports no warning to show, so the tap
                                            // proceeds directly.
                                            Trackers.sendTrackData(LinkSendClickTrack(0))
                                            FragUserInfo.goAudioOf(fragment)
                                        }
                                    } ?: run {
                                        // A successful response with no data proceeds the same
                                        // way.
                                        Trackers.sendTrackData(LinkSendClickTrack(0))
                                        FragUserInfo.goAudioOf(fragment)
                                    }
                                },
                                fail = checkFemalePriceError,
                                scope = activity.lifecycleScope
                            )
                        }
                    }
                }
            } else {
                // Without an AppCompatActivity, the tap goes straight to the audio path with no
                // user, real-name or gold check.
                Trackers.sendTrackData(LinkSendClickTrack(0))
                FragUserInfo.goAudioOf(fragment)
            }
        }.toViewLifecycleJob(view)
    }
}
