/*
 * Renders an incoming chat image message inside the content frame supplied by
 * IMIncomingMessageViewHolder. buildContent inflates the image layout and stores the image view
 * and the placeholder view. bindMessage reads those lateinit fields, so it depends on buildContent
 * having run first. After the base class binds the shared parts, it either shows the placeholder
 * for a message flagged illegal or parses the JSON content and loads the picture.
 */
package com.teltario.fjsh.view_holder

import android.annotation.SuppressLint
import android.net.Uri
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMImageContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.gson
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import logging.Logger2
import tech.fenmeria.config.InkeConfig
import java.io.File

class IMInImageMsgVH(itemView: View) : IMIncomingMessageViewHolder(itemView){

    /**
     * Assigned only in buildContent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var image: SafetySimpleDraweeView
    lateinit var delete:View
    @SuppressLint("SetTextI18n")
    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightProvider: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightProvider)
        if(message.isIllegal){
            delete.visibility = View.VISIBLE
            image.visibility = View.GONE
        }else{
            delete.visibility = View.GONE
            image.visibility = View.VISIBLE
            // Fall back to an empty instance when the content cannot be parsed
            val content = try {
                gson.fromJson(message.content, IMImageContentNew::class.java)
            } catch (e: Exception) {
                if (InkeConfig.isTestFlavor) {
                    Logger2.info(e.toString())
                }
                null
            } ?: Class.forName(IMImageContentNew::class.java.name).newInstance() as IMImageContentNew
            val imageContent = content.image_content
            // A local file path wins over the remote url; when both are blank, no image call is
            // made at all.
            if (imageContent.localUrl.isNotBlank()) {
                image.setImageURI(Uri.fromFile(File(imageContent.localUrl)))
            } else if(imageContent.url.isNotBlank()){
                image.setImageURI(imageContent.url)
            }
        }
        return this
    }


    override fun buildContent(content: FrameLayout) {
        content.setPadding(0,0,0,0)
        View.inflate(itemView.context, R.layout.item_im_in_image, content)
        image = content.findViewById(R.id.message_item_incoming_image)
        delete = content.findViewById(R.id.message_item_incoming_image_delete)
    }

}
