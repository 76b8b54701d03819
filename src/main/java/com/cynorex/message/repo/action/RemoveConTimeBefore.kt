/*
 * Deletes every non-official conversation last updated before a cutoff time, pinned or replied
 * ones included, along with their messages, all under the shared mutex. removeBefore reports the
 * deleted list to onSuccess, or calls onFailed after an exception. Both callbacks run while the
 * lock is held.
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
 * 删除早于指定时间的会话
 * @property mutex Mutex
 * @property time Long
 * @property onSuccess Function1<List<ConversationEntity>, Unit>?
 * @property onFailed Function0<Unit>?
 */
internal class RemoveConTimeBefore(private val mutex: Mutex,
                                   private val time: Long,
                                   private val onSuccess: ((List<ConversationEntity>) -> Unit)? = null,
                                   private val onFailed: (() -> Unit)? = null
) : RepoBase() {

    override suspend fun perform(state: StoreState): StoreState {
        mutex.withLock {
            removeBefore(state, time)
        }

        return StoreState(state.store)
    }

    private fun removeBefore(state: StoreState, time: Long) {
        // A non-positive cutoff returns before any callback is invoked.
        if (time <= 0) {
            return
        }

        var removeCount = 0

        try {
            val conversations = state.conversationBox()

            val allEntity = conversations.query()
                .less(ConversationEntity_.updateTime, time)
                .equal(ConversationEntity_.isOfficial, false)
                .build().find()

            Logger2.info("$tag, start count:${allEntity.size}")
            if (allEntity.isNotEmpty()) {
                removeCount = allEntity.size
                val messages = state.messageBox()
                allEntity.forEach {
                    messages.remove(it.messages)
                }

                conversations.remove(allEntity)
            }

            // onSuccess also fires with an empty list when nothing matched. Because it sits inside
            // try, an exception thrown by it leads to onFailed being called as well.
            onSuccess?.invoke(allEntity)
        } catch (e: Exception) {
            onFailed?.invoke()
            Logger2.info("$tag, Exception :${e.message}")
        }

        // removeCount is set before the deletes, so after a failure partway through removal it
        // still reports the matched size.
        Logger2.info("$tag, end, $removeCount")
    }

}
