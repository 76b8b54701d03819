/*
 * Drives the recorder from XolMediaComponent through a RecorderState machine and relays its
 * callbacks to a RecorderListener on a main-thread coroutine scope. The expected order is open,
 * then start and stop as needed, then release. Each call swaps in the state that the current one
 * returns. open registers the observers, and start sets the path they report with.
 */
package com.teltario.fjsh.voice.record

import com.teltario.fjsh.base.XolMediaComponent
import com.galleza.common.xolmedia.xolproxy.zego.zegorecoder.ZegoRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.Logger2
import app.result.LoadResult

open class Recorder(private val listener: RecorderListener = RecorderListener.LoggingListener) {

    /**
     * The zegoRecorder getter below has no backing field, so this reads the recorder at
     * construction, and every later zegoRecorder access calls getRecorder() again.
     */
    private var state: RecorderState = RecorderState.create(zegoRecorder)

    private var scope: CoroutineScope? = null

    private var startTime = 0L

    /**
     * Cancelling and clearing the scope drops any listener calls not yet run; a later open creates
     * a fresh scope.
     */
    open fun release(): RecorderState {
        state = state.release()
        onStop()
        scope?.cancel()
        scope = null
        return state
    }

    private var path: String = ""

    private val zegoRecorder: ZegoRecorder?
        get() = XolMediaComponent.getRecorder()

    @Synchronized
    fun isOpened(): Boolean {
        Logger2.d("Recorder.isOpened():$state")
        // Opened, Recording and Stopped all count as open.
        return when (state) {
            is RecorderState.Ready,
            is RecorderState.Closed
            -> false
            else -> true
        }
    }

    private fun onStop() {
    }

    private fun onOpened() {
    }

    private fun notifyStart(newPath: String) {
        path = newPath
        startTime = System.currentTimeMillis()
        scope?.launch {
            listener.onRecordStart(newPath)
        }
    }

    open fun open(): RecorderState {
        scope = MainScope()
        state = state.open()

        // Progress is divided by 1000, so 2500 is reported as 2.5. The state check runs when the
        // coroutine executes, not when the callback fires.
        zegoRecorder?.setRecordProgressObserver { progress ->
            val duration = progress / 1000f
            scope?.launch {
                // Progress is only reported while actually recording
                if (state is RecorderState.Recording) {
                    listener.onRecordProgress(path, duration)
                }
            }
        }
        zegoRecorder?.setRecorderEventObserver { result ->
            when (result) {
                is LoadResult.Finished -> {
                    scope?.launch {
                        listener.onRecordFinish(path, result.duration / 1000f)
                    }
                }
                else -> {
                }
            }
        }
        onOpened()
        return state
    }

    /**
     * From Recording the state stays the same, yet path and startTime are still replaced.
     */
    open fun start(path: String): RecorderState {
        state = state.start(path)
        notifyStart(path)
        return state
    }

    open fun stop(): RecorderState {
        state = state.stop()
        return state
    }
}
