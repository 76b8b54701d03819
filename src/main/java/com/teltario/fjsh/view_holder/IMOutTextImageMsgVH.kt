/*
 * Shows an outgoing card message made of a title, a text body and a thumbnail, inside the
 * container that buildContent fills with the card layout. bindMessage parses the message's JSON
 * content, fills the three views and hides the title or body when it is blank. Tapping the
 * thumbnail hands the message to the action callback stored under key 4. The three view properties
 * have getters, so each read runs a fresh findViewById on itemView.
 */
package com.teltario.fjsh.view_holder

import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMTextImageContent
import com.teltario.fjsh.bean.IMTextImageContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.getGson
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import click.ClickGuard
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMOutTextImageMsgVH(itemView: View) : IMOutgoingMessageViewHolder(itemView) {

    private val thumbnail: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.thumbnail)

    private val title: TextView
        get() = itemView.findViewById(R.id.tvTitle)

    private val tvContent: TextView
        get() = itemView.findViewById(R.id.tvContent)

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightBuilder: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightBuilder)

        content.value.setBackgroundResource(R.drawable.shape_card_message)
        // Setting a listener also makes the container clickable, so taps on it are consumed here
        // and do nothing.
        content.value.setOnClickListener {
            // 屏蔽掉点击事件
        }

        // If parsing throws or yields null, the elvis falls back to an instance built by
        // reflection through the no-argument constructor, so textImageContent is never null past
        // this point.
        val textImageContent = try {
            getGson().fromJson(message.content, IMTextImageContentNew::class.java)
        } catch (ex: Exception) {
            // The exception is logged only in the test flavor; in other builds it is dropped
            // silently.
            if(InkeConfig.isTestFlavor) {
                Logger2.log(ex.toString())
            }
            null
        } ?: Class.forName(IMTextImageContentNew::class.java.name).newInstance() as IMTextImageContentNew

        val content = textImageContent.textImageContent

        title.text = content.title
        tvContent.text = content.content
        thumbnail.setImageURI(content.image)

        // A blank title, such as an empty string or only spaces, is set to GONE so it takes no
        // space.
        title.visibility = if (!content.title.isBlank()) View.VISIBLE else View.GONE
        tvContent.visibility = if (!content.content.isBlank()) View.VISIBLE else View.GONE

        thumbnail.setOnClickListener(ImageClickListener(content, actions, message))

        return this
    }


    override fun buildContent(content: FrameLayout) {
        content.setPadding(0,0,0,0)
        View.inflate(itemView.context, R.layout.im_message_text_image, content)
    }

    /**
     * Keeps the parsed content, the actions array and the message from the bind in which it was
     * created.
     */
    class ImageClickListener(val content: IMTextImageContent, val actions: SparseArray<(MessageBean) -> Unit>, val message: MessageBean) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)) return

            // A card whose image is blank ignores taps on its thumbnail.
            if (content.image.isNotBlank()) {
                actions[4].invoke(message)
            }
        }

    }

}
