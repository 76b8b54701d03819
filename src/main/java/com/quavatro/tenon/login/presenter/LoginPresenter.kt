package com.quavatro.tenon.login.presenter

import android.app.Activity
import android.content.Context
import app.service.ServiceLocator
import app.share.ShareHandler
import com.quavatro.ingkee.mechanism.thirdpart.weixin.WXAccount
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.tenon.login.manager.bean.JPreLoginBean
import com.quavatro.tenon.login.track.TrackLaunchFastLogin
import com.quavatro.tenon.login.ui.view.LoginCallback
import logging.Logger2

/**
 * The login screen's third-party part: WeChat login through the WeChat SDK (with no WeChat app the
 * SDK refuses the request and WXAccount shows its own hint), and the one-click login tracking.
 */
class LoginPresenter(private val activity: Activity, private val callback: LoginCallback) {

    private val wxAccount by lazy { WXAccount(activity) }

    fun onResume() {
    }

    fun onDestroy() {
        wxAccount.release()
    }

    fun startWeixinLogin() {
        Logger2.info("LoginPresenter", "startWeixinLogin, installed: ${wxAccount.isWeChatInstalled()}")
        wxAccount.sendLoginRequest()
    }

    companion object {

        /**
         * One-click login step: from is the entry (0 login page, 2 fresh pre-login, 3 cached
         * pre-login, 6 phone binding), hasToken 1 when the carrier gave a token, -1 when not asked.
         */
        @JvmStatic
        fun trackPreLogin(context: Context, from: Int, preBean: JPreLoginBean?, hasToken: Int) {
            Trackers.sendTrackData(
                TrackLaunchFastLogin(
                    if (preBean?.isSuccess() == true) 0 else -1,
                    if (preBean == null) "no pre-login" else "",
                    from,
                    preBean?.getOperator() ?: "",
                    "",
                    hasToken
                )
            )
        }

        @JvmStatic
        fun onOneKeyLoginResult(context: Context, from: Int, preBean: JPreLoginBean?, hasToken: Int) =
            trackPreLogin(context, from, preBean, hasToken)

        /** The login page opened without one-click login (auto is true when it chose phone login itself). */
        @JvmStatic
        fun trackAutoLogin(context: Context, from: Int, auto: Boolean) {
            Trackers.sendTrackData(TrackLaunchFastLogin(-1, if (auto) "auto phone login" else "", from, "", "", -1))
        }

        /** Opens the phone page: the login entry when isLogin, else the phone page in bind mode. */
        @JvmStatic
        fun openPhoneLogin(context: Context, from: Int, isLogin: Boolean) {
            val handler = ServiceLocator.get(ShareHandler::class.java)
            if (isLogin) handler.shareFile(context, "FROM_LOGIN", "", null)
            else handler.shareVideo(context, "LOGIN_PHONE_BIND", "", null)
        }
    }
}
