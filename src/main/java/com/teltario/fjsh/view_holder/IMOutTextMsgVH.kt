/*
 * Shows the text of an outgoing message, or a deleted-message view when the message is flagged
 * illegal. buildContent must run before bindMessage, because it assigns the lateinit views that
 * bindMessage reads. For supported types the text is shown in one of three ways: plain text, text
 * with a leading icon span built on a background dispatcher, or highlighted text parsed on the IO
 * dispatcher with a 300 ms limit. Background work switches to Main before touching views, and each
 * job is passed to toViewLifecycleJob with itemView. A tap on the root view sends a tracking event
 * and calls the link or video-link action, chosen by the item view type.
 */
package com.teltario.fjsh.view_holder

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.bean.MessageType
import com.teltario.fjsh.track.CallBackClickTrack
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.createImageSpan
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.highlightAnalysis
import com.teltario.fjsh.util.toViewLifecycleJob
import com.quavatro.ingkee.mechanism.track.Trackers
import click.ClickGuard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

open class IMOutTextMsgVH(itemView: View) : IMOutgoingMessageViewHolder(itemView) {

    /**
     * Assigned in buildContent; reading any of these fields before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    lateinit var text: TextView
    lateinit var delete: TextView


    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightBuilder: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightBuilder)

        if (message.isIllegal) {
            text.visibility = View.GONE
            delete.visibility = View.VISIBLE
        } else {
            text.visibility = View.VISIBLE
            delete.visibility = View.GONE

            if (supportType) {
                val content = message.geTextContent().text_content

                if (content.highlightContent.isBlank()) {

                    // The icon prefix is built only when leading holds exactly two entries; any
                    // other size shows the plain content.
                    if (content.leading.size == 2) {

                        val job = CoroutineScope(Dispatchers.Default).launch {
                            val spanColorResId = itemView.context.getColor(R.color.n3)
                            // Type 12 gets the diamond icon and type 16 the identity icon, both 24
                            // dp and tinted with n3; any other type gets no span. For type 12 and
                            // content "hi", the text becomes the icon, then a space, then "hi".
                            val imageSpan = when (message.type) {
                                12 -> {
                                    val iconResId = R.drawable.leading_diamond
                                    itemView.context.createImageSpan(iconResId, dpToPxInt(24), spanColorResId)
                                }

                                16 -> {

                                    val iconResId = R.drawable.leading_identity
                                    itemView.context.createImageSpan(iconResId, dpToPxInt(24), spanColorResId)
                                }

                                else -> {
                                    null
                                }
                            }

                            withContext (Dispatchers.Main) {
                                val builder = SpannableStringBuilder()
                                imageSpan?.let {
                                    // The image span covers all nine characters of the placeholder
                                    // "[leading]", so the icon is drawn in their place.
                                    builder.append("[leading]", it, SPAN_EXCLUSIVE_EXCLUSIVE).append(" ")
                                }
                                text.text = builder.append(content.content)
                            }
                        }
                        job.toViewLifecycleJob(itemView)

                    } else {
                        text.text = content.content
                    }

                } else {

                    val job = CoroutineScope(Dispatchers.IO).launch {
                        // If the analysis runs past 300 ms, withTimeout throws a cancellation
                        // exception, the coroutine ends and the Main block below never sets the
                        // text.
                        val text = withTimeout(300) {
                            highlightAnalysis(content.highlightContent, content.highlights)
                        }
                        withContext(Dispatchers.Main) {
                            // The local val named text shadows the TextView field, so the field
                            // has to be reached through the outer-class qualifier.
                            this@IMOutTextMsgVH.text.text = text
                            // LinkMovementMethod lets clickable spans in the highlighted text
                            // respond to taps.
                            this@IMOutTextMsgVH.text.movementMethod = LinkMovementMethod.getInstance()
                        }
                    }
                    job.toViewLifecycleJob(itemView)

                }
            } else {
                val content = message.geTextContent().text_content
                // A blank content string is replaced by a fixed notice asking the user to upgrade
                // the client.
                text.text = content.content.ifBlank {
                    "当前版本不支持接收该消息, 请升级客户端"
                }
            }


        }

        // The listener is set on every bind, including for illegal messages.
        rootView.setOnClickListener { v ->
            if (ClickGuard.isFastClick(v)) return@setOnClickListener

            // The branch is chosen by the view holder's itemViewType, not by message.type; every
            // other type ignores the tap.
            when (itemViewType) {
                // web链接
                MessageType.LINK.value -> {
                    Trackers.sendTrackData(CallBackClickTrack(message.userId, 0))
                    actions[32].invoke(message)
                }

                MessageType.VIDEO_LINK.value -> {
                    Trackers.sendTrackData(CallBackClickTrack(message.userId, 1))
                    actions[128].invoke(message)
                }

                else -> {

                }
            }
        }
        return this
    }


    override fun buildContent(content: FrameLayout) {
        // View.inflate with a non-null root attaches the layout and returns that root, so rootView
        // is the content FrameLayout itself.
        rootView = View.inflate(itemView.context, R.layout.mlist_out_text, content)
        text = content.findViewById(R.id.message_item_outgoing_text)
        delete = content.findViewById(R.id.message_item_outgoing_text_delete)
    }
}
