/*
 * Deletes every stored conversation and message while holding the caller's mutex, then returns a
 * new StoreState over the same store.
 */
package com.cynorex.message.repo.action

import app.message.store.conversationBox
import app.message.store.messageBox
import com.cynorex.message.repo.base.RepoBase
import com.cynorex.message.repo.base.StoreState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2

class ClearConversation(
    private val mutex: Mutex
) : RepoBase() {
    override suspend fun opt(state: StoreState): StoreState {
        mutex.withLock {
            state.conversationBox().removeAll()
            state.messageBox().removeAll()
        }
        // This log line runs after the lock has been released.
        Logger2.info("$tag, end")
        return StoreState( state.store )
    }

}
