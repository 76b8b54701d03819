package com.teltario.fjsh

import android.view.View
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.teltario.fjsh.player.MediaPlayerManager

/**
 * Player events of the post detail's video: the play icon shows while not playing, the loading
 * view while buffering, and the cover goes once the first frame is drawn.
 */
class PlaybackListener(private val holder: ActTimelinePost.VideoHolder) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        holder.binding.ivPlay.visibility = if (isPlaying) View.GONE else View.VISIBLE
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        holder.binding.loadingView.visibility =
            if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
    }

    override fun onRenderedFirstFrame() {
        holder.binding.sdvThumb.visibility = View.GONE
    }

    override fun onPlayerError(error: PlaybackException) {
        holder.binding.loadingView.visibility = View.GONE
        holder.binding.ivPlay.visibility = View.VISIBLE
    }
}

/**
 * While the post's video item is on screen it is the page's video holder and plays; when it
 * leaves the screen the player is detached from it.
 */
class AttachListener(
    private val activity: ActTimelinePost,
    private val holder: ActTimelinePost.VideoHolder
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        activity.videoHolder = holder
        holder.playVideo()
    }

    override fun onViewDetachedFromWindow(v: View) {
        MediaPlayerManager.detach(holder.binding.textureVideo, holder.playbackListener)
        if (activity.videoHolder === holder) {
            activity.videoHolder = null
        }
    }
}
