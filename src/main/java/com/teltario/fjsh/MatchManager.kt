/*
 * Coordinates one user's matching session and keeps its state in matchState: 0 idle, 1 or 2
 * matching, 3 or 4 receiving an invite. Start and exit requests go through RetrofitManager one at
 * a time: the requesting flag marks a request in flight, and pendingAction holds at most one start
 * or exit that arrived meanwhile, replayed by onRequestEnd. While the service runs, between
 * start() and stopMatch(), a Timer heartbeat ticks every 5 s and the PortReceiver feeds link
 * messages into onMessageArrival, which hands invite, success, end and fail messages to their
 * handlers. When an audio call, video call or live room ends, needRestart and restartTag decide
 * whether matching starts again. MainHandler runs the cached-invite display and release on the
 * main thread.
 */
package com.teltario.fjsh

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.device.AppContext
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.chat.component.MatchEntranceObserver
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.link.model.LinkMessage
import com.teltario.fjsh.link.model.LinkMessageListener
import com.teltario.fjsh.link.model.LinkSessionInfo
import com.teltario.fjsh.link.model.PortReceiver
import com.teltario.fjsh.link.model.PortSender
import com.teltario.fjsh.live.ActLiveBase
import com.teltario.fjsh.manager.MatchVideoManager
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.WaitMatchOverTimeTrack
import com.blankj.utilcode.util.ActivityUtils
import com.galleza.common.ui.dialog.IkAlertDialog
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.yidun.YiDunManager
import dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import logging.Logger2
import event.ChangeTabEvent
import com.teltario.fjsh.manager.UserBindPhoneHelper
import component.AppComponent
import app.toast.ToastHelper
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * A single shared instance. As LinkMessageListener it receives link messages, and as
 * LinkSessionInfo it answers with fixed live and slot values.
 */
object MatchManager : AppComponent(), LinkMessageListener, LinkSessionInfo {

    private const val TAG = "MatchManager"

    /**
     * Period of the heartbeat in milliseconds (5000), passed to scheduleAtFixedRate.
     */
    private const val HEARTBEAT_INTERVAL = 1000 * 5

    /**
     * 服务匹配开关。
     */
    var enabled = false

    var matchTime: Long = 0

    /**
     * Created by startHeartBeat, which cancels any earlier timer first, and cancelled and nulled
     * by stopHeartBeat, so at most one timer runs.
     */
    private var heartBeatTimer: Timer? = null

    var sendCount = 0

    /**
     * 请求进行中时收到的另一种操作：1 开始匹配，2 结束匹配。
     */
    private var pendingAction = 0

    /**
     * 当前是否有匹配请求在进行。
     */
    private var requesting = false

    private var startedGlobally = false

    /**
     * Set by resetRestartTag(1) when not matching. tryRestart reads it once and clears it, and
     * release clears it too.
     */
    private var needRestart = false

    /**
     * Counts delayed retries in retry(); only five are allowed. Only cancelDelayJob sets it back
     * to 0, which clearJob also does.
     */
    private var retryCount = 0

    /**
     * The coroutine scheduled by retry or delayRestart. Each new one cancels the previous first,
     * so only the latest can fire.
     */
    private var delayJob: Job? = null

    /**
     * 缓存的匹配邀请消息。
     */
    var pendingMessage: MatchReceiveMessage? = null

    private var retryJob: Job? = null

    /**
     * Bound to the main looper, so messages 1 and 2 sent from any thread are handled on the main
     * thread.
     */
    val handler = MainHandler(Looper.getMainLooper())

    /**
     * Match type 1 gives matching state 1 and opposite type 0. Any other value gives state 2 and
     * opposite type 1.
     */
    var matchType = 2

    /**
     * 匹配状态：0 空闲，1、2 匹配中，3、4 接收邀请中。
     */
    val matchState = MutableLiveData<Int>().apply {
        // Set synchronously so isIdle() is true before anything is posted. The forever observer is
        // never removed and only logs.
        value = 0
        observeForever { state ->
            Logger2.info(TAG, "matchState=$state")
        }
    }

    /**
     * Guards against a second schedule. start() returns early while it is true, so the receiver
     * and sender are subscribed only once per start/stop cycle.
     */
    val heartBeating = AtomicBoolean(false)

    /**
     * Set to -1 for a male user and 0 otherwise by start and resetToIdle, to 1 by resetMatchState
     * and to -1 by stopMatch. The heartbeat logs it.
     */
    val genderState = AtomicInteger(-1)

    /**
     * -1 means no delayed restart is pending. resetRestartTag(1) sets 5 while matching, and
     * checkRestartMatch runs delayRestart for any tag of 0 or more.
     */
    var restartTag = -1

    /**
     * A fresh object is posted for every scheduled retry, so observers fire each time even though
     * the payload means nothing.
     */
    val retryEvent = MutableLiveData<Any>()

    /**
     * Lazy, so the receiver is built with this object as its listener only on first use. start()
     * observes it and stopMatch() disposes it.
     */
    private val receiver by lazy { PortReceiver(this) }

    val sender by lazy { PortSender() }

    /**
     * 是否允许匹配弹出。
     */
    var receiveEnabled = true
        set(value) {
            field = value
            Logger2.info(TAG, "match/enableReceive=$receiveEnabled")
        }

    /** Set while a charge dialog is on screen. */
    private var dialogShowing = false

    fun setDialogShowing(showing: Boolean) {
        dialogShowing = showing
    }

    fun isDialogShowing(): Boolean = dialogShowing

    /**
     * One lazy instance, so the removeObserver call in stopMatch removes exactly the observer that
     * start() added.
     */
    private val appState: Observer<Int> by lazy {
        Observer<Int> { state ->
            Logger2.debug(TAG, "appState=$state")
        }
    }

    /**
     * Clears the in-flight flag, then replays an action queued while the request ran, unless the
     * queued code equals the first argument. The queue is always emptied, so at most one queued
     * action is replayed.
     */
    private fun onRequestEnd(type: Int, action: Int) {
        // Cleared before the replay, so the replayed innerStartMatch or innerExitMatch sends its
        // request instead of being queued again.
        requesting = false
        val pending = pendingAction
        // Example: an exit request ends (type 2) while a start was queued (pending 1), so the
        // start is replayed. A queued exit (pending 2) at the end of an exit is dropped, because
        // it was just done.
        if (pending != type) {
            if (pending == 1) {
                innerStartMatch(action)
            } else if (pending == 2) {
                innerExitMatch(action)
            }
        }
        pendingAction = 0
    }

    /**
     * A time of zero or less restarts through tryRestart, or failing that through
     * checkRestartMatch, which gets the friend-link flag as its restart argument. A positive time
     * also calls tryRestart, then clears any delayed job and restartTag.
     */
    fun onAudioEnd(finished: Boolean, time: Int) {
        logEvent("onAudioEnd", "$finished, $time")
        if (time <= 0) {
            if (!tryRestart()) {
                checkRestartMatch(LinkAlertManager.isFriendLink())
            }
        } else {
            tryRestart()
            clearJob()
        }
    }

    /** The delayed release (message 2 of the match handler): matching state is cleared. */
    fun onDelayedMessage() = release()

    /** The job of the checks that follow an app foreground/background change. */
    var job: Job? = null

    /** A pending invite may be shown: receiving is on and no charge dialog is up. */
    fun canShowMessage(): Boolean = receiveEnabled && !dialogShowing

    fun showReceiveDialog(message: MatchReceiveMessage) = showReceivePage(message)

    /** A start-match request succeeded (logged; the request end follows with exitMatchResult). */
    fun onStartSuccess() = logEvent("onStartSuccess", "$matchType")

    /** A match request of this type ended with the given code (1 start, 2 exit). */
    fun exitMatchResult(type: Int, code: Int) = onRequestEnd(code, type)

    /** The cleanup that ends an exit-match request, whatever its outcome. */
    fun exitMatchByTimeout(type: Int) = onRequestEnd(2, type)

    /**
     * The state is reset before the request end, so a start replayed from the queue begins from
     * idle.
     */
    private fun onExitMatchSuccess(type: Int) {
        resetToIdle()
        onRequestEnd(2, type)
    }

    /** Entering a live room; [from] says from where. onLiveEnd follows when it is left. */
    fun onLiveEnter(from: Int) {
        logEvent("onLiveEnter", "$from")
    }

    /**
     * With no pending restart, checkRestartMatch(false) acts only when no ActMatch page is open
     * and restartTag is 0 or more.
     */
    fun onLiveEnd(roomId: String, time: Int) {
        logEvent("onLiveEnd", "$roomId, $time")
        if (!tryRestart()) {
            checkRestartMatch(false)
        }
    }

    /**
     * The guards run in order: both users present, not idle, app in the foreground, and no link or
     * live room active. The current uid then picks the role. Example: uid equals sendUser.id, so
     * this side opens the video link to receiveUser. uid equals receiveUser.id, so a new start is
     * retried in 10 s.
     */
    fun onMatchSuccess(message: MatchSuccessMessage) {
        Logger2.info(TAG, "onMatchSuccess type=" + message.matchTypeName())
        val sendUser = message.sendUser
        if (sendUser == null) {
            Logger2.info(TAG, "onMatchSuccess sendUser null ")
            return
        }
        val receiveUser = message.receiveUser
        if (receiveUser == null) {
            Logger2.info(TAG, "onMatchSuccess receiveUser null")
            return
        }
        val uid = LoginManager.getUid()
        Logger2.info(TAG, "onMatchSuccess s:${sendUser.id} r:${receiveUser.id} u:$uid")
        // The check reads matchState.value, which does not yet hold a value posted with postValue
        // until the main thread has run it.
        if (isIdle()) {
            Logger2.info(TAG, "onMatchSuccess when MatchState.IDLE")
            return
        }
        if (AppStateComponent.isBackground) {
            Logger2.info(TAG, "onMatchSuccess when AppStateComponent.isBackground()")
            return
        }
        if (LinkAlertManager.canShowMatch() && !VideoLinkOne2OneActivity.isInLink() && !ActLiveBase.checkLiveActive()) {
            if (uid == sendUser.id) {
                Logger2.info(
                    TAG,
                    "onMatchSuccess boy ${sendUser.id} type=${message.matchTypeName()} state=${matchState.value}"
                )
                // If the current activity is not a BaseActivity, the as? cast yields null and no
                // link is started.
                val activity = AppStateComponent.getCurrentActivity() as? BaseActivity
                activity?.lifecycleScope?.launch {
                    VideoLinkManager.startMatchLink(activity, message, receiveUser)
                }
            } else if (uid == receiveUser.id) {
                Logger2.info(TAG, "onMatchSuccess girl ${receiveUser.id} ")
                // retry re-requests only while matching and while retries remain. Otherwise it
                // exits matching, unless an invite is being received.
                retry(10000L)
            } else {
                Logger2.info(TAG, "onMatchSuccess sendUser.id == uid && receiveUser.id == uid")
            }
            return
        }
        Logger2.info(TAG, "onMatchSuccess but in link or live")
    }

    fun onNetworkDisconnected() {
        if (isMatching()) {
            ToastHelper.showDelayed("\u7f51\u7edc\u65ad\u5f00\uff0c\u9000\u51fa\u901f\u914d")
            // Forced exit, so the exit request is sent even when no ActMatch page is open.
            globalExitMatch(5, true)
        }
    }

    fun onReceiveCall(callType: Int) {
        Logger2.info(TAG, "onReceiveCall callType=$callType")
        // Only the floating message view is hidden; matchState is left unchanged.
        MessageFloatViewManager.hide()
    }

    /**
     * Invites are ignored while receiving is turned off or while this user is matching. An invite
     * with matchType 1 sets state 4, any other sets state 3. In the background the invite is
     * cached and message 1 asks the handler to show it on the main thread.
     */
    fun onReceiveInvite(invite: MatchReceiveMessage) {
        Logger2.info(TAG, "onReceiveInvite invite video=${invite.matchType == 1}")
        if (!receiveEnabled) {
            Logger2.info(TAG, "onReceiveInvite invite but is in send match page")
            return
        }
        if (isMatching()) {
            Logger2.info(TAG, "onReceiveInvite invite but is in match")
            return
        }
        if (LinkAlertManager.canShowMatch() && !VideoLinkOne2OneActivity.isInLink() && !ActLiveBase.checkLiveActive()) {
            if (invite.matchType == 1) {
                matchState.postValue(4)
            } else {
                matchState.postValue(3)
            }
            if (AppStateComponent.isBackground) {
                Logger2.info(TAG, "match/show cache in background")
                pendingMessage = invite
                handler.sendMessage(handler.obtainMessage(1))
            } else {
                Logger2.info(TAG, "match/show act in foreground")
                showReceivePage(invite)
            }
            return
        }
        Logger2.info(TAG, "onReceiveInvite but in link or live")
    }

    /**
     * Not forced: the exit request is sent only if globalExitMatch reaches its forced branch,
     * which here it doesn't.
     */
    fun onMatchEnd() {
        Logger2.info(TAG, "onMatchEnd")
        globalExitMatch(10)
    }

    fun onMatchFail(message: MatchFailMessage) {
        ToastHelper.showDelayed(message.toast)
        // The time-out event is tracked only when globalExitMatch returns true, which happens only
        // when an ActMatch page was found and told to exit.
        if (globalExitMatch(11)) {
            Trackers.sendTrackData(WaitMatchOverTimeTrack(LoginManager.getUid(), getOppositeType()))
        }
    }

    /**
     * Acts only while receiving and drops the cached invite. When the call finished, the state is
     * left at 3 or 4 for the call flow rather than set to idle.
     */
    fun onReceiveViewFinish(usedTime: Int, isCallFinished: Boolean = false) {
        Logger2.info(TAG, "onReceiveViewFinish: $usedTime, $isCallFinished, state=${matchState.value}")
        if (isReceiving()) {
            pendingMessage = null
            if (!isCallFinished) {
                matchState.postValue(0)
            }
        }
    }

    /**
     * The request is ended with code 1, so a queued exit is replayed and a queued start is
     * dropped. The open ActMatch page, if any, then stops its matching view.
     */
    internal fun onStartMatchFailed(type: Int) {
        ToastHelper.showDelayed("\u5339\u914d\u5931\u8d25")
        resetToIdle()
        onRequestEnd(1, type)
        clearJob()
        // current() yields a reference, and get() gives null when no match page is alive.
        val match = ActMatch.current().get()
        if (match != null) {
            Logger2.debug(TAG, "globalExitMatch, find ActMatch")
            match.lifecycleScope.launch {
                match.stopMatchingView()
            }
        }
    }

    /**
     * A non-zero uid with a positive time counts as a real call: any pending restart runs, delayed
     * jobs are cleared and the IM page may open. Otherwise the usual restart check applies.
     */
    fun onVideoEnd(from: Int, uid: Int, time: Int) {
        logEvent("onVideoEnd", "$from, $uid, $time")
        if (uid != 0 && time > 0) {
            tryRestart()
            clearJob()
            openImAfterVideoEnd(from, uid, time)
        } else if (!tryRestart()) {
            checkRestartMatch(false)
        }
    }

    fun cancelDelayJob() {
        Logger2.debug(TAG, "cancelDelayJob, has job:" + (delayJob != null))
        delayJob?.cancel()
        delayJob = null
        // Resetting the count gives the next round of retries its full five attempts.
        retryCount = 0
    }

    /**
     * Tag 0 only clears restartTag. Tag 1, while the service is enabled, cancels delayed work and
     * stops the service. If matching, it remembers tag 5 for a delayed restart; if not, it sets
     * needRestart and resets an open receive page. Other tags do nothing.
     */
    fun resetRestartTag(tag: Int) {
        Logger2.debug(TAG, "resetRestartTag: $tag, ${matchState.value}, $enabled")
        if (tag == 0) {
            restartTag = -1
        } else if (tag == 1) {
            if (!enabled) {
                return
            }
            cancelDelayJob()
            if (isMatching()) {
                restartTag = 5
            } else {
                needRestart = true
                if (isReceiving()) {
                    ActMatchReceive.getInstanceRef().get()?.resetState()
                }
            }
            stopMatch()
        }
    }

    /**
     * Idle always allows entry. While matching, only the type equal to the current state does.
     * Example: state 2 with type 1 returns false and the change-type dialog is shown. States 3 and
     * 4 always return false.
     */
    fun canDirectlyEnter(type: Int): Boolean {
        var result = true
        if (isMatching() || isReceiving()) {
            if (type == 1 && matchState.value == 1) {
                return result
            }
            if (type == 2 && matchState.value == 2) {
                return result
            }
            result = false
        }
        return result
    }

    fun retry(delayMillis: Long) {
        val matching = isMatching()
        Logger2.error(TAG, "retry match start, $matching, $delayMillis, $retryCount-5")
        delayJob?.cancel()
        delayJob = null
        // The post-increment lets counts 0 to 4 pass, so five retries run; the sixth call exits
        // matching with from 6.
        if (matching && retryCount++ < 5) {
            retryEvent.postValue(Any())
            delayJob = MainScope().launch {
                delay(delayMillis)
                // If a request is still in flight, this only queues a start.
                innerStartMatch(matchType)
            }
        } else if (!isReceiving()) {
            globalExitMatch(6, true)
        }
    }

    /**
     * A disabled service ignores the result. Error code 0 starts the service first. An open
     * ActMatch page then decides for itself. Without it, 0 starts matching, 10012 retries in 10 s,
     * and any other code, or a null model, resets to idle and shows errorMsg if there is one.
     */
    fun checkLimit(model: BaseModel<MatchPremiseBean>?, isAuto: Boolean) {
        val errorCode = model?.errorCode
        Logger2.error(TAG, "checkLimit, $errorCode, $enabled")
        if (!enabled) {
            return
        }
        if (errorCode == 0) {
            start()
        }
        val match = ActMatch.current().get()
        if (match != null) {
            match.lifecycleScope.launch {
                match.onLimitCheck(model, isAuto)
            }
            return
        }
        if (errorCode == 0) {
            globalStartMatch(isAuto)
        } else if (errorCode == 10012) {
            retry(10000L)
        } else {
            resetToIdle()
            model?.errorMsg?.let { ToastHelper.showDelayed(it) }
        }
    }

    fun resetMatchState() {
        sendCount = 0
        genderState.set(1)
        // Uses setValue, so this must run on the main thread.
        matchState.value = getDefaultMatchType()
    }

    /**
     * The limit is re-checked with isAuto true only when an ActMatch page is open, but the receive
     * page is closed either way.
     */
    fun checkLimitAfterChargeSuc() {
        Logger2.debug(TAG, "checkLimitAfterChargeSuc")
        val match = ActMatch.current().get()
        if (match != null) {
            match.lifecycleScope.launch {
                checkMatchLimit(this, true)
            }
        }
        ActMatchReceive.getInstanceRef().get()?.finish()
    }

    /**
     * Success, failure and error all end in checkLimit; an error passes a null model. The request
     * is tied to the given scope.
     */
    fun checkMatchLimit(scope: CoroutineScope, isAuto: Boolean) {
        RetrofitManager.request(
            MatchApi::class.java,
            reqAction = { checkMatchPremise(getOppositeType(), isAuto) },
            success = { model -> checkLimit(model, isAuto) },
            fail = { model -> checkLimit(model, isAuto) },
            errorHandler = { checkLimit(null, isAuto); Logger2.debug(TAG, "checkMatchLimit finish, $isAuto") },
            callback = { Logger2.debug(TAG, "checkMatchLimit finish, $isAuto") },
            scope = scope
        )
    }

    /**
     * With restart true and an ActMatch page open, the page enters matching again. Without a page,
     * a delayed restart runs only when restartTag is 0 or more. With a page and restart false,
     * nothing happens.
     */
    fun checkRestartMatch(restart: Boolean) {
        val match = ActMatch.current().get()
        if (restart && match != null) {
            match.lifecycleScope.launch {
                match.enterMatch()
            }
            return
        }
        if (match == null) {
            val tag = restartTag
            if (tag >= 0) {
                delayRestart(tag)
            }
        }
    }

    /**
     * 需要重启时重新开始匹配服务，返回是否已重启。
     */
    fun tryRestart(): Boolean {
        val restarted: Boolean
        if (enabled && needRestart) {
            start()
            restarted = true
        } else {
            restarted = false
        }
        // Cleared whether or not a restart happened, so a pending restart is used at most once,
        // even while disabled.
        needRestart = false
        return restarted
    }

    /**
     * Besides cancelling the delayed job and resetting the retry count, this sets restartTag back
     * to -1.
     */
    fun clearJob() {
        Logger2.debug(TAG, "clearJob")
        cancelDelayJob()
        resetRestartTag(0)
    }

    /**
     * Posted, so isIdle and related checks still see the old state until the main thread runs the
     * post.
     */
    fun resetToIdle() {
        genderState.set(if (isMale()) -1 else 0)
        matchState.postValue(0)
    }

    /**
     * The receive float closed without an answer (5 on timeout, 6 when swiped away): receiving
     * ends and matching restarts, with tag logged.
     */
    fun finishWithDelayed(tag: Int) {
        // onReceiveViewFinish(0) resets the state only if an invite was being received.
        onReceiveViewFinish(0)
        delayRestart(tag)
    }

    fun delayRestart(tag: Int) {
        // clearJob sets restartTag to -1, so the tag is used up once the restart is scheduled.
        clearJob()
        // No delay is awaited: the start runs on the next main dispatch. Keeping the job in
        // delayJob lets cancelDelayJob stop it before then.
        delayJob = MainScope().launch {
            Logger2.debug(TAG, "delayRestart: $tag")
            globalStartMatch(false)
        }
    }

    fun getOppositeType(): Int {
        return if (matchType == 1) 0 else 1
    }

    /**
     * The cache is cleared before the page opens, so handler message 1 won't show the same invite
     * twice.
     */
    private fun showReceivePage(message: MatchReceiveMessage) {
        pendingMessage = null
        ActMatchReceive.start(AppContext.getAppContext(), message)
    }

    /**
     * 请求匹配服务。
     */
    fun start() {
        Logger2.debug(TAG, "start")
        // Returns early while the heartbeat runs, so calling this again does not subscribe twice.
        MatchVideoManager.cancelJob()
        if (heartBeating.get()) {
            Logger2.info(TAG, "heart beat is sending")
            return
        }
        genderState.set(if (isMale()) -1 else 0)
        startHeartBeat()
        receiver.observe()
        sender.subscribe()
        AppStateComponent.getActivityStateLiveData().observeForever(appState)
    }

    fun startHeartBeat() {
        Logger2.debug(TAG, "startHeartBeat, hasHeartBeat: $heartBeating")
        if (heartBeating.get()) {
            return
        }
        heartBeating.set(true)
        heartBeatTimer?.cancel()
        val timer = Timer()
        // The first tick runs at once, then one every 5000 ms on the Timer's own thread.
        timer.scheduleAtFixedRate(HeartbeatTask(), 0L, HEARTBEAT_INTERVAL.toLong())
        heartBeatTimer = timer
    }

    fun stopMatch() {
        Logger2.debug(TAG, "stop")
        // Drops a pending invite display (1) and release (2). matchState itself is left as it is.
        handler.removeCallbacksAndMessages(null)
        genderState.set(-1)
        stopHeartBeat()
        receiver.dispose()
        sender.unsubscribe()
        AppStateComponent.getActivityStateLiveData().removeObserver(appState)
    }

    /**
     * byBackTimeOut only changes the log line.
     */
    fun stopHeartBeat(byBackTimeOut: Boolean = false) {
        Logger2.debug(TAG, "stopHeartBeat, hasHeartBeat: $heartBeating${if (byBackTimeOut) ", stopByBackTimeOut" else ""}")
        heartBeating.set(false)
        heartBeatTimer?.cancel()
        heartBeatTimer = null
    }

    fun getDefaultMatchType(): Int {
        return if (matchType != 1) 2 else 1
    }

    override val live: String = "0"

    override val slot: Int = 0

    /**
     * Always clears jobs and posts idle, but the checks below still see the state from before this
     * call because of postValue. A receiving state closes the receive UI. With the config open,
     * force sends an exit request, and force or matching tells an open ActMatch page to exit. It
     * returns true only then.
     */
    fun globalExitMatch(from: Int, force: Boolean = false, noAnim: Boolean = false): Boolean {
        val openAndVisible = MatchVideoManager.matchConfigLiveData.value?.isOpenAndVisible()
        Logger2.debug(TAG, "globalExitMatch, $from, $force, $noAnim, ${matchState.value}, $openAndVisible")
        clearJob()
        resetToIdle()
        if (isReceiving()) {
            MessageFloatViewManager.hide()
            ActMatchReceive.getInstanceRef().get()?.exit()
            return false
        }
        // A null or closed config leaves the server side untouched; only the local reset has
        // happened.
        if (openAndVisible != true) {
            return false
        }
        if (force) {
            MainScope().launch {
                innerExitMatch(matchType)
            }
        }
        if (force || isMatching()) {
            val match = ActMatch.current().get()
            if (match != null) {
                Logger2.debug(TAG, "globalExitMatch, find ActMatch")
                match.lifecycleScope.launch {
                    if (noAnim) match.finishWithoutAnim() else match.exitMatch()
                }
                return true
            }
            // No match page is open, so only the MatchVideoManager job is cancelled.
            MainScope().launch {
                MatchVideoManager.cancelJob()
            }
        }
        return false
    }

    /** The object itself, for callers that reach it as an instance. */
    val instance: MatchManager get() = this

    /** Match pop-ups are allowed again (true) or held back (false), e.g. while charging. */
    fun setMatchEnabled(enabled: Boolean) {
        // The parameter shadows the enabled property; only receiveEnabled changes here.
        receiveEnabled = enabled
    }

    fun startMatchService() = start()

    /** Starts matching with the current match type. */
    fun startMatch() = innerStartMatch(matchType)

    fun restartMatch(restart: Boolean) = checkRestartMatch(restart)

    /**
     * Does nothing until a match config that is open and visible has been posted; release posts
     * null, which blocks this.
     */
    fun globalStartMatch(fromGlobal: Boolean) {
        val config = MatchVideoManager.matchConfigLiveData.value
        val open = config != null && config.isOpenAndVisible()
        if (!open) {
            return
        }
        Logger2.debug(TAG, "globalStartMatch, ${matchState.value}, $fromGlobal")
        clearJob()
        startedGlobally = fromGlobal
        innerStartMatch(matchType)
    }

    fun gotoMatchPageIfEnabled(context: FragmentActivity, type: Int) {
        Logger2.info(TAG, "check gotoMatchPageIfEnabled $type")
        // Returns without opening anything while the phone-binding check reports that binding is
        // needed.
        if (UserBindPhoneHelper.checkNeedBindPhone(false) == true) {
            Logger2.info(TAG, "check gotoMatchPageIfEnabled but check phone state is no bind")
            return
        }
        if (LinkAlertManager.canEnterMatch() && !VideoLinkOne2OneActivity.isLinking()) {
            if (canDirectlyEnter(type)) {
                Logger2.info(TAG, "check DirectlyEnter $type")
                ActMatch.start(context, type)
                return
            }
            Logger2.info(TAG, "show change match type dialog $type")
            DialogHelper.show(
                IkAlertDialog.AlertBuilder(context, 2131951893)
                    .setCancelable(true)
                    .setMessageAndGravity(
                        if (type == 1) context.getString(R.string.home_link_enter_voice_tip) else context.getString(R.string.home_link_enter_video_tip),
                        17
                    )
                    .setNegativeButtonAndDismiss(context.getString(R.string.cancel), true) { _, _ -> }
                    .setPositiveButtonAndDismiss(context.getString(R.string.confirm), true) { _, _ ->
                        ActMatch.start(context, type)
                    }
                    .create()
            )
            return
        }
        Logger2.info(TAG, "check gotoMatchPageIfEnabled when is linking")
    }

    /**
     * Runs release on the main thread, directly or through handler message 2. The code is not
     * used.
     */
    fun onRelease(code: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            release()
        } else {
            handler.sendMessage(handler.obtainMessage(2))
        }
    }

    override fun onMessageArrival(live: String, event: String, type: String, message: JSONObject) {
        Logger2.info(TAG, "onMessageArrival type=$type")
        // Messages the dispatcher can't map give null and are dropped; other LinkMessage subtypes
        // fall through the when.
        val linkMessage: LinkMessage = MatchMsgDispatcher.dispatch2(event, type, message) ?: return
        when (linkMessage) {
            is MatchReceiveMessage -> onReceiveInvite(linkMessage)
            is MatchSuccessMessage -> onMatchSuccess(linkMessage)
            is MatchEndMessage -> onMatchEnd()
            is MatchFailMessage -> onMatchFail(linkMessage)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        Logger2.info(TAG, "onTerminate")
        // Same teardown as onRelease, run through the main-thread path.
        onRelease(0)
    }

    fun handleOpenIMPreLinkVideoFinish(from: Int, uid: Int, time: Int) {
        val mediaJumpMessageSeconds = AppConfigManager.mediaJumpMsgSeconds
        Logger2.info(TAG, "handleOpenIMPreLinkVideoFinish: $from, $uid, $time, $mediaJumpMessageSeconds")
        // The jump needs a configured number of seconds that is at least 1 and below the call
        // time. Example: 30 s configured with a 45 s call goes on; with a 30 s call it stops. It
        // also needs no kept float window and a call from another source.
        if (mediaJumpMessageSeconds in 1..(time - 1) && !VideoLinkManager.isFloatWindowKept()
            && !VideoLinkOne2OneActivity.isSameSource(from)
        ) {
            // 倒数第二个页面就是与该用户的 IM 页时，直接返回
            val activityList = ActivityUtils.getActivityList() ?: return
            // Two or more activities are needed to read the one just below the top.
            if (activityList.size >= 2
                && activityList[activityList.size - 2] is IMMessageListActivity
                && uid == IMMessageListActivity.currentTid
            ) {
                return
            }

            // 关闭首页、视频连线页和该用户 IM 页之外的页面
            val activities = ActivityUtils.getActivityList()
            if (activities != null) {
                // The list is read again, and every activity except these three kinds is finished,
                // including the one on top.
                for (activity: Activity in activities) {
                    if (activity !is HomeActivity
                        && activity !is VideoLinkOne2OneActivity
                        && (activity !is IMMessageListActivity || IMMessageListActivity.currentTid != uid)
                    ) {
                        activity.finish()
                    }
                }
            }

            // 切换到消息tab
            LiveEventBus.get("change_tab", ChangeTabEvent::class.java).post(ChangeTabEvent("msg"))

            // 跳转到IM消息界面
            IMMessageListActivity.IMMessageLaunchParams(AppContext.getApplication(), uid).launch()
        }
    }

    fun innerExitMatch(type: Int) {
        Logger2.info(TAG, "exitMatch start, requestingState: $requesting")
        // A second call while a request is in flight only records a pending exit and returns;
        // onRequestEnd replays it later.
        if (requesting) {
            pendingAction = 2
            return
        }
        requesting = true
        RetrofitManager.request(
            MatchApi::class.java,
            reqAction = { stopMatch(getOppositeType()) },
            success = { onExitMatchSuccess(type) },
            fail = { onRequestEnd(2, type) },
            errorHandler = { onRequestEnd(2, type); Logger2.debug(TAG, "exitMatch finish, $type") },
            callback = { Logger2.debug(TAG, "exitMatch finish, $type") }
        )
    }

    /**
     * Full teardown: the service stops, the state goes idle, and the match config and entrance
     * data are posted as null, so the global start and exit calls bail until a config arrives
     * again.
     */
    private fun release() {
        stopMatch()
        matchState.postValue(0)
        MatchVideoManager.matchConfigLiveData.postValue(null)
        MatchEntranceObserver.getMatchLiveData().postValue(null)
        clearJob()
        needRestart = false
        MatchVideoManager.cancelJob()
    }

    fun innerStartMatch(type: Int) {
        Logger2.error(TAG, "startMatch start, requestingState: $requesting")
        if (requesting) {
            pendingAction = 1
            return
        }
        // Set before the token fetch, so a call that arrives while the token is pending is queued
        // too.
        requesting = true
        YiDunManager.fetchToken { result ->
            Logger2.error(TAG, "startMatch start, yidun pass")
            RetrofitManager.request(
                MatchApi::class.java,
                reqAction = { doMatch(getOppositeType(), result.token, false) },
                // The user is in the match pool now: matching (1 voice, 2 video) until a result.
                success = { matchState.value = getDefaultMatchType(); onRequestEnd(1, type) },
                fail = { onStartMatchFailed(type) },
                errorHandler = { onStartMatchFailed(type); Logger2.debug(TAG, "startMatch finish, $type") },
                callback = { Logger2.debug(TAG, "startMatch finish, $type") }
            )
        }
    }

    fun isIdle(): Boolean {
        return matchState.value == 0
    }

    fun isMatching(): Boolean {
        // Only states 1 and 2 count; receiving states 3 and 4 do not.
        return matchState.value == 1 || matchState.value == 2
    }

    fun isReceiving(): Boolean {
        return matchState.value == 3 || matchState.value == 4
    }

    fun isMale(): Boolean {
        // Returns false when no user entity is available.
        val entity: UserModelEntity? = UserModelRepositoryGlue.getCurrent().getOrLoadUser()
        return entity != null && entity.isMale
    }

    fun openImAfterVideoEnd(from: Int, uid: Int, time: Int) {
        // From the same source as the running link, IM opens with from 23 only when the link is
        // not scaled to a window. Any other source takes the general jump path.
        if (VideoLinkOne2OneActivity.isSameSource(from)) {
            val scaled = VideoLinkOne2OneActivity.isScaledToWindow()
            Logger2.info(
                TAG,
                "isScaledToWindow: $scaled, and current activity: ${AppStateComponent.getCurrentActivity()}"
            )
            if (!scaled) {
                IMMessageListActivity.IMMessageLaunchParams(AppContext.getApplication(), uid, from = 23).launch()
            }
        } else {
            handleOpenIMPreLinkVideoFinish(from, uid, time)
        }
    }

    fun logEvent(event: String, params: String) {
        Logger2.info(
            TAG,
            "$event: $params, enable:$enabled, restart:$restartTag, $needRestart, state:${matchState.value}"
        )
    }

    /**
     * 主线程消息：1 展示缓存的匹配邀请，2 释放匹配状态。
     */
    class MainHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // The cache may already be cleared by onReceiveViewFinish or an earlier display,
                // in which case nothing is shown.
                1 -> pendingMessage?.let { showReceivePage(it) }
                2 -> release()
            }
        }
    }

    private class HeartbeatTask : TimerTask() {

        /**
         * Runs on the Timer thread and reads the state without posting, only logging it while not
         * idle.
         */
        override fun run() {
            if (isIdle()) {
                return
            }
            Logger2.debug(TAG, "heartBeat, state=${matchState.value}, gender=${genderState.get()}")
        }
    }
}
