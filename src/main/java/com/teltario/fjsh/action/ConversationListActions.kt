package com.teltario.fjsh.action

import com.cynorex.message.entity.ConversationEntity
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.http.ApiV2MessageStickParam
import com.teltario.fjsh.http.ConversationParam
import com.teltario.fjsh.http.MessageApi
import logging.Logger2

/*
 * Actions on the conversation list. Each changes the server's copy and ImCenter's local one the
 * same way; deletes and pins wait for the server's answer, read marks apply locally at once.
 */

private const val TAG = "ConversationActions"

/** The conversation open in the chat screen; the list shows it as read. */
fun getSelectedConversationId(): String? = getCurrentConversationKey()

private fun contactTypeOf(tid: Int): Int = ImCenter.getConversation(tid)?.conversationType ?: 0

fun markConversationRead(tid: Int, contactType: Int) {
    clearLocalUnread(tid)
    RetrofitManager.request(MessageApi::class.java, {
        cleanUnread(ConversationParam(tid, contactType))
    }, errorHandler = { Logger2.error(TAG, "markConversationRead $tid: $it") })
}

fun markAllConversationsRead() {
    RetrofitManager.request(MessageApi::class.java, {
        cleanAllUnreadList()
    }, success = {
        ImCenter.updateConversations {
            val changed = it.unread != 0
            it.unread = 0
            changed
        }
    }, errorHandler = { Logger2.error(TAG, "markAllConversationsRead: $it") })
}

private fun clearLocalUnread(tid: Int) {
    ImCenter.getConversation(tid)?.let {
        if (it.unread != 0) {
            it.unread = 0
            ImCenter.saveConversation(it)
        }
    }
}

fun deleteConversation(tid: Int, onDeleted: () -> Unit) {
    RetrofitManager.request(MessageApi::class.java, {
        deleteSession(ConversationParam(tid, contactTypeOf(tid)))
    }, success = {
        ImCenter.deleteConversation(tid)
        onDeleted()
    }, errorHandler = { Logger2.error(TAG, "deleteConversation $tid: $it") })
}

fun deleteAllConversations(onDeleted: () -> Unit) {
    RetrofitManager.request(MessageApi::class.java, {
        deleteAllSessions()
    }, success = {
        ImCenter.clearAll()
        onDeleted()
    }, errorHandler = { Logger2.error(TAG, "deleteAllConversations: $it") })
}

/** Pins ([stick] 1) or unpins (0) the conversation; the server gives its new sort key. */
fun ConversationEntity.setStick(stick: Int, onDone: () -> Unit) {
    val entity = this
    RetrofitManager.request(MessageApi::class.java, {
        stickSession(ApiV2MessageStickParam(entity.tid, stick))
    }, success = { result ->
        entity.stick = stick
        result.data?.let { entity.conversationSortKey = it.sortKey }
        ImCenter.saveConversation(entity)
        onDone()
    }, errorHandler = { Logger2.error(TAG, "setStick ${entity.tid}: $it") })
}

fun updateConversationStick(item: ConversationEntity, stick: Int) {
    item.setStick(stick) {}
}
