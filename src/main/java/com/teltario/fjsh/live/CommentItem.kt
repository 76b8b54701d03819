/*
 * Gson model of one room comment. It holds ids, a type code, text, a creation time and optional
 * sender and gift details.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class CommentItem(
    @SerializedName("msg_id")
    val msgId: Long,
    @SerializedName("send_id")
    val sendId: Int,
    @SerializedName("room_id")
    val roomId: String?,
    @SerializedName("type")
    val msgType: Int,
    @SerializedName("content")
    val content: String?,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("user_info")
    val userInfo: CommentUser?,
    @SerializedName("gift_info")
    val giftInfo: CommentGift?,
) : ProguardKeep {

    companion object {
        /**
         * Builds a local tip with zero message and sender ids, type 6, and no user or gift.
         * createTime is in seconds (currentTimeMillis / 1000).
         */
        fun createTipItem(tip: String, roomId: String): CommentItem {
            return CommentItem(0, 0, roomId, 6, tip, System.currentTimeMillis() / 1000, null, null)
        }
    }
}
