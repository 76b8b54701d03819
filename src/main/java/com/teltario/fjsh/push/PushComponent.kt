/*
 * Push lifecycle hooks for the app. When the app is ready, it registers the push storage, starts
 * the handler, sends long-connection pushes into PassThroughPushCenter, and tries the vendor push
 * services one after another on a background coroutine. Login and logout pass the user id, or "0",
 * to PassThroughPushCenter as a token of type 0. The companion lets callers ask whether system
 * notifications are held back and whether any vendor push service is active.
 */
package com.teltario.fjsh.push

import android.app.Application

import app.device.AppContext.getApplication

import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.push.handler.PushHandler2
import com.teltario.fjsh.push.hpush.HMSPushService
import com.teltario.fjsh.push.hpush.HonorPushService
import com.teltario.fjsh.push.mpush.MiPushCoreReceiver
import com.teltario.fjsh.push.passthrough.PassThroughPushCenter
import com.teltario.fjsh.push.passthrough.PushStorage
import com.teltario.fjsh.push.vpush.VivoPushCoreReceiver

import com.quavatro.ingkee.storage.InkeStorageManager

import component.AppComponent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger2

import oppopush.OppoPushHelper
import push.PushEventBus

class PushComponent : AppComponent() {
    override fun onAppReady(application: Application) {
        Logger2.log("[push component] 进程启动注册推送服务: $application")
        // PushStorage is registered here, before the handler and the pushes that follow use it.
        InkeStorageManager.registerStorage(PushStorage)

        PushHandler2.instance.initialize()
        // Pushes over the long connection (PushManager publishes them on PushEventBus) go to the
        // pass-through center like the vendors' pushes, as type "3".
        PushEventBus.getInstance().observable.addObserver { _, push -> PassThroughPushCenter.onReceivePush(push?.toString(), "3") }

        // The && chain short-circuits, so each vendor is tried only if every earlier init returned
        // false. For example, if Mi returns false and Oppo returns true, then Vivo, HMS and Honor
        // are never called. Honor's init2 runs only when all four before it fail and its app id
        // string is non-empty.
        CoroutineScope(Dispatchers.Default).launch {
            // 依次尝试各厂商推送注册，前一个成功则不再继续；华为、荣耀需配置了 appId
            if (!MiPushCoreReceiver.init(application)
                && !OppoPushHelper.init(application)
                && !VivoPushCoreReceiver.init(application)
                && !("YOUR_HMS_APP_ID".isNotEmpty() && HMSPushService.init(application))
                && "YOUR_HONOR_APP_ID".isNotEmpty()
            ) {
                HonorPushService.init2(application)
            }
        }
    }

    /**
     * The uid, as a string, is passed to the pass-through center with type 0, on the Default
     * dispatcher inside the app lifecycle scope.
     */
    override fun onLogin(uid: Int) {
        AppStateComponent.getLifecycleScope().launch(Dispatchers.Default) {
            Logger2.log("[push component] 登陆成功注册推送服务, ${Thread.currentThread()}")
            PassThroughPushCenter.onReceiverToken(uid.toString(), 0)
        }
    }

    override fun onLogout(uid: Int) {
        // Only a positive uid triggers unregistration. Then "0" is sent as the token in place of
        // the user id.
        if (uid > 0) {
            AppStateComponent.getLifecycleScope().launch(Dispatchers.Default) {
                Logger2.log("[push component] 用户退出登陆, 取消注册推送服务, ${Thread.currentThread()}")
                PassThroughPushCenter.onReceiverToken("0", 0)
            }
        }
    }

    companion object {
        /**
         * System notifications are not posted while the app is in the foreground; the app shows
         * the message itself then.
         */
        fun isNotificationSuppressed(): Boolean = !AppStateComponent.isAppInBackground()

        /**
         * True as soon as any one of Mi, HMS, Vivo or Oppo reports itself active, checked in that
         * order.
         */
        fun isPushAvailable(): Boolean {
            val context = getApplication()
            return MiPushCoreReceiver.isActive(context)
                    || HMSPushService.isActive()
                    || VivoPushCoreReceiver.isActive(context)
                    || OppoPushHelper.isActive()
        }
    }
}
