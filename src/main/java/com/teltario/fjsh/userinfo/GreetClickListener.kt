/*
 * Handles a greet tap on a timeline item by deciding, inside a coroutine, whether to open the chat
 * with the item's peer directly, show a real-name dialog, or first ask the server whether gold is
 * needed. Male users and the case with no AppCompatActivity go straight to the chat. For everyone
 * else, AppConfigManager.isNeedRealNameAuth picks between a dialog keyed by a per-view scene
 * number and a checkNeedPayGold request whose result CheckNeedPayGoldResultHandler handles. Any
 * case those branches do not claim ends by opening the chat.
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
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.RealNameAuthShowDialogTrack
import com.teltario.fjsh.util.toViewLifecycleJob
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.launch

/**
 * User Timeline 列表中的打招呼按钮点击监听器
 * 用于打开与对方的聊天会话
 */
class GreetClickListener(
    private val peerUid: Int,
    private val holder: FragUserTimeline.UserTimelineAdapter.FallsHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Repeated taps that ClickGuard flags as fast are dropped, so one burst cannot start
        // several launches.
        if (ClickGuard.isFastClick(v)) {
            return
        }
        val job = AppStateComponent.getLifecycleScope().launch {
            // Without an AppCompatActivity, the checks below cannot run, so the chat opens from
            // the item view's context instead.
            val activity = AppStateComponent.getCurrentActivity() as? AppCompatActivity ?: run {
                // 如果没有获取到 AppCompatActivity，使用默认方式打开
                IMMessageListActivity.IMMessageLaunchParams(
                    holder.itemView.context,
                    holder.tid,
                    from = 2
                ).launch()
                return@launch
            }

            // 检查当前用户是否是男生，如果是男生，直接打开聊天页面
            val isMale = UserModelRepositoryGlue.getInstance().getOrLoadUser()?.isMale == true

            // 非男生（或未获取到用户信息）才需要经过以下检查
            if (!isMale) {
                if (!AppConfigManager.isNeedRealNameAuth()) {
                    // 根据点击的视图ID确定消息类型
                    val greetType = when (v.id) {
                        R.id.check_mlist_video, R.id.check_user_info_video, R.id.check_video_start -> "video"
                        R.id.check_mlist_voice, R.id.check_user_info_audio -> "voice"
                        R.id.check_post_tease, R.id.check_rlogin_tease, R.id.homeTeaseOrChatView, R.id.tlTeaseOrChatView -> "msg"
                        else -> ""
                    }

                    // An empty greetType, uid 0, the two fixed uids and the configured service uid
                    // all skip the request and fall through to opening the chat.
                    if (greetType != ""
                        && peerUid != 0
                        && peerUid != 100000
                        && peerUid != 100011
                        && peerUid != AppConfigManager.kfUidForBigPublisher
                    ) {
                        // 发起请求，结果在回调中处理
                        RetrofitManager.request(
                            MessageApi::class.java,
                            { checkNeedPayGold(peerUid, greetType) },
                            CheckNeedPayGoldResultHandler(peerUid, activity, greetType, holder),
                            { },
                            scope = activity.lifecycleScope
                        )
                        // The result handler now owns the outcome, so the default chat launch at
                        // the end must not also run.
                        return@launch
                    }
                } else {
                    // 配置开关开启时，根据点击的视图ID弹出实名认证对话框
                    val scene = when (v.id) {
                        R.id.check_post_tease -> 24
                        R.id.check_user_info_audio -> 10
                        R.id.check_user_info_video -> 9
                        R.id.check_video_start -> 11
                        R.id.homeTeaseOrChatView -> 21
                        R.id.tlTeaseOrChatView -> 23
                        else -> null
                    }

                    // Views without a scene, such as check_mlist_video or check_rlogin_tease, show
                    // no dialog and fall through to the chat.
                    if (scene != null) {
                        val uid = UserManager.getInstance().uid
                        Trackers.sendTrackData(RealNameAuthShowDialogTrack(uid, scene))
                        // For example, a tap on check_user_info_audio tracks scene 10, opens
                        // DialogActivity with 1 and returns without opening the chat.
                        DialogActivity.DialogLauncher(activity, 1).launch()
                        return@launch
                    }
                }
            }

            // 默认直接打开聊天页面
            IMMessageListActivity.IMMessageLaunchParams(
                holder.itemView.context,
                holder.tid,
                from = 2
            ).launch()
        }
        job.toViewLifecycleJob(v)
    }
}
