package com.teltario.fjsh

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.teltario.fjsh.userinfo.ActUserInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.LoginSteps.next
import standin.LoginSteps.waitFor

/** What the profile and moment job tests share: screens to start from, a profile opened, finding a text on screen. */
object ProfileJobs {
    /** A plain activity: the screen a user starts the next one from. */
    fun activity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** Shows [fragment] alone in a plain activity, as its tab would. */
    fun <F : Fragment> host(fragment: F): F {
        activity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Opens the profile of [uid] as a tap on that user does, and waits for its title. */
    fun openProfile(uid: Int, gender: Int): ActUserInfo {
        ActUserInfo.UserInfoLauncher(RuntimeEnvironment.getApplication(), uid, gender = gender).launch()
        val screen = Robolectric.buildActivity(ActUserInfo::class.java, next(ActUserInfo::class.java)).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.tv_title)?.takeIf { it.text.isNotEmpty() } }
        return screen
    }

    /** The title of the profile's row that starts with [title] (the screen laid out tall enough for every row: the host has no screen). */
    fun row(screen: ActUserInfo, title: String): TextView? {
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 8000)
        return findText(root, title)?.takeIf { it.text.startsWith(title) }
    }

    /** A shown TextView under [root] whose text contains [text] (or is it, when [exact]). */
    fun findText(root: View?, text: String, exact: Boolean = false): TextView? = when {
        root == null || !root.isShown -> null
        root is TextView && (if (exact) root.text.toString() == text else root.text.toString().contains(text)) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text, exact) }
        else -> null
    }
}
