/*
 * Room details attached to a LiveRankInfo, with the room and session ids, a live flag and profile
 * fields such as nick, age and charm.
 */
package com.teltario.fjsh.live

import com.teltario.fjsh.bean.UserLevelBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * When a key is absent, Gson leaves isLiving false and Int fields such as uid, age and gender at
 * 0.
 */
class LiveRankRoomInfo(//房间信息
    @SerializedName("room_id")
    val roomId: String?,
    @SerializedName("session_id")
    val sessionId: String?,
    @SerializedName("nick")
    val nick: String?,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("is_living")
    val isLiving: Boolean,
    @SerializedName("portrait")
    val portrait: String?,
    @SerializedName("age")
    val age: Int,
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("charm")
    val charm: UserLevelBean?
) : ProguardKeep
