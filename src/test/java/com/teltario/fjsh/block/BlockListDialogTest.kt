/*
 * Checks the alert that the blacklist screen shows on a long press. The test signs in, blocks one
 * user through the Retrofit UserBlacklistApi and confirms the list. It builds ActBlockList and
 * long-presses that user's row. It compares the title, the message and both buttons with the app's
 * strings, taps the negative button and waits for the server's list to empty and the dialog to
 * close.
 */
package com.teltario.fjsh.block

import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynorex.network.RetrofitManager
import com.galleza.common.ui.dialog.IkAlertDialog
import com.teltario.fjsh.R
import com.teltario.fjsh.http.ApiUserBlackParam
import com.teltario.fjsh.http.UserBlacklistApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV

/**
 * The shared AlertController dialog as the block list shows it: a long press on a blocked user shows the title, the
 * message and both buttons; "remove" calls back, which takes the user off the stand-in's blacklist, and closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class BlockListDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    /**
     * Fetches page 0 of the blacklist and maps it to ids; the !! makes a missing data or user list
     * fail the test.
     */
    private fun blocked(): List<Int> = runBlocking {
        RetrofitManager.getService(UserBlacklistApi::class.java).apiUserBlacklist(0).data!!.user!!.map { it.id }
    }

    @Test
    fun alertShowsTextsAndCallsBackOnClick() {
        LoginSteps.signedIn("13800000001")
        // Blocks the user before the screen is built, so its first load already holds them.
        runBlocking { RetrofitManager.getService(UserBlacklistApi::class.java).addToBlacklist(ApiUserBlackParam(listOf(10002))) }
        assertEquals(listOf(10002), blocked())

        val screen = Robolectric.buildActivity(ActBlockList::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Searches only the RecyclerView's attached children, so the row must be laid out before
        // it is found.
        val row = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.blockListName)?.text == "阿杰" } }
        row.performLongClick()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? IkAlertDialog }
        assertEquals(screen.getString(R.string.cancel_block), dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(screen.getString(R.string.cancel_block_message), dialog.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        assertEquals(screen.getString(R.string.private_close_notification_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals(screen.getString(R.string.modify_alert_destruction), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())

        // The remove action sits on the negative button.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        // Waits for the server's list to empty first, then for the dialog to close.
        waitFor { if (blocked().isEmpty()) true else null }
        waitFor { if (!dialog.isShowing) true else null }
        assertFalse(dialog.isShowing)
    }
}
