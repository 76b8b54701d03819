/*
 * Shows an incoming red-packet message by reusing the text binding of IMInTextMsgVH with its own
 * layout. buildContent inflates item_im_in_red_packet and assigns the same text and delete fields
 * the parent binds. It also styles the status icon as a right arrow. bindMessage then makes that
 * icon visible and gives it a click listener.
 */
package com.teltario.fjsh.view_holder

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.dpToPx
import com.teltario.fjsh.util.dpToPxInt
import click.ClickGuard

class IMInRedPacketMsgVH(itemView: View): IMInTextMsgVH(itemView) {

    class RedPacketClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)){
                return
            }
            // No action beyond the repeated-click guard
        }
    }

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightProvider: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        // The parent's return value is passed through rather than this.
        val vh = super.bindMessage(message, actions, highlightProvider)
        val status = status.value
        status.visibility = View.VISIBLE
        status.setOnClickListener(RedPacketClickListener())
        return vh
    }

    override fun buildContent(content: FrameLayout) {
        View.inflate(itemView.context, R.layout.item_im_in_red_packet, content)
        text = content.findViewById(R.id.message_item_incoming_text)
        delete = content.findViewById(R.id.message_item_incoming_text_delete)
        // Sets 1.5 dp of padding on each side, converted to pixels with toInt, which truncates.
        status.value.setPadding(1.5f.dpToPx().toInt(), 1.5f.dpToPx().toInt(), 1.5f.dpToPx().toInt(), 1.5f.dpToPx().toInt())
        (status.value.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The cast assumes the status view sits directly in a ConstraintLayout; the margin is
            // 5 dp.
            marginStart = 5.dpToPxInt()
        }
        status.value.setImageResource(R.mipmap.arrow_right)
    }
}
