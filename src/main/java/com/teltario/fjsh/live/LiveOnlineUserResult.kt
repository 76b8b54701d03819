/*
 * One page of online users, where the existing comments describe lastId as the key for fetching
 * the next page and hasMore as whether one exists.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class LiveOnlineUserResult(
    @SerializedName("last_id")
    val lastId: Int,//获取下一页数据的秘钥
    @SerializedName("has_more")
    val hasMore: Boolean,//是否有下一页内容。
    @SerializedName("list")
    val list: List<LiveOnlineUserInfo>
) : ProguardKeep
