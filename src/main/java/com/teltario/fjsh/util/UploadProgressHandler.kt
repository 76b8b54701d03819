/*
 * Moves upload status updates onto the main thread: sendTip, sendProgress and sendDismiss post
 * messages 0, 1 and 2, and handleMessage applies them to a weakly held dialog.
 */
package com.teltario.fjsh.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.teltario.fjsh.voice.widget.UploadProgressDialog
import java.lang.ref.WeakReference

class UploadProgressHandler(loading: UploadProgressDialog?) : Handler(Looper.getMainLooper()) {

    private val dialog = loading
    /**
     * The weak reference keeps queued messages from holding the dialog; once it is collected,
     * messages are dropped.
     */
    private var dialogRef = WeakReference<UploadProgressDialog>(loading)

    fun sendDismiss() {
        sendMessage(obtainMessage(2))
    }

    fun sendProgress(progress: Int) {
        sendMessage(obtainMessage(1, progress))
    }

    fun sendTip(tip: String) {
        sendMessage(obtainMessage(0, tip))
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (dialogRef.get() == null) {
            return
        }
        // The casts of msg.obj depend on each sender pairing its what value with a String or Int.
        when (msg.what) {
            0 -> {
                dialogRef.get()?.setState(msg.obj as String)
            }
            1 -> {
                dialogRef.get()?.setProgress(msg.obj as Int)
            }
            2 -> {
                dialogRef.get()?.dismissSafely()
            }
        }
    }

}
