/*
 * Writes a batch of messages keyed by messageId, updating stored rows that share a messageId and
 * inserting the rest. Under the mutex it finds the stored rows for those messageIds, copies their
 * ids onto the incoming entities, then puts all of them. An empty list returns the old state
 * unchanged.
 */
package com.cynorex.message.repo.action

import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.MessageEntity_
import com.cynorex.message.repo.base.RepoBase
import com.cynorex.message.repo.base.StoreState
import io.objectbox.kotlin.inValues
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2.logi
import app.message.store.messageBox

class UpdateMessage(private val messageList: List<MessageEntity>,
                    val mutex: Mutex) : RepoBase() {

    override suspend fun apply(oldState: StoreState): StoreState {
        if (messageList.isEmpty()) {
            return oldState
        } else {
            // associateBy keeps the last entity for a repeated messageId. For example, two entries
            // with messageId 7 lead to a single put of the later one.
            val mm = messageList.associateBy { it.messageId }
            mutex.withLock {
                oldState.messageBox().apply {
                    // Reuse the stored ids so that put() updates existing rows
                    query().inValues(MessageEntity_.messageId, mm.keys.toLongArray())
                        .build().find().forEach {
                            // Incoming entities with no stored match keep whatever id they already
                            // had, and put() acts on that id.
                            mm[it.messageId]?.apply {
                                this.id = it.id
                            }
                        }
                    if (mm.isNotEmpty()) {
                        put(mm.values)
                    }
                }
            }
        }

        // Counts the input list, duplicates included, not the number of rows written.
        logi("$tag, end, ${messageList.count()}")
        return StoreState(oldState.store)
    }
}
