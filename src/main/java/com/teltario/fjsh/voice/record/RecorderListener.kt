/*
 * Callback contract that Recorder uses to report a recording's start, progress and finish, each
 * tagged with the path passed to start; Recorder invokes it on its main-thread scope.
 */
package com.teltario.fjsh.voice.record

import logging.Logger2

interface RecorderListener {

    fun onRecordStart(path:String)

    fun onRecordProgress(path:String,progress: Float)

    fun onRecordFinish(path:String,duration: Float)

    /**
     * Default listener that only logs each event.
     */
    object LoggingListener : RecorderListener {
        override fun onRecordStart(path: String) {
            Logger2.d("IRecorderListener.onRecordStart():$path")
        }

        override fun onRecordProgress(path: String, progress: Float) {
            Logger2.d("IRecorderListener.onRecordStart():$path, $progress")
        }

        override fun onRecordFinish(path: String, duration: Float) {
            Logger2.d("IRecorderListener.onRecordStart():$path, $duration")
        }

    }
}
