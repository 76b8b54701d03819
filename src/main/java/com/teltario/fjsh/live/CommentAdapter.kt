/*
 * Builds the rows of a live-room comment list and routes taps on a commenter's name to that user's
 * card. Each row's view type is its msgType: type 6 gets a plain text row, and every other type
 * gets a row with a level view and a styled name-plus-content line. New items are added one at a
 * time at the end of the list. The current user's uid is stored separately, and bind reads it to
 * decide the subtitle's visibility and the first-line indent.
 */
package com.teltario.fjsh.live

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import click.ClickGuard
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.ellipsize
import com.teltario.fjsh.util.getDisplayName as userDisplayName
import com.quavatro.ingkee.base.ui.view.BaseListAdapter
import com.quavatro.ingkee.base.ui.view.BaseViewHolder
import app.ui.binding.LevelBinding
import app.ui.binding.SingleTextBinding

/**
 * Holds the LiveView so that taps in any bound row can show a user card and hide the panel.
 */
class CommentAdapter(private val liveView: LiveView) : BaseListAdapter<BaseViewHolder<CommentItem>, CommentItem>() {

    /**
     * Opaque ARGB colour, used for the name span and for the whole content of type-5 messages.
     */
    private val highlightColor = 0xFFFFDB64.toInt()
    /**
     * Stays 0 until updateCurrentUid is called; because that call does not notify the adapter,
     * only rows bound afterwards compare against the new uid.
     */
    private var currentUid: Int = 0

    /**
     * Returning msgType here is what lets onCreateViewHolder pick the layout by message type.
     */
    override fun getItemViewType(position: Int): Int = items[position].msgType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CommentItem> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // type 6 messages use the plain text layout
            6 -> SystemViewHolder(SingleTextBinding.inflate(inflater, parent, false))
            else -> CommentViewHolder(LevelBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int = items.size

    // Skips the message if the latest non-type-6 message has the same id
    fun addUniqueComment(msg: CommentItem): Boolean {
        // Searches from the end and ignores type-6 rows, so a system line in between does not hide
        // a repeat; with rows [id 7, system] an incoming id 7 returns false and is not added.
        val last = items.lastOrNull { it.msgType != 6 }
        if (last != null && last.msgId == msg.msgId) return false
        appendItem(msg)
        return true
    }

    fun updateCurrentUid(uid: Int) {
        currentUid = uid
    }

    fun appendItem(msg: CommentItem) {
        // The size before the add is the new item's index, which notifyItemInserted needs.
        val start = items.size
        items.add(msg)
        notifyItemInserted(start)
    }

    inner class CommentViewHolder(private val binding: LevelBinding) : BaseViewHolder<CommentItem>(binding.root), View.OnClickListener {
        private var item: CommentItem? = null
        init {
            binding.titleText.setOnClickListener(this)
            binding.subtitleText.setOnClickListener(this)
            val tf = binding.subtitleText.typeface
        }
        override fun onClick(v: View) {
            // Returns early when ClickGuard reports a fast click, so the profile is not opened
            // twice.
            if (ClickGuard.isFastClick(v)) return
            openUserProfile()
        }

        private fun openUserProfile() {
            // Does nothing if no item is bound yet or the item has no userInfo.
            val uid = item?.userInfo?.uid ?: return
            liveView.showUserCard(uid)
            // Shows the card first, then hides the panel.
            liveView.setPanelVisibility(View.GONE)
        }
        override fun bind(item: CommentItem, position: Int) {
            this.item = item
            val userInfo = item.userInfo
            // Stays 0 when there is no userInfo, so such rows get no first-line indent.
            var indentPx = 0
            val userPrefix = if (userInfo != null) {
                binding.levelView.setLeve(userInfo.level)
                binding.levelView.setImageURI(userInfo.icon)
                // Own messages show the subtitle and get a 75dp first-line indent; other users'
                // messages hide it and get 38dp.
                if (userInfo.uid == currentUid) {
                    binding.subtitleText.visibility = View.VISIBLE
                    indentPx = dpToPxInt(75)
                } else {
                    binding.subtitleText.visibility = View.GONE
                    indentPx = dpToPxInt(38)
                }
                val name = userDisplayName(userInfo.uid, userInfo.nick)
                // Types 3, 4 and 5 join name and content with a space; every other type uses ": ".
                val separator = when (item.msgType) {
                    3, 4, 5 -> " "
                    else -> ": "
                }
                name + separator
            } else {
                binding.subtitleText.visibility = View.GONE
                ""
            }
            // ellipsize(6) is applied to the whole prefix, so the separator counts toward the
            // limit.
            val displayName = userPrefix.ellipsize(6)
            val builder = SpannableStringBuilder()
            // Overriding updateDrawState without calling super sets only the colour, so the name
            // gets no default link underline; tapping the name opens the same profile as tapping
            // the row.
            builder.append(displayName, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (ClickGuard.isFastClick(widget)) return
                    openUserProfile()
                }
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = highlightColor
                }
            }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Null content is shown as an empty string.
            val content = item.content.orEmpty()
            if (item.msgType == 5) {
                builder.append(content, ForegroundColorSpan(highlightColor), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                builder.append(content)
            }
            // The margin span starts at 0 and takes indentPx for the first line and 0 for wrapped
            // lines.
            builder.setSpan(LeadingMarginSpan.Standard(indentPx, 0), 0, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.titleText.setText(builder)
        }
    }

    inner class SystemViewHolder(private val binding: SingleTextBinding) : BaseViewHolder<CommentItem>(binding.root) {
        override fun bind(item: CommentItem, position: Int) {
            // The root of this binding is the text view itself, and only the content is shown.
            binding.root.setText(item.content)
        }
    }
    companion object
}
