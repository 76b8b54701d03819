/*
 * Binds an incoming sticker message. Its JSON content is parsed into IMEmoticonsContentNew, and
 * the image view is resized to the sticker's aspect ratio. The animated webp, or the gif when
 * there is no webp, is then loaded through Fresco into the layout that buildContent inflates.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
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

class IMInEmotionMsgVH(itemView: View) : IMIncomingMessageViewHolder(itemView) {
    /**
     * Looked up with findViewById on every access rather than cached.
     */
    val image: SafetySimpleDraweeView
        get() = itemView.findViewById(R.id.messageItemEmotion)

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlightFactory: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlightFactory)
        content.value.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }

        val content = message.content

        // Parse failures are logged only in the test flavor. Like a null result, they fall back to
        // a default instance created by reflection.
        val emotionsContentNew = try {
            getGson().fromJson(content, IMEmoticonsContentNew::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.f(e.toString())
            null
        } ?: (Class.forName(IMEmoticonsContentNew::class.java.name).newInstance() as IMEmoticonsContentNew)

        emotionsContentNew.emoticonsContent.run {
            // The height follows the original height-to-width ratio scaled by 90 dp. For a 200×100
            // origin where 90 dp is 270 px, 100 / 200 × 270 gives 135 px. A width of 0 makes the
            // division infinite, which toInt turns into Int.MAX_VALUE for a positive height.
            image.layoutParams.height =
                (origin.h.toFloat() / origin.w * dpToPxInt(90)).toInt()
            image.requestLayout()

            if (origin.webp.isNotBlank()) {
                FrescoImageLoader.loadWithAutoPlay(image, origin.webp, ImageRequest.CacheChoice.DEFAULT, true)
            } else {
                FrescoImageLoader.loadImage(image, origin.gif, ImageRequest.CacheChoice.DEFAULT)
            }
        }


        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        LayoutInflater.from(itemView.context).inflate(R.layout.layout_emotion_msg, content)
    }
}
