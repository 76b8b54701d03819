/*
 * Renders an outgoing image message inside the bubble supplied by IMOutgoingMessageViewHolder.
 * buildContent must run first, because it inflates the image layout into the content frame and
 * assigns the two lateinit views that bindMessage later toggles. Messages flagged illegal show
 * only the delete view. All other messages parse their JSON content and load either a local file
 * or a remote URL into the drawee.
 */
package com.teltario.fjsh.view_holder

import android.net.Uri
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMImageContent
import com.teltario.fjsh.bean.IMImageContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.getGson
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import java.io.File
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMOutImageMsgVH(itemView: View) : IMOutgoingMessageViewHolder(itemView) {

    lateinit var image: SafetySimpleDraweeView

    lateinit var delete: View

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightFactory: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightFactory)
        if (message.isIllegal) {
            delete.visibility = View.VISIBLE
            image.visibility = View.GONE
        } else {
            delete.visibility = View.GONE
            image.visibility = View.VISIBLE
            // Falls back to an empty instance when the content can't be parsed
            val content: IMImageContentNew = try {
                getGson().fromJson(message.content, IMImageContentNew::class.java)
            } catch (e: Exception) {
                if (InkeConfig.isTestFlavor) {
                    Logger2.error(e.toString())
                }
                null
            } ?: Class.forName(IMImageContentNew::class.java.name).newInstance() as IMImageContentNew
            val imgContent: IMImageContent = content.image_content
            // The local file path wins over the remote URL. When both are blank no image URI is
            // set, so the view keeps whatever it last showed.
            if (!imgContent.localUrl.isBlank()) {
                image.setImageURI(Uri.fromFile(File(imgContent.localUrl)))
            } else if (!imgContent.url.isBlank()) {
                image.setImageURI(imgContent.url)
            }
        }
        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(itemView.context, R.layout.layout_msg_image_out,content)
        image = content.findViewById(R.id.message_item_outgoing_image)
        delete = content.findViewById(R.id.message_item_outgoing_image_delete)
    }
}
