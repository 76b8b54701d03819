/*
 * Adds voice-message playback to a view holder. Implementers supply their row view and a player
 * listener, and the default methods send play, pause, stop and release to MediaPlayerManager,
 * keyed by that view.
 */
package com.teltario.fjsh.view_holder

import android.view.View
import com.teltario.fjsh.adapter.IMMessageAdapter
import com.teltario.fjsh.bean.MessageBean
import com.teltario.fjsh.player.MediaPlayerManager
import com.google.android.exoplayer2.Player
import java.lang.ref.WeakReference
import logging.Logger2

interface VoiceMessageHolder {
    fun getItemView(): View
    fun getPlayCB(): Player.Listener

    fun playOrPause(message: MessageBean) {
        val itemView = getItemView()
        val playCB = getPlayCB()
        val url = message.geVoiceContent().audio_content.url
        Logger2.log("IMVoiceMessage", "playOrPause, url: $url")
        // Playback starts only for a non-blank URL when this view is not already playing;
        // otherwise the call pauses, so repeated taps toggle.
        if (url.isNotBlank() && !MediaPlayerManager.isPlayingView(itemView)) {
            if (MediaPlayerManager.getPlaybackState(itemView) == 3) {
                MediaPlayerManager.restartView(itemView)
            }
            MediaPlayerManager.play(itemView, url, false, playCB)
            // The adapter keeps this view through a weak reference, so recording it does not keep
            // the row alive.
            IMMessageAdapter.setPlayingView(WeakReference(itemView))
        } else {
            MediaPlayerManager.pauseView(itemView)
        }
    }

    /**
     * The bean is unused; detaching needs only the view and the listener.
     */
    fun release(bean: MessageBean?) {
        MediaPlayerManager.detach(getItemView(), getPlayCB())
    }

    /**
     * Only pauses, and the listener stays attached until release.
     */
    fun stop(message: MessageBean) {
        MediaPlayerManager.pauseView(getItemView())
    }
}
