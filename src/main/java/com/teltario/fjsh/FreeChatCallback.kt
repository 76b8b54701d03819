/*
 * A no-argument callback that tells the given HomeActivity to refresh its free chat.
 */
package com.teltario.fjsh

class FreeChatCallback(private val homeActivity: HomeActivity) : Function0<Unit> {
    override
    fun invoke() {
        homeActivity.refreshFreeChat()
    }
}
