package com.teltario.fjsh

import com.cynorex.message.entity.ConversationEntity
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.repo.ImRepo
import com.teltario.fjsh.strategy.ConUpdateCacheStrategy
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV
import standin.LoginSteps.waitFor

/**
 * The message store's rules (AddConversation through ImRepo.save, as the chat's fetch saves it): a
 * conversation saved again with its first message delivered a second time and a new one keeps both, in order, the
 * first stored once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class MessageStoreOrderTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private fun message(id: Long) = MessageEntity().apply { messageId = id; messageSortKey = id; rawString = "text $id" }

    @Test
    fun resavedConversationKeepsMessagesInOrderOnce() {
        val repo = ImRepo.getInstance(RuntimeEnvironment.getApplication(), 77, "store-test")
        repo.save(ConversationEntity().apply {
            conversationKey = "10001"
            message(1).let { messages.add(it); lastMessage.target = it }
        })
        val first = waitFor { repo.getConversation("10001") }

        // As the chat's fetch does: the stored list is replaced by the delivered messages, the last message kept.
        first.messages.removeAll { true }
        first.messages.addAll(listOf(message(1), message(2)))
        repo.save(first)

        val stored = waitFor { repo.getConversation("10001")?.messages?.map { it.messageId }?.takeIf { 2L in it } }
        assertEquals(listOf(1L, 2L), stored)
    }

    @Test
    fun updateAfterAStoredConversationIsReadIsSaved() {
        val repo = ImRepo.getInstance(RuntimeEnvironment.getApplication(), 78, "cache-test")
        repo.save(ConversationEntity().apply { conversationKey = "10001" })
        val cache = ConUpdateCacheStrategy().apply { this.repo = repo }
        waitFor { cache.getConversation("10001") }

        cache.updateConversation(ConversationEntity().apply { conversationKey = "10003" }, false)
        waitFor { repo.getConversation("10003") }
    }
}
