/*
 * Every method reaches the InputMethodManager through imm and does nothing when that service is
 * unavailable. The forms without a Context use the view's own context, and the forms with one use
 * the given context instead.
 */
package keyboard

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard for a view or an activity's focused window. */
object KeyboardUtil {

    private fun imm(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    fun showKeyboard(view: View) {
        // Focus is requested first so that the keyboard opens for this view.
        view.requestFocus()
        imm(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun show(view: View) = showKeyboard(view)

    fun show(view: View, context: Context) {
        view.requestFocus()
        imm(context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showSoftInput(view: View) = showKeyboard(view)

    fun hideKeyboard(view: View) {
        // Hiding works by the view's window token rather than the view itself, so any view in the
        // same window can close the keyboard.
        imm(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hide(view: View) = hideKeyboard(view)

    fun hide(view: View, context: Context) {
        imm(context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideSoftInput(view: View) = hideKeyboard(view)

    /** Hides the keyboard of the activity's focused view (or its window). */
    fun hideKeyboard(activity: Activity) {
        // Falling back to the decor view still gives the window's token when nothing has focus.
        // With no window at all, nothing is hidden.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        imm(activity)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideKeyboard(activity: Activity, token: IBinder?) {
        imm(activity)?.hideSoftInputFromWindow(token, 0)
    }
}
