/*
 * Deletes the one stored message matching a version id and returns a new StoreState over the same
 * store. If no message matches, it logs the miss and returns the old state object itself.
 */
package com.cynorex.message.repo.action

import com.cynorex.message.repo.base.RepoBase
import com.cynorex.message.repo.base.StoreState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2.loge
import app.message.store.findMessage
import app.message.store.messageBox

class RemoveMessage(private val messageVersionId: Long,
                    val mutex: Mutex) : RepoBase() {
    override suspend fun apply(oldState: StoreState): StoreState {
        oldState.findMessage(messageVersionId).also { entity ->
            if (entity == null) {
                loge("$tag, can not find message when remove message")
                return oldState
            } else {
                // Only the write to the message box is locked; the lookup above runs outside the
                // mutex.
                mutex.withLock {
                    entity.run { oldState.messageBox().remove(this) }
                }
            }
        }
        return StoreState(oldState.store)
    }
}
