/*
 * Holds lazily built Android notification channel definitions, each with a fixed channel ID, name
 * and importance; reading a channel's value builds the NotificationChannel on first access and
 * returns that same instance afterwards.
 */
package com.teltario.fjsh

import android.app.NotificationChannel
import android.app.NotificationManager

object ChannelCreator {

    val defaultChannel = lazy {
        NotificationChannel(
            "DEFAULT_CHANNEL",
            "附近瞬欢消息通知服务（默认）",
            NotificationManager.IMPORTANCE_DEFAULT
        )
            .apply {
                setShowBadge(true)
                description = "附近瞬欢的消息通知权限，请打开允许通知，以防你不能及时收到消息通知。"
            }
    }

    val highChannel = lazy {
        NotificationChannel(
            "PUSH_CHANNEL",
            "附近瞬欢运营活动通知服务",
            NotificationManager.IMPORTANCE_HIGH
        )
            .apply {
                setShowBadge(true)
            }
    }

    val highNoTipChannel = lazy {
        NotificationChannel(
            "PERSISTENT_CHANNEL",
            "附近瞬欢保持通知连接服务",
            NotificationManager.IMPORTANCE_HIGH
        )
            .apply {
                // Vibration, lights and the badge are all turned off, so this high-importance
                // channel stays quiet.
                enableVibration(false)
                enableLights(false)
                setShowBadge(false)
            }
    }

    /**
     * No extra settings are applied, so badge, lights and vibration keep the NotificationChannel
     * defaults.
     */
    val lowChannel = lazy {
        NotificationChannel(
            "LOW_CHANNEL",
            "附近瞬欢消息通知服务（较低等级）",
            NotificationManager.IMPORTANCE_LOW
        )
    }

    val minChannel = lazy {
        NotificationChannel(
            "MIN_CHANNEL",
            "附近瞬欢消息通知服务（最低等级）",
            NotificationManager.IMPORTANCE_LOW
        )
    }
}
