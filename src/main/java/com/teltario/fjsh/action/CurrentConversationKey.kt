package com.teltario.fjsh.action

/**
 * Key of the conversation the user has open; null when none is.
 */
@Volatile
private var currentConversationKey: String? = null

fun getCurrentConversationKey(): String? = currentConversationKey

fun setCurrentConversationKey(key: String?) {
    currentConversationKey = key
}
