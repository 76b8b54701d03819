package com.teltario.fjsh.live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.HomeActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.teltario.fjsh.R
import com.teltario.fjsh.live.recommend.LiveRecItemAdapter
import com.teltario.fjsh.live.recommend.LiveRecView
import com.teltario.fjsh.live.view.LiveRetainDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.im.ImServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Watching a live room: another user's live shows in Home's live tab; tapping it opens the audience screen, which
 * joins the room (the stand-in counts the viewer online, the IM stand-in gets the join); going back leaves it
 * (the leave reaches the IM stand-in and the live flag clears).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActLiveAudienceTest {
    companion object {
        lateinit var base: String

        @JvmStatic
        @BeforeClass
        fun servers() {
            base = AppHost.startServers()
        }
    }

    /** A request of another client (the host's phone) to the stand-in, naming its user. */
    private fun http(path: String, uid: Int, body: String? = null): String {
        val c = URL("$base/$path${if (path.contains('?')) "&" else "?"}uid=$uid").openConnection() as HttpURLConnection
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    private fun findRec(v: View): LiveRecView? {
        if (v is LiveRecView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRec(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun findList(v: View): RecyclerView? {
        if (v is RecyclerView && v.adapter is LiveRecItemAdapter) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findList(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun enterAndLeaveRoomFromHomeLiveTab() {
        val me = LoginSteps.start("13800000002")
        val host = 10004
        http("api/room/stream/create", host, """{"title":"老陈的钓鱼直播","pos_flag":0}""")

        val app = shadowOf(RuntimeEnvironment.getApplication())
        HomeActivity.Builder(RuntimeEnvironment.getApplication(), HomeActivity.TAB_LIVE).start()
        val tab = waitFor { app.nextStartedActivity?.takeIf { it.getStringExtra("tab_type") == HomeActivity.TAB_LIVE } }
        val home = Robolectric.buildActivity(HomeActivity::class.java, tab).setup().get()
        val rec = waitFor { findRec(home.window.decorView) }
        // The user pulls the list down to refresh it.
        rec.onRefresh(rec.findViewById<SmartRefreshLayout>(R.id.srl)!!)
        val list = waitFor { findList(rec)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.getChildAt(0).performClick()

        val room = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == ActLiveAudience::class.java.name } }
        val audience = Robolectric.buildActivity(ActLiveAudience::class.java, room).setup()
        assertTrue(ActLiveBase.checkLiveActive())
        waitFor { http("api/room/stream/online_users?room_id=r$host", me).takeIf { it.contains("\"uid\":$me") } }
        waitFor { ImServer.received().firstOrNull { it.contains("c.jr") } }

        // Back closes an open panel first (gift wall, input), then leaves the room.
        fun retain() = audience.get().supportFragmentManager.fragments.filterIsInstance<LiveRetainDialog>().firstOrNull()?.dialog
        repeat(3) {
            if (!audience.get().isFinishing && retain() == null) audience.get().onBackPressed()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        // The retain prompt (follow the host before leaving?): leave without following.
        retain()?.findViewById<View>(R.id.tv_cancel)?.performClick()
        assertTrue(audience.get().isFinishing)
        audience.pause().stop().destroy()
        waitFor { ImServer.received().firstOrNull { it.contains("c.lr") } }
        assertFalse(ActLiveBase.checkLiveActive())
    }
}
