/*
 * Ties login, logout, app-ready and trim-memory callbacks to IM setup, a periodic keep-alive
 * report and per-user cache clearing. A login waits for both app config flags to be true, then
 * prepares the IM repository in online mode; logout releases it and cancels the keep-alive. The
 * keep-alive timer calls reportKeepLive, which lets one request run at a time and stamps
 * lastKeepLiveTime. A trim-memory call posts a check a minute later that restarts the timer if no
 * report was sent for over 80 s.
 */
package com.teltario.fjsh

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.LocationComponent
import com.teltario.fjsh.http.MessageApi
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.manager.UserIntimacyManager
import com.teltario.fjsh.manager.UserLabelManager
import com.teltario.fjsh.manager.UserOnlineManager
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.galleza.common.dynamicdomain.DynamicDomain
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.UserManager
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import app.timer.TimerFactory
import tech.fenmeria.config.InkeConfig
import component.AppComponent

object ImComponent : AppComponent() {

    /**
     * Counts requests sent since the last start; its parity decides when runtime info is dumped.
     */
    private var keepLiveCount: Int = 0
    /**
     * Replaced with a fresh false instance on every start, so a new timer is not blocked by an
     * earlier pending request.
     */
    private var keepLiveInFlight = AtomicBoolean(false)
    private var keepAliveTimer: Timer?= null
    /**
     * Set on start and cleared on cancel; only scheduleReportKeepLive consults it, while
     * checkReportKeepAlive restarts regardless.
     */
    private var keepLiveActive: Boolean = false
    /**
     * Stamped at start and on every sent request, then compared with the 80 000 ms staleness
     * limit.
     */
    private var lastKeepLiveTime: Long = 0

    // Attempts left for clearing unreplied conversations; reset on logout
    private var remainingDelLimit: Int = 3

    /**
     * Any trim level schedules the staleness check; the 0 argument is only logged.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        scheduleCheckReportKeepAlive(0)
    }

    /**
     * An already logged-in user gets offline-mode standby, which refreshes conversations only if
     * the stored IM version differs.
     */
    override fun onAppReady(application: Application) {
        if (UserManager.getInstance().isLogin) {
            onStandby(false)
        }
    }

    override fun onLogin(uid: Int) {
        Logger2.info(TAG, "onLogin()")
        // A teenager flag read for this uid stops every keep-alive start path.
        InkeConfig.isTeenager = KvUtils.getUidFlag2(uid)
        // The observer removes itself the first time both flags are true, so online standby runs
        // once per login; until then it stays registered.
        AppConfigManager.loadResult.observeForever(object : Observer<Pair<Boolean, Boolean>> {
            override fun onChanged(pair: Pair<Boolean, Boolean>?) {
                Logger2.info(TAG, "onLogin, AppConfigManager.success.observeForever, " + pair)
                if (pair?.first == true && pair.second) {
                    onStandby(true)
                    AppConfigManager.loadResult.removeObserver(this)
                }
            }
        })

        val user = UserModelRepositoryGlue.getInstance().getOrLoadUser()
        // registerTime is in seconds and is turned into milliseconds; a missing user passes 0. The
        // delay argument 1 is only logged.
        if (AppConfigManager.isRegisteredRecently(user?.registerTime?.let { it * 1000 } ?: 0L) && AppConfigManager.isFunctionSwitch8) {
            scheduleReportKeepLive(1)
        }
    }

    override fun onLogout(uid: Int) {
        Logger2.info(TAG, "onLogout()")
        ImCenter.releaseRepo()
        cancelReportKeepLive()
        // Restores the attempts so checkDelLimitMsg can clear again after the next login.
        remainingDelLimit = 3
        UserIntimacyManager.clearCaches()
        UserOnlineManager.reset()
        UserLabelManager.clearCache()

        BaseNotification.cancelAll2()
    }

    fun scheduleCheckReportKeepAlive(interval: Int) {
        // Dropping every pending post debounces repeated trim calls into one check 60 s after the
        // last one.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({
            checkReportKeepAlive(interval)
        }, 60000L)
    }

    private fun checkReportKeepAlive(interval: Int) {
        val isLogin = UserManager.getInstance().isLogin
        val isTeenager = InkeConfig.isTeenager
        Logger2.info(TAG, "checkReportKeepAlive():$isLogin, $keepLiveActive, $isTeenager, $interval")
        // While the timer runs, reports are about 60 s apart and stay under 80 s. If ticks stop or
        // keep skipping, the gap passes 80 s and the timer is rebuilt.
        if (isLogin && !isTeenager && (System.currentTimeMillis() - lastKeepLiveTime) > 80000) {
            Logger2.info(TAG, "checkReportKeepAlive(): restart!!!!!")
            startReportKeepLive()
        }
    }

    private fun scheduleReportKeepLive(delay: Int) {
        val isLogin = UserManager.getInstance().isLogin
        val isTeenager = InkeConfig.isTeenager
        Logger2.info(TAG, "scheduleReportKeepLive():$isLogin, $keepLiveActive, $isTeenager, $delay")
        if (isLogin && !keepLiveActive && !isTeenager) {
            startReportKeepLive()
        }
    }

    private fun cancelReportKeepLive() {
        Logger2.info(TAG, "cancelReportKeepLive()")
        // A request already in flight is not cancelled; its callbacks still clear the flag.
        keepAliveTimer?.cancel()
        keepAliveTimer = null
        keepLiveActive = false
    }

    private fun startReportKeepLive() {
        keepLiveActive = true
        keepLiveInFlight = AtomicBoolean(false)
        keepLiveCount = 0
        lastKeepLiveTime = System.currentTimeMillis()

        // Cancelling first keeps only one timer reporting.
        keepAliveTimer?.cancel()
        // First report after 6 s, then once a minute
        keepAliveTimer = TimerFactory.newTimer(null, false).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    reportKeepLive()
                }
            }, 6000L, 60000L)
        }
    }

    private fun reportKeepLive() {
        // A skipped tick neither counts nor stamps the time, so repeated skips let
        // checkReportKeepAlive restart the timer.
        if (DynamicDomain.isReady().not()) return
        Logger2.info(TAG, "reportKeepLive():$keepLiveCount, ${keepLiveInFlight.get()}")
        // If the previous request is still pending, this tick sends nothing but still runs the
        // parity check below.
        if (keepLiveInFlight.compareAndSet(false, true)) {
            ++keepLiveCount
            lastKeepLiveTime = System.currentTimeMillis()
            RetrofitManager.request(
                MessageApi::class.java, {
                    val location = LocationComponent.getLastLocation()
                    keepAlive(
                        location?.location?.longitude ?: "0", location?.location?.latitude ?: "0"
                    )
                }, {
                    // Success, failure and error callbacks all clear the flag so the next tick can
                    // send.
                    keepLiveInFlight.set(false)
                }, {
                    Logger2.error(TAG, "Report keep live error. ${it.errorCode}, ${it.errorMsg}")
                    keepLiveInFlight.set(false)
                }, errorHandler = {
                    Logger2.error(TAG, "Report keep live error. $it")
                    keepLiveInFlight.set(false)
                })
        }
        // After a start, the first sent request makes the count 1 and does not dump; the second
        // makes it 2 and dumps. A tick skipped while the count is even dumps again.
        if (keepLiveCount % 2 == 0) {
            AppStateComponent.lifecycleScope.launch(Dispatchers.IO) {
                RecorderComponent.dumpRuntimeInfoThrottled()
            }
        }
    }

    private fun imStandby(isOnlineMode: Boolean) {
        val userId = UserManager.getInstance().uid.toInt()
        ImCenter.initRepo(userId)
        // Offline mode refreshes and flushes only once per IM SDK version, then records that
        // version. Online mode always refreshes from the cached time.
        if (!isOnlineMode) {
            if (KvUtils.getImVersion(userId) != ImCenter.sdkVersion) {
                ImCenter.refreshConversations(0, 1) {}
                ImCenter.flushCache()
                KvUtils.setImVersion(userId, ImCenter.sdkVersion)
            }
        } else {
            ImCenter.refreshConversations(
                KvUtils.getCachedTime(userId), 0
            ) {}
            ImCenter.flushCache()
        }
    }

    /**
     * Serializes standby calls from onAppReady and the login observer.
     */
    @Synchronized
    private fun onStandby(isOnlineMode: Boolean) {
        Logger2.info(TAG, "onStandby:$isOnlineMode")
        imStandby(isOnlineMode)
    }

    fun onStrangers2() = onStrangers()

    fun onStrangers() {
        val user = UserModelRepositoryGlue.getInstance().getOrLoadUser()
        Logger2.info(TAG, "onStrangers():${user?.gender ?: -1}")
        // Only failures are handled here; the gender above is just logged.
        RetrofitManager.request(MessageApi::class.java, {
            getStrangerMessages(id = UserManager.getInstance().uid.toString())
        }, fail = {
            Logger2.error(TAG, "imStandby fail: ${it.errorCode}, ${it.errorMsg}")
        }, errorHandler = {
            Logger2.error(TAG, "imStandby error: $it")
        })
    }

    fun checkDelLimitMsg() {
        Logger2.info(TAG, "checkDelLimitMsg")
        // Zero means every attempt is used up or the entry is off; it stays so until logout.
        if (remainingDelLimit == 0) {
            return;
        }
        val loadSuccess = AppConfigManager.loadResult.value?.first == true
        if (!loadSuccess) {
            return
        }
        // If this config value is not true, no attempt is consumed.
        if (UserConfigManager.configLiveData.value == true) {
            if (!UserConfigManager.isUnReplyMessageEntry()) {
                remainingDelLimit = 0
                return
            } else {
                // Example: starting at 3, the third eligible call brings this to 0. Its delayed
                // clear then also drops the two-day flag.
                --remainingDelLimit
                if (KvUtils.isTwoDayMsgPending()) {
                    Logger2.info(TAG, "clearNoReplyConversation UnReplyMaxSaveNum")
                    AppStateComponent.lifecycleScope.launch(Dispatchers.IO) {
                        delay(1000)
                        ImCenter.clearNoReplyConversation(AppConfigManager.unReplyMaxSaveNum)
                        if (remainingDelLimit == 0) {
                            KvUtils.clearTwoDayMsg()
                        }
                    }
                }
            }
        }
    }

    fun checkRemoveAllMsg() {
        val uid = UserManager.getInstance().uid.toInt()
        if (AppConfigManager.isJiaBai) {
            val nowTime = System.currentTimeMillis()
            val diffTime = nowTime - KvUtils.getUidLong(uid)
            Logger2.error(TAG, "checkJiaBaiForRemoveAllMsg, diffTime: $diffTime")
            // Limit is 86 400 000 ms. A stored 0 (first run or after the reset below) makes the
            // difference larger than that, so the clear happens at once and the time is stamped.
            if (diffTime > 24 * 60 * 60 * 1000.toLong()) {
                KvUtils.setUidLong(uid, nowTime)
                ImCenter.clearAll()
            }
        } else {
            // Zeroing means the next time the switch turns on, the clear runs immediately.
            KvUtils.setUidLong(uid, 0)
        }
    }

    private val TAG = "IMComponent"
    /**
     * Main-looper handler used only for the trim-memory check.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
}
