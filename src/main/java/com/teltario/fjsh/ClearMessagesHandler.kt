package com.teltario.fjsh

import logging.Logger2

/** The answer to clearing the chat with tid; the strategy has already dropped the stored chat on success. */
class ClearMessagesHandler(private val tid: Int) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        Logger2.info("ActIMMessageList", "clean messages of $tid: $success")
    }
}
