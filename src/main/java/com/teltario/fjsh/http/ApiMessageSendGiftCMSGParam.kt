/*
 * Carries a gift sent to a peer in messaging, with seq and combo_code sent alongside the gift and
 * bundle count.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * buzId is 1 and liveId is null unless given, so callers may omit both.
 */
class ApiMessageSendGiftCMSGParam(
    @SerializedName("peer_uid")
    val userId: Int,
    @SerializedName("gift_id")
    val giftId: Int,
    @SerializedName("seq")
    val seq: Int,
    @SerializedName("combo_code")
    val comboCode: String,
    @SerializedName("bundle")
    val bundle: Int,
    @SerializedName("buz_id")
    val buzId: Int = 1,
    @SerializedName("live_id")
    val liveId: String? = null,
) : ProguardKeep
