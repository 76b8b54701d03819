package keyboard

import android.view.View

/** Closes an input panel (emoji, more, ...) together with the keyboard. */
object PanelHelper {
    fun hidePanelAndKeyboard(panel: View?) {
        panel ?: return
        panel.visibility = View.GONE
        KeyboardUtil.hideKeyboard(panel)
    }
}
