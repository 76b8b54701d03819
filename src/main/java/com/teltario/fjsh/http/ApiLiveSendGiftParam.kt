/*
 * Carries a gift-send request in a live room, with properties renamed to wire keys: giftNum goes
 * out as bundle, tid as rcv.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * liveId and yidunToken may be null; action is http unless the caller passes another value.
 */
class ApiLiveSendGiftParam(
    @SerializedName("id")
    val giftId: Int,
    @SerializedName("bundle")
    val giftNum: Int,
    @SerializedName("userid")
    val uid: Int,
    @SerializedName("rcv")
    val tid: Int,
    @SerializedName("liveid")
    val liveId: String?,
    @SerializedName("buz_id")
    val buzId: Int,
    @SerializedName("yidun_token")
    val yidunToken: String?,
    @SerializedName("action")
    val action: String = "http"
) : ProguardKeep
