package com.cynorex.message.repo.base

import com.cynorex.message.entity.ConversationEntity

/**
 * Storage for conversation entities; getVersion reports the stored version number.
 */
interface ConversationDao {

    fun save(vararg conversations: ConversationEntity)

    fun getVersion(): Long
}
