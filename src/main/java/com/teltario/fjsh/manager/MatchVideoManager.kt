/*
 * Shows male users a timed prompt offering a video match with a suggested female profile, and
 * starts automatic matching once the server config allows it. getMatchConfig fetches the config,
 * publishes it through matchConfigLiveData and copies the guide timing and daily limit. On the
 * first successful fetch it also starts the countdown timer and a delayed MatchManager start. When
 * the timer finishes, the prompt opens only if the current screen is not excluded. On the IM list
 * the prompt is stored in pendingAction, which onActivityResumed runs on the next eligible screen.
 * showMatchDialog enforces the per-user daily count, fetches a candidate and restarts the timer
 * when none arrives.
 */
package com.teltario.fjsh.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.device.AppContext
import com.teltario.fjsh.ActMatch
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.FloatingManager
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.LauncherActivity
import com.teltario.fjsh.MatchApi
import com.teltario.fjsh.MatchConfig
import com.teltario.fjsh.MatchManager
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.http.VideoMatchPersonResponse
import com.teltario.fjsh.link.LinkOne2OneActivity
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.live.ActLive
import com.teltario.fjsh.live.ActLiveAudience
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.view.MatchVideoDialog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.tenon.login.ui.activity.ActLogin2
import logging.Logger2
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

object MatchVideoManager : Application.ActivityLifecycleCallbacks {

    /**
     * Matched by simple class name, so any other activity class with one of these simple names is
     * excluded as well.
     */
    private val excludedActivities: List<String> = listOf(
        LinkOne2OneActivity::class.java.simpleName, VideoLinkOne2OneActivity::class.java.simpleName,
        ActLogin2::class.java.simpleName, LauncherActivity::class.java.simpleName,
        ActMatch::class.java.simpleName, ActLiveAudience::class.java.simpleName,
        ActLive::class.java.simpleName
    )

    /**
     * Defaults only; each successful config fetch overwrites this and countDownMinutes with
     * guideFreqDay and guideStayMinutes.
     */
    private var dailyLimit: Int = 1
    private var countDownMinutes: Int = 5
    /**
     * onTick does nothing, so this interval only sets how often the timer wakes before onFinish.
     */
    private var tickInterval: Long = 60 * 1000L
    /**
     * Set from the last successful getNextMatchPerson response, falling back to 0 when data or
     * amount is null.
     */
    var amount: Int = 0

    // 等待执行
    private var pendingAction: (() -> Unit)? = null
    private var dialogTimer: CountDownTimer? = null
    private var job: Job? = null

    /**
     * Makes sure the countdown and the auto-match job start only on the first successful config
     * fetch; it is reset when HomeActivity is destroyed.
     */
    private var guideShown: Boolean = false

    val matchConfigLiveData = MutableLiveData<MatchConfig>()

    /**
     * Registration runs on first access to this object, so only lifecycle events after that point
     * reach pendingAction.
     */
    init {
        AppContext.getApplication().registerActivityLifecycleCallbacks(this)
    }

    fun cancelJob() {
        job?.cancel()
        job = null
    }

    fun getMatchConfig() {
        RetrofitManager.request(MatchApi::class.java,
            { fetchMatchConfig() },
            { matchConfig ->
                val now = System.currentTimeMillis()
                // Builds today's closing time from closeHour. For example, 9 becomes "<today> 09"
                // and parses to 09:00 local time in millis, while 21 stays two digits; a failed
                // parse yields 0.
                val matchTime = matchConfig.data?.let {
                    val hourNow = it.closeHour
                    val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now)
                    val timeStr = SimpleDateFormat("yyyy-MM-dd HH", Locale.getDefault())
                        .parse("$dateStr ${if (hourNow < 10) "0" else ""}$hourNow") ?: return@let 0L
                    timeStr.time
                } ?: 0L

                MatchManager.matchTime = matchTime
                // Used only for the log. For example, a 21:00 close at 20:30 gives 30, and a close
                // time already past gives a negative value.
                val remainingMin = if (matchTime > 0) (matchTime - now) / 60000 else 0L
                Logger2.logWithTag(
                    "MatchVideoManager",
                    "getMatchConfig suc, ${matchConfig.data?.isOpen()} " +
                            "${matchConfig.data?.isVisible}, $remainingMin"
                )
                matchConfigLiveData.postValue(matchConfig.data)
                matchConfig.data?.let {
                    this.countDownMinutes = it.guideStayMinutes
                    this.dailyLimit = it.guideFreqDay
                }

                if (!guideShown) {
                    guideShown = true
                    if (UserModelRepositoryGlue.getCurrent().getOrLoadUser()?.isMale == true && matchConfig.data?.isGuide == true) {
                        startDialogCountDown()
                    }

                    matchConfig.data?.let {
                        // MainScope is not tied to any screen, so only cancelJob stops this job
                        // before it runs.
                        job = MainScope().launch {
                            delay(5 * 1000)
                            // The conditions are checked after the 5-second delay, so config or
                            // flag changes during the wait still apply.
                            if (this.isActive && !AppConfigManager.isJiaBai
                                && it.isOpenAndVisible() && it.timeAvailable()
                            ) {
                                MatchManager.enabled = true
                                MatchManager.start()
                            }
                        }
                    }
                }
            }, { matchFailed ->
                Logger2.logWithTag(
                    "MatchVideoManager",
                    "getMatchConfig fail, ${matchFailed.errorMsg} ${matchFailed.errorCode}"
                )
            })
    }

    fun getNextMatchPerson(
        onSuc: (VideoMatchPersonResponse?) -> Unit = {},
        onFail: () -> Unit = {}
    ) {
        RetrofitManager.request(UserApi::class.java,
            { getGuideFemale() },
            { result ->
                amount = result.data?.amount ?: 0
                onSuc.invoke(result.data)
            }, { matchFailed ->
                Logger2.log("MatchVideoManager,getNextMatchPerson fail,msg=${matchFailed.errorMsg} code=${matchFailed.errorCode}")
                onFail.invoke()
            },
            errorHandler = { onFail() })
    }

    /**
     * The count is keyed by uid and only grows when a dialog is actually shown, so failed or empty
     * fetches do not use up the daily allowance.
     */
    fun showMatchDialog() {

        // 判断引导弹层次数
        KvUtils.getVideoShowCount(LoginManager.getUid()).also {
            //超出上限
            if (it >= dailyLimit) {
                Logger2.log("MatchVideoManager,VideoMatchDialog 次数上限")
                return
            }
        }

        getNextMatchPerson(onSuc = {
            if (it?.guideFemale != null) {
                // When the current screen is not a FragmentActivity, this returns without
                // restarting the timer, so no later prompt is scheduled.
                val last =
                    AppStateComponent.currentActivity as? FragmentActivity ?: return@getNextMatchPerson
                // Because it runs in the activity's lifecycleScope, the dialog is dropped if that
                // activity is destroyed first.
                last.lifecycleScope.launch {
                    val dialog = MatchVideoDialog()
                    KvUtils.recordVideoShow(LoginManager.getUid())
                    dialog.bindData(last, it)
                    dialog.showDialog()
                }
            } else {
                // Starting the existing timer again runs a fresh full countdown of
                // countDownMinutes.
                dialogTimer?.start()
            }
        }, onFail = {
            dialogTimer?.start()
        })
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Leaving the home screen stops the countdown and lets the next config fetch start the
        // guide again.
        if (activity is HomeActivity) {
            cancelDialogCountDown()
            guideShown = false
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // The deferred prompt runs once, on the first resume of a screen that is not the IM list,
        // not excluded and not covered by the link view. It is then cleared.
        if (activity !is IMMessageListActivity && pendingAction != null && !FloatingManager.isLinkViewOnTop()
            && !excludedActivities.contains(activity.javaClass.simpleName)) {
            pendingAction?.invoke()
            pendingAction = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    fun startDialogCountDown() {
        if (AppConfigManager.isJiaBai) return
        dialogTimer?.cancel()
        // Any previous timer is cancelled first, so only one countdown runs at a time. For
        // example, 5 minutes gives 300000 ms.
        dialogTimer = object : CountDownTimer(countDownMinutes * 1000 * 60L, tickInterval) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                val currentActivity = AppStateComponent.currentActivity ?: return
                if (excludedActivities.contains(currentActivity.javaClass.simpleName)
                    || FloatingManager.isLinkViewOnTop()
                ) {
                    Logger2.log("MatchVideoManager,处于通话界面，本次不弹窗")
                    // On a call screen a whole new countdown starts instead of waiting for the
                    // screen to change.
                    startDialogCountDown()
                    return
                }

                if (currentActivity is IMMessageListActivity) {
                    Logger2.log("MatchVideoManager,处于IM页，本次不弹窗，离开本页面后再弹窗")
                    pendingAction = { showMatchDialog() }
                } else {
                    Logger2.log("MatchVideoManager,当前界面可以弹出")
                    showMatchDialog()
                }
            }
        }
        Logger2.log("MatchVideoManager,开始计时")
        dialogTimer?.start()
    }

    fun cancelDialogCountDown() {
        // The timer object is kept, so showMatchDialog's dialogTimer?.start() can still run it
        // again later.
        dialogTimer?.cancel()
    }
}
