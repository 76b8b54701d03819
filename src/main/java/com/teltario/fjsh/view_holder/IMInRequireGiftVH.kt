/*
 * Renders an incoming gift request as a row from InfoRowBinding, with a request icon, tips, the
 * gift picture and name, and a send button. buildContent inflates the row into the frame and keeps
 * the binding. bindMessage parses the JSON content and drives the button from ask_status: 0 gives
 * an enabled button showing the price, and any other value gives a disabled "已赠送礼物" label. A click
 * on the button goes to the host action registered under key 131072.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMRequireGiftContentWrapper
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.gson
import click.ClickGuard
import app.ui.binding.InfoRowBinding
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMInRequireGiftVH(itemView: View): IMIncomingMessageViewHolder(itemView) {

    /**
     * Null until buildContent runs; while it is null, bindMessage skips every row update.
     */
    private var binding: InfoRowBinding? = null

    class RequireGiftClickListener(
        private val actions: SparseArray<Function1<MessageBean, Unit>>,
        private val message: MessageBean
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (ClickGuard.isFastClick(v)){
                return
            }
            // Because of the safe call, nothing happens when no action is registered under this
            // key.
            actions.get(131072)?.invoke(message)
        }
    }

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightProvider: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightProvider)
        content.value.background = ColorDrawable(Color.TRANSPARENT)
        binding?.apply {
            // Fall back to an empty instance when the content cannot be parsed
            val content = try {
                gson.fromJson(message.content, IMRequireGiftContentWrapper::class.java)
            } catch (e: Exception) {
                if (InkeConfig.isTestFlavor) {
                    Logger2.info(e.toString())
                }
                null
            } ?: Class.forName(IMRequireGiftContentWrapper::class.java.name).newInstance() as IMRequireGiftContentWrapper
            val giftContent = content.requireGiftContent
            icon.setImageResource(R.mipmap.ic_require_gift)
            subText.text = giftContent.tips

            right.setImageURI(GiftResourceManager.getGiftPic(giftContent.res_id))
            value.text = giftContent.gift_name
            // The divider shows only for ask_status 1, so a value other than 0 or 1 gives a
            // disabled label with no divider.
            divider.visibility = if (giftContent.ask_status == 1) View.VISIBLE else View.GONE
            label.visibility = View.VISIBLE
            label.isEnabled = giftContent.ask_status == 0
            // With gift_gold 520 the label reads "送给TA(520金币)", the bracketed price drawn in
            // 70%-alpha white.
            label.text = if (giftContent.ask_status == 0) SpannableStringBuilder("送给TA").apply {
                append("(${giftContent.gift_gold}金币)", ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            } else "已赠送礼物"

            label.setOnClickListener(RequireGiftClickListener(actions, message))
        }
        return this
    }

    override fun buildContent(content: FrameLayout) {
        val requireGift = InfoRowBinding.inflate(LayoutInflater.from(content.context), content, true)
        binding = requireGift
        // The parameter shadows the property here, hence this.content; top, bottom and start
        // padding become zero while end padding is kept.
        this.content.value.setPadding(0,0,this.content.value.paddingEnd,0)
    }
}
