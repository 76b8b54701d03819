/*
 * Renders an incoming system notice over a background image. buildContent inflates a banner
 * binding and hides the status, avatar and error views; bindMessage fills it from the message's
 * system-message content. Text marked with "[**]" is split into three pieces, with the middle one
 * in a bundled font. Plain text is shown alone in a color taken from the content.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import app.ui.binding.BannerItemBinding
import font.FontLoader

class IMInSystemMsgHasBgVH(itemView: View) : IMIncomingMessageViewHolder(itemView) {

    private var binding: BannerItemBinding? = null

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        spanAction: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, spanAction)
        content.value.setBackgroundColor(Color.TRANSPARENT)

        binding?.let {
            val content = message.getSysMsgHasBg().systemMessageHasBg
            it.cover.setImageURI(content.bg_url)
            // Only an exact three-part split is applied. For example, "Got[**]5[**]coins" shows
            // "Got", then " 5 " in the loaded font, then "coins". Any other part count leaves text
            // and visibility as the view had them.
            if (content.content.contains("[**]")) {// 套嵌字体
                val array = content.content.split("[**]")
                if (array.size == 3) {
                    val dinFont = FontLoader.getInstance()
                        .getTypeface(context.assets, "DINProBlack.otf")
                    it.subtitleText.visibility = View.VISIBLE
                    it.countText.visibility = View.VISIBLE
                    it.titleText.text = array[0]
                    // The added spaces keep the middle piece apart from its neighbours.
                    it.subtitleText.text = " ${array[1]} "
                    it.subtitleText.typeface = dinFont  // 加粗处理
                    it.countText.text = array[2]
                }
            } else {
                it.titleText.text = content.content
                it.subtitleText.visibility = View.GONE
                it.countText.visibility = View.GONE
                // Color.parseColor throws IllegalArgumentException if the color string cannot be
                // parsed.
                it.titleText.setTextColor(Color.parseColor(content.text_color))
            }
        }

        return this
    }

    override fun buildContent(content: FrameLayout) {
        binding = BannerItemBinding.inflate(LayoutInflater.from(content.context), content, true)
        status.value.visibility = View.GONE
        avatar.value.visibility = View.GONE
        error.value.visibility = View.GONE
    }

}
