/*
 * Immutable lifecycle states of one ZegoRecorder, where each call performs its recorder side
 * effect and returns the next state. open moves Ready or Closed to Opened, start moves Opened or
 * Stopped to Recording, stop moves Recording to Stopped, and release moves any state to Closed.
 * Calls a state does not override log and throw IllegalStateException.
 */
package com.teltario.fjsh.voice.record

import com.galleza.common.xolmedia.xolproxy.zego.zegorecoder.ZegoRecorder
import com.galleza.common.xolmedia.xolrecorder.RecordType
import logging.Logger2

sealed class RecorderState(private val recorder: ZegoRecorder?) {

    abstract fun release(): RecorderState

    /**
     * Only Ready and Closed override this, so reopening an Opened, Recording or Stopped state
     * throws.
     */
    open fun open(): RecorderState {
        Logger2.d("RecorderState.open():$this")
        throw IllegalStateException("Illegal call open()." + this)
    }

    open fun start(path:String): RecorderState {
        Logger2.d("RecorderState.start()::$this, $path")
        throw IllegalStateException("Illegal call start().." + this)
    }

    /**
     * Opened is the only subclass that keeps this, so stop before start throws.
     */
    open fun stop(): RecorderState {
        Logger2.d("RecorderState.stop():$this")
        throw IllegalStateException("Illegal call stop().." + this)
    }

    fun getRecorder() = recorder

    class Ready(recorder: ZegoRecorder?) : RecorderState(recorder) {
        override fun open(): RecorderState {
            getRecorder()?.createEngine()
            return Opened(getRecorder())
        }

        /**
         * stop is a no-op here, so callers can stop without a prior open.
         */
        override fun stop(): RecorderState = this

        override fun release(): RecorderState {
            getRecorder()?.destroyEngine()
            return Closed(getRecorder())
        }
    }

    class Closed(recorder: ZegoRecorder?) : RecorderState(recorder) {
        override fun open(): RecorderState {
            getRecorder()?.createEngine()
            return Opened(getRecorder())
        }

        override fun stop(): RecorderState = this

        /**
         * Releasing twice returns the same state without a second destroyEngine call.
         */
        override fun release(): RecorderState = this

    }

    class Opened(recorder: ZegoRecorder?) : RecorderState(recorder) {

        override fun start(path: String): RecorderState {
            getRecorder()?.startRecorde(path, RecordType.Audio)
            return Recording(getRecorder())
        }

        /**
         * Opened, Recording and Stopped all call stopRecorde before destroyEngine, whether or not
         * a recording is running.
         */
        override fun release(): RecorderState {
            getRecorder()?.stopRecorde()
            getRecorder()?.destroyEngine()
            return Closed(getRecorder())
        }
    }

    class Recording(recorder: ZegoRecorder?) : RecorderState(recorder) {

        override fun stop(): RecorderState {
            getRecorder()?.stopRecorde()
            return Stopped(getRecorder())
        }

        /**
         * A second start while recording keeps this state and does not call startRecorde again.
         */
        override fun start(path: String): RecorderState = this

        override fun release(): RecorderState {
            getRecorder()?.stopRecorde()
            getRecorder()?.destroyEngine()
            return Closed(getRecorder())
        }
    }

    class Stopped(recorder: ZegoRecorder?) : RecorderState(recorder) {
        override fun stop(): RecorderState = this

        override fun start(path: String): RecorderState {
            getRecorder()?.startRecorde(path, RecordType.Audio)
            return Recording(getRecorder())
        }

        override fun release(): RecorderState {
            getRecorder()?.stopRecorde()
            getRecorder()?.destroyEngine()
            return Closed(getRecorder())
        }
    }

    /**
     * Every Recorder begins in Ready through create.
     */
    companion object Factory {
        fun create(recorder: ZegoRecorder?): Ready {
            return Ready(recorder)
        }
    }
}
