package com.teltario.fjsh.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.device.AppContext
import com.teltario.fjsh.push.passthrough.PushModel
import logging.Logger2

/**
 * Notification permission checks, the system notification settings page, and the push reports
 * (arrived, shown, clicked) written to the app log with the push's task id, type and channel.
 */
object NotifyPushHelper {
    private const val TAG = "NotifyPushHelper"

    val isNotifyEnabled: Boolean
        get() = isNotificationEnabled()

    fun isNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled()

    fun areNotificationsEnabled(): Boolean = isNotificationEnabled()

    fun isEnabled(): Boolean = isNotificationEnabled()

    /** Opens the app's notification settings; [from] says which screen asked. */
    fun openNotificationSettings(context: Context?, from: Int) {
        val ctx = context ?: AppContext.getContext()
        Logger2.info(TAG, "open notification settings, from=$from")
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, ctx.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + ctx.packageName))
        }
        if (context == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ctx.startActivity(intent)
        } catch (e: Exception) {
            Logger2.error(TAG, "open notification settings failed: $e")
        }
    }

    fun openNotificationSetting(context: Context?, from: Int) = openNotificationSettings(context, from)

    fun openNotifySettings(context: Context?, from: Int) = openNotificationSettings(context, from)

    fun openSettings(context: Context?, from: Int) = openNotificationSettings(context, from)

    /** A push arrived ([from]: the channel code, [notifyMode]: "1" notification, ...). */
    fun reportPush(model: PushModel, from: String, notifyMode: String) {
        Logger2.info(TAG, "push arrived: taskid=${model.taskid}, type=${model.type}, from=$from, mode=$notifyMode")
    }

    fun onPushArrived(model: PushModel, from: String, notifyMode: String) = reportPush(model, from, notifyMode)

    fun onNotificationShown(model: PushModel) {
        Logger2.info(TAG, "push shown: taskid=${model.taskid}, type=${model.type}")
    }

    fun reportPushClick(model: PushModel, notifyMode: String = "1", channel: NotifyPushChannel? = null) {
        Logger2.info(TAG, "push clicked: taskid=${model.taskid}, type=${model.type}, mode=$notifyMode, channel=${channel?.code}")
    }

    fun onPushClicked(model: PushModel, channel: NotifyPushChannel?) = reportPushClick(model, channel = channel)

    /** A push opened the app: reports the click; the caller then follows the push's link. */
    fun handleModel(model: PushModel, notifyMode: String, channel: NotifyPushChannel?) =
        reportPushClick(model, notifyMode, channel)
}
