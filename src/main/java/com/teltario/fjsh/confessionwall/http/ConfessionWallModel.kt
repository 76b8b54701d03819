/*
 * One confession-wall entry as Gson maps it from JSON: the sender and receiver as UserModel
 * objects, the gift as a nested GiftInfo, and time kept as the raw string.
 */
package com.teltario.fjsh.confessionwall.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.entity.UserModel

data class ConfessionWallModel(
    @SerializedName("send_user_info") val sendUserInfo: UserModel,
    @SerializedName("recv_user_info") val recvUserInfo: UserModel,
    @SerializedName("gift_info") val giftInfo: GiftInfo,
    @SerializedName("time") val time: String,
    @SerializedName("user_hidden") val userHidden: Int,
    @SerializedName("id") val id: Int,
) : ProguardKeep
