/*
 * Shows an outgoing card message with a title, body text and thumbnail that opens a link when
 * tapped. bindMessage parses the content as IMTextImageJumpContentNew, restyles the parent's
 * content view as a card, attaches a click handler that routes to the parsed link, and hides the
 * title or body when blank. buildContent only inflates the layout. The three view properties look
 * up their views on itemView on each access rather than caching them.
 */
package com.teltario.fjsh.view_holder

import android.annotation.SuppressLint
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

class IMOutTextImageJumpMsgVH(itemView: View) : IMOutgoingMessageViewHolder(itemView) {
    private val thumbnail: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.thumbnail)
    private val tvContent: TextView
        get() = itemView.findViewById(R.id.tvContent)
    private val title: TextView
        get() = itemView.findViewById(R.id.tvTitle)

    @SuppressLint("SetTextI18n")
    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightFactory: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightFactory)
        // Falls back to an empty instance when the content can't be parsed
        val textImageContent: IMTextImageJumpContentNew = try {
            getGson().fromJson(message.content, IMTextImageJumpContentNew::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) {
                Logger2.error(e.toString())
            }
            null
        } ?: Class.forName(IMTextImageJumpContentNew::class.java.name).newInstance() as IMTextImageJumpContentNew
        val jump = textImageContent.textImageJumpContent
        with(this.content.value){
            setBackgroundResource(R.drawable.bg_em_card_icibii_pcstom)
            // A new listener is created on each bind and captures this message's jump, so a
            // recycled holder opens the link of the message it currently shows.
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (ClickGuard.isFastClick(v)) return
                    // Routing needs an Activity, so the context is checked to be a live activity
                    // before the cast; otherwise the tap is ignored.
                    if (itemView.context.isContextActivityAlive()) {
                        RouterComponent.routeByLink(itemView.context as Activity, jump.link, true)
                    }
                }

            })
        }
        // A blank title or body, including a whitespace-only one, hides its view. The text is
        // still assigned below either way.
        title.visibility=if(!jump.title.isBlank()) View.VISIBLE else View.GONE
        tvContent.visibility=if(jump.content.isBlank())View.GONE else View.VISIBLE
        title.text=jump.title
        tvContent.text=jump.content
        thumbnail.setImageURI(jump.image)
        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(
            itemView.context,
            R.layout.msg_text_image_negtive_jump_view,
            content
        )
    }
}
