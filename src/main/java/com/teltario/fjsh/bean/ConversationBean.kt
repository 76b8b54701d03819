/*
 * Conversation record mapped from JSON by Gson, holding the peer id, last message, unread count,
 * version and ordering values, contact user, pin state and label data. Every constructor parameter
 * has a default, so Kotlin also generates a no-arg constructor; note that hasReply defaults to 1
 * rather than 0.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.entity.UserModel

data class ConversationBean(
    @SerializedName("peer_id") var userId: Int = 0,
    @SerializedName("last_msg_id") var lastMsgId: Long = 0L,
    @SerializedName("unread_count") var unreadCount: Int = 0,
    @SerializedName("version_id") var versionId: Long = 0L,
    @SerializedName("update_time") var updateTime: Long = 0L,
    @SerializedName("sort_key") var sortKey: Long = 0L,
    @SerializedName("last_msg") var lastMsg: MessageBean = MessageBean(),
    @SerializedName("contact_type") var contactType: Int = 0,
    @SerializedName("del_status") var delStatus: Int = 0,
    @SerializedName("contact_user") var contactUser: UserModel = UserModel(),
    @SerializedName("stick") var stick: Int = 0,
    @SerializedName("peer_ack") var hasReply: Int = 1, // 当前用户是否回复过对端消息
    @SerializedName("label") var label: Int = 0, // 对端消息标签
    @SerializedName("label_expire") var labelExpireTime: Long = 0L, // 对端消息标签过期时间
) : ProguardKeep {
    /**
     * Only delStatus 1 counts as deleted; 0 or any other value returns false.
     */
    fun isDel(): Boolean {
        return delStatus == 1
    }
}
