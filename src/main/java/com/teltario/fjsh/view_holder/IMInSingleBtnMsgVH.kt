/*
 * Renders an incoming message with a background image, a title, body text and one button.
 * buildContent inflates the binding and hides the status, avatar and error views. bindMessage then
 * parses the message JSON, fills the binding and attaches a ButtonClickListener that dispatches
 * the button's action. bindMessage touches the views only through a null check on binding, so
 * nothing is filled unless buildContent has run.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.teltario.fjsh.bean.IMSingleButtonMessageNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.getGson
import app.ui.binding.IncomingSingleButtonBinding
import logging.Logger2
import tech.fenmeria.config.InkeConfig

open class IMInSingleBtnMsgVH(itemView: View) : IMIncomingMessageViewHolder(itemView) {
    /**
     * Set by buildContent and null until then.
     */
    var binding: IncomingSingleButtonBinding? = null

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        spanAction: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, spanAction)
        content.value.setBackgroundColor(Color.TRANSPARENT)
        // Parse exceptions are swallowed and logged only in the test flavor. An exception or a
        // null result falls back to an instance created by reflection, so the code below always
        // has an object.
        val messageNew = try {
            getGson().fromJson(message.content, IMSingleButtonMessageNew::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.error(e.toString())
            null
        } ?: Class.forName(IMSingleButtonMessageNew::class.java.name).newInstance() as IMSingleButtonMessageNew

        val content = messageNew.singleButtonMessage
        binding?.let {
            it.cover.setImageURI(content.bg_url)
            // A title split by "[**]" into exactly three parts fills title, subtitle and count.
            // For example, "A[**]B[**]C" gives A, B and C. Any other part count leaves those three
            // texts as they were.
            if (content.title.contains("[**]")) {
                val array = content.title.split("[**]")
                if (array.size == 3) {
                    it.titleText.text = array[0]
                    it.subtitleText.text = array[1]
                    it.countText.text = array[2]
                }
            } else {
                it.titleText.text = content.title
            }

            it.contentText.text = content.content
            it.btnContent.text = content.button_text
            // Each bind sets a new listener, replacing the one bound to the holder's previous
            // message.
            it.btnContent.setOnClickListener(
                ButtonClickListener(
                    content,
                    actions,
                    message,
                    this
                )
            )
        }

        return this
    }

    override fun buildContent(content: FrameLayout) {
        binding = IncomingSingleButtonBinding.inflate(LayoutInflater.from(content.context), content, true)
        status.value.visibility = View.GONE
        avatar.value.visibility = View.GONE
        error.value.visibility = View.GONE
    }
}
