/*
 * Extends the outgoing text holder for red-packet messages, swapping in its own layout and turning
 * the parent's status view into a resend icon. buildContent assigns text and delete from the new
 * layout so the inherited text binding fills them, then restyles the status view once. bindMessage
 * lets the parent bind first and then forces the icon visible and sets its click listener on every
 * bind.
 */
package com.teltario.fjsh.view_holder

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.dpToPx
import com.teltario.fjsh.util.dpToPxInt

class IMOutRedPacketMsgVH(itemView: View) : IMOutTextMsgVH(itemView) {
    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightFactory: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        val holder = super.bindMessage(message, actions, highlightFactory)
        val statusView = status.value
        statusView.run {
            visibility = View.VISIBLE
            setOnClickListener(ClickListener())
        }
        return holder
    }

    override fun buildContent(content: FrameLayout) {
        View.inflate(itemView.context, R.layout.layout_red_packet_out_msg, content)
        text = content.findViewById(R.id.message_item_outgoing_text)
        delete = content.findViewById(R.id.message_item_outgoing_text_delete)
        val statusView = status.value
        statusView.run {
            setPadding(dpToPx(1.5f).toInt(), dpToPx(1.5f).toInt(), dpToPx(1.5f).toInt(), dpToPx(1.5f).toInt())
            // The cast assumes the status view sits in a ConstraintLayout; with any other parent
            // this throws ClassCastException.
            val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.marginEnd = dpToPxInt(5)
            setImageResource(R.mipmap.ic_chat_message_resend)
        }
    }


    class ClickListener : View.OnClickListener {
        // Only filters rapid repeated clicks; no further action is taken
        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)) return
        }
    }
}
