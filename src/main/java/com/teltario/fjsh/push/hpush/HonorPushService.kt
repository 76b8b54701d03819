/*
 * Connects Honor push to PassThroughPushCenter in the same way as the Huawei service. Tokens from
 * onNewToken and from register()'s callback go out with code 17, and data messages go out as raw
 * strings with "11". init2 starts the Honor SDK only when checkSupportHonorPush passes. register
 * only requests a token, and the result arrives later in RegisterCallback. setBadge repeats the
 * support check and then sends the count to the Honor launcher's badge provider.
 */
package com.teltario.fjsh.push.hpush

import android.app.Application
import android.net.Uri
import android.os.Bundle
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.push.passthrough.PassThroughPushCenter
import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import com.hihonor.push.sdk.HonorPushDataMsg
import app.device.AppContext
import logging.Logger2

class HonorPushService : HonorMessageService() {

    override fun onNewToken(s: String?) {
        Logger2.d("HonorPushService.onNewToken():$s")
        // Only null is filtered here, so a blank token is still forwarded, unlike the Huawei
        // service.
        if (s != null) PassThroughPushCenter.onReceiverToken(s, 17)
    }

    override fun onMessageReceived(msg: HonorPushDataMsg?) {
        Logger2.d("HonorPushService.onMessageReceived():$msg")
        msg ?: return
        val json = msg.data
        // Blank payloads are dropped before forwarding.
        if (json.isBlank()) return
        PassThroughPushCenter.onReceivePush(json, "11")
    }

    companion object {

        fun init2(application: Application): Boolean {
            val isActive = isActive(application)
            Logger2.d("HonorPushService.init():$isActive")
            // When the device lacks Honor push support, the SDK is never initialised and false is
            // returned.
            if (!isActive) return false

            HonorPushClient.getInstance().init(application, true)
            return true
        }

        fun isActive(application: Application): Boolean {
            // The support check is queried again on every call, including each setBadge.
            val isActive = HonorPushClient.getInstance().checkSupportHonorPush(application)
            Logger2.d("HonorPushService.isActive():$isActive")
            return isActive
        }

        fun register() {
            Logger2.d("HonorPushService.register()")
            // Nothing is returned here; the token arrives asynchronously in
            // RegisterCallback.onSuccess.
            HonorPushClient.getInstance().getPushToken(RegisterCallback())
        }

        fun setBadge(num: Int) {
            Logger2.d("HonorPushService.setBadge():num=$num")
            val application = AppContext.getApplication()
            // Badge updates are skipped on devices without Honor push support.
            if (!isActive(application)) return

            try {
                val bundle = Bundle()
                bundle.putString("package", AppContext.getPackageName())
                bundle.putString("class", LauncherActivity::class.java.canonicalName)
                bundle.putInt("badgenumber", num)
                // The package, class and badgenumber extras name the LauncherActivity icon and its
                // count. Any exception from the provider call is caught and ignored.
                AppContext.getContentResolver().call(
                    Uri.parse("content://com.hihonor.android.launcher.settings/badge/"),
                    "change_badge",
                    null,
                    bundle
                )
            } catch (e: Exception) {
            }
        }

        /**
         * On success it forwards the token exactly as onNewToken does, with code 17. On failure it
         * only logs, so no retry follows.
         */
        class RegisterCallback : HonorPushCallback<String> {
            override fun onSuccess(s: String?) {
                Logger2.d("HonorPushService.register suc: $s")
                if (s != null) PassThroughPushCenter.onReceiverToken(s, 17)
            }

            override fun onFailure(code: Int, errorString: String?) {
                Logger2.d("HonorPushService.register fail: $code, $errorString")
            }
        }
    }
}
