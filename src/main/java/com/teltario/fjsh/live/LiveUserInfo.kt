/*
 * Compact user entry used by LiveInfoResult for both its online users and its contributors lists.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Only portrait and headFrameUrl are nullable; when their keys are absent, the Int fields uid,
 * rank and gender stay 0.
 */
class LiveUserInfo(
    @SerializedName("uid")
    val uid: Int,//用户id
    @SerializedName("portrait")
    val portrait: String?,//头像
    @SerializedName("headframe_url")
    val headFrameUrl: String?,//头像边框url
    @SerializedName("rank")
    val rank: Int,//头贡献榜排名
    @SerializedName("gender")
    val gender: Int//性别
) : ProguardKeep
