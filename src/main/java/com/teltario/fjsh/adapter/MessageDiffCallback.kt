/*
 * Lets DiffUtil treat beans with equal msgId as the same row and redraw it whenever equals reports
 * a change.
 */
package com.teltario.fjsh.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teltario.fjsh.bean.MessageBean

class MessageDiffCallback : DiffUtil.ItemCallback<MessageBean>() {
    override fun areItemsTheSame(oldItem: MessageBean, newItem: MessageBean): Boolean {
        return oldItem.msgId == newItem.msgId
    }

    override fun areContentsTheSame(oldItem: MessageBean, newItem: MessageBean): Boolean {
        return oldItem == newItem
    }
}
