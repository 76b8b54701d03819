/*
 * Request body for a tease gift message; callers must pass the peer id and the check flag.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.MessageType
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * seqId reads the clock at construction, so each instance made without one gets a new millisecond
 * value.
 */
data class SendTeaseGiftMessageParam(
    @SerializedName("peer_id")
    val userId: Int,
    @SerializedName("miss_sendrp_check")
    val missSendrpCheck: Int,
    @SerializedName("seq_id")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("type")
    val type: Int = MessageType.TEASE_GIFT.value,
    @SerializedName("gift_id")
    val giftId: Int = 0,
    @SerializedName("from")
    val from: Int = 11,

    @SerializedName("yidun_token")
    val yiDunToken: String = "",
) : ProguardKeep
