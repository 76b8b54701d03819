/*
 * Declares conversation storage: three LiveData lists that observers follow, a version number, a
 * save taking any number of entities, and a direct lookup by a list of integer uids.
 */
package com.cynorex.message.repo.base

import androidx.lifecycle.LiveData
import com.cynorex.message.entity.ConversationEntity

/**
 * Storage for conversation entities; version reports the stored version number.
 */
interface ConversationDao {

    val allConversations: LiveData<List<ConversationEntity>>

    val hasReplyConversations: LiveData<List<ConversationEntity>>

    val noReplyConversations: LiveData<List<ConversationEntity>>

    val version: Long

    fun save(vararg conversation: ConversationEntity)

    fun getConversationsByUids(uids: List<Int>): List<ConversationEntity>
}
