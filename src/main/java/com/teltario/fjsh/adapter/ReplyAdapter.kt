/*
 * Shows quick-reply chips as TextViews and passes the tapped reply to onReplyClick. setReplies
 * fills the list. The filter flag picks between filter and normal layouts and changes truncation,
 * click rules and start margins in bind. A show event is sent once per bean, and a click event on
 * each accepted tap.
 */
package com.teltario.fjsh.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.ReplyMessageBean
import com.teltario.fjsh.track.QuickReplyClick
import com.teltario.fjsh.track.QuickReplyShow
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.ellipsize
import com.quavatro.ingkee.mechanism.track.Trackers

class ReplyAdapter(
    private val isMale: Boolean,
    private val onReplyClick: (ReplyMessageBean) -> Unit
) : RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder>() {

    /**
     * setReplies does not notify the adapter, so the caller must trigger a refresh after it.
     */
    private val replies = mutableListOf<ReplyMessageBean>()

    var replyEnabled: Boolean = false

    /**
     * Only true selects filter mode; null and false act the same.
     */
    var filter: Boolean? = null

    private val edgeMargin = 16.dpToPxInt()
    private val itemMargin = 10.dpToPxInt()

    override fun getItemCount(): Int = replies.size

    /**
     * The bean's type is the view type. onCreateViewHolder treats 1 as text and any other value as
     * emoji.
     */
    override fun getItemViewType(position: Int): Int = replies[position].type

    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        holder.bind(replies[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val resId = if (filter == true) {
            if (viewType == 1) R.layout.layout_message_reply_filter_text else R.layout.layout_message_reply_filter_emoji
        } else {
            if (viewType == 1) R.layout.layout_message_reply_text else R.layout.layout_message_reply_emoji
        }
        val inflater = LayoutInflater.from(parent.context)
        // The root of every reply layout must be a TextView, or this cast throws.
        val view = inflater.inflate(resId, parent, false) as TextView
        return ReplyViewHolder(view)
    }

    fun setReplies(list: List<ReplyMessageBean>) {
        replies.clear()
        replies.addAll(list)
    }

    inner class ReplyViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView), View.OnClickListener {
        private var replyBean: ReplyMessageBean? = null
        private var position = 0

        fun bind(data: ReplyMessageBean, index: Int) {
            this.replyBean = data
            this.position = index
            textView.text = data.content.title
            // In filter mode the full title shows and every chip is clickable. Otherwise the title
            // is cut to 13 and only type 1, or any type when replyEnabled is set, gets a listener.
            // The listener is cleared otherwise because holders are recycled.
            if (filter == true) {
                textView.setOnClickListener(this)
            } else  {
                textView.text = data.content.title.ellipsize(13)
                if (data.type == 1 || replyEnabled) {
                    textView.setOnClickListener(this)
                } else {
                    textView.setOnClickListener(null)
                }
            }
            // 上报
            if (!data.trackShow) {
                // The flag is stored on the bean, so rebinding or scrolling back does not send the
                // show event again.
                data.trackShow = true
                Trackers.sendTrackData(QuickReplyShow(data.id.toString(), if (isMale) 1 else 0, if (filter == true)1 else  0))
            }
            // Adjust margins for the layout
            val layoutParams = textView.layoutParams as RecyclerView.LayoutParams
            // With three replies, index 2 gets the 16dp edge margin at its end and indexes 0 and 1
            // get 10dp. Only index 0 gets a start margin: 16dp in filter mode, 10dp otherwise.
            layoutParams.marginEnd = if (index == replies.size - 1) edgeMargin else itemMargin
            layoutParams.marginStart = if (filter == true) {
                if (index == 0) edgeMargin else 0
            } else {
                if (index == 0) itemMargin else 0
            }
            textView.layoutParams = layoutParams
        }

        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)) return

            replyBean?.let { bean ->
                onReplyClick.invoke(bean)
                Trackers.sendTrackData(QuickReplyClick(bean.id.toString(), if (isMale) 1 else 0, if (filter == true)1 else  0))
            }
        }
    }
}
