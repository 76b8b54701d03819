/*
 * Shows an outgoing emoticon message by parsing the message's JSON into emoticon data and loading
 * an animated image into a view. The view's height is scaled from the source aspect ratio against
 * a fixed width of 90dp. Padding and background are cleared, so the image fills the bubble without
 * a frame.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMEmoticonsContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.getGson
import com.facebook.imagepipeline.request.ImageRequest
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.image.FrescoImageLoader
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMOutEmotionMsgVH(itemView: View) : IMOutgoingMessageViewHolder(itemView) {

    /**
     * This getter runs findViewById on every access; nothing is cached.
     */
    val image: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.messageItemEmotion)

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        View.inflate(itemView.context, R.layout.view_im_outgoing_message_emotion, content)
    }

    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>, highlight: ((String) -> HighlightAction<*>)?): IMMessageViewHolder {
        super.bindMessage(message, actions, highlight)

        content.value.setBackgroundColor(Color.TRANSPARENT)
        val rawContent = message.content
        (try {
                    // If this throws or returns null, a reflectively created default instance is
                    // bound instead. The error is logged only in test builds.
                    getGson().fromJson(rawContent, IMEmoticonsContentNew::class.java)
                 }
                 catch (e: Exception){
                     if (InkeConfig.isTestFlavor)
                        Logger2.error(e.toString())
                     null
                 }

            ?: Class.forName(IMEmoticonsContentNew::class.java.name).newInstance() as IMEmoticonsContentNew).emoticonsContent.run {
            // The height is h / w × 90dp in pixels. For a 200-wide, 100-high source, the ratio is
            // 0.5, so the view gets half of 90dp.
            image.layoutParams.height = (origin.h.toFloat() / origin.w * dpToPxInt(90)).toInt()
            // Needed so the changed layoutParams height takes effect.
            image.requestLayout()
            // WebP is preferred and played automatically. The gif URL is loaded only when webp is
            // blank.
            if (origin.webp.isNotBlank())
                FrescoImageLoader.loadWithAutoPlay(image, origin.webp, ImageRequest.CacheChoice.DEFAULT, true)
            else
                FrescoImageLoader.loadImage(image, origin.gif, ImageRequest.CacheChoice.DEFAULT)
        }

        return this
    }
}
