/*
 * Caps the number of non-official conversations at max by deleting the lowest-ranked ones along
 * with their messages. perform holds the shared mutex while trimToMax resolves both boxes and
 * catches any exception. trimConversations splits the quota: replied conversations keep up to
 * max/3 slots and unreplied ones up to 2*max/3, each ranked pinned first, then most recently
 * updated.
 */
package com.cynorex.message.repo.action

import io.objectbox.Box as EntityBox
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.ConversationEntity_
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.repo.base.RepoBase
import com.cynorex.message.repo.base.StoreState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import app.message.store.conversationBox
import app.message.store.messageBox

/**
 * 根据缓存条数，清除多余会话
 * @property mutex Mutex
 * @property max Int
 */
internal class RemoveConByNum(private val mutex: Mutex, private val max: Int) : RepoBase() {

    override suspend fun perform(state: StoreState): StoreState {
        mutex.withLock {
            state.trimToMax(max)
        }

        return StoreState(state.store)
    }

    private fun StoreState.trimToMax(max: Int) {
        // A zero or negative cap turns trimming off instead of deleting everything.
        if (max <= 0) {
            return
        }

        try {
            trimConversations(
                conversations = conversationBox(),
                messages = messageBox()
            )
        } catch (e: Exception) {
            Logger2.info("$tag, Exception :${e.message}")
        }
    }

    private fun trimConversations(conversations: EntityBox<ConversationEntity>, messages: EntityBox<MessageEntity>) {
        val allCount = conversations.query().equal(ConversationEntity_.isOfficial, false)
            .build().count()

        Logger2.info("$tag, start allCount:$allCount max:$max")
        // Nothing is trimmed until the non-official total exceeds max; below that, neither group
        // is touched, even if one is over its share.
        if (allCount <= max) {
            return
        }

        // 移除部分已回复的会话
        val hasReplyQuery = conversations.query().equal(ConversationEntity_.isOfficial, false)
            .equal(ConversationEntity_.hasReply, 1)
            // 置顶紧接着时间
            .orderDesc(ConversationEntity_.stick)
            .orderDesc(ConversationEntity_.updateTime).build()
        val allReplyCount = hasReplyQuery.count()
        // 已回复数量超过 max 的 1/3 时才移除
        if (max * 1 / 3 < allReplyCount) {
            // 翻页，保留前 1/3，移除其余
            val removeList = hasReplyQuery.find(max * 1L * 1 / 3, allReplyCount)
            removeList.forEach {
                messages.remove(it.messages)
            }
            conversations.remove(removeList)
        }

        // 移除部分未回复的会话
        val unReplyQuery = conversations.query().equal(ConversationEntity_.isOfficial, false)
            .equal(ConversationEntity_.hasReply, 0)
            .orderDesc(ConversationEntity_.stick)
            .orderDesc(ConversationEntity_.updateTime).build()
        val allUnReplyCount = unReplyQuery.count()
        // 未回复数量超过 max 的 2/3 时才移除
        if (max * 2 / 3 < allUnReplyCount) {
            // 翻页，保留前 2/3，移除其余
            val removeList = unReplyQuery.find(max * 1L * 2 / 3, allUnReplyCount)
            removeList.forEach {
                messages.remove(it.messages)
            }
            conversations.remove(removeList)
        }

        Logger2.info("$tag, end! reply=$allReplyCount unReply=$allUnReplyCount")
    }

}
