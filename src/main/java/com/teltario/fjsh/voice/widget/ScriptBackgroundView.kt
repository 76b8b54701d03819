/*
 * Layers a cover image, a video surface created on first use beneath it, and an independent audio
 * player into one background. play() decides for each kind of media whether to show it or tear it
 * down, treating blank URLs as absent. Video runs through MediaPlayerManager with a single
 * listener: errors reveal the cover, actual playback hides it, each new frame size rescales the
 * surface, and the end of playback is handed back to the manager. stop() fully releases video and
 * audio and runs on detach, while release() only pauses.
 */
package com.teltario.fjsh.voice.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.teltario.fjsh.R
import com.teltario.fjsh.player.FrameSize
import com.teltario.fjsh.player.MediaPlayerManager
import com.teltario.fjsh.player.ScalableType
import com.teltario.fjsh.player.VideoTexture
import com.teltario.fjsh.player.VoicePlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.google.android.exoplayer2.video.VideoSize

class ScriptBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val imageView: SafetySimpleDraweeView
    /**
     * Kept as a Lazy so that isInitialized can be checked without creating and adding the surface.
     */
    private val texture: Lazy<VideoTexture>
    private val listener: Player.Listener
    private val audio: VoicePlayer by lazy { VoicePlayer() }

    init {
        inflate(context, R.layout.layout_voice_play_background, this)
        imageView = findViewById(R.id.script_image)
        // The texture is created on first use. It is inserted at index 0 so that it sits beneath
        // the cover image, and it fills this layout.
        texture = lazy {
            val texture = VideoTexture(context)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            texture.setLayoutWithRoundedCorners(params, 0f)
            addView(texture, 0)
            texture
        }

        // The same instance is passed to MediaPlayerManager.play and later to detach.
        listener = object : Player.Listener {

            override fun onPlayerError(error: PlaybackException) {
                imageView.visibility = VISIBLE
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                texture.value.applyVideoScale(
                    FrameSize(videoSize.width, videoSize.height),
                    ScalableType.CENTER_CROP
                )
            }

            // Hide the cover image once the video is actually playing
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    imageView.visibility = INVISIBLE
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    MediaPlayerManager.restartView(texture.value)
                }
            }
        }
    }

    /**
     * The same URL is resumed only if it is not already playing. A different URL is loaded and
     * then played.
     */
    fun playAudio(audioUrl: String) {
        if (audioUrl == audio.getAudioUrl()) {
            if (!audio.getIsPlaying()) {
                audio.play()
            }
        } else {
            audio.setAudioUrl(audioUrl)
            audio.play()
        }
    }

    fun showImage(url: String) {
        imageView.visibility = VISIBLE
        imageView.setImageURI(url)
    }

    fun playVideo(url: String) {
        MediaPlayerManager.play(texture.value, url, false, listener)
    }

    fun stop() {
        releaseVideo()
        audio.release()
    }

    /**
     * The isInitialized guard prevents texture.value from creating and inserting a surface only to
     * detach it.
     */
    fun releaseVideo() {
        if (texture.isInitialized()) {
            MediaPlayerManager.detach(texture.value, listener)
        }
    }

    /**
     * The work is posted, so it runs later on the UI thread. Inside the block the audio parameter
     * shadows the property, which is why the player is reached as this.audio.
     */
    fun play(video: String, audio: String, image: String) {
        post {
            if (image.isNotBlank()) {
                showImage(image)
            } else {
                // GONE, rather than INVISIBLE, removes the cover from layout entirely when there
                // is no image.
                imageView.visibility = GONE
            }
            if (video.isNotBlank()) {
                playVideo(video)
            } else {
                if (texture.isInitialized()) {
                    releaseVideo()
                }
            }
            if (audio.isNotBlank()) {
                playAudio(audio)
            } else {
                this.audio.stop()
            }
        }
    }

    /**
     * Video is paused only if the manager currently holds this view's surface. Audio is stopped
     * rather than released, unlike in stop().
     */
    fun release() {
        if (texture.isInitialized() && MediaPlayerManager.isCurrentView(texture.value)) {
            MediaPlayerManager.pauseView(texture.value)
        }
        audio.stop()
    }

    override fun onDetachedFromWindow() {
        // Video and audio are released before super finishes detaching the view.
        stop()
        super.onDetachedFromWindow()
    }
}
