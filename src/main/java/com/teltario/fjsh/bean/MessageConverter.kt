/*
 * Classifies message types by their MessageType values, turns a MessageBean into storage and
 * search entities, and parses message JSON. toMessageEntity keeps the whole bean as JSON next to
 * its id, sort key and version. toSearchEntity keeps only the id and the searchable text. The
 * MessageConverter object forwards each call to the top-level function of the same name.
 */
package com.teltario.fjsh.bean

import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.util.toJson
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.SearchEntity
import logging.Logger2
import tech.fenmeria.config.InkeConfig

fun isConfessionOrSystemBg(type: Int): Boolean {
    return type == MessageType.CONFESSION.value || type == MessageType.SYSTEM_MESSAGE_HAS_BG.value
}

fun isGiftType(type: Int): Boolean {
    return type == MessageType.GIFT.value
            || type == MessageType.LUCK_GIFT.value
            || type == MessageType.GOURMET_SET_MEAL.value
}

fun toMessageEntity(bean: MessageBean): MessageEntity {
    return MessageEntity().also {
        it.versionId = bean.versionId
        it.messageId = bean.msgId
        it.messageSortKey = bean.sortKey
        // rawString is a snapshot of the bean at this call, so later changes to the bean are not
        // stored.
        it.rawString = bean.toJson()
    }
}

fun toSearchEntity(bean: MessageBean): SearchEntity {
    return SearchEntity().also {
        it.messageId = bean.msgId
        // If content is not valid IMTextContent JSON or parses to null, a fresh instance is
        // created by reflection, which needs a no-argument constructor.
        val content = try {
            getGson().fromJson(bean.content, IMTextContent::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.f(e.toString())
            null
        } ?: Class.forName(IMTextContent::class.java.name).newInstance() as IMTextContent
        // Prefer the highlighted text, fall back to the plain content when it is blank
        it.content = content.highlightContent.takeUnless { it.isNullOrBlank() } ?: content.content
    }
}

/**
 * Uses the same fallback as parseConversation: a failure or a null result gives a default
 * MessageBean, and the error is logged only in the test flavor.
 */
fun parseMessage(json: String): MessageBean {
    return try {
        getGson().fromJson(json, MessageBean::class.java)
    } catch (e: Exception) {
        if (InkeConfig.isTestFlavor) {
            Logger2.f(e.toString())
        }
        null
    } ?: MessageBean()
}

/**
 * A message is valid when it did not fail to send, has a deleteFlag of 0, and is text, voice,
 * image or tease gift. isTextLikeType checks the same types without tease gift.
 */
fun isValidMessage(msg: MessageBean) = !msg.isSendFail && msg.deleteFlag == 0
        && (msg.type == MessageType.TEXT.value || msg.type == MessageType.VOICE.value || msg.type == MessageType.IMAGE.value || msg.type == MessageType.TEASE_GIFT.value)

fun isTextLikeType(type: Int) = type == MessageType.TEXT.value
        || type == MessageType.VOICE.value
        || type == MessageType.IMAGE.value

/**
 * The callers reach the functions above as MessageConverter members.
 */
object MessageConverter {
    fun isConfessionOrSystemBg(type: Int) = com.teltario.fjsh.bean.isConfessionOrSystemBg(type)
    fun isGiftType(type: Int) = com.teltario.fjsh.bean.isGiftType(type)
    fun toMessageEntity(bean: MessageBean) = com.teltario.fjsh.bean.toMessageEntity(bean)
    fun toSearchEntity(bean: MessageBean) = com.teltario.fjsh.bean.toSearchEntity(bean)
    fun parseMessage(json: String) = com.teltario.fjsh.bean.parseMessage(json)
    fun isValidMessage(msg: MessageBean) = com.teltario.fjsh.bean.isValidMessage(msg)
    fun isTextLikeType(type: Int) = com.teltario.fjsh.bean.isTextLikeType(type)
}
