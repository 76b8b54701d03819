/*
 * Runs an unbound Android service that puts itself in the foreground with an ongoing notification
 * as soon as it is created, and again on each start command. The notification comes from the
 * persistent builder, and tapping it brings the app to the front. When the service is destroyed,
 * it removes the notification.
 */
package com.teltario.fjsh

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder

import logging.Logger2

/**
 * 公共前台服务
 */
class CommonForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Logger2.info("CommonForegroundService.onCreate()")
        // startForeground runs here so the service is in the foreground at once; onStartCommand
        // repeats it with the same ID, which replaces the notification instead of adding a second
        // one.
        startForeground(SERVICE_ID, buildNotification())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.info("CommonForegroundService.onStartCommand():$intent, $flags, $startId")
        startForeground(SERVICE_ID, buildNotification())
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Logger2.warn("CommonForegroundService.onTrimMemory level=$level")
    }

    override fun onDestroy() {
        Logger2.info("CommonForegroundService.onDestroy()")
        stopForeground(true)
        super.onDestroy()
    }

    fun buildNotification(): Notification {
        val builder = BaseNotification.getPersistentBuilder(this).apply {
            setContentTitle("附近瞬欢提醒您:")
            setContentText("app正在使用中")
            setContentIntent(RouterComponent.createBringToFrontIntent(this@CommonForegroundService))
            setWhen(System.currentTimeMillis())
            setSmallIcon(R.drawable.ic_notify_icon)
            setOngoing(true)
        }
        return builder.build()
    }

    companion object {
        private const val SERVICE_ID = 7379353
    }
}
