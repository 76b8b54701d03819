/*
 * Shows an incoming letter gift message as a card in a closed or an opened state. bindMessage
 * parses the JSON content, draws the card in the state the payload reports, and puts a click
 * listener on the content frame. While the payload says the letter is unopened, a click fires the
 * host action registered under key 65536, and then it redraws the card as opened.
 * setLetterViewHolderUi is the one place that turns the open flag into a background, a text, a
 * colour and a choice of visible text view.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMCustomerGiftMessageContent
import com.teltario.fjsh.bean.IMCustomerGiftMessageContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.gson
import com.facebook.drawee.view.SimpleDraweeView
import logging.Logger2
import tech.fenmeria.config.InkeConfig
import click.ClickGuard

class IMInLetterVH(itemView: View) :
    IMIncomingMessageViewHolder(itemView) {

    private var letterBg: SimpleDraweeView? = null
    private var letterCloseTextView: TextView? = null
    private var letterOpenTextView: TextView? = null

    /**
     * Holds the parsed payload, the host's action table, the message and the holder, so one click
     * can both notify the host and redraw the card.
     */
    class OpenLetterClickListener(
        private val content: IMCustomerGiftMessageContent,
        private val actions: SparseArray<Function1<MessageBean, Unit>>,
        private val message: MessageBean,
        private val vh: IMInLetterVH
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)){
                return
            }
            if (!content.is_open) {
                val action = actions.get(65536) as Function1<MessageBean, Unit>
                action(message)
            }
            // The redraw runs even when the letter was already open, so a repeat click just
            // applies the opened state again.
            vh.setLetterViewHolderUi(content,is_open = true)
        }
    }

    /**
     * Every visual choice keys off is_open: true selects opened_bg, gift_mind_text,
     * opend_text_color and letterOpenTextView, while false selects the closed fields and
     * letterCloseTextView.
     */
    fun setLetterViewHolderUi(content: IMCustomerGiftMessageContent, is_open: Boolean = false) {
        val bgUrl = if (is_open) content.opened_bg else content.closed_bg
        val text = if (is_open) content.gift_mind_text else content.closed_text
        val colorStr = if (is_open) content.opend_text_color else content.closed_text_color
        val target = if (is_open) letterOpenTextView else letterCloseTextView
        if (is_open) {
            // INVISIBLE rather than GONE keeps the hidden text view's layout space, so toggling
            // does not change the card's size.
            letterCloseTextView?.visibility = View.INVISIBLE
            letterOpenTextView?.visibility = View.VISIBLE
        } else {
            letterOpenTextView?.visibility = View.INVISIBLE
            letterCloseTextView?.visibility = View.VISIBLE
        }
        letterBg?.setImageURI(bgUrl)
        target?.text = text
        try {
            // Color.parseColor throws IllegalArgumentException for an unrecognised string;
            // catching it leaves the text in its current colour.
            target?.setTextColor(Color.parseColor(colorStr))
        } catch (e: IllegalArgumentException) {
            Logger2.info("IMIncomingLetterViewHolder bindMessage parseColor error")
            e.printStackTrace()
        }
    }

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightProvider: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightProvider)
        // Fall back to an empty instance when the content cannot be parsed
        val content = try {
            gson.fromJson(message.content, IMCustomerGiftMessageContentNew::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) {
                Logger2.info(e.toString())
            }
            null
        } ?: Class.forName(IMCustomerGiftMessageContentNew::class.java.name).newInstance() as IMCustomerGiftMessageContentNew
        val giftContent = content.customerGiftContent
        Logger2.info("IMIncomingLetterViewHolder bindMessage isInComing=${true},closedColor=${giftContent.closed_text_color},openColor=${giftContent.opend_text_color}")
        setLetterViewHolderUi(giftContent, giftContent.is_open)
        // A new listener is set on every bind, replacing the one left from the message this
        // recycled holder showed before.
        this.content.value.setOnClickListener(
            OpenLetterClickListener(
                giftContent,
                actions,
                message,
                this
            )
        )
        this.content.value.setBackgroundColor(Color.TRANSPARENT)
        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0,0,0,0)
        View.inflate(content.context, R.layout.item_im_in_letter, content)
        letterBg = content.findViewById(R.id.letterBg)
        letterCloseTextView = content.findViewById(R.id.letterCloseTextView)
        letterOpenTextView = content.findViewById(R.id.letterOpenTextView)
    }
}
