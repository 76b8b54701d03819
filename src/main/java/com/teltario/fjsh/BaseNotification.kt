/*
 * Wraps the system NotificationManager as a singleton. On Android O and later, it creates the
 * channel matching a fixed channel id before handing back a builder for that id. Posting and
 * cancelling go through the same manager and swallow any exception, so failures leave no trace.
 */
package com.teltario.fjsh

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.device.AppContext

@Suppress("Unused")
object BaseNotification {

    val manager: NotificationManager by lazy {
        AppContext.getNotificationManager()
    }

    /**
     * cancel all notifications, use manager service.
     */
    fun cancelAll2() {
        // cancelAll removes every notification this app has posted.
        try {
            // 删除所有通知
            manager.cancelAll()
        } catch (ignore: Exception) {
        }
    }

    fun cancelById(id: Int) {
        try {
            manager.cancel(id)
        } catch (ignore: Exception) {
        }
    }

    fun getDefaultBuilder(context: Context): NotificationCompat.Builder {
        return createBuilder(context, "DEFAULT_CHANNEL")
    }

    fun createBuilder(context: Context, channelId: String): NotificationCompat.Builder {
        val manager = this.manager
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Any id outside the four listed, including DEFAULT_CHANNEL, registers
                // defaultChannel.
                val channel = when (channelId) {
                    "PUSH_CHANNEL" -> ChannelCreator.highChannel.value
                    "LOW_CHANNEL" -> ChannelCreator.lowChannel.value
                    "MIN_CHANNEL" -> ChannelCreator.minChannel.value
                    "PERSISTENT_CHANNEL" -> ChannelCreator.highNoTipChannel.value
                    else -> ChannelCreator.defaultChannel.value
                }
                // This runs on every builder request, and re-creating an existing channel id does
                // not reset the settings the user has chosen.
                manager.createNotificationChannel(channel)
            }
        } catch (ignore: Exception) {
        }
        // The builder is returned even when channel creation failed, still tagged with the
        // requested id.
        return NotificationCompat.Builder(context, channelId)
    }

    fun getPushBuilder(context: Context): NotificationCompat.Builder {
        return createBuilder(context, "PUSH_CHANNEL")
    }

    fun getPersistentBuilder(context: Context): NotificationCompat.Builder {
        return createBuilder(context, "PERSISTENT_CHANNEL")
    }

    fun getLowBuilder(context: Context): NotificationCompat.Builder {
        return createBuilder(context, "LOW_CHANNEL")
    }

    fun getMinBuilder(context: Context): NotificationCompat.Builder {
        return createBuilder(context, "MIN_CHANNEL")
    }

    fun notifyById(id: Int, notification: Notification) {
        try {
            // Reusing an id replaces the notification already shown under it.
            manager.notify(id, notification)
        } catch (ignore: Exception) {
        }
    }
}
