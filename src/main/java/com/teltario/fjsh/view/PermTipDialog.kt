/*
 * Asks the user, from a bottom dialog, to turn on notifications and the overlay (floating window)
 * permission, and hides the row for any permission already granted. The companion chain
 * checkAndShow → checkRegisterTime → showOnActiveActivity → checkShow decides whether to show it.
 * It uses the comma-separated AppConfigManager.permTipTimes, per-uid records in KvUtils and the
 * link's duration. setup stores the message, both flags and a dismiss callback that may end the
 * evaluation link. While the dialog is shown, onResumed re-reads both permissions, and show and
 * click tracking carry tipType.
 */
package com.teltario.fjsh.view

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.AppConfigManager
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.OverlayPermissionHelper
import com.teltario.fjsh.R
import com.teltario.fjsh.base.AppStateComponent
import com.teltario.fjsh.evaluation.EvaluationManager
import com.teltario.fjsh.push.NotifyPushHelper
import com.teltario.fjsh.repository.entity.UserModelEntity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.PermTipClick
import com.teltario.fjsh.track.PermTipShow
import com.teltario.fjsh.util.dpToPxInt
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.ThreeLabelRowBinding
import app.toast.ToastHelper

class PermTipDialog : BottomBaseDialog() {

    private var message: String? = null
    private var notificationEnabled: Boolean = false
    private var floatWindowEnabled: Boolean = false
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Holds 0, 1 or 2, set in inflateContent from which permissions were missing when the content
     * was built.
     */
    private var tipType = 0
    /**
     * Stays null until inflateContent runs; onResumed checks it before touching the buttons.
     */
    private var binding: ThreeLabelRowBinding? = null

    override fun isOutsideTouchEnabled(): Boolean = false

    override fun isLightStatusBar(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            // Each branch sends PermTipClick with tipType and a button index: 0 for the
            // notification button, 1 for the overlay button, 2 for close. Tracking is sent even
            // when no host activity is available.
            R.id.btn_1 -> {
                val act = hostActivity()
                if (act != null) {
                    NotifyPushHelper.openSettings(act, 0)
                }
                Trackers.sendTrackData(
                    PermTipClick(tipType, 0)
                )
            }

            R.id.btn_2 -> {
                val act = hostActivity()
                if (act != null) {
                    // The trailing lambda only shows a delayed toast message.
                    OverlayPermissionHelper.requestOverlayPermission(act) {
                        ToastHelper.showDelayed("抱歉，您的手机暂不支持悬浮窗！")
                    }
                }
                Trackers.sendTrackData(
                    PermTipClick(tipType, 1)
                )
            }

            R.id.iv_close -> {
                dismiss()
                Trackers.sendTrackData(
                    PermTipClick(tipType, 2)
                )
            }
        }
    }

    /**
     * Caps only label3's width; inflateContent calls this through parent.post.
     */
    private fun limitDialogWidth(binding: ThreeLabelRowBinding) {
        // The label's maximum width is ScreenUtils.getScreenWidth() minus 276dp.
        val maxWidth = ScreenUtils.getScreenWidth() - dpToPxInt(276)
        binding.label3.maxWidth = maxWidth
    }
    fun updateButton(tv: TextView, enabled: Boolean) {
        // Here enabled means the permission is still missing, so the button stays tappable at full
        // opacity; otherwise it is disabled, dimmed to 40% and given its other label.
        if (enabled) {
            tv.isEnabled = true
            tv.alpha = 1.0f
            tv.text = "去开启"
        } else {
            tv.isEnabled = false
            tv.alpha = 0.4f
            tv.text = "已开启"
        }
    }

    fun setup(
        act:FragmentActivity,
        message: String?,
        notificationEnabled: Boolean,
        floatWindowEnabled: Boolean,
        onDismiss: (() -> Unit)?
    ) {
        show(act)
        this.message = message
        this.notificationEnabled = notificationEnabled
        this.floatWindowEnabled = floatWindowEnabled
        this.onDismissCallback = onDismiss
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val layoutInflater= LayoutInflater.from(act)
        val binding = ThreeLabelRowBinding.inflate(
            layoutInflater,
            parent,
            true
        )
        binding.label3.text = message

        // Posting defers the width cap until after the parent has been laid out.
        parent.post { // 限制内容宽度
            limitDialogWidth(binding)
        }

        binding.imageIcon.setOnClickListener(this)

        // A missing permission wires its button to this click handler; a granted one hides its
        // button together with its two labels and separator view.
        if (!notificationEnabled) {
            binding.textPrimary.setOnClickListener(this)
        } else {
            binding.viewBottom.visibility = View.GONE
            binding.label4.visibility = View.GONE
            binding.textPrimary.visibility = View.GONE
            binding.label1.visibility = View.GONE
        }
        if (!floatWindowEnabled) {
            binding.textSecondary.setOnClickListener(this)
        } else {
            binding.viewMiddle.visibility = View.GONE
            binding.label5.visibility = View.GONE
            binding.textSecondary.visibility = View.GONE
            binding.label2.visibility = View.GONE
        }

        this.binding = binding
        // Example: notification off with overlay on gives 0, notification on with overlay off
        // gives 1, and both off gives 2. checkShow never builds the dialog when both are on.
        this.tipType = if (!notificationEnabled && !floatWindowEnabled) {
            2
        } else if (!floatWindowEnabled) {
            1
        } else {
            0
        }
        Trackers.sendTrackData(
            PermTipShow(tipType)
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs the callback from setup on every dismissal, including the one triggered by
        // onResumed. When checkShow was given link info, EvaluationManager.onLinkEnd fires as the
        // dialog closes.
        onDismissCallback?.invoke()
    }

    override fun onResumed() {
        // Re-reading here picks up changes made in the system settings that the buttons open. Once
        // both permissions are on, the dialog closes itself.
        notificationEnabled = NotifyPushHelper.isNotificationEnabled()
        floatWindowEnabled = OverlayPermissionHelper.checkOverlayPermission()
        if (notificationEnabled && floatWindowEnabled) {
            dismiss()
        } else {
            binding?.let {
                updateButton(it.textPrimary, !notificationEnabled)
                updateButton(it.textSecondary, !floatWindowEnabled)
            }
        }
    }

    companion object {

        /**
         * onLinkEnd runs here when no dialog is shown. Otherwise checkShow defers it to the
         * dialog's dismissal.
         */
        fun checkAndShow(uid: Int, info: EvaluationManager.LinkInfo) {
            val ret = checkRegisterTime(uid, info)
            if (!ret) {
                EvaluationManager.onLinkEnd(info)
            }
        }

        fun checkShow(
            act: FragmentActivity,
            name: String?,
            uid: Int,
            tid: Int,
            info: EvaluationManager.LinkInfo? = null
        ):Boolean {
            val openedNotification: Boolean = NotifyPushHelper.isNotificationEnabled();
            val requestedOverlay: Boolean = OverlayPermissionHelper.checkOverlayPermission();
            if (openedNotification && requestedOverlay) {
                return false
            }

            // Repeats the config check from checkRegisterTime, so a direct call to checkShow or
            // showOnActiveActivity still respects the per-uid limit.
            val list = AppConfigManager.permTipTimes.split(",");
            if (isExcludedUser(uid, list)) {
                return false
            }

            // The dialog is shown only when KvUtils.markTidRecord returns true for this uid and tid.
            if (KvUtils.markTidRecord(uid, tid)) {
                PermTipDialog().apply {
                    // With link info, dismissal ends the link; without it, nothing runs on
                    // dismissal.
                    setup(act,name,openedNotification,requestedOverlay, if (info != null) {
                        { EvaluationManager.onLinkEnd(info) }
                    } else null)
                    showDialog()
                }
                return true
            }
            return false
        }

        /**
         * 根据最顶部的页面来判断
         */
        fun showOnActiveActivity(uid:Int,tid: Int, info: EvaluationManager.LinkInfo?):Boolean {
            // Falls back to ActivityUtils' top activity when AppStateComponent reports no current
            // one.
            val topActivity: Activity? = AppStateComponent.getCurrentActivity()?:ActivityUtils.getTopActivity()
            if (topActivity is IMMessageListActivity) {
                // Only a live chat screen whose targetId equals tid and whose userInfo is non-null
                // gets the dialog, with aliasOrNick as its message. Every other case returns
                // false.
                if (!topActivity.isFinishing && !topActivity.isDestroyed && topActivity.targetId == tid) {
                    topActivity.userInfo?.let {
                        return checkShow(topActivity,
                            it.aliasOrNick,
                            uid,
                            tid,
                            info)
                    }
                }
            }
            return false
        }

        /**
         * @return true代表不需要弹窗
         */
        fun isExcludedUser(uid: Int, permConfig: List<String>): Boolean {
            // Example: "3,60" and "3,60,120,5" have the wrong size, and "x,60,120" fails to parse;
            // each suppresses the dialog by returning true. Otherwise field 0 is passed to
            // KvUtils.isTidLimitReached as the limit for this uid.
            if (permConfig.size != 3) {
                return true;
            }

            val max: Int
            try {
                max = permConfig[0].toInt()
            } catch (e: Exception) {
                return true;
            }

            return KvUtils.isTidLimitReached(uid,max)
        }

        /**
         * @return 代表是否弹窗
         */
        fun checkRegisterTime(uid: Int, info: EvaluationManager.LinkInfo): Boolean {
            val list = AppConfigManager.permTipTimes.split(",");

            if (isExcludedUser(uid,list)) {
                return false
            }

            val user: UserModelEntity? = UserModelRepositoryGlue.getInstance().getUser2()

            // registerTime is multiplied by 1000 to turn seconds into milliseconds for
            // isRegisteredRecently; a missing user or time counts as 0.
            val registerMillis: Long = (user?.registerTime?:0L) * 1000 // 注册时间

            val limit: Int
            try {
                // A recently registered account uses field 1 as the threshold and any other
                // account uses field 2. A non-integer field means no dialog. Example: config
                // "3,60,120" for an older account gives a limit of 120.
                limit = if ((AppConfigManager.isRegisteredRecently(registerMillis))) {
                    list[1].toInt()
                } else {
                    list[2].toInt()
                }
            } catch (e: Exception) {
                return false
            }

            // The comparison is strictly greater: with limit 120, a linkTime of 120 shows nothing,
            // while 121 records the tid via appendSticky and then tries to show. The tid stays
            // recorded even when showOnActiveActivity finds no matching screen.
            if (info.linkTime > limit) {
                KvUtils.appendSticky(uid, info.tid)

                return showOnActiveActivity(uid,info.tid,info);
            }
            return false
        }
    }
}
