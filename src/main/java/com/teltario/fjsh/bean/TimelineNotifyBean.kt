/*
 * Gson-mapped notification about a timeline post, where SerializedName maps the snake_case JSON
 * keys onto the properties.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.entity.UserModel

/**
 * The type codes 0 to 2 count as likes and 3 to 5 as comments, while null, -1 or 6 and above match
 * neither.
 */
data class TimelineNotifyBean(
    val type: Int? = -1,
    @SerializedName("post_detail")
    val postDetail: TimelinePost? = null,
    @SerializedName("current_comment")
    val currentComment: TimelineComment? = null,
    @SerializedName("notify_id")
    val notifyId: Int? = -1,
    @SerializedName("create_time")
    val createTime: Long? = -1,
    @SerializedName("user_info")
    val userInfo: UserModel? = null,
) : ProguardKeep {
    /**
     * 点赞类型消息
     */
    fun isLike() = type in 0..2

    /**
     * 评论类型消息
     */
    fun isComment() = type in 3..5

    companion object{
        /**
         * Every field takes its default, and getEmpty returns this same shared instance on each
         * call.
         */
        private val EMPTY = TimelineNotifyBean()
        fun getEmpty()  = EMPTY
    }
}
