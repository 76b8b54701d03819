package com.teltario.fjsh

import android.graphics.Bitmap
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.ProfileJobs.findText
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import com.teltario.fjsh.http.ApiPostBean
import com.teltario.fjsh.http.ApiPostCreateBean
import com.teltario.fjsh.http.PostApi
import com.teltario.fjsh.util.MediaBean
import com.teltario.fjsh.util.MediaType
import com.teltario.fjsh.view.TimelineTitleBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV
import java.io.File
import java.time.Duration
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Moments: 晓雨 posts a text with a picture from the post screen; 阿杰 finds it in the moments tab (its row reads her
 * head, name, age, words, picture, like count and 聊一聊; there he likes it and takes the like back, greets her and, greeted,
 * opens the chat with her), opens it and
 * likes it, and a second tap takes the like back (the like toggle), as the stand-in records; 晓雨's moment notices
 * show his like.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class FragTimelineTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun postWithPictureIsSeenAndLikedByAnother() {
        val context = RuntimeEnvironment.getApplication()
        LoginSteps.start("13800000001")
        val picture = File(context.cacheDir, "moment.png")
        ActTimelineEdit.start(context, arrayListOf(MediaBean("1", picture.path, "0", MediaType.IMAGE)), MediaType.IMAGE)
        val edit = Robolectric.buildActivity(ActTimelineEdit::class.java, LoginSteps.next(ActTimelineEdit::class.java)).setup().get()
        // The picture is written once the preview is bound: the host JVM can't close the descriptor Robolectric's
        // ImageDecoder opens for a file preview (java.io is not opened to it), which Android does.
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        edit.findViewById<EditText>(R.id.timelinePostContent).setText("西湖边的晚霞")
        tap(edit.findViewById<TimelineTitleBar>(R.id.titleBar).rightButton)
        waitFor { edit.isFinishing.takeIf { it } }

        LoginSteps.signIn("13800000002")
        val tab = ProfileJobs.host(FragTimeline())
        val item = waitFor { findText(tab.view, "西湖边的晚霞") }
        var row: android.view.View = item
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
        // The row reads her head, name and age chip, the words, the picture, the like count and the chat button.
        for (id in intArrayOf(R.id.head_view, R.id.ageGenderView, R.id.sdv_single, R.id.iv_like, R.id.tlTeaseOrChatView)) {
            assertTrue(row.findViewById<android.view.View>(id).let { it.isShown && it.width > 0 })
        }
        assertEquals("晓雨", row.findViewById<TextView>(R.id.tv_name).text.toString())
        val rowLike = row.findViewById<TextView>(R.id.tv_like)
        assertEquals("0", rowLike.text.toString())
        val rowPost = ((row.parent as androidx.recyclerview.widget.RecyclerView).getChildViewHolder(row) as TimelinePostAdapter.PostHolder).getTimelinePost()!!.post!!.postId
        fun rowServed() = runBlocking { RetrofitManager.getService(PostApi::class.java).getPostDetail(ApiPostBean(rowPost, 10001)).data!!.post!! }
        tap(rowLike)
        waitFor { rowLike.takeIf { it.text.toString() == "1" && it.isEnabled } }
        assertEquals(1, rowServed().likeStatus)
        tap(rowLike)
        waitFor { rowLike.takeIf { it.text.toString() == "0" && it.isEnabled } }
        assertEquals(0, rowServed().likeStatus)
        // 聊一聊 greets her first (the stand-in records it); greeted, it opens the chat with her.
        val chat = row.findViewById<android.view.View>(R.id.tlTeaseOrChatView)
        tap(chat)
        waitFor { LoginSteps.asUser(10002, "api/v2/message/has_greet", "peer_uid=10001").takeIf { it.contains("\"has_greet\":1") } }
        waitFor { chat.takeIf { it.isSelected } }
        tap(chat)
        assertEquals(10001, LoginSteps.next(IMMessageListActivity::class.java).getIntExtra("id", 0))
        tap(row)
        val detail = Robolectric.buildActivity(ActTimelinePost::class.java, LoginSteps.next(ActTimelinePost::class.java)).setup().get()
        waitFor { findText(detail.window.decorView, "西湖边的晚霞") }
        val like = detail.findViewById<TextView>(R.id.tv_like)
        val postId = detail.intent.getParcelableExtra<com.teltario.fjsh.bean.TimelinePost>("extra_post")!!.post!!.postId
        fun served() = runBlocking {
            RetrofitManager.getService(PostApi::class.java).getPostDetail(ApiPostBean(postId, 10001)).data!!.post!!
        }
        assertTrue(served().content.images!!.first().url.isNotEmpty())
        // Scrolled down under the pictures to the like, as a user does.
        val list = generateSequence(like.parent) { it.parent }.first { it is androidx.recyclerview.widget.RecyclerView } as android.view.View
        waitFor { like.takeIf { it.getGlobalVisibleRect(android.graphics.Rect()) } ?: null.also { list.scrollBy(0, list.height / 3) } }

        tap(like)
        waitFor { served().takeIf { it.likeStatus == 1 } }
        assertEquals(1, served().likeCount)
        waitFor { like.takeIf { it.text.toString() == "1" } }
        waitFor { like.isEnabled.takeIf { it } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(like)
        waitFor { served().takeIf { it.likeStatus == 0 } }
        assertEquals(0, served().likeCount)
        waitFor { like.takeIf { it.text.toString() == "0" } }

        LoginSteps.signIn("13800000001")
        ActTimelineNotify.NotifyLauncher(context).launch()
        val notices = Robolectric.buildActivity(ActTimelineNotify::class.java, LoginSteps.next(ActTimelineNotify::class.java)).setup().get()
        waitFor { findText(notices.window.decorView, "阿杰") }
    }

    /** Rule: a moment the viewer has not liked shows the unselected like badge on its page. */
    @Test
    fun unlikedMomentShowsUnselectedLikeBadge() {
        LoginSteps.signedIn("13800000001")
        val api = RetrofitManager.getService(PostApi::class.java)
        val post = runBlocking {
            val created = api.createPost(ApiPostCreateBean("湖边散步", type = 0)).data!!
            api.getPostDetail(ApiPostBean(created.postId, created.uid)).data!!
        }
        ActTimelinePost.PostLauncher(post).launch(RuntimeEnvironment.getApplication())
        val detail = Robolectric.buildActivity(ActTimelinePost::class.java, LoginSteps.next(ActTimelinePost::class.java)).setup().get()
        waitFor { findText(detail.window.decorView, "湖边散步") }
        val badge = detail.findViewById<ImageView>(R.id.iv_like)
        assertEquals(R.drawable.ic_room_feed_like_unselected_anchor, shadowOf(badge.drawable).createdFromResId)
    }
}
