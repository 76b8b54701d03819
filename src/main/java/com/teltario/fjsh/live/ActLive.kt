/*
 * Runs a live-room screen on top of ActLiveBase and supplies the base class with views from
 * LiveRoomBinding3. start() gates the launch and tears down any running live activity first.
 * init() validates the intent extras and, for the room owner, asks for permission 1103 before
 * realInit joins the room. The beauty panel is built lazily and bound once both the beauty proxy
 * and the user config exist. applyBeautyConfig is called both on the join result and on every
 * config update, so the bind happens whichever of the two arrives last.
 */
package com.teltario.fjsh.live

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelRelativeLayout
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.bean.UserBeautyConfigBean
import com.teltario.fjsh.link.view.BeautySettingView
import com.teltario.fjsh.link.viewmodel.BeautySettingVM
import com.teltario.live.start.ActLiveStart
import com.teltario.fjsh.view.EmojiconView
import com.teltario.fjsh.view.IMGiftWallView
import com.galleza.common.apm.apmcore.utils.mainHandler
import com.quavatro.ingkee.base.ui.dialog.InkeDialogOneButton
import com.quavatro.ingkee.mechanism.user.LoginManager
import dialog.DialogHelper
import app.ui.binding.LiveRoomBinding3
import kotlinx.coroutines.launch
import logging.Logger2 as AppLogger

class ActLive: ActLiveBase<LiveRoomBinding3>() {

    /**
     * Built only on first read of value; other paths check isInitialized so they never create it.
     * Adding at giftWall's index places the panel just beneath giftWall in drawing order, starting
     * hidden.
     */
    private val beautifyView = lazy {
        val view = BeautySettingView(this@ActLive)

        val b = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        // Zero is ConstraintLayout's parent id, so the panel is pinned full width to the parent's
        // bottom.
        b.bottomToBottom = 0
        b.startToStart = 0
        b.endToEnd = 0

        view.layoutParams = b
        view.visibility = View.GONE

        binding.root.addView(view, binding.root.indexOfChild(binding.giftWall))

        view
    }

    override fun getBottomBar(): ConstraintLayout {
        return binding.vInput.root
    }

    override fun getGiftWallView(): IMGiftWallView {
        return binding.giftWall
    }

    override fun getLiveView(): LiveView {
        return binding.vLive
    }

    override fun getEmojiButton(): ImageView {
        return binding.vInput.searchIcon
    }

    override fun getEmojiContainer(): KPSwitchPanelRelativeLayout {
        return binding.softInputLayout
    }

    override fun getEmojiconView(): EmojiconView {
        return binding.emojiView
    }

    override fun getInputEditText(): EditText {
        return binding.vInput.searchInput
    }

    override fun getSendButton(): TextView {
        return binding.vInput.searchLabel
    }


    /**
     * Creates the panel if needed and binds it only when unbound and both proxy and config are
     * present. It is shown even if binding was skipped.
     */
    override fun resetBeautySettings() {
        val view = beautifyView.value

        if (!view.isBound()) {
            val beautyProxy = liveProxy?.beautyProxy
            val userBeautyConfig = beautySettingVM.userBeautyConfig.value

            if (beautyProxy != null && userBeautyConfig != null) {
                view.bind(beautySettingVM, userBeautyConfig, beautyProxy)
            }
        }

        view.show()
    }

    private val beautySettingVM by viewModels<BeautySettingVM>()


    /**
     * Applies whatever config is already loaded. If it is still null, applyBeautyConfig returns
     * early and the observer registered in realInit applies it on arrival.
     */
    override fun onJoinInfoResult(result: JoinInfoResult) {
        val texture = binding.vLive.texture
        initZegoAndPreview(result.streamId, texture)
        applyBeautyConfig(beautySettingVM.userBeautyConfig.value)
        binding.vLive.onJoined()
    }

    /**
     * Returns without effect if the config, liveProxy or beautyProxy is missing. It binds the
     * panel only if the panel already exists.
     */
    private fun applyBeautyConfig(bean: UserBeautyConfigBean?) {
        bean ?: return

        val proxy = liveProxy ?: return
        val beautyProxy = proxy.beautyProxy ?: return

        if (beautifyView.isInitialized()) {
            val view = beautifyView.value

            if (!view.isBound()) {
                view.bind(beautySettingVM, bean, beautyProxy)
            }
        }

        // Either zero triggers the defaults; for example, level 0 with filter id 5 still calls
        // applyDefault.
        if (bean.beauty.level == 0 || bean.filter.id == 0) {
            VideoLinkManager.applyDefault(beautyProxy)
        }
    }

    override fun createBinding(): LiveRoomBinding3 {
        return LiveRoomBinding3.inflate(layoutInflater)
    }

    /**
     * While the panel is visible, back commits the panel instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (beautifyView.isInitialized() && beautifyView.value.visibility == View.VISIBLE) {
            beautifyView.value.commit()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.vLive.release()
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)

        // A tap on the live view while the panel is visible commits it, like the back key.
        if (v == getLiveView() && beautifyView.isInitialized() && beautifyView.value.visibility == View.VISIBLE) {
            beautifyView.value.commit()
        }
    }

    /**
     * Entry source passed to bindRoom; keeps 3 when the extra is absent.
     */
    private var from = 3

    override fun init() {
        val roomId = intent?.getStringExtra("roomId") ?: ""
        val sessionId = intent?.getStringExtra("sessionId") ?: ""
        val roomOwner = intent?.getIntExtra("roomOwner", 0) ?: 0

        // Exits before super.init on missing data: for example, roomOwner 0 or an empty sessionId
        // finishes the activity.
        if (roomId.isEmpty() || sessionId.isEmpty() || roomOwner <= 0) {
            finish()
            return
        }

        from = intent?.getIntExtra("from", 3) ?: 3

        super.init()

        val isSelfRoom = (roomOwner == LoginManager.getUid())

        // Only the owner's own room needs permission 1103; denial finishes the screen.
        if (isSelfRoom) {
            requestPermission(1103) { requestCode, accepted ->
                if (accepted) {
                    realInit(roomId, sessionId, roomOwner)
                } else {
                    finish()
                }
            }
        } else {
            realInit(roomId, sessionId, roomOwner)
        }

    }

    /**
     * Kept so a repeated warning with the same text is not stacked while showing.
     */
    private var dialog: InkeDialogOneButton? = null

    fun onLiveOwnerWarn(content: String) {
        AppLogger.log("LiveLog", "onLiveOwnerWarn: $content")

        // Non-owners only get the log line.
        if (getLiveVM().isOwner) {
            lifecycleScope.launch {
                // A different message builds a new dialog and replaces this reference.
                if (dialog?.isShowing == true && dialog?.content == content) {
                    return@launch
                }

                // Cancel, outside touch and back are all blocked, so only the confirm button
                // dismisses it.
                dialog = InkeDialogOneButton(this@ActLive).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setBackBlocked(true)
                    setContent(content)
                    setTitle("违规通知")
                    setConfirmText("知道了")
                    setContentGravity(Gravity.CENTER)
                    setOnConfirmListener {
                        DialogHelper.dismiss(it)
                    }
                    DialogHelper.show(this)
                }
            }
        }
    }

    /**
     * The live view is bound and prepared before joinRoom. The config request is made before the
     * observer is attached, which then applies each emitted config.
     */
    private fun realInit(roomId: String, sessionId: String, roomOwner: Int) {
        binding.vLive.bindRoom(getLiveVM().uid, roomId, sessionId, roomOwner, from)
        binding.vLive.prepare()
        getLiveVM().joinRoom(roomId, sessionId, roomOwner)
        observeLiveData()
        beautySettingVM.reqConfig()

        beautySettingVM.userBeautyConfig.observe(this) {
            applyBeautyConfig(it)
        }
    }

    companion object {

        fun start(
            context: Context,
            roomId: String?,
            sessionId: String?,
            roomOwner: Int,
            coverUrl: String,
            from: Int,
        ) {
            // The live-active flag is set only after canStartLive passes and before the activity
            // is launched.
            if (!canStartLive()) {
                return
            }
            setLiveActiveFlag(true)

            val intent = Intent(context, ActLive::class.java).apply {
                putExtra("roomId", roomId)
                putExtra("sessionId", sessionId)
                putExtra("roomOwner", roomOwner)
                putExtra("cover_url", coverUrl)
                putExtra("from", from)
            }

            // A running live activity is destroyed first. Posting defers the launch to a later
            // main-thread message.
            if (context is ActLiveBase<*>) {
                context.destroyLive()
                mainHandler.post {
                    startActivityInternal(context, intent)
                }
            } else {
                startActivityInternal(context, intent)
            }
        }

        fun startActivityInternal(context: Context, intent: Intent) {
            context.startActivity(intent)
            // Launching from ActLiveStart finishes that screen so it leaves the back stack.
            if (context is ActLiveStart) {
                context.finish()
            }
        }
    }
}
