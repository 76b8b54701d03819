/*
 * Shows an outgoing confession message: a picture, a background image and text, all read from the
 * message's JSON content. The container's padding and background are cleared, so the inflated
 * layout fills the whole bubble. The views are looked up lazily on first bind.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMConfessionContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.getGson
import com.facebook.drawee.view.SimpleDraweeView
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMOutConfessionMsgVH(itemView: View) : IMOutgoingMessageViewHolder(itemView) {

    private val confessionPic by lazy { itemView.findViewById<SafetySimpleDraweeView>(R.id.confession_pic) }
    private val bg by lazy { itemView.findViewById<SimpleDraweeView>(R.id.bg) }
    private val confessionText by lazy { itemView.findViewById<TextView>(R.id.confession_text) }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(itemView.context, R.layout.view_im_outgoing_message_confession, content)
    }

    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>, highlight: ((String) -> HighlightAction<*>)?): IMMessageViewHolder {
        super.bindMessage(message, actions, highlight)

        content.value.setBackgroundColor(Color.TRANSPARENT)
        val rawContent = message.content
        (try { getGson().fromJson(rawContent, IMConfessionContentNew::class.java) } catch (e: Exception){
            if (InkeConfig.isTestFlavor)
                Logger2.error(e.toString())
            null }
            ?: Class.forName(IMConfessionContentNew::class.java.name).newInstance() as IMConfessionContentNew).confessionContent.run {
                // The picture, background and text come from confessionContent's img_url,
                // msg_bg_url and confession fields.
                confessionPic.setImageURI(img_url)
                bg.setImageURI(msg_bg_url)
                confessionText.text = confession
        }

        return this
    }
}
