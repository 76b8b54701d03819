/*
 * The one-to-one video call screen. The companion launches it with the peer, payer, call type and
 * source as extras, and keeps process-wide flags (running, showing, connected) that other code
 * reads to learn whether a video call is on. onCreate reads the extras, builds a
 * VideoLinkOne2OneModel, binds it to VideoLinkManager and routes the model's messages into
 * observeLinkMessage. There, the info message starts both streams, the connect message marks the
 * call as answered, and cancel, refuse, timeout or end messages finish the screen. onDestroy
 * clears the flags, releases the model and tells VideoLinkManager the link ended, so finishing the
 * screen runs that cleanup.
 */
package com.teltario.fjsh.link

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.view.SimpleDraweeView
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.XolMediaComponent
import com.teltario.fjsh.http.CustomerGiftConfig
import com.teltario.fjsh.link.model.CallingRespCode
import com.teltario.fjsh.link.model.LinkMessage
import com.teltario.fjsh.link.model.LinkToastMessage
import com.teltario.fjsh.link.model.VideoCallCancelMessage
import com.teltario.fjsh.link.model.VideoCallConnectMessage
import com.teltario.fjsh.link.model.VideoCallLinkMessage
import com.teltario.fjsh.link.model.VideoCallRefuseMessage
import com.teltario.fjsh.link.model.VideoCallTimeoutMessage
import com.teltario.fjsh.link.model.VideoEndMessage
import com.teltario.fjsh.link.model.VideoLinkOne2OneModel
import com.teltario.fjsh.link.model.apiCallingRespCall
import com.teltario.fjsh.link.view.BeautySettingView
import com.teltario.fjsh.link.view.LinkGiftBubbleView
import com.teltario.fjsh.link.view.LinkVideoWindowView
import com.teltario.fjsh.link.viewmodel.BeautySettingVM
import com.teltario.fjsh.link.viewmodel.LinkOne2OneVM
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.ingkee.yidun.YiDunManager
import com.teltario.fjsh.util.setImageUrlRounded
import com.teltario.fjsh.view.LoveLetterDialog
import app.device.AppContext
import app.popup.PopupStyle
import logging.Logger2
import app.toast.ToastHelper

/**
 * The one-to-one video call screen: it binds itself to VideoLinkManager, joins the link room
 * through VideoLinkOne2OneModel, shows both video streams and ends the call on hang-up or on the
 * peer's cancel/refuse/timeout/end message.
 */
class VideoLinkOne2OneActivity : BaseActivity() {

    val TAG = "VideoLinkOne2OneActivity"

    /** The views other parts of the screen reach directly. */
    class Binding(activity: Activity) {
        val linkGiftBubble: LinkGiftBubbleView = activity.findViewById(R.id.linkGiftBubble)
        val linkMe: TextureView = activity.findViewById(R.id.link_me)
        val linkOther: TextureView = activity.findViewById(R.id.link_other)
        val linkHangup: View = activity.findViewById(R.id.link_hangup)
        val linkingMessage: TextView = activity.findViewById(R.id.link_linking_message)
        val otherNick: TextView = activity.findViewById(R.id.link_other_nick)
    }

    /**
     * Both are set in onCreate before any listener or message can reach them; touching them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding
    lateinit var model: VideoLinkOne2OneModel
    private val linkVM = LinkOne2OneVM()
    /** The media switch of each of the call's states: ringing here, calling out, linked. */
    private val mediaSwitches = intArrayOf(R.id.link_switch_media_ringing, R.id.link_switch_media_calling, R.id.link_switch_media_linking)
    private val beautyVM by viewModels<BeautySettingVM>()
    /**
     * The own uid comes from UserManager; the peer's uid comes from the intent and is 0 when the
     * extra is missing.
     */
    var selfUserId = 0
    var otherUserId = 0
    private var payUser = 0
    private var callType = 1
    private var from = 0
    private var banned = false
    private var floatWindow: LinkVideoWindowView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_video_one2one)
        binding = Binding(this)
        selfUserId = UserManager.getInstance().getUid()
        otherUserId = intent.getIntExtra(PARAM_UID, 0)
        // An intent without a pay user makes the own user the payer.
        payUser = intent.getIntExtra(PARAM_PAY_USER, selfUserId)
        callType = intent.getIntExtra(PARAM_CALL_TYPE, 1)
        from = intent.getIntExtra(PARAM_FROM, 0)
        // The companion flags are set before the model exists, so other screens asking isRunning
        // see a call from creation on. connected starts false because a new screen has not been
        // answered yet.
        running = true
        connected = false
        lastFrom = from
        model = VideoLinkOne2OneModel(this, otherUserId, callType)
        // VideoLinkManager receives this screen, its model, the view model and the source before
        // any message is observed. The manager calls made later in this class act on the call
        // bound here.
        VideoLinkManager.bind(this, model, linkVM, from)
        model.observeMessages(LinkMessageObserver(this))
        binding.linkingMessage.text = "等待对方接听"
        // An incoming call (from the push or the receive screen) rings here: answering accepts it.
        val answer = findViewById<View>(R.id.check_link_answer)
        // PARAM_RECEIVE is true only for the two start overloads that take a pay user, so those
        // screens ring with the answer button and the ringing switch. start(uid, callType, from,
        // hideFloatBtn) passes false, so the caller sees the calling switch.
        answer.visibility = if (intent.getBooleanExtra(PARAM_RECEIVE, false)) View.VISIBLE else View.GONE
        showMediaSwitch(if (answer.visibility == View.VISIBLE) R.id.link_switch_media_ringing else R.id.link_switch_media_calling)
        answer.setOnClickListener {
            // After answering, the button goes and the calling switch shows until the connect
            // message switches to the linked one. The accept is sent with callType only once the
            // YiDun token has been fetched.
            it.visibility = View.GONE
            showMediaSwitch(R.id.link_switch_media_calling)
            YiDunManager.fetchToken { result -> apiCallingRespCall(CallingRespCode.ACCEPT.ordinal, callType, result.token) }
        }
        binding.linkHangup.setOnClickListener {
            // Hang-up stops the link with true and the reason "hangup", unlike finishLink, which
            // passes false and "charge". finish then leads to onDestroy's cleanup.
            VideoLinkManager.stopLink(true, "hangup")
            finish()
        }
        // The controls act on the call's own controller: flip the camera, the own camera off and on, beauty, small window.
        findViewById<View>(R.id.link_switch_camera).setOnClickListener {
            // Nothing happens while no RTC room exists yet.
            XolMediaComponent.getRtcRoom()?.let { it.useFrontCamera(!it.isUseFrontCamera()) }
        }
        // All three switches toggle the same camera. showCamera relabels all of them, so a switch
        // that becomes visible later already matches the camera.
        for (each in mediaSwitches) {
            findViewById<View>(each).setOnClickListener {
                val rtc = XolMediaComponent.getRtcRoom() ?: return@setOnClickListener
                val enable = !rtc.isEnableCamera()
                rtc.enableCamera(enable)
                showCamera(enable)
            }
        }
        val beauty = findViewById<BeautySettingView>(R.id.beautySetting)
        // The beauty panel is rebound each time a config arrives. The beauty proxy is null while
        // there is no RTC room.
        beautyVM.userBeautyConfig.observe(this) { beauty.bind(beautyVM, it, XolMediaComponent.getRtcRoom()?.beautyProxy) }
        findViewById<View>(R.id.tvBeautySetting).setOnClickListener {
            // A config is requested only while the panel is unbound; once the observer has bound
            // it, later taps only show it.
            if (!beauty.isBound()) beautyVM.reqConfig()
            beauty.show()
        }
        val toFloating = findViewById<View>(R.id.toFloating)
        // Only start(uid, callType, from, hideFloatBtn) can pass true here; the other launches
        // always show the float button.
        toFloating.visibility = if (intent.getBooleanExtra(PARAM_HIDE_FLOAT, false)) View.GONE else View.VISIBLE
        toFloating.setOnClickListener { VideoLinkManager.showFloatFromIm(this) }
        // The peer's name and picture show while it rings, also where the peer's profile is not loaded yet (the callee).
        UserModelRepositoryGlue.getInstance(otherUserId).observeUser(this) { showPeer(it.user) }
        // Own preview starts on linkMe. Afterwards the peer's profile, cached or loaded, goes to
        // UserModelCallback.
        VideoLinkManager.initZegoAndPreview(lifecycleScope, binding.linkMe) {
            UserModelCallback(this).invoke(UserModelRepositoryGlue.getInstance(otherUserId).getOrLoadUser())
        }
    }

    override fun onResume() {
        super.onResume()
        // Back in front, an open float window closes so the call is not shown twice.
        showing = true
        if (VideoLinkManager.isFloatWindowShowing()) VideoLinkManager.hideFloatWindow(false)
    }

    override fun onPause() {
        super.onPause()
        showing = false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent to this live screen makes VideoLinkManager clean up the link.
        VideoLinkManager.cleanupLink()
    }

    override fun onBackPressed() {
        // Back commits the open beauty panel; else it keeps the call and only leaves the screen for the float window.
        val beauty = findViewById<BeautySettingView>(R.id.beautySetting)
        if (beauty.visibility == View.VISIBLE) beauty.commit() else VideoLinkManager.showFloatFromIm(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flags are cleared first so state queries stop reporting a call; then the model is
        // released and the manager told.
        running = false
        showing = false
        connected = false
        model.release()
        VideoLinkManager.onLinkEnd()
    }

    /** Shows the peer and starts both streams. */
    fun startVideo(user: UserModelEntity) {
        // The user is stored in VideoLinkManager, where showLoveLetter reads it back through
        // getUser.
        VideoLinkManager.setUser(user)
        showPeer(user)
        VideoLinkManager.start1v1VideoLink(model, binding.linkMe, binding.linkOther) {
            VideoLinkManager.onLinkStart()
        }
    }

    fun observeLinkMessage(message: LinkMessage) {
        Logger2.d("link/video message ${message.javaClass.simpleName} ${message.content}")
        when (message) {
            is VideoCallLinkMessage -> {
                // Room, slot and users go on the model before start1v1VideoLink, which is given
                // the same model.
                model.live = message.live
                model.slot = message.slot
                model.users = message.users
                VideoLinkManager.onGetLinkInfo(message.live, message.slot)
                // The streams start once both users are known (starting enters the room); the peer's
                // profile (startVideo) may not be loaded on the callee's side.
                VideoLinkManager.start1v1VideoLink(model, binding.linkMe, binding.linkOther) { VideoLinkManager.onLinkStart() }
            }
            is VideoCallConnectMessage -> {
                // connected makes isConnected true. onLinkSuccess gets the free time and whether
                // it is above zero, e.g. freeTime 0 gives false.
                connected = true
                binding.linkingMessage.visibility = View.GONE
                showMediaSwitch(R.id.link_switch_media_linking)
                VideoLinkManager.onLinkSuccess(message.freeTime, message.freeTime > 0)
            }
            is VideoCallCancelMessage, is VideoCallRefuseMessage, is VideoCallTimeoutMessage, is VideoEndMessage -> {
                // These messages only finish the screen; the link cleanup comes from onDestroy.
                if (message.content.isNotEmpty()) ToastHelper.showDelayed(message.content)
                finish()
            }
            is LinkToastMessage -> {
                if (message.content.isNotEmpty()) ToastHelper.showDelayed(message.content)
            }
            else -> {}
        }
    }

    private fun showPeer(user: UserModelEntity) {
        binding.otherNick.text = user.aliasOrNick
        findViewById<SimpleDraweeView>(R.id.link_other_avatar).setImageUrlRounded(user.portrait, user.gender, true)
    }

    /** The camera switch of the call's state (ringing here, calling out, linked) shows; the other two go. */
    private fun showMediaSwitch(id: Int) {
        for (each in mediaSwitches) {
            // Exactly one of the three switches is visible; the other two are GONE.
            findViewById<View>(each).visibility = if (each == id) View.VISIBLE else View.GONE
        }
    }

    /** The media switch's word says what a tap will do; it is selected (and shows the closed camera) while the camera is off. */
    private fun showCamera(enable: Boolean) {
        for (each in mediaSwitches) {
            val view = findViewById<TextView>(each)
            view.text = if (enable) "关摄像头" else "开摄像头"
            view.isSelected = !enable
        }
    }

    fun showLoveLetter(config: CustomerGiftConfig) {
        // No dialog before startVideo has stored a user in VideoLinkManager.
        val user = VideoLinkManager.getUser() ?: return
        // Touches outside do not dismiss the dialog and the keyboard does not open on its own.
        PopupStyle.Builder(this)
            .setFocusable(true)
            .setAutoOpenKeyboard(false)
            .setHasShadow(false)
            .setDismissOnTouchOutside(false)
            .apply(LoveLetterDialog(this, user, config, 3) { })
            .show()
    }

    fun setBanState(ban: Boolean) {
        banned = ban
        // INVISIBLE keeps the peer view's space in the layout, so lifting the ban only makes it
        // visible again.
        binding.linkOther.visibility = if (ban) View.INVISIBLE else View.VISIBLE
    }

    fun setFloatWindow(view: LinkVideoWindowView) {
        floatWindow = view
    }

    companion object {
        private const val PARAM_UID = "uid"
        private const val PARAM_PAY_USER = "pay_user"
        private const val PARAM_CALL_TYPE = "call_type"
        private const val PARAM_FROM = "from"
        private const val PARAM_HIDE_FLOAT = "hide_float"
        private const val PARAM_RECEIVE = "receive"

        /** A call screen exists (from creation to destruction): the user is in a video link. */
        @Volatile
        private var running = false

        /** The call screen is in front. */
        @Volatile
        private var showing = false

        /** The peer has answered. */
        @Volatile
        private var connected = false

        /** The source the last call was started from. */
        private var lastFrom = -1

        /**
         * JvmStatic lets Java callers reach the companion member as a static method.
         */
        @JvmStatic
        fun isRunning() = running

        /**
         * Without the JvmName, the property getter and the isLinking() function below would both
         * compile to isLinking(). All these aliases return running.
         */
        @get:JvmName("linking")
        val isLinking: Boolean get() = running
        val isLinkOn: Boolean get() = running
        fun isLinking() = running
        fun isInCall() = running
        fun isInLink() = running
        fun isActive() = running
        fun isOpened() = running
        fun isCalling() = running
        fun isCallInProgress() = running
        fun isVideoLinkActive() = running
        fun isVideoCallActive() = running

        /**
         * True only between onResume and onPause of a screen that still exists.
         */
        fun isShowing() = running && showing
        fun isCallPageShowing() = isShowing()

        fun isConnected() = running && connected

        /** Calls out of the random match (from 2) and its popup guide (from 4). */
        fun isPopupType(from: Int) = from == 2 || from == 4

        /**
         * lastFrom is -1 until the first screen is created, and afterwards holds the source of the
         * last screen created.
         */
        fun isSameSource(from: Int) = from == lastFrom

        fun isScaledToWindow() = VideoLinkManager.isFloatWindowShowing()

        /**
         * The caller's side: own uid as payer, receive false, so there is no answer button.
         */
        fun start(uid: Int, callType: Int, from: Int, hideFloatBtn: Boolean) {
            launch(AppContext.getApplication(), uid, UserManager.getInstance().getUid(), callType, from, hideFloatBtn)
        }

        /**
         * The receiving side: source 0, float button shown, answer button shown.
         */
        fun start(context: Context, uid: Int, payUser: Int, callType: Int) {
            launch(context, uid, payUser, callType, 0, false, true)
        }

        fun start(uid: Int, payUser: Int, callType: Int, from: Int) {
            launch(AppContext.getApplication(), uid, payUser, callType, from, false, true)
        }

        /** Brings the running call screen back to the front. */
        fun start(context: Context) = launchCallActivity(context)

        /**
         * Puts no extras. REORDER_TO_FRONT moves an existing screen to the front; if none exists,
         * a new one starts with uid 0 and default extras.
         */
        fun launchCallActivity(context: Context) {
            val intent = Intent(context, VideoLinkOne2OneActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        }

        /**
         * Used when the charge flow ends the call: stopLink gets false and the reason "charge"
         * before the screen finishes.
         */
        fun finishLink(activity: VideoLinkOne2OneActivity) {
            VideoLinkManager.stopLink(false, "charge")
            activity.finish()
        }

        fun onChargeClosed(activity: VideoLinkOne2OneActivity) = finishLink(activity)

        /**
         * NEW_TASK lets the application context used by two start overloads start the activity.
         */
        private fun launch(context: Context, uid: Int, payUser: Int, callType: Int, from: Int, hideFloatBtn: Boolean, receive: Boolean = false) {
            val intent = Intent(context, VideoLinkOne2OneActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(PARAM_UID, uid)
            intent.putExtra(PARAM_PAY_USER, payUser)
            intent.putExtra(PARAM_CALL_TYPE, callType)
            intent.putExtra(PARAM_FROM, from)
            intent.putExtra(PARAM_HIDE_FLOAT, hideFloatBtn)
            intent.putExtra(PARAM_RECEIVE, receive)
            context.startActivity(intent)
        }
    }
}
