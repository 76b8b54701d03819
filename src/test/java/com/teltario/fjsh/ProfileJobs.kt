package com.teltario.fjsh

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.view.UserInfoView
import standin.LoginSteps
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

    /**
     * The title of the profile's row that starts with [title], once it is on screen: the header folded up and the rows
     * scrolled down a third of the list at a time, as a user's swipes do (call it in waitFor).
     */
    fun row(screen: ActUserInfo, title: String): TextView? {
        val root = screen.window.decorView
        val rows = LoginSteps.find(root, UserInfoView::class.java) ?: return null
        LoginSteps.find(root, AppBarLayout::class.java)?.setExpanded(false, false)
        val seen = Rect()
        val found = findText(root, title)?.takeIf {
            it.text.startsWith(title) && (it.parent as View).getGlobalVisibleRect(seen) && seen.height() == (it.parent as View).height
        }
        if (found == null) rows.scrollBy(0, rows.height / 3)
        return found
    }


    /** A shown TextView under [root] whose text contains [text] (or is it, when [exact]). */
    fun findText(root: View?, text: String, exact: Boolean = false): TextView? = when {
        root == null || !root.isShown -> null
        root is TextView && (if (exact) root.text.toString() == text else root.text.toString().contains(text)) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text, exact) }
        else -> null
    }
}
