/*
 * Handles clicks on the greet buttons of a TimelineAdapter.FallsHolder row and routes the user to
 * a chat, a dialog, a bottom sheet or a greet request. Each click, after a fast-click guard,
 * starts a coroutine in the app scope, and the resulting job is passed to toViewLifecycleJob with
 * the clicked view. Without an AppCompatActivity on top, or for a male user, the chat screen opens
 * at once. When real-name auth is required, the clicked view id picks a tracking type that sends a
 * track event and opens a dialog. Otherwise the id picks a button type, and a greet request
 * precedes routing by the user's credits and account features.
 */
package com.teltario.fjsh

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.toViewLifecycleJob
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.launch
import click.ClickGuard

/**
 * peerUid is the user being greeted; holder supplies the context and chatUid for every chat
 * launch.
 */
class TimelineAdapterFallsHolderGreetClickListener(val peerUid: Int,val holder:TimelineAdapter.FallsHolder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val appScope = AppStateComponent.getAppScope()

        appScope.launch {
            val activity: Activity? = AppStateComponent.getCurrentActivity()
            // The current activity must be an AppCompatActivity, because it serves later as the
            // lifecycle owner for the feature check, the dialog and the request scope; otherwise
            // the chat opens directly with source 2.
            val lifecycleOwner: AppCompatActivity = activity as? AppCompatActivity ?: run {
                IMMessageListActivity.IMMessageLaunchParams(
                    holder.itemView.context,
                    holder.chatUid,
                    source = 2
                ).launch()

                return@launch
            }
            val userModelEntity = UserModelRepositoryGlue.getInstance().getOrLoadUser()
            // A null user gives null == true, which is false, so the flow goes on to the auth
            // checks instead of opening the chat.
            if (userModelEntity?.isMale() == true) {
                IMMessageListActivity.IMMessageLaunchParams(
                    holder.itemView.context,
                    holder.chatUid,
                    source = 2
                ).launch()
                return@launch
            }
            if (AppConfigManager.isNeedRealNameAuth) {
                    var trackClickType: Int? = null
                    // Maps the clicked view id to a tracking type; ids not listed leave it null.
                    when (v.id) {
                        2131362100 -> {
                            trackClickType = 24
                        }
                        2131362104 -> {
                            trackClickType = 10
                        }
                        2131362105 -> {
                            trackClickType = 9
                        }
                        2131362107 -> {
                            trackClickType = 11
                        }
                        2131362521 -> {
                            trackClickType = 21
                        }
                        2131363402 -> {
                            trackClickType = 23
                        }
                    }
                    // With a type, for example view id 2131362104 giving 10, a
                    // RealNameAuthShowDialogTrack with the current user's uid is sent and
                    // DialogActivity opens; unlisted ids open the chat instead.
                    if (null != trackClickType) { // 上报弹窗
                        val trackClick =
                            UserManager.getInstance().getUid()
                        val trackData = RealNameAuthShowDialogTrack(trackClick, trackClickType)
                        Trackers.sendTrackData(trackData)
                        DialogActivity.DialogLauncher(lifecycleOwner, 1).launch()
                    } else {
                        IMMessageListActivity.IMMessageLaunchParams(
                            holder.itemView.context,
                            holder.chatUid,
                            source = 2
                        ).launch()
                    }
                    // Ends the coroutine so the greet branch below never runs once auth is
                    // required.
                    return@launch

                } else {
                    var buttonType = ""
                    // Groups view ids into video, voice and msg buttons; an id in none of the
                    // groups leaves buttonType empty.
                    when (v.id) {
                        2131362098, 2131362105, 2131362107 -> {
                            buttonType = "video"
                        }
                        2131362099, 2131362104 -> {
                            buttonType = "voice"
                        }
                        2131362100, 2131362102, 2131362521, 2131363402 -> {
                            buttonType = "msg"
                        }
                    }
                    val KfUidOB = AppConfigManager.kfUidForBigPublisher
                    // The greet request is skipped for an unlisted button, a peerUid of 0, either
                    // of the two fixed uids, or the configured kfUidForBigPublisher when it is
                    // set; those cases open the chat directly.
                    if (buttonType == "" || peerUid == 0 || peerUid == 100000 || peerUid == 100011 || (KfUidOB != null && peerUid == KfUidOB)){
                        IMMessageListActivity.IMMessageLaunchParams(
                            holder.itemView.context,
                            holder.chatUid,
                            source = 2
                        ).launch()
                    } else{

                    // Calls greet on MessageApi with the peer and button type; the third block
                    // ignores both of its arguments, and the request runs in the activity's
                    // lifecycleScope.
                    RetrofitManager.request(
                        MessageApi::class.java, {
                            greet(peerUid, buttonType)
                        }, {

                            // Re-reads the user after the greet call; with a null user nothing
                            // further is launched.
                            val userModelEntityResult = UserModelRepositoryGlue.getInstance().getOrLoadUser()
                            userModelEntityResult?.let {

                                // Positive credits with a Diamond or Monthly feature open the
                                // message screen, positive credits without either show the
                                // female-block sheet, and zero or fewer credits show the
                                // male-block sheet.
                                if (it.getCredits() > 0) {
                                        if (RuntimeFeatures.hasfeature(
                                                lifecycleOwner,
                                                listOf(AccountLevel.Diamond, AccountLevel.Monthly)
                                            )
                                        ) {
                                            RouterManager.instance.launchMessage(
                                                holder.itemView.context,
                                                holder.chatUid
                                            )
                                        } else {
                                            BottomSheetActivity.BottomSheetParams(
                                                BottomSheetSource.WaitInBox_Female_Block,
                                                GatewaySource.WaitInBox_Female_Block
                                            ).launch()
                                        }

                                } else {
                                    BottomSheetActivity.BottomSheetParams(
                                        BottomSheetSource.WaitInBox_Male_Block,
                                        GatewaySource.WaitInBox_Male_Block
                                    ).launch()
                                }


                            }

                        }, { _, _ -> }, scope = lifecycleOwner.lifecycleScope
                    )
                    }
            }


        }.toViewLifecycleJob(v)

    }
}
