/*
 * Binds an incoming gift message. It shows the gift's picture, name and count, plus interaction
 * text for interactive gifts, a return-gift badge and an optional discount link. buildContent
 * inflates ProfileDetailBinding2 into the content frame and must run before bindMessage, because
 * binding is lateinit. The visibility of each optional view is set on every bind, so a recycled
 * holder does not keep it from the previous message.
 */
package com.teltario.fjsh.view_holder

import androidx.core.content.ContextCompat as ActivityStarter
import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.device.AppContext
import app.ui.binding.ProfileDetailBinding2
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.track.GiftBackClick
import com.teltario.fjsh.track.GiftBackShow
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.InteractGiftHelper
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.track.Trackers
import click.ClickGuard

class IMInGiftMsgVH(itemView: View) : IMIncomingMessageViewHolder(itemView) {

    private lateinit var binding: ProfileDetailBinding2


    //私聊消息，礼物回赠
    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightFactory: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightFactory)

        val giftContent = message.getGiftContent().giftContent
        binding.avatar.setImageURI(GiftResourceManager.getGiftPic(giftContent.resId))
        binding.titleText.text = giftContent.giftName
        binding.subtitleText.text = "x${giftContent.giftNum}"
        val itemView2Binding = binding.textBinding
        val isTarget = InteractGiftHelper.isInteractContent(giftContent)
        // Only interactive gifts get the grey and red interaction text, and the row is hidden for
        // all other gifts.
        if (isTarget) {
            val interactText = giftContent.interactText
            val greyColor =
                ActivityStarter.getColor(AppContext.getContext(), R.color.color_999999)
            itemView2Binding.root.text =
                InteractGiftHelper.buildInteractText(greyColor, interactText, Color.RED)
        }
        itemView2Binding.root.isVisible = isTarget
        content.value.setBackgroundColor(Color.TRANSPARENT)
        if (AppConfigManager.isJiaBai) {
            binding.badgeText.isGone = true
        } else {
            binding.badgeText.isVisible = true
            // ClickGuard drops rapid repeat taps. A tap that gets through passes the message to
            // the action registered under key 4 and then records a GiftBackClick event.
            // GiftBackShow is sent on every bind that shows the badge.
            binding.badgeText.setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                actions[4].invoke(message)
                val event = GiftBackClick()
                Trackers.sendTrackData(event)
            }
            Trackers.sendTrackData(GiftBackShow())
        }

        val discountUrl = giftContent.discountUrl
        // The discount indicator and avatar link appear only when feature 5 is enabled and the URL
        // is non-empty. Otherwise the avatar's click listener is cleared.
        if (AppConfigManager.isFunctionEnabled(5)
            && !discountUrl.isNullOrEmpty()
        ) {
            binding.statusText.isVisible = true
            binding.avatar.setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                InKeWebActivity.openLink(context, WebKitParam(discountUrl))
            }
        } else {
            binding.statusText.isGone = true
            binding.avatar.setOnClickListener(null)
        }


        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        binding = ProfileDetailBinding2.inflate(LayoutInflater.from(context), content, true)
    }
}
