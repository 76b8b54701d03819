/*
 * Declares message storage: saving search entities, observing one conversation's messages as
 * LiveData, batch updates, setting a read value on many ids, and a nullable lookup.
 */
package com.cynorex.message.repo.base

import androidx.lifecycle.LiveData
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.SearchEntity

interface MessageDao {
    fun saveSearchIndex(search: List<SearchEntity>)

    fun observeMessages(conversationId: String): LiveData<List<MessageEntity>>

    fun updateMessages(messages: List<MessageEntity>)

    fun updateMsgRead(msgIds: List<Long>, read: Int)

    fun getMessage(id: Long): MessageEntity?
}
