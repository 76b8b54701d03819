package com.teltario.fjsh.route

import com.quavatro.ingkee.common.storage.FileCacheManager
import com.teltario.fjsh.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.PlatformRoutes
import java.io.ByteArrayInputStream
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Log upload: after the staff asked for a user's logs, the uploadlog link sends the log directory's files as a zip to
 * the log host for that task.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class UploadLogRouteTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun uploadLogSendsLogFilesForTheTask() {
        val uid = LoginSteps.signedIn("13800000001").uid
        // The task is made before the link is launched because the upload is later fetched by this
        // task.
        val task = PlatformRoutes.requestLogs(uid)
        val log = File(FileCacheManager.getRecorderLogDir(), "fjsh_20261215.xlog")
        // Creates the log directory in case the test's file system doesn't have it yet, so the
        // write below can't fail on a missing folder.
        log.parentFile!!.mkdirs()
        log.writeText("log line of the day\n")
        LoginSteps.launch("fjsh://app?pname=uploadlog")
        Robolectric.buildActivity(HomeActivity::class.java, LoginSteps.next(HomeActivity::class.java)).setup()
        val zip = ZipInputStream(ByteArrayInputStream(waitFor { PlatformRoutes.uploadedLog(task) }))
        // generateSequence stops at the first null, so entries are read until the zip has none
        // left.
        val names = generateSequence { zip.nextEntry?.name }.toList()
        // endsWith lets the entry sit under any folder path inside the zip.
        assertTrue(names.toString(), names.any { it.endsWith("fjsh_20261215.xlog") })
    }
}
