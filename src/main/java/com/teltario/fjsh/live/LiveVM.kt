/*
 * Keeps one user's presence in a live room: it joins and leaves over a link channel, sends a
 * periodic HTTP heartbeat, passes pushed room messages to the UI, closes the broadcast for the
 * owner and loads gift config. joinRoom stores the ids and sends a join event; the reply becomes a
 * JoinInfoResult in joinInfo, and through setHeartBeatInfo that value arms or stops the
 * heartbeats. The heartbeats are driven by a fixed-rate timer started in init. create opens the
 * message stream. destroy undoes everything in order: leave, dispose the channels, close the live,
 * cancel the timer. Gift config is cached in the companion, so later instances reuse it.
 */
package com.teltario.fjsh.live

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.link.model.LinkDispatcher
import com.teltario.fjsh.link.model.LinkMessage
import com.teltario.fjsh.link.model.LinkMessageListener
import com.teltario.fjsh.link.model.LinkSessionInfo
import com.teltario.fjsh.link.model.LiveCloseMsg
import com.teltario.fjsh.link.model.LiveCommentMsg
import com.teltario.fjsh.link.model.LiveContributorMsg
import com.teltario.fjsh.link.model.LiveInfoMsg
import com.teltario.fjsh.link.model.LiveOwnerNetBad
import com.teltario.fjsh.link.model.PortReceiver
import com.teltario.fjsh.link.model.PortSender
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.LoginManager
import conn.send.SendCallback
import app.toast.ToastHelper
import logging.Logger2
import rx.android.schedulers.AndroidSchedulers as Schedulers
import rx.Subscription
import tech.fenmeria.network.utils.DefaultSubscriber
import java.util.Timer
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.fixedRateTimer
import kotlinx.coroutines.Job
import org.json.JSONObject

class LiveVM : BaseViewModel(), LinkMessageListener, LinkSessionInfo {

    /**
     * Holds the latest heartbeat request so it can be cancelled when join info is cleared; each
     * heartbeat overwrites it.
     */
    private var heartBeatJob: Job? = null

    /**
     * Wall-clock ms of the last heartbeat sent; unforced beats within 1000 ms of it are skipped.
     */
    private var heartBeatTime: Long = 0

    /**
     * Makes sure only the change from good to bad shows the unstable-network toast.
     */
    private var meNetworkBad = false

    /**
     * Close state: 0 means open, or the last close failed and may be retried; 1 means a close
     * request is in flight; 2 means closed or marked closed. Any value above 0 blocks
     * requestCloseLive.
     */
    private var ownerClose = 0

    var roomId: String = ""
        private set

    var roomOwner: Int = 0
        private set

    var sessionId: String = ""
        private set

    var subscription: Subscription? = null

    private var taNetworkBad = false

    private var timer: Timer? = null

    /**
     * Lazy, so leaveRoom and destroy can test isInitialized and not create a port only to tear it
     * down.
     */
    private val receiver = lazy { PortReceiver(this) }

    private val sender = lazy { PortSender(this) }

    /**
     * Sequence for outgoing events; getAndIncrement gives each join or leave a distinct value,
     * starting at 0.
     */
    private val version = AtomicLong(0)

    val uid = LoginManager.getUid()

    /**
     * A roomOwner of 0 means not set, so isOwner stays false before joinRoom even if uid is 0.
     */
    val isOwner: Boolean
        get() = roomOwner != 0 && uid == roomOwner

    val joinInfo = MutableLiveData<JoinInfoResult?>()

    val joinError = MutableLiveData<Pair<Int, String>>()

    val giftConfig = MutableLiveData<LiveGiftConfig>()

    /**
     * @see [heartBeat]
     * @see [setHeartBeatInfo]
     */
    private val heartBeatInfo = AtomicReference<JoinInfoResult?>(null)

    /**
     * The session id this view model listens for; onMessageArrival compares incoming session ids
     * against it.
     */
    override val live: String
        get() = sessionId

    override val slot: Int
        get() = 0

    init {
        // 礼物列表和配置缓存到静态，避免每次进入直播间都需要重新请求，多个直播间之间可以共用
        val cached = cachedGiftConfig
        if (cached == null) {
            fetchGiftConfig()
        } else {
            giftConfig.value = cached
        }
        // The first tick fires at once, but heartBeat returns early until join info is set.
        initHeartBeat()
    }

    /**
     * 加入直播间，不一定是会加入进去，和 [joinInfo] 这个属性 null 值绑定
     */
    fun joinRoom(roomId: String, sessionId: String, roomOwner: Int) {
        Logger2.logi("LiveLog", "joinRoom, sid: $sessionId")
        this.roomId = roomId
        this.sessionId = sessionId
        this.roomOwner = roomOwner
        // The first use here creates the sender; it is subscribed before the join payload is built
        // from it.
        sender.value.subscribe()
        sendJoinRoom(roomId, sessionId)
    }

    fun leaveRoom() {
        Logger2.logi("LiveLog", "leaveRoom, sId: $sessionId")
        if (sender.isInitialized()) {
            sender.value.unsubscribe()
        }
        // A leave is sent only when joinInfo holds a value; posting null then stops heartbeats
        // through setHeartBeatInfo.
        joinInfo.value?.also {
            sendLeaveRoom(it.roomId, it.sessionId)
            postJoinInfo(null)
        }
    }

    /**
     * 心跳包
     * @param force 是否强制调用，即使当前和上次间隔不到一秒钟
     */
    private fun heartBeat(force: Boolean) {
        // With no info the user is not joined, so timer ticks do nothing.
        val info = heartBeatInfo.get() ?: return
        val now = System.currentTimeMillis()
        // Example: after a forced beat at 10000 ms, a tick at 10500 is skipped and one at 16000
        // sends.
        if (!force && now - heartBeatTime < 1000) {
            return
        }
        heartBeatTime = now
        val p = LiveHeartBeatParams(info.roomId, info.sessionId)
        Logger2.logi("LiveLog", "liveHeartBeat start, ${info.log(now)}, ${info.sessionId}")
        heartBeatJob = RetrofitManager.request(LiveApi::class.java, {
            sendHeartbeat(p)
        }, {
            Logger2.logi("LiveLog", "liveHeartBeat suc")
            meNetworkGood()
        }, { result ->
            Logger2.loge("LiveLog", "liveHeartBeat fail, ${result.errorCode}, ${result.errorMsg}")
            // 此处的code 1002代表直播间关闭
            if (result.errorCode == 1002) {
                // 如果不是当前直播间的回调，忽略
                if (p.roomId == roomId) {
                    // closeFrom -1 marks the close as coming from the heartbeat; the dispatcher
                    // sends it to the subscribers opened in create.
                    LinkDispatcher.getInstance().post2(LiveCloseMsg().apply {
                        closeFrom = -1
                    })
                }
            }
            // A business error still means the server answered, so the network flag is cleared.
            meNetworkGood()
        }, errorHandler = {
            Logger2.loge("LiveLog", "liveHeartBeat error, $it")
            meNetworkBad()
        }, scope = viewModelScope)
    }

    // 定时发送心跳
    private fun initHeartBeat() {
        // Runs on the Timer's background thread every 6000 ms, which is why heartBeatInfo is
        // atomic.
        timer = fixedRateTimer(initialDelay = 0, period = HEART_BEAT_INTERVAL) {
            heartBeat(false)
        }
    }

    private fun postJoinInfo(info: JoinInfoResult?) {
        Logger2.logi("LiveLog", "postJoinInfo, has result: ${info != null}")
        setHeartBeatInfo(info)
        // setValue is only allowed on the main thread; elsewhere postValue hands the value to the
        // main thread later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            joinInfo.value = info
        } else {
            joinInfo.postValue(info)
        }
    }

    private fun sendJoinRoom(roomId: String, sessionId: String) {
        // liveid and session_id both carry the session id.
        val message = sender.value.buildEventPayload("c.jr", version.getAndIncrement())
        message.put("liveid", sessionId)
        message.put("room_id", roomId)
        message.put("userid", uid)
        message.put("session_id", sessionId)
        message.put("room_type", 1)
        sender.value.sendWith(payload = message, callback = object : SendCallback {

            override fun onError(dmError: Int, error: Throwable) {
                Logger2.loge("LiveLog", "joinRoom fail: $dmError, $error")
                postJoinInfo(JoinInfoResult.getFail())
            }

            override fun onSuccess(response: JSONObject?) {
                Logger2.logi("LiveLog", "joinRoom success: $response")
                val dmError = response?.optInt("dm_error") ?: -1
                val rData = response?.optJSONObject("data")
                val rRoomId = rData?.optString("room_id")
                val rSessionId = rData?.optString("session_id")
                val rStreamId = rData?.optString("stream_id")
                // Failure when dm_error is non-zero (a null response gives -1) or room_id or
                // stream_id is empty. With a null response, joinError receives (-1, "").
                if (dmError != 0 || rRoomId.isNullOrEmpty() || rStreamId.isNullOrEmpty()) {
                    Logger2.loge("LiveLog", "joinRoom suc, data error, errorCode:$dmError, roomId:$roomId, streamId:$rStreamId")
                    val errorMsg = if (dmError != 0) {
                        response?.optString("error_msg") ?: ""
                    } else {
                        ""
                    }
                    joinError.postValue(dmError to errorMsg)
                    postJoinInfo(JoinInfoResult.getFail())
                } else if (rRoomId != this@LiveVM.roomId) {
                    Logger2.loge("LiveLog", "joinRoom suc, roomId is diff: ${this@LiveVM.roomId}")
                } else {
                    val rsId: String
                    // When the server returns a different session id, that id wins: it is stored
                    // and the home list is flagged for refresh.
                    if (rSessionId.isNullOrEmpty() || rSessionId == sessionId) {
                        rsId = sessionId
                    } else {
                        Logger2.logi("LiveLog", "joinRoom suc, sessionId change: $sessionId->$rSessionId")
                        FragHomeLive.updateNeedRefresh(true)
                        rsId = rSessionId
                        this@LiveVM.sessionId = rSessionId
                    }
                    val info = JoinInfoResult(rRoomId, rsId, rStreamId)
                    Logger2.logi("LiveLog", "joinRoom suc, $info")
                    postJoinInfo(info)
                }
            }
        })
    }

    private fun sendLeaveRoom(roomId: String, sessionId: String) {
        Logger2.log("sendLeaveRoom: $roomId,$sessionId,$uid")
        val message = sender.value.buildEventPayload("c.lr", version.getAndIncrement())
        message.put("liveid", sessionId)
        message.put("room_id", roomId)
        message.put("userid", uid)
        message.put("session_id", sessionId)
        message.put("room_type", 1)
        sender.value.sendWith(payload = message)
    }

    private fun setHeartBeatInfo(info: JoinInfoResult?) {
        // Stored before the forced beat below so that beat reads the new info.
        heartBeatInfo.set(info)
        if (info != null) {
            heartBeat(true)
        } else {
            heartBeatJob?.cancel()
            heartBeatJob = null
        }
    }

    /**
     * 创建订阅消息
     * @param callback 消息回调
     */
    fun create(callback: (LinkMessage) -> Unit) {
        Logger2.logi("LiveLog", "create, sId:${sessionId}")
        // A second call is ignored, so the first callback stays in use.
        if (subscription != null) return
        receiver.value.observe()
        subscription = LinkDispatcher.getInstance().observeAll(
            LiveCloseMsg::class.java,
            LiveCommentMsg::class.java,
            LiveContributorMsg::class.java,
            LiveInfoMsg::class.java,
            LiveOwnerNetBad::class.java
        ).observeOn(Schedulers.mainThread())
            .doOnNext {
                // Null items are dropped before the callback.
                it?.also(callback)
            }.subscribe(DefaultSubscriber("subscribe link message error."))
    }

    /**
     * 销毁消息推送, 关闭消息通道
     * @param from 调用来源，用于日志
     * @param closeLive 是否请求关播
     */
    fun destroy(from: Int, closeLive: Boolean = true) {
        Logger2.logi("LiveLog", "destroy, from: $from, sId:$sessionId")
        leaveRoom()
        if (subscription != null) {
            if (receiver.isInitialized()) {
                receiver.value.dispose()
            }
            subscription?.unsubscribe()
            subscription = null
        }
        // Runs even when no subscription was opened.
        LinkDispatcher.getInstance().dispose2()
        // With the default closeLive true, an owner who has not closed yet sends a close request.
        requestCloseLive(closeLive, null)
        // Stops the timer thread; otherwise ticks continue after destroy.
        timer?.cancel()
        timer = null
    }

    fun meNetworkBad() {
        if (!meNetworkBad) {
            meNetworkBad = true
            ToastHelper.showDelayed("当前网络不稳定，重新连接中...")
        }
    }

    fun meNetworkGood() {
        // Only clears the flag, so a later bad spell shows the toast again.
        if (meNetworkBad) {
            meNetworkBad = false
        }
    }

    override fun onMessageArrival(live: String, event: String, type: String, message: JSONObject) {
        val dispatcher = LinkDispatcher.getInstance()
        // Events the dispatcher cannot map come back as null and are dropped.
        val msg = dispatcher.dispatch2(event, type, message) ?: return
        // 直播中的消息，附带sessionId，过滤掉不是自己的订阅
        if (msg.check() && live != this.live) {
            Logger2.logd("LiveLog", "onMessageArrival():${live} != ${this.live}, $event, $type, $message")
            return
        }
        dispatcher.post2(msg)
    }

    /**
     * 请求关播，仅房主且尚未关播时生效
     * @param request 为 false 时只标记为已关播，不发请求
     */
    fun requestCloseLive(request: Boolean, after: Runnable?) {
        // Only the owner, with no close done or pending and with both ids set, gets past this
        // line.
        if (!isOwner || ownerClose > 0 || roomId.isEmpty() || sessionId.isEmpty()) return
        if (!request) {
            Logger2.logr("LiveLog", "closeLive not request, $roomId, $sessionId, $roomOwner")
            // Marks the live as closed without a request, so later calls do nothing.
            ownerClose = 2
            return
        }
        // Set before the request so calls made while it is in flight return early.
        ownerClose = 1
        RetrofitManager.request(LiveApi::class.java, {
            closeLive(LiveCreateResult(roomId, sessionId))
        }, {
            Logger2.logr("LiveLog", "closeLive suc, $roomId, $sessionId, $roomOwner")
            ownerClose = 2
            after?.run()
        }, {
            Logger2.logr("LiveLog", "closeLive fail, ${it.errorCode}, ${it.errorMsg}")
            // Reset to 0 so a later call can retry; after runs whether the close succeeds, fails
            // or errors.
            ownerClose = 0
            after?.run()
        }, errorHandler = {
            Logger2.logr("LiveLog", "closeLive error, $it")
            ownerClose = 0
            after?.run()
        })
    }

    fun taNetworkBad() {
        if (!taNetworkBad) {
            taNetworkBad = true
            // Only viewers get this toast, never the owner.
            if (!isOwner) {
                ToastHelper.showDelayed("主播当前网络不稳定")
            }
        }
    }

    fun taNetworkGood() {
        if (taNetworkBad) {
            taNetworkBad = false
        }
    }

    private fun fetchGiftConfig() {
        RetrofitManager.request(LiveApi::class.java, {
            getInteractionConfig()
        }, {
            Logger2.logr("LiveLog", "getLiveGiftConfig suc, ${it.data}")
            // Null data leaves both the LiveData and the cache empty, so the next instance fetches
            // again.
            it.data?.also { data ->
                giftConfig.value = data
                cachedGiftConfig = data
            }
        }, {
            Logger2.logr("LiveLog", "getLiveGiftConfig fail, ${it.errorCode}, ${it.errorMsg}")
        }, errorHandler = {
            Logger2.logr("LiveLog", "getLiveGiftConfig error, $it")
        })
    }

    companion object {

        /**
         * Static, so it is shared by every instance and outlives each view model.
         */
        private var cachedGiftConfig: LiveGiftConfig? = null

        /**
         * 6000 ms between timer ticks.
         */
        private const val HEART_BEAT_INTERVAL = 6 * 1000L
    }
}
