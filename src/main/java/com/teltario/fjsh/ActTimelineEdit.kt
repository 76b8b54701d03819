/*
 * Posts a moment from the picked media list and type, which come in the intent, and a text with a
 * live length counter. The media show in a three-column grid. The title bar's right button calls
 * post. post launches on the lifecycle scope and runs the blocking uploads on the IO dispatcher,
 * which build the request body. RetrofitManager then creates the post. The `posting` flag blocks a
 * second post until a failure clears it; a success finishes the page with RESULT_OK.
 */
package com.teltario.fjsh

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import app.toast.ToastHelper
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.bean.TimelinePostBean
import com.teltario.fjsh.http.ApiPostCreateBean
import com.teltario.fjsh.http.ApiPostCreateMediasBean
import com.teltario.fjsh.http.ApiPostCreateVideoBean
import com.teltario.fjsh.http.PostApi
import com.teltario.fjsh.networkretrofit.UploadType
import com.teltario.fjsh.util.MediaBean
import com.teltario.fjsh.util.MediaType
import com.teltario.fjsh.view.TimelineTitleBar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 发布动态: the text and the media picked in TimelineMediaPickDialog. Posting uploads each picture
 * (or the video and its cover) and then creates the post with their urls.
 */
class ActTimelineEdit : AppCompatActivity() {

    private lateinit var mediaList: ArrayList<MediaBean>
    private lateinit var mediaType: MediaType
    private var posting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_edit_timeline)
        @Suppress("UNCHECKED_CAST")
        mediaList = intent.getSerializableExtra(EXTRA_MEDIA) as? ArrayList<MediaBean> ?: arrayListOf()
        mediaType = intent.getSerializableExtra(EXTRA_TYPE) as? MediaType ?: MediaType.IMAGE
        val length = findViewById<TextView>(R.id.timelinePostContentLength)
        findViewById<EditText>(R.id.timelinePostContent).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter only shows the current length, for example 12 characters gives
                // "12/500".
                length.text = "${s?.length ?: 0}/500"
            }
        })
        val media = findViewById<RecyclerView>(R.id.timelinePostRecyclerView)
        media.layoutManager = GridLayoutManager(this, 3)
        media.adapter = MediaAdapter(mediaList)
        val titleBar = findViewById<TimelineTitleBar>(R.id.titleBar)
        titleBar.setLeftClick { finish() }
        titleBar.setRightClick { post() }
    }

    /** The picked pictures (a video shows its cover). */
    private class MediaAdapter(private val items: List<MediaBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Cells are square and a quarter of the screen width wide.
            val size = parent.resources.displayMetrics.widthPixels / 4
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // A video cell shows its cover; an empty path clears the image instead of loading a
            // file.
            val path = if (item.type == MediaType.VIDEO) item.cover else item.path
            (holder.itemView as ImageView).setImageURI(if (path.isEmpty()) null else Uri.fromFile(File(path)))
        }

        override fun getItemCount() = items.size
    }

    private fun post() {
        // Repeated taps while an upload or request is running are ignored.
        if (posting) return
        val text = findViewById<EditText>(R.id.timelinePostContent).text.toString().trim()
        // Text is trimmed first, so whitespace alone counts as empty; either text or media alone
        // is enough to post.
        if (text.isEmpty() && mediaList.isEmpty()) {
            ToastHelper.showDelayed("说点什么吧~")
            return
        }
        posting = true
        lifecycleScope.launch {
            // upload blocks on each upload, so it runs on IO; the rest of the coroutine resumes on
            // the main thread.
            val param = withContext(Dispatchers.IO) { upload(text) }
            // A null result means an upload failed; posting is cleared so the user can tap again.
            if (param == null) {
                posting = false
                ToastHelper.showDelayed("上传失败，请重试")
                return@launch
            }
            // Both fail and errorHandler clear posting; only success leaves it set, because the
            // page finishes.
            RetrofitManager.request(
                PostApi::class.java,
                reqAction = { createPost(param) },
                success = { _: BaseModel<TimelinePostBean> ->
                    ToastHelper.showDelayed("发布成功")
                    setResult(RESULT_OK)
                    finish()
                },
                fail = { res ->
                    posting = false
                    ToastHelper.showDelayed(res.errorMsg ?: "发布失败")
                },
                errorHandler = {
                    posting = false
                    ToastHelper.showDelayed("发布失败")
                },
                scope = lifecycleScope
            )
        }
    }

    /** Uploads the media one by one; null when one of them fails. */
    private fun upload(text: String): ApiPostCreateBean? {
        // For a video only the first item is uploaded. A VIDEO type with an empty list falls
        // through to the image branch and posts text with no images as type 0.
        if (mediaType == MediaType.VIDEO && mediaList.isNotEmpty()) {
            val video = mediaList[0]
            val url = UploadType.VIDEO.uploadSync(video.path, null).url ?: return null
            // A video without a cover is posted with an empty cover url instead of failing.
            val cover = if (video.cover.isNotEmpty()) {
                UploadType.IMAGE.uploadSync(video.cover, null).url ?: return null
            } else {
                ""
            }
            return ApiPostCreateBean(text, video = ApiPostCreateVideoBean(cover, url), type = 1)
        }
        // map is inline, so `return null` leaves upload itself. With three images and a failing
        // second one, the third is never uploaded.
        val images = mediaList.map {
            ApiPostCreateMediasBean(UploadType.IMAGE.uploadSync(it.path, null).url ?: return null)
        }
        return ApiPostCreateBean(text, images = images, type = 0)
    }

    companion object {
        private const val EXTRA_MEDIA = "media_list"
        private const val EXTRA_TYPE = "media_type"

        fun start(context: Context, mediaList: ArrayList<MediaBean>, type: MediaType) {
            val intent = Intent(context, ActTimelineEdit::class.java)
                .putExtra(EXTRA_MEDIA, mediaList)
                .putExtra(EXTRA_TYPE, type)
            // NEW_TASK is added only when the context is not an activity.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
