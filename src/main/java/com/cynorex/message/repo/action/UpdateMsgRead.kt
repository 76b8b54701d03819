/*
 * Marks messages as read by editing the has_read field inside each message's rawString text. Under
 * the mutex it loads the rows for the given messageIds and keeps those still holding "has_read":0.
 * It rewrites that field by opType and puts the changed rows back. An empty id list returns the
 * old state unchanged.
 */
package com.cynorex.message.repo.action

import com.cynorex.message.entity.MessageEntity_
import com.cynorex.message.repo.base.RepoBase
import com.cynorex.message.repo.base.StoreState
import io.objectbox.kotlin.inValues
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2.logi
import app.message.store.messageBox

class UpdateMsgRead(val messageIds: List<Long>,
                    val opType: Int,
                    val mutex: Mutex) : RepoBase() {

    override suspend fun apply(oldState: StoreState): StoreState {
        if (messageIds.isEmpty()) {
            return oldState
        }

        // Stays 0 when nothing matches, and that 0 is what gets logged.
        var count = 0
        mutex.withLock {
            oldState.messageBox().apply {
                val list = query().inValues(MessageEntity_.messageId, messageIds.toLongArray())
                    .build().find().filter {
                        // A match must sit past index 0. A rawString starting {"has_read":0 has it
                        // at index 1 and is kept.
                        it.rawString.indexOf("\"has_read\":0") > 0
                    }

                if (!list.isEmpty()) {
                    count = list.count()
                    list.forEach {
                        // opType 1 gives "has_read":2, while any other value, e.g. 0 or 3, gives
                        // "has_read":1.
                        val replace = if (opType == 1) {
                            "\"has_read\":2"
                        } else {
                            "\"has_read\":1"
                        }

                        // replace() rewrites every occurrence in the string, not only the first.
                        it.rawString = it.rawString.replace("\"has_read\":0", replace)
                    }

                    put(list)
                }
            }
        }

        logi("$tag, end, $count")
        return StoreState(oldState.store)
    }
}
