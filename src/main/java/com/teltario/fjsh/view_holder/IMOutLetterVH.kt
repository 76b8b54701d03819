/*
 * Shows an outgoing letter-style gift message: a background image and a line of text taken from
 * the parsed customerGiftContent. buildContent inflates the letter layout and caches the two views
 * as nullable fields, so bindMessage's safe calls do nothing if either ID was not found. After
 * binding, the parent's content view is made transparent so only the letter artwork shows.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMCustomerGiftMessageContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.getGson
import com.facebook.drawee.view.SimpleDraweeView
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMOutLetterVH(itemView: View) : IMOutgoingMessageViewHolder(itemView) {
    
    private var letterBg: SimpleDraweeView? = null
    private var letterTextView: TextView? = null

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0,0,0,0)
        View.inflate(content.context, R.layout.msg_letter_item,content)
        this.letterBg = content.findViewById(R.id.cgift_ic)
        this.letterTextView = content.findViewById(R.id.tvContent)

    }

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightFactory: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightFactory)
        // Falls back to an empty instance when the content can't be parsed
        val content: IMCustomerGiftMessageContentNew = try {
            getGson().fromJson(message.content, IMCustomerGiftMessageContentNew::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) {
                Logger2.error(e.toString())
            }
            null
        } ?: Class.forName(IMCustomerGiftMessageContentNew::class.java.name).newInstance() as IMCustomerGiftMessageContentNew
        val letterContent= content.customerGiftContent
        this.letterBg?.setImageURI(letterContent.opened_bg)
        this.letterTextView?.text=letterContent.gift_mind_text
        // Color.parseColor throws IllegalArgumentException for strings it cannot read; for example
        // "#12", whose length is neither 7 nor 9, is rejected. The error is logged and the text
        // keeps the color it had before.
        try {
            this.letterTextView?.setTextColor(Color.parseColor(letterContent.opend_text_color))
        } catch (e:IllegalArgumentException){
            Logger2.error("IMOutgoingLetterViewHolder bindMessage parseColor error")
            e.printStackTrace()
        }
        this.content.value.setBackgroundColor(Color.TRANSPARENT)
        return this
    }

}
