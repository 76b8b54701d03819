/*
 * Renders an incoming special gift message as a gift icon, a formatted description and, for
 * interactive gifts, an extra tips line. The views are resolved lazily from itemView on first
 * access. They can therefore only be read after buildContent has inflated item_im_in_special_gift
 * into the frame. bindMessage fills them from the gift payload on each bind.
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

class IMInLuckGiftMsgVH(itemView: View) : IMIncomingMessageViewHolder(itemView){

    private val tvContent : TextView by lazy { itemView.findViewById(R.id.tv_content) }
    private val svGiftIcon : SafetySimpleDraweeView by lazy { itemView.findViewById(R.id.sv_gift_icon) }
    private val giftInteractTips : TextView by lazy { itemView.findViewById(R.id.gift_interact_tips) }
    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightProvider: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightProvider)
        val giftContent = message.getGiftContent().giftContent
        svGiftIcon.setImageURI(GiftResourceManager.getGiftPic(giftContent.resId))
        tvContent.text = formatGiftMessage(message)

        content.value.setBackgroundColor(Color.TRANSPARENT)

        val isInteract = InteractGiftHelper.isInteractContent(giftContent)
        // The tips text is rebuilt only for interactive content. For any other content the view is
        // set to GONE below, so stale text from a recycled message stays hidden.
        if (isInteract) {
            giftInteractTips.text = InteractGiftHelper.buildInteractText(
                -1,
                giftContent.interactText,
                Color.parseColor("#FFF1A9")
            )
        }

        giftInteractTips.visibility = if (isInteract) View.VISIBLE else View.GONE

        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0,0,0,0)
        View.inflate(itemView.context, R.layout.item_im_in_special_gift, content)
        // Reading giftInteractTips here forces its lazy lookup, so this line has to stay after the
        // inflate.
        giftInteractTips.background =
            ContextCompat.getDrawable(AppContext.context, R.drawable.view_tips_bg)
    }
}
