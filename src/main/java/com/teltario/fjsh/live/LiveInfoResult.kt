/*
 * Holds the details of one live room as read from JSON: room, stream and session ids, the anchor's
 * profile, audience counts and user lists, daily and hourly ranks, announcement and heat value.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.entity.UserInfo

/**
 * Each property is filled from the JSON key named in its SerializedName, so a property can be
 * renamed freely but changing a key string breaks parsing. onlineUsers and contributors share the
 * LiveUserInfo shape, and location is a plain string here rather than a LiveLocation.
 */
class LiveInfoResult(
    @SerializedName("room_id")
    val roomId: String?,//房间id
    @SerializedName("stream_id")
    val streamId: String?,//主播推流id
    @SerializedName("title")
    val title: String?,//标题
    @SerializedName("image")
    val image: String?,
    @SerializedName("location")
    val location: String?,//房主地址
    @SerializedName("uid")
    val uid: Int,//主播id
    @SerializedName("session_id")
    val sessionId: String?,//直播sessionId
    @SerializedName("status")
    val status: Int,//直播状态
    @SerializedName("anchor_info")
    val anchorInfo: UserInfo?,//直播主播信息
    @SerializedName("visitor_count")
    val visitorCount: Int,
    @SerializedName("online_count")
    val onlineCount: Int,
    @SerializedName("online_users")
    val onlineUsers: List<LiveUserInfo>?,
    @SerializedName("contributors")
    val contributors: List<LiveUserInfo>?,//贡献用户列表
    @SerializedName("popular_daily_rank")
    val popularDailyRank: Int,//本直播间当日排名
    @SerializedName("popular_hour_rank")
    val popularHourRank: Int,//本直播间1小时排名
    @SerializedName("announcement")
    val announcement: String?,//直播间公告
    @SerializedName("popular_value")
    val popularValue: Int,//主播热度
) : ProguardKeep
