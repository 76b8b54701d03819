/*
 * Plays one video full screen on a TextureView through the shared MediaPlayerManager. showVideo
 * stores the item, shows its poster, starts playback with playerListener and makes a tap toggle
 * play and pause. The listener switches the poster, cover and loading views as player events
 * arrive. Window visibility changes replay the stored URL on VISIBLE and pause this view's
 * playback on GONE. Detaching hands the texture and listener back to the manager and dismisses the
 * presenter.
 */
package com.teltario.fjsh

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import click.ClickGuard
import com.teltario.fjsh.player.MediaPlayerManager
import com.teltario.fjsh.util.statusBarHeight
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import app.ui.binding.VideoPlayerBinding2
import logging.Logger2.log

class TimelineContentVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnAttachStateChangeListener {

    private val binding: VideoPlayerBinding2

    init {
        binding = VideoPlayerBinding2.inflate(LayoutInflater.from(context), this, true)
        binding.pauseIcon.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            closeOrFinish()
        }
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        // Needed so detaching from the window releases the player and dismisses the screen.
        addOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        removeOnAttachStateChangeListener(this)
        // The same listener object given to play is passed here, so its callbacks stop touching
        // this view's bindings once it leaves the window.
        MediaPlayerManager.detach(binding.textureView, playerListener)
        present?.dismiss()
    }

    override fun onViewAttachedToWindow(v: View) = Unit

    /**
     * A single listener instance is kept in a field because play and detach must receive the
     * identical object.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            binding.posterImage.visibility = GONE
            // On the first rendered frame the poster gives way to video, and the frame is sized
            // from the aspect ratio the manager reports.
            binding.aspectFrame.setAspectRatio(MediaPlayerManager.videoAspectRatio)
        }

        override fun onPlayerError(error: PlaybackException) {
            // On a playback error the spinner stops and the cover comes back.
            binding.loadingView.visibility =  GONE
            binding.coverImage.visibility =  VISIBLE
            log("")
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Buffering shows the spinner and hides the cover; every other state only hides the
            // spinner.
            if(playbackState == Player.STATE_BUFFERING) {
                binding.coverImage.visibility = GONE
                binding.loadingView.visibility =  VISIBLE
            } else {
                binding.loadingView.visibility =  GONE
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                binding.coverImage.visibility = GONE
                binding.loadingView.visibility = GONE
            } else if (!MediaPlayerManager.isPaused) {
                binding.coverImage.visibility = VISIBLE
            }
        }
    }

    /**
     * Null until showVideo runs, so a VISIBLE window change before then plays nothing.
     */
    private var videoData: ImageInfo2? = null
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            VISIBLE -> {
                // Returning to VISIBLE restarts the stored URL through playUrl; INVISIBLE is not
                // handled.
                videoData?.getUrl()?.let { playUrl(it) }
            }
            GONE -> {
                // The manager is shared, so it only pauses when this texture is the one currently
                // playing.
                if (MediaPlayerManager.isPlayingView(binding.textureView)) {
                    MediaPlayerManager.pauseView(binding.textureView)
                }
            }
        }
    }

    private var present: Dismissible? = null
    fun setPresent(present: Dismissible) {
        this.present = present
    }

    private fun closeOrFinish() {
        // When present is null the context is cast to Activity and finished, so a non-Activity
        // context throws here.
        present?.dismiss() ?: (context as Activity).finish()
    }


    fun playUrl(url: String) {
        MediaPlayerManager.play(
            binding.textureView, url, false, playerListener)
    }

    fun showVideo(videoList: List<ImageInfo2>, i: Int) {
        // i must be a valid index into videoList, or the list access throws.
        val video = videoList[i]
        videoData = video
        // Resets the cover from any earlier error or stop and shows the poster until the first
        // frame renders.
        binding.coverImage.visibility =  GONE
        binding.posterImage.visibility = VISIBLE
        binding.posterImage.setImageURI(video.getCoverUrl())
        val videoUrl = video.getUrl()
        playUrl(videoUrl)
        // A tap anywhere on the view toggles playback, with ClickGuard dropping taps that come too
        // quickly.
        setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            MediaPlayerManager.togglePlayPause()
        }
    }
}
