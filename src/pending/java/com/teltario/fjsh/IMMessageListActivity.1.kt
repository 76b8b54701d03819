/*
 * Declares the chat activity's fields, its self-attaching lazy views, a voice-record listener, a
 * user-update handler, gift-guide click handling and IME send handling, plus a companion of chat
 * flags. Each lazy view builds itself on first access and adds itself to containers from binding,
 * so binding must be inflated before any of them is read. Recording events drive the companion
 * isRecording flag. A gift-guide tap either sends right away or asks for confirmation first,
 * depending on a per-user flag.
 */
package com.teltario.fjsh

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import click.ClickGuard
import com.teltario.fjsh.adapter.IMMessageAdapter
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.block.PBlockReport
import com.teltario.fjsh.http.ApiGuardInfoBean
import com.teltario.fjsh.http.FreeGiftNoticeCheckBean
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.link.view.GiftConfirmDialog
import com.teltario.fjsh.link.view.GiftTipsView
import com.teltario.fjsh.link.viewmodel.RequireDispatchLinkMsgVM
import com.teltario.fjsh.model.FreeGiftVM
import com.teltario.fjsh.model.GuardVM
import com.teltario.fjsh.model.LoveLetterVM
import com.teltario.fjsh.model.MessageViewModel
import com.teltario.fjsh.model.UnregisterViewModel
import com.teltario.fjsh.present.ExtraViewManager
import com.teltario.fjsh.present.MsgPanelProvider
import com.teltario.fjsh.present.VoiceRecordPresenter
import com.teltario.fjsh.presenter.PGiftWall
import com.teltario.fjsh.repository.entity.UserIntimacyEntity
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.UserAlbumWrapper
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.strategy.MessageStrategy
import com.teltario.fjsh.track.FreeChatClick
import com.teltario.fjsh.track.IMGiftGuideClick
import com.teltario.fjsh.util.dp
import com.teltario.fjsh.view.FreeTipViewSmall
import com.teltario.fjsh.view.GiftGuideViewIM
import com.teltario.fjsh.view.GuideHelper
import com.teltario.fjsh.view.UserProfileCardView
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.track.Trackers
import com.opensource.svgaplayer.SVGAImageView
import databinding.ActivityImMessageListBinding
import logging.Logger2

class IMMessageListActivity : BaseActivity() {
    /**
     * Every lazy view below reads it, so it must be set before they are first accessed.
     */
    private lateinit var binding: ActivityImMessageListBinding

    /**
     * The first access also routes the voice toggle's clicks to this activity. The presenter is
     * bound to the peer uid as it is at that moment.
     */
    private var voiceRecordPresenter: Lazy<VoiceRecordPresenter> = lazy {
        binding.messageListVoiceToggle.setOnClickListener(this)
        VoiceRecordPresenter(getPeerUid(), RecordListener(), this, binding.messageListVoice)
    }

    private var targetId: Int = -1
    /**
     * Starts true for each new activity instance.
     */
    private var isFirstResume: Boolean = true
    private var peerInfo: UserInfo? = null
    /**
     * Read once at construction and handed to both the panel provider and the extra view manager.
     */
    private val myUser = UserModelRepositoryGlue.getInstance().getMyUser()
    /**
     * hashCode makes the tag differ per activity instance.
     */
    private val pageTag = "ActIm" + hashCode()
    private val layoutManager = SafeLinearLayoutManager(this, RecyclerView.VERTICAL, false)
    /**
     * The adapter's load-more request is forwarded to the current strategy, and does nothing when
     * there is none.
     */
    private val messageAdapter = IMMessageAdapter(pageTag, this, { getMessageStrategy()?.onLoadMore() })
    private var msgReadManager: MsgReadManager? = null
    private var pageSize = 11
    private var isKeyboardShown = false
    private var isPanelShown = false
    private var messageStrategy: MessageStrategy? = null
    private var albumLiveData: LiveData<UserAlbumWrapper>? = null
    private var intimacy: UserIntimacyEntity? = null
    private var giftWall: PGiftWall? = null
    private var guardInfo: ApiGuardInfoBean? = null
    private var freeGiftNotice: FreeGiftNoticeCheckBean? = null
    private var guideGift: GiftBean? = null
    private val msgPanelProvider = MsgPanelProvider(this, "ActIMMessageList", myUser)
    private val extraViewManager = ExtraViewManager(this, "ActIMMessageList", myUser)
    private var blockReport: PBlockReport? = null

    /**
     * Each of these view models is scoped to this activity and created on first access.
     */
    private val dispatchLinkVM: RequireDispatchLinkMsgVM by viewModels()
    private val quicklyReplyVM: QuicklyReplyVM by viewModels()
    private val messageViewModel: MessageViewModel by viewModels()
    private val unregisterViewModel: UnregisterViewModel by viewModels()
    private val freeGiftVM: FreeGiftVM by viewModels()
    private val guardVM: GuardVM by viewModels()
    private val loveLetterVM: LoveLetterVM by viewModels()

    /**
     * Created hidden and added as the adapter's header row on first access.
     */
    private val userCardView: Lazy<UserProfileCardView> = lazy {
        UserProfileCardView(this).also { view ->
            view.visibility = View.GONE
            messageAdapter.addHeaderView(view)
        }
    }

    /**
     * The first access adds the tip and the animation view to the root and the guide at index 0 of
     * the float container.
     */
    private val giftGuideView: Lazy<GiftGuideViewIM> = lazy {
        GiftGuideViewIM(this).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = 16.dp() }
            setTvTip(GiftTipsView(this@IMMessageListActivity).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = 4.dp()
                    bottomToTop = 2131362808
                    startToStart = 2131362808
                }
                setBackgroundStyle(-1203756494, -452393680, true, 56.dp())
                visibility = View.GONE
            }.also { binding.messageListRoot.addView(it) })

            // A 75x150 dp animation pinned to the root's top start with a 126 dp offset. It plays
            // a single loop.
            setSvga(SVGAImageView(this@IMMessageListActivity).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    75.dp(), 150.dp()
                ).apply { topToTop = 0; startToStart = 0; topMargin = 126.dp(); marginStart = 4.dp() }
                loops = 1
                visibility = View.GONE
            }.also { binding.messageListRoot.addView(it) })
            binding.messageListFloatContainer.addView(this, 0)
        }
    }

    /**
     * A 56 dp image with a fixed view id. Its clicks go to the activity's click handler.
     */
    private val guardIcon: Lazy<SafetySimpleDraweeView> = lazy {
        SafetySimpleDraweeView(this).apply {
            val size = 56.dp()
            id = 2131362659
            layoutParams = LinearLayout.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener(this@IMMessageListActivity)
            binding.messageListFloatContainer.addView(this)
        }
    }

    /**
     * Sits above the video check button and is inserted right before the input layout in the
     * bottom bar. A tap starts a video link to the peer only when canFreeChat is true and no
     * one-to-one link is running.
     */
    private val freeTipView: Lazy<FreeTipViewSmall> = lazy {
        FreeTipViewSmall(this).apply {
            layoutParams =
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomToTop = 2131362098
                    endToEnd = 2131362098
                    startToStart = 2131362098
                }

            // Insert the tip in front of the input layout inside the bottom bar
            for ((viewIndex, view) in binding.messageListBottomLayout.children.withIndex()) {
                if (view == binding.messageListInputLayout) {
                    (parent as? ViewGroup)?.removeView(this)
                    binding.messageListBottomLayout.addView(this, viewIndex)
                    break
                }
            }
            setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                if (canFreeChat() && !VideoLinkOne2OneActivity.isLinking()) {
                    startLink(1, 1, getPeerUid())
                    Trackers.sendTrackData(FreeChatClick(getPeerUid(), 1, 1))
                }
            }
            visibility = View.GONE
        }
    }

    private var isInputShow = false
    private var isPageVisible = false
    /**
     * Read once when the activity is built.
     */
    private val giftGuideEnabled = GiftGuideViewIM.isGuideEnabled()
    private var isLoadingMore = false
    private var hasMoreHistory = false
    private var enterTime = 0L
    private var lastRefreshTime = 0L
    private var unreadCount = 0
    private var isFreeTipShown = false
    /**
     * StickyConfig is constructed only on first use.
     */
    private val stickyConfig by lazy { StickyConfig() }
    private val guide by lazy { GuideHelper(this) }
    private var isGuardShown = false
    private val unreadCollector: Lazy<UnreadMessageScrollListener> = lazy { UnreadMessageScrollListener(this) }

    /**
     * Mirrors recorder events into the companion isRecording flag. A start first closes the input.
     */
    inner class RecordListener : VoiceRecordPresenter.RecordStateListener {
        override fun onRecordStart() {
            Logger2.info("ActIMMessageList", "onStartRecord()")
            resetInputState()
            isRecording = true
        }

        override fun onRecordCancel() {
            Logger2.info("ActIMMessageList", "onCancelRecord()")
            isRecording = false
        }

        override fun onRecordFinish(path: String, duration: Float) {
            Logger2.info("ActIMMessageList", "onFinishRecord(): $duration, $path")
            // Uses onVoiceSubmit's default arguments for the recorded file.
            onVoiceSubmit(path, duration)
            isRecording = false
        }
    }

    private fun onMyUserUpdate(wrapper: UserModelWrapper?) {
        val user = wrapper?.user ?: return
        Logger2.info("ActIMMessageList", "onMyUserUpdate(): " + user.uid)
        msgPanelProvider.updateMyUser(user)
    }

    /**
     * Fast repeat taps are ignored before tracking. When KvUtils.a.M0 returns true for the user's
     * uid, the gift is sent directly. Otherwise a confirm dialog sends it on confirmation and the
     * input is reset.
     */
    private fun onGiftGuideClick(giftBean: GiftBean, user: UserModelEntity, ggv: GiftGuideViewIM, v: View) {
        if (ClickGuard.isFastClick(v)) return
        Trackers.sendTrackData(IMGiftGuideClick(targetId, giftBean.id))
        if (KvUtils.a.M0(user.uid)) {
            sendGuideGift(giftBean, ggv, v)
        } else {
            val dialog = GiftConfirmDialog()
            dialog.setData(this, giftBean, user.isMale, targetId, 1) { sendGuideGift(giftBean, ggv, v) }
            dialog.show()
            resetInputState()
        }
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        Logger2.info("ActIMMessageList", "OnEditorAction(): $actionId")
        // IME "send" action
        if (actionId == 4) {
            // Clicking the send button makes the keyboard's send key take the same path as a tap.
            binding.messageListSend.performClick()
            return true
        }
        return false
    }

    /**
     * Every flag has a private setter, so only this class changes them while other screens read
     * them.
     */
    companion object {
        var currentTid = 0
            private set
        var hasMsgPermission = false
            private set
        var isChatLocked = false
            private set
        var isChatResumed = false
            private set
        var isRecording = false
            private set
    }
}
