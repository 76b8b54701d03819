/*
 * Drives a ZegoPlayer through its whole life and checks both its detailed state and the coarse
 * states its listener reports. After each asynchronous command the test waits for the player's
 * atomic state to change. Direct calls to the transition functions check that a refused move
 * returns the current state. The steps must run in this order, since each command is valid only
 * from the state the previous one reached.
 */
package app.ktv.state

import android.app.Application
import com.galleza.common.xolmedia.media.MediaPlayerLoadingState
import com.galleza.common.xolmedia.media.SimplifiedPlayState
import com.galleza.common.xolmedia.xolktv.player.KtvPlayType
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegoplayer.ZegoPlayer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The KTV player's state owner as ZegoPlayer (on the Zego stand-in's media player) drives it: init, prepared, start,
 * playing, paused, stopped, error; moves the owner doesn't allow leave the state as it is, and the simplified
 * listener hears each change of the coarse state once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class KtvPlayerStateTest {
    @Test
    fun playerMovesOnlyAlongItsStates() {
        val base = AppHost.startServers()
        val app = RuntimeEnvironment.getApplication()
        AppHost.attach(app)
        // The player comes from a config provider pointed at the base URL of the servers started
        // above, and it keeps its files under the app's files directory.
        val config = ZegoConfigProviderImpl(app, "fjsh", "10001", base, OkHttpClient(), 0L, "", app.filesDir.absolutePath + "/zego")
        val player = config.genPlayer() as ZegoPlayer
        val simple = CopyOnWriteArrayList<SimplifiedPlayState>()
        player.setListener(object : PlayerEventListener {
            override fun onKtvPlayerState(newState: KtvPlayState) {}
            override fun onSimpleStateChanged(resourceId: String, newState: SimplifiedPlayState) { simple += newState }
            override fun onLoadingStateChanged(state: MediaPlayerLoadingState) {}
            override fun onProgress(currPosition: Long, totalDuration: Long) {}
        })
        // Blocks until the player's state equals the given one; the lambda returns null until
        // then, which keeps waitFor polling.
        fun reaches(state: KtvPlayState) = waitFor { if (player.ktvPlayerState.get() == state) true else null }
        val playing = KtvPlayState.Playing("song.mp3", KtvPlayType.Accompaniment)

        // Before createEngine, asking for the prepared state of a resource is refused and hands
        // back NotInitState unchanged.
        assertEquals(KtvPlayState.NotInitState, player.resPreparedState("song.mp3"))
        player.createEngine()
        reaches(KtvPlayState.InitState)
        player.setupSource("song.mp3")
        reaches(KtvPlayState.ResourcePrepared("song.mp3"))
        player.playStart()
        reaches(playing)
        // Switching to the play type already in use leaves the Playing state equal.
        assertEquals(playing, player.setPlayTypeState(KtvPlayType.Accompaniment))
        player.pause()
        reaches(playing.toPaused())
        // A play-end request with 90 while paused returns the paused state unchanged.
        assertEquals(playing.toPaused(), player.playEndState(90))
        player.play()
        reaches(playing)
        player.stop()
        reaches(playing.toStopped(0))
        player.setupSource("")
        // Setting up a source with no name moves the player to this Error state.
        reaches(KtvPlayState.Error("", 1008001, ""))
        // playStart yields both PlayStart and Playing, and the resume after the pause adds a
        // second Playing, so there are eight entries in all.
        assertEquals(listOf(SimplifiedPlayState.Init, SimplifiedPlayState.ResourcePrepared, SimplifiedPlayState.PlayStart,
            SimplifiedPlayState.Playing, SimplifiedPlayState.Paused, SimplifiedPlayState.Playing, SimplifiedPlayState.Stopped,
            SimplifiedPlayState.Error), simple)
    }
}
