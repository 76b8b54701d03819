package com.teltario.fjsh.user.verify

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.media.FaceDetector
import android.os.Looper
import android.view.View
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.photoselector.avoidonresult.AvoidOnResultFragment
import com.quavatro.ingkee.photoselector.camerax.CameraXActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.http.UserApi
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import java.io.File
import java.time.Duration

/**
 * Face verification: from the verify screen the front camera takes the photo, which is uploaded to the stand-in and
 * submitted; the status read back from the stand-in is verified, with that photo, and the next start (its checks
 * pass to Home) opens the verification entry with 你已经通过真人认证啦！. Opened for a verification under review, the page
 * in progress stays open until its back arrow closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ActUserVerifyTest.ShadowFaceDetector::class])
class ActUserVerifyTest {
    /** The device's face detector: finds one face in any photo. */
    @Implements(FaceDetector::class)
    class ShadowFaceDetector {
        @RealObject
        lateinit var real: FaceDetector

        @Implementation
        fun findFaces(bitmap: Bitmap, faces: Array<FaceDetector.Face?>): Int {
            faces[0] = ReflectionHelpers.callConstructor(FaceDetector.Face::class.java, ClassParameter.from(FaceDetector::class.java, real))
            return 1
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun cameraPhotoIsUploadedAndSubmitted() {
        val uid = LoginSteps.start("13800000005")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })

        val act = Robolectric.buildActivity(ActUserVerify::class.java, Intent(RuntimeEnvironment.getApplication(), ActUserVerify::class.java).putExtra("status", 0)).setup().get()
        tap(waitFor { act.supportFragmentManager.findFragmentByTag("FragPreUserVerify")?.view }.findViewById(R.id.start))

        // The camera screen saves its shot at the path it was given and returns.
        val camera = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == CameraXActivity::class.java.name } }
        val path = camera.getStringExtra("save_path")!!
        File(path).apply { parentFile?.mkdirs() }.outputStream().use {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        if (File(path).length() == 0L) File(path).writeBytes(ByteArray(2048) { it.toByte() })
        val result = act.fragmentManager.findFragmentByTag("AvoidOnResult") as AvoidOnResultFragment
        result.onActivityResult(result.callbacks.keyAt(0), Activity.RESULT_OK, null)

        val input = waitFor { act.supportFragmentManager.findFragmentByTag("FragUserVerifyInput")?.view }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(input.findViewById(R.id.tv_verify))
        val status = waitFor {
            runBlocking { RetrofitManager.getService(UserApi::class.java).getAuthenticationStatus(uid) }.data?.takeIf { it.status == 1 }
        }
        assertTrue(status.photo, status.photo.startsWith("http"))
        assertTrue(java.net.URL(status.photo).readBytes().contentEquals(File(path).readBytes()))

        // The next start passes the checks (a bound phone, no step left: not the phone-bind login) to Home, where
        // the verification entry (as each of its openers calls it) says it is done.
        val home = LoginSteps.home("13800000005").get()
        ActUserVerify.Builder(home).buildWithCheck()
        LoginSteps.waitForToast("你已经通过真人认证啦！")

        // Opened for a verification under review (status 2), the page in progress stays open until its back arrow closes it.
        val review = Robolectric.buildActivity(ActUserVerify::class.java, Intent(RuntimeEnvironment.getApplication(), ActUserVerify::class.java).putExtra("status", 2)).setup().get()
        val page = waitFor { review.supportFragmentManager.findFragmentByTag("FragUserVerifyOngoing")?.view }
        assertFalse(review.isFinishing)
        tap(page.findViewById(R.id.bar_left_btn))
        assertTrue(review.isFinishing)
    }
}
