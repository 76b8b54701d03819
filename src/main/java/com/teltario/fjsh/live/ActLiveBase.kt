/*
 * Runs the shared screen logic of a live room for both the host and viewers. Subclasses supply the
 * binding and every view through the abstract getters. onCreate builds the binding and then calls
 * init, which wires the input listeners and the gift wall. observeLiveData subscribes to LiveVM's
 * message stream and LiveData, which drive the LiveView, gift bubbles and room closing.
 * initZegoAndPreview creates the media proxy and registers this activity both as its event
 * listener and, for viewers, as a frame-rate observer that flips network flags in LiveVM. Teardown
 * goes through destroySdk, which nulls liveProxy, so a second call does nothing.
 */
package com.teltario.fjsh.live

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.TextureView
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.teltario.fjsh.GiftResourceManager
import com.teltario.fjsh.MatchManager
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.base.XolMediaComponent
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.link.LinkOne2OneActivity
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.link.bean.GiftBubbleBean
import com.teltario.fjsh.link.model.LinkDispatcher
import com.teltario.fjsh.link.model.LiveCloseMsg
import com.teltario.fjsh.link.model.LiveCommentMsg
import com.teltario.fjsh.link.model.LiveContributorMsg
import com.teltario.fjsh.link.model.LiveInfoMsg
import com.teltario.fjsh.link.model.LiveOwnerNetBad
import com.teltario.fjsh.link.track.LaunchVideoClickSendGiftSuccessTrack
import com.teltario.fjsh.link.view.GiftConfirmDialog
import com.teltario.fjsh.link.viewmodel.RequireDispatchLinkMsgVM
import com.teltario.fjsh.live.track.ExitLiveClick
import com.teltario.fjsh.live.view.LiveChangeRoomDialog
import com.teltario.fjsh.live.view.LiveMoreDialog
import com.teltario.fjsh.live.view.LiveRankDialog
import com.teltario.fjsh.live.view.LiveRetainDialog
import com.teltario.fjsh.live.view.LiveUserInfoDialog
import com.teltario.fjsh.manager.UserDetailInfoManager
import com.teltario.fjsh.presenter.PGiftWall
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.view.EmojiconView
import com.teltario.fjsh.view.IMGiftWallView
import com.teltario.fjsh.view.playSpineGiftEffect as showReceivedGift
import com.teltario.fjsh.view.playSpineEffect
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.live.IXoLLiveProxy
import com.galleza.common.xolmedia.xolproxy.zego.BaseZegoMediaProxy
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEventObserver
import com.quavatro.ingkee.NetworkChecker
import com.quavatro.ingkee.base.ui.dialog.InkeDialogTwoButton
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.emoji.model.Emojicon
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import dialog.DialogHelper
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicReference
import keyboard.KeyboardUtil as KeyboardHelper
import keyboard.PanelHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import chatroom.MediaUser
import room.RoomUser
import app.toast.ToastHelper
import tracking.EventTracker as TrackReporter

/**
 * Implementing (XoLEvent) -> Unit lets the activity itself be handed to setXoLEventListener.
 * LiveView.Callback receives the view's requests for ranks, gifts, comments, input and closing.
 */
abstract class ActLiveBase<VB : ViewBinding> : BaseActivity(), (XoLEvent) -> Unit, LiveView.Callback {
    /**
     * Used only as the key for unregistering the UserDetailInfoManager callback in onDestroy.
     */
    private val logTag = "ActLive"

    /**
     * Nullable, and every call site is guarded, so a null view silently skips comment, info,
     * contributor and end-of-live updates.
     */
    abstract fun getLiveView(): LiveView?

    abstract fun onJoinInfoResult(t: JoinInfoResult)

    abstract fun createBinding(): VB

    abstract fun getGiftWallView(): IMGiftWallView

    abstract fun getInputEditText(): EditText

    abstract fun getEmojiButton(): android.view.View

    abstract fun getEmojiconView(): EmojiconView

    abstract fun getEmojiContainer(): android.view.View

    abstract fun getBottomBar(): android.view.View

    abstract fun getSendButton(): android.view.View

    companion object {
        /**
         * Process-wide and shared by all live screens. It is set only through setLiveActiveFlag
         * and cleared in onDestroy by the last live screen.
         */
        private var liveActive = false

        fun checkLiveActive(): Boolean {
            return liveActive
        }

        /**
         * Refuses to start while either one-to-one call screen reports an active call, showing a
         * toast first.
         */
        fun canStartLive(): Boolean {
            if (VideoLinkOne2OneActivity.isInCall() || LinkOne2OneActivity.isInCall()) {
                ToastHelper.showDelayed("\u8bf7\u6302\u65ad\u901a\u8bdd\u540e\u91cd\u8bd5")
                return false
            }
            return true
        }

        /**
         * Opens a room as a viewer. It returns silently when cover or topic is null or empty, or
         * when there is no current activity. If the user is already inside a live screen and the
         * stored KvUtils setting asks for it, a change-room dialog appears and the room starts
         * only from its callback. oid, url and type are used only by that dialog.
         */
        fun enterLiveRoom(
            oid: String?,
            url: String?,
            type: Int,
            cover: String?,
            topic: String?,
            id: Int,
        ) {
            if (cover.isNullOrEmpty() || topic.isNullOrEmpty()) return
            val activity = AppStateComponent.getCurrentActivity()
            if (activity == null) return

            if (activity is ActLiveBase<*> && KvUtils.isShowLiveChangeDialog()) {
                val dialog = LiveChangeRoomDialog()
                dialog.setup(activity, oid, url, cover, type) {
                    startLiveAudience(activity, cover, topic, id)
                }
                dialog.showDialog()
                return
            }

            startLiveAudience(activity, cover, topic, id)
        }

        fun setLiveActiveFlag(active: Boolean) {
            liveActive = active
        }

        /**
         * Wraps the single room in a one-item list and starts the audience screen at index 0.
         */
        private fun startLiveAudience(context: Context, cover: String, topic: String, id: Int) {
            val item = LiveAdapter.LiveItem(cover, topic, id)
            ActLiveAudience.start(context, arrayListOf(item), 0, 1)
        }
    }

    /**
     * The JVM getter is renamed because the explicit getLiveVM() below would otherwise clash with
     * the property's generated getter of the same name.
     */
    @get:JvmName("liveVMDelegate")
    private val liveVM: LiveVM by viewModels()
    private val requireDispatchVM: RequireDispatchLinkMsgVM by viewModels()

    lateinit var binding: VB
    /**
     * Set to true by sendGift and back to false when the send result LiveData emits.
     */
    private var isSendingGift = false
    private var giftWall: PGiftWall? = null
    /**
     * Set by initZegoAndPreview, even to null when proxy creation fails, and cleared by
     * destroySdk. LiveMoreDialog receives whatever value it holds when that dialog is first built.
     */
    var liveProxy: IXoLLiveProxy? = null
        private set
    /**
     * Both rank dialogs are cached until onRankDialogDismissed or dismissAllDialogs drops them.
     */
    private var popularRankDialog: LiveRankDialog? = null
    private var contributorRankDialog: LiveRankDialog? = null
    private var liveInfoMsg: LiveInfoMsg? = null
    private var moreDialog: LiveMoreDialog? = null
    private var userInfoDialog: LiveUserInfoDialog? = null
    /**
     * Last network state derived from the viewer's receive frame rate. A LiveVM call is made only
     * when this value changes.
     */
    private var networkBad = false

    /**
     * Back presses use this to close the input area before any close request is made.
     */
    fun isInputActive(): Boolean {
        val editHasFocus = getInputEditText().isFocused
        val panelVisible = getEmojiContainer().visibility == android.view.View.VISIBLE
        return panelVisible || editHasFocus
    }

    /**
     * Exceptions from PanelHelper are swallowed so the container is still hidden and the input bar
     * reset.
     */
    private fun hideKeyboardPanel() {
        try {
            PanelHelper.hidePanelAndKeyboard(getEmojiContainer())
        } catch (_: Exception) {
        }
        getEmojiContainer().visibility = android.view.View.GONE
        setInputVisible(false)
    }

    /**
     * Keeps the LiveView and the bottom input bar in step, so neither shows input state the other
     * does not.
     */
    private fun setInputVisible(visible: Boolean) {
        getLiveView()?.onInputVisibleChanged(visible)
        getBottomBar().visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    /**
     * Registers the LiveVM message handler and the LiveData observers. Repeat calls return early
     * once joinInfo has an observer and a subscription exists, so handlers are not registered
     * twice.
     */
    fun observeLiveData() {
        // already subscribed once, skip re-subscribing to avoid duplicated observers
        if (liveVM.joinInfo.hasObservers() && liveVM.subscription != null) {
            return
        }
        liveVM.create { msg ->
            when (msg) {
                is LiveCloseMsg -> {
                    // The close source code decides whether an owner exit counts as closed from
                    // the tips dialog (code > 0).
                    closeLiveFromCode(msg.closeFrom)
                }
                is LiveCommentMsg -> {
                    // Comments with no message are dropped, and so is everything when no LiveView
                    // is attached.
                    val comment = msg.msg ?: return@create
                    val liveView = getLiveView() ?: return@create
                    liveView.addComment(comment)
                    // Gift comment (msgType == 3): show a gift bubble
                    if (comment.msgType == 3) {
                        // A gift comment without giftInfo is added to the list but gets no bubble
                        // or animation.
                        comment.giftInfo?.let { giftInfo ->
                            liveView.getGiftBubbleView().show(
                                GiftBubbleBean(
                                    liveView.roomOwner,
                                    comment.sendId,
                                    giftInfo.bundle,
                                    giftInfo.resId,
                                ).also {
                                    it.portrait = comment.userInfo?.portrait
                                    it.nick = comment.userInfo?.nick
                                    // Only gender value 1 marks the sender as male; null or any
                                    // other value gives false.
                                    it.isMale = comment.userInfo?.gender == 1
                                },
                                lifecycleScope,
                            )
                            // Play the gift animation for gifts sent by others
                            if (comment.sendId != LoginManager.getUid()) {
                                // Falls back to a GiftBean carrying only the id when the gift is
                                // unknown locally. The count is forced to 1 and the resource id is
                                // taken from the message.
                                val gift = GiftResourceManager.findGiftBean(giftInfo.giftId)?.safeCopy() ?: GiftBean(id = giftInfo.giftId)
                                gift.num = 1
                                gift.giftResId = giftInfo.resId
                                this@ActLiveBase.showReceivedGift(gift)
                            }
                        }
                    }
                }
                is LiveContributorMsg -> {
                    getLiveView()?.updateContributor(msg.userInfo)
                }
                is LiveInfoMsg -> {
                    // Cached so later code in this class can reach the most recent room info.
                    liveInfoMsg = msg
                    getLiveView()?.updateLiveInfo(msg)
                }
                is LiveOwnerNetBad -> {
                    // A report that the host's network is bad is forwarded as LiveVM.taNetworkBad.
                    liveVM.taNetworkBad()
                }
            }
        }
        // Ignores null and the shared JoinInfoResult fail value. The gift wall gets the room id
        // before the subclass handles the result.
        liveVM.joinInfo.observe(this) {
            it ?: return@observe
            if (it == JoinInfoResult.getFail()) return@observe
            getGiftWallView().liveId = it.roomId
            onJoinInfoResult(it)
        }
        // The pair holds an error code and a message. The message is toasted when it is non-empty.
        // Code 1007 finishes the screen at once; any other code posts a LiveCloseMsg with
        // closeFrom 1 through LinkDispatcher.
        liveVM.joinError.observe(this) {
            if (it == null) return@observe
            if (it.second.isNotEmpty()) ToastHelper.showDelayed(it.second)
            if (it.first == 1007) {
                finish()
            } else {
                LinkDispatcher.getInstance().post2(
                    LiveCloseMsg().apply {
                        closeFrom = 1
                    },
                )
            }
        }
        liveVM.giftConfig.observe(this) {
            it ?: return@observe
            // Every non-null gift config is pushed to the LiveView.
            getLiveView()?.updateGiftConfig(it, 0)
        }
    }

    /**
     * The dialog is built once with the current room and session ids, then reused. Each call
     * switches the tab. It is shown only when isAdded is false, so a second tap does not add a
     * second copy.
     */
    override fun showPopularRank(curTab: String) {
        if (popularRankDialog == null) {
            popularRankDialog =
                LiveRankDialog().also {
                    it.setup(
                        this,
                        listOf("人气榜", "小时榜"),
                        curTab,
                        liveVM.roomId,
                        liveVM.sessionId,
                        liveVM.roomOwner,
                    )
                }
        }
        popularRankDialog?.setCurTab(curTab)
        if (popularRankDialog?.isAdded == false) popularRankDialog?.showDialog()
    }

    /**
     * Same caching and show-once rule as the popularity dialog, with its own tab list.
     */
    override fun showContributorRank(curTab: String) {
        if (contributorRankDialog == null) {
            contributorRankDialog =
                LiveRankDialog().also {
                    it.setup(
                        this,
                        listOf("贡献榜", "在线观众"),
                        curTab,
                        liveVM.roomId,
                        liveVM.sessionId,
                        liveVM.roomOwner,
                    )
                }
        }
        contributorRankDialog?.setCurTab(curTab)
        if (contributorRankDialog?.isAdded == false) contributorRankDialog?.showDialog()
    }

    /**
     * Dropping both references makes the next open build fresh dialogs with current LiveVM ids.
     */
    override fun onRankDialogDismissed() {
        popularRankDialog = null
        contributorRankDialog = null
    }

    /**
     * The dialog is built once and keeps the liveProxy value it was given at creation.
     */
    override fun showMoreDialog() {
        if (moreDialog == null) {
            moreDialog =
                LiveMoreDialog().also {
                    it.setup(this, liveVM.sessionId, liveProxy)
                }
        }
        moreDialog?.showDialog()
    }

    override fun getLiveGiftConfig(): LiveGiftConfig? = liveVM.giftConfig.value

    /**
     * Marks the home live list for refresh. The owner goes to exitLiveRoom; for example, code 1
     * passes true and code 0 passes false. A viewer goes to endLiveSession.
     */
    private fun closeLiveFromCode(code: Int) {
        FragHomeLive.updateNeedRefresh(true)
        if (liveVM.isOwner) {
            exitLiveRoom(
                intent?.getStringExtra("cover_url") ?: "",
                liveVM.sessionId,
                liveVM.roomId,
                code > 0,
            )
        } else {
            endLiveSession()
        }
    }

    /**
     * Sends at once when isSend is false or KvUtils.isSendDirL is true for the current uid.
     * Otherwise GiftConfirmDialog is shown, and the gift is sent only from its confirm callback.
     */
    override fun onGiftSendClick(
        gift: GiftBean,
        isSend: Boolean,
    ) {
        if (!isSend || KvUtils.isSendDirL(liveVM.uid)) {
            sendGift(gift)
        } else {
            // The comparison with true turns a missing user into false.
            val gender =
                UserModelRepositoryGlue.getInstance().getOrLoadUser()?.let { it.isMale } == true
            val dialog = GiftConfirmDialog()
            dialog.show(
                this,
                gift,
                gender,
                liveVM.roomOwner,
                2,
            ) {
                sendGift(gift)
            }
            dialog.showDialog()
        }
    }

    /**
     * Only refreshes the balance; it does nothing before initGiftWall has created giftWall.
     */
    override fun showGiftWall() {
        giftWall?.updateBalance(liveVM.roomOwner)
    }

    /**
     * Re-enables the send button that the send click disabled, whether or not the comment went
     * out. Only a successful send clears the text and hides the input.
     */
    override fun onCommentSent(send: Boolean) {
        if (send) {
            hideKeyboardPanel()
            getInputEditText().setText("")
        }
        getSendButton().isEnabled = true
    }

    /**
     * show with showEmoji opens the emoji panel. show without emoji switches to the soft keyboard.
     * Not showing closes both.
     */
    override fun onInputPanelChanged(show: Boolean, showEmoji: Boolean) {
        if (show) {
            if (showEmoji) {
                showEmojiPanel()
            } else {
                hideEmojiPanel()
            }
        } else {
            hideKeyboardPanel()
        }
    }

    private fun insertEmojicon(emojicon: Emojicon) = EmojiconView.inputEmoji(getInputEditText(), emojicon)

    private fun deleteEmojicon() = EmojiconView.sendBackspace(getInputEditText())

    /**
     * Registers this activity as click listener for the live view, emoji button and send button.
     * Keyboard changes drive the input bar, and focus is cleared when the keyboard closes so
     * isInputActive turns false.
     */
    private fun initListeners() {
        getLiveView()?.setOnClickListener(this)
        getEmojiButton().setOnClickListener(this)
        getSendButton().setOnClickListener(this)
        setKeyboardChangeLis { isVisible ->
            getEmojiContainer().requestLayout()
            setInputVisible(isVisible)
            if (!isVisible) {
                getInputEditText().clearFocus()
            }
        }
        getInputEditText().addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Blank or null text hides the send button, so whitespace alone cannot be
                    // sent.
                    if (editable == null || editable.toString().isBlank()) {
                        getSendButton().visibility = android.view.View.GONE
                        return
                    }
                    getSendButton().visibility = android.view.View.VISIBLE
                    // Input is capped at 140 characters. For 150 characters, editable.delete(140,
                    // 150) keeps the first 140. The watcher is removed during the delete so the
                    // edit does not re-enter afterTextChanged.
                    val maxCount = 140
                    val selEndIndex = editable.length
                    if (selEndIndex <= maxCount) return
                    getInputEditText().removeTextChangedListener(this)
                    ToastHelper.showDelayed("最多输入140个字符")
                    editable.delete(maxCount, selEndIndex)
                    getInputEditText().addTextChangedListener(this)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            },
        )
        // Emoji panel keys edit the same EditText through EmojiconView's static helpers.
        getEmojiconView().setOnEmojiconBackspaceClickedListener { deleteEmojicon() }
        getEmojiconView().setOnEmojiconClickedListener { insertEmojicon(it) }
    }

    /**
     * Owner exit: shows the owner end screen unless it is already showing, hides input, stops the
     * SDK with source 3 and destroys LiveVM with code 1 and the tips-dialog flag.
     */
    private fun exitLiveRoom(
        coverUrl: String,
        sessionId: String,
        roomId: String,
        dueToClosedFromTipsDialog: Boolean,
    ) {
        getLiveView()?.let {
            if (!it.isLiveEndShowing()) {
                it.showOwnerLiveEnd(coverUrl, sessionId, roomId)
            }
        }
        hideKeyboardPanel()
        destroySdk(3)
        liveVM.destroy(1, dueToClosedFromTipsDialog)
    }

    /**
     * Viewer exit when the host ends the stream. If the end view is not yet showing, it refreshes
     * the cover, first requesting live info when none is loaded. Then input and gift wall are
     * closed, the SDK is stopped with source 2, the room is left and a toast is shown.
     */
    open fun endLiveSession() {
        getLiveView()?.let { liveView ->
            if (!liveView.isLiveEndShowing()) {
                if (liveView.getLiveInfo() == null) {
                    liveView.requestLiveInfo(2) {
                        refreshLiveCover(liveView, this@ActLiveBase)
                    }
                } else {
                    // A missing image becomes an empty string.
                    liveView.refreshLiveCover(
                        liveView.getLiveInfo()?.image ?: "",
                        liveVM.roomOwner,
                    )
                }
            }
        }
        hideKeyboardPanel()
        giftWall?.dismissView()
        destroySdk(2)
        liveVM.leaveRoom()
        ToastHelper.showDelayed("主播下播了")
    }

    /**
     * Runs from the requestLiveInfo callback, after the info has been fetched.
     */
    private fun refreshLiveCover(liveView: LiveView, activity: ActLiveBase<VB>) {
        liveView.refreshLiveCover(liveView.getLiveInfo()?.image ?: "", activity.liveVM.roomOwner)
    }

    /**
     * When giftWall is null, only the flag is set and nothing is sent. Otherwise the balance is
     * set silently and the send result clears isSendingGift.
     */
    fun sendGift(giftBean: GiftBean) {
        giftWall?.let { giftWall ->
            giftWall.setBalanceSilently(liveVM.roomOwner)
            giftWall.sendGift(giftBean).observe(this) {
                isSendingGift = false
            }
        }
        isSendingGift = true
    }

    /**
     * Resets the view and builds a PGiftWall bound to it as both of its view arguments. Successful
     * sends are tracked with the room uid, played locally as an effect and forwarded to the
     * receiver through RequireDispatchLinkMsgVM. Results without msg are ignored.
     */
    fun initGiftWall(
        roomUid: Int,
        view: IMGiftWallView,
    ) {
        view.dismiss()
        view.buzId = 13
        view.setGiftData(tabIndex = 4)
        giftWall =
            PGiftWall(
                30000,
                view,
                view,
                4,
                giftSendCallback = { giftBean ->
                    val msg = giftBean.msg ?: return@PGiftWall
                    val tid = msg.tid
                    val trackerData =
                        LaunchVideoClickSendGiftSuccessTrack(
                            roomUid.toString(),
                            tid.toString(),
                            msg.giftId.toString(),
                            msg.giftName,
                        )
                    TrackReporter.report(trackerData)
                    this@ActLiveBase.playSpineEffect(msg, from = "[send gift]", isLocalPlay = true)
                    val vm = requireDispatchVM
                    // A winning lucky gift is forwarded as a package gift
                    val luckGift = msg.luckGift
                    if (!luckGift?.relateGifts.isNullOrEmpty() && luckGift?.isLucky == true) {
                        msg.packageGift = luckGift
                    }
                    vm.notifyReceiverGiftSent(tid, msg)
                },
            )
        // giftWall was assigned on the line above, so the non-null assertion cannot fail here.
        view.pGiftWall = giftWall!!
    }

    /**
     * from is only logged. The link that is stopped depends on isOwner. Nulling liveProxy makes
     * later calls, such as onDestroy after exitLiveRoom, skip the stop.
     */
    fun destroySdk(from: Int) {
        Logger2.info(
            "LiveLog",
            "destroySDK, from:$from",
        )
        liveProxy?.let {
            if (liveVM.isOwner) {
                it.stopAnchorLink("Normal_Anchor_Live_destroySDK")
            } else {
                it.stopAudienceLink("Normal_Audience_Live_destroySDK")
            }
            liveProxy = null
        }
    }

    /**
     * Applies only to viewers and only to player quality updates. FPS 3 marks the network bad, FPS
     * 8 keeps it bad and FPS 12 marks it good. On turning bad, the local connection is checked off
     * the main thread: if it is good, the other side is blamed through taNetworkBad, otherwise
     * meNetworkBad. Recovery clears both.
     */
    private val zegoCallback = object : ZegoFacadeEventObserver {
        override fun onZegoEvent(event: ZegoFacadeEvent) {
            when (event) {
                is ZegoFacadeEvent.PlayerQualityUpdate -> {
                    if (liveVM.isOwner) return
                    val quality = event.quality ?: return
                    // Receive FPS <= 5 counts as bad, > 10 as good; in between keeps the last state
                    var newState = networkBad
                    if (quality.videoRecvFPS <= 5) newState = true
                    if (quality.videoRecvFPS > 10) newState = false
                    if (newState != networkBad) {
                        networkBad = newState
                        if (newState) {
                            lifecycleScope.launch(Dispatchers.Default) {
                                val good = NetworkChecker.isConnectionGood(this@ActLiveBase)
                                withContext(Dispatchers.Main) {
                                    if (good) liveVM.taNetworkBad()
                                    else liveVM.meNetworkBad()
                                }
                            }
                        } else {
                            liveVM.taNetworkGood()
                            liveVM.meNetworkGood()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The owner previews locally and starts an anchor link that pulls nothing, pushes over RTC and
     * CDN, and uses a bundled image as its dummy capture. A viewer starts an audience link that
     * renders the pulled stream into previewView over CDN. Event listeners are attached only when
     * a proxy was created.
     */
    fun initZegoAndPreview(
        streamId: String,
        previewView: TextureView,
    ) {
        Logger2.info("LiveLog", "VideoOne2One_initZegoAndPreview")
        val zegoProxy = XolMediaComponent.createLiveProxy()
        zegoProxy?.let {
            if (liveVM.isOwner) {
                zegoProxy.startPreview(previewView)
                zegoProxy.startAnchorLink(
                    roomId = liveVM.roomId,
                    zegoUser =
                        RoomUser.LinkUser2(
                            userId = liveVM.uid.toString(),
                            streamId = streamId,
                            preview = AtomicReference(SoftReference(previewView)),
                            dummyCaptureImagePath = "asset:avatar.png",
                        ),
                    linkMixId = liveVM.sessionId,
                    mediaResolver = { _, _ ->
                        MediaUser.NoPull
                    },
                    pullType = RequestPullType.RTC,
                    pushType = RequestPushType.RTCAndCDN,
                )
            } else {
                zegoProxy.startAudienceLink(
                    roomId = liveVM.roomId,
                    zegoUser =
                        RoomUser.LinkUser2(
                            userId = liveVM.uid.toString(),
                            streamId = streamId,
                            preview = AtomicReference(SoftReference(previewView)),
                            dummyCaptureImagePath = null,
                        ),
                    linkMixId = liveVM.sessionId,
                    mediaResolver = { _, _ ->
                        MediaUser.VideoPull(previewView)
                    },
                    pullType = RequestPullType.CDN,
                    pushType = RequestPushType.RTCAndCDN,
                )
            }
            zegoProxy.setXoLEventListener(this)
            // The raw Zego callback can only be attached to BaseZegoMediaProxy instances; other
            // proxies get only XoL events.
            if (zegoProxy is BaseZegoMediaProxy) {
                (zegoProxy as BaseZegoMediaProxy).setCustomRawZegoEventCallback(zegoCallback)
            }
        }
        this.liveProxy = zegoProxy
    }

    /**
     * Satisfies the function type so the proxy can call the activity directly.
     */
    override fun invoke(event: XoLEvent) = onXoLEvent(event)

    /**
     * Events are handled in lifecycleScope, so they run on the main thread and stop once the
     * activity is destroyed.
     */
    open fun onXoLEvent(event: XoLEvent) {
        this.lifecycleScope.launch {
            when (event) {
                is XoLEvent.EngineStartedEvent -> Logger2.debug("登录房间成功")
                is XoLEvent.EngineStoppedEvent -> Logger2.debug("离开房间")
                is XoLEvent.StreamPushNetworkQualityEvent -> {
                    // Uses the quality enum's ordinal: above 3 marks own network bad, below 2
                    // marks it good, and 2 or 3 changes nothing.
                    if (event.streamQuality.ordinal > 3) liveVM.meNetworkBad()
                    if (event.streamQuality.ordinal < 2) liveVM.meNetworkGood()
                }
                is XoLEvent.StreamPullNetworkQualityEvent -> { }
                is XoLEvent.RoomUserUpdateEvent -> {
                    when (event.state) {
                        XoLEvent.Companion.RoomUserState.ADD -> Logger2.info("LiveLog", "Xol RoomUserUpdateEvent->RoomUserState.ADD, ${event.userId}")
                        XoLEvent.Companion.RoomUserState.DELETE -> Logger2.info("LiveLog", "Xol RoomUserUpdateEvent->RoomUserState.DELETE, ${event.userId}")
                        else -> {}
                    }
                }
                is XoLEvent.RemoteUserIllegalEvent -> {
                    when (event.illegalState) {
                        XoLEvent.Companion.IllegalState.Ban -> Logger2.error("LiveLog", "Xol RemoteUserIllegalEvent->IllegalState.Ban ${event.userId}")
                        XoLEvent.Companion.IllegalState.RemoveBan -> Logger2.error("LiveLog", "Xol RemoteUserIllegalEvent->IllegalState.RemoveBan ${event.userId}")
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Tapping the live view closes input. Send acts only on non-blank text with a LiveView present
     * and disables the button until onCommentSent.
     */
    override fun onViewClick(view: android.view.View) {
        super.onViewClick(view)
        when (view) {
            getLiveView() -> hideKeyboardPanel()
            getEmojiButton() -> toggleEmojiPanel()
            getSendButton() -> {
                val content = getInputEditText().text.toString()
                if (content.isNotBlank()) {
                    getLiveView()?.let {
                        it.sendComment(content)
                        getSendButton().isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Back first closes a showing gift wall, then an active input area, and only then requests
     * closing the room.
     */
    override fun onBackPressed() {
        giftWall?.let {
            if (it.isShowing()) {
                it.dismissView()
                return
            }
        }
        if (isInputActive()) {
            hideKeyboardPanel()
            return
        }
        onCloseRequested()
    }

    /**
     * An owner whose end view is not showing sees loading while live info is fetched, then the
     * confirm dialog; otherwise the screen finishes. A viewer gets LiveRetainDialog only when the
     * relation is known and is neither following nor mutual, the owner's gender is known and it
     * differs from the user's own.
     */
    override fun onCloseRequested() {
        if (liveVM.isOwner) {
            val roomId = liveVM.roomId
            val sessionId = liveVM.sessionId
            val coverUrl = intent?.getStringExtra("cover_url") ?: ""

            getLiveView()?.let {
                if (!it.isLiveEndShowing()) {
                    showLoading()
                    it.requestLiveInfo(1) {
                        showCloseLiveDialog(this, it, coverUrl, sessionId, roomId)
                    }
                    return
                }
            }
            finish()
        } else {
            val myGender = UserModelRepositoryGlue.getInstance().getOrLoadUser()?.gender
            val ownerGender = getLiveView()?.getOwnerInfo()?.gender
            val relation = getLiveView()?.getOwnerRelation()?.relation
            val isFollowed = relation == "following" || relation == "mutual"

            // A null own gender also counts as different from a known owner gender, so the dialog
            // is shown.
            if (relation != null && !isFollowed && ownerGender != null && myGender != ownerGender) {
                val dialog = LiveRetainDialog()
                dialog.setup(this, liveVM.roomOwner, ownerGender)
                dialog.showDialog()
            } else {
                finish()
            }
        }
    }

    /**
     * The message depends on visitorCount, with missing info treated as 0. Cancel only dismisses
     * and tracks 0. Confirm requests the close and exits from its callback with the tips flag
     * false, tracking 1.
     */
    private fun showCloseLiveDialog(
        activity: ActLiveBase<VB>,
        liveView: LiveView,
        coverUrl: String,
        sessionId: String,
        roomId: String,
    ) {
        activity.dismissLoading()
        val dialog = InkeDialogTwoButton(activity)
        dialog.setTitle("关播提示")
        val visitorCount = liveView.getLiveInfo()?.visitorCount ?: 0
        dialog.setContentAndShow(
            if (visitorCount > 0) {
                "您已累记${visitorCount}人次观看，持续开播有更多流量～"
            } else {
                "观众正在赶来的路上，确定结束直播？"
            },
        )
        dialog.setCancelText("取消")
        dialog.setConfirmText("继续关播")
        dialog.setOnBtnClickListener(
            object : InkeDialogTwoButton.OnBtnClickListener {
                override fun onCancel(button: InkeDialogTwoButton) {
                    DialogHelper.dismiss(button)
                    Trackers.sendTrackData(ExitLiveClick(liveVM.sessionId, 0))
                }

                override fun onConfirm(button: InkeDialogTwoButton) {
                    Logger2.error(
                        "LiveLog",
                        "Owner close live real, ${liveVM.sessionId}",
                    )
                    DialogHelper.dismiss(button)
                    liveVM.requestCloseLive(true) {
                        exitLiveRoom(coverUrl, sessionId, roomId, false)
                    }
                    Trackers.sendTrackData(ExitLiveClick(liveVM.sessionId, 1))
                }
            },
        )
        DialogHelper.show(dialog)
    }

    // region --- BaseActivity 合约 ---
    override fun isStatusBarColorTransparent() = true

    override fun isSupportScreenShort() = false

    override fun isNeedSoftKeyBoard() = true
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        init()
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        MatchManager.onLiveEnter(1)
    }

    /**
     * Always destroys LiveVM with code 2 and stops the SDK with source 1. liveActive is cleared
     * and the live end reported only when the top activity is not another live screen, or is this
     * one.
     */
    override fun onDestroy() {
        super.onDestroy()
        liveVM.destroy(2)
        destroySdk(1)
        UserDetailInfoManager.unregisterCallback(logTag)
        val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        if (activity == null || activity !is ActLiveBase<*> || activity.hashCode() == hashCode()) {
            liveActive = false
            MatchManager.onLiveEnd(
                liveVM.roomId,
                liveVM.roomOwner,
            )
        }
    }

    /** 初始化控件 */
    open fun init() {
        // Listeners are wired first, then the gift wall is built with the current uid.
        initListeners()
        initGiftWall(liveVM.uid, getGiftWallView())
    }

    /**
     * When something has focus, the keyboard is hidden and the panel appears 100 ms later, so the
     * two do not show together. With no focus, the panel shows at once.
     */
    fun showEmojiPanel() {
        lifecycleScope.launch {
            if (currentFocus != null) {
                KeyboardHelper.hideSoftInput(currentFocus!!)
                delay(100)
            }
            getEmojiContainer().visibility = android.view.View.VISIBLE
            setInputVisible(true)
        }
    }

    /**
     * Switches from the emoji panel back to the soft keyboard.
     */
    fun hideEmojiPanel() {
        KeyboardHelper.showSoftInput(getInputEditText())
        getEmojiContainer().visibility = android.view.View.GONE
    }

    fun toggleEmojiPanel() {
        if (getEmojiContainer().visibility == android.view.View.VISIBLE) {
            hideEmojiPanel()
        } else {
            showEmojiPanel()
        }
    }

    /**
     * The previous user dialog is dismissed, so only one is open at a time.
     */
    override fun showUserInfo(uid: Int) {
        userInfoDialog?.dismiss()
        userInfoDialog =
            LiveUserInfoDialog().also {
                it.setup(this, uid)
                it.showDialog()
            }
    }

    /**
     * Dismisses and forgets every cached dialog so later opens build new ones, then hides input.
     */
    fun dismissAllDialogs() {
        contributorRankDialog?.dismiss()
        contributorRankDialog = null
        popularRankDialog?.dismiss()
        popularRankDialog = null
        moreDialog?.dismiss()
        moreDialog = null
        userInfoDialog?.dismiss()
        userInfoDialog = null
        hideKeyboardPanel()
    }

    /**
     * Public accessor for the delegated ViewModel, whose own getter is renamed above.
     */
    fun getLiveVM(): LiveVM = liveVM

    /**
     * Destroys LiveVM with code 0 and stops the SDK with source 4.
     */
    fun destroyLive() {
        liveVM.destroy(0)
        destroySdk(4)
    }
}
