/*
 * Caches a per-user configuration fetched through RetrofitManager and exposes its fields as
 * feature switches. getAppConfig starts a request only when none is loading and the user is not
 * logged out; on success it stores the response data, posts true to configLiveData and reports to
 * the optional completion. Lifecycle hooks drive fetching: app creation fetches when logged in,
 * login clears the logout flag and fetches, and logout drops the cached config. Getters read the
 * cached config and fall back to fixed defaults while it is null.
 */
package com.teltario.fjsh.manager

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.http.UserConfig
import com.teltario.fjsh.link.bean.UserBeautyConfigBean
import com.teltario.fjsh.networkretrofit.ResultCallback
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2
import component.AppComponent

object UserConfigManager : AppComponent() {

    /**
     * Null until a fetch succeeds and again after logout.
     */
    private var userConfig: UserConfig? = null
    var beautyConfig: UserBeautyConfigBean? = null
    /**
     * Set by onLogout and cleared by onLogin; while true, getAppConfig returns early and a
     * response that arrives later is discarded.
     */
    private var loginOut = false
    /**
     * Keeps requests from overlapping; cleared by the result callback, restart and onLogout.
     */
    private var loading = false
    val configLiveData = MutableLiveData<Boolean>()
    private var logTag = "UserConfigManager"
    fun getAppConfig(from: Int,completion: ((Boolean) -> Unit)? = null){
        // A skipped call never invokes completion, so callers cannot rely on always getting a
        // result.
        if (loading || loginOut) return
        Logger2.info(logTag, "user config start, from:$from")
        loading = true
        RetrofitManager.request(UserApi::class.java,reqAction = { getUserConfig() }, success = { rsp ->
            if (!loginOut) {
                userConfig = rsp.data
                configLiveData.postValue(true)
                // With no completion the result is logged at info level; otherwise it is logged at
                // debug level and completion receives true.
                if (completion == null) {
                    Logger2.info(logTag, "UserConfig suc, ${userConfig?.toString()}")
                } else {
                    Logger2.debug(logTag, "UserConfig suc, ${userConfig?.toString()}")
                    completion(true)
                }
            } else {
                Logger2.e(logTag, "UserConfig failed, isLoginOut: true")
                completion?.invoke(false)
            }
        }, fail = {
            Logger2.e(logTag, "UserConfig failed, ${it.errorCode}, ${it.errorMsg}")
            completion?.invoke(false)
        }, callback = ResultCallback {
            // The request's result callback resets loading so the next getAppConfig call can
            // fetch.
            loading = false
        }, errorHandler = {
            Logger2.e(logTag, "UserConfig error, $it")
            completion?.invoke(false)
        })
    }

    override fun onApplicationCreate(application: Application) {
        if (UserManager.getInstance().isLogin()){
            getAppConfig(0)
        }
    }

    override fun onLogin(type: Int) {
        loginOut = false
        getAppConfig(1)
    }

    override fun onLogout(type: Int) {
        // Clearing loading here keeps the fetch started by onLogin from being skipped.
        loading = false
        userConfig = null
        loginOut = true
        beautyConfig = null
        // Logout also resets these stored preferences, not only the in-memory config.
        KvUtils.setQuickGreet(0)
        KvUtils.setMarkFlag(false)
        KvUtils.setChatBack(false)
    }

    fun restart(from: Int, completion: ((Boolean) -> Unit)? = null){
        Logger2.info(logTag, "restart, from:$from")
        // Forcing loading to false starts a fetch even while one is pending, but loginOut still
        // blocks it; from is only logged, and the request is tagged 2.
        loading = false
        getAppConfig(2, completion = completion)
    }

    /**
     * 是否打开免费礼物
     */
    fun isFreeGiftSwitch(): Boolean {
        return userConfig?.freeGiftSwitch ?: false
    }

    /**
     * 心跳打开
     */
    fun getHeartBeatOpen(): Int {
        return userConfig?.heartBeatOpen ?: 0
    }

    /**
     * 单日心跳窗口配置
     */
    fun getHeartBeatWindowsOneDay(): Int {
        return userConfig?.heartBeatWindowsOneDay ?: 0
    }

    /**
     * 获取震动配置
     */
    fun isVibration(): Boolean {
       // True only for the value 1; a missing config gives false.
       return 1 == userConfig?.vibration
    }

    /**
     * 设置震动配置
     */
    fun setVibration(vibration: Int) {
        // Changes only the cached copy and does nothing while no config is loaded.
        userConfig?.vibration = vibration
    }

    /**
     * 是否显示IP
     */
    fun isIpShow(): Boolean {
        return 1 == userConfig?.ipShow
    }

    /**
     * 设置IP是否显示
     */
    fun setIpShow(ipShow: Int) {
        userConfig?.ipShow = ipShow
    }

    /**
     * 用户挽留灰度开关
     */
    fun getUserRetainGray(): Boolean {
        return userConfig?.userRetainGray ?: false
    }
    /**
     * 用户挽留单日配置
     */
    fun getUserRetainOneDay(): Int {
        return userConfig?.userRetainOneDay ?: 0
    }

    /**
     * 魅力开关是否关闭
     */
    fun isCharmSwitchOff() = userConfig?.charmSwitch == 0

    fun setCharmSwitch(charmSwitch: Int) {
        userConfig?.charmSwitch = charmSwitch
    }

    /**
     * 获取清理的天数
     */
    fun getCleanNetSecureDay() = userConfig?.cleanNetSecureDay ?: 14

    /**
     * 获取清理的频率
     */
    fun getCleanNetSecureFrequency() = userConfig?.cleanNetSecureFrequency ?: 1

    /**
     * 是否可索取
     */
    fun isCanRequire() = !AppConfigManager.isJiaBai() && userConfig?.canRequire == true

    /**
     * 互动礼物开关
     */
    fun isInteractGiftSwitch() = userConfig?.interactGiftSwitch == true

    /**
     * 是否有快捷回复入口
     */
    fun isQuicklyReplyEntry() = !AppConfigManager.isJiaBai() && userConfig?.quicklyReplyEntry == 1

    /**
     * 是否可使用快捷回复
     */
    fun isQuicklyReplyAvailable(): Boolean {
        // Values 1 and 2 both allow use, while isQuicklyReplyEntry needs 1; for example 2 allows
        // replies without showing the entry.
        return userConfig?.quicklyReplyEntry == 1 || userConfig?.quicklyReplyEntry == 2
    }

    /**
     * 是否有未回复消息入口
     */
    fun isUnReplyMessageEntry() = userConfig?.unReplyMessageEntry == 1

    /**
     * 是否开启自动回聊
     */
     fun isAutoChatBack(): Boolean {
        return userConfig?.autoChatBackSwitch == 1
    }

    fun isUserConfigLoaded() = userConfig != null

    /**
     * 任务弹窗开关
     */
    fun isMissionPop() = !AppConfigManager.isJiaBai() && userConfig?.missionPop == 1

    /**
     * 是否开启一键打招呼
     */
    fun isBatchGreet(): Boolean {
        userConfig?.let {
            if (it.enableBatchGreet == 1) {
                // Needs both the config flag and AppConfigManager.isFunctionEnabled(1).
                return AppConfigManager.isFunctionEnabled(1)
            }
        }
        return false
    }

    /**
     * 是否打开邀约功能
     */
    fun isInviteEnabled(): Boolean {
        userConfig?.let {
            if (it.enableInvite == 1) {
                return true
            }
        }
        return false
    }

    /**
     * 是否打开上线通知
     */
    fun isOnlineNoticeEnabled(): Boolean {
        userConfig?.let {
            if (it.enableOnlineNotice == 1) {
                // Same pattern as isBatchGreet, gated by AppConfigManager.isFunctionEnabled(0).
                return AppConfigManager.isFunctionEnabled(0)
            }
        }
        return false
    }

    /**
     * 是否打开直播间入口
     */
    fun isLiveEntry(): Boolean {
        userConfig?.let {
            return it.liveEntry == 1
        }
        return false
    }

    /**
     * 是否打开截屏
     */
    fun isScreenShortEnabled(): Boolean {
        userConfig?.let {
            if (it.enableScreenShort == 1) {
                return true
            }
        }
        return false
    }

    /**
     * 是否开启了在线批量打招呼
     */
    fun isOnlineBatchGreet(): Boolean {
        return userConfig?.onlineBatchGreet == 1
    }
}
