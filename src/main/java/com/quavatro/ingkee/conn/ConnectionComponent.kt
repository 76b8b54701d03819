/*
 * Ties the long-lived connection to the app lifecycle. On app ready it starts the SDK and refresh
 * manager, then connects once in the background if a user is already logged in. Login rebuilds the
 * connection for the new uid, and logout tears it down. setupConnection sends the uid to the
 * launcher, registers ConnectionCenter and rebuilds the observer list; stopConnection clears that
 * list. The methods that change connection state are synchronized on the instance.
 */
package com.quavatro.ingkee.conn

import alert.AlertMessageCenter
import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.atom.AtomManager
import bridge.InKeBridge
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.chat.component.CharmChangeObserver
import com.teltario.chat.component.FreeGiftObserver
import com.teltario.chat.component.IntimacyChangeObserver
import com.teltario.chat.component.InterGiftObserver
import com.teltario.chat.component.MatchEntranceObserver
import com.teltario.chat.component.ReadReceiptObserver
import com.teltario.chat.component.RedpackObserver
import com.teltario.chat.component.RichLevelChangeHandler
import com.teltario.chat.component.TaskRewardObserver
import com.teltario.fjsh.formatLogMessage as formatLog
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.manager.UserIntimacyManager
import com.teltario.fjsh.networkretrofit.HttpClientFactory
import com.teltario.fjsh.observeOnce
import com.teltario.fjsh.view.SystemRewardDialog
import com.teltario.fjsh.view.TaskRewardDialog
import com.teltario.fjsh.view.UserLevelUpdateDialog
import com.wellara.facade.InKeConnFacade
import com.quavatro.ingkee.mechanism.user.LoginManager
import component.AppComponent
import codec.Timestamps
import conn.ConnHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import logging.Logger2
import link.monitor.CaLinkMonitor
import refresh.ConnRefreshManager
import refresh.LogAdapter

class ConnectionComponent : AppComponent() {

    companion object {
        /**
         * This flag lives in the companion object, so it is shared by every instance for the whole
         * process. Once set, connectIfLoggedIn never connects again, even after a logout. The
         * onLogin path does not check it.
         */
        private val loginHandled = AtomicBoolean(false)
    }

    /**
     * Keeps each observer so it can be unsubscribed later; the list is rebuilt on every
     * setupConnection.
     */
    private val observers = mutableListOf<ConnObserver>()

    override fun onAppReady(application: Application) {
        initSdk(application)
        AlertMessageCenter.subscribe()
        // Connection setup runs on Dispatchers.Default, after the SDK init above has finished
        // synchronously.
        AppStateComponent.lifecycleScope.launch(Dispatchers.Default) {
            connectIfLoggedIn()
        }
    }

    override fun onLogin(uid: Int) {
        AppStateComponent.lifecycleScope.launch(Dispatchers.Default) {
            setupConnection(uid)
        }
    }

    override fun onLogout(uid: Int) {
        // Unlike login, logout tears down synchronously on the caller's thread.
        stopConnection()
    }

    /**
     * The same configId drives both the SDK session timestamp and the refresh manager.
     */
    fun initSdk(application: Application, configId: Long = 523840L, url: String = HttpClientFactory.getDnsConfigUrl()) {
        InKeBridge.getInstance().init(application)

        val builder = InKeConnFacade.getInstance().Builder()
        builder.setSession(Timestamps.of(configId))
            // 提供给连接 SDK 的参数
            .setParamsSupplier { AtomManager.getHttpParams().json }
            .setLogger(LogAdapter())
            .addInterceptor(CaLinkMonitor())
            .start(application)

        ConnRefreshManager.getInstance().start(application, url, configId)
    }

    // 已登录时只建立一次连接
    @Synchronized
    private fun connectIfLoggedIn() {
        val uid = LoginManager.getUid()
        // The uid check short-circuits, so with uid 0 the flag stays false and is not used up.
        val shouldStart = uid > 0 && loginHandled.compareAndSet(false, true)
        if (shouldStart) {
            setupConnection(uid)
        }
    }

    @Synchronized
    fun setupConnection(uid: Int) {
        val connection = InKeConnFacade.getInstance().getLauncher().getConnection()
        val user = connection?.getUser()
        // Tear down only when a connection exists for another user (e.g., connected as 42, now uid
        // 7). The same user or no user skips straight to sending the uid. stopConnection re-enters
        // this instance's lock, which JVM monitors allow.
        if (user != null && user.uid != uid.toLong()) {
            stopConnection()
        }
        ConnHelper.sendToLauncher(uid.toLong())
        ConnectionCenter.register()
        // setup observer
        setupObservers()
    }

    private fun setupObservers() {
        // Clearing first keeps repeated setups from piling up duplicate subscriptions.
        if (observers.isNotEmpty()) {
            clearObservers()
        }

        IntimacyChangeObserver { uid, intimacy, oldIntimacy, newIntimacy ->
            UserIntimacyManager.updateIntimacy(uid, intimacy, oldIntimacy, newIntimacy)
        }.apply { observers.add(this) }

        RedpackObserver { result ->
            //系统奖励弹窗
            Logger2.log(formatLog("system reward show"))
            // A FragmentActivity on top shows the dialog at once. Otherwise the dialog waits for
            // the home activity to start once, and is dropped if that reference has been cleared.
            val currentActivity = AppStateComponent.getCurrentActivity()
            if (currentActivity is FragmentActivity) {
                SystemRewardDialog().show(currentActivity, result)
            } else {
                AppStateComponent.homeActivityState.observeOnce {
                    Logger2.log(formatLog("system reward show after home started"))
                    val activity = it.get() ?: return@observeOnce
                    SystemRewardDialog().show(activity, result)
                }
            }
        }.apply { observers.add(this) }

        RichLevelChangeHandler { result ->
            // 财富等级
            Logger2.log(formatLog("user rich show"))
            // Level-up dialogs are skipped, with no retry, while alerts are blocked or a
            // one-to-one video link is active.
            if (!LinkAlertManager.canShowAlert() || VideoLinkOne2OneActivity.isLinking) return@RichLevelChangeHandler
            val topActivity = AppStateComponent.getCurrentActivity()
            if (topActivity is FragmentActivity) {
                UserLevelUpdateDialog().apply {
                    showLevelUpdate(topActivity, result)
                    show()
                }
            } else {
                AppStateComponent.homeActivityState.observeOnce {
                    Logger2.log(formatLog("user rich show after home started"))
                    val homeActivity = it.get() ?: return@observeOnce
                    UserLevelUpdateDialog().apply {
                        showLevelUpdate(homeActivity, result)
                        show()
                    }
                }
            }
        }.apply { observers.add(this) }

        CharmChangeObserver { result ->
            // 魅力等级
            Logger2.log(formatLog("charm level show"))
            // Same gate as the wealth-level handler, so charm dialogs are suppressed under the
            // same conditions.
            if (!LinkAlertManager.canShowAlert() || VideoLinkOne2OneActivity.isLinking) return@CharmChangeObserver

            val currentActivity = AppStateComponent.getCurrentActivity()
            if (currentActivity is FragmentActivity) {
                UserLevelUpdateDialog().apply {
                    showLevelUpdate(currentActivity, result)
                    show()
                }
            } else {
                AppStateComponent.homeActivityState.observeOnce {
                    Logger2.log(formatLog("charm level show after home started"))
                    val homeActivity = it.get() ?: return@observeOnce
                    UserLevelUpdateDialog().apply {
                        showLevelUpdate(homeActivity, result)
                        show()
                    }
                }
            }
        }.apply { observers.add(this) }

        TaskRewardObserver { result ->
            // 任务奖励
            Logger2.log(formatLog("TaskReward, get task reward show"))
            // With missions disabled, the reward is discarded before any activity lookup.
            if (!AppConfigManager.isShowMissionEnabled) return@TaskRewardObserver

            val topActivity = AppStateComponent.getCurrentActivity()
            // Unlike the other handlers, this one defers only when there is no current activity. A
            // non-Fragment, finishing or destroyed activity just logs and loses the reward.
            if (topActivity != null) {
                if (topActivity is FragmentActivity && !topActivity.isFinishing && !topActivity.isDestroyed) {
                    val dialog = TaskRewardDialog()
                    dialog.show(topActivity, result)
                } else {
                    Logger2.log(formatLog("TaskReward, get task reward show but topActivity is err"))
                }
            } else {
                AppStateComponent.homeActivityState.observeOnce {
                    Logger2.log(formatLog("TaskReward, task reward show after home started"))
                    val homeActivity = it.get() ?: return@observeOnce

                    val dialog = TaskRewardDialog()
                    dialog.show(homeActivity, result)
                }
            }
        }.apply { observers.add(this) }

        // These observers take no callback and are only tracked here so they can be unsubscribed.
        InterGiftObserver().apply { observers.add(this) }

        FreeGiftObserver().apply { observers.add(this) }

        MatchEntranceObserver().apply { observers.add(this) }
        ReadReceiptObserver().apply { observers.add(this) }
    }

    private fun clearObservers() {
        // Each observer is unsubscribed before the list is emptied, so none is left subscribed
        // without a reference.
        observers.forEach {
            it.unsubscribe()
        }
        observers.clear()
    }

    @Synchronized
    private fun stopConnection() {
        // Observers are dropped first, then the launcher is disconnected and ConnectionCenter
        // unregistered. After that, no handler runs for messages that are still in flight.
        clearObservers()
        ConnHelper.disconnectLauncher()
        ConnectionCenter.unregister()
    }
}
