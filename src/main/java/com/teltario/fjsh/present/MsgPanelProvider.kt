/*
 * Builds and drives the overlay widgets of a one-to-one chat screen: an intimacy title bar with
 * both avatars and a beating heart, a gift wall, a free-gift card, a quick-reply strip, a
 * red-packet view and an unregistered-account cover. Each widget lives in a ViewStub of the
 * hosting activity and is inflated by a lazy property the first time any member reads it, so each
 * stub is inflated once. The activity calls the show, hide and update methods as its data arrives,
 * and user data that arrives before the title bar exists is cached and replayed when it is built.
 * Clicks from the avatars, the free-gift card and the unregister cover all come back to onClick,
 * which drops rapid repeats and then either animates the gift away or hands control to the
 * activity. Flags such as titleBarShown, intimacyMode and greetingExposed carry state between
 * those calls.
 */
package com.teltario.fjsh.present

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import click.isClickDoubleEvent
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.ReplyMessageBean
import com.teltario.fjsh.adapter.ReplyAdapter
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.http.ApiGuardInfoBean
import com.teltario.fjsh.http.FreeGiftNoticeCheckBean
import com.teltario.fjsh.repository.entity.UserIntimacyEntity
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.forMatchEnd.GreetingExposureTrack
import com.teltario.fjsh.userinfo.ActUserInfo
import com.teltario.fjsh.view.IMGiftWallView
import com.teltario.fjsh.view.MessageRedPacketView
import com.teltario.fjsh.view.UserHeadView
import com.teltario.fjsh.view.applyLayout
import com.quavatro.ingkee.entity.UserInfo
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.quavatro.ingkee.mechanism.user.UserManager
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import app.image.WebpPlayer

/**
 * IM聊天页组合children，负责控制所有配套覆盖自定义控制的UI,处理相关业务
 */
class MsgPanelProvider(private val act: IMMessageListActivity, private val tag: String, private val me: UserModelEntity?) : View.OnClickListener {
    /**
     * Set by showTitleBar and cleared by hideTitleBar; setOnlineDotVisible reads it to choose
     * which view shows the online state.
     */
    private var titleBarShown = false
    /**
     * Both user objects are kept so the lazy title bar can bind them even if they were set before
     * it was inflated.
     */
    private var otherUserModel: UserModelEntity? = null
    private var otherUserInfo: UserInfo? = null
    private var myAvatarView: UserHeadView? = null
    private var otherAvatarView: UserHeadView? = null

    /**
     * 顶部亲密度栏（头像、爱心）
     */
    private val intimacyTitleBar = lazy {
        val stub =  act.findViewById<ViewStub>(R.id.viewStubTitle).inflate()
        val constraintLayout = stub as ConstraintLayout
        otherAvatarView = constraintLayout.findViewById<UserHeadView>(R.id.messageListHeadFrame)
        otherAvatarView!!.setOnClickListener(this)
        myAvatarView = constraintLayout.findViewById<UserHeadView>(R.id.messageListHeadFrameMe)
        myAvatarView!!.setOnClickListener(this)
        // Replays user data stored by the bind methods before inflation; after inflation those
        // methods bind the avatar views directly.
        otherUserModel?.let {
            bindOtherUserModel(it)
        }
        otherUserInfo?.let {
            bindOtherUserInfo(it)
        }
        constraintLayout
    }
    /**
     * 亲密度显示控件
     */
    val messageListIntimacy by lazy {
        intimacyTitleBar.value.findViewById<TextView>(R.id.messageListIntimacy)
    }
    /**
     * 亲密度爱心显示控件
     */
    val messageListIntimacyHeart by lazy {
        intimacyTitleBar.value.findViewById<ImageView>(R.id.messageListIntimacyHeart)
    }
    /**
     * 跳动爱心显示控件
     */
    private val messageListHeartBeat by lazy {
        intimacyTitleBar.value.findViewById<SafetySimpleDraweeView>(R.id.messageListHeartBeat)
    }
    /**
     * 在线状态点显示控件
     */
    val ivOnlineDot by lazy { intimacyTitleBar.value.findViewById<ImageView>(R.id.iv_circle) }
    /**
     * 心跳爱心动画组件
     */
    val heartBeatPlayer by lazy { WebpPlayer(target = messageListHeartBeat, uri = "android.resource://${act.packageName}/${R.drawable.intimacy_heart_beat}", loopCount = 1) }

    /**
     * 礼物墙
     */
    val msgListGiftWallView = lazy {
        act.findViewById<ViewStub>(R.id.viewStubGiftWall).inflate() as IMGiftWallView
    }

    /**
     * 领取免费礼物条
     */
    private val freeGiftView by lazy {
        act.findViewById<ViewStub>(R.id.viewStubFreeGiftNotice).inflate() as LinearLayoutCompat
    }

    /**
     * 领取免费礼物条内容区
     */
    val freeGift by lazy {
        freeGiftView.findViewById<ConstraintLayout>(R.id.freeGiftLayout)
    }

    /**
     * 快捷回复适配器
     */
    private val replyAdapter = lazy {
        // When me is null the adapter starts with false. Each reply the user taps is passed
        // straight to the activity's handleReply.
        ReplyAdapter(me?.isMale?:false) {
            act.handleReply(it)
        }
    }
    /**
     * 快捷回复控件
     */
    private val replayLayout = lazy {
        act.findViewById<ViewStub>(R.id.viewStubQuickReply).inflate()
    }
    /**
     * 快捷回复列表滚动区
     */
    private val replyRv = lazy {
        replayLayout.value.findViewById<RecyclerView>(R.id.recyclerView)
    }
    /**
     * 快捷回复隐藏按钮
     */
    private val replyLayoutHideIc = lazy {
        replayLayout.value.findViewById<ImageView>(R.id.ivHide).apply {
            // This click goes to the activity's listener, not to this provider's onClick.
            setOnClickListener(act)
        }
    }
    /**
     * 红包布局
     */
    val messageListRedPacketView by lazy {
        act.findViewById<ViewStub>(R.id.viewStubRedPacket).inflate() as MessageRedPacketView
    }
    /**
     * The cover shown when the other account is unregistered; showUnregisterView wires its back
     * button.
     */
    val unregisterView by lazy {
        act.findViewById<ViewStub>(R.id.viewStubUnregister).inflate() as RelativeLayout
    }

    /**
     * 是否顶部点赞爱心区域已显示
     */
    fun isTitleBarShown() = titleBarShown

    // The tip bar's visibility from before intimacy mode, restored when intimacy drops to zero.
    private var intimacyMode = false
    private var savedTipVisibility = View.VISIBLE

    fun isIntimacyMode() = intimacyMode

    /**
     * Call this before getSavedTipVisibility. It stores the tip bar's state and enters intimacy
     * mode.
     */
    fun saveTipVisibility(visibility: Int) {
        savedTipVisibility = visibility
        intimacyMode = true
    }

    /**
     * Reading the saved value also leaves intimacy mode, so a second call returns the same value
     * but isIntimacyMode then reports false.
     */
    fun getSavedTipVisibility(): Int {
        intimacyMode = false
        return savedTipVisibility
    }

    /**
     * Inflates the gift wall if needed and clears its gift. Reading heartBeatPlayer also inflates
     * the title bar if it is not yet built.
     */
    fun clearGiftWall() {
        msgListGiftWallView.value.apply {
            notifyGiftAdapter()
            pGiftWall = null
            heartBeatPlayer.stopAnimation()
        }
    }

    /**
     * Makes sure showQuickReply sends the greeting exposure report at most once until
     * resetGreetingExposed is called.
     */
    private var greetingExposed = false

    fun resetGreetingExposed(){
        greetingExposed = false
    }

    /**
     * A single Runnable instance, so removeCallbacks in showGiftWall can find and cancel a hide
     * that is still pending.
     */
    private val hideGiftWallTask = Runnable { hideGiftWall(msgListGiftWallView.value) }

    fun showGiftWall(bean: GiftBean?) {
        msgListGiftWallView.value.apply {
            if (bean != null) {
                // expireTime is multiplied by 1000 to compare with milliseconds, so it is read as
                // seconds. For example, if it is 60 seconds ahead of now, the hide runs in about
                // 60000 ms. An already expired gift leaves the wall unchanged.
                if (bean.expireTime*1000 > System.currentTimeMillis()) {
                    setGiftData(freeGiftBean = bean, tabIndex = 1)
                    // An earlier gift's hide still waiting is taken off first, so it cannot clear
                    // this gift before its own expiry.
                    removeCallbacks(hideGiftWallTask)
                    postDelayed(hideGiftWallTask, bean.expireTime*1000 - System.currentTimeMillis())
                }
            } else {
                // With no bean, the wall shows its default data on tab 1.
                setGiftData(tabIndex = 1)
            }
        }
    }

    /**
     * Resets the wall to tab 1 without a free gift, which is the same state as showGiftWall(null).
     */
    private fun hideGiftWall(gwv: IMGiftWallView) {
        gwv.notifyGiftAdapter()
        gwv.setGiftData(tabIndex = 1)
    }

    /**
     * Changes whether the adapter accepts replies and redraws every item, because the flag can
     * change how any row looks.
     */
    fun setReplyMale(male: Boolean) {
        replyAdapter.value.apply {
            replyEnabled = male
            notifyDataSetChanged()
        }
    }

    fun updateGuardIcon(bean: ApiGuardInfoBean, intimacyString: String) {
        // Checked in order. The guard heart wins if guarding is enabled in config and guardStatus
        // is 1, or if guardTaStatus is 1 whatever the config. Next comes the MAX heart, then the
        // plain red heart. For example, guardStatus 1 with guarding disabled, guardTaStatus 0 and
        // "max" gives maxred_heart.
        if ((AppConfigManager.isGuardEnabled && bean.guardStatus == 1) || bean.guardTaStatus == 1) {
            messageListIntimacyHeart.setImageResource(R.drawable.guard_heart)
        } else if ("MAX".equals(intimacyString, ignoreCase = true)) {
            messageListIntimacyHeart.setImageResource(R.drawable.maxred_heart)
        } else {
            messageListIntimacyHeart.setImageResource(R.drawable.red_heart)
        }
    }

    fun updateIntimacyText(intimacy: UserIntimacyEntity) {
        // Upper-cased with the device locale, so "max" is shown as "MAX", the same text
        // updateGuardIcon tests for.
        messageListIntimacy.text = intimacy.intimacy.uppercase(Locale.getDefault())
    }

    fun bindOtherUserModel(userInfo: UserModelEntity) {
        this.otherUserModel = userInfo
        // Stores the model first, then binds it now if the title bar is already inflated.
        // Otherwise the lazy initializer binds it later.
        myAvatarView?.bindAvatar(userInfo.uid, userInfo.portrait, userInfo.headframe_url, userInfo.headframe_dyurl, userInfo.gender)
    }

    fun bindOtherUserInfo(userInfo: UserInfo) {
        otherUserInfo = userInfo
        otherAvatarView?.bindAvatar(userInfo.id, userInfo.portrait, userInfo.headframe_url, userInfo.headframe_dyurl,userInfo.gender)
    }

    /**
     * 设置展示免费礼物的UI以及事件监听
     */
    fun showFreeGift(bean: FreeGiftNoticeCheckBean){
        Logger2.log(this@MsgPanelProvider.tag, "showFreeGift: Show Free Gift Dialog ")
        // Every lookup runs on freeGiftView, so the first call inflates the free-gift stub.
        val ivFreeGiftBg = freeGiftView.findViewById<ImageView>(R.id.ivFreeGiftClose)
        val tvFreeGiftContent = freeGiftView.findViewById<TextView>(R.id.tvFreeGiftText)
        val ivFreeGiftIcon = freeGiftView.findViewById<SafetySimpleDraweeView>(R.id.ivFreeGiftImage)
        val tvFreeGiftName = freeGiftView.findViewById<TextView>(R.id.tvFreeGiftName)
        val tvFreeGiftNewPrice = freeGiftView.findViewById<TextView>(R.id.tvFreeGold)
        val tvFreeGoldText = freeGiftView.findViewById<TextView>(R.id.tvFreeGoldText)
        val takeFreeGift = freeGiftView.findViewById<View>(R.id.takeFreeGift)
        // 设置窗口大小及位置
        freeGift.applyLayout(width = 365, height = 504)
        ivFreeGiftBg.applyLayout(width = 365, height = 504)

        tvFreeGiftContent.applyLayout(width = ViewGroup.LayoutParams.MATCH_PARENT, height = ViewGroup.LayoutParams.WRAP_CONTENT, marginLeft = 69, marginTop = 141, marginRight = 69)
        ivFreeGiftIcon.applyLayout(width = 81, height = 81, marginTop = 12)
        tvFreeGiftName.applyLayout(width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT, marginTop = 12)
        tvFreeGiftNewPrice.applyLayout(width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT, marginTop = 10)
        takeFreeGift.applyLayout(width = 201, height = 44, marginBottom = 60)

        freeGiftView.visibility = View.VISIBLE
        val freeGiftInfo = bean.freeGiftInfo
        tvFreeGiftContent.text = freeGiftInfo.freeGiftText
        ivFreeGiftIcon.setImageURI(freeGiftInfo.freeGiftImg)
        tvFreeGiftName.text = freeGiftInfo.freeGiftName
        tvFreeGoldText.text = freeGiftInfo.freeGiftBeforeGold.toString()

        // Setting a listener on the whole container makes it clickable, so it takes taps that
        // would otherwise reach the chat behind it. Only takeFreeGift has a branch in onClick.
        freeGiftView.setOnClickListener(this@MsgPanelProvider)
        takeFreeGift.setOnClickListener(this@MsgPanelProvider)
    }

    /**
     * The visibility argument is applied only to the online dot. The bar itself is always made
     * visible, and the heart animation restarts each time.
     */
    fun showTitleBar(visibility: Int) {
        titleBarShown = true
        intimacyTitleBar.value.visibility = View.VISIBLE
        ivOnlineDot.visibility = visibility
        heartBeatPlayer.startAnimation()
    }

    /**
     * Returns the online dot's visibility so the caller can carry that state to another view. If
     * the bar was never inflated it returns GONE without inflating it.
     */
    fun hideTitleBar(): Int {
        titleBarShown = false
        return if(intimacyTitleBar.isInitialized()) {
            intimacyTitleBar.value.visibility = View.INVISIBLE
            heartBeatPlayer.stopAnimation()
            ivOnlineDot.visibility
        } else View.GONE
    }

    /**
     * While the title bar is shown, the dot inside it shows the online state. Otherwise the
     * caller's view does.
     */
    fun setOnlineDotVisible(otherView: View, agreetOnline: Boolean) {
        if(titleBarShown) {
            ivOnlineDot.visibility = if(agreetOnline) View.VISIBLE else View.GONE
        } else {
            otherView.visibility = if(agreetOnline) View.VISIBLE else View.GONE
        }
    }

    /**
     * 展示快捷回复
     *
     * @param show    是否展开回复列表
     * @param enabled 为 true 且展开时上报一次曝光
     */
    fun showQuickReply(show: Boolean, enabled: Boolean) {
        // Does nothing until updateQuickReplies has created the adapter, set its filter and given
        // it at least one reply, so calling it earlier does not inflate an empty strip.
        if(!replyAdapter.isInitialized()) return
        if (replyAdapter.value.filter == null || replyAdapter.value.itemCount == 0) return
        Logger2.log(tag, "show hsQuickReply: " + show)
        replayLayout.value.visibility = View.VISIBLE
        // A scaleX of -1 mirrors the hide icon horizontally, so one image points either way for
        // expanded or collapsed.
        replyLayoutHideIc.value.scaleX = if (show) 1f else -1f
        replyRv.value.visibility = if (show) View.VISIBLE else View.GONE
        if(enabled && show && !greetingExposed){
            greetingExposed = true
            GreetingExposureTrack().sendData(act.targetId.toString())
        }
    }

    fun setGuideMaskVisible(visible: Boolean) {
        // Reading replayLayout inflates the quick-reply stub if it is not inflated yet.
        val guideMask = replayLayout.value.findViewById<View>(R.id.iv_guide_mask)
        guideMask.visibility = if(visible) View.VISIBLE else View.GONE
    }

    fun showUnregisterView() {
        unregisterView.apply {
            findViewById<View>(R.id.tv_unregister_back).setOnClickListener(this@MsgPanelProvider)
            visibility = View.VISIBLE
            // As with the free-gift card, the listener makes the cover take taps meant for the
            // chat beneath it. Only the back button has its own branch in onClick.
            setOnClickListener(this@MsgPanelProvider)
        }
    }

    fun hideQuickReply() {
        Logger2.log(tag, "hide hsQuickReply")
        // Checks isInitialized so hiding never inflates the strip.
        if(replayLayout.isInitialized())
            replayLayout.value.visibility = View.GONE
    }

    fun updateQuickReplies(male: Boolean, list: List<ReplyMessageBean?>) {
        val recyclerView = replayLayout.value.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter and a horizontal layout manager are attached only once, on the first call.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = replyAdapter.value
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // filter starts as null, so the first call always sets it. The hide icon is removed for
        // male and shown otherwise, and the icon and its click listener are created on that first
        // access.
        if (replyAdapter.value.filter != male) {
            replyAdapter.value.filter = male
            replyLayoutHideIc.value.visibility = if (male) View.GONE else View.VISIBLE
        }
        // Null entries are dropped before the adapter sees the list.
        replyAdapter.value.setReplies(list.filterNotNull())
    }

    /** 限制点击事件，过滤短时间内多次点击 */
    override fun onClick(v: View) {
        // A repeat click on the same view within the debounce window is ignored.
        if (v.isClickDoubleEvent()) {
            return
        }
        when (v.id){
            R.id.takeFreeGift -> {
                Logger2.log(this@MsgPanelProvider.tag, "showFreeGift: takeFreeGift.onClick ")

                // The target point comes from the activity. Indexes 0 and 1 are used as x and y.
                val viewLocation = act.viewLocation
                val locationX = viewLocation[0]
                val locationY = viewLocation[1]
                //// 改变Activity关闭状态
                act.freeGiftDismissed = true
                //// 需要移动的View
                val freeGiftLayout = freeGift
                //// 创建动画
                val rateX = 0.075f;
                val rateY = 0.075f;
                // Shrinks the card to 7.5 % around its own centre; a 365-wide card ends about 27
                // wide.
                val animationScaleBig = ScaleAnimation(1f, rateX, 1f, rateY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                // Integer math: width*37, then /40, then /2. For example, width 740, left 0 and
                // locationX 600 give 27380/40 = 684, then 342, so the card moves 258 along x. Y is
                // worked out the same way from top and height.
                val  animationTranslate = TranslateAnimation(0f, (locationX - freeGift.left - freeGift.width*37/40/2).toFloat(), 0f, (locationY - freeGift.top - freeGift.height*37/40/2).toFloat())
               //// 动画合成
                val animationSet = AnimationSet(true)
                animationSet.addAnimation(animationScaleBig)
                animationSet.addAnimation(animationTranslate)
                ///// 设置动画执行属性
                animationSet.interpolator = LinearInterpolator()
                animationSet.duration = 1000
                // Without fillAfter the card would jump back when the animation ends. The end
                // listener hides the container at that moment, so the jump is never seen.
                animationSet.fillAfter = false

                animationSet.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        // 动画结束后，隐藏View 表示领取成功
                        freeGiftView.visibility = View.GONE
                        // Runs only after the full 1000 ms animation has finished, so the notice
                        // follows the card's disappearance.
                        act.showFreeGiftNotice()
                    }
                })

                // 执行动画
                freeGiftLayout.startAnimation(animationSet)

                // The container fades to 20 % over the same second the card shrinks, and both
                // animations start together.
                val longAnim = AlphaAnimation(1f, 0.2f)
                longAnim.duration = 1000
                freeGiftView.startAnimation(longAnim)

            }
            R.id.messageListHeadFrame -> {
                Logger2.log(tag, "onOtherUserAvatarClick(): $v")
                // Input is reset first, and the 100 ms delay gives that reset time before the
                // profile screen opens. lifecycleScope cancels the launch if the activity is
                // destroyed during the wait.
                act.resetInputState()
                act.lifecycleScope.launch {
                    delay(100L)
                    val user = act.userInfo
                    // The gender is -1 when the activity has no user info.
                    ActUserInfo.UserInfoLauncher(act, act.targetId, gender = user?.gender?:-1).launch()
                }
            }
            R.id.messageListHeadFrameMe -> {
                Logger2.log(tag, "onMyUserAvatarClick(): $v")
                act.resetInputState()
                act.lifecycleScope.launch {
                    delay(100L)
                    // Your own profile opens with your uid from UserManager; gender falls back to
                    // -1 if no user model is found.
                    val userModel = UserModelRepositoryGlue.getInstance().getOrLoadUser()
                    ActUserInfo.UserInfoLauncher(act, UserManager.getInstance().getUid(), gender = userModel?.gender?:-1).launch()
                }
            }
            // The back button on the unregister cover closes the whole chat screen.
            R.id.tv_unregister_back -> act.finish()
        }
    }
}
