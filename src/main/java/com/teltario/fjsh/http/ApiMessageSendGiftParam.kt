/*
 * Holds a gift-sending request; Gson writes each property under the JSON key named by its
 * @SerializedName.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Unlike the other request types here, this is not a data class; interGiftId is its only mutable
 * field, so it can be set after construction.
 */
class ApiMessageSendGiftParam(
    //赠送的礼物数量
    @SerializedName("repeat")
    val repeat: Int,
    //礼物ID
    @SerializedName("gift_id")
    val giftId: Int,
    // 接收者用户ID
    @SerializedName("id")
    val userId: Int,
    //礼物类型
    @SerializedName("type")
    val type: Int,
    @SerializedName("bundle")
    val bundle: Int,
    @SerializedName("buz_id")
    val buzId: Int,
    @SerializedName("live_id")
    val liveId: String?,
    @SerializedName("ids")
    val ids: List<Int>?,
    @SerializedName("is_free_gift")
    val isFreeGift: Int,
    @SerializedName("scene_interaction_id")
    var interGiftId: Int,
    @SerializedName("yidun_token")
    val yidunToken: String?,
) :
    ProguardKeep {
}
