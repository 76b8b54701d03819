/*
 * Gives the send flow a plain function signature. Invoking it starts a coroutine in the app-wide
 * scope on the main dispatcher, which builds and runs a fresh SendMessageLaunchBlock with the same
 * arguments.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.bean.IMMessageContent
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.http.ApiV2MessageSendBean
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SendMessageLauncher(
    private val beforeSend: () -> Pair<Boolean, IMMessageContent>,
    private val strategy: MessageStrategy,
    private val type: MessageType,
    private val sendCallback: (ApiV2MessageSendBean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Returns at once, so beforeSend and localMessage run later on the main thread rather than
        // on the caller's stack.
        AppStateComponent.appScope.launch(Dispatchers.Main) {
            SendMessageLaunchBlock(
                beforeSend,
                strategy,
                type,
                sendCallback
            ).run()
        }
    }
}
