package com.teltario.fjsh.userinfo

import android.view.View
import com.teltario.fjsh.ProfileJobs
import com.teltario.fjsh.ProfileJobs.findText
import standin.LoginSteps
import standin.LoginSteps.waitFor
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AppHost
import standin.ShadowMMKV

/** Photo album: 晓雨 opens her own album of two photos from her profile's "个人相册" row and deletes the first; the stand-in keeps one. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActUserPhotoTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private fun photos() = LoginSteps.call("api/user/get_photo?id=10001")["data"].asJsonObject["photos"].asJsonArray

    @Test
    fun ownAlbumOpensFromTheProfileAndDeletes() {
        LoginSteps.start("13800000001")
        // After this call the album should hold two photos, which the row count "2" and the label
        // "1/2" below check.
        LoginSteps.call("api/user/add_photo?uid=10001", """{"url":["http://127.0.0.1/files/album/2.png"]}""")
        val profile = ProfileJobs.openProfile(10001, 0)
        // Waiting for the count 2 makes sure the profile has seen the added photo before the album
        // is opened.
        val row = waitFor { ProfileJobs.row(profile, "个人相册")?.takeIf { findText(it.parent as View, "2", exact = true) != null } }
        // The row's parent takes the tap, not its title text.
        LoginSteps.tap(row.parent as View)
        val screen = Robolectric.buildActivity(ActUserPhoto::class.java, LoginSteps.next(ActUserPhoto::class.java)).setup().get()
        waitFor { findText(screen.window.decorView, "1/2") }
        // This icon starts the delete: it brings up the dialog whose 删除 confirms it.
        LoginSteps.tap(screen.findViewById(R.id.colorFilterIcon))
        val confirm = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { findText(it.window!!.decorView, "删除", exact = true) } }
        LoginSteps.tap(confirm)
        // "1/1" shows the screen has dropped the deleted photo.
        waitFor { findText(screen.window.decorView, "1/1") }
        assertEquals(1, photos().size())
    }
}
