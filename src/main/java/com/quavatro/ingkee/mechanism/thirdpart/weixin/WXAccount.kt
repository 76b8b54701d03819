/*
 * Wraps the WeChat open SDK for login. The API object is created and registered with the app id
 * only on first use, then used to check for an installed WeChat client and to send an
 * authorization request. release detaches the API only if it was created, so calling it without
 * prior use builds nothing.
 */
package com.quavatro.ingkee.mechanism.thirdpart.weixin

import android.content.Context
import app.device.AppContext
import app.toast.ToastHelper
import com.teltario.fjsh.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import logging.Logger2
import config.AppConfig

class WXAccount(val context: Context) {
    /**
     * The result of registerApp is only logged, so a failed registration does not stop later calls
     * from using this API object.
     */
    private val api: Lazy<IWXAPI> = lazy {
        WXAPIFactory.createWXAPI(context, appId, false).also {
            Logger2.log("WXAccount wxRegister:" + it.registerApp(appId))
        }
    }

    fun isWeChatInstalled(): Boolean = api.value.isWXAppInstalled

    fun sendLoginRequest() {
        val wxLoginReq = SendAuth.Req()
        wxLoginReq.scope = "snsapi_userinfo"
        wxLoginReq.state = "wechat_sdk_demo_test"

        val ret = api.value.sendReq(wxLoginReq)
        Logger2.log("" + ret)
        // A false result from sendReq shows a delayed toast, and the login flow goes no further.
        if (!ret) ToastHelper.showDelayed(AppContext.getString2(R.string.login_goto_checkwx))
    }

    fun release() {
        if (api.isInitialized()) {
            api.value.detach()
        }
    }

    companion object {
        /**
         * The app id is read from config once and kept for the rest of the process.
         */
        private val wxAppIdLazy: Lazy<String> = lazy { AppConfig.getString("", "") }

        @JvmStatic
        val appId: String
            get() = wxAppIdLazy.value
    }
}
