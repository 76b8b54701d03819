/*
 * One call-history record read by Gson; the adapter uses callerUid, callType, callStatus, and
 * duration and callTime as seconds, and historyId is the key that DelCallHistoryParam carries.
 */
package com.teltario.fjsh.callhistory.module

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class CallHistoryModel(
    @SerializedName("caller_uid")
    val callerUid: Long,
    @SerializedName("peer_user")
    val peerUser: CallHistoryPeerUserModel,
    @SerializedName("live_id")
    val liveId: Long,
    @SerializedName("history_id")
    val historyId: Long,
    @SerializedName("call_type")
    val callType: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("call_status")
    val callStatus: Int,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("call_time")
    val callTime: Long
) : ProguardKeep {
}
