/*
 * Reuses the tips-message layout of IMInTipsMsgVH. After the parent binds, it forces the parent's
 * error text view visible and fills it with the message's text content.
 */
package com.teltario.fjsh.view_holder

import android.util.SparseArray
import android.view.View
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction

class IMInNoReplyTipVH(itemView:View):IMInTipsMsgVH(itemView) {
    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightProvider: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightProvider)
        val textView = error.value
        textView.visibility = View.VISIBLE
        textView.text = message.geTextContent().text_content.content
        return this
    }
}
