/*
 * Displays an outgoing lucky-gift message. The gift icon is looked up by resource id through
 * GiftResourceManager, the text comes from formatGiftMessage, and an extra tip line appears only
 * for interact gifts. The three views are found lazily on itemView, so buildContent has to inflate
 * the layout before any of them is first read. It touches giftInteractTips right after inflating
 * to set that view's background.
 */
package com.teltario.fjsh.view_holder

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.device.AppContext
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.InteractGiftHelper
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

class IMOutLuckGiftMsgVH(itemView: View) : IMOutgoingMessageViewHolder(itemView) {
    /**
     * Each lazy delegate looks its view up once and caches it for the holder's lifetime.
     */
    private val svGiftIcon: SafetySimpleDraweeView by lazy { itemView.findViewById(R.id.svGiftIcon) }
    private val tvContent: TextView by lazy { itemView.findViewById(R.id.tvContent) }
    private val giftInteractTips: TextView by lazy { itemView.findViewById(R.id.giftInteractTips) }

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightFactory: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightFactory)
        val giftContent = message.getGiftContent().giftContent

        val gift = GiftResourceManager.getGiftPic(giftContent.resId)
        svGiftIcon.setImageURI(gift)
        tvContent.text = formatGiftMessage(message)

        this.content.value.setBackgroundColor(Color.TRANSPARENT)

        val isInteractContent = InteractGiftHelper.isInteractContent(giftContent)
        // The tip text is rebuilt only for interact gifts. Otherwise the old text stays in place,
        // but the view is hidden below.
        if (isInteractContent) {
            giftInteractTips.text = InteractGiftHelper.buildInteractText(
                normalTextColor = Color.WHITE,
                interactText = giftContent.interactText,
                specialTextColor = Color.parseColor("#FFF1A9")
            )
        }
        giftInteractTips.visibility = if (isInteractContent) View.VISIBLE else View.GONE
        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(itemView.context, R.layout.layout_luckwheel_msg_info, content)
        giftInteractTips.background = ContextCompat.getDrawable(AppContext.context, R.drawable.bg_interact_text_light_blue)
    }
}
