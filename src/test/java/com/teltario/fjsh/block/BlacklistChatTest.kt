/*
 * Checks that a chat with a blocked peer offers unblock. The test blocks the peer with raw HTTP
 * calls to the server and confirms the blacklist holds it. It opens the chat and waits for
 * blockReport to say blocked, opens the more menu and finds the unblock item by its string among
 * the fragments' views. It confirms, then polls the blacklist until the peer is gone.
 */
package com.teltario.fjsh.block

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.ShadowMMKV
import standin.LoginSteps.waitFor
import standin.server.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Rule: the chat reads the blacklist from the stand-in; with the peer blocked its menu offers the unblock, which the stand-in records. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class BlacklistChatTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    /**
     * A non-null body makes this a JSON POST, otherwise a GET; the response is read whole as text,
     * and an HTTP error status throws from inputStream.
     */
    private fun call(path: String, body: String? = null): String {
        val c = URL(StandInServer.baseUrl() + "/" + path).openConnection() as HttpURLConnection
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.bufferedReader().readText()
    }

    /**
     * Depth-first search for a shown TextView whose text equals text; returns the first match, or
     * null when none is found.
     */
    private fun text(v: View, text: String): TextView? = (v as? TextView)?.takeIf { it.text == text && it.isShown }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it), text) } }

    @Test
    fun blockedPeerIsOfferedUnblockInChat() {
        val me = LoginSteps.start("13800000002")
        val peer = 10001
        call("api/user/black?uid=$me", """{"id":[$peer]}""")
        // Reads the raw JSON and looks for the peer's id entry as text rather than parsing it.
        assertTrue(call("api/user/blacklist?uid=$me").contains("\"id\":$peer"))

        IMMessageListActivity.IMMessageLaunchParams(RuntimeEnvironment.getApplication(), peer).launch()
        val chat = LoginSteps.chat().get()
        waitFor { chat.blockReport?.takeIf { it.blocked } }
        // Advances the main looper by one second so pending UI work runs before the menu is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(chat.findViewById(R.id.message_more_view))
        val unblock = chat.getString(R.string.show_invisible)
        val item = waitFor { chat.supportFragmentManager.fragments.firstNotNullOfOrNull { f -> f.view?.let { text(it, unblock) } } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click guard
        tap(item)
        val confirm = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { text(it, "确认") } }
        tap(confirm)
        // Polls the server until the peer's id entry is gone; the assertion below then repeats the
        // read.
        waitFor { call("api/user/blacklist?uid=$me").takeIf { !it.contains("\"id\":$peer") } }
        assertEquals(false, call("api/user/blacklist?uid=$me").contains("\"id\":$peer"))
    }
}
