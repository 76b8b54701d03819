/*
 * Ties JVerification setup to privacy consent and login: at app start it initializes only when
 * privacy is agreed and no user is logged in, consent given later initializes directly, and a
 * login clears JVerificationManager's cache. Initialization turns off wakeups, sets collection
 * auth to the current consent state, then calls JVerificationManager.init.
 */
package com.teltario.fjsh.base

import android.app.Application
import android.content.Context
import cn.jiguang.api.JCoreInterface
import cn.jiguang.api.utils.JCollectionAuth
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.manager.JVerificationManager
import component.AppComponent
import config.AppConfig
import app.device.AppContext
import logging.Logger2

object JVerificationComponent : AppComponent() {

    override fun onAppStart(application: Application) {
        if (KvUtils.isPrivacyAgreed() && !LoginManager.isLoggedIn()) {
            initJVerification()
        }
    }

    override fun onLogin(uid: Int) {
        JVerificationManager.clearCache()
    }

    /**
     * Runs even when a user is already logged in, unlike onAppStart.
     */
    override fun onUserAgreePrivacy() {
        initJVerification()
    }

    private fun initJVerification() {
        Logger2.info("JVerificationComponent " + AppConfig.getString("JPUSH_APPKEY", ""))
        val context: Context = AppContext.getAppContext()
        JCoreInterface.setWakeEnable(context, false)
        JCollectionAuth.enableAutoWakeup(context, false)
        JCollectionAuth.setAuth(context, KvUtils.isPrivacyAgreed())
        JVerificationManager.init()
    }
}
