/*
 * Connects Huawei Mobile Services push to PassThroughPushCenter. Tokens from onNewToken and from
 * register() are forwarded with code 8, and data messages are forwarded as raw strings with "8".
 * The companion's init must pass isActive, which needs EMUI 5.0.0 or later plus the
 * com.huawei.hwid package, before it turns on SDK auto-init. setBadge uses the same check and then
 * asks the Huawei launcher's content provider to show a badge count. The other callbacks only log.
 */
package com.teltario.fjsh.push.hpush

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.push.passthrough.PassThroughPushCenter
import com.blankj.utilcode.util.AppUtils
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.HmsMessaging
import com.huawei.hms.push.RemoteMessage
import com.quavatro.ingkee.RomHelper
import app.device.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2

class HMSPushService : HmsMessageService() {
    override fun onNewToken(s: String?, bundle: Bundle?) {
        Logger2.d("HMSPushService.onReceiveToken():${s}, ${bundle?.get("belongId")}")
        // A null or blank token counts as a failure and is not forwarded, so PassThroughPushCenter
        // only ever receives non-blank tokens from here.
        if (s.isNullOrBlank()) {
            Logger2.d("HMSPushService.onTokenFailed")
        } else {
            Logger2.d("HMSPushService.onTokenSuc")
            PassThroughPushCenter.onReceiverToken(s, 8)
        }
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        Logger2.d("HMSPushService.onPushMsg():$message")
        message ?: return
        val json = message.data
        // Blank payloads are dropped, so only non-empty data strings reach PassThroughPushCenter.
        if (json.isBlank()) return

        PassThroughPushCenter.onReceivePush(json, "8")
    }

    override fun onDeletedMessages() {
        Logger2.info("HMSPushService.onDeletedMessages()")
    }

    override fun onMessageSent(s: String?) {
        Logger2.info("HMSPushService.onMessageSent() $s")
    }

    override fun onSendError(s: String?, e: Exception?) {
        Logger2.info("HMSPushService.onSendError() $s, $e")
    }

    override fun onMessageDelivered(s: String?, e: Exception?) {
        Logger2.info("HMSPushService.onMessageSent() $s, $e")
    }

    override fun onTokenError(e: Exception?, bundle: Bundle?) {
        Logger2.info("HMSPushService.onTokenError() $e, $bundle")
    }

    override fun doMsgReceived(intent: Intent?) {
        // The base implementation runs first so its own handling of the intent still happens; this
        // override only adds logging of the intent's data URI.
        super.doMsgReceived(intent)
        Logger2.info("HMSPushService.doMsgReceived() ${intent?.data}")
    }

    companion object {

        /**
         * Init HWPush
         */
        fun init(application: Application): Boolean {
            // Support HWPush Or Not
            val isActive = isActive()
            Logger2.d("HMSPushService.init():$isActive")
            // A false result tells the caller that auto-init was not enabled on this device.
            if (!isActive) return false

            HmsMessaging.getInstance(application).setAutoInitEnabled(true)
            return true
        }

        fun isActive(): Boolean {
            // If emui is null, the comparison is null == false, which gives false, so missing
            // version info counts as unsupported. For example, EMUI 4.1 makes isVersionBelow
            // return true, and the device is rejected.
            val emuiSupport = RomHelper.isEmui && RomHelper.emui?.isVersionBelow("5.0.0") == false
            // Both conditions must hold: a recent enough EMUI and the com.huawei.hwid package
            // installed.
            val pkgSupport = AppUtils.isAppInstalled("com.huawei.hwid")
            val isActive = emuiSupport && pkgSupport
            Logger2.d("HMSPushService.isActive():$isActive")
            return isActive
        }

        /**
         * Register Push
         */
        fun register() {
            Logger2.d("HMSPushService.register()")

            // getToken blocks, so it runs on Dispatchers.Default. A new scope is made on each call
            // and not kept, so callers cannot cancel or await the job.
            CoroutineScope(Dispatchers.Default).launch {
                val token = try {
                    val appId = "<hms-app-id>"
                    val tokenScope = "HCM"
                    HmsInstanceId.getInstance(AppContext.getAppContext()).getToken(appId, tokenScope)
                } catch (e: Exception) {
                    Logger2.error("HMSPushService, getToken: $e")
                    // Any exception from getToken becomes null, which is logged and forwards
                    // nothing.
                    null
                }

                if (token != null) {
                    // This token takes the same path as onNewToken, with the same code 8.
                    PassThroughPushCenter.onReceiverToken(token, 8)
                }
            }
        }

        fun setBadge(num: Int) {
            Logger2.d("HMSPushService.setBadge():num=$num")
            // Devices that fail isActive get no badge request at all.
            if (!isActive()) return

            try {
                val bundle = Bundle()
                bundle.putString("package", AppContext.getPackageName())
                // The launcher uses package and class to pick the icon, so the badge goes on
                // LauncherActivity's entry.
                bundle.putString("class", LauncherActivity::class.java.canonicalName)
                bundle.putInt("badgenumber", num)
                // The provider method change_badge applies badgenumber. Any exception, for example
                // an absent provider, is caught and ignored, so setBadge never throws.
                AppContext.getContentResolver().call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge",
                    null,
                    bundle
                )
            } catch (e: Exception) {
            }
        }
    }
}
