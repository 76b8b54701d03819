package com.teltario.fjsh

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ActivityIMMessageListBinding
import app.toast.ToastHelper
import com.teltario.fjsh.adapter.IMMessageAdapter
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.block.PBlockReport
import com.teltario.fjsh.http.ApiGuardInfoBean
import com.teltario.fjsh.http.ImGiftTipConfig
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.model.FreeTimesManager
import com.teltario.fjsh.present.ExtraViewManager
import com.teltario.fjsh.present.MsgPanelProvider
import com.teltario.fjsh.present.VoiceRecordPresenter
import com.teltario.fjsh.presenter.PGiftWall
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.UserAlbumWrapper
import com.teltario.fjsh.strategy.MessageStrategy
import com.teltario.fjsh.track.FreeChatShow
import com.teltario.fjsh.view.FreeTipViewSmall
import com.teltario.fjsh.view.FreeVideoTipDialog
import com.teltario.fjsh.view.GiftGuideViewIM
import com.teltario.fjsh.view.playSpineGiftEffect
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.track.Trackers
import logging.Logger2

class IMMessageListActivity : BaseActivity() {
    private var userInfo: UserInfo? = null
    private var isLoading: Boolean = false
    private val layoutManager: SafeLinearLayoutManager
    private val messageAdapter: IMMessageAdapter
    private var albumData: LiveData<UserAlbumWrapper>? = null
    var dstUid: Int = 0
    private var from: Int = 0
    private var giftWall2: PGiftWall? = null
    private var voiceRecordPanel: Lazy<VoiceRecordPresenter>
    private var guardInfoBean: ApiGuardInfoBean? = null
    private var messageStrategy: MessageStrategy? = null
    private var blockReport: PBlockReport? = null
    private val dstUser: UserModelEntity?
    private val msgPanelProvider: MsgPanelProvider
    private lateinit var binding: ActivityIMMessageListBinding
    private val extraViewManager: ExtraViewManager
    private var isEnter: Boolean = false
    private var isSend: Boolean = false
    private var isPause = false
    private var isLoadMoreMsg = false
    private val giftGuideViewLazy: Lazy<GiftGuideViewIM> = lazy { GiftGuideViewIM(this@IMMessageListActivity) }
    private val guardIcon: Lazy<SafetySimpleDraweeView> =
        lazy { findViewById<SafetySimpleDraweeView>(R.id.guard_icon) }
    private val freeTipLazy = lazy { FreeTipViewSmall(this@IMMessageListActivity) }

    private fun setReplyLayout(dataList: List<ReplyMessageBean>?, from: Int) {
        val userId = dstUser?.uid ?: 0
        val isQuick = quicklyReplyVM.isQuick
        // This flag has three states: null means the cached value is not known yet, and
        // setUpInputPanel treats that differently from true or false.
        val noSendMsg = KvUtils.getCachedBool(userId, dstUid)
        if (isQuick != null && noSendMsg != null) {  //数据返回才走下面逻辑
            Logger2.i("ActIMMessageList", "setReplyLayout start, from:$from, noSendMsg:$noSendMsg")
            val isShowReply = UserConfigManager.isQuicklyReplyAvailable || isLoading
            var uidAndTriggerTimes: Pair<Int, Int>? = null
            val replyList = dataList?.filter { it.available }
            if (!isShowReply) {
                msgPanelProvider.hideQuickReply()
            } else if (replyList.isNullOrEmpty()) {
                msgPanelProvider.hideQuickReply()
            } else if (isQuick && (noSendMsg.not() || extraViewManager.isFirstChatShowing)) {
                msgPanelProvider.hideQuickReply()
            } else {
                msgPanelProvider.updateQuickReplies(isQuick, replyList as ArrayList<ReplyMessageBean>)
                msgPanelProvider.showQuickReply(
                    quicklyReplyVM.showReplyLayout.value ?: KvUtils.isFastReplyShow, isLoading
                )
                msgPanelProvider.setReplyMale(isQuick || noSendMsg.not() || AppConfigManager.isFirstForceVoice.not() || isLoading)
            }

            var tipState = "pass"
            if (!quicklyReplyVM.tipShowed) {
                var enableShowTip = false
                if (isShowReply && (isQuick || replyList.isNullOrEmpty()) && noSendMsg) {
                    val registerTime = dstUser?.registerTime ?: 0L
                    if (registerTime > 0L) {
                        // Both values are in seconds, while the configured delay is in hours; a
                        // delay of 24 needs 86400 seconds since registration.
                        val elapsedSecond = System.currentTimeMillis() / 1000 - registerTime
                        if (AppConfigManager.quickReplyTipDelay * 3600 <= elapsedSecond) {
                            val tipTimes = AppConfigManager.quickReplyTipTimes
                            val tipLimit = AppConfigManager.quickReplyTip
                            uidAndTriggerTimes = KvUtils.getUidPair(userId)
                            // The tip needs both counters under their limits; with tipTimes 3 and
                            // a stored pair of (3, 0) it is not shown.
                            enableShowTip =
                                tipTimes > uidAndTriggerTimes.first && tipLimit > uidAndTriggerTimes.second
                        }
                    }
                }

                // The flag is set only when the tip is shown, so later calls keep rechecking until
                // it appears once.
                if (enableShowTip) {
                    quicklyReplyVM.tipShowed = true
                }
                // uidAndTriggerTimes is still null here when the time or registration checks were
                // not reached.
                extraViewManager.showVoiceRemind(enableShowTip, uidAndTriggerTimes, userId)
                tipState = if (enableShowTip) "visible" else "hide"
            }
            Logger2.i("ActIMMessageList", "setReplyLayout end, tip:$tipState")
        }
    }

    private fun setUserInfo(data: UserInfo) {
        userInfo = data
    }


    private fun initGift() {
        // -1 means no gift was preselected; any other id selects that gift and runs the request
        // button's click handler.
        val seleGiftId = intent?.getIntExtra("gift_id", -1) ?: -1
        val isAutoSendGift = intent?.getBooleanExtra("is_auto_send", false) ?: false
        Logger2.d("ActIMMessageList", "initGift giftId:$seleGiftId, isAutoSend:$isAutoSendGift")
        msgPanelProvider.giftWall.value.apply {
            firstSelectedId = seleGiftId
            dismiss()
            if (seleGiftId == -1) {
                setDefautlSelectGiftId(sendGiftNum = 1)
            } else {
                setDefautlSelectGiftId(isAutoSendGift = isAutoSendGift, sendGiftNum = 1)
                binding.messageListImgBtnRequest.performClick()
            }
            loveLetterVM.getCustomerGiftConfig(
                "gift_wall",
                object : Callback<GiftConfigRsp> {
                    override fun onResponse(call: BaseCall<GiftConfigRsp>?, rsp: GiftConfigRsp) {
                        // The response can arrive after the screen has closed, so top gifts are
                        // set only while the activity is alive.
                        rsp.giftConfigMap?.forEach { (tag, config) ->
                            if (tag == "gift_wall" && config?.giftInfoList.isNullOrEmpty()
                                    .not() && !this@IMMessageListActivity.isDestroyed && !this@IMMessageListActivity.isFinishing
                            ) {
                                setTopGifts(config!!.giftInfoList!!)
                            }
                        }
                    }

                    // On failure the gift wall keeps whatever list it already had.
                    override fun onFailure(call: BaseCall<GiftConfigRsp>?, t: Throwable?) {}
                })

            val closeCallback = object : OnGiftWallCBListenter {
                override fun onReport() {}

                override fun onGifts(
                    desc: String,
                    gift: GiftBean,
                    checked: Int,
                    giftNum: Int,
                    level: Int
                ) {
                    if (desc == OnGiftWallCBListenter.AC_SINA_GIFT) {
                        onGiftSelected(gift, checked, giftNum, level)
                    }
                }
            }
            // giftWall2 and pGiftWall refer to the same instance.
            giftWall2 = object : PGiftWall(this, this@IMMessageListActivity, closeCallback) {}
            pGiftWall = giftWall2
        }
    }

    private fun setUpInputPanel(from: Int) {
        val forceVoice = AppConfigManager.isFirstForceVoice
        Log.w("ActIMMessageList", "setUpInputPanel, from:$from, forceVoice:$forceVoice")
        if (forceVoice && isOfficialMessage.not() && dstUid != 100001) {
            val userId = dstUser?.uid ?: 0
            val noSendMsg = KvUtils.getCachedBool(userId, dstUid)
            // INVISIBLE hides the input row but keeps its layout space until the cached value
            // arrives.
            if (noSendMsg == null) {
                binding.messageListLlInputContainer.visibility = View.INVISIBLE
                extraViewManager.hideFirstChat()
            } else if (noSendMsg) {
                binding.messageListLlInputContainer.visibility = View.VISIBLE
                extraViewManager.showFirstChat(voiceRecordPanel.value)
                msgPanelProvider.setReplyMale(false)
            } else {
                binding.messageListLlInputContainer.visibility = View.VISIBLE
                extraViewManager.hideFirstChat()
                msgPanelProvider.setReplyMale(true)
            }
        } else {
            binding.messageListLlInputContainer.visibility = View.VISIBLE
            extraViewManager.hideFirstChat()
            msgPanelProvider.setReplyMale(true)
        }
    }

    private fun initGuardAndFreeTip() {
        if (AppConfigManager.isGuardAndFreeTipClosed || isOfficialMessage) {
            return
        }

        guardVM.guardInfoBean.observe(this) {
            guardInfoBean = it
            // When there is no guard info, the icon is hidden only if it was already looked up, so
            // the lazy lookup is not run just to hide it.
            it ?: run {
                if (guardIcon.isInitialized()) {
                    guardIcon.value.visibility = View.GONE
                }
                return@observe
            }

            val guardSwitch = AppConfigManager.isGuardEnabled
            val intimacy = intimacyModel?.value ?: 0

            Logger2.d(
                "ActIMMessageList",
                "guardSwitch=$guardSwitch,guardStatus=${it.guardStatus},guardTaStatus=${it.guardTaStatus},guardIntimacy=${it.guardIntimacy}"
            )

            msgPanelProvider.updateGuardIcon(it, intimacyModel?.intimacy ?: "")
            extraViewManager.showVideoLinkTip(intimacy, dstUid)

            // The icon needs the switch on and intimacy at or above the threshold; intimacy 50
            // against guardIntimacy 60 hides it.
            if (guardSwitch && intimacy >= it.guardIntimacy) {
                guardIcon.value.setImageURI(it.guardIcon)
                guardIcon.value.visibility = View.VISIBLE
            } else if (guardIcon.isInitialized()) {
                guardIcon.value.visibility = View.GONE
            }
        }

        FreeTimesManager.getFreeTimesLiveData().observe(this) {
            // With no free-times data, the unread count is reset to 0.
            it ?: run {
                if (freeTipLazy.isInitialized()) {
                    freeTipLazy.value.hideTip()
                }

                onUnreadCountChanged(0)
                return@observe
            }

            // third picks which fields apply: 0 applies both, 1 only the unread count and 2 only
            // the panel height. Any other value updates neither, but the keyboard still becomes
            // visible.
            when (it.third) {
                0 -> {
                    onPanelHeightChanged(it.first)
                    onUnreadCountChanged(it.second)
                }

                1 -> {
                    onUnreadCountChanged(it.second)
                }

                2 -> {
                    onPanelHeightChanged(it.first)
                }
            }

            setKeyboardVisible(true)

            if (!isAttached) {
                setScrolling(true)
                Trackers.sendTrackData(
                    FreeChatShow(
                        dstUid, 1, (if (chatEnable) 1 else 0), 0
                    )
                )
            }
        }
    }

    var freeTipPending: Boolean = false

    private fun showFreeVideoTip(): Boolean {

        val freeTip = AppConfigManager.freeVideoTip
        // The dialog needs a config, the retain switch on and a pending request.
        if (freeTip == null || freeTip.retainSwitch.not() || freeTipPending.not()) {
            return false
        }

        val info = userInfo ?: return false

        val userId = dstUser?.uid ?: 0
        // The dialog is shown only when the quota call returns true, with the config's
        // triggerOneDay value as the limit.
        return if (KvUtils.tryConsumeQuota(userId, dstUid, freeTip.triggerOneDay)) {
            val freeVideoTipDialog = FreeVideoTipDialog()
            freeVideoTipDialog.setData(this@IMMessageListActivity, userId, info)
            freeVideoTipDialog.show()
            true
        } else {
            false
        }
    }

    fun showGiftAnim(gift: GiftBean) {
        Logger2.d("ActIMMessageList", "showGiftAnim: $gift")
        // The strategy's playback is stopped before the gift effect starts.
        messageStrategy?.stopPlay()
        playSpineGiftEffect(this@IMMessageListActivity, gift)
    }

    private fun showGiftTip(user: UserModelEntity, tipConfig: ImGiftTipConfig) {
        val triggerTime =
            GiftGuideViewIM.getTriggerTime(user.uid, dstUid, tipConfig.id)

        // A negative trigger time means no tip for this gift config.
        if (triggerTime < 0) {
            return
        }

        val giftGuideView = giftGuideViewLazy.value
        val deltaSecond =
            if (triggerTime == 0) 0L else System.currentTimeMillis() / 1000 - triggerTime

        giftGuideView.onNewMessage(
            lifecycleScope, deltaSecond, dstUid, tipConfig, user.isMale
        )
        tipConfig.gift?.apply {
            // These fields are set on the gift before the click handler can use it.
            num = 1
            buzId = 12
            giftGuideView.setOnCLick { view ->
                giftGuideView.hide()
                val giftWall = msgPanelProvider.giftWall
                // If the gift wall was never created, the click only hides the guide view.
                if (giftWall.isInitialized()) {
                    giftWall.value.firstSelectedId = id
                    giftWall.value.setDefautlSelectGiftId(sendGiftNum = 1)
                    giftWall.value.show(supportFragmentManager)
                    giftWall.value.setSendMsgButtonClickable(true)
                    Trackers.sendTrackData(
                        StReceiveOncePrivateMgeTuijian(
                            dstUid,
                            if (user.isMale) 2 else 1,
                            id,
                            2
                        )
                    )
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun initInputAndKeyboard() {
        binding.messageListBtnSendText.setOnClickListener(this)

        with(binding.messageListTxtInput) {
            imeOptions = EditorInfo.IME_ACTION_SEND
            setImeActionLabel("\u53d1\u9001", EditorInfo.IME_ACTION_SEND)

            setOnEditorActionListener { v, actionId, event ->
                onEditorAction(v, actionId, event)
            }

            setOnKeyListener { v, keyCode, event ->
                onEnterKeyDown(v, keyCode, event)
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Before text changed - not used
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // On text changed - not used
                }

                override fun afterTextChanged(editable: Editable?) {
                    when {
                        // Whitespace-only input counts as blank, so the send button stays hidden
                        // until real text is typed.
                        editable.isNullOrBlank() -> binding.messageListBtnSendText.visibility = View.GONE
                        else -> {
                            binding.messageListBtnSendText.visibility = View.VISIBLE

                            val length = editable.length
                            val maxLength = 140

                            // Over-long input is cut back to the limit
                            if (length > maxLength) {
                                // The watcher is removed first because the delete below changes
                                // the text and would call afterTextChanged again on itself; it is
                                // added back once the text is trimmed.
                                binding.messageListTxtInput.removeTextChangedListener(this)
                                ToastHelper.showDelayed("\u6700\u591a\u8f93\u5165140\u4e2a\u5b57\u7b26")
                                // Keeps only the first maxLength characters; a 150-character paste
                                // drops the last 10.
                                editable.delete(maxLength, length)
                                binding.messageListTxtInput.addTextChangedListener(this)
                            }
                        }
                    }
                }
            })
        }

        initInputPanel()

        binding.messageListBtnShowGift.setOnClickListener(this)
        binding.messageListBtnMascotAngel.setOnClickListener(this)
        binding.messageListImgBtnRequest.setOnClickListener(this)

        binding.emojiconContainer.apply {
            setOnEmojiconBackspaceClickedListener {
                resetEmojiPanel()
            }
            setOnEmojiconClickedListener { emojicon ->
                onEmojiconSelected(emojicon)
            }
        }
        binding.rlClReply.setIgnoreRecommendHeight(true)

        binding.messageListImgBtnEmoji.setOnClickListener(this)

        setKeyboardChangeLis { visible ->
            //界面切换显示/隐藏
            FloatingManager.setFloatingHidden(visible)

            binding.rlClReply.requestLayout()

            if (visible) {
                binding.messageListImgBtnEmoji.setSelected(false)
            } else {
                // Focus is cleared when the keyboard hides so the input does not stay active
                // without it.
                binding.messageListTxtInput.clearFocus()
            }

            // The free tip is hidden while the keyboard is up or a one-to-one video link is
            // showing, but only if it was already created.
            if (freeTipLazy.isInitialized() && (VideoLinkOne2OneActivity.isShowing() || visible)) {
                freeTipLazy.value.hideTip()
            }

            setIsPlaying(visible)
        }
    }

}
