/*
 * Holds one cached answer to whether the current account must bind a phone. start() asks the
 * server for the signed-in uid, onLoginSuccess() clears the answer and asks again, stop() clears
 * it, and a successful token bind sets it to false. Readers get it through checkNeedBindPhone,
 * which returns null until an answer has arrived.
 */
package com.teltario.fjsh.manager

import androidx.activity.ComponentActivity
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.manager.JVerificationManager
import com.quavatro.tenon.login.manager.bean.JPreLoginBean
import com.teltario.fjsh.http.ApiUserBindPhoneTokenParam
import com.teltario.fjsh.http.PhoneBindApi
import app.device.AppContext
import logging.Logger2

/**
 * Whether the signed-in account still has to bind a phone (asked from the server at start and after
 * each login), and the one-click (carrier token) binding.
 */
object UserBindPhoneHelper {

    private const val TAG = "UserBindPhoneHelper"

    /** null while unknown (not asked yet, or signed out). */
    private var needBind: Boolean? = null

    fun start() {
        val uid = LoginManager.getUid()
        // With no signed-in uid (0) nothing is asked and the cached answer stays as it was.
        if (uid == 0) return
        RetrofitManager.request(PhoneBindApi::class.java, { isPhoneBound(uid) }, {
            // Only an errorCode of 0 updates the answer; any other code keeps the previous value,
            // which the log line then shows.
            if (it.errorCode == 0) needBind = !it.hasBind
            Logger2.info(TAG, "phone_is_bind: ${it.errorCode}, needBind: $needBind")
        }, errorHandler = {
            Logger2.error(TAG, "phone_is_bind error: $it")
        }, successStrategy = { true })
    }

    fun stop() {
        needBind = null
    }

    fun onLoginSuccess() {
        needBind = null
        start()
    }

    fun checkNeedBindPhone(fromRecord: Boolean): Boolean? = needBind

    fun isOneKeyBindSupported(): Boolean = JVerificationManager.isVerifyEnable(AppContext.getContext())

    fun preLogin(activity: ComponentActivity, callback: (JPreLoginBean?) -> Unit) =
        JVerificationManager.observePreLogin(activity) { callback(it) }

    fun bindPhoneByToken(token: String, onFail: () -> Unit) {
        RetrofitManager.request(PhoneBindApi::class.java, { fastBindPhone(ApiUserBindPhoneTokenParam(token)) }, {
            // An answer with a nonzero code is reported through onFail just like a transport
            // error.
            if (it.errorCode == 0) needBind = false else onFail()
        }, errorHandler = {
            Logger2.error(TAG, "fast_phone_bind error: $it")
            onFail()
        }, successStrategy = { true })
    }
}
