package keyboard

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import com.blankj.utilcode.util.ActivityUtils

/**
 * The soft keyboard's height in the current activity's window (0 when it is closed): the part of
 * the root view that the visible frame does not cover.
 */
object GlobalKeyboardMonitor {
    fun getState(context: Context): Int {
        val activity = context as? Activity ?: ActivityUtils.getTopActivity() ?: return 0
        val decor = activity.window?.decorView ?: return 0
        val frame = Rect()
        decor.getWindowVisibleDisplayFrame(frame)
        val height = decor.rootView.height - frame.bottom
        val threshold = (100 * decor.resources.displayMetrics.density).toInt()
        return if (height > threshold) height else 0
    }
}
