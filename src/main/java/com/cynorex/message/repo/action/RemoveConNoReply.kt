/*
 * Deletes unreplied, non-official, unpinned conversations beyond the newest maxSaveNum, together
 * with their messages, under the shared mutex. Ordering by updateTime descending lets the query
 * skip the newest maxSaveNum and return the older rest, and that list is passed to block.
 */
package com.cynorex.message.repo.action

import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.ConversationEntity_
import com.cynorex.message.repo.base.RepoBase
import com.cynorex.message.repo.base.StoreState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import app.message.store.conversationBox
import app.message.store.messageBox

/**
 * 删除未回复的会话
 * @property maxSaveNum Int 最大缓存条数
 * @property mutex Mutex
 * @property block ((List<ConversationEntity>) -> Unit)?
 */
internal class RemoveConNoReply(private val maxSaveNum: Int, private val mutex: Mutex,
                                private val block: ((List<ConversationEntity>) -> Unit)?) : RepoBase() {

    override suspend fun perform(state: StoreState): StoreState {
        var removeCount = 0

        mutex.withLock {
            try {
                val conversations = state.conversationBox()
                val query = conversations.query().equal(ConversationEntity_.hasReply, false)
                    .equal(ConversationEntity_.isOfficial, false)
                    .equal(ConversationEntity_.stick, 0)
                    .orderDesc(ConversationEntity_.updateTime)
                    .build()

                val count = query.count()
                // return@withLock only leaves the lock block, so the end log and the new
                // StoreState still follow. When count equals maxSaveNum, the offset lands past the
                // last row, so an empty list is deleted and passed to block.
                if (count < maxSaveNum) {
                    return@withLock
                }

                Logger2.info("$tag, maxSaveNum:$maxSaveNum  allCount:  $count")
                // Example: maxSaveNum = 50 and count = 70 give offset 50, so the 20 oldest are
                // removed.
                val deleteList = query.find(maxSaveNum.toLong(), count)

                removeCount = deleteList.size
                val messages = state.messageBox()
                deleteList.forEach {
                    messages.remove(it.messages)
                }
                conversations.remove(deleteList)
                // block runs while the mutex is still held, and it is skipped if any earlier step
                // threw.
                block?.invoke(deleteList)
            } catch (e: Exception) {
                Logger2.info("$tag, Exception :${e.message}")
            }
        }

        Logger2.info("$tag, end, $removeCount")
        return StoreState(state.store)
    }
}
