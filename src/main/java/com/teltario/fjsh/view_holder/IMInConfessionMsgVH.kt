/*
 * Binds an incoming confession chat message. The message's JSON content is parsed into
 * IMConfessionContentNew, and its picture, optional background and text are shown in the layout
 * that buildContent inflates into the content frame. The view lookups are lazy, so they must first
 * be read after that layout is inflated.
 */
package com.teltario.fjsh.view_holder

import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.IMConfessionContentNew
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.getGson
import com.facebook.drawee.view.SimpleDraweeView
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMInConfessionMsgVH(itemView: View) : IMIncomingMessageViewHolder(itemView) {
    //表白图片
    private val confessionPic: SafetySimpleDraweeView by lazy { itemView.findViewById(R.id.img_confession) }

    //背景
    private val bg: SimpleDraweeView by lazy { itemView.findViewById(R.id.bg) }

    //表白内容
    private val confessionText: TextView by lazy { itemView.findViewById(R.id.ConfessionTextView) }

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

        // A parse exception is logged only in the test flavor. Either a failure or a null result
        // from Gson falls back to a default instance built through reflection, so the binding
        // below always has an object to read.
        val confessionContentNew = try {
            getGson().fromJson(content, IMConfessionContentNew::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isTestFlavor) Logger2.f(e.toString())
            null
        } ?: (Class.forName(IMConfessionContentNew::class.java.name).newInstance() as IMConfessionContentNew)

        confessionContentNew.confessionContent.let {
            confessionPic.setImageURI(it.img_url)

            val bgUrl = it.msg_bg_url
            // A background is applied only when its URL is non-blank, and it is mirrored
            // horizontally by a 180° rotation around the Y axis.
            if (bgUrl.isNotBlank()) {
                bg.setImageURI(bgUrl)
                bg.rotationY = 180F
            }

            confessionText.text = it.confession
        }

        return this
    }

    override fun buildContent(content: FrameLayout) {
        content.setPadding(0, 0, 0, 0)
        LayoutInflater.from(itemView.context).inflate(R.layout.layout_confession_msg, content)
    }
}
