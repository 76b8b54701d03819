/*
 * Handles call pushes of type "call" and alias "video.call", ignoring those sent by the current
 * user. In the background it raises the alert plus either an overlay float view or a system
 * notification, then waits for the foreground before checking call status; in the foreground it
 * checks at once. checkCallStatus asks the server whether a call is waiting and, by callType,
 * opens the video link screen or shows the link alert.
 */
package com.teltario.fjsh.push.handler

import com.teltario.fjsh.BusinessNotification
import com.teltario.fjsh.MatchManager
import com.teltario.fjsh.MessageFloatViewManager
import com.teltario.fjsh.OverlayPermissionHelper
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.link.model.apiCallingCheckWaitStatus
import com.teltario.fjsh.observeOnce
import com.teltario.fjsh.observeUntil
import com.teltario.fjsh.push.passthrough.PushModel
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2

class LinkCallingPushHandler : BasePushHandler("call", arrayOf("video.call")) {
    override fun handle(model: PushModel): Boolean {
        Logger2.d(formatLogMessage("收到连麦推送消息==alert: ${model.alert} link: ${model.link}"))
        // Self-sent pushes return true, so dispatch still posts them to this handler's LiveData.
        if (model.sender == UserManager.getCurrent().uid) return true;
        if (AppStateComponent.isBackground) {
            //如果app在后台，则分为需要展示悬浮窗和不需要展示悬浮窗
            val bs = BusinessNotification
            bs.notifyAlert()
            if (OverlayPermissionHelper.checkOverlayPermission()) {
                MessageFloatViewManager.showPushMessage(model, true)
                observeCallStatus(model)
            } else {
                bs.showPushNotification(model)
                observeCallStatus(model)
            }
        } else {
            checkCallStatus(model)
        }
        return true
    }


    private fun checkCallStatus(model: PushModel) {
        Logger2.d(formatLogMessage("checkCallStatus():model=$model"))
        apiCallingCheckWaitStatus(UserManager.getCurrent().uid).observeOnce {
            // A null result, a non-zero errorCode or null data ends the check with no action.
            if (it != null && it.errorCode == 0) {
                val callStatusBean = it.data ?: return@observeOnce
                Logger2.d(formatLogMessage("checkCallStatus():result call type=${callStatusBean.callType},hasCall=${callStatusBean.hasCall}"))
                if (callStatusBean.hasCall()) {
                    //保存当前通话类型使用
                    MatchManager.onReceiveCall(callStatusBean.callType)
                    // Types 1, 3 and 5 open VideoLinkOne2OneActivity, passing 2 as the last
                    // argument only for type 3 and 0 otherwise; types 0, 2 and 4 show the target
                    // alert, whose flag is true only for type 2. Both branches hide the link float
                    // view first, and any other type does nothing after onReceiveCall.
                    when (callStatusBean.callType) {
                        1, 3, 5 -> {
                            MessageFloatViewManager.hideLinkView()
                            VideoLinkOne2OneActivity.start(
                                callStatusBean.targetUser.id,
                                callStatusBean.payUser, callStatusBean.callType,
                                if (callStatusBean.callType == 3) 2 else 0
                            );
                        }

                        0, 2, 4 -> {
                            MessageFloatViewManager.hideLinkView()
                            LinkAlertManager.showTargetAlert(
                                callStatusBean.targetUser,
                                callStatusBean.callType == 2,
                                callStatusBean.payUser
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * 在app是后台状态时，此时再次判断是否连麦，如果存在连麦，到app进入前台时自动拉
     */
    private fun observeCallStatus(model: PushModel) {
       AppStateComponent.getForegroundState().observeUntil {
            // Foreground means the state compares equal to 1; a null state counts as not
            // foreground.
            val isForeground = it?.compareTo(1) == 0;
            // The check is skipped when displayType is 2, yet the lambda still returns true once
            // the app is in the foreground.
            if (isForeground && MessageFloatViewManager.displayType != 2) {
                checkCallStatus(model);
            }
            return@observeUntil isForeground;
        }
    }
}
