/*
 * Waits 100 ms, then dismisses the dialog, discarding any exception that dismiss throws.
 */
package com.teltario.fjsh

import com.teltario.fjsh.view.MsgMoreActionDialog
import kotlinx.coroutines.delay

suspend fun dismissDialogAfterDelay(dialog: MsgMoreActionDialog) {
    delay(100)
    try {
        dialog.dismiss()
    } catch (e: Exception) {
    }
}
