package id

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.toast.ToastHelper

/**
 * Puts text on the clipboard; with showToast the user is told it was copied.
 */
fun Context.copyText(text: String, showToast: Boolean) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    if (showToast) ToastHelper.showDelayed("已复制")
}
