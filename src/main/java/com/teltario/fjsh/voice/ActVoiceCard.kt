/*
 * Records a spoken script and publishes it. onCreate opens the Recorder and loads a recommended
 * script, the record button toggles startRecord and stopRecord, and the Recorder reports back
 * through the RecorderListener callbacks, whose finish callback enables publishing. publish
 * uploads the file off the main thread, then either hands the URL to QuicklyReplyVM or posts a
 * voice card through VoiceCardApi, depending on need_greet. On the reply path the editReplyResult
 * observer sets the result and closes the screen. The recorder is released in onDestroy.
 */
package com.teltario.fjsh.voice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.belrenex.VoiceCardApi
import app.toast.ToastHelper
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.QuicklyReplyVM
import com.teltario.fjsh.R
import com.teltario.fjsh.ReplyMessageBean
import com.teltario.fjsh.ReplyMessageContent
import com.teltario.fjsh.networkretrofit.UploadType
import com.teltario.fjsh.voice.http.CreateParam
import com.teltario.fjsh.voice.http.Script
import com.teltario.fjsh.voice.http.VoiceCard
import com.teltario.fjsh.voice.record.Recorder
import com.teltario.fjsh.voice.record.RecorderListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 声音名片: reads a recommended script aloud, records it and publishes the recording as the
 * user's voice card (upload, then /api/voice_card/add). Opened from the quick replies (need_greet), it publishes
 * the recording as a voice reply instead (added, or the bean updated when is_edit) and returns result 1000.
 */
class ActVoiceCard : AppCompatActivity(), RecorderListener {

    /**
     * Created lazily on first use, which is the open() call in onCreate.
     */
    private val recorder by lazy { Recorder(this) }
    private var script: Script? = null
    private var recording = false
    /**
     * Set when a take starts; publish reads it, so a new take replaces the previous file as the
     * one published.
     */
    private var recordPath = ""
    /**
     * Filled from onRecordFinish and sent with the URL, both to the reply and to the voice card.
     */
    private var duration = 0f
    private val replyVM by viewModels<QuicklyReplyVM>()
    /**
     * Lazy, so the intent is read only once the activity exists and the value is first needed.
     */
    private val needGreet by lazy { intent.getBooleanExtra("need_greet", false) }

    private lateinit var durationView: TextView
    private lateinit var recordButton: Button
    private lateinit var publishButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_voice_card)
        durationView = findViewById(R.id.tvVoiceDuration)
        recordButton = findViewById(R.id.btnVoiceRecord)
        publishButton = findViewById(R.id.btnVoicePublish)
        recorder.open()
        // The recording flag, not the button text, decides whether a tap stops or starts.
        recordButton.setOnClickListener { if (recording) stopRecord() else startRecord() }
        publishButton.setOnClickListener { publish() }
        // The need_greet branch of publish ends here; a failed save turns publishing back on so
        // the user can try again.
        replyVM.editReplyResult.observe(this) { saved ->
            if (saved) {
                setResult(1000)
                finish()
            } else publishButton.isEnabled = true
        }
        // Until this answer arrives script stays null, and publish falls back to an id of 0,
        // background 0 and an empty scenario.
        RetrofitManager.request(
            VoiceCardApi::class.java,
            reqAction = { dramaRecommend(0, 0) },
            success = { res: BaseModel<Script> ->
                script = res.data
                findViewById<TextView>(R.id.tvVoiceScript).text = res.data?.scenario ?: ""
            },
            scope = lifecycleScope
        )
    }

    private fun startRecord() {
        // The millisecond timestamp gives each take its own cache file, named
        // voice_card_<millis>.mp3.
        recordPath = File(cacheDir, "voice_card_${System.currentTimeMillis()}.mp3").absolutePath
        duration = 0f
        recording = true
        // Publishing stays off while recording; onRecordFinish turns it back on only if the file
        // exists.
        publishButton.isEnabled = false
        recordButton.text = "停止录音"
        recorder.start(recordPath)
    }

    private fun stopRecord() {
        recording = false
        recordButton.text = "重新录音"
        recorder.stop()
    }

    override fun onRecordStart(path: String) {
    }

    override fun onRecordProgress(path: String, progress: Float) {
        // Shown in whole seconds, truncated: a progress of 3.9 shows as 3s.
        durationView.text = "${progress.toInt()}s"
    }

    override fun onRecordFinish(path: String, duration: Float) {
        this.duration = duration
        durationView.text = "${duration.toInt()}s"
        publishButton.isEnabled = File(path).exists()
    }

    private fun publish() {
        val path = recordPath
        val current = script
        // Disabled at once so a second tap can't start another upload; each failure path below
        // turns it back on.
        publishButton.isEnabled = false
        lifecycleScope.launch {
            // The upload is blocking, so it runs on the IO dispatcher, and the coroutine resumes
            // on the main thread with the URL.
            val url = withContext(Dispatchers.IO) { UploadType.VOICE.uploadSync(path, null).url }
            // A null or empty URL counts as a failed upload.
            if (url.isNullOrEmpty()) {
                publishButton.isEnabled = true
                ToastHelper.showDelayed("上传失败，请重试")
                return@launch
            }
            if (needGreet) {
                // When editing, the bean is copied with its title kept and the new URL and
                // duration put in; otherwise a new voice reply is added with the script's text.
                val bean = intent.getSerializableExtra("bean") as ReplyMessageBean?
                if (intent.getBooleanExtra("is_edit", false) && bean != null) {
                    replyVM.updateReply(bean.copy(content = ReplyMessageContent(bean.content.title, url, duration)))
                } else replyVM.addVoice(current?.scenario ?: "", url, duration)
                // The reply path stops here and never posts a voice card.
                return@launch
            }
            // Uses the script's first background, or 0 when the script is missing or its list is
            // null or empty.
            val background = current?.backgrounds?.firstOrNull()?.id ?: 0
            // The fail callback shows the answer's errorMsg, or a generic text when it is null;
            // errorHandler covers a request that failed outright. Both turn publishing back on.
            RetrofitManager.request(
                VoiceCardApi::class.java,
                reqAction = { addVoiceCard(CreateParam(current?.id ?: 0, background, url, duration, 0)) },
                success = { _: BaseModel<VoiceCard> ->
                    ToastHelper.showDelayed("发布成功")
                    finish()
                },
                fail = { res ->
                    publishButton.isEnabled = true
                    ToastHelper.showDelayed(res.errorMsg ?: "发布失败")
                },
                errorHandler = {
                    publishButton.isEnabled = true
                    ToastHelper.showDelayed("发布失败")
                },
                scope = lifecycleScope
            )
        }
    }

    override fun onDestroy() {
        recorder.release()
        super.onDestroy()
    }

    /**
     * Opens the screen. isEdit and bean come from the quick-reply list (a voice reply being
     * edited); needGreet marks a card made for greeting.
     */
    class Builder(
        private val context: Context,
        private val isEdit: Boolean = false,
        private val needGreet: Boolean = false,
        private val bean: ReplyMessageBean? = null
    ) {
        fun launch() {
            val intent = Intent(context, ActVoiceCard::class.java)
                .putExtra("is_edit", isEdit)
                .putExtra("need_greet", needGreet)
                .putExtra("bean", bean)
            // The quick replies reload their list on request code 1's result 1000, as for ActAddQuickReply.
            if (needGreet && context is android.app.Activity) context.startActivityForResult(intent, 1)
            else {
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK and can't receive a result,
                // so need_greet from such a context starts the screen without one.
                if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
