package com.cynorex.message.repo.base

import androidx.lifecycle.LiveData
import com.cynorex.message.entity.MessageEntity
import com.cynorex.message.entity.SearchEntity

/**
 * observeMessages returns LiveData, so observers receive each updated message list for one
 * conversation key.
 */
interface MessageDao {
    fun saveSearchIndex(searchEntities: List<SearchEntity>)

    fun observeMessages(conversationKey: String): LiveData<List<MessageEntity>>
}
