/*
 * Pops a centred card about another user in response to a push, as a heart signal, a message
 * notice or both, chosen by pushType. show22 stores the push, the callback and the type before
 * showing. inflateContent records per-user state in the companion lists and in KvUtils counters,
 * then binds the card and observes the peer's profile. markShown starts a 10-second countdown,
 * sends the show tracking events and registers the dialog weakly so dismissDialog can close it. A
 * reply tap tracks the click, calls back with the peer id and dismisses, and onDismiss cancels the
 * countdown.
 */
package com.teltario.fjsh.view

import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ProfileCardBinding
import com.teltario.fjsh.R
import com.teltario.fjsh.push.passthrough.PushModel
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.repository.user.glue.observeModelCached
import com.teltario.fjsh.track.HeartDialogClick
import com.teltario.fjsh.track.HeartDialogShow
import com.teltario.fjsh.track.MsgNotifyDialogClick
import com.teltario.fjsh.track.MsgNotifyDialogShow
import com.teltario.fjsh.util.setImageUrl
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import logging.Logger2
import tech.fenmeria.config.InkeConfig

class HeartDialog : BottomBaseDialog() {
    companion object {
        
        /** 已展示心动信号的用户ID */
        private val shownUserIds = ArrayList<Int>()
        
        /** 已展示消息提醒的用户ID */
        private val clickedUserIds = ArrayList<Int>()
        
        /** 清空心动信号展示记录 */
        fun clearShown() {
            // Resets only the heart-signal list; clickedUserIds keeps its entries.
            shownUserIds.clear()
        }
        
        /** 当前用户是否已展示过心动信号 */
        fun isShownToday(): Boolean =
            LoginManager.getUid() in shownUserIds
        
        /** 当前用户是否已展示过消息提醒 */
        fun isReplied(): Boolean =
            LoginManager.getUid() in clickedUserIds
        
        /** 标记当前用户已展示心动信号 */
        fun markShown() {
            // uids are appended without a membership check, so one uid can appear more than once.
            // The lookups only test membership, and both lists live in process memory.
            shownUserIds.add(LoginManager.getUid())
        }
        
        /** 标记当前用户已展示消息提醒 */
        fun markReplied() {
            clickedUserIds.add(LoginManager.getUid())
        }

        /** The dialog now on screen, if any. */
        private var shownDialog: java.lang.ref.WeakReference<HeartDialog>? = null

        /** Closes the dialog now on screen (on logout). */
        fun dismissDialog() {
            // The weak reference lets a closed dialog be collected. Clearing the field afterwards
            // means a second call does nothing.
            shownDialog?.get()?.dismiss()
            shownDialog = null
        }
    }

    private var pushModel: PushModel = PushModel()
    private var onConfirmClick: (Int) -> Unit = {}

    private var binding: ProfileCardBinding? = null
    /**
     * Stays -1 until show22 sets it. With -1, no tracking or state branch runs and the debug label
     * reads 未知.
     */
    private var pushType: Int = -1
    
    /** 10秒倒计时 Timer：展示后开始，到0自动消失 */
    private val replyTimer = object : CountDownTimer(10_000L, 1_000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the remaining time; for example, 9,400 ms shows as 9s.
            val seconds = millisUntilFinished / 1000
            binding?.text1?.text = " 立即回复 (${seconds}s)"
        }
        
        override fun onFinish() {
            dismiss()
        }
    }

    override fun isOutsideTouchEnabled(): Boolean = false
    override fun getGravity(): Int = Gravity.CENTER
    override fun getShowAnimation(): Animation = AnimationUtils.loadAnimation(context, R.anim.loading_dialog_show)
    override fun getHideAnimation(): Animation = AnimationUtils.loadAnimation(context, R.anim.loading_dialog_show)
    
    /**
     * The countdown starts here, once the dialog is marked shown, and the dialog is registered for
     * dismissDialog. Type 2 sends both show events.
     */
    override fun markShown() {
        super.markShown()
        Logger2.logWithTag("HeartDialog", "${pushType}展示成功")
        shownDialog = java.lang.ref.WeakReference(this)
        replyTimer.start()
        when(pushType) {
            0 -> Trackers.sendTrackData(HeartDialogShow())
            1 -> Trackers.sendTrackData(MsgNotifyDialogShow().also { it.to_uid = pushModel.peerid })
            2 -> {
                Trackers.sendTrackData(HeartDialogShow())
                Trackers.sendTrackData(MsgNotifyDialogShow().also { it.to_uid = pushModel.peerid })
            }
        }
    }

    /**
     * The fields are assigned before show(act) so that inflateContent and markShown read this
     * push's type and model.
     */
    fun show22(model: PushModel, act: FragmentActivity, type: Int, onConfirmClick: (Int) -> Unit) {
        this.pushModel = model
        this.onConfirmClick = onConfirmClick
        this.pushType = type
        show(act)
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        // 根据推送类型记录展示状态
        when(pushType) {
            // Inside the class, a bare markShown() would call the overriding instance method, so
            // the companion's version is named explicitly. markReplied has no instance
            // counterpart, so it resolves to the companion.
            0 -> { HeartDialog.markShown(); KvUtils.increaseHeartCount(LoginManager.getUid()) }  // 心动信号
            1 -> { markReplied(); KvUtils.recordMsgNotify() }  // 消息提醒
            2 -> { HeartDialog.markShown(); KvUtils.increaseHeartCount(LoginManager.getUid()); markReplied(); KvUtils.recordMsgNotify() }  // 心动信号 + 消息提醒
        }
        
        binding = ProfileCardBinding.inflate(LayoutInflater.from(context), parent, true)
        binding?.text1?.setOnClickListener(::onReplyClick)
        binding?.text2?.text = pushModel.alert.body
        // The observation is tied to viewLifecycleOwner, so updates stop once the dialog's view is
        // destroyed.
        UserModelRepositoryGlue.getInstance(pushModel.peerid).observeModelCached(viewLifecycleOwner) {
            binding?.bindUserInfo(it)
        }
        binding?.text3?.visibility = if (InkeConfig.isTestFlavor) View.VISIBLE else View.GONE
        binding?.text3?.text = when (pushType) {
            0 -> "心动信号"
            1 -> "消息提醒"
            2 -> "同时满足 「心动信号」 + 「消息提醒」"
            else -> "未知"
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling stops onTick from writing to the binding and stops onFinish from calling
        // dismiss after the dialog has closed.
        replyTimer.cancel()
    }

    private fun onReplyClick(v: View) {
        Logger2.log("HeartDialog:点击回复按钮")
        when(pushType) {
            0 -> { Trackers.sendTrackData(HeartDialogClick()) }
            1 -> { Trackers.sendTrackData(MsgNotifyDialogClick().also { it.to_uid = pushModel.peerid }) }
            2 -> { Trackers.sendTrackData(HeartDialogClick()); Trackers.sendTrackData(MsgNotifyDialogClick().also { it.to_uid = pushModel.peerid }) }
        }
        // The callback receives the peer's uid before the dialog is dismissed.
        onConfirmClick(pushModel.peerid)
        dismiss()
    }
    
    private fun ProfileCardBinding.bindUserInfo(userInfo: UserModelWrapper?) {
        // A null wrapper or user leaves the card's fields as they were inflated.
        val user = userInfo?.user ?: return
        imageTwo.visibility = if (user.authentication) View.VISIBLE else View.GONE
        text6.visibility = if (user.authentication) View.VISIBLE else View.GONE
        text4.text = "${user.nick} ${user.age}岁"
        avatar.setImageUrl(user.portrait)
    }
}
