/*
 * Runs a bound service whose Messenger hands client requests to a background HandlerThread. There,
 * handleMessage acts on each command code and replies to the sender's replyTo. Clients can
 * register a reply messenger, switch a foreground notification on or off, or reset the queue. Link
 * commands get no reply until the shared ready flag is set. onCreate and onDestroy both queue a
 * reset, and onDestroy then quits the thread safely, so that queued reset still runs.
 */
package com.teltario.fjsh.link.service

import android.annotation.TargetApi
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.teltario.fjsh.BaseNotification
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import logging.Logger2
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class LinkService : Service(), Handler.Callback {
    private val thread by lazy {
        HandlerThread("LinkService").apply {
            start()
        }
    }
    /**
     * Touching handler also creates and starts the worker thread, since both are lazy.
     */
    private val handler by lazy { Handler(thread.looper, this) }
    private val server by lazy { Messenger(handler) }
    private val count = AtomicInteger(0)
    /**
     * Set from the request's replyTo by command 0x01 and cleared by 0x02.
     */
    private var clientMessenger: Messenger? = null

    @TargetApi(Build.VERSION_CODES.O)
    private fun startForegroundNow() {
        Logger2.d("LinkService.startForegroundNow()")
        val builder = BaseNotification.getDefaultBuilder(this)
        builder.setContentTitle("附近瞬欢提醒您:")
        builder.setContentText("您正在连麦中")
        builder.setContentIntent(RouterComponent.createBringToFrontIntent(this))
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setOngoing(true)
        startForeground(7377812, builder.build())
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun stopForegroundNow() {
        Logger2.d("LinkService.startForegroundNow()")
        stopForeground(true)
    }

    override fun handleMessage(request: Message): Boolean {
        // The reply echoes the request code. arg1 stays 0 on success and becomes -1 for an unknown
        // code, with a text in obj.
        val m = Message.obtain().apply {
            what = request.what
            arg1 = 0
        }
        when (request.what) {
            0x01 -> {//绑定
                clientMessenger = request.replyTo
            }
            0x02 -> {//解绑
                clientMessenger = null
            }
            0x03 -> {//停止前台
                stopForegroundNow()
            }
            0x04 -> {//开始前台
                startForegroundNow()
            }
            0x05 -> {//重置
                // Drops every pending message on the worker, but the reset being handled still
                // sends its own reply.
                handler.removeCallbacksAndMessages(null)
                count.set(0)
            }
            0x101, 0x102, 0x103, 0x201, 0x202, 0x203 -> {//未就绪时不回复
                // While ready is false these codes return before the reply, so the client hears
                // nothing; once ready they get the default success reply.
                if (!ready.get()) {
                    return true
                }

            }
            else -> {
                m.arg1 = -1
                m.obj = "unsupported cmd ${request.what} here, request = $request"
            }
        }
        // Each reply goes to the request's own replyTo, and a request without one gets no reply.
        request.replyTo?.send(m)
        return true
    }

    override fun onBind(intent: Intent): IBinder {
        Logger2.d("LinkService.onBind():$intent")
        // Requests sent to this binder arrive in handleMessage on the worker thread, in send
        // order.
        return server.binder
    }

    override fun onCreate() {
        Logger2.d("LinkService.onCreate()")
        // Queues a reset on the worker thread, which starts the thread on first use.
        handler.sendEmptyMessage(0x05)
        super.onCreate()
    }

    override fun onDestroy() {
        Logger2.d("LinkService.onDestroy()")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForegroundNow()
        }
        // Pending work is cleared first, so the queued reset runs just before the thread quits.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessage(0x05)
        thread.quitSafely()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.d("LinkService.onStartCommand():$intent, $flags, $startId")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger2.d("LinkService.onUnbind():$intent")
        // Unbinding discards every queued request without a reply.
        handler.removeCallbacksAndMessages(null)
        return super.onUnbind(intent)
    }

    companion object {
        /**
         * Process-wide flag read by the worker thread; while false, the link command codes are
         * answered with nothing.
         */
        val ready = AtomicBoolean(false)
    }
}
