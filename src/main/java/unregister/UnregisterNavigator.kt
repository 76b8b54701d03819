package unregister

import android.content.Context
import com.quavatro.ingkee.base.ui.dialog.InkeDialogOneButton

/**
 * Shows the account-cancellation notice a user is sent back to the login page with.
 */
object UnregisterNavigator {
    @JvmStatic
    fun open(context: Context, content: String) {
        InkeDialogOneButton(context).apply {
            hideTitle()
            setContent(content)
            setConfirmText("我知道了")
            show()
        }
    }
}
