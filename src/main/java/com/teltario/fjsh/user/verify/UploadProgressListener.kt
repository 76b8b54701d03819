/*
 * Forwards upload progress to the dialog, truncating the percent to an int (42.9 becomes 42) and
 * ignoring the other values.
 */
package com.teltario.fjsh.user.verify

import com.teltario.fjsh.voice.widget.UploadProgressDialog

internal class UploadProgressListener(
    private val loading: UploadProgressDialog
) : (Long, Long, Float, Long) -> Unit {
    override fun invoke(sent: Long, total: Long, percent: Float, speed: Long) {
        loading.setProgress(percent.toInt())
    }
}
