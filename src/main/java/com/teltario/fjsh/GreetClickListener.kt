/*
 * Routes a greet tap on a timeline post to one of three outcomes: an immediate greet through
 * GreetManager, the real-name auth dialog, or a server check of whether a pay-gold warning must be
 * shown first. Both click paths run as coroutines on AppStateComponent.lifecycleScope and follow
 * one order of checks. That order is the fast-click guard, the current activity, the user's own
 * gender, the real-name auth flag, then a view-id to scene mapping and a peer-uid filter before
 * the network check. The detail-page and card paths differ in their launch targets and in how a
 * failed check is handled.
 */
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
import com.teltario.fjsh.util.checkFemalePriceError as CheckFemalePriceFailure
import com.teltario.fjsh.GreetDialogCallback as GreetWarnCallback
import com.teltario.fjsh.util.toViewLifecycleJob
import com.teltario.fjsh.view.SendMessageWarnDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.launch
import logging.Logger2
import com.teltario.fjsh.http.ApiCheckNeedPayGoldParam
import com.teltario.fjsh.http.ApiSetPayGoldMarkParam

/**
 * Greet click on a timeline post: the post's detail page (ActTimelinePost) or a card of the
 * timeline list (TimelineAdapter.FallsHolder). Non-male users go through the real-name auth
 * dialog or the pay-gold check for peerUid first; the others greet at once.
 */
class GreetClickListener private constructor(
    private val peerUid: Int,
    private val post: ActTimelinePost?,
    private val holder: TimelineAdapter.FallsHolder?,
) : View.OnClickListener {

    /**
     * Detail-page form; holder stays null, so onClick always takes the post path.
     */
    constructor(peerUid: Int, post: ActTimelinePost) : this(peerUid, post, null)

    /**
     * Card form; post stays null, so onCardClick handles every click.
     */
    constructor(peerUid: Int, holder: TimelineAdapter.FallsHolder) : this(peerUid, null, holder)

    override fun onClick(v: View) {
        // The private constructor is only reached through the two above, so exactly one of post
        // and holder is non-null; post is checked first.
        if (post != null) onPostClick(v, post) else if (holder != null) onCardClick(v, holder)
    }

    /** A greet click on the post's detail page. */
    private fun onPostClick(v: View, post: ActTimelinePost) {
        // A fast repeat click returns before any coroutine is launched.
        if (ClickGuard.isFastClick(v)) return
        val job = AppStateComponent.lifecycleScope.launch {
            // Without an AppCompatActivity there is nothing to host a dialog, so this path falls
            // through to the direct greet in the final else.
            val activity = AppStateComponent.currentActivity as? AppCompatActivity
            if (activity != null) {
                val selfInfo = UserModelRepositoryGlue.getInstance().getOrLoadUser()
                // A null user is treated like a non-male one and goes through the checks below.
                if (selfInfo != null && selfInfo.isMale) {
                    // 自己是男性，可以直接发起打招呼
                    GreetManager.startGreet(post, post.bean.uid, from = "24")
                    return@launch
                }

                if (AppConfigManager.isNeedRealNameAuth()) {
                    // Only these six ids are tracked here. Any other id gives null and skips the
                    // auth dialog in favour of a direct greet; R.id.check_mlist_voice, for
                    // example, is greeted at once.
                    val stayType = when (v.id) {
                        // 发私信
                        R.id.check_post_tease -> 24
                        R.id.homeTeaseOrChatView -> 21
                        R.id.tlTeaseOrChatView -> 23

                        // 语聊
                        R.id.check_user_info_audio -> 10

                        // 视频通话
                        R.id.check_user_info_video -> 9
                        R.id.check_video_start -> 11
                        else -> null
                    }
                    if (stayType != null) {
                        Trackers.sendTrackData(
                            RealNameAuthShowDialogTrack(
                                UserManager.getInstance().uid,
                                stayType
                            )
                        )
                        // No greet follows in this branch; only the dialog is launched.
                        val dialogParams = DialogActivity.DialogLauncher(
                            activity,
                            1
                        )
                        dialogParams.launch()
                    } else {
                        GreetManager.startGreet(post, post.bean.uid, from = "24")
                    }
                } else {
                    // Maps the clicked view to the scene sent to the server. An unknown id gives
                    // an empty string, which skips the network check.
                    val type = when (v.id) {
                        R.id.check_post_tease,
                        R.id.check_rlogin_tease,
                        R.id.homeTeaseOrChatView,
                        R.id.tlTeaseOrChatView -> "msg"

                        R.id.check_mlist_voice,
                        R.id.check_user_info_audio -> "voice"

                        R.id.check_mlist_video,
                        R.id.check_user_info_video,
                        R.id.check_video_start -> "video"

                        else -> ""
                    }
                    // Peer uids 0, 100000 and 100011 never get the pay-gold check; they are
                    // greeted directly at the end.
                    if (type != "" && peerUid != 0 && peerUid != 100000 && peerUid != 100011) {
                        // A null kfUidForBigPublisher excludes no extra uid; otherwise that uid is
                        // also greeted without the check.
                        val kfBigUid = AppConfigManager.kfUidForBigPublisher
                        if (kfBigUid == null || peerUid != kfBigUid) {
                            // The request is given the activity's lifecycleScope rather than the
                            // app-wide scope running this coroutine. A failure goes to
                            // checkFemalePriceError, imported as CheckFemalePriceFailure, and no
                            // greet follows.
                            RetrofitManager.request(
                                MessageApi::class.java,
                                { checkNeedPayGoldRequest(peerUid, type) },
                                { bean ->
                                    val data = bean.data
                                    // A response without data greets directly, the same as isShow
                                    // being false.
                                    if (data != null) {
                                        Logger2.info("apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, $peerUid")
                                        if (data.isShow) {
                                            // Confirm and cancel handling is left to
                                            // GreetDialogCallback, which is given the whole
                                            // response data together with peerUid, the scene and
                                            // the post.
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
                                        GreetManager.startGreet(post, post.bean.uid, from = "24")
                                    }
                                },
                                fail = CheckFemalePriceFailure,
                                scope = activity.lifecycleScope
                            )
                            // Returning here keeps the fallback greet below from running; from now
                            // on the greet depends only on the request callbacks.
                            return@launch
                        }
                    }
                    // Reached for an empty scene, an excluded uid, or a peer equal to
                    // kfUidForBigPublisher.
                    GreetManager.startGreet(post, post.bean.uid, from = "24")
                }
            } else {
                GreetManager.startGreet(post, post.bean.uid, from = "24")
            }
        }
        // The launched job is passed to toViewLifecycleJob together with the clicked view.
        job.toViewLifecycleJob(v)
    }

    /** 动态卡片的打招呼点击：非男性用户先做实名认证或付费提示检查，其余直接打招呼。 */
    private fun onCardClick(view: View, holder: TimelineAdapter.FallsHolder) {
        if (ClickGuard.isFastClick(view)) return
        AppStateComponent.lifecycleScope.launch {
            // Unlike the detail-page path, a missing activity greets immediately and returns here;
            // a male user below does the same.
            val activity = AppStateComponent.getCurrentActivity() as? AppCompatActivity
            if (activity == null) {
                GreetManager.startGreet(
                    holder.itemView.context,
                    holder.uidOf(),
                    from = holder.scene,
                )
                return@launch
            }
            val currentUser = UserModelRepositoryGlue.getInstance().getOrLoadUser()
            if (currentUser?.isMale == true) {
                GreetManager.startGreet(
                    holder.itemView.context,
                    holder.uidOf(),
                    from = holder.scene,
                )
                return@launch
            }
            if (!AppConfigManager.isNeedRealNameAuth()) {
                // Card ids map to the same three scenes as on the detail page; for example,
                // R.id.iv_call becomes "voice" and R.id.tv_chat becomes "msg".
                val actionType = when (view.id) {
                    R.id.iv_video, R.id.iv_dialog_video, R.id.iv_dialog_video_normal -> "video"
                    R.id.iv_call, R.id.iv_dialog_call -> "voice"
                    R.id.iv_dialog_chat_normal, R.id.iv_dialog_chat, R.id.ll_contact_chat, R.id.tv_chat -> "msg"
                    else -> ""
                }
                if (actionType.isNotEmpty()) {
                    val toUid = peerUid
                    // This is the same uid filter as the detail page, written as one condition. It
                    // excludes 0, 100000, 100011 and a non-null kfUidForBigPublisher.
                    if (toUid != 0 && toUid != 100000 && toUid != 100011 &&
                        AppConfigManager.kfUidForBigPublisher.let { bigUid -> bigUid == null || toUid != bigUid }
                    ) {
                        // The check is built inline with the same peer_uid and scene fields that
                        // checkNeedPayGoldRequest would use. The last lambda argument is empty, so
                        // a failed check neither greets nor opens a chat.
                        RetrofitManager.request(MessageApi::class.java, {
                            checkNeedPayGoldDialog(
                                ApiCheckNeedPayGoldParam(
                                    peer_uid = toUid,
                                    scene = actionType,
                                )
                            )
                        }, { res ->
                            val data = res.data
                            // Only a response with data is logged; this path uses Logger2.log
                            // where the detail path uses Logger2.info.
                            if (data != null) {
                                Logger2.log("apiCheckNeedPayGold suc: ${data.isShow}, ${data.needMark}, $toUid")
                            }
                            // data?.isShow == true is false both for null data and for isShow
                            // false, and both cases open the chat directly. Unlike the detail
                            // path, no GreetManager greet follows the check.
                            if (data?.isShow == true) {
                                SendMessageWarnDialog(
                                    context = activity,
                                    scene = actionType,
                                    confirmText = data.dialogInfo.confirmButton,
                                    cancelText = data.dialogInfo.cancelButton,
                                    descText = data.dialogInfo.content,
                                    cb = { hasClick ->
                                        if (hasClick) {
                                            // As in GreetCheckCallback, the mark request must
                                            // succeed before the chat opens. Its failure lambda is
                                            // empty here, so a failed mark leaves the user on the
                                            // card.
                                            if (data.needMark) {
                                                RetrofitManager.request(MessageApi::class.java, {
                                                    setPayGoldMark(
                                                        ApiSetPayGoldMarkParam(
                                                            peer_uid = toUid,
                                                            scene = actionType,
                                                        )
                                                    )
                                                }, {
                                                    // The chat target is holder.uidOf(), not toUid,
                                                    // launched with source = 2.
                                                    IMMessageListActivity.IMMessageLaunchParams(
                                                        holder.itemView.context,
                                                        holder.uidOf(),
                                                        source = 2,
                                                    ).launch()
                                                }, { })
                                            } else {
                                                IMMessageListActivity.IMMessageLaunchParams(
                                                    holder.itemView.context,
                                                    holder.uidOf(),
                                                    source = 2,
                                                ).launch()
                                            }
                                        }
                                    },
                                ).showInWindow()
                            } else {
                                IMMessageListActivity.IMMessageLaunchParams(
                                    holder.itemView.context,
                                    holder.uidOf(),
                                    source = 2,
                                ).launch()
                            }
                        }, { }, scope = activity.lifecycleScope)
                    } else {
                        GreetManager.startGreet(
                            holder.itemView.context,
                            holder.uidOf(),
                            from = holder.scene,
                        )
                    }
                } else {
                    GreetManager.startGreet(
                        holder.itemView.context,
                        holder.uidOf(),
                        from = holder.scene,
                    )
                }
            } else {
                // Only these six ids are tracked. R.id.iv_video and R.id.iv_call, for instance,
                // give null and fall through to the direct greet.
                val rnType = when (view.id) {
                    R.id.iv_dialog_chat_normal -> 24
                    R.id.iv_dialog_call -> 10
                    R.id.iv_dialog_video -> 9
                    R.id.iv_dialog_video_normal -> 11
                    R.id.ll_contact_chat -> 21
                    R.id.tv_chat -> 23
                    else -> null
                }
                // When rnType is null the let is skipped and the elvis branch greets instead of
                // showing the auth dialog.
                rnType?.let { type ->
                    Trackers.sendTrackData(
                        RealNameAuthShowDialogTrack(
                            UserManager.getInstance().uid,
                            type,
                        )
                    )
                    DialogActivity.DialogLauncher(activity, 1).launch()
                }
                    ?: GreetManager.startGreet(
                        holder.itemView.context,
                        holder.uidOf(),
                        from = holder.scene,
                    )
            }
        }.toViewLifecycleJob(view)
    }
}
