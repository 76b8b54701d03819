package com.teltario.fjsh

/** After the server cleared a chat: the stored conversation loses its messages too. */
class ClearMessagesHandler(private val tid: Int) : () -> Unit {
    override fun invoke() {
        ImCenter.updateConversation(tid, 0, false) {
            it.messages.clear()
            true
        }
    }
}
