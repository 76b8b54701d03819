/*
 * Supplies beforeSend for plain text: it always grants permission and wraps the string in
 * IMTextContent inside IMTextContentNew.
 */
package com.teltario.fjsh.strategy

import com.teltario.fjsh.bean.IMMessageContent
import com.teltario.fjsh.bean.IMTextContent
import com.teltario.fjsh.bean.IMTextContentNew
import kotlin.Pair

internal class SendTextBlock(
    private val content: String //消息内容
) : () -> Pair<Boolean, IMMessageContent> {
    override fun invoke(): Pair<Boolean, IMMessageContent> {
        return true to IMTextContentNew(IMTextContent(content))
    }
}
