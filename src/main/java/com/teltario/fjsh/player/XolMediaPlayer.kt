/*
 * Wraps an Android MediaPlayer with its own state and targetState, so a start requested before
 * preparation finishes is carried out in onPrepared. load resets or creates the MediaPlayer,
 * prepares it asynchronously and starts a main-looper poll that sends a PlayerStatus snapshot to
 * each listener every 200 ms. Completion or an error ends the poll and posts one final snapshot,
 * after which all listeners are removed. Callers must therefore add listeners again before the
 * next load. stop resets the player and publishes one idle snapshot but keeps its listeners.
 */
package com.teltario.fjsh.player

import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger2

class XolMediaPlayer : MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {
    private var uri: Uri? = null
    private var mediaPlayer: MediaPlayer? = null

    // 当前播放状态
    private var state: Int = STATE_IDLE

    // 目标播放状态
    private var targetState: Int = STATE_IDLE

    /**
     * Iteration in notifyListeners works on a snapshot, so clearing or adding listeners during a
     * callback does not disturb the loop in progress.
     */
    private val listeners: CopyOnWriteArrayList<StateListener>

    init {
        this.listeners = CopyOnWriteArrayList<StateListener>()
    }

    interface StateListener {
        fun onStateChanged(status: PlayerStatus?)
    }

    /**
     * The same listener is held at most once.
     */
    fun addListener(lis: StateListener) {
        if (!listeners.contains(lis)) {
            listeners.add(lis)
        }
    }

    /**
     * 0 until the player is ready.
     */
    private val currentPosition: Int
        get() = if (isReady) {
            mediaPlayer!!.currentPosition
        } else {
            0
        }

    /**
     * -1 until ready, so snapshots taken while loading report no known duration.
     */
    private val duration: Int
        get() = if (isReady) {
            mediaPlayer!!.duration
        } else {
            -1
        }

    /**
     * True only in PREPARED, PLAYING, PAUSED or COMPLETED.
     */
    private val isReady: Boolean
        get() = mediaPlayer != null && state != STATE_ERROR
                && state != STATE_IDLE && state != STATE_PREPARING

    val isPlaying: Boolean
        get() = isReady && (mediaPlayer?.isPlaying == true)

    /**
     * 广播新状态
     */
    private fun notifyListeners(lis: PlayerStatus?) {
        for (listener in listeners) {
            listener.onStateChanged(lis)
        }
    }

    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            // The poll re-posts itself after each snapshot, so it runs until
            // removeMessages(CHECKER) in stop, onCompletion or onError, or until load restarts it.
            if (CHECKER == what) {
                publishState()
                sendEmptyMessageDelayed(CHECKER, CHECKER_DELAY.toLong())
            } else if (DRIED == what) {
                publishState()
                listeners.clear()
            }
        }
    }

    /**
     * The argument is inverted: true pauses and false starts. targetState changes even when
     * mediaPlayer is null; a pause before the player is ready leaves state as it is.
     */
    fun setPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            if (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED) {
                mediaPlayer?.pause()
                state = STATE_PAUSED
            }
            targetState = STATE_PAUSED
        } else {
            mediaPlayer?.start()
            state = STATE_PLAYING
            targetState = STATE_PLAYING
        }
        publishState()
    }

    fun load(url: String, immediatePlay: Boolean, loop: Boolean) {
        // Removing first keeps repeated loads from stacking several polls.
        handler.removeMessages(CHECKER)
        handler.sendEmptyMessageDelayed(CHECKER, CHECKER_DELAY.toLong())

        uri = Uri.parse(url)
        if (uri == null) {
            return
        }

        // Reset comes before the callbacks are wired, so the previous source is gone and both
        // state fields start at IDLE.
        resetPlayer()
        // init-state
        try {
            val mp = this.mediaPlayer
            if (mp != null) {
                mp.setOnPreparedListener(this)
                mp.setOnCompletionListener(this)
                mp.setOnErrorListener(this)

                mp.setDataSource(uri.toString())
                mp.prepareAsync()
                // Looping is set after prepareAsync. With it true, playback wraps instead of
                // completing, so onCompletion's final snapshot follows only non-looping loads.
                mp.isLooping = loop
            }

            state = STATE_PREPARING
        } catch (e: Exception) {
            Logger2.e("XolMediaPlayer", "play error: $e")
            // Any exception during setup goes through onError, which ends the poll and clears the
            // listeners.
            onError(mediaPlayer, 1, 0)
        }

        // When immediate start is requested, start now if ready; otherwise onPrepared starts it
        if (immediatePlay) {
            start3()
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Reuses the existing instance through reset(). After release() has left it null, a new
     * MediaPlayer is created.
     */
    private fun resetPlayer() {
        val mp: MediaPlayer? = this.mediaPlayer
        if (mp == null) {
            this.mediaPlayer = MediaPlayer()
        } else {
            mp.reset()
        }
        this.state = STATE_IDLE
        this.targetState = STATE_IDLE
    }

    private fun publishState() {
        // A new snapshot is built per publish, so listeners may keep earlier ones unchanged.
        val ds = PlayerStatus()

        ds.uri = this@XolMediaPlayer.uri
        ds.isPlaying = this.isPlaying
        ds.currentPosition = this.currentPosition
        ds.duration = this.duration
        ds.state = this.state

        notifyListeners(ds)
    }

    private fun start3() {
        // Starts only once prepared or later. The targetState assignment below is what lets
        // onPrepared start it afterwards.
        if (isReady) {
            if (uri != null) {
                Logger2.f("skillCardPlay:-start()$uri");
            }
            mediaPlayer?.start()
            state = STATE_PLAYING
        }
        targetState = STATE_PLAYING
    }

    /**
     * Listeners stay registered. The snapshot they receive shows state IDLE, position 0 and
     * duration -1.
     */
    fun stop() {
        resetPlayer()
        handler.removeMessages(CHECKER)
        publishState()
    }

    /**
     * Releases the MediaPlayer; a later load makes a new one.
     */
    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * If a pause was requested before preparation, targetState is PAUSED and the player stays
     * prepared without starting.
     */
    override fun onPrepared(mp: MediaPlayer) {
        state = STATE_PREPARED
        publishState()
        if (targetState == STATE_PLAYING) {
            start3()
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        state = STATE_COMPLETED
        targetState = STATE_COMPLETED
        handler.removeMessages(CHECKER)
        handler.sendEmptyMessage(DRIED)
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        state = STATE_ERROR
        targetState = STATE_ERROR
        handler.removeMessages(CHECKER)
        handler.sendEmptyMessage(DRIED)
        return true
    }

    /**
     * state carries the STATE_* codes below, from -1 for error to 5 for completed.
     */
    class PlayerStatus {
        var uri: Uri? = null
        var isPlaying: Boolean = false
        var currentPosition: Int = 0
        var duration: Int = 0
        var state: Int = 0
    }

    companion object {
        /**
         * Message codes that tell the repeating poll apart from the final publish.
         */
        private const val CHECKER: Int = 8264
        private const val DRIED: Int = 16534

        /**
         * 当前定时器精度（ms）
         */
        private const val CHECKER_DELAY = 200

        private const val STATE_ERROR = -1
        private const val STATE_IDLE = 0
        private const val STATE_PREPARING = 1
        private const val STATE_PREPARED = 2
        private const val STATE_PLAYING = 3
        private const val STATE_PAUSED = 4
        private const val STATE_COMPLETED = 5
    }
}
