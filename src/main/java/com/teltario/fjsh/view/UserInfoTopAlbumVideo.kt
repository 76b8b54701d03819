/*
 * A FrameLayout showing one video slide of a profile album: a cover image sized to the slide, a
 * TextureView inside an aspect-ratio frame where the single MediaPlayerManager object plays the
 * URL, a loading view and a mute button. bindVideo must run first; it stores the URL and loop
 * listener and sizes the cover and video layers. The PlaybackCallback methods pause or restart
 * playback on this view's texture. playerListener turns player events into visibility changes and
 * loop reports to the pager. Mute is tracked both in muted and in the manager's volume.
 */
package com.teltario.fjsh.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.player.MediaPlayerManager
import com.teltario.fjsh.player.PlaybackCallback
import com.teltario.fjsh.util.dpToPxInt
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.quavatro.ingkee.common.widget.InkeLoadingView
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import logging.Logger2 as AppLogger

class UserInfoTopAlbumVideo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, PlaybackCallback {

    private val logTag = "UserInfoTopAlbum"
    /**
     * Stays empty until bindVideo runs, and while empty onPlayerError starts nothing.
     */
    private var videoUrl = ""
    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.user_info_top_album_video_item, this)
    private val coverImage: SafetySimpleDraweeView = rootView.findViewById(R.id.coverImage)
    private val coverView: ImageView = rootView.findViewById(R.id.coverView)
    private val loadingView: InkeLoadingView = rootView.findViewById(R.id.loadingView)
    private val muteButton: ImageView = rootView.findViewById(R.id.muteButton)
    private val aspectRatioLayout: AspectRatioFrameLayout =
        rootView.findViewById(R.id.aspectRatioLayout)
    private val textureView: TextureView = rootView.findViewById(R.id.textureView)
    private var videoCallback: UserInfoTopAlbumPager.OnLoopChangeListener? = null
    /**
     * Starts true and is passed to every play call, so a restart keeps the user's last mute
     * choice.
     */
    private var muted = true

    init {
        muteButton.setOnClickListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Gives the texture and playerListener back to the manager when the view leaves the
        // window.
        MediaPlayerManager.detach(textureView, playerListener)
    }

    /**
     * Pauses only when the manager reports this texture as the one playing, so playback on another
     * view is left alone.
     */
    override fun onPlaybackStateChanged(state: Int) {
        AppLogger.log(logTag, "pauseVideo, $state")
        val mediaPlayerManager = MediaPlayerManager
        if (mediaPlayerManager.isPlayingView(textureView)) {
            mediaPlayerManager.pauseView(textureView)
        }
    }

    /**
     * Despite the name, this restarts playback of the bound URL with the current mute flag;
     * bindVideo also calls it to autoplay.
     */
    override fun onPlayerError(error: Int) {
        AppLogger.log(logTag, "resumeVideo, $error")
        if (videoUrl.isNotEmpty()) {
            val mediaPlayerManager = MediaPlayerManager
            mediaPlayerManager.play(textureView, videoUrl, muted, playerListener)
        }
    }

    /**
     * Receives events for this view's playback and drives which of the cover, loading view and
     * video is visible.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            Log.w(logTag, "onPlaybackStateChanged, $state")
            // End of playback reports false to the pager; a player error reports true instead.
            if (state == Player.STATE_ENDED) {
                videoCallback?.onLoopChanged(false)
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                coverView.visibility = GONE
                loadingView.visibility = GONE
            } else {
                loadingView.visibility = GONE
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            coverImage.visibility = VISIBLE
            videoCallback?.onLoopChanged(true)
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            if (isLoading) {
                coverView.visibility = GONE
                loadingView.visibility = GONE
                coverImage.visibility = GONE
            } else {
                // When loading stops, coverView comes back unless the manager is paused.
                if (!MediaPlayerManager.isPaused) {
                    coverView.visibility = VISIBLE
                }
            }
        }

        override fun onRenderedFirstFrame() {
            // The frame takes its ratio from the manager once a frame exists, e.g. 16:9 content
            // gives about 1.78.
            aspectRatioLayout.setAspectRatio(MediaPlayerManager.videoAspectRatio)
        }
    }

    fun bindVideo(
        width: Int,
        height: Int,
        isDarkTheme: Boolean,
        videoUrl: String,
        videoCoverUrl: String,
        videoCallback: UserInfoTopAlbumPager.OnLoopChangeListener,
        isUpgradeStyle: Boolean
    ) {
        this.videoUrl = videoUrl
        this.videoCallback = videoCallback
        coverImage.setTargetSize(width, height)
        coverImage.setImageURI(videoCoverUrl)
        val coverParams = coverImage.layoutParams
        coverParams.width = width
        coverParams.height = height
        coverImage.layoutParams = coverParams
        coverImage.hierarchy.setPlaceholderImage(
            if (isDarkTheme) R.drawable.picture_loadfailed else R.drawable.picture_loadfailed_dark
        )
        //处理视频层
        val aspectParams: ViewGroup.LayoutParams = aspectRatioLayout.layoutParams
        aspectParams.width = width
        aspectParams.height = height
        aspectRatioLayout.layoutParams = aspectParams
        //处理静音icon
        val existMarginParams = muteButton.layoutParams as MarginLayoutParams
        // Upgrade style starts playback at once and puts the mute button 24dp above the bottom.
        // Otherwise it sits at 47dp and nothing is started here.
        if (isUpgradeStyle) {
            onPlayerError(0)
            existMarginParams.bottomMargin = dpToPxInt(24)
        } else {
            existMarginParams.bottomMargin = dpToPxInt(47)
        }
        muteButton.layoutParams = existMarginParams
    }

    override fun onClick(v: View) {
        // Clicks the guard judges too fast are dropped, so a double tap cannot toggle twice.
        if (ClickGuard.isFastClick(v)) {
            return
        }
        when (v.id) {
            R.id.muteButton -> {
                val mediaPlayerManager = MediaPlayerManager
                // The toggle reads the manager's volume rather than muted. At volume 0f it sets
                // 1.0f, shows the unmute icon and clears muted; any other volume sets 0.0f.
                if (mediaPlayerManager.volume == 0f) {
                    muteButton.setImageResource(R.drawable.play_icn_unmute)
                    mediaPlayerManager.volume = 1.0f
                    muted = false
                } else {
                    muteButton.setImageResource(R.drawable.play_icn_mute)
                    mediaPlayerManager.volume = 0.0f
                    muted = true
                }
            }

            else -> {}
        }
    }
}
