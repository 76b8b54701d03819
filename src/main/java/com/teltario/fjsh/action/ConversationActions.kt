package com.teltario.fjsh.action

import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.http.ApiClearConversationAndMsg
import com.teltario.fjsh.http.ConversationParam
import com.teltario.fjsh.http.MessageApi
import com.cynorex.network.RetrofitManager
import logging.Logger2

/**
 * Tells the server that the conversation with uid was opened (its unread count is cleared there);
 * contactType is the conversation's contact type.
 */
fun reportConversation(uid: Int, contactType: Int) {
    RetrofitManager.request(
        MessageApi::class.java,
        { cleanUnread(ConversationParam(uid, contactType)) },
        fail = { Logger2.error("ConversationActions", "reportConversation fail: $uid, ${it.errorCode}") },
        scope = AppStateComponent.lifecycleScope
    )
}

/** Deletes on the server the conversations (peer uids) that were removed locally. */
fun deleteConversations(peerIds: List<Int>) {
    if (peerIds.isEmpty()) return
    RetrofitManager.request(
        MessageApi::class.java,
        { deleteNotReplyConversation(ApiClearConversationAndMsg(peerIds)) },
        fail = { Logger2.error("ConversationActions", "deleteConversations fail: ${it.errorCode}") },
        scope = AppStateComponent.lifecycleScope
    )
}
