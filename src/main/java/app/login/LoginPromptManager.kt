/*
 * Holds one pending prompt set by schedulePrompt and acts on it when an activity resumes; the tag
 * picks a plain dialog, a dialog that logs out on confirm, or an immediate share followed by
 * logout. The resumed activity is kept only through a WeakReference and is dropped in
 * onActivityDestroyed. A prompt runs only if schedulePrompt is called before the next
 * onActivityResumed.
 */
package app.login

import android.app.Activity
import android.content.DialogInterface
import app.device.AppContext
import alert.AlertMessageCenter as DialogHelper
import app.service.ServiceLocator
import app.share.ShareHandler
import com.quavatro.ingkee.mechanism.user.LoginManager
import java.lang.ref.WeakReference

object LoginPromptManager {
    /**
     * Set by schedulePrompt and cleared at the end of onActivityResumed, so one scheduled prompt
     * is handled at most once.
     */
    private var pending = false

    private var tag: String = ""

    var message: String = ""

    var delaySeconds: Int = 10

    var activityRef: WeakReference<Activity>? = null
        private set

    fun getActivity(): Activity? = activityRef?.get()

    fun schedulePrompt(tag: String, delaySeconds: Int, message: String) {
        pending = true
        this.tag = tag
        this.delaySeconds = delaySeconds
        this.message = message
    }



    // Remembers the activity and shows the prompt scheduled by schedulePrompt, if any
    fun onActivityResumed(activity: Activity) {
        this.activityRef = WeakReference(activity)
        if (!pending) return
        // An empty tag is handled like "alert"; unknown tags do nothing but still clear pending
        // below.
        when (tag) {
            "", "alert" -> {
                if(getActivity() != null) {
                    DialogHelper.showDialogOnUi(delaySeconds, message, null)
                }
            }
            "logout" -> {
                // The lambda captures the activity, so the confirm handler still receives it even
                // if the weak reference is cleared before the user answers.
                getActivity()?.let { topActivity ->
                    DialogHelper.showDialogOnUi(delaySeconds, message) {
                        onSessionExpireConfirmed(topActivity, it)
                    }
                }
            }
            "logout_with_kefu" -> {
                // No dialog is shown here: the message is shared through the app context rather
                // than the activity, and logout then runs at once with code 3.
                getActivity()?.let {
                    ServiceLocator.getService(ShareHandler::class.java)
                        .shareToPlatform(AppContext.getContext(), "", message);
                    LoginManager.logout(3)
                }
            }
            else -> {
            }
        }
        pending = false
    }

    fun onActivityDestroyed(activity: Activity) {
        activityRef?.let { ref ->
            if (ref.get() == activity) {
                ref.clear()
                activityRef = null
            }
        }
    }

    private fun onSessionExpireConfirmed(activity: Activity, dialogInterface: DialogInterface) {
        // Logs out with code 2 before sharing, whereas the logout_with_kefu branch uses code 3.
        LoginManager.logout(2)
        ServiceLocator.getService(ShareHandler::class.java)
            .shareFile(activity, "FROM_LOGIN_DIALOG", "SESSION_EXPIRE", null)
    }
}
