package com.teltario.fjsh.userinfo

import android.os.Looper
import com.teltario.fjsh.ProfileJobs.findText
import standin.LoginSteps
import standin.LoginSteps.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV
import java.time.Duration

/**
 * The profile edit page's rules, on 阿杰's own edit page: a nickname longer than the field's 15 characters is cut to
 * them, a blank one is not sent, the gender row opens no editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class FragUserInfoEditRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private val context get() = RuntimeEnvironment.getApplication()

    private fun nick() = LoginSteps.call("api/user/info?id=10002").getAsJsonObject("user")["nick"].asString

    @Test
    fun longNickIsCutBlankIsNotSentGenderIsFixed() {
        LoginSteps.start("13800000002")
        val edit = EditPage.openEdit()
        val long = "一二三四五六七八九十".repeat(2)
        EditPage.editRow(edit, "昵称", long)
        waitFor { findText(edit.view, long.take(15)) }
        assertNull(findText(edit.view, long.take(16)))
        assertEquals(long.take(15), nick())

        EditPage.editRow(edit, "昵称", "   ")
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(long.take(15), nick())

        assertNull(EditPage.editRow(edit, "性别", "女"))
    }
}
