package com.teltario.fjsh.base

import android.view.TextureView
import com.galleza.common.xolmedia.tracker.TrackHandler
import com.galleza.common.xolmedia.tracker.XoLTracker
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.XoLEvent.Companion.RoomStreamState
import com.galleza.common.xolmedia.xolproxy.XoLEvent.Companion.RoomUserState
import com.galleza.common.xolmedia.xolproxy.zego.BaseZegoMediaProxy
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEventObserver
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import chatroom.MediaUser
import room.RoomUser
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import java.lang.ref.SoftReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * The 1v1 proxy's state machine and error mapping, through XolMediaComponent on the Zego stand-in: a login the engine
 * refuses (empty room id) reaches the listener as an engine stop and leaves the room logged out with nothing
 * published; a publish refused because the peer already publishes that stream id in the room leaves the proxy
 * publishing nothing while the peer's stream is pulled; the peer's stream removed stops its pull and reaches the
 * listener as the peer and the stream gone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class XolMediaRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private fun users() = listOf("10001", "10002").map {
        RoomUser.LinkUser2(it, "s_$it", AtomicReference(SoftReference(TextureView(RuntimeEnvironment.getApplication()))))
    }

    @Test
    fun refusedLoginRefusedPublishAndPeerStreamRemoved() {
        LoginSteps.signedIn("13800000001")
        val link = XolMediaComponent.getRtcRoom()!!
        val proxy = link as BaseZegoMediaProxy
        val events = CopyOnWriteArrayList<XoLEvent>()
        val raw = CopyOnWriteArrayList<ZegoFacadeEvent>()
        fun listen() {
            events.clear()
            raw.clear()
            proxy.setXoLEventListener { events += it }
            proxy.setCustomRawZegoEventCallback(object : ZegoFacadeEventObserver {
                override fun onZegoEvent(zegoFacadeEvent: ZegoFacadeEvent) {
                    raw += zegoFacadeEvent
                }
            })
        }

        // The engine refuses a login with an empty room id (1002011).
        listen()
        link.start1v1VideoLink("", users())
        waitFor { events.firstOrNull { it == XoLEvent.EngineStoppedEvent } }
        val refused = raw.filterIsInstance<ZegoFacadeEvent.RoomStateUpdate>().single()
        assertEquals(ZegoRoomState.DISCONNECTED to 1002011, refused.state to refused.errorCode)
        assertFalse(events.contains(XoLEvent.EngineStartedEvent))
        val failedRoom = proxy.room.get()!!
        assertFalse(failedRoom.hasLoginRoom())
        assertNull(failedRoom.pushingStreamIdValue())
        link.stop1v1VideoLink("")
        waitFor { if (!XolMediaComponent.isInLinkRoom()) true else null }

        // The peer already publishes s_10001 in room r2: the login reports it, it is pulled, and the engine refuses
        // the same id to this user (1003028).
        ZegoExpressEngine.remoteStream("r2", "10002", "s_10001", true)
        listen()
        link.start1v1VideoLink("r2", users())
        val publish = waitFor {
            raw.filterIsInstance<ZegoFacadeEvent.PublisherStateUpdate>().firstOrNull { it.state == ZegoPublisherState.NO_PUBLISH }
        }
        assertEquals("s_10001" to 1003028, publish.streamId to publish.errorCode)
        waitFor { raw.filterIsInstance<ZegoFacadeEvent.PlayerStateUpdate>().firstOrNull { it.state == ZegoPlayerState.PLAYING } }
        val room = proxy.room.get()!!
        assertTrue(room.hasLoginRoom())
        assertTrue(events.contains(XoLEvent.EngineStartedEvent))
        assertNull(room.pushingStreamIdValue())
        assertEquals(listOf("s_10001"), room.pullingStreamIdList())

        // The peer stops the stream and leaves: its pull stops, the listener hears the user and the stream gone.
        ZegoExpressEngine.remoteStream("r2", "10002", "s_10001", false)
        waitFor { if (room.pullingStreamIdList().isEmpty()) true else null }
        assertNull(room.getActiveRemoteUserByStreamId("s_10001"))
        assertTrue(events.contains(XoLEvent.RoomUserUpdateEvent("10002", RoomUserState.DELETE)))
        assertTrue(events.contains(XoLEvent.RoomUserStreamUpdateEvent("10002", "s_10001", RoomStreamState.DELETE)))
        link.stop1v1VideoLink("r2")
        waitFor { if (!XolMediaComponent.isInLinkRoom()) true else null }
    }

    /** A live anchor's tracked events carry the anchor's room and role. */
    @Test
    fun liveEventsCarryTheAnchorRoom() {
        LoginSteps.signedIn("13800000001")
        val tracked = CopyOnWriteArrayList<Pair<String, Any>>()
        XoLTracker.setHandler(object : TrackHandler {
            override fun handle(eid: String, body: Any, reportNow: Boolean) { tracked += eid to body }
        })
        val live = XolMediaComponent.createLiveProxy()!!
        live.startAnchorLink("r5", RoomUser.LinkUser2("10001", "s5_10001"), null, { _, _ -> MediaUser.NoPull },
            RequestPullType.RTC, RequestPushType.RTC)
        val start = waitFor { tracked.firstOrNull { it.first == "xol_live_link_mic_start" }?.second as? Map<*, *> }
        assertEquals("r5" to "Anchor", start["room_id"] to start["role"])
        live.stopAnchorLink("")
        waitFor { if (!(live as BaseZegoMediaProxy).isInRoom()) true else null }
        XoLTracker.getHandler().set(null)
    }
}
