/*
 * Deletes one conversation, found by key, along with its messages. The lookup runs outside the
 * lock, while both removals run under the shared mutex.
 */
package com.cynorex.message.repo.action

import com.cynorex.message.repo.base.RepoBase
import com.cynorex.message.repo.base.StoreState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import app.message.store.conversationBox
import app.message.store.findConversation
import app.message.store.messageBox

/**
 * 删除会话
 * @property conversationKey 会话id
 * @property mutex Mutex
 */
internal class RemoveConversation(
    private val conversationKey: String,
    private val mutex: Mutex
) : RepoBase() {

    override suspend fun perform(state: StoreState): StoreState {
        Logger2.info("$tag, opt() called with: state = $state")

        val conversationEntity = state.findConversation(conversationKey)
        // Without a match, the error is logged and the incoming state is returned as is instead of
        // a new StoreState.
        if (conversationEntity == null) {
            Logger2.error("$tag, can not find conversation when remove conversation")
            return state
        }

        mutex.withLock {
            // The conversation row goes first, then its messages, which are read from the entity
            // fetched earlier.
            state.conversationBox().remove(conversationEntity)
            state.messageBox().remove(conversationEntity.messages)
        }

        Logger2.info("$tag, end, ${conversationEntity.tid}")

        return StoreState(state.store)
    }
}
