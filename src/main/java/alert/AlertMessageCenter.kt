/*
 * Turns warnings pushed under the "s.warn" connection key into toasts, blocking countdown dialogs,
 * logouts or ShareHandler calls. subscribe routes each message through handleMessage to
 * parseWarnings, which calls showWarn for each entry of the "ms" array. showWarn drops entries
 * aimed at this device's id and picks an action from the entry's "from" field. When an action
 * needs an activity and LoginPromptManager has none, it passes the warning to schedulePrompt
 * instead.
 */
package alert

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import app.service.ServiceLocator
import app.atom.AtomManager
import app.device.AppContext
import app.login.LoginPromptManager
import app.share.ShareHandler
import app.toast.ToastHelper
import com.quavatro.ingkee.base.ui.dialog.InkeDialogCountDownOneButton
import com.teltario.fjsh.R
import com.quavatro.ingkee.mechanism.user.LoginManager
import conn.ConnHelper
import dialog.DialogHelper
import logging.Logger2
import androidx.core.content.ContextCompat as ActivityStarter
import org.json.JSONObject

object AlertMessageCenter {

    /**
     * Does nothing without an activity; otherwise it posts dialog creation to that activity's UI
     * thread.
     */
    fun showDialogOnUi(count: Int, content: String, listener: DialogInterface.OnDismissListener?) {
        val activity = LoginPromptManager.getActivity() ?: return
        activity.runOnUiThread {
            showDialog(count, content, listener)
        }
    }

    private fun showDialog(count: Int, content: String, listener: DialogInterface.OnDismissListener?) {
        // The posted block may run later, so the activity is fetched again and nothing is shown if
        // it is gone by then.
        val activity = LoginPromptManager.getActivity() ?: return
        val countDownDialog = InkeDialogCountDownOneButton(activity)
        countDownDialog.setCountDownSeconds(count)
        countDownDialog.setConfirmText("我知道了")
        countDownDialog.setConfirmTextColor(ActivityStarter.getColor(activity, R.color.inke_color_0d))
        countDownDialog.setContent(content)
        // With cancel and outside-touch dismissal turned off, the countdown confirm button is how
        // the user closes this dialog.
        countDownDialog.setCancelable(false)
        countDownDialog.setCanceledOnTouchOutside(false)
        countDownDialog.setOnConfirmListener {
            dismissDialog(countDownDialog, it)
        }
        countDownDialog.setOnDismissListener(listener)
        // Swallow all key events so the dialog cannot be dismissed with the back key
        countDownDialog.setOnKeyListener { _, _, _ ->
            true
        }
        DialogHelper.show(countDownDialog)
    }

    private fun dismissDialog(countDownDialog: InkeDialogCountDownOneButton, dialog: Dialog) {
        DialogHelper.dismiss(countDownDialog)
    }

    fun subscribe() {
        ConnHelper.register("s.warn", "*") { handleMessage(it) }
    }

    private fun handleMessage(message: JSONObject) {
        Logger2.log("[AlertMessageCenter] get message $message")
        parseWarnings(message)
    }

    /**
     * A missing "ms" array ends quietly. An entry lacking "c" or "remaining_time" makes getString
     * or getInt throw JSONException, and the entries after it are not processed.
     */
    fun parseWarnings(message: JSONObject) {
        val messages = message.optJSONArray("ms") ?: return
        val length = messages.length()
        var i = 0
        while (i < length) {
            val item = messages.getJSONObject(i)
            val content = item.getString("c")
            val count = item.getInt("remaining_time")
            var devi = ""
            // Both fields are optional and default to an empty string, and an empty "from" is
            // handled like "alert".
            val from = if (item.has("from")) item.getString("from") else ""
            if (item.has("devi")) {
                devi = item.getString("devi")
            }
            showWarn(content, count, from, devi)
            i++
        }
    }

    fun showWarn(content: String, count: Int, from: String, devi: String) {
        val instance = AtomManager
        Logger2.log("showWarn() called with: content = $content, count = $count, from = $from, devi = $devi, local's devi: ${instance.getDevId()}")
        // Warnings carrying this device's own id are ignored
        if (devi != "" && devi == instance.getDevId()) {
            Logger2.info("[AlertMessageCenter] devi match")
            return
        }
        when (from) {
            "logout_with_kefu" -> {
                // Without an activity, the warning is queued through schedulePrompt with its
                // original arguments. Otherwise the content goes to shareToPlatform and logout(1)
                // follows, with no dialog shown.
                if (LoginPromptManager.getActivity() == null) {
                    LoginPromptManager.schedulePrompt(from, count, content)
                    return
                }
                ServiceLocator.getService(ShareHandler::class.java).shareToPlatform(AppContext.getContext(), "", content)
                LoginManager.logout(1)
            }
            "toast" -> ToastHelper.showDelayed(content)
            "alert", "" -> {
                if (LoginPromptManager.getActivity() == null) {
                    LoginPromptManager.schedulePrompt(from, count, content)
                    return
                }
                showDialogOnUi(count, content, null)
            }
            "logout" -> {
                val activity = LoginPromptManager.getActivity()
                if (activity == null) {
                    LoginPromptManager.schedulePrompt(from, count, content)
                    return
                }
                // The dismiss listener runs onLoginDismissed once the dialog closes, while
                // logout(0) is called right away without waiting for the user to confirm.
                showDialogOnUi(count, content, DialogInterface.OnDismissListener { onLoginDismissed(activity, it) })
                LoginManager.logout(0)
            }
            "r.s.warn" -> ServiceLocator.getService(ShareHandler::class.java).onShareFailed(content)
        }
    }

    private fun onLoginDismissed(activity: Activity, dialogInterface: DialogInterface) {
        ServiceLocator.getService(ShareHandler::class.java).shareFile(activity, "FROM_LOGIN_DIALOG", "SESSION_EXPIRE", null)
    }
}
