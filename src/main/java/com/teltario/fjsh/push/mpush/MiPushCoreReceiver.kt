/*
 * Receives Xiaomi push callbacks and sends them on to the app's push pipeline. The registration
 * result in onCommandResult, and the cached id read by register(), are both forwarded as tokens
 * with code 3. Notification arrivals and clicks parse the content into PushModel with Gson, check
 * link, timestamp and taskid, and report to NotifyPushHelper; a click also opens the link.
 * Pass-through messages are forwarded unparsed with "5". The companion gates everything on MIUI
 * support. It registers with the SDK, routes the SDK's logs into Logger2, and fakes a badge by
 * posting a notification with id 1 that carries a count.
 */
package com.teltario.fjsh.push.mpush

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.ActivityCompat
import com.teltario.fjsh.BaseNotification
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.getTopActivity
import com.teltario.fjsh.push.NotifyPushChannel
import com.teltario.fjsh.push.NotifyPushHelper
import com.teltario.fjsh.push.passthrough.PassThroughPushCenter
import com.teltario.fjsh.push.passthrough.PushModel
import com.teltario.fjsh.route.MessageListRoute
import com.teltario.fjsh.util.getGson
import com.quavatro.ingkee.RomHelper
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import app.device.AppContext
import kotlinx.coroutines.launch
import com.xiaomi.channel.commonutils.logger.LoggerInterface
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class MiPushCoreReceiver : PushMessageReceiver() {

    /**
     * Receive Token
     */
    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        Logger2.d("MiPushCoreReceiver.onCommandResult():${context}, $message")
        // A callback without a context or message is ignored.
        context ?: return
        message ?: return

        // Only the register command is handled; results of other commands are ignored.
        if (message.command == MiPushClient.COMMAND_REGISTER) {
            // A resultCode of 0 means success. The size check stops an index error when the
            // argument list is empty, because the token is the first argument.
            if (message.resultCode == 0L
                && message.commandArguments.size > 0
            ) {
                val token = message.commandArguments[0]
                Logger2.d("MiPushCoreReceiver.onToken():$token")
                PassThroughPushCenter.onReceiverToken(token, 3)
            } else {
                Logger2.d("MiPushCoreReceiver.onTokenFailed():${message.resultCode}, ${message.reason}")
            }
        }
    }

    override fun onNotificationMessageArrived(
        context: Context?,
        message: MiPushMessage?
    ) {
        Logger2.d("MiPushCoreReceiver.onNotificationMessageArrived():${context}, $message")
        message ?: return
        val json = message.content
        // Null or blank content is dropped before parsing.
        if (json.isNullOrBlank()) return

        // Malformed JSON gives null and is skipped quietly. The error is logged only in the test
        // flavor.
        val data = try {
            getGson().fromJson(message.content, PushModel::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.error(e.toString())
            null
        }
        if (data != null) {
            // A message is valid only with a non-blank link, a timestamp above 0 and a non-blank
            // taskid. For example, timestamp 0 drops the message without any log.
            val isValid =
                !data.link.isNullOrBlank() && data.timestamp > 0L && !data.taskid.isNullOrBlank()
            if (!isValid) {
                return
            }
            //mipush标识5
            NotifyPushHelper.onPushArrived(data, "5", "1")
        }
    }

    override fun onNotificationMessageClicked(
        context: Context?,
        message: MiPushMessage?
    ) {
        Logger2.d("MiPushCoreReceiver.onNotificationMessageClicked():${context}, $message")
        message ?: return
        val json = message.content
        if (json.isNullOrBlank()) return

        val data = try {
            getGson().fromJson(message.content, PushModel::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.error(e.toString())
            null
        }
        if (data != null) {
            // The same rules as on arrival apply, so data.link is guaranteed non-null at the
            // link!! below.
            val isValid =
                !data.link.isNullOrBlank() && data.timestamp > 0L && !data.taskid.isNullOrBlank()
            if (!isValid) return
            NotifyPushHelper.onPushClicked(data, NotifyPushChannel.MiPush)
            // The link, with flag 12 added by MessageListRoute.appendFlag, is opened from the
            // application context, because no activity is at hand in a receiver.
            RouterComponent.launchLink(
                AppContext.getApplication(),
                MessageListRoute.appendFlag(data.link!!, 12)
            )
        }
    }

    /**
     * 透传消息回调
     */
    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        Logger2.d("MiPushCoreReceiver.onReceivePassThroughMessage():${context}, $message")
        context ?: return
        message ?: return
        // Unlike the notification callbacks, pass-through content is not parsed or checked here;
        // any non-blank string is forwarded as is.
        val content = message.content ?: return
        if (content.isBlank()) return
        PassThroughPushCenter.onReceivePush(content, "5")
    }

    /**
     * Ask User Accept Permissions
     */
    override fun onRequirePermissions(context: Context?, permissions: Array<out String>?) {
        Logger2.d("MiPushCoreReceiver.onRequirePermissions():$context, $permissions")
        context ?: return
        permissions ?: return
        // The request runs in the app lifecycle scope, so it needs a top activity. With none, it
        // is dropped. Request code 0 is used, and the result is not handled in this class.
        AppStateComponent.getLifecycleScope().launch {
            val activity = getTopActivity() ?: return@launch

            ActivityCompat.requestPermissions(activity, permissions, 0)
        }
    }

    companion object {

        @JvmStatic
        fun init(application: Application): Boolean {
            val isActive = isActive(application)
            Logger2.d("MiPushCoreReceiver.init():$isActive")
            if (!isActive) return false

            // This starts registration; the outcome arrives later in onCommandResult as
            // COMMAND_REGISTER.
            MiPushClient.registerPush(
                application,
                "<mipush-app-id>",
                "<mipush-app-key>"
            )
            // Installs LoggerCallback so the SDK's own logs go through Logger2.
            Logger.setLogger(application, LoggerCallback())
            return true
        }

        @JvmStatic
        fun isActive(application: Application): Boolean {
            // Both must be true: the ROM is MIUI, and the SDK itself agrees MIUI push should be
            // used.
            return RomHelper.isMiui && MiPushClient.shouldUseMIUIPush(application)
        }

        class LoggerCallback : LoggerInterface {
            override fun log(content: String) {
                Logger2.format("[MiPushClient]log():%s", content)
            }

            override fun log(content: String, throwable: Throwable) {
                // Only the throwable's message is logged, not its stack trace.
                Logger2.format("[MiPushClient]error():%s\n%s", content, throwable.message)
            }
        }

        /**
         * Get MiPush Register ID
         */
        @JvmStatic
        fun register(application: Application) {
            // getRegId returns an id kept from an earlier registration. When it is null or empty,
            // nothing is forwarded, and the token comes later through onCommandResult.
            val regId = MiPushClient.getRegId(application)
            Logger2.d("MiPushCoreReceiver.register():$regId")
            if (!regId.isNullOrEmpty()) PassThroughPushCenter.onReceiverToken(regId, 3)
        }

        @JvmStatic
        fun setBadge(context: Context, num: Int) {
            val application = AppContext.getApplication()
            if (!isActive(application)) {
                return
            }

            try {
                val notificationHelper = BaseNotification
                val manager: NotificationManager = notificationHelper.manager
                // The old badge notification is always cancelled first, so a count of 0 simply
                // clears it. For example, setBadge(ctx, 0) removes the badge, while setBadge(ctx,
                // 3) goes on to repost it with number 3.
                manager.cancel(1)
                if (num == 0) return

                val notification: Notification =
                    notificationHelper.getPushBuilder(AppContext.getAppContext())
                        .setContentTitle("您有未读消息")
                        .setContentText("快来看看吧")
                        .setContentIntent(RouterComponent.createBringToFrontIntent(context))
                        .setSmallIcon(R.drawable.inke_push_sdk_icon)
                        .setNumber(num)
                        .build()

                // On MIUI versions below 12, the count is also set by reflection through
                // extraNotification.setMessageCount. Reflection failures are ignored, and the
                // notification is still posted.
                if (RomHelper.getMiuiVersion() < 12) {
                    try {
                        val field = notification.javaClass.getDeclaredField("extraNotification")
                        val extraNotification = field[notification]
                        val method = extraNotification?.javaClass?.getDeclaredMethod(
                            "setMessageCount",
                            Int::class.javaPrimitiveType
                        )
                        method?.invoke(extraNotification, num)
                    } catch (ignore: Exception) {
                    }
                }

                // The fixed id 1 means each call replaces the previous badge notification. Any
                // failure while building or posting is swallowed by the outer catch.
                manager.notify(1, notification)
            } catch (e: Exception) {
            }
        }
    }
}
