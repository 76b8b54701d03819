/*
 * Shows an incoming voice message: it sets the duration label, an unread dot and a click that
 * toggles playback, and it animates a speaker icon while the player runs. buildContent inflates
 * the layout and fills the lateinit views, so it has to run before bindMessage. playCB is handed
 * out through getPlayCB and drives the icon frames from the player's playing state. On detach the
 * holder releases content first and then unbinds the message.
 */
package com.teltario.fjsh.view_holder

import android.graphics.drawable.AnimationDrawable
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.util.HighlightAction
import com.google.android.exoplayer2.Player
import kotlin.math.min

class IMInVoiceMsgVH(itemView: View) : IMIncomingMessageViewHolder(itemView), VoiceMessageHolder {

    /**
     * Set in buildContent; reading these views before then throws.
     */
    lateinit var duration: TextView
    lateinit var animation: AnimationDrawable
    lateinit var layout: View
    lateinit var delete: View

    /**
     * Starts the frame animation while audio plays; on pause or end it stops and jumps back to the
     * first frame, so the icon never freezes mid-animation.
     */
    private val playCB: Player.Listener = object : Player.Listener {
        override fun onIsPlayingChanged(playing: Boolean) {
            if (playing) {
                animation.start()
            } else {
                animation.stop()
                animation.selectDrawable(0)
            }
        }
    }

    override fun getPlayCB(): Player.Listener {
        return playCB
    }

    override fun getItemView(): View {
        return itemView
    }

    override fun bindMessage(message: MessageBean, actions: SparseArray<(MessageBean) -> Unit>, highlight: ((String) -> HighlightAction<*>)?): IMMessageViewHolder {
        super.bindMessage(message, actions, highlight)
        // Runs before anything else, so a recycled holder never keeps the previous message's
        // playback.
        stop(message)
        // Hidden by default; it is shown again below only for a legal message that has no
        // listener.
        unread.value.visibility = View.GONE
        // An illegal message shows only the delete view and gets no click handler.
        if (message.isIllegal) {
            delete.visibility = View.VISIBLE
            layout.visibility = View.GONE
        } else {
            delete.visibility = View.GONE
            layout.visibility = View.VISIBLE
            val data = message.geVoiceContent()
            val duration = data.audio_content.duration
            // The label is capped at 60, so a duration of 75 shows "60''" and a duration of 12
            // shows "12''".
            this.duration.text = "${min(duration, 60)}''"
            if (!message.hasListener()) {
                unread.value.visibility = View.VISIBLE
            }
            // ClickGuard drops rapid repeat taps. A tap toggles playback, hides the unread dot and
            // calls the action stored under key 8, which must be registered in actions.
            content.value.setOnClickListener {
                if (!ClickGuard.isFastClick(it)) {
                    playOrPause(message)
                    unread.value.visibility = View.GONE
                    actions[8](message)
                }
            }
        }
        return this
    }

    override fun buildContent(content: FrameLayout) {
        View.inflate(itemView.context, R.layout.view_im_incoming_message_voice, content)
        delete = content.findViewById(R.id.message_item_incoming_voice_delete)
        layout = content.findViewById(R.id.message_item_incoming_voice)
        val image = content.findViewById<ImageView>(R.id.voice_animation)
        duration = content.findViewById(R.id.voice_duration)
        val animation = image.drawable
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        this.animation = animation as AnimationDrawable
        this.animation.selectDrawable(0)
    }

    override fun unbindMessage(message: MessageBean) {
        stop(message)
    }

    override fun unbindContent(message: MessageBean?) {
        release(message)
        super.unbindContent(message)
    }

    /**
     * Releases the content before unbinding the message, where the base class only unbinds.
     */
    override fun onViewDetached(message: MessageBean) {
        unbindContent(message)
        unbindMessage(message)
    }
}
