/*
 * A profile card for a user's voice signature, with a record prompt, a play/pause icon with the
 * clip's duration, and a like counter. setUserUid must run first: it stores the uid and hides the
 * card in its record-prompt state, and its width and click behaviour depend on whether the uid is
 * the current user. bindData then fills in likes and the signature and shows the card. Audio goes
 * through one lazily built VoicePlayer, togglePlay flips it between pause and play, and a shared
 * state callback clears the icon's selected state. As a LifecycleObserver the card stops audio on
 * pause, and it releases the player when detached.
 */
package com.teltario.fjsh.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.device.AppContext
import click.ClickGuard
import com.teltario.fjsh.R
import com.teltario.fjsh.checkRecordPermission
import com.teltario.fjsh.formatLogMessage
import com.teltario.fjsh.http.UserApi
import com.teltario.fjsh.http.UserLikeBean
import com.teltario.fjsh.http.UserSignatureBean
import com.teltario.fjsh.player.VoicePlayer
import com.teltario.fjsh.player.XolMediaPlayer
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.util.formatCount
import com.teltario.fjsh.util.lifecycleScopeOf
import com.teltario.fjsh.voice.ActVoiceCard
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import span.IconSpan
import timeformat.DurationFormatter
import app.toast.ToastHelper

class VoiceSignatureView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr), LifecycleObserver {
    /**
     * Built on first access, without synchronization on the lazy init.
     */
    private val player by lazy(LazyThreadSafetyMode.NONE) {
        VoicePlayer()
    }
    private var lifecycleState = Lifecycle.State.INITIALIZED
    /**
     * One callback object, reattached on every startPlayback.
     */
    private val _playCallback by lazy(LazyThreadSafetyMode.NONE) {
        VoiceSignaturePlayCallback(this)
    }
    /**
     * Compared with the current user's uid by performLike, refreshState, bindData and setUserUid;
     * it stays 0 until set.
     */
    var uid = 0
    private val statusIcon: ImageView

    private val recordLabel: TextView
    private val durationText: TextView
    private val likesText: TextView
    /**
     * Last bound beans, compared with == so that rebinding an equal bean skips rebuilding the UI.
     */
    private var like: UserLikeBean? = null
    private var signature: UserSignatureBean? = null
    /**
     * Passed to every startPlayback call except the one in onViewResume, which always passes
     * false.
     */
    private var loop = false
    /**
     * Set by bindData; only read when the card belongs to the current user.
     */
    private var likeBlocked = false

    init {
        val btnView =
            View.inflate(context, R.layout.view_person_voice_signature_new, this)
        setBackgroundResource(R.drawable.bg_voice_signature)
        statusIcon = btnView.findViewById(R.id.statusIcon)
        recordLabel = btnView.findViewById(R.id.recordLabel)
        durationText = btnView.findViewById(R.id.duration)
        likesText = btnView.findViewById(R.id.likes)
    }

    fun startPlayback(looping: Boolean) {
        // Clears any listener, then attaches the shared callback before starting, so icon updates
        // follow this playback.
        player.setListener(null)
        player.setListener(_playCallback)
        player.play(looping)
    }

    private fun setLike(b: UserLikeBean) {
        if (like == b) return
        like = b
        // Status 1 means liked; performLike uses the same value for a like that succeeded.
        val isLiked = b.status == 1
        val likeCount = b.total.formatCount()
        // The icon for the liked or unliked state is spanned over the label text, then a space and
        // the formatted total are appended.
        likesText.setText(
            SpannableStringBuilder().append(
                "点赞",
                IconSpan(
                    AppContext.getContext(),
                    if (isLiked) R.mipmap.ic_like_active else R.mipmap.ic_like_normal
                ),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ).append(" $likeCount")
        )
        likesText.setVisibility(View.VISIBLE)
        likesText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickGuard.isFastClick(v)) return
                performLike(b)
            }
        })
        durationText.setVisibility(View.VISIBLE)
        // A tap on the duration forwards to the likes view, so both act as the like button; each
        // view runs its own fast-click check.
        durationText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickGuard.isFastClick(v)) return
                likesText.performClick()
            }
        })
        // Once like data is bound, the record prompt is hidden.
        recordLabel.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun setSignature(bean: UserSignatureBean) {
        Logger2.d("setSignature autoPlay: ${isAutoPlay()}")
        if (signature == bean) return
        signature = bean

        // The formatted duration is followed by two apostrophes.
        durationText.setText("${DurationFormatter.format(bean.duration)}''")
        statusIcon.setImageResource(R.drawable.ic_play_normal)

        // isAutoPlay always returns false, so as written only the else branch runs: the URL is
        // loaded without playing.
        if (isAutoPlay()) {
            val playingUrl = player.getAudioUrl()
            if (playingUrl == bean.url) {
                if (!player.getIsPlaying()) {
                    startPlayback(loop)
                }
            } else {
                if (player.getIsPlaying()) {
                    player.stop()
                }
                player.setAudioUrl(bean.url)
                startPlayback(loop)
            }
            statusIcon.isSelected = true
        } else {
            player.setAudioUrl(bean.url)
        }
        // The listener is rebuilt with this bean so that taps toggle this clip; a null url makes
        // the tap do nothing.
        statusIcon.setOnClickListener(VoiceSignatureUrlClickListener(bean, this))
    }

    /**
     * Fixed at false, so the autoplay branches in setSignature and onViewResume never run.
     */
    fun isAutoPlay(): Boolean {
        return false
    }

    fun performLike(bean: UserLikeBean) {
        // On the user's own card, liking is not sent: it shows the blocked toast when likeBlocked
        // is set, and opens the recording screen otherwise.
        if (uid == UserManager.getInstance().currentUid()) {
            if (likeBlocked) {
                ToastHelper.showDelayed(context.resources.getString(R.string.btn_name_text_like))
            } else {
                ActVoiceCard.Builder(context).launch()
            }
            return
        }
        // Only sent when not yet liked. On success the counter is updated locally, e.g. total 7
        // becomes status 1 with total 8. An existing like shows a toast saying the user already
        // liked today.
        if ((bean.status != 1)) RetrofitManager.request(
            UserApi::class.java,
            { likeUser(uid) },
            { setLike(UserLikeBean(1, bean.total + 1)) }) else ToastHelper.showDelayed(
            "你今天已经赞过啦，明天再来点赞吧~"
        )
    }

    fun refreshState() {
        // Only makes the card visible for the current user's own uid, but enables it for every
        // uid.
        if (uid == UserManager.getInstance().currentUid()) visibility = View.VISIBLE
        isEnabled = true
    }

    /**
     * Like is bound before signature, and both return early when unchanged. The layoutParams calls
     * below need the view to already have layout params.
     */
    fun bindData(like: UserLikeBean, signature: UserSignatureBean, blockLike: Boolean) {
        likeBlocked = blockLike
        setLike(like)
        setSignature(signature)
        visibility = View.VISIBLE
        // Other users' cards shrink from the 103dp set in setUserUid to 85dp. On the own card the
        // record click handler from setUserUid is removed.
        if (uid != UserManager.getInstance().currentUid())
            layoutParams.width = 85.dpToPxInt()
        if (uid == UserManager.getInstance().currentUid())
            setOnClickListener(null)
    }

    fun togglePlay(url: String) {
        // Any playing clip is paused, whatever the url.
        if (player.getIsPlaying()) {
            player.pause()
            statusIcon.isSelected = false
        } else {
            // For the same URL playback resumes from the player's current state; for a different
            // URL the new one is loaded and started.
            if (player.getAudioUrl() == url) {
                if (!player.getIsPlaying()) {
                    startPlayback(loop)
                }
            } else {
                if (player.getIsPlaying()) {
                    player.pause()
                }
                player.setAudioUrl(url)
                startPlayback(loop)
            }
            statusIcon.isSelected = true
        }
    }

    override fun onDetachedFromWindow() {
        Logger2.d(formatLogMessage("voice signature detached."))
        // Reading player here constructs it if it was never used, only for it to be released after
        // super runs.
        lifecycleState = Lifecycle.State.DESTROYED
        super.onDetachedFromWindow()
        player.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onViewPause() {
        lifecycleState = Lifecycle.State.CREATED
        // The stop runs in a coroutine on the IO dispatcher, so the icon is cleared right away
        // without waiting for the stop.
        lifecycleScopeOf().launch(Dispatchers.IO) {
            if (player.getIsPlaying()) player.stop()
        }
        statusIcon.isSelected = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onViewResume() {
        Logger2.d("onViewResume autoPlay: ${isAutoPlay()}")
        lifecycleState = Lifecycle.State.RESUMED
        if (isAutoPlay()) {
            signature?.let {
                player.setAudioUrl(it.url)

                startPlayback(false)
                statusIcon.isSelected = true
            }
        }
    }

    fun setUserUid(uid: Int) {
        this.uid = uid
        // Resets the card to its record-prompt state and hides the whole card until bindData or
        // refreshState shows it.
        this.visibility = View.GONE
        recordLabel.visibility = View.VISIBLE
        statusIcon.visibility = View.VISIBLE
        statusIcon.setImageResource(R.drawable.ic_record)
        statusIcon.isSelected = false
        durationText.visibility = View.GONE
        likesText.visibility = View.GONE
        isEnabled = false

        //当前页面的人，不是自己
        if (uid != UserManager.getInstance().currentUid()) {

            // Another user's card is 103dp wide with an invite-to-record label, and its click
            // handler only runs the fast-click check.
            layoutParams.width = 103.dpToPxInt()
            recordLabel.text = "邀请录制"
            setOnClickListener(VoiceSignatureNoOpClickListener())
        } else {
            // The own card is 85dp wide. A click opens the recording screen only when
            // checkRecordPermission returns false.
            layoutParams.width = 85.dpToPxInt()
            recordLabel.text = "录制"

            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickGuard.isFastClick(v)) return

                    if (!checkRecordPermission(context)) {
                        ActVoiceCard.Builder(context).launch()
                    }
                }
            })

        }
    }


    class VoiceSignaturePlayCallback(
        private val owner: VoiceSignatureView,
    ) : XolMediaPlayer.StateListener {
        override fun onStateChanged(state: XolMediaPlayer.PlayerStatus?) {
            // The selected icon is cleared only when the player reports state 5 or 0; a null
            // status changes nothing.
            if (state?.state == 5 || state?.state == 0) {
                owner.statusIcon.isSelected = false
            }
        }
    }

    class VoiceSignatureUrlClickListener(
        private val signature: UserSignatureBean,
        private val owner: VoiceSignatureView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (ClickGuard.isFastClick(v)) return
            signature.url?.let { owner.togglePlay(it) }
        }
    }

    /**
     * Takes the card's clicks but does nothing beyond the fast-click check.
     */
    class VoiceSignatureNoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (ClickGuard.isFastClick(v)) return
        }
    }

}
