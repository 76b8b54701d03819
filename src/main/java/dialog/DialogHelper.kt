package dialog

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import logging.Logger2

/**
 * Shows and dismisses dialogs without crashing: a dialog is shown only while its activity is alive
 * and not already showing, and dismissed only while showing; window errors are logged.
 */
object DialogHelper {
    private const val TAG = "DialogHelper"

    @JvmStatic
    fun show(dialog: Dialog?) {
        if (dialog == null || dialog.isShowing || !isHostAlive(dialog)) return
        try {
            dialog.show()
        } catch (e: Exception) {
            Logger2.error(TAG, "show failed: $e")
        }
    }

    @JvmStatic
    fun dismiss(dialog: Dialog?) {
        if (dialog == null || !dialog.isShowing) return
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            Logger2.error(TAG, "dismiss failed: $e")
        }
    }

    @JvmStatic
    fun safeShow(dialog: Dialog?) = show(dialog)

    @JvmStatic
    fun safeDismiss(dialog: Dialog?) = dismiss(dialog)

    @JvmStatic
    fun dismissSafely(dialog: Dialog?) = dismiss(dialog)

    private fun isHostAlive(dialog: Dialog): Boolean {
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        val activity = context as? Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }
}

fun Dialog.showSafely() = DialogHelper.show(this)

fun Dialog.dismissSafely() = DialogHelper.dismiss(this)
