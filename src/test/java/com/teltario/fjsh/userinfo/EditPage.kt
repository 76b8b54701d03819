package com.teltario.fjsh.userinfo

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.teltario.fjsh.ProfileJobs.findText
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import com.teltario.fjsh.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** The profile edit page as its tests drive it: opened from the own profile's menu, a row edited in its text editor. */
object EditPage {
    /**
     * A getter, not a stored value, so each call reads the current test's application instead of
     * one kept from an earlier test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    fun openEdit(): FragUserInfoEdit {
        // The uid is fixed, so this is the user's own profile only when the signed-in user is
        // 10002.
        ActUserInfo.UserInfoLauncher(context, 10002).launch()
        val screen = Robolectric.buildActivity(ActUserInfo::class.java, LoginSteps.next(ActUserInfo::class.java)).setup().get()
        // On this profile the more button leads to the edit page, which the wait below checks.
        tap(waitFor { screen.findViewById<View>(R.id.iv_more)?.takeIf { it.isShown } })
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The nav host's primary navigation fragment is its current destination; the safe cast
        // gives null until that is the edit fragment, so waitFor keeps trying.
        return waitFor { host.childFragmentManager.primaryNavigationFragment as? FragUserInfoEdit }
    }

    /** Taps the row titled [title] and, in its text editor, saves [text]. */
    fun editRow(edit: Fragment, title: String, text: String): AlertDialog? {
        LoginSteps.tapFound { findText(edit.view, title)?.parent as View? }
        // Runs the main thread's pending work, so a dialog opened by the tap is showing before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // Returns null when no dialog is showing, as for rows without a text editor such as the
        // gender row.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } ?: return null
        val field = findEdit(dialog.window!!.decorView)!!
        field.setText(text)
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // Gives the save and the page's update a second of main-looper time before callers check
        // the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return dialog
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null if there
     * is none.
     */
    private fun findEdit(v: View): EditText? = when (v) {
        is EditText -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEdit(v.getChildAt(it)) }
        else -> null
    }
}
