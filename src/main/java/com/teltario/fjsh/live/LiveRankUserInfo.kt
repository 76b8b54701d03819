/*
 * User details attached to a LiveRankInfo, carrying both a rich level and a charm level.
 */
package com.teltario.fjsh.live

import com.teltario.fjsh.bean.UserLevelBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * As in LiveOnlineUserInfo, local_tycoon maps to rich, while charm is read under its own key;
 * either level may be null.
 */
class LiveRankUserInfo(
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("nick")
    val nick: String?,
    @SerializedName("portrait")
    val portrait: String?,
    @SerializedName("age")
    val age: Int,
    @SerializedName("local_tycoon")
    val rich: UserLevelBean?,
    @SerializedName("charm")
    val charm: UserLevelBean?
) : ProguardKeep
