/*
 * Renders an incoming card with a thumbnail, title and text; tapping the card opens a link.
 * buildContent inflates the card layout into the bubble with no padding. bindMessage parses the
 * message JSON, sets a click handler on the bubble and fills the views, hiding the title or text
 * when blank.
 */
package com.teltario.fjsh.view_holder

import android.app.Activity
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.bean.IMTextImageJumpContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.getGson
import com.teltario.fjsh.util.isContextActivityAlive
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMInTextImageJumpMsgVH(itemView: View) : IMIncomingMessageViewHolder(itemView) {
    /**
     * These getters call findViewById on every access instead of caching, so they always return
     * the views that buildContent inflated.
     */
    private val thumbnail: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.thumbnail)
    private val title: TextView
        get() = itemView.findViewById(R.id.tvTitle)
    private val tvContent: TextView
        get() = itemView.findViewById(R.id.tvContent)

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        spanAction: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, spanAction)

        // Parse exceptions are swallowed and logged only in the test flavor. An exception or a
        // null result falls back to an instance created by reflection.
        val jumpContentNew = try {
            getGson().fromJson(message.content, IMTextImageJumpContentNew::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.error(e.toString())
            null
        } ?: Class.forName(IMTextImageJumpContentNew::class.java.name).newInstance() as IMTextImageJumpContentNew
        val jumpContent = jumpContentNew.textImageJumpContent
        (content.value as View).setOnClickListener {
            if (ClickGuard.isFastClick(it))
                return@setOnClickListener

            // Routing happens only while the activity is alive. The item view's context is cast to
            // Activity here, so it must be one.
            if (itemView.context.isContextActivityAlive()) {
                RouterComponent.routeByLink(itemView.context as Activity, jumpContent.link, true)
            }
        }
        // Blank means empty or whitespace only, so a title of "  " also hides the view.
        title.visibility = if (jumpContent.title.isBlank()) View.GONE else View.VISIBLE
        tvContent.visibility = if (jumpContent.content.isBlank()) View.GONE else View.VISIBLE

        title.text = jumpContent.title
        tvContent.text = jumpContent.content

        thumbnail.setImageURI(jumpContent.image)

        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(itemView.context, R.layout.layout_msg_text_image_jump, content)
    }

}
