/*
 * Checks follows, fans and visitors with two seeded accounts, switching from one signed-in user to
 * the other within one test. friendList launches the list through its Launcher from the current
 * activity and builds the list from the intent that leads to. The follow is confirmed at the
 * server before the list is read, and the fans tab is reached by tapping its label.
 */
package com.teltario.fjsh

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.teltario.fjsh.ProfileJobs.findText
import com.teltario.fjsh.message.FragSeenMe
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV

/**
 * Follows and visitors: 阿杰 (10002) opens 晓雨's (10001) profile and follows her; she is in his follow list. She
 * signs in and finds him among her fans and among those who saw her.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActFriendListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    /** The friend list opened on tab [index] (0 follows, 2 fans). */
    private fun friendList(index: Int): View {
        // ProfileJobs.activity() supplies the activity the Launcher starts from.
        ActFriendList.Launcher(ProfileJobs.activity(), index).launch()
        return Robolectric.buildActivity(ActFriendList::class.java, LoginSteps.next(ActFriendList::class.java)).setup().get().window.decorView
    }

    @Test
    fun followShowsInBothListsAndVisitIsSeen() {
        LoginSteps.signedIn("13800000002")
        val her = ProfileJobs.openProfile(10001, 0)
        tap(waitFor { her.findViewById<View>(R.id.tv_follow)?.takeIf { it.isShown } })
        // Waits until the server's followings for 10002 hold exactly one user, so the list below
        // reads saved data.
        waitFor { LoginSteps.call("api/user/relation/followings?id=10002")["users"].asJsonArray.takeIf { it.size() == 1 } }
        val follows = friendList(0)
        waitFor { findText(follows, "晓雨") }

        // The first user is logged out before the second signs in.
        LoginManager.logout(0)
        LoginSteps.signedIn("13800000001")
        // Opened on tab 0; the tap below moves it to fans, which the pager reports as item 2.
        val fans = friendList(0)
        tap(waitFor { findText(fans, "粉丝", exact = true) })
        assertEquals(2, fans.findViewById<ViewPager>(R.id.view_pager).currentItem)
        waitFor { findText(fans, "阿杰") }
        // The seen-me fragment is hosted on its own, and its view is searched for the visitor.
        val seen = ProfileJobs.host(FragSeenMe())
        waitFor { findText(seen.view, "阿杰") }
    }
}
