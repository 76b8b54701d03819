/*
 * Shows an incoming text message in the content frame given by the base holder. buildContent
 * inflates the layout and caches its views, so it must run before bindMessage, which reads those
 * lateinit fields. Binding switches between the text and the deletion notice. The text is then
 * filled in one of four ways: plain content, content behind a link or video-link icon, highlighted
 * clickable spans, or a fallback notice when supportType is false. The icon and highlight work
 * runs in background coroutines that switch to the main thread only to assign the text. A click on
 * the content area sends a tracking event and runs a link or video-link action.
 */
package com.teltario.fjsh.view_holder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import click.ClickGuard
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 文本消息
 */
open class IMInTextMsgVH(itemView: View) : IMIncomingMessageViewHolder(itemView) {

    /**
     * Set by buildContent to what View.inflate returns; with a non-null root that is the content
     * frame itself, so a click anywhere in the frame reaches the listener.
     */
    private lateinit var rootView: View

    lateinit var text : TextView
    lateinit var delete : TextView

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        actionBuilder: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, actionBuilder)
        if (message.isIllegal) {
            text.isVisible = false
            delete.isVisible = true
        } else {
            text.isVisible = true
            delete.isVisible = false
            if (supportType) {
                val textContent = message.geTextContent().text_content
                // Plain text is used only when there is no highlight content and leading does not
                // hold exactly two entries; exactly two entries with blank highlight content take
                // the icon branch below.
                if (textContent.highlightContent.isBlank() && textContent.leading.size != 2) {
                    text.text = textContent.content
                } else if (textContent.highlightContent.isBlank()) {
                    val job = CoroutineScope(Dispatchers.IO).launch {
                        val color = itemView.context.getColor(R.color.im_blue_link_text_color)
                        // Type 12 gets the link icon and 16 the video-link icon, each 24 dp and
                        // tinted with the link color; any other type gets no icon, so only the
                        // content is shown.
                        val imageSpan = when (message.type) {
                            12 -> {
                                itemView.context.createImageSpan(R.drawable.link_icon,
                                    24.dpToPxInt(),
                                    color
                                )
                            }

                            16 -> {
                                itemView.context.createImageSpan(R.drawable.video_link_icon,
                                    24.dpToPxInt(),
                                    color
                                )
                            }

                            else -> null
                        }
                        withContext(Dispatchers.Main) {
                            val stringBuilder = SpannableStringBuilder().apply {
                                if (imageSpan != null) {
                                    // The image span covers the placeholder characters, and
                                    // EXCLUSIVE_EXCLUSIVE keeps it from spreading over the space
                                    // appended after it.
                                    append("[leading]", imageSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        .append(" ")
                                }
                            }.append(textContent.content)
                            text.text = stringBuilder
                        }
                    }
                    job.toViewLifecycleJob(itemView)
                } else {
                    val job = CoroutineScope(Dispatchers.Default).launch {
                        // If analysis takes longer than 300 ms, withTimeout throws and cancels
                        // this coroutine, so this branch assigns no text.
                        val highlightAnalysis = withTimeout(300L) {
                            highlightAnalysis(
                                textContent.highlightContent,
                                textContent.highlights,
                                actionBuilder
                            )
                        }
                        withContext(Dispatchers.Main) {
                            text.text = highlightAnalysis
                            // 点击有效
                            text.movementMethod = LinkMovementMethod.getInstance()
                        }
                    }
                    job.toViewLifecycleJob(itemView)
                }
            } else {
                var content = message.geTextContent().text_content.content
                if (content.isBlank()) {
                    content = "当前版本不支持接收该消息, 请升级客户端"
                }
                text.text = content
            }
        }
        rootView.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            // View types are the negated MessageType values; action keys 32 and 128 and tracking
            // flags 0 and 1 separate link from video-link, and other types do nothing on click.
            when (itemViewType) {
                -MessageType.LINK.value -> {
                    Trackers.sendTrackData(CallBackClickTrack(message.userId, 0))
                    actions[32].invoke(message)
                }

                -MessageType.VIDEO_LINK.value -> {
                    Trackers.sendTrackData(CallBackClickTrack(message.userId, 1))
                    actions[128].invoke(message)
                }

            }
        }
        return this
    }

    override fun buildContent(content: FrameLayout) {
        rootView = View.inflate(itemView.context, R.layout.mlist_in_text, content)
        text = content.findViewById(R.id.message_item_incoming_text)
        delete = content.findViewById(R.id.message_item_incoming_text_delete)
    }
}
