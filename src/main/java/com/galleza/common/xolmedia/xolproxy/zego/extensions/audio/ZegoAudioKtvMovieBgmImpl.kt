/*
 * Wraps a Zego audio proxy so that starting or stopping a one-to-one audio link is bracketed by
 * KTV, movie and BGM hooks. Interface members not overridden here reach the matching constructor
 * argument through Kotlin delegation. On start, the three before-hooks run in KTV, movie, BGM
 * order, then the proxy call, then the three after-hooks in the same order. Stop follows the same
 * sequence. Each link method first checks isInRoom() and only logs a warning when the state does
 * not fit.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.audio

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.zego.extensions.ZegoAudioProxyContainer
import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoAudioProxyImpl

import ktv.KtvController

import app.movie.MovieController
import app.audio.AudioLinkListener
import bgm.BgmDecorator
import room.RoomUser as RoomUser

/**
 * Zego audio link that forwards KTV, movie and BGM calls to their decorators
 * and notifies them around joining and leaving the room.
 */
class ZegoAudioKtvMovieBgmImpl(
    override val zegoAudioProxyImpl: ZegoAudioProxyImpl,
    val ktvDecorator: KtvController,
    val movieDecorator: MovieController,
    val bgmDecorator: BgmDecorator
) : ZegoAudioProxyContainer, KtvController by ktvDecorator, MovieController by movieDecorator,
    AudioLinkListener by zegoAudioProxyImpl,
    BgmDecorator by bgmDecorator {

    companion object {
        /**
         * Log tag used by both warnings below.
         */
        private const val TAG = "ZegoAudioKtvMovieBgmImpl"
    }

    /**
     * Synchronized on this instance, so the isInRoom() check and the join run as one step and two
     * concurrent starts cannot both pass the check.
     */
    @Synchronized
    override fun start1v1AudioLink(roomId: String, users: List<RoomUser.LinkUser>) {
        // Acts only when not yet in a room; otherwise the call only logs a warning.
        if (!isInRoom()) {
            beforeKtvStartLink()
            beforeMovieStartLink()
            beforeBgmStartLink()
            // Runs after every before-hook and ahead of every after-hook; if it throws, no
            // after-hook runs.
            zegoAudioProxyImpl.start1v1AudioLink(roomId, users)
            afterKtvStartLink()
            afterMovieStartLink()
            afterBgmStartLink()
        } else {
            XolLogPrinterManager
                .warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    /**
     * Uses the same instance lock as start, so a stop cannot interleave with a start in progress.
     */
    @Synchronized
    override fun stop1v1AudioLink(first: String?, second: String?) {
        // Acts only while in a room; the nullable arguments reach the proxy unchanged.
        if (isInRoom()) {
            beforeKtvStopLink()
            beforeMovieStopLink()
            beforeBgmStopLink()
            zegoAudioProxyImpl.stop1v1AudioLink(first, second)
            afterKtvStopLink()
            afterMovieStopLink()
            afterBgmStopLink()
        } else {
            XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止语音连麦")
        }
    }

    /**
     * Each hook override below calls the same method on its decorator, matching what delegation
     * would do.
     */
    override fun beforeKtvStartLink() {
        ktvDecorator.beforeKtvStartLink()
    }

    override fun afterKtvStartLink() {
        ktvDecorator.afterKtvStartLink()
    }

    override fun beforeKtvStopLink() {
        ktvDecorator.beforeKtvStopLink()
    }

    override fun afterKtvStopLink() {
        ktvDecorator.afterKtvStopLink()
    }

    override fun beforeMovieStartLink() {
        movieDecorator.beforeMovieStartLink()
    }

    override fun afterMovieStartLink() {
        movieDecorator.afterMovieStartLink()
    }

    override fun beforeMovieStopLink() {
        movieDecorator.beforeMovieStopLink()
    }

    override fun afterMovieStopLink() {
        movieDecorator.afterMovieStopLink()
    }

    override fun beforeBgmStartLink() {
        bgmDecorator.beforeBgmStartLink()
    }

    override fun afterBgmStartLink() {
        bgmDecorator.afterBgmStartLink()
    }

    override fun beforeBgmStopLink() {
        bgmDecorator.beforeBgmStopLink()
    }

    override fun afterBgmStopLink() {
        bgmDecorator.afterBgmStopLink()
    }
}
