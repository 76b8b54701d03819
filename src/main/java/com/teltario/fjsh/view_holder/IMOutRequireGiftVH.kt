/*
 * Renders an outgoing gift-request message in a view-binding row: a fixed arrow icon, the request
 * tips, the requested gift's picture and its name. buildContent inflates the binding into the
 * content frame and stores it, and bindMessage reads it from there. A holder whose binding is
 * still null gets only the transparent background. Message content is parsed as
 * IMRequireGiftContentWrapper, with a reflective default when parsing fails.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMRequireGiftContent
import com.teltario.fjsh.bean.IMRequireGiftContentWrapper
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.getGson
import app.ui.binding.InfoRowBinding
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMOutRequireGiftVH(itemView: View) : IMOutgoingMessageViewHolder(itemView) {

    private var binding: InfoRowBinding? = null

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightFactory: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightFactory)
        this.content.value.background = ColorDrawable(Color.TRANSPARENT)
        // The local copy lets the rest of the method use a non-null binding without repeated null
        // checks.
        val tempBinding = binding ?: return this
        // Falls back to an empty instance when the content can't be parsed
        val content: IMRequireGiftContentWrapper = try {
            getGson().fromJson(message.content, IMRequireGiftContentWrapper::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) {
                Logger2.error(e.toString())
            }
            null
        } ?: Class.forName(IMRequireGiftContentWrapper::class.java.name).newInstance() as IMRequireGiftContentWrapper
        val requireGiftContent: IMRequireGiftContent = content.requireGiftContent
        // With dimensionRatio "224:142", ConstraintLayout sizes the icon at that width-to-height
        // ratio, so a 224px-wide icon becomes 142px tall.
        val params = (tempBinding.icon.layoutParams as ConstraintLayout.LayoutParams).apply { dimensionRatio = "224:142" }
        tempBinding.icon.apply {
            layoutParams = params
            setImageResource(R.mipmap.ic_size_arrow)
        }
        tempBinding.subText.text = requireGiftContent.tips
        tempBinding.right.setImageURI(GiftResourceManager.getGiftPic(requireGiftContent.res_id))
        tempBinding.value.text = requireGiftContent.gift_name
        return this
    }

    override fun buildContent(content: FrameLayout) {

        binding = InfoRowBinding.inflate(LayoutInflater.from(content.context), content, true)
        this.content.value.run {
            // Keeps the current start padding and clears top, end and bottom padding on the
            // parent's content view.
            setPadding(paddingStart, 0, 0, 0)
        }
    }
}
