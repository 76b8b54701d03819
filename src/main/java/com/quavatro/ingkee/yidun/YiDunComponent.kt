/*
 * Starts the HTProtect security SDK once the user has agreed to the privacy terms, and keeps its
 * role identity in step with login state. Initialization is attempted on app creation, and again
 * on app start if it has not yet begun. Login and logout forward to YiDunManager to switch the
 * reported uid.
 */
package com.quavatro.ingkee.yidun

import android.app.Application
import android.content.Context
import app.atom.AtomManager
import app.device.AppContext
import com.quavatro.ingkee.common.storage.KvUtils
import com.netease.htprotect.HTProtectConfig
import com.netease.htprotect.callback.HTPCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import component.AppComponent

class YiDunComponent : AppComponent() {
    /**
     * Set when initialization is started, not when it succeeds, and never reset, so onAppStart
     * does not retry a failed init.
     */
    private var initialized = false

    override fun onAppCreate(application: Application) {
        if (KvUtils.isPrivacyAgreed()) {
            yiDunInit(application)
        }
    }

    override fun onUserLogin(uid: Int) {
        YiDunManager.setRoleUid(uid)
    }

    override fun onUserLogout(uid: Int) {
        YiDunManager.setDefaultRole()
    }

    override fun onAppStart() {
        if (initialized || !KvUtils.isPrivacyAgreed()) {
            return
        }
        val context = AppContext.getAppContext()
        yiDunInit(context)
    }

    fun yiDunInit(context: Context) {
        // Set before launching so that a later onAppStart returns early while the background init
        // is still pending.
        initialized = true
        // A new scope is created on each call, and nothing keeps or cancels it, so the SDK setup
        // runs off the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
                val callback = HTPCallback { code, content ->
                    Logger2.log(
                        this::class.java.simpleName + ":init():" + "code=" + code + ",content=" + content
                    )
                    if (code == 200) {
                        Logger2.log(this::class.java.simpleName + "易盾初始化成功")
                    } else {
                        Logger2.log(this::class.java.simpleName + "易盾初始化失败")
                    }
                }
                val config = HTProtectConfig()
                config.setChannel(AtomManager.cc)
                YiDunManager.initHTProtect( context, config, callback)
        }
    }
}
