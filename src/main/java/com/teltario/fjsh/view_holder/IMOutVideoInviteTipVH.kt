/*
 * Shows an outgoing video-invite tip whose title comes from the message's JSON content and whose
 * subtitle can be tapped. buildContent inflates the two-text binding and hides the status, avatar
 * and error views. bindMessage then restyles the bubble and attaches a ClickListener that sends a
 * tracking event and passes the message to the action stored under key 128.
 */
package com.teltario.fjsh.view_holder

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.LinearTextBinding
import click.ClickGuard
import com.teltario.fjsh.bean.IMMessageContent
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.track.CallBackClickTrack
import com.teltario.fjsh.util.HighlightAction
import com.teltario.fjsh.util.getGson
import com.quavatro.ingkee.mechanism.track.Trackers
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class IMOutVideoInviteTipVH(itemView: View) :
    IMOutgoingMessageViewHolder(itemView) {
    /**
     * Keeps the bound message and action table, so each tap reports the message it was bound with;
     * every bind installs a new instance.
     */
    class ClickListener(
        val message: MessageBean,
        val actions: SparseArray<(MessageBean) -> Unit>
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (ClickGuard.isFastClick(view)) {
                return
            }
            Trackers.sendTrackData(
                CallBackClickTrack(
                    message.userId,
                    1
                )
            )
            // Requires an action registered under key 128 in the table given to bindMessage.
            actions[128].invoke(message)
        }
    }
    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlights: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlights)
        content.value.setBackgroundResource(com.teltario.fjsh.R.drawable.bg_in_common_tips)
        binding?.subtitleText?.setOnClickListener(ClickListener(message, actions))
        return this
    }

    override fun buildContent(content: FrameLayout) {
        binding = LinearTextBinding.inflate(LayoutInflater.from(content.context), content, true)
        status.value.isVisible = false
        avatar.value.isVisible = false
        error.value.isVisible = false
    }

    /**
     * Only buildContent sets this; until then the safe calls below leave the title and subtitle
     * untouched.
     */
    private var binding: LinearTextBinding? = null
    override fun handleTips(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>
    ) {
        error.value.apply {
            text = ""
            isVisible = false
        }

        binding?.titleText?.apply {
            val content = message.content
            // Fall back to an empty content when the JSON cannot be parsed
            val tip = try {
                getGson().fromJson(content, IMMessageContent::class.java)
            } catch (e: Exception) {
                if (InkeConfig.isTestFlavor) {
                    Logger2.error(e.toString())
                }
                null
            } ?: Class.forName(IMMessageContent::class.java.name).newInstance() as IMMessageContent
            text = tip.tips
        }
    }


}
