/*
 * Binds one quick reply row and keeps its selection in a SparseArray owned by the caller and keyed
 * by reply id. A row click toggles that entry and forwards the click, and bind reads the array
 * back, so a recycled holder shows the right state. The edit icon appears only in edit mode for
 * replies with status 1. It opens the voice card editor for type 1 replies and the quick reply
 * editor for any other type.
 */
package com.teltario.fjsh

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import click.ClickGuard
import com.teltario.fjsh.voice.ActVoiceCard
import com.quavatro.ingkee.base.ui.recycleview.base.ItemViewHolder
import app.device.AppContext
import app.toast.ToastHelper

class ReplyViewHolder(
    view: View,
    private val selectedItems: SparseArray<ReplyMessageBean>,
    private val isEditMode: () -> Boolean
) : ItemViewHolder<ReplyMessageBean>(view) {

    private val selectIcon: ImageView = view.findViewById(R.id.icon_select)
    private val titleText: TextView = view.findViewById(R.id.tv_reply_title)
    private val greetText: TextView = view.findViewById(R.id.tv_greet)
    private val statusText: TextView = view.findViewById(R.id.tv_pending)
    private val typeIcon: ImageView = view.findViewById(R.id.left_type_icon)
    private val ivReplyEdit: ImageView = view.findViewById(R.id.reply_edit)

    init {
        ivReplyEdit.setOnClickListener {
            // Taps that ClickGuard counts as fast repeats are dropped before any editor opens.
            if (ClickGuard.isFastClick(it)) return@setOnClickListener

            item?.let { reply ->
                if (reply.content.status != 1) {
                    ToastHelper.showDelayed(AppContext.getString2(R.string.reply_pending_to_edit_hint))
                    return@setOnClickListener
                }
                if (reply.type == 1) {
                    ActVoiceCard.Builder(itemView.context, true, needGreet = true, bean = item).launch()
                } else {
                    ActAddQuickReply.start(itemView.context, 1, reply)
                }
            }
        }

        itemView.setOnClickListener {
            onItemClick(it)
        }
    }

    private fun onItemClick(it: View) {
        val item = this.item ?: return
        // The icon's selected flag is toggled first, and selectedItems is then made to match it.
        selectIcon.isSelected = !selectIcon.isSelected
        if (selectIcon.isSelected) {
            selectedItems.put(item.id, item)
        } else {
            selectedItems.delete(item.id)
        }
        itemClickListener?.onItemClick(it, item, itemPosition)
    }

    override fun bind(position: Int, item: ReplyMessageBean?) {
        super.bind(position, item)
        item ?: return
        val content = item.content ?: return
        selectIcon.isSelected = selectedItems.indexOfKey(item.id) >= 0
        titleText.text = content.title
        greetText.isVisible = (content.greet == 1)
        statusText.isVisible = (content.status != 1)
        typeIcon.isVisible = (item.type == 1)

        if (isEditMode()) {
            selectIcon.visibility = View.VISIBLE
            // The edit icon needs edit mode and a hidden pending label, which means status 1.
            if (statusText.isGone) ivReplyEdit.visibility = View.VISIBLE
        } else {
            selectIcon.visibility = View.GONE
            ivReplyEdit.visibility = View.GONE
        }
    }
}
