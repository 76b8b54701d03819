package com.teltario.fjsh.link.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.link.track.LinkRequestTrack
import com.teltario.fjsh.link.track.LinkResponseTrack
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import logging.Logger2
import tracking.EventTracker as LinkTracker
import util.getTrackType

fun apiCallingCall(
    targetId: Int,
    type: Int,
    serviceTrackFlag: Int,
    yidunToken: String?,
    from: String = ""
): LiveData<BaseModel<ApiCallMsgBean?>> {
    val logMsg = "targetId: $targetId, type=$type"
    Logger2.d("apiCallingCall $logMsg".formatLogMessage())
    // The LiveData is returned before the request finishes. An error callback sets its value to
    // null, so observers must handle null.
    val liveData = MutableLiveData<BaseModel<ApiCallMsgBean?>>()
    // linkType is used only for tracking. It maps type 0→2, 2→3, 3→4, 4→6 and 5→7, and every other
    // type, including 1, maps to 5.
    val linkType = when (type) {
        0 -> 2
        2 -> 3
        3 -> 4
        4 -> 6
        5 -> 7
        else -> 5
    }
    // Types 2 and 3 go to the match endpoint and types 4 and 5 to the customer endpoint. Each pair
    // sends 0 for its first type and 1 for its second. All other types use startCall.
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
            // Only type 1 derives the track type from serviceTrackFlag. Every other type sends 14.
            startCall(
                    ApiCallingCall(
                            targetId,
                            type,
                            if (type == 1) serviceTrackFlag.getTrackType() else 14,
                            yidunToken
                    )
            )
        }
    }, {
        Logger2.f("apiCallingCall suc, $logMsg")
        // A response counts as successful only if data is present and success is 0. Otherwise it
        // is tracked as 4, the same as a failure.
        val hasData = it.data != null && it.data?.success == 0
        LinkTracker.send(
            LinkRequestTrack(
                targetId, null,
                if (hasData) 1 else 4,
                linkType, 2, null
            )
        )
        liveData.value = it
    }, {
        Logger2.f("apiCallingCall fail, $logMsg, ${it.errorCode}, ${it.errorMsg}")
        LinkTracker.send(LinkRequestTrack(targetId, null, 4, linkType, 2, null))
        liveData.value = it
    }, errorHandler = {
        Logger2.f("apiCallingCall error, $logMsg, $it")
        liveData.value = null
    })
    return liveData
}

fun apiCallingCheckWaitStatus(targetUid: Int): LiveData<BaseModel<CallingCheckWaitStatusBean>> {
    Logger2.d("apiCallingCheckWaitStatus targetUid: $targetUid".formatLogMessage())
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
    // This tracking call sits outside the callbacks, so it is sent for every call whatever the
    // request's outcome. It sends linkType 2 for type 0 and 3 for any other type.
    val linkType = if(type == 0) 2 else 3
    LinkTracker.send(LinkResponseTrack(0, null, respCode, linkType, 3, null))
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
    Logger2.d("apiCallingStopCall".formatLogMessage())
    // Type 0 always uses the audio message and ignores withoutLogMsg. Any other type with
    // withoutLogMsg set logs an empty message.
    val logMsg = when {
        type == 0 -> "audio stop call before answer"
        !withoutLogMsg -> when {
            hasAnswer -> "video stop call after answer"
            else -> "video stop call before answer"
        }
        else -> ""
    }
    // The result is only logged and never returned, so callers cannot react to a failed stop.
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

fun apiRoomLinkKeepAliveHttp(liveId: String, slot: Int): LiveData<BaseModel<HeartBeatBean>>{
    Logger2.d("apiRoomLinkKeepAliveHttp liveId: $liveId, slot: $slot".formatLogMessage())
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
