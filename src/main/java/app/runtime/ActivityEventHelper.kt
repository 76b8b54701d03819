package app.runtime

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Clean-up a base activity runs when it is destroyed. Nothing registers activity events with it yet, so
 * unregister and clear have nothing to drop; release closes the soft keyboard so the input method lets go
 * of the activity's focused view.
 */
object ActivityEventHelper {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun unregister(activity: Activity) {}

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun clear(activity: Activity) {}

    @JvmStatic
    fun release(activity: Activity) {
        val focus = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }
}
