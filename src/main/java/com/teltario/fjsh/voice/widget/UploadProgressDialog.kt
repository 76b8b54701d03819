/*
 * A loading dialog that shows an upload state text, a circular progress bar and a percentage, and
 * ignores the back key. The views are bound only in onCreate, so setProgress is ignored and
 * setState only stores its text until the dialog is showing. onCreate applies the stored state, or
 * the default label when it is null or blank. dismiss resets both texts so the same instance can
 * be shown again from a clean state.
 */
package com.teltario.fjsh.voice.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.quavatro.ingkee.common.widget.dialog.InkeLoadingDialog

class UploadProgressDialog(activity: FragmentActivity) : InkeLoadingDialog(activity, false) {

    private lateinit var progress: CircleProgressBarWithProgress
    private lateinit var state: TextView
    private lateinit var percentage: TextView
    private var pendingState: String? = null

    /**
     * The isInitialized checks cover a dismiss that happens before onCreate has bound the views.
     */
    override fun dismiss() {
        super.dismiss()
        if (!::state.isInitialized || !::percentage.isInitialized) {
            return
        }

        state.text = "上传中"
        percentage.text = "0%"
    }

    /**
     * The value is used as a percent; onCreate sets the bar's max to 100.
     */
    fun setProgress(progress: Int) {
        if (!isShowing) {
            return
        }
        percentage.text = "$progress%"
        this.progress.progress = progress
    }

    fun setState(state: String) {
        // The state is stored before the showing check, so text set before the first show still
        // appears when onCreate runs.
        pendingState = state
        if (!isShowing) {
            return
        }

        this.state.text = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window?.setDimAmount(0f)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_upload_progress)
        // Returning true for the back key consumes it, so back does not close the dialog; other
        // keys pass through.
        setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        progress = findViewById(R.id.upload_progress)
        progress.max = 100
        progress.progress = 0
        state = findViewById(R.id.upload_state)

        val ps = pendingState
        if (null == ps || ps.isBlank()) {
            state.text = "上传中"
        } else {
            state.text = ps
        }

        percentage = findViewById(R.id.upload_percentage)
        percentage.text = "0%"
    }

}
