/*
 * Gson-mapped response giving whether sending is allowed, the send_free_times count and the peer
 * id it applies to.
 */
package com.teltario.fjsh.networkretrofit

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class CanSendFreeTimesResp(
    @SerializedName("can_send")
    val canSend: Boolean,
    @SerializedName("send_free_times")
    val sendFreeTimes: Int,
    @SerializedName("peer_id")
    val peerId: Int) : ProguardKeep
