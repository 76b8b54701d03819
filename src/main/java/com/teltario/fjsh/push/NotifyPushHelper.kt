package com.teltario.fjsh.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.device.AppContext
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.push.passthrough.PushModel
import logging.Logger2

/**
 * The app's side of system notifications: whether the user lets the app notify, the way to the
 * system page that turns it on, and the record of each push that arrived, was shown or was
 * clicked (which channel, from where, notify mode "0" in-app / "1" vendor notification).
 */
object NotifyPushHelper {
    private const val TAG = "NotifyPush"

    /* ---------------- notification permission ---------------- */

    @JvmStatic
    fun isNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(AppContext.getAppContext()).areNotificationsEnabled()

    @JvmStatic
    fun areNotificationsEnabled(): Boolean = isNotificationEnabled()

    @JvmStatic
    fun isEnabled(): Boolean = isNotificationEnabled()

    @JvmStatic
    fun isNotifyEnabled(): Boolean = isNotificationEnabled()

    /**
     * Opens the system page of the app's notifications (the app's details page before Android O).
     * from tells which prompt sent the user there.
     */
    @JvmStatic
    fun openNotificationSetting(context: Context?, from: Int) {
        val ctx = context ?: AppContext.getAppContext()
        Logger2.info(TAG, "open notification setting, from=$from")
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, ctx.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + ctx.packageName))
        }
        if (ctx !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            ctx.startActivity(intent)
        } catch (e: Exception) {
            Logger2.error(TAG, "open notification setting failed: $e")
        }
    }

    @JvmStatic
    fun openNotificationSettings(context: Context?, from: Int) = openNotificationSetting(context, from)

    @JvmStatic
    fun openNotifySetting(context: Context?, from: Int) = openNotificationSetting(context, from)

    @JvmStatic
    fun openNotifySettings(context: Context?, from: Int) = openNotificationSetting(context, from)

    @JvmStatic
    fun openSettings(context: Context?, from: Int) = openNotificationSetting(context, from)

    /* ---------------- push records ---------------- */

    /** A push arrived (pass-through or vendor notification). */
    @JvmStatic
    fun reportPush(model: PushModel, from: String, notifyMode: String) {
        Logger2.info(TAG, "push arrived, type=${model.type} task=${model.taskid} from=$from mode=$notifyMode link=${model.link}")
    }

    @JvmStatic
    fun onPushArrived(model: PushModel, from: String, notifyMode: String) = reportPush(model, from, notifyMode)

    /** The app showed a notification for the push. */
    @JvmStatic
    fun onNotificationShown(model: PushModel) {
        Logger2.info(TAG, "push shown, type=${model.type} peer=${model.peerid} category=${model.category}")
    }

    /** The user opened the push's notification: its link is reported to the server. */
    @JvmStatic
    fun reportPushClick(model: PushModel, notifyMode: String = "1", channel: NotifyPushChannel? = null) {
        Logger2.info(TAG, "push clicked, type=${model.type} task=${model.taskid} mode=$notifyMode channel=$channel link=${model.link}")
        RetrofitManager.request(PushApi::class.java,
            reqAction = { reportLog(LogReportParams(model.link)) },
            success = { Logger2.info(TAG, "push click reported") },
            fail = { Logger2.error(TAG, "push click report fail: ${it.errorCode}, ${it.errorMsg}") },
            errorHandler = { Logger2.error(TAG, "push click report error: $it") })
    }

    @JvmStatic
    fun onPushClicked(model: PushModel, channel: NotifyPushChannel?) = reportPushClick(model, channel = channel)

    /** The launcher was opened from a push: it counts as the push's click. */
    @JvmStatic
    fun handleModel(model: PushModel, notifyMode: String, channel: NotifyPushChannel?) =
        reportPushClick(model, notifyMode, channel)
}
