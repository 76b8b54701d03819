/*
 * Handles a tap on a timeline item's greet control by choosing, inside a coroutine, between a
 * plain greet, a real-name-auth dialog, or a server check before opening the chat screen. After
 * the fast-click check, the current activity and the signed-in user's model pick the branch. A
 * missing activity or a male user goes straight to GreetManager. When real-name auth is required,
 * known button ids log tracking and open a dialog, and other ids greet. Otherwise the view id maps
 * to a scene string, and for eligible peers a request decides whether a warning dialog, and
 * optionally a mark request, comes before the message list opens.
 */
package com.teltario.fjsh.userinfo

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import click.ClickGuard
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.DialogActivity
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.manager.GreetManager
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.checkFemalePriceError as CheckFemalePriceFailure
import com.teltario.fjsh.util.checkFemalePriceDialogError as CheckFemalePriceNestedFailure
import com.teltario.fjsh.util.toViewLifecycleJob
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.launch
import logging.Logger2

/**
 * 动态列表岛打招呼
 */
class UpdateGreetClickListener(  private val peerUid: Int,
                                 private val holder: FragUserTimeline.UserTimelineAdapter.FallsHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        // Returns early when ClickGuard reports a fast click on this view, so repeated taps do not
        // start a second flow.
        if (ClickGuard.isFastClick(view)) {
            return
        }

        // Runs in AppStateComponent's scope. The job is passed to toViewLifecycleJob(view) at the
        // end, tying it to the clicked view.
        AppStateComponent.lifecycleScope.launch {
            // The safe cast gives null when there is no current activity or it is not an
            // AppCompatActivity, which sends the flow to the greet-only branch at the bottom.
            val activity = AppStateComponent.getCurrentActivity() as? AppCompatActivity
            if(activity!=null) {
                //获取自己性别
                val peerUid = peerUid
                // A null user model is not treated as male, so it falls through to the auth and
                // scene checks below.
                val userModel = UserModelRepositoryGlue.getInstance().getOrLoadUser()
                if (userModel != null && userModel.isMale){
                    // Greeting always targets holder.tid. The constructor's peerUid is only used
                    // for the pay-gold check and mark requests.
                    GreetManager.startGreet(holder.itemView.context, holder.tid, 0, null, "25", null)
                    return@launch
                }
                //用户实名弹出实名认证弹窗
                var authFlag = false
                // When real-name auth is needed, the flow ends inside this block, so the pay-gold
                // check never runs.
                if (AppConfigManager.isNeedRealNameAuth()) {
                    //实名认证弹窗埋点处理，按按钮id区分来源
                    val src: Int? = when (view.id) {
                        R.id.check_post_tease -> 24
                        R.id.check_user_info_audio -> 10
                        R.id.check_user_info_video -> 9
                        R.id.check_video_start -> 11
                        R.id.homeTeaseOrChatView -> 21
                        R.id.tlTeaseOrChatView -> 23
                        else -> null
                    }
                    src?.let {
                        Trackers.sendTrackData(RealNameAuthShowDialogTrack(UserManager.getInstance().uid, it))
                        //禁止操作,调起弹窗
                        DialogActivity.DialogLauncher(activity, 1)
                            .launch()
                        // Marks that the auth dialog was launched so the greet below is skipped.
                        authFlag=true
                    }
                    //未弹出实名认证弹窗时只打招呼
                    if (!authFlag) {
                        GreetManager.startGreet(holder.itemView.context, holder.tid, 0, null, "25", null)
                    }
                    return@launch
                }
                //获得入口来源
                val type=when (view.id) {
                    R.id.check_mlist_video, R.id.check_user_info_video, R.id.check_video_start -> "video"
                    R.id.check_mlist_voice, R.id.check_user_info_audio -> "voice"
                    R.id.check_post_tease, R.id.check_rlogin_tease, R.id.homeTeaseOrChatView, R.id.tlTeaseOrChatView -> "msg"
                    else -> ""
                }

                //排除特定uid
                if(type!="" && peerUid!=0 && peerUid!=100000 && peerUid!=100011 &&
                    peerUid !=AppConfigManager.kfUidForBigPublisher
                ){
                    // Runs only for a known scene and a peerUid that is not 0, 100000, 100011 or
                    // kfUidForBigPublisher. For example, peerUid 100000 with the "msg" scene
                    // greets at the else branch. Failures go to CheckFemalePriceFailure, and the
                    // request runs in the activity's lifecycleScope.
                    RetrofitManager.request(
                        MessageApi::class.java,
                        reqAction = { checkNeedPayGold(peerUid, type) },
                        success = { data ->
                            data.data?.let { checkNeedPayGoldBean ->
                                Logger2.log("apiCheckNeedPayGold suc: " + checkNeedPayGoldBean.isShow + ", " + checkNeedPayGoldBean.needMark + ", " + peerUid)
                                // When isShow is false, the message list opens directly. A null
                                // data field takes the same path through the run block below.
                                if (checkNeedPayGoldBean.isShow) {
                                    //弹窗
                                    val leftBtnStr = checkNeedPayGoldBean.dialogInfo.confirmButton
                                    val rightBtnStr = checkNeedPayGoldBean.dialogInfo.cancelButton
                                    val contentStr = checkNeedPayGoldBean.dialogInfo.content
                                    SendMessageWarnDialog(activity, type, leftBtnStr, rightBtnStr, contentStr) {
                                        // Only a true result continues. A false result does
                                        // nothing in this callback.
                                        if (it) {
                                            //仅上报消息红点
                                            if (checkNeedPayGoldBean.needMark) {
                                                // When needMark is set, the message list opens only
                                                // after the mark request succeeds. If it fails,
                                                // control goes to CheckFemalePriceNestedFailure and
                                                // no navigation happens here.
                                                RetrofitManager.request(
                                                    MessageApi::class.java,
                                                    reqAction = {
                                                        setPayGoldMark(
                                                            ApiSetPayGoldMarkParam(
                                                                peer_uid = peerUid,
                                                                scene = type
                                                            )
                                                        )
                                                    },
                                                    success = {
                                                        IMMessageListActivity.IMMessageLaunchParams(
                                                            context = holder.itemView.context,
                                                            uid = holder.tid,
                                                            from = 2
                                                        ).launch()
                                                    },
                                                    fail = CheckFemalePriceNestedFailure
                                                )
                                            } else {
                                                // With no mark needed, a true dialog result opens
                                                // the message list at once, with from = 2, the same
                                                // as the other paths.
                                                IMMessageListActivity.IMMessageLaunchParams(
                                                    context = holder.itemView.context,
                                                    uid = holder.tid,
                                                    from = 2,
                                                ).launch()
                                            }
                                        }
                                    }.showInWindow()

                                } else {
                                    //不弹窗就进行相应的跳转
                                    IMMessageListActivity.IMMessageLaunchParams(
                                        context = holder.itemView.context,
                                        uid = holder.tid,
                                        from = 2,
                                    ).launch()
                                }
                            } ?: kotlin.run {
                                // A response without data still opens the message list rather than
                                // greeting.
                                IMMessageListActivity.IMMessageLaunchParams(
                                    context = holder.itemView.context,
                                    uid = holder.tid,
                                    from = 2,
                                ).launch()
                            }
                        },
                        fail = CheckFemalePriceFailure,
                        scope = activity.lifecycleScope
                    )
                } else {
                    // Excluded peers and unknown scenes get a plain greet with the same arguments
                    // as the other greet calls.
                    GreetManager.startGreet(holder.itemView.context, holder.tid, 0, null, "25", null)
                }
            }else{
                // With no usable activity, no dialog can be shown, so only the greet runs.
                GreetManager.startGreet(holder.itemView.context, holder.tid, 0, null, "25", null)
            }
        }.toViewLifecycleJob(view)

    }
}
