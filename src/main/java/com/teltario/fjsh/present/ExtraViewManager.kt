package com.teltario.fjsh.present

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import appurls.UrlConfig

import com.teltario.fjsh.ActQuicklyReply
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.FragMinePage
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.ImCenter
import com.teltario.fjsh.R
import com.teltario.fjsh.action.markConversationRead
import com.teltario.fjsh.bean.PaymentBean
import com.teltario.fjsh.http.PaymentApi
import com.teltario.fjsh.manager.UserConfigManager
import com.teltario.fjsh.openWebLink
import com.teltario.fjsh.push.NotifyPushHelper
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.shouldBindPhone2 as shouldBindPhone
import com.teltario.fjsh.track.GoToAuthTrack
import com.teltario.fjsh.track.MsgHelpClick
import com.teltario.fjsh.track.MsgHelpShow
import com.teltario.fjsh.track.MsgNotifyClick
import com.teltario.fjsh.track.MsgNotifyShow
import com.teltario.fjsh.track.NextChatTipClick
import com.teltario.fjsh.track.NextChatTipShow
import com.teltario.fjsh.track.RechargeGuideClick
import com.teltario.fjsh.track.RechargeGuideShow
import com.teltario.fjsh.util.dpToPxInt
import com.teltario.fjsh.view.ActivityEntryView
import com.teltario.fjsh.view.ChargeFlashButton
import com.teltario.fjsh.view.VideoLinkTipView
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager

import click.ClickGuard
import io.objectbox.reactive.DataSubscription as CancellableTask
import logging.Logger2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import java.util.LinkedList

/**
 * 消息列表页额外视图管理。
 *
 * 持有按需懒加载的视图（下一个未读、视频连线提示、语音提醒、实名认证、充值引导、
 * 首次聊天、通知提醒、帮助提示），控制它们的显示并处理点击事件。
 */
class ExtraViewManager(
    private val act: IMMessageListActivity,
    private val tag: String,
    private val me: UserModelEntity?
) : View.OnClickListener {

    private val extraView = lazy {
        (act.findViewById<ViewStub>(R.id.extra_view).inflate() as ConstraintLayout)
            .apply {
                if (act.targetId != 100011) {
                    findViewById<ActivityEntryView>(R.id.activity_entry_view).bindActivity(act, false)
                }
            }
    }

    // ======================= 图标与提示 =======================

    private val nextChatIcon = lazy {
        extraView.value.findViewById<ImageView>(R.id.iv_next_chat).apply { setOnClickListener(this@ExtraViewManager) }
    }
    private val videoLinkTip = lazy {
        extraView.value.findViewById<VideoLinkTipView>(R.id.videoLinkTip)
    }
    private val voiceRemindGroup = lazy {
        extraView.value.findViewById<Group>(R.id.noticePublicReplyGroup)
    }

    // ======================== 实名认证 ========================

    private val realNameView = lazy {
        act.findViewById<ViewStub>(R.id.stub_top_real_name).inflate()
    }

    private fun refreshRealNameEntry() {
        if (act.isSystemUid() || act.targetId == 100001) {
            if (realNameView.isInitialized()) {
                realNameView.value.visibility = View.GONE
            }
            return
        }
        if (AppConfigManager.isNeedRealNameAuth() && me?.isMale == false) {
            // 只有女用户才显示实名认证入口
            realNameView.value.apply {
                visibility = View.VISIBLE
                setOnClickListener(this@ExtraViewManager)
            }
        }

    }

    fun refreshRealNameAndVideoTip() {
        refreshRealNameEntry()
        if (act.isSystemUid() && videoLinkTip.isInitialized()) {
            videoLinkTip.value.visibility = View.GONE
        }
    }

    private val rechargeView = lazy {
        act.findViewById<ViewStub>(R.id.stub_top_recharge).inflate()
    }
    private var rechargeStatus = 0

    fun isRechargeShowing(): Boolean {
        return rechargeView.isInitialized() && rechargeView.value.visibility == View.VISIBLE
    }

    fun hideRechargeIfDisabled(): Boolean {
        if (AppConfigManager.isRechargeGuideDisabled()) {
            if (rechargeView.isInitialized()) {
                rechargeView.value.visibility = View.GONE
            }
            return true
        }
        return false
    }

    /*
     * 显示首次聊天视图，首次加载时绑定语音录制按钮
     */
    fun initVoiceRecord(pVoiceRecord: VoiceRecordPresenter) {
        if (!firstChatView.isInitialized()) {
            val btn = firstChatView.value.findViewById<View>(R.id.voice_record_tv)
            pVoiceRecord.bindTouchListener(btn)
        }
        firstChatView.value.visibility = View.VISIBLE
    }

    private val firstChatView = lazy {
        act.findViewById<ViewStub>(R.id.top_first_chat).inflate()
    }
    fun isFirstChatShowing(): Boolean {
        return firstChatView.isInitialized() && firstChatView.value.visibility == View.VISIBLE
    }

    fun hideFirstChat() {
        if (firstChatView.isInitialized()) {
            firstChatView.value.visibility = View.GONE
        }
    }

    private val notifyTipView = lazy {
        act.findViewById<ViewStub>(R.id.notify_tip).inflate()
    }

    private val helpView = lazy {
        act.findViewById<ViewStub>(R.id.stub_msg_help_tip).inflate().apply { setOnClickListener(this@ExtraViewManager) }
    }

    fun showHelpTip(boolean: Boolean) {
        if (boolean) {
            helpView.value.visibility = View.VISIBLE
            Trackers.sendTrackData(MsgHelpShow())
        } else if (helpView.isInitialized()) {
            helpView.value.visibility = View.GONE
        }
    }

    private val recentConvIds = LinkedList<Int>()
    private val maxRecentSize = 10L

    private var loadTask: CancellableTask? = null

    private var nextChatList: List<ConversationEntity>? = null
    private var nextChatIndex = 0
    private fun onConversationsLoaded(list: List<ConversationEntity>) {
        act.lifecycleScope.launch {
            if (list.isNotEmpty()) {
                val filtered = list.filter {
                    it.tid != 100000 && recentConvIds.indexOf(it.tid) == -1
                }
                Logger2.debug(tag, "nextChat count: " + filtered.size)
                if (filtered.isEmpty()) {
                    if (nextChatIcon.isInitialized()) {
                        nextChatIcon.value.visibility = View.GONE
                    }
                } else {
                    nextChatIcon.value.visibility = View.VISIBLE
                }
                this@ExtraViewManager.nextChatList = filtered
                nextChatIndex = 0
            } else {
                Logger2.info(tag, "nextChat hide")
                if (nextChatIcon.isInitialized()) {
                    nextChatIcon.value.visibility = View.GONE
                }
            }
        }
    }

    fun jumpToNextChat(view: View, nextConv: ConversationEntity) {
        val nextTid = nextConv.tid
        Logger2.info(tag, "nextChat 跳转下一个未读, $nextTid")
        if (nextTid == act.targetId) {
            Logger2.error(tag, "nextChat error, $nextTid")
            markConversationRead(nextTid, 1)
            view.visibility = View.GONE
            return
        }

        IMMessageListActivity.IMMessageLaunchParams(act, nextConv.tid, from = 31).launch()

        view.isEnabled = false
        nextChatIndex++
        recentConvIds.addLast(nextConv.tid)
        if (recentConvIds.size >= maxRecentSize) {
            recentConvIds.removeFirst()
        }
        Trackers.sendTrackData(NextChatTipClick(act.targetId))
    }

    fun checkNextChatEnable() {
        val enable = AppConfigManager.isNextChatEnabled && nextChatIcon.isInitialized()
        Logger2.debug(tag, "checkEnableNextChat: $enable")
        if (enable) {
            Trackers.sendTrackData(NextChatTipShow(act.targetId))
            nextChatIcon.value.isEnabled = true
        }
    }

    fun saveNotifyId(uid: Int, id: String) {
        val spKey = "ntId$uid"
        val r = KvUtils.kv.value.getString(spKey, null)
        val list = if (!r.isNullOrEmpty()) {
            val ls = r.split(",")
            if (ls.any { it == id }) return else ls.toMutableList().apply { add(id) }.joinToString(",")
        } else id
        KvUtils.kv.value.putString(spKey, list)
    }

    fun dismissNotifyTip(me: Int, toId: Int) {
        removeNotifyId(me, toId.toString())
        if (notifyTipView.isInitialized()) {
            notifyTipView.value.visibility = View.GONE
        }
    }

    fun showNotifyTipByUid(toId: Int, nick: String, toGender: Boolean) {
        val targetUid = me?.uid ?: 0
        if (!NotifyPushHelper.isNotificationEnabled()) {
            showNotifyTip(hasNotified(targetUid, toId), nick, toGender)
        }
    }

    fun removeNotifyId(uid: Int, id: String) {
        val spKey = "ntId$uid"
        val r = KvUtils.kv.value.getString(spKey, null)
        if (r.isNullOrEmpty()) return
        val ls = r.split(",").toMutableList()
        if (ls.contains(id)) {
            ls.remove(id)
            val list = ls.joinToString(",")
            KvUtils.kv.value.putString(spKey, list)
        }
    }

    fun hasNotifyId(uid: Int, tidStr: String): Boolean {
        val r = KvUtils.kv.value.getString("ntId$uid", null)
        if (!r.isNullOrEmpty()) {
            val ls = r.split(",")
            return ls.any { it == tidStr }
        }
        return false
    }

    fun showNotifyTip(show: Boolean, name: String, gender: Boolean) {
        if (show) {
            notifyTipView.value.apply {
                visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_title)?.let { tv ->
                    val pre = "查看 "
                    val suffix = " 何时回复？"
                    val ellipsis = "..."

                    val paint = tv.paint
                    val parentWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()

                    val maxWidth = parentWidth - paint.measureText(pre + suffix + ellipsis) - dpToPxInt(80)

                    val finalName = if (paint.measureText(name) < maxWidth) {
                        name
                    } else {
                        var shown = name
                        while (paint.measureText(shown) > maxWidth) {
                            shown = shown.substring(0, shown.length - 1)
                        }
                        if (shown != name) "$shown..." else shown
                    }

                    tv.text = SpannableStringBuilder().apply {
                        append(pre)
                        append(finalName, object : ClickableSpan() {
                            override fun onClick(widget: View) {
                            }

                            override fun updateDrawState(ds: TextPaint) {  // 自定义昵称颜色并去掉下划线
                                ds.color = ContextCompat.getColor(act, R.color.C_3AACFF)
                                ds.typeface = Typeface.DEFAULT_BOLD
                                ds.isUnderlineText = false
                            }
                        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        append(suffix)
                    }
                }
                val genderStr = if (gender) "他" else "她"
                findViewById<TextView>(R.id.tv_tip_text).text = "打开通知，立刻收到${genderStr}的消息提示"
                findViewById<View>(R.id.btn_ignore).setOnClickListener(this@ExtraViewManager)
                findViewById<View>(R.id.btn_open).setOnClickListener(this@ExtraViewManager)
                //埋点
                Trackers.sendTrackData(MsgNotifyShow())
            }
        } else if (notifyTipView.isInitialized()) {
            notifyTipView.value.visibility = View.GONE
        }
    }

    fun cancelAnimations() {
        loadTask?.cancel()
        tipAnimator?.cancel()
    }

    fun showVoiceRemind(show: Boolean, voiceReplyPrice: Pair<Int, Int>?, toId: Int) {
        if (act.isSystemUid()) {
            if (voiceRemindGroup.isInitialized()) {
                voiceRemindGroup.value.visibility = View.GONE
            }
            return
        }
        if (show) {
            if (voiceReplyPrice == null) return
            if (voiceRemindGroup.value.visibility == View.VISIBLE) return
            // 记录当前次数和当天上限（最大 99）
            val todaySend = if (voiceReplyPrice.first < 99) voiceReplyPrice.first + 1 else 99
            val todayTotal = if (voiceReplyPrice.second < 99) voiceReplyPrice.second + 1 else 99
            KvUtils.setPackedStamp(
                toId,
                todaySend,
                todayTotal
            )
            voiceRemindGroup.value.visibility = View.VISIBLE
            val closeRemind =
                extraView.value.findViewById<View>(R.id.ivVoiceReminderClose)
            closeRemind.setOnClickListener(this@ExtraViewManager)
        } else {
            if (voiceRemindGroup.isInitialized()) {
                voiceRemindGroup.value.visibility = View.GONE
            }
        }
    }

    private var tipAnimator: ValueAnimator? = null

    fun setUpRechargeMask(status: Int, act: IMMessageListActivity) {
        // 后台配置是否开启免费赠礼
        val isFreeGiftSwitch = UserConfigManager.isFreeGiftSwitch()
        // 是否需要实名认证
        val isNeedRealNameAuth = AppConfigManager.isNeedRealNameAuth()
        // 是否为男用户
        val isMale = me?.isMale == true
        Logger2.info(tag, "setUpRechargeMask: freeGiftSwitch:${isFreeGiftSwitch},status:$status,isNeedRealNameAuth:${isNeedRealNameAuth},isMale:${isMale}")
        if (isFreeGiftSwitch && status == 0 && !isNeedRealNameAuth && isMale) {
            // 满足条件时初始化免费礼物
            Logger2.info(tag, "initFreeGift()")
            act.initFreeGift()
        }
        if (status == 0) {
            if (rechargeView.isInitialized()) {
                rechargeView.value.visibility = View.GONE
            }
            return
        } else rechargeStatus = status
        rechargeView.value.apply {
            visibility = View.VISIBLE
            setOnClickListener(this@ExtraViewManager)
            val btn = findViewById<ChargeFlashButton>(R.id.tv_recharge_btn)
            val text = when (status) {
                1 -> "免费次数已用完，充值继续聊"
                2 -> "金币不足，充值继续聊"
                else -> ""
            }
            btn.text = text
            val ivTip = findViewById<ImageView>(R.id.iv_first_charge_tip)
            FragMinePage.firstChargeLiveData.observe(act) { firstChargeStatus ->
                if (firstChargeStatus != null) {
                    setTipVisible(ivTip, firstChargeStatus)
                }
            }
            if (FragMinePage.firstChargeLiveData.value == null) {
                checkCharge(
                    ivTip,
                    act.lifecycleScope
                )
            }
            Trackers.sendTrackData(RechargeGuideShow(status - 1))
        }
    }

    private fun setTipVisible(ivTip: View, firstChargeStatus: Boolean) {
        if (firstChargeStatus && rechargeStatus == 1) {
            ivTip.visibility = View.VISIBLE
            ivTip.postDelayed({
                startTipPulse(ivTip)
            }, 500)
        } else {
            ivTip.visibility = View.GONE
        }
    }

    private fun startTipPulse(animView: View) {
        tipAnimator?.cancel()
        tipAnimator = ValueAnimator.ofInt(dpToPxInt(40), dpToPxInt(46)).apply {
            duration = 1_000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE

            addUpdateListener { updateTipMargin(animView, it) }
            start()
        }
    }

    private fun updateTipMargin(animView: View, valueAnimator: ValueAnimator) {
        val val_bottom = valueAnimator.animatedValue as Int
        (animView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = val_bottom
            animView.layoutParams = this
        }
    }

    /**
     * 查询充值档位，判断是否有首充
     */
    private fun checkCharge(ivTip: View, scope: CoroutineScope) {
        RetrofitManager.request(
            PaymentApi::class.java,
            { apiPaymentList() },
            { checkFirstCharge(it.data?.payments) },
            { setTipVisible(ivTip, false) },
            errorHandler = { setTipVisible(ivTip, false) },
            scope = scope
        )
    }

    private fun checkFirstCharge(list: List<PaymentBean>?) {
        val hasFirstCharge = list?.any { !it.desc.isNullOrEmpty() } ?: false
        Logger2.debug(tag, "checkFirstCharge: $hasFirstCharge")
        FragMinePage.firstChargeLiveData.postValue(hasFirstCharge)
    }

    /**
     * 更新 extraView 的底部 margin
     */
    fun updateExtraViewMargin(boxViewH: Int, headH: Int) {
        val lp = extraView.value.layoutParams as FrameLayout.LayoutParams
        val margin = headH - boxViewH
        if (lp.bottomMargin != margin) {
            lp.bottomMargin = margin
            extraView.value.layoutParams = lp
        }
    }

    /**
     * 显示视频连线提示
     */
    fun showVideoLinkTip(overVideoLinkOperate: Int, tid: Int) {
        if (act.isSystemUid()) {
            if (videoLinkTip.isInitialized()) {
                videoLinkTip.value.visibility = View.GONE
            }
            return
        }

        videoLinkTip.value.apply {
            showOrNot(overVideoLinkOperate, tid)
            intoVideoAction = {
                if (!shouldBindPhone(act)) {
                    act.startLinkInner(1, "7", tid)
                }
            }
        }
    }

    /**
     * 注册未读会话监听和配置加载监听
     */
    fun init() {
        if (AppConfigManager.isNextChatEnabled) {
            loadTask = ImCenter.observeConversations(maxRecentSize) { onConversationsLoaded(it) }
        }

        if (act.targetId != 100011) {
            AppConfigManager.loadResult.observe(act) { (result, _) ->
                if (result) {
                    // 配置加载完成后刷新实名认证入口
                    refreshRealNameEntry()
                }
            }
        }
    }

    private fun recordNotify(uid: Int, tid: Int): Boolean {
        val strId = tid.toString()
        val key = "nt$uid"
        val packed = KvUtils.kv.value.getLong(key, 0L)
        val lastEpochDay = packed / 100
        val day = KvUtils.getEpochDay()
        if (lastEpochDay != day) {
            KvUtils.kv.value.putLong(key, day * 100 + 1)
        } else {
            val cnt = packed % 100
            if (cnt >= AppConfigManager.imNoticeGuideFreqDay) return false
            val newCnt = cnt + 1
            if (newCnt < 100) KvUtils.kv.value.putLong(key, day * 100 + newCnt)
        }
        saveNotifyId(uid, strId)
        return true
    }

    fun hasNotified(uid: Int, tid: Int): Boolean {
        val day = KvUtils.getEpochDay()
        val key = "nt$uid"
        val packed = KvUtils.kv.value.getLong(key, 0L)
        val lastEpochDay = packed / 100
        if (lastEpochDay != day) return false
        return hasNotifyId(uid, tid.toString())
    }

    fun showNotifyTipForUid(toId: Int, nick: String, toGender: Boolean) {
        if (!NotifyPushHelper.isNotificationEnabled()) {
            if (notifyTipView.isInitialized() && notifyTipView.value.visibility == View.VISIBLE) {
                return
            }
            val targetUid = me?.uid ?: 0
            showNotifyTip(recordNotify(targetUid, toId), nick, toGender)
        }
    }

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        when (v.id) {
            R.id.iv_next_chat -> {
                //跳转下一个未读
                Logger2.info(tag, "nextChat click")
                val index = nextChatIndex
                val list = nextChatList
                if (list.isNullOrEmpty()) {
                    //没有未读, 隐藏按钮
                    v.visibility = View.GONE
                    return
                } else if (index < 0 || index >= list.size) {
                    val newIdn = if (index >= 0) list.size - 1 else 0
                    nextChatIndex = newIdn
                    jumpToNextChat(v, list[newIdn])
                } else {
                    val nextConv = list[index]
                    jumpToNextChat(v, nextConv)
                }
            }

            // 充值遮罩
            R.id.top_recharge -> {
                act.startCharge("8")
                Trackers.sendTrackData(RechargeGuideClick(rechargeStatus - 1))
            }

            // 点击跳转实名认证
            R.id.top_real_name -> {
                Logger2.info(tag, "跳转实名认证")
                Trackers.sendTrackData(GoToAuthTrack(UserManager.getInstance().getUid(), 1))
                val url = UrlConfig.getIdCertificationUrl(
                    0, 0, 6
                )
                val param = WebKitParam(url, true)
                param.type = WebKitParam.TYPE_REAL_NAME
                InKeWebActivity.openLink(act, param)
            }

            R.id.btn_ignore -> {
                dismissNotifyTip(me?.uid ?: 0, act.targetId)
                Trackers.sendTrackData(MsgNotifyClick("0"))
            }

            R.id.btn_open -> {
                NotifyPushHelper.openNotificationSettings(act, 2)
                Trackers.sendTrackData(MsgNotifyClick("1"))
            }

            R.id.msg_help_tip -> {
                val context = v.context
                openWebLink(context, urlType = 15)
                Trackers.sendTrackData(MsgHelpClick())
            }

            R.id.ivVoiceReminderClose -> {
                voiceRemindGroup.value.visibility = View.GONE
                ActQuicklyReply.start(act)
            }
        }
    }
}
