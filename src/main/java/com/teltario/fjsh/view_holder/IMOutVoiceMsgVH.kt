/*
 * Displays an outgoing voice message and animates it during playback. buildContent inflates the
 * voice layout and caches its views, which bindMessage then fills: it calls stop for the message,
 * shows either the deleted view or the player row with the clip length, and sends taps to
 * playOrPause. playCB, returned by getPlayCB, starts the animation or resets it as the playing
 * state changes, and detaching releases and then stops the message.
 */
package com.teltario.fjsh.view_holder

import android.graphics.drawable.AnimationDrawable
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import click.ClickGuard
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.google.android.exoplayer2.Player
import kotlin.math.min

class IMOutVoiceMsgVH(itemView: View) :
    IMOutgoingMessageViewHolder(itemView), VoiceMessageHolder {

    /**
     * All four views are assigned in buildContent and must not be read before it has run.
     */
    lateinit var delete: View
    lateinit var layout: View
    lateinit var animation: AnimationDrawable
    lateinit var duration: TextView


    private val playCB: Player.Listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                animation.start()
            } else {
                animation.stop()
                // Rewinds to the first frame, so a stopped message looks idle rather than frozen
                // partway through the cycle.
                animation.selectDrawable(0)
            }
        }
    }

    override fun bindMessage(
        message: MessageBean,
        actions: SparseArray<(MessageBean) -> Unit>,
        highlights: ((String) -> HighlightAction<*>)?
    ): IMMessageViewHolder {
        super.bindMessage(message, actions, highlights)
        stop(message)
        if (message.isIllegal) {
            delete.isVisible = true
            layout.isVisible = false
        } else {
            delete.isVisible = false
            layout.isVisible = true
            // Caps the shown length at 60: a duration of 75 reads 60'' while 12 reads 12''.
            duration.text = "${min(message.geVoiceContent().audio_content.duration, 60)}''"
            // Each bind sets a new listener, so a tap always plays the message that is currently
            // bound.
            content.value.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (ClickGuard.isFastClick(view)) {
                        return
                    }
                    playOrPause(message)
                }
            })
        }
        return this
    }

    override fun buildContent(content: FrameLayout) {
        View.inflate(itemView.context, com.teltario.fjsh.R.layout.item_message_voice_content, content)
        delete = content.findViewById(com.teltario.fjsh.R.id.message_item_outgoing_voice_delete)
        layout = content.findViewById(com.teltario.fjsh.R.id.message_item_outgoing_voice)
        animation = (content.findViewById<ImageView>(com.teltario.fjsh.R.id.voice_animation).drawable as AnimationDrawable)
        duration = content.findViewById(com.teltario.fjsh.R.id.voice_duration)
    }

    override fun getPlayCB(): Player.Listener {
        return playCB
    }

    override fun getItemView(): View {
        return itemView
    }

    /**
     * Content is unbound before the message, so release runs ahead of the final stop.
     */
    override fun onViewDetached(message: MessageBean) {
        unbindContent(message)
        unbindMessage(message)
    }

    override fun unbindContent(bean: MessageBean?) {
        release(bean)
        super.unbindContent(bean)
    }

    override fun unbindMessage(message: MessageBean) {
        stop(message)
    }

}
