package com.teltario.fjsh

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.EditText
import com.quavatro.ingkee.photoselector.album.PhotoInfo
import com.quavatro.ingkee.photoselector.album.PhotoSelectorActivity
import com.quavatro.ingkee.photoselector.avoidonresult.AvoidOnResultFragment
import org.junit.Assert.assertArrayEquals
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
import standin.LoginSteps.next
import standin.LoginSteps.tap
import standin.ShadowMMKV
import standin.server.StandInServer
import java.io.File
import java.net.URL

/**
 * A new account's first start after login: the profile check opens the profile page; the picked avatar is uploaded to
 * the stand-in's upload host and the profile saved with its URL; once saved, the app goes on to Home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActCompleteInfoTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun firstLoginCompletesProfileThenHome() {
        val user = LoginSteps.signedIn("13900000011")
        // first_login being true is the precondition for the profile check to open this page.
        assertTrue(user.first_login)
        LoginSteps.launch()
        val act = Robolectric.buildActivity(ActCompleteInfo::class.java, next(ActCompleteInfo::class.java)).setup().get()
        // The avatar: the album (a device here) gives back a picture by the picker's own result; it is uploaded and kept.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(act.findViewById(R.id.photo_view))
        next(PhotoSelectorActivity::class.java)
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.jpg")
        // A 64 by 64 bitmap, compressed as JPEG at quality 90, gives a real file to upload and to
        // compare byte for byte later.
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The picker works through a fragment tagged AvoidOnResult in the platform fragment
        // manager. Its first pending callback key is the request code the result must carry.
        val picker = act.fragmentManager.findFragmentByTag("AvoidOnResult") as AvoidOnResultFragment
        picker.onActivityResult(picker.callbacks.keyAt(0), Activity.RESULT_OK,
            Intent().putExtra("select_data", arrayListOf(PhotoInfo(picture.path, 0))))
        val portrait = LoginSteps.waitFor {
            Regex("\"portrait\":\"([^\"]*)\"").find(LoginSteps.get("api/user/info?id=${user.uid}&uid=${user.uid}"))
                ?.groupValues?.get(1)?.takeIf { it.startsWith(StandInServer.baseUrl() + "/files/u") }
        }
        // The bytes served at that URL must equal the file written above.
        assertArrayEquals(picture.readBytes(), URL(portrait).readBytes())
        act.findViewById<EditText>(R.id.input_second).setText("Mingming")
        tap(act.findViewById(R.id.state_button))
        act.findViewById<EditText>(R.id.input_field).setText("2000-05-01")
        // The tap on label_text comes after every field is filled, and Home follows it.
        tap(act.findViewById(R.id.label_text))
        next(HomeActivity::class.java)
        val info = LoginSteps.get("api/user/info?id=${user.uid}&uid=${user.uid}")
        assertTrue(info, info.contains("\"nick\":\"Mingming\"") && info.contains("\"gender\":1"))
        assertTrue(info, info.contains("\"portrait\":\"$portrait\""))
        // required_complete true in the status answer shows the server counts the profile as done.
        assertTrue(LoginSteps.get("api/user/info/status?uid=${user.uid}").contains("\"required_complete\":true"))
    }
}
