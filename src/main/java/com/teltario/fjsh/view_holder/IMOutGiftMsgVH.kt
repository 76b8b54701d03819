/*
 * Shows an outgoing gift message. buildContent runs first: it inflates the layout into the content
 * frame and stores the result in binding. bindMessage then reads the gift content to fill the
 * picture, name and count. It shows the interact tips only for interactive gifts and shows a
 * discount link only when the config allows it. The discount button and the gift picture share one
 * click listener, which opens the discount URL in a web page.
 */
package com.teltario.fjsh.view_holder

import androidx.core.content.ContextCompat as ActivityStarter
import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.device.AppContext
import app.ui.binding.ImOutGiftMsgBinding
import click.ClickGuard
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.InteractGiftHelper
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam

class IMOutGiftMsgVH constructor(itemView: View) : IMOutgoingMessageViewHolder(itemView) {
    /**
     * Set only in buildContent, so bindMessage must not run before buildContent has inflated the
     * layout.
     */
    private lateinit var binding: ImOutGiftMsgBinding

    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>,
                             highlightFactory: ((String) -> HighlightAction<*>)?): IMMessageViewHolder {
        // The base class binds first, so the background set further down replaces whatever the
        // base class gave the content frame.
        super.bindMessage(message, actions, highlightFactory)
        val giftContent = message.getGiftContent().giftContent
        val picUrl = GiftResourceManager.getGiftPic(giftContent.resId)
        binding.giftPic.setImageURI(picUrl)
        binding.giftName.text = giftContent.giftName
        // The count is shown with a prefix, so a giftNum of 3 reads "x3".
        binding.giftNum.text = "x" + giftContent.giftNum

        val interactTips = binding.interactTips.root
        val isInteract = InteractGiftHelper.isInteractContent(giftContent)
        if (isInteract) {
            val tipText = InteractGiftHelper.buildInteractText(ActivityStarter.getColor(AppContext.getContext(), R.color.outmessage), giftContent.interactText, Color.RED)
            interactTips.text = tipText
        }
        // Visibility is set on every bind, so a reused holder hides tips that were left over from
        // an earlier interactive message.
        interactTips.visibility = if (isInteract) View.VISIBLE else View.GONE

        content.value.setBackgroundColor(Color.TRANSPARENT)

        //礼物优惠功能 start
        val discountUrl = giftContent.discountUrl
        // The button shows only when AppConfigManager enables function 5 and the URL is neither
        // null nor empty.
        if (AppConfigManager.isFunctionEnabled(5) && discountUrl != null && discountUrl.isNotEmpty()) {
            binding.discountButton.visibility = View.VISIBLE
            val discountClick = View.OnClickListener { v ->
                if (ClickGuard.isFastClick(v)) return@OnClickListener
                InKeWebActivity.openLink(context, WebKitParam(discountUrl))
            }
            binding.discountButton.setOnClickListener(discountClick)
            binding.giftPic.setOnClickListener(discountClick)
        } else {
            binding.discountButton.visibility = View.GONE
            // Clearing the listener stops a reused holder from opening the link of an earlier
            // message.
            binding.giftPic.setOnClickListener(null)
        }
        //礼物优惠功能 end
        return this
    }

    override fun buildContent(content: FrameLayout) {
        // Padding is removed before the layout is inflated and attached to the frame.
        content.setPadding(0, 0, 0, 0)
        binding = ImOutGiftMsgBinding.inflate(LayoutInflater.from(context), content, true)
    }
}
