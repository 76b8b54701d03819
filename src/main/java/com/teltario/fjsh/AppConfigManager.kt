/*
 * Keeps the app config that the server sends as a single shared object, and answers every feature
 * switch and setting from it. Each getter falls back to a fixed default while no config has
 * loaded. fetchAppConfig makes the request through RetrofitManager, sending the last location and,
 * only for the start fetch, the last uid. It then stores the result, clears the loading flag,
 * calls the optional callback and posts the outcome to loadResult. Fetches start from initApp
 * (only when no one is logged in), onLogin, onRetry, restart and loadAppConfig. initApp also
 * installs UrlRewriter, which fills customer service query values from the config and swaps the
 * default H5 host.
 */
package com.teltario.fjsh

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.base.LocationComponent
import com.teltario.fjsh.networkretrofit.ReportService
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.LoginManager
import logging.Logger2
import component.AppComponent
import appurls.UrlConfig

object AppConfigManager : AppComponent() {

    /**
     * Stays null until the first successful fetch, and every fetch that succeeds replaces it with
     * the response data.
     */
    private var config: AppConfigBean? = null
    /**
     * Guards against overlapping fetches. It is set when a request starts and cleared by every
     * result handler. restart and onRetry clear it first, so a hung request cannot block them.
     */
    private var loading = false

    /**
     * Posts (success, isLogin), where isLogin is the login state passed to that fetch. postValue
     * lets the network handlers report from any thread.
     */
    val loadResult = MutableLiveData<Pair<Boolean, Boolean>>()

    val isConfigLoaded get() = config != null

    /** 图片广告默认图 */
    val videoBanImg get() = config?.videoBanImg

    /** 图片广告默认图-小图 */
    val videoBanImgSmall get() = config?.videoBanImgSmall

    /** 补全未读信息逻辑 */
    val isFunctionSwitch10 get() = isFunctionEnabled(10)

    /** 视频化开关 */
    val isVideoSettingEnabled get() = config?.videoSettingSwitch ?: false

    val isFunctionSwitch7 get() = isFunctionEnabled(7)

    val isFunctionSwitch8 get() = isFunctionEnabled(8)

    val isFunctionSwitch9 get() = isFunctionEnabled(9)

    val isFunctionSwitch11 get() = isFunctionEnabled(11)

    /** AI延时回复 */
    val isFunctionSwitch12 get() = isFunctionEnabled(12)

    /** AI加速对话 */
    val isFunctionSwitch13 get() = isFunctionEnabled(13)

    val isMarriage get() = config?.isMarriage == 1

    val isCityTabEnabled get() = config?.enableCityTab ?: false

    /** 用户进入房间不显示延时时长 */
    val entryShowDelay get() = config?.entryShowDelay ?: 0

    /** 防诈骗文案 */
    val antiFraudText get() = config?.antiFraudText

    /** 是否启用用户行为记录 */
    val isPostSwitchEnabled get() = config?.postSwitch == 1

    /** 相机icon背景高度 */
    val regTabIconH get() = config?.regTabIconH ?: 24

    /** 后台到前台之后多久消息重新排序 */
    val homeDataResetIntervalTime get() = config?.homeDataResetIntervalTime ?: 180

    /** 未回复消息最大存储数 */
    val unReplyMaxSaveNum get() = config?.unReplyMaxSaveNum ?: 500

    /** 最大会话数 */
    val maxConversationNum get() = config?.maxConversationNum ?: 3000

    /** 从web上报最高在线时间匹配-数据删除时间点保留时间 */
    val onlineMaxSaveTime get() = config?.onlineMaxSaveTime ?: (24 * 2 * 60 * 60L)

    /** 不在线用户[上线时]延迟数据上报时间 */
    val onlineDelayMillis get() = (config?.onlineDelayTime?.takeIf { it > 0 } ?: 60L) * 1000

    val realNameAuthMaleTip get() = config?.realNameAuthMaleTip
        ?: "您的充值金额过高，为保证健康交友环境，需要进行实名认证才能继续充值"

    val realNameAuthFemaleTip get() = config?.realNameAuthFemaleTip
        ?: "为保证健康交友环境，需要进行实名认证才能使用功能"

    /** 首轮强弹语音 */
    val isFirstForceVoice get() = config?.firstForceVoice == 1

    /** im保活，聊天窗口插入引导消息的频率，单位：天 */
    val imNoticeGuideFreqDay get() = config?.imNoticeGuideFreqDay ?: 0

    /** 生日认证是否有默认选项 */
    val hasDefaultBirthChoice get() = config?.hasDefaultChoiceInBirthDialog == 1

    /** 是否开启自定义在线状态(0:关闭;1:开启) */
    val isCustomOnlineStatus:Boolean get() = config?.customOnlineStatus == 1

    val stickyGuide get() = config?.stickyGuide

    val socialSetting get() = config?.socialSetting ?: HighlightText(null, null, null)

    /**
     * Depends only on the JiaBai switch, so it reads "搭讪" until a config arrives.
     */
    val chatButtonText get() = if (isJiaBai) "SayHi" else "搭讪"

    /**
     * Without this rename, the property getter and the isJiaBai() function below would both
     * compile to isJiaBai() on the JVM and clash.
     */
    @get:JvmName("isJiaBaiConfig")
    val isJiaBai get() = config?.isJiaBai ?: false

    /** The same switch for the callers that ask it as a call. */
    @JvmStatic
    fun isJiaBai(): Boolean = isJiaBai

    /** 免费接听通话推荐文本 */
    val freeVideoTip get() = config?.freeVideoTip

    /** 话费不足时，强弹语音文本提示次数 */
    val permTipTimes get() = config?.permTipTimes ?: ""

    /** 心动值弹窗开关 */
    val isBoxTipsEnabled get() = config?.boxTipsSwitch == 1

    /** 消息保留最小条数（草稿，置顶，卡片信息） */
    val keepMinMsg get() = config?.keepMinMsg ?: 0L

    val isKefuPreload get() = config?.kefuPreload ?: false

    /**
     * Gives the uid only while the config's role matches Role.PrimaryRole, and null otherwise or
     * with no config.
     */
    val kfUidForBigPublisher
        get() = if (hasRole(Role.PrimaryRole)) config?.kfUidForBigPublisher else null

    /** 心动礼物相关 */
    val enhanceHeartMax get() = config?.enhanceHeartMax ?: 0
    val enhanceHeartSwitch get() = config?.enhanceHeartSwitch ?: 0

    /** 聊天页面右上角类型 */
    val isLiveEnabled get() = config?.liveSwitch == 1
    val isTopNotifyEnabled get() = config?.topNotifySwitch == 1
    /** 图片速读弹窗 */
    val hasTurnOnRead get() = config?.turnOnHasRead ?: false

    val isShowMissionEnabled get() = config?.showMissionSwitch == true

    val isNextChatEnabled get() = config?.nextChatSwitch == 1

    // The chat screen's free times, guard/free tips and online status have no field of their own
    // in the config: they are on except in JiaBai mode.
    fun isFreeTimesEnabled(): Boolean = !isJiaBai

    val isGuardAndFreeTipClosed get() = isJiaBai

    fun isOnlineStatusClosed(): Boolean = isJiaBai

    /** 各种功能的开关，通过位序号判断开关 */
    fun isFunctionEnabled(funIndex: Int): Boolean {
        val funSwitch = config?.functionSwitch ?: 0

        // Tests bit funIndex of the mask. For example, functionSwitch 1152 (bits 7 and 10) makes
        // indexes 7 and 10 on and index 8 off. With no config the mask is 0, so every switch reads
        // off.
        return (funSwitch and (1L shl funIndex)) > 0
    }

    /** 隐私功能的开关，通过位序号判断开关 */
    fun isPrivacyFunctionEnabled(funIndex: Int): Boolean {
        val privacySwitch = config?.privacySwitch ?: 0

        // Uses the same bit test on privacySwitch, so index 3 is on when that mask is 8.
        return (privacySwitch and (1L shl funIndex)) > 0
    }

    /** 当前配置的角色是否属于给定角色之一 */
    fun hasRole(vararg roles: Role): Boolean {
        // Gives false when no role is passed, when config is null, or when none of the given
        // roleType values equals the config's role.
        return roles.firstOrNull { role ->
            val current = config
            current != null && role.roleType == current.role
        } != null
    }

    fun restart(from: Int, callback: ((Boolean) -> Unit)? = null) {
        Logger2.info("AppConfigManager", "restart, from:$from")
        loading = false
        // Reads the login state at call time, and that state is echoed in loadResult.
        fetchAppConfig(from, LoginManager.isLoggedIn(), callback)
    }

    /**
     * The start's fetch (initApp) runs before the hosts are known and is skipped for a saved
     * session, so a login loads the config (the feature switches) again, as UserConfigManager
     * does for the user config.
     */
    override fun onLogin(uid: Int) {
        // Uses from = 1, so the request carries no saved uid.
        loadAppConfig(1)
    }

    override fun onRetry(i: Int) {
        loading = false
        loadAppConfig(1)
    }

    fun fetchAppConfig(from: Int, isLogin: Boolean, callback: ((Boolean) -> Unit)?) {
        // A call made while a fetch is running is dropped with its callback, which is never
        // invoked.
        if (loading) {
            return
        }
        loading = true
        Logger2.info("AppConfigManager", "app config start, from:${from}")

        RetrofitManager.request(
            ReportService::class.java,
            {
                // The request lambda sends empty strings for latitude and longitude when no
                // location is known yet.
                val location = LocationComponent.getLastLocation()

                // from = 0 is the initApp path. Only there is the last stored uid sent as kfUid.
                val kfUid = if (from == 0) {
                    KvUtils.getLastUid()
                } else {
                    null
                }

                getAppConfig(
                    location?.encryptLatitude ?: "",
                    location?.encryptLongitude ?: "",
                    kfUid
                )
            },
            {
                // The config is stored before the IM check, the callback and the post, so anything
                // they trigger already reads the new values.
                config = it.data

                Logger2.info("AppConfigManager", "AppConfig suc, $config")
                ImComponent.checkRemoveAllMsg()
                loading = false
                callback?.invoke(true)
                loadResult.postValue(Pair(true, isLogin))
            },
            {
                // A failed response and an exception (errorHandler) are handled alike: loading is
                // cleared and false is reported both ways.
                Logger2.error("AppConfigManager", "AppConfig failed, ${it.errorCode}, ${it.errorMsg}")
                loading = false
                callback?.invoke(false)
                loadResult.postValue(Pair(false, isLogin))
            },
            errorHandler = {
                Logger2.error("AppConfigManager", "AppConfig error, $it")
                loading = false
                callback?.invoke(false)
                loadResult.postValue(Pair(false, isLogin))
            }
        )

    }

    override fun initApp(application: Application) {

        // 路由定制
        UrlConfig.setUrlInterceptor(UrlRewriter())

        // 首次登录前
        if (LoginManager.isLoggedIn()) {
            // A saved session skips the fetch here; onLogin loads the config instead.
            return
        }
        fetchAppConfig(0, false, null)
    }

    class UrlRewriter : UrlConfig.UrlInterceptor {
        override fun intercept(url: String): String? {
            // An empty URL gives null rather than the URL itself.
            if (url.isNullOrEmpty()) return null

            // 客服体系
            val configKefuUrl = UrlConfig.getKefuUrl()
            // Rebuilds the query in its original order. appid/app_id and channel_id take the
            // config's customer service values, or empty strings when these are missing. For
            // example, ?appid=1&x=2 with kfAppId 9 becomes ?appid=9&x=2. A repeated name is kept
            // only once, with its first value, because queryParameterNames is a set.
            if (configKefuUrl.isNotEmpty() && url.startsWith(configKefuUrl)) {
                val uriUrl = Uri.parse(url)
                val builder = uriUrl.buildUpon().clearQuery()
                uriUrl.queryParameterNames.forEach {
                    val queryParameter = when (it) {
                        "appid", "app_id" -> config?.mKeFuParam?.kfAppId?.toString() ?: ""
                        "channel_id" -> config?.mKeFuParam?.kfChannelId?.toString() ?: ""
                        else -> uriUrl.getQueryParameter(it) ?: ""
                    }
                    builder.appendQueryParameter(it, queryParameter)
                }
                return builder.toString()
            }

            // h5口令
            val h5BaseUrl = UrlConfig.getH5BaseUrl()
            // Skipped when the configured base is empty or equals the default host. replace swaps
            // every occurrence of the default host in the URL.
            if (h5BaseUrl.isNotEmpty() && h5BaseUrl != "https://h5.app.example" && url.startsWith("https://h5.app.example")) {
                return url.replace("https://h5.app.example", h5BaseUrl)
            }

            return url
        }
    }

    fun isRegisteredRecently(registerTime: Long): Boolean {
        // A zero registration time counts as recent.
        if (registerTime == 0L) {
            return true
        }
        val currentTime = System.currentTimeMillis()
        val oneDayMillis = 24 * 60 * 60 * 1000L

        // A user registered 23 hours ago gives true, and one registered 25 hours ago gives false.
        return currentTime - registerTime < oneDayMillis
    }

    fun isNeedRealNameAuth(): Boolean {
        return config?.isNeedRealNameAuth ?: false
    }

    /** The chat screen's recharge guide: the app config carries no switch for it, so it stays on. */
    fun isRechargeGuideDisabled(): Boolean = false


    fun loadAppConfig(from: Int) {
        // Gives no callback, so only loadResult observers learn the outcome.
        fetchAppConfig(from, LoginManager.isLoggedIn(), null)
    }

    /**
     * Defaults to 180 while no config is loaded, as offlineDownS does below.
     */
    val delMsgBefore: Int
        get() = config?.delMsgBefore ?: 180

    val quickReplyTip: Int
        get() = config?.quickReplyTip ?: 0

    val quickReplyTipDelay: Int
        get()=config?.quickReplyTipDelay ?: 0

    val quickReplyTipTimes: Int
        get() = config?.quickReplyTipTimes?: 0

    val strictPrivacyDays: Int
        get() = config?.strictPrivacyDays ?: 0

    /** 是否开启守护功能 */
    val isGuardEnabled: Boolean
        get() =config?.guardSwitch == 1

    val isGenderModifyEnabled: Boolean
        get() = config?.genderModifySwitch ?: false

    val dialogSort: List<String>?
        get() = config?.dialogSort

    val femaleCallback: Int
        get() = config?.femaleCallback ?: 0

    val mediaJumpMsgSeconds: Int
        get() = config?.mediaJumpMsgSeconds ?: 0

    /** 弹出后自动折叠消息条数的频率 */
    val msgFoldCount: Int
        get()=config?.msgFoldCount ?: 0

    val offlineDownS: Int
        get()= config?.offlineDownS ?: 180

}
