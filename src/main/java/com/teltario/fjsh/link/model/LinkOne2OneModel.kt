/*
 * Holds the state of one one-to-one link call and the HTTP requests around it. startLink copies
 * the session id, slot and both users from the CallLinkMessage, subscribes the sender and sends
 * one keep-alive. enterSuccess starts a per-second duration counter. hangUp unsubscribes, sends a
 * leave message when a session is set and then calls release, which disposes the shared dispatcher
 * and the receiver and stops the counter. Raw messages come in through onMessageArrival, which
 * types them with LinkDispatcher and drops those meant for another session. Each top-level api
 * function starts one request and returns a LiveData that gets the response, or null on error.
 */
package com.teltario.fjsh.link.model

import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.service.UserSimple
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import org.json.JSONObject
import logging.Logger2
import androidx.lifecycle.LiveData
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.link.track.LinkRequestTrack
import com.teltario.fjsh.link.track.LinkResponseTrack
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.CoroutineScope
import tracking.EventTracker as LinkTracker
import com.teltario.fjsh.link.model.LinkApi as LinkOne2OneService

class LinkOne2OneModel : LinkSessionInfo, LinkMessageListener {

    // 对方用户信息
    var taUser: UserSimple? = null

    // 本人用户信息
    var myUser: UserSimple? = null

    // 连麦位置号
    override var slot = 0
        private set
    private var channel: ReceiveChannel<Unit>? = null

    /**
     * Each send here reads its current value but does not advance it.
     */
    val sequence = AtomicLong(0L)

    /**
     * "0" means no session. hangUp and setMicrophoneMuted skip room messages while live is blank
     * or "0".
     */
    override var live: String = "0"
        private set
    val mutedLiveData = MutableLiveData<Boolean>()

    // 在线时长
    var durationData: MutableLiveData<Int> = MutableLiveData(-1)

    // 发送者
    val sender = PortSender(this)

    // 接收者
    val receiver = PortReceiver(this).apply {
        // The receiver starts observing as soon as the model is built, before startLink runs.
        observe()
    }

    val popularity = MutableLiveData<Int>()

    val onlineData = MutableLiveData<Int>()

    // 通话开始
    fun startLink(msg: CallLinkMessage) {
        // 连麦id
        live = msg.live
        slot = msg.slot
        taUser = msg.taUser
        myUser = msg.myUser
        // live and slot are stored before the keep-alive below, which sends them.
        sender.subscribe()
        apiRoomLinkKeepAliveHttp(live, slot)
    }


    // 释放连麦资源
    fun release() {
        // This disposes the shared singleton dispatcher, not only this call's state.
        LinkDispatcher.getInstance().dispose2()
        receiver.dispose()
        channel?.cancel()
    }

    // 刷新状态
    fun sendStatus() {
        sendEnterRoom(sender, live, sequence.get())
    }

    fun enterSuccess(msg: CallConnectMessage) {
        // Runs on the main thread because LiveData values may only be set there. ticker(1000, 0)
        // emits at once and then every second. The first receive takes the immediate tick, and the
        // loop then adds 1 straight away (-1 becomes 0) and again on each later tick (1 after one
        // second, 2 after two). The loop ends when release or a later enterSuccess cancels the
        // channel, which makes the pending receive throw.
        MainScope().launch {
            channel?.cancel()
            // 每秒累加一次通话时长
            channel = ticker(1000L, 0)
            channel?.receive()
            while (true) {
                durationData.value = (durationData.value ?: 0) + 1
                channel?.receive()
            }
        }
    }

    fun setEarpiece(enable: Boolean) {
        val alert = LinkAlertManager.getVoiceEngine()
        // The engine is called only when it is missing or its earpiece state differs from !enable,
        // so repeating the same value does nothing.
        if (alert == null || alert.isUseEarpiece() != !enable) {
            LinkAlertManager.getVoiceEngine()?.useEarpiece(!enable)
        }
    }

    fun getLiveId(): String {
        return live
    }

    fun hangUp() {
        sender.unsubscribe()
        // A leave message is sent only when a real session id is set.
        if (live.isNotBlank() && live != "0") {
            sendLeaveRoom(sender, live, sequence.get())
        }
        release()
    }

    /** 打开或者关闭本地麦克风 */
    fun setMicrophoneMuted(muted: Boolean) {
        val alert = LinkAlertManager.getVoiceEngine()
        // Engine mute changes only when it differs from muted. The mute message goes out only when
        // a session id is set, so muting before startLink stays local.
        if (alert == null || alert.isMuteMicrophone() != muted) {
            LinkAlertManager.getVoiceEngine()?.muteMicrophone(muted)
        }

        if (live.isNotBlank() && live != "0") {
            sendMute(sender, live, sequence.get(), muted)
        }
    }

    override fun onMessageArrival(live: String, event: String, type: String, message: JSONObject) {
        // dispatch2 gives null for messages it cannot type, and those are dropped here.
        val fromSelf = LinkDispatcher.getInstance().dispatch2(event, type, message) ?: return
        // 通话隔离:不是自己的消息不处理
        if (fromSelf.check() && live != this.live) {
            Logger2.d("LinkOne2OneViewModel.onMessageArrival():$live != ${this.live}, $event, $type, $message")
            return
        }
        // post2 also runs the dispatcher's toast check.
        LinkDispatcher.getInstance().post2(fromSelf)
    }

    // 挂断发送消息
    fun sendStopLink(slot: Int, content: String) {
        // Without a peer id above 0 nothing is sent; the case is only logged.
        val id = taUser?.id ?: 0
        val session =
            if (live.isEmpty() || live == "0") "434343434" else live // 给一个自定义的session
        if (id > 0) {
            sendLinkStop(sender, session, id, slot, content, sequence.get())
        } else {
            Logger2.d("link/audio sendStopLinkMsg target user is not set")
        }
    }
}


/**
 * Starts a call request to targetId and returns a LiveData that later gets the response, the
 * failure model, or null on error. type picks the endpoint. Types 2 and 3 go to doMatchCall with 0
 * or 1, and 4 and 5 go to startCustomerCall with 0 or 1. Any other type goes to startCall, which
 * gets serviceTrackFlag only when type is 1 and 14 otherwise. For example, type 3 sends a match
 * call with flag 1 and is tracked with link type 4.
 */
fun apiCallingCall(
    targetId: Int,
    type: Int,
    serviceTrackFlag: Int,
    yidunToken: String?,
    from: String = ""
): LiveData<BaseModel<ApiCallMsgBean?>> {
    val logMsg = "targetId: $targetId, type=$type"
    Logger2.d(formatLogMessage("apiCallingCall $logMsg"))
    val liveData = MutableLiveData<BaseModel<ApiCallMsgBean?>>()
    // This link type is used only for tracking: 0 maps to 2, 2 to 3, 3 to 4, 4 to 6 and 5 to 7.
    // Anything else, including 1, maps to 5.
    val linkType = when (type) {
        0 -> 2
        2 -> 3
        3 -> 4
        4 -> 6
        5 -> 7
        else -> 5
    }
    RetrofitManager.request(LinkOne2OneService::class.java, {
        if (type == 2 || type == 3) { // 2 和 3 走匹配接口
            doMatchCall(
                    ApiMatchCalling(
                            targetId,
                            if (type == 2) 0 else 1,
                            yidunToken,
                            from
                    )
            )
        } else if (type == 4 || type == 5) {
            startCustomerCall(ApiCallingKFCall(targetId,
                if (type == 4) 0 else 1
            ))
        } else {
            startCall(
                    ApiCallingCall(
                            targetId,
                            type,
                            if (type == 1) serviceTrackFlag else 14,
                            yidunToken
                    )
            )
        }
    }, {
        Logger2.f("apiCallingCall suc, $logMsg")
        // Success is tracked with status 1 only when data is present and its success field is 0.
        // Otherwise, as on failure, it is tracked with status 4.
        val hasData = it.data != null && it.data?.success == 0
        LinkTracker.send(
            LinkRequestTrack(
                targetId, "0",
                if (hasData) 1 else 4,
                linkType
            )
        )
        liveData.value = it
    }, {
        // On failure observers still get the model, but the error handler posts null, so observers
        // must accept a null value.
        Logger2.f("apiCallingCall fail, $logMsg, ${it.errorCode}, ${it.errorMsg}")
        LinkTracker.send(LinkRequestTrack(targetId, "0", 4, linkType))
        liveData.value = it
    }, errorHandler = {
        Logger2.f("apiCallingCall error, $logMsg, $it")
        liveData.value = null
    })
    return liveData
}

/**
 * Asks the server whether a call is waiting. The result reaches the returned LiveData as in
 * apiCallingCall, or null on error.
 */
fun apiCallingCheckWaitStatus(targetUid: Int): LiveData<BaseModel<CallingCheckWaitStatusBean>> {
    Logger2.d(formatLogMessage("apiCallingCheckWaitStatus targetUid: $targetUid"))
    val liveData: MutableLiveData<BaseModel<CallingCheckWaitStatusBean>> = MutableLiveData<BaseModel<CallingCheckWaitStatusBean>>()
    RetrofitManager.request(LinkOne2OneService::class.java, { checkWaitStatus() }, {
        Logger2.f("apiCallingCheckWaitStatus suc, ${it.data?.hasCall}")
        liveData.value = it
    }, {
        Logger2.f("apiCallingCheckWaitStatus fail, ${it.errorCode}, ${it.errorMsg}")
        liveData.value = it
    }, errorHandler = {
        Logger2.f("apiCallingCheckWaitStatus error, $it")
        liveData.value = null
    })
    return liveData
}

/**
 * Answers a call for the current user with respCode. The request runs on the given scope, which
 * defaults to a new MainScope.
 */
fun apiCallingRespCall(
    respCode: Int,
    type: Int = 0,
    yidunToken: String?,
    scope: CoroutineScope = MainScope()
): LiveData<BaseModel<BaseFailMsgBean?>> {
    val logMsg = "respCode: $respCode, type=$type"
    Logger2.d("apiCallingRespCall $logMsg")
    val liveData = MutableLiveData<BaseModel<BaseFailMsgBean?>>()
    RetrofitManager.request(LinkOne2OneService::class.java, {
        respondCall(ApiCallingRespCall(UserManager.getInstance().getUid(), respCode, type, yidunToken))
    }, {
        Logger2.f("apiCallingRespCall suc, $logMsg")
        liveData.value = it
    }, {
        Logger2.f("apiCallingRespCall fail, $logMsg, ${it.errorCode}, ${it.errorMsg}")
        liveData.value = it
    }, errorHandler = {
        Logger2.f("apiCallingRespCall error, $logMsg, $it")
        liveData.value = null
    }, scope = scope)
    // Tracking is sent right after the request starts, so it records respCode whatever the reply.
    // Type 0 is tracked as link type 2 and any other type as 3.
    val linkType = if(type == 0) 2 else 3
    LinkTracker.send(LinkResponseTrack(0, "0", respCode, linkType))
    return liveData
}

/**
 * @param hasAnswer 是否应答
 * @param withoutLogMsg 非语音类型时不带日志说明
 */
fun apiCallingStopCall(
    type: Int = 0,
    hasAnswer: Boolean = false,
    withoutLogMsg: Boolean = false
) {
    Logger2.d(formatLogMessage("apiCallingStopCall"))
    // This text is used only in the log. Type 0 always gives the audio text. Other types get a
    // video text chosen by hasAnswer, or an empty string when withoutLogMsg is set. For example,
    // type 1 with hasAnswer true and withoutLogMsg false gives the after-answer text.
    val logMsg = when {
        type == 0 -> "audio stop call before answer"
        !withoutLogMsg -> when {
            hasAnswer -> "video stop call after answer"
            else -> "video stop call before answer"
        }
        else -> ""
    }
    // The outcome is only logged; nothing is returned to the caller.
    RetrofitManager.request(LinkOne2OneService::class.java, {
        stopCall(
            UserManager.getInstance().getUid(), type
        )
    }, {
            Logger2.f("apiCallingStopCall suc, $logMsg")
        }, {
            Logger2.f("apiCallingStopCall fail, ${logMsg}, ${it.errorCode}, ${it.errorMsg}")
        }, errorHandler = {
            Logger2.f("apiCallingStopCall error, $logMsg, $it")
        })
}

/**
 * Sends one keep-alive for the session and slot. startLink calls it once and does not use the
 * returned LiveData.
 */
fun apiRoomLinkKeepAliveHttp(liveId: String, slot: Int): LiveData<BaseModel<HeartBeatBean>>{
    Logger2.d(formatLogMessage("apiRoomLinkKeepAliveHttp liveId: $liveId, slot: $slot"))
    val liveData: MutableLiveData<BaseModel<HeartBeatBean>> = MutableLiveData<BaseModel<HeartBeatBean>>()
    RetrofitManager.request(LinkOne2OneService::class.java, { sendHeartBeat(HeartBeatRequest(liveId, slot)) }, {
        Logger2.f("apiCallingCheckWaitStatus suc")
        liveData.value = it
    }, {
        Logger2.f("apiCallingCheckWaitStatus fail, ${it.errorCode}, ${it.errorMsg}")
        liveData.value = it
    }, errorHandler = {
        Logger2.f("apiCallingCheckWaitStatus error, $it")
        liveData.value = null
    })
    return liveData
}
