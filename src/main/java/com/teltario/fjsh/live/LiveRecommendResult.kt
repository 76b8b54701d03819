/*
 * One room card with its title, cover image, location, popularity, session and charm level. It
 * also implements LiveRecommendItem from the recommend package, so it can be passed wherever that
 * type is expected.
 */
package com.teltario.fjsh.live

import com.teltario.fjsh.bean.UserLevelBean
import com.teltario.fjsh.live.recommend.LiveRecItem as LiveRecommendItem
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The import alias is needed because this package has its own LiveRecItem class. Without the
 * alias, the two names would clash.
 */
class LiveRecommendResult(
    @SerializedName("room_id")
    val roomId: String?,//直播间 id
    @SerializedName("uid")
    val uid: Int,//用户id
    @SerializedName("title")
    val title: String?,//直播间名称
    @SerializedName("image")
    val image: String?,//直播间封面图
    @SerializedName("location")
    val location: String?,//地理位置
    @SerializedName("popularity")
    val popularity: Int,//人数
    @SerializedName("session_id")
    val sessionId: String?,//直播 id
    @SerializedName("charm")
    val charm: UserLevelBean?
) : ProguardKeep, LiveRecommendItem
