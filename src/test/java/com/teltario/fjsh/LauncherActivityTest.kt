package com.teltario.fjsh

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.tenon.login.ui.activity.ActLogin2
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.teltario.fjsh.home.FragHomeFemaleRec
import com.teltario.fjsh.home.HomeRecUsersView
import com.teltario.fjsh.view.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.viewWithText
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import java.io.File

/**
 * The start: InKeApplication, the splash's domain check, the privacy dialog; after "agree" the homepage route runs
 * its login check, which sends a new (logged-out) user to the login entry ActLogin2. Refusing it opens Home for a
 * visitor, whose other tabs ask to leave browse mode first; agreeing there starts the app again, to the login entry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun agreeingToPrivacyLeadsToLogin() {
        assertEquals(ActLogin2::class.java.name, LoginSteps.firstStart().component?.className)
    }

    @Test
    fun refusingPrivacyOpensHomeForAVisitor() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor { launcher.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()?.dialog }
            .let { tap(it.findViewById(R.id.tv_cancel)) }
        val homeIntent = waitFor { app.nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, homeIntent.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        // The recommend tab lists the stand-in's visitor recommendation.
        val frag = waitFor { home.supportFragmentManager.fragments.filterIsInstance<FragHomeFemaleRec>().firstOrNull() }
        val page = waitFor { frag.pagerAdapter?.getPageAt(0) as? HomeRecUsersView }
        LoginSteps.pullToRefresh(waitFor { page.findViewById<SmartRefreshLayout>(R.id.srl) })
        waitFor { page.findViewById<RecyclerView>(R.id.rv)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val root = home.window.decorView
        // laid out at its window's size, with the list's rows
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        File("target/screens").mkdirs()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens/visitor-home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        fun exitVisit() = waitFor { home.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()?.dialog?.takeIf { it.isShowing } }
        tap(home.findViewById(R.id.home_tab_timeline))
        tap(viewWithText(exitVisit().window!!.decorView, "不同意，继续浏览模式")!!)
        assertEquals(null, home.supportFragmentManager.findFragmentByTag(HomeActivity.TAB_TIMELINE))
        tap(home.findViewById(R.id.home_tab_timeline))
        tap(viewWithText(exitVisit().window!!.decorView, "同意，进入完整模式")!!)
        val restart = waitFor { app.nextStartedActivity }
        assertEquals(LauncherActivity::class.java.name, restart.component?.className)
        Robolectric.buildActivity(LauncherActivity::class.java, restart).setup()
        assertNotNull(LoginSteps.next(ActLogin2::class.java))
    }

    /** The key-value store outlives the test in the shared sandbox: the next start asks for privacy again. */
    @After
    fun resetPrivacy() {
        KvUtils.setPrivacyAgreed(false)
    }
}
