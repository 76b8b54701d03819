/*
 * When invoked, stores true as the chat background guide flag through KvUtils.
 */
package com.teltario.fjsh.deco

import com.quavatro.ingkee.common.storage.KvUtils

internal object SetChatBgGuideAction : () -> Unit {
    override fun invoke() {
        KvUtils.setChatBgGuide(true)
    }
}
