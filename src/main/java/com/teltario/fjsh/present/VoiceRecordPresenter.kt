/*
 * Turns press-and-hold touches on a voice button into audio recordings saved in a per-user cache
 * folder. A touch-down starts the Recorder only when LinkAlertManager allows it and the one-to-one
 * video screen is not open. Dragging upward past the cancel distance marks the take as canceled,
 * and lifting or a cancel event stops it. Recorder callbacks drive the guide overlay and report
 * the result to RecordStateListener. The isRecording flag, read and written in synchronized
 * methods, keeps start and stop from running twice.
 */
package com.teltario.fjsh.present

import android.Manifest
import android.app.Activity
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.teltario.fjsh.R
import com.teltario.fjsh.link.LinkAlertManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.shouldBindPhoneFromContext
import com.teltario.fjsh.util.FileCacheUtil
import com.teltario.fjsh.util.PermissionHelper
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.view.VoiceGuideLayer
import com.teltario.fjsh.voice.record.Recorder
import com.teltario.fjsh.voice.record.RecorderListener
import com.quavatro.ingkee.base.utils.digest.MD5UtilsCompat
import app.device.AppContext
import logging.Logger2
import permission.PermissionChecker
import app.toast.ToastHelper
import java.io.File

class VoiceRecordPresenter(
    userId: Int,
    private val recordStateListener: RecordStateListener,
    private val activity: Activity,
    private val voiceButton: View
) {

    companion object {
        /**
         * Maximum length in seconds: progress at 60 stops the recorder, and the guide layer
         * receives 60000 ms.
         */
        const val VOICE_LENGTH = 60
    }

    private val recorder = Recorder(RecorderCallback())

    /**
     * Each user gets a subfolder, so user 42 records into "/42/" under the cache directory.
     */
    private val fileDir: File = FileCacheUtil.getCacheFileDir(AppContext.getAppContext(), File.separator + userId + File.separator)

    private var isRecording = false
    private var isCanceling = false
    /**
     * Y position at touch-down, compared against later move events to detect an upward drag.
     */
    private var startY = 0F

    // 移动多少距离取消
    private val cancelDistance = dpToPxInt(60)

    private val guideLayer: VoiceGuideLayer = VoiceGuideLayer(activity)

    init {
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        // Converts seconds to milliseconds for the overlay.
        guideLayer.setMaxVoiceLength(VOICE_LENGTH * 1000L)
        guideLayer.setBackgroundResource(R.mipmap.voice_guide_background)
        bindTouchListener(voiceButton)
    }

    private fun onTouchDown(event: MotionEvent) {
        if (LinkAlertManager.canStartVoiceRecord() &&
            !VideoLinkOne2OneActivity.isOpened()
        ) {
            recordStateListener.onRecordStart()
            startY = event.y
            isCanceling = false
            startRecorder()
        }
    }

    private fun onTouchMove(event: MotionEvent) {
        // An upward drag makes startY minus y positive. For example, a touch-down at y=500 and a
        // move to y=400 gives 100 px, which cancels if that exceeds 60 dp. Moving back below the
        // threshold clears canceling again.
        setCanceling((startY - event.y) > cancelDistance)
    }

    @Synchronized
    private fun onTouchUp() {
        Logger2.d("PVoiceRecord.actionUp():$isRecording")
        // Only stops here; whether the take is sent or dropped is decided later in onRecordFinish
        // from isCanceling.
        stopRecorder()
    }

    private fun createFileName(): String {
        // The name is the MD5 of the current millisecond time, so two recordings started in the
        // same millisecond would get the same name.
        return MD5UtilsCompat.encode("" + System.currentTimeMillis()) + ".aac"
    }

    private fun getFilePath(): String {
        return File(fileDir, createFileName()).absolutePath
    }

    fun getRecordStateListener(): RecordStateListener {
        return recordStateListener
    }

    private fun setCanceling(isCanceling: Boolean) {
        this.isCanceling = isCanceling
        guideLayer.setIsCanceling(isCanceling)
    }

    @Synchronized
    fun release() {
        stopRecorder()
        releaseRecorder()
    }

    @Synchronized
    fun releaseRecorder() {
        Logger2.d("PVoiceRecord.release():$isRecording")
        recorder.release()
    }

    fun bindTouchListener(btn: View) {
        btn.setOnTouchListener { view: View, event: MotionEvent ->
            onTouch(view, event)
        }
    }

    @Synchronized
    private fun startRecorder() {
        Logger2.d("PVoiceRecord.startRecorder():$isRecording")
        // Ignores a second start while a recording is running.
        if (isRecording || voiceButton.context == null) {
            return
        }
        if (PermissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO)) {
            // The recorder is opened lazily on the first start and stays open until
            // releaseRecorder.
            if (!recorder.isOpened()) {
                recorder.open()
            }

            // The flag is set before starting, so a stop arriving from the progress callback sees
            // an active recording.
            isRecording = true
            recorder.start(getFilePath())
        } else {
            // Asks for the microphone permission with request code 1102. Cancel is reported
            // because onTouchDown has already sent onRecordStart.
            PermissionHelper.requestPermission(voiceButton.context, 1102)
            recordStateListener.onRecordCancel()
        }
    }

    @Synchronized
    private fun stopRecorder() {
        Logger2.d("PVoiceRecord.stopRecorder():$isRecording")
        if (!isRecording) {
            return
        }
        recorder.stop()
        isRecording = false
    }

    private fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.action
        Log.d("MessageVoiceButton", "onTouchEvent: action=$action")

        /*绑定手机*/
        if (shouldBindPhoneFromContext(view.context, true)) {
            // Returning false leaves the gesture unconsumed, so Android stops sending its later
            // events to this listener.
            return false
        }

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
                onTouchDown(event)
            }
            MotionEvent.ACTION_MOVE -> onTouchMove(event)
            MotionEvent.ACTION_UP -> {
                onTouchUp()
                view.isPressed = false
            }
            MotionEvent.ACTION_CANCEL -> {
                onTouchUp()
                view.isPressed = false
            }
        }
        return true
    }

    interface RecordStateListener {
        fun onRecordStart()
        fun onRecordFinish(outputPath: String, duration: Float)
        fun onRecordCancel()
    }

    inner class RecorderCallback : RecorderListener {
        override fun onRecordProgress(outputPath: String, duration: Float) {
            val new = duration.toInt()
            // Automatically stops once the recording reaches the length limit.
            if (new >= VOICE_LENGTH) {
                stopRecorder()
            }
            guideLayer.updateCountdown(new)
        }

        override fun onRecordStart(outputPath: String) {
            guideLayer.show(activity)
            guideLayer.updateCountdown(0)
        }

        override fun onRecordFinish(outputPath: String, duration: Float) {
            guideLayer.hide()
            // A take shorter than one second is dropped with a toast, whether or not the user was
            // canceling.
            if (duration < 1) {
                ToastHelper.showDelayed(AppContext.getString(R.string.voice_too_short))
                getRecordStateListener().onRecordCancel()
            } else if (!isCanceling) {
                getRecordStateListener().onRecordFinish(outputPath, duration)
            } else {
                getRecordStateListener().onRecordCancel()
            }
        }
    }
}
