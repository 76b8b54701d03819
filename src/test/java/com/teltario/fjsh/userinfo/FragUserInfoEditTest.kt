package com.teltario.fjsh.userinfo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import com.quavatro.ingkee.common.widget.datepicker.date.DatePicker
import com.teltario.fjsh.ActReMark
import com.teltario.fjsh.ProfileJobs
import com.teltario.fjsh.ProfileJobs.findText
import standin.LoginSteps
import standin.LoginSteps.waitFor
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.server.StandInServer
import standin.ShadowMMKV

/**
 * Profile edit: 阿杰 changes his nickname on his own profile's edit page, and 晓雨 then sees it as the title of his
 * profile; she gives him a remark name (保存 in the bar), which her view of his profile then shows instead. The tags he
 * picks on the page's 个人标签 row reach the stand-in as his tags (hobby), those of 择偶标准 as his partner preference
 * (select_rule); a date picked on his 生日 row's page and saved (保存) is his birthday there. A tag save the server
 * fails (an error answer, or an HTTP error) leaves the tag page open and usable, its loading gone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class FragUserInfoEditTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private val context get() = RuntimeEnvironment.getApplication()

    /** Each case starts the app anew: the click guard's last click, kept by the JVM, is unset as in a new process. */
    @Before
    fun newProcess() {
        LoginSteps.newProcess()
    }

    @Test
    fun editedProfileAndRemarkAreSeenByOthers() {
        LoginSteps.start("13800000002")
        val edit = EditPage.openEdit()
        EditPage.editRow(edit, "昵称", "阿杰哥")
        waitFor { findText(edit.view, "阿杰哥") }
        pickTags(edit, "个人标签", "旅行", "美食")
        pickTags(edit, "择偶标准", "教师")
        editBirth(edit)
        val user = LoginSteps.call("api/user/info?id=10002")["user"].asJsonObject
        assertEquals(listOf("旅行", "美食"), user["hobby"].asJsonArray.map { it.asString })
        assertEquals(listOf("教师"), user["select_rule"].asJsonArray.map { it.asString })

        LoginSteps.signIn("13800000001")
        val profile = ProfileJobs.openProfile(10002, 1)
        waitFor { findText(profile.findViewById(R.id.tv_title), "阿杰哥") }

        LoginSteps.tap(profile.findViewById<View>(R.id.tv_title))
        val remark = Robolectric.buildActivity(ActReMark::class.java, LoginSteps.next(ActReMark::class.java)).setup().get()
        val name = remark.findViewById<EditText>(R.id.text_edit_text)
        name.setText("爬山的阿杰")
        LoginSteps.tap(waitFor { findText(remark.window.decorView, "保存", exact = true) })
        waitFor { remark.isFinishing.takeIf { it } }
        val again = ProfileJobs.openProfile(10002, 1)
        waitFor { findText(again.findViewById(R.id.tv_title), "爬山的阿杰") }
    }

    @Test
    fun failedTagSaveLeavesThePageUsable() {
        LoginSteps.start("13800000002")
        val edit = EditPage.openEdit()
        val rows = edit.requireView().findViewById<RecyclerView>(R.id.userInfoRecyclerView)
        LoginSteps.tapFound { (findText(edit.view, "个人标签") ?: null.also { rows.scrollBy(0, rows.height / 2) })?.parent as View? }
        val page = waitFor { edit.parentFragmentManager.primaryNavigationFragment as? FragUserHobbyEdit }
        try {
            StandInServer.failPath("api/user/update_profile", 200)
            LoginSteps.tap(waitFor { findText(page.view, "电影", exact = true) })
            LoginSteps.tap(page.requireView().findViewById(R.id.right_text))
            LoginSteps.waitForToast("服务器繁忙")
            StandInServer.failPath("api/user/update_profile", 503)
            LoginSteps.tap(waitFor { findText(page.view, "音乐", exact = true) })
            LoginSteps.tap(page.requireView().findViewById(R.id.right_text))
            LoginSteps.tap(waitFor { findText(page.view, "阅读", exact = true) })
        } finally {
            StandInServer.failPath("api/user/update_profile", 0)
        }
    }

    /** Opens the 生日 row's page, picks a date on its picker and saves it: the stand-in has his birthday. */
    private fun editBirth(edit: FragUserInfoEdit) {
        val rows = edit.requireView().findViewById<RecyclerView>(R.id.userInfoRecyclerView).apply { scrollToPosition(0) }
        LoginSteps.tapFound { (findText(edit.view, "生日", exact = true) ?: null.also { rows.scrollBy(0, rows.height / 2) })?.parent as View? }
        val page = waitFor { edit.parentFragmentManager.primaryNavigationFragment as? FragUserInfoEditBirth }
        page.requireView().findViewById<DatePicker>(R.id.birthdayDateWheel).picker.updateDate(1995, 4, 20)
        LoginSteps.tap(waitFor { findText(page.view, "保存", exact = true) })
        waitFor { (edit.parentFragmentManager.primaryNavigationFragment as? FragUserInfoEdit)?.view }
        assertEquals("1995-05-20", LoginSteps.call("api/user/info?id=10002")["user"].asJsonObject["birth"].asString)
    }

    /** Scrolls the rows down to that row, opens its tag page, picks the tags and saves; back on the edit page once saved. */
    private fun pickTags(edit: FragUserInfoEdit, row: String, vararg tags: String) {
        val rows = edit.requireView().findViewById<RecyclerView>(R.id.userInfoRecyclerView).apply { scrollToPosition(0) }
        LoginSteps.tapFound { (findText(edit.view, row) ?: null.also { rows.scrollBy(0, rows.height / 2) })?.parent as View? }
        val page = waitFor { edit.parentFragmentManager.primaryNavigationFragment as? FragUserHobbyEdit }
        for (tag in tags) LoginSteps.tap(waitFor { findText(page.view, tag, exact = true) })
        LoginSteps.tap(page.requireView().findViewById(R.id.right_text))
        waitFor { (edit.parentFragmentManager.primaryNavigationFragment as? FragUserInfoEdit)?.view }
    }
}
