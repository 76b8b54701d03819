package com.teltario.fjsh.userinfo

import android.view.View
import com.teltario.fjsh.ProfileJobs.findText
import standin.LoginSteps
import standin.LoginSteps.waitFor
import com.teltario.fjsh.R
import com.teltario.fjsh.repository.entity.UserPhotoEntity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AppHost
import standin.ShadowMMKV

/** Photo album: 晓雨 pages her own album of two photos and deletes the second; the stand-in keeps one. */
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
    fun ownPhotoIsDeleted() {
        LoginSteps.start("13800000001")
        LoginSteps.call("api/user/add_photo?uid=10001", """{"url":["http://127.0.0.1/files/album/2.png"]}""")
        val album = ArrayList(photos().mapIndexed { i, p ->
            UserPhotoEntity().apply { url = p.asJsonObject["url"].asString; pos = i; status = 1; uid = 10001 }
        })
        ActUserPhoto.Launcher(RuntimeEnvironment.getApplication(), album, 1, false).start()
        val screen = Robolectric.buildActivity(ActUserPhoto::class.java, LoginSteps.next(ActUserPhoto::class.java)).setup().get()
        waitFor { findText(screen.window.decorView, "2/2") }
        screen.findViewById<View>(R.id.colorFilterIcon).performClick()
        val confirm = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { findText(it.window!!.decorView, "删除", exact = true) } }
        confirm.performClick()
        waitFor { findText(screen.window.decorView, "1/1") }
        assertEquals(1, photos().size())
    }
}
