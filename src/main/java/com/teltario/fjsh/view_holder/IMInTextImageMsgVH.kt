/*
 * Renders an incoming card with a thumbnail, title and text. buildContent inflates the layout into
 * the bubble with no padding. bindMessage parses the message JSON, fills the views and gives the
 * thumbnail an ImageClickListener that runs the image action for this message. The title and text
 * views are hidden when their strings are blank or whitespace.
 */
package com.teltario.fjsh.view_holder

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMTextImageContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.getGson
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMInTextImageMsgVH(itemView: View) : IMIncomingMessageViewHolder(itemView) {
    private val thumbnail: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.thumbnail)
    private val title: TextView
        get() = itemView.findViewById(R.id.tvTitle)
    private val tvContent: TextView
        get() = itemView.findViewById(R.id.tvContent)

    @SuppressLint("SetTextI18n")
    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        spanAction: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, spanAction)

        // Parse exceptions are swallowed and logged only in the test flavor. An exception or a
        // null result falls back to an instance created by reflection, so the fields below can be
        // read.
        val textImageContentNew = try {
            getGson().fromJson(message.content, IMTextImageContentNew::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.error(e.toString())
            null
        } ?: Class.forName(IMTextImageContentNew::class.java.name).newInstance() as IMTextImageContentNew
        val textImageContent = textImageContentNew.textImageContent

        title.text = textImageContent.title
        tvContent.text = textImageContent.content

        thumbnail.setImageURI(textImageContent.image)

        // The listener holds this bind's content and message. It fires only when the image string
        // is not blank, so a card without an image ignores thumbnail taps.
        thumbnail.setOnClickListener(ImageClickListener(textImageContent, actions, message))

        title.visibility =  if (textImageContent.title.isBlank()) View.GONE else View.VISIBLE
        tvContent.visibility = if (textImageContent.content.isBlank()) View.GONE else View.VISIBLE

        // Consume clicks on the bubble itself
        content.value.setOnClickListener { }

        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(itemView.context, R.layout.layout_msg_text_image, content)
    }

}
