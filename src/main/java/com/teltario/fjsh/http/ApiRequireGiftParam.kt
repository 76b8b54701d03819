package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Body of /api/gift/ask_for: ask uid for the gift giftId (messageId is the message it answers, 0 when none).
 */
data class ApiRequireGiftParam(
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("gift_id")
    val giftId: Int,
    @SerializedName("message_id")
    val messageId: Long = 0,
) : ProguardKeep
