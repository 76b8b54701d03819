/*
 * Deletes all messages of one conversation found by key but keeps the conversation record itself;
 * the removal runs under the shared mutex, and a new StoreState over the same store is returned.
 */
package com.cynorex.message.repo.action

import com.cynorex.message.repo.base.RepoBase
import com.cynorex.message.repo.base.StoreState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import app.message.store.findConversation
import app.message.store.messageBox

/**
 * 清除指定会话中的所有消息
 * @property conversationKey 会话id
 * @property mutex Mutex
 */
internal class ClearMessage(
    private val conversationKey: String,
    private val mutex: Mutex
) : RepoBase() {

    override suspend fun perform(state: StoreState): StoreState {
        val conversationEntity = state.findConversation(conversationKey)

        // With no match, the error is logged and the same state instance is returned.
        if (conversationEntity == null) {
            Logger2.error("$tag, can not find conversation when clear message")
            return state
        }

        mutex.withLock {
            state.messageBox().remove(conversationEntity.messages)
        }

        return StoreState(state.store)
    }
}
