/*
 * Maps a ConversationBean onto a ConversationEntity and parses conversation JSON into a bean. The
 * conversion copies the bean's fields one by one. When the bean carries a last message with a
 * positive id, it converts that message with toMessageEntity, adds it to the entity's messages and
 * sets it as lastMessage's target.
 */
package com.teltario.fjsh.bean

import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.util.getGson
import com.cynorex.message.entity.ConversationEntity
import logging.Logger2
import tech.fenmeria.config.InkeConfig

fun convertToConversationEntity(bean: ConversationBean): ConversationEntity {
    return ConversationEntity().apply {
        val conversationKey = bean.userId.toString()
        versionId = bean.versionId
        this.conversationKey = conversationKey
        conversationSortKey = bean.sortKey
        conversationType = bean.contactType
        unread = bean.unreadCount
        isOfficial = bean.contactUser.isOfficial
        tid = bean.contactUser.id
        updateTime = bean.updateTime.toInt()

        val lastMsg = bean.lastMsg
        // A msgId of zero or below counts as no last message, so messages and lastMessage stay
        // untouched.
        if (lastMsg.msgId > 0) {
            // For received gift, confession or shown-svga background system messages, tempSelfRead
            // is cleared when ImCenter.getMessage finds nothing for the id. This must run before
            // toMessageEntity, which serializes the bean as it stands.
            if (((isGiftType(lastMsg.type)
                    || lastMsg.type == MessageType.CONFESSION.value)
                    || (lastMsg.type == MessageType.SYSTEM_MESSAGE_HAS_BG.value && lastMsg.getSysMsgHasBg().systemMessageHasBg.is_show_svga))
                && !lastMsg.isSender()
            ) {
                if (ImCenter.getMessage(lastMsg.msgId) == null) {
                    Logger2.d("reset hasRead to false when update conversation and local hasn't the lastMsg")
                    lastMsg.tempSelfRead = false
                }
            }

            val messageEntity = toMessageEntity(lastMsg)
            messages.add(messageEntity)
            lastMessage.target = messageEntity
        }

        stick = bean.stick
        hasReply = bean.hasReply == 1
        label = bean.label
        labelExpireTime = bean.labelExpireTime
    }
}

/**
 * Parses a conversation from JSON, falling back to an empty bean when parsing fails.
 */
fun parseConversation(json: String): ConversationBean {
    // A thrown exception and a null result from Gson both end in a default ConversationBean. The
    // error is logged only in the test flavor.
    return try {
        getGson().fromJson(json, ConversationBean::class.java)
    } catch (e: Exception) {
        if (InkeConfig.isTestFlavor) {
            Logger2.f(e.toString())
        }
        null
    } ?: ConversationBean()
}
