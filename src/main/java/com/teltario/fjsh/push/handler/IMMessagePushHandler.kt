/*
 * Handles private-message pushes of type "msg" and the aliases "link_new" and "link". handle drops
 * own and system messages and those from the sender matching IMMessageListActivity.currentTid,
 * records intimacy and offline state, then stops early during live or one-to-one link screens, for
 * stranger messages while the onboarding switch holds, or while an IM float view shows. Otherwise
 * it shows a notification, may queue a heart dialog, and posts a bus event. Every path returns
 * true.
 */
package com.teltario.fjsh.push.handler

import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.BusinessNotification
import com.teltario.fjsh.DialogQueueManager
import com.teltario.fjsh.IMMessageFloatView
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.MessageFloatViewManager
import com.teltario.fjsh.OverlayPermissionHelper
import com.teltario.fjsh.QueueDialogBean
import com.teltario.fjsh.link.LinkOne2OneActivity
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.live.ActLiveBase
import com.teltario.fjsh.manager.HomeDialogManager
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.manager.UserIntimacy
import com.teltario.fjsh.manager.UserIntimacyManager
import com.teltario.fjsh.manager.UserOnlineManager
import com.teltario.fjsh.push.passthrough.PushModel
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.view.HeartDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import events.MessagePushEvent
import kotlinx.coroutines.CompletableDeferred
import logging.Logger2

class IMMessagePushHandler : BasePushHandler("msg", arrayOf("link_new", "link")) {
    override fun handle(model: PushModel): Boolean {
        Logger2.c("InkePush", "收到私信的推送消息==%s", "push to ${model.peerid}")

        //屏蔽系统或自己发给自己的消息
        val peerId = model.peerid
        val sender = model.sender
        val counter = IMMessageListActivity.currentTid;
        val isOwer = sender == 0 && peerId == 0 || sender == UserManager.getCurrent().uid
        // A message counts as own when both sender and peer are 0 or the sender is the current
        // user; these, and messages whose sender equals currentTid, are skipped but still return
        // true.
        if (!isOwer && sender != counter) {
            //1.处理用户亲密度信息
            UserIntimacyManager.listener = UserIntimacy(model.sender, model.intimacy)
            if (model.intimacy <= 0) {
                //离线消息
                UserOnlineManager.enqueueOffline(model.sender)
            }
            //如果正在直播，或者正在视频链接，则不展示推送
            if (ActLiveBase.checkLiveActive() ||
                VideoLinkOne2OneActivity.isShowing() ||
                LinkOne2OneActivity.isShowing()) {
                // Returning true here only stops display; dispatch still posts the model to this
                // handler's LiveData.
                return true;
            }

            //2.只针对聊天陌生人的功能，如果是处于消息onboard功能开关强制生效期间，所有的非亲密度聊天对象消息，都不进行后续操作
            if (AppConfigManager.isFunctionSwitch10 && (IMMessageListActivity.isChatResumed || IMMessageListActivity.isChatLocked)) {
                // Only senders with intimacy 0 or less are suppressed here; intimate senders fall
                // through to display.
                if(model.intimacy <= 0){
                    return true;
                }
            }
            //如果遇到 Chat message Notification 在 DM 顶部弹出，接着停止显示 homepage 弹出框的场景 （其他任何推送如：卡片喜欢之类的 ，都照常弹出）
            if (MessageFloatViewManager.isImViewShowing()) {
                return true
            }

            showNotification(model)
            showHeartDialog(model)
            postMessagePush(model)
        }

        return true
    }

    companion object {
        private fun showHeartBeatTip(model: PushModel, dialogType: Int) {
            // The task shows a HeartDialog and, on its callback, opens the chat list with the
            // value the dialog passes back; the deferred is created already completed with the
            // dialog.
            val task = QueueDialogBean(999) { ac, _ ->
                val dialog = HeartDialog()
                dialog.show22(
                    model, ac, dialogType
                ) {
                    IMMessageListActivity.IMMessageLaunchParams(ac, it, from = 29).launch()
                }
                CompletableDeferred(dialog)
            }
            DialogQueueManager.enqueue(task)
        }

    }

    /**
     * The alert and system notification always appear; the float view is shown with true when
     * overlay permission is granted, otherwise with false only when both the remote top-notify
     * switch and the stored app-notify setting are on.
     */
    fun showNotification(model: PushModel) {
        val bs = BusinessNotification
        bs.notifyAlert()
        bs.showPushNotification(model)
        if (OverlayPermissionHelper.checkOverlayPermission()) {
            MessageFloatViewManager.showPushMessage(model, true)
        } else {
            if (AppConfigManager.isTopNotifyEnabled && KvUtils.isAppNotifyEnabled()) {
                MessageFloatViewManager.showPushMessage(model, false)
            }
        }
    }

    fun showHeartDialog(model: PushModel) {
        //极百版本不展示心跳弹窗
        if (AppConfigManager.isJiaBai) {
            return
        }

        val peerId = model.peerid.toLong()
        if (peerId == 100000L) {
            return
        }
        // isHome is true only when the top activity is the chat list screen; a top activity that
        // is not a FragmentActivity gives false.
        val topActivity = ActivityUtils.getTopActivity() as? FragmentActivity
        val isHome = topActivity is IMMessageListActivity

        val mUserConfigManager = UserConfigManager
        //心跳开关的配置信息
        val status = mUserConfigManager.getHeartBeatOpen()
        //一天次数是多少
        val day = KvUtils.getHeartCount(LoginManager.getUid())
        val count = mUserConfigManager.getHeartBeatWindowsOneDay();

        val isEnhanceEnabled = AppConfigManager.enhanceHeartSwitch == 1

        // When TimeUtils.isToday rejects the stored timestamp, the count restarts at 0 before it is compared
        // with maxCount.
        if (!TimeUtils.isToday(KvUtils.getMsgNotifyTimeStamp())) {
            KvUtils.setMsgNotifyCount(0)
        }
        val notifyCount = KvUtils.getMsgNotifyCount()//当天推送的数量
        val maxCount = AppConfigManager.enhanceHeartMax //当天DM推送提醒最大次数
        val isCountOK = notifyCount < maxCount

        // The heart tip needs the switch at 1, today's count below the daily limit, msg_type 1 and
        // no showing today; the enhanced tip needs today's notify count below enhanceHeartMax, the
        // enhance switch at 1 and no recorded reply.
        var heartShouldShow = status == 1 && day < count && model.msg_type == 1 && !HeartDialog.isShownToday()
        var enhanceShouldShow = isCountOK && isEnhanceEnabled && !HeartDialog.isReplied()

        // Example: heart true and enhance false gives 0, the reverse gives 1, both give 2; with
        // neither, type stays -1 but nothing is shown.
        var type: Int = -1
        if (heartShouldShow && !enhanceShouldShow) {
            //只有心跳提示
            type = 0
        } else if (!heartShouldShow && enhanceShouldShow) {
            //类型增强提示
            type = 1
        } else if (heartShouldShow && enhanceShouldShow) {
            //增强提示+心跳提示
            type = 2
        }
        if (heartShouldShow || enhanceShouldShow) {
            Logger2.k("HeartDialog", "type = $type")
            // On the chat list screen no dialog is shown; an enhance-only case just marks
            // HeartDialog as replied, which the enhance condition reads back through isReplied.
            if (isHome) {
                 if (!heartShouldShow && enhanceShouldShow) {
                    HeartDialog.markReplied()
                }
            } else {
                // Elsewhere the tip is posted to HomeDialogManager under "heart", and running it
                // enqueues the dialog task on DialogQueueManager.
                HomeDialogManager.postDialog("heart") {
                    //私信页增强提示或此刻心跳
                    showHeartBeatTip(model, type)
                }

            }
        }

    }

    fun postMessagePush(model: PushModel) {
        val entity = UserModelRepositoryGlue.getCurrent().getOrLoadUser()

        // registerTime is taken as seconds and turned into milliseconds; a missing user or time
        // gives 0.
        val registerTime = entity?.registerTime ?: 0L
        val purchaseTime = registerTime * 1000
        val purchaseMillis = System.currentTimeMillis() - purchaseTime

        //注册时长未超过配置的小时数，或者没有注册时间
        val shouldShow = !((purchaseMillis / (60 * 60 * 1000)) > AppConfigManager.regTabIconH && purchaseTime != 0L)

        val goDasan = KvUtils.isGoDasanIm()
        val types = intArrayOf(1, 2, 4, 5, 17)
        // The event goes out when KvUtils.isGoDasanIm() is set or the window check passes, and
        // only for msg_type 1, 2, 4, 5 or 17 from a peer other than 100000.
        if (goDasan || shouldShow) {
            if (types.contains(model.msg_type) && model.peerid != 100000) {
                LiveEventBus.get("message_push", MessagePushEvent::class.java)
                    .post(MessagePushEvent(model));
            }
        }
    }


}
