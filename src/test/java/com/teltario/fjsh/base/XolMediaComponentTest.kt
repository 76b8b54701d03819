/*
 * Drives the 1v1 video link of the proxy that XolMediaComponent returns. Each test signs in, casts
 * that proxy to BaseZegoMediaProxy and records every XoLEvent in a list. It then starts a link and
 * polls the event list or the proxy's room with waitFor. It asserts what was published and pulled,
 * stops the link and waits until XolMediaComponent no longer reports a link room, so the next test
 * starts from no room.
 */
package com.teltario.fjsh.base

import android.view.TextureView
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.zego.BaseZegoMediaProxy
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import room.RoomUser
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import java.lang.ref.SoftReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * Media through XolMediaComponent's 1v1 proxy on the Zego stand-in: join, publish, the peer's stream pulled, a second
 * start ignored, leave.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class XolMediaComponentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    /**
     * Builds a link user from a uid and stream id, holding a new TextureView through a
     * SoftReference inside an AtomicReference, the shape LinkUser2 takes.
     */
    private fun user(uid: String, stream: String) =
        RoomUser.LinkUser2(uid, stream, AtomicReference(SoftReference(TextureView(RuntimeEnvironment.getApplication()))))

    @Test
    fun one2oneSessionJoinPublishPeerLeave() {
        LoginSteps.signedIn("13800000001")
        val link = XolMediaComponent.getRtcRoom()!!
        val proxy = link as BaseZegoMediaProxy
        // CopyOnWriteArrayList lets the listener append while the test thread filters the list,
        // without a ConcurrentModificationException.
        val events = CopyOnWriteArrayList<XoLEvent>()
        proxy.setXoLEventListener { events += it }

        link.start1v1VideoLink("r1", listOf(user("10001", "s_10001"), user("10002", "s_10002")))
        waitFor { events.firstOrNull { it == XoLEvent.EngineStartedEvent } }
        // The room after the first start, kept so the assertSame below can show the second start
        // did not replace it.
        val room = proxy.room.get()!!
        assertEquals("s_10001", waitFor { room.pushingStreamIdValue() })
        // A second start while r1 is live; the assertions below expect the same room, s_10001
        // still published and only the peer's stream pulled, so this call changes nothing.
        link.start1v1VideoLink("r2", listOf(user("10001", "s2_10001"), user("10003", "s_10003")))

        // Makes peer 10002 publish s_10002 in the engine; the assertions below expect the proxy to
        // pull it and report one stream add and one first frame.
        ZegoExpressEngine.getEngine().remoteStream("10002", "s_10002", true)
        waitFor { events.filterIsInstance<XoLEvent.ReceiveFirstVideoFrameEvent>().firstOrNull() }
        assertSame(room, proxy.room.get())
        assertEquals("s_10001", room.pushingStreamIdValue())
        assertEquals(listOf("s_10002"), room.pullingStreamIdList())
        // single() fails on zero or on two or more matches, so each event must be reported exactly
        // once.
        assertEquals(XoLEvent.RoomUserStreamUpdateEvent("10002", "s_10002", XoLEvent.Companion.RoomStreamState.ADD),
            events.filterIsInstance<XoLEvent.RoomUserStreamUpdateEvent>().single())
        assertEquals(XoLEvent.ReceiveFirstVideoFrameEvent("10002", "s_10002"),
            events.filterIsInstance<XoLEvent.ReceiveFirstVideoFrameEvent>().single())

        link.stop1v1VideoLink("r1")
        // waitFor stops only on a non-null value, hence true or null in place of a plain boolean.
        waitFor { if (!XolMediaComponent.isInLinkRoom()) true else null }
        assertFalse(room.hasLoginRoom())
    }

    @Test
    fun firstPublishedFramesReportRoomJoined() {
        LoginSteps.signedIn("13800000001")
        val link = XolMediaComponent.getRtcRoom()!!
        val events = CopyOnWriteArrayList<XoLEvent>()
        (link as BaseZegoMediaProxy).setXoLEventListener { events += it }
        link.start1v1VideoLink("r3", listOf(user("10001", "s3_10001"), user("10002", "s3_10002")))
        // Waits until exactly two join or leave events have arrived, in any mix; the assertion
        // below then requires both to be joins.
        val roomEvents = waitFor {
            events.filter { it == XoLEvent.RoomJoinedEvent || it == XoLEvent.RoomLeftEvent }.takeIf { it.size == 2 }
        }
        assertEquals(listOf(XoLEvent.RoomJoinedEvent, XoLEvent.RoomJoinedEvent), roomEvents)
        link.stop1v1VideoLink("r3")
        waitFor { if (!XolMediaComponent.isInLinkRoom()) true else null }
    }
}
