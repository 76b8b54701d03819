/*
 * Deletes, under the mutex, the stored messages whose versionId is 0 and also differs from the
 * given versionId. It then logs how many rows went and returns a new StoreState over the same
 * store.
 */
package com.cynorex.message.repo.action

import com.cynorex.message.entity.MessageEntity_
import com.cynorex.message.repo.base.RepoBase
import com.cynorex.message.repo.base.StoreState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2.logd
import app.message.store.messageBox

class RemoveMsgByVersion(val mutex: Mutex,
                         private val versionId: Long) : RepoBase() {
    override suspend fun apply(oldState: StoreState): StoreState {
        // Query.remove() returns the number of deleted rows, which is kept only for the log line.
        // With versionId 5, every row with versionId 0 matches; with versionId 0, the two
        // conditions exclude each other and nothing is removed.
        val count = mutex.withLock {
            oldState.messageBox().query()
                .equal(MessageEntity_.versionId, 0L)
                .notEqual(MessageEntity_.versionId, versionId).build().remove()
        }
        logd(tag, "remove msg, v:$versionId count:$count")
        return StoreState(oldState.store)
    }
}
