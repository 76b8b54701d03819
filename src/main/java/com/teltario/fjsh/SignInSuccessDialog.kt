/*
 * Builds the sign-in success dialog: a line with the reward count and title, the total number of
 * sign-in days, and a confirm button. The button's text and visibility depend on whether
 * notifications are enabled, the caller's source string, the claimed flag and the mission config
 * switch. showSuccess sets the fields that inflateContent reads. inflateContent draws nothing
 * until status is set, and it stores the binding last. onViewClicked needs that binding, so it
 * ignores clicks until the view is built. Each confirm tap sends a click event, then closes the
 * dialog, opens the task center or opens the notification settings.
 */
package com.teltario.fjsh

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.base.event.OpenNotifyEvent
import com.teltario.chat.component.SignInManager
import com.teltario.fjsh.http.SignStatus
import com.teltario.fjsh.push.NotifyPushHelper
import com.teltario.fjsh.view.BottomBaseDialog
import com.teltario.fjsh.viewmodel.TaskVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import androidx.core.content.ContextCompat as ColorCompat
import app.ui.binding.InfoItemBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SignInSuccessDialog : BottomBaseDialog() {

    /**
     * Read once, when the dialog object is built, so it shows whether notifications were enabled
     * then, not at click time; both click handling and button setup branch on it.
     */
    private val loggedIn = NotifyPushHelper.isNotifyEnabled()

    private var status: SignStatus? = null
    private var totalDays = 0
    private var claimed = false

    /**
     * Only "from_h5" and "from_home" change behaviour; the default matches neither.
     */
    private var fromSource: String = "from_default"
    private var binding: InfoItemBinding? = null

    override fun getGravity() = Gravity.CENTER_HORIZONTAL

    override fun isOutsideTouchEnabled() = false

    override fun isLightStatusBar() = true

    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun getHideAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    /**
     * inflateContent reads these fields and draws nothing while status is still null.
     */
    fun showSuccess(act: FragmentActivity, signStatus: SignStatus, totalDays: Int, from: String, claimed: Boolean) {
        initBase(act)
        show()
        this.status = signStatus
        this.totalDays = totalDays
        this.claimed = claimed
        fromSource = from
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        // binding is only set at the end of inflateContent, so clicks before that are ignored.
        val binding = this.binding ?: return
        when (v.id) {
            R.id.close -> dismiss()
            R.id.tv_confirm ->
                if (fromSource == "from_h5" && loggedIn) {
                    Trackers.sendTrackData(SignSucClick(2))
                    dismiss()
                } else if (loggedIn) {
                    Trackers.sendTrackData(SignSucClick(0))

                    // The button stays disabled until jumpTaskCenter calls back, so a second tap
                    // cannot start a second jump; the dialog closes only when the callback passes
                    // true. With no host activity, only the click event is sent.
                    hostActivity()?.let { act ->
                        binding.tvConfirm.isEnabled = false
                        TaskVM.jumpTaskCenter(act.lifecycleScope, act, UserManager.getInstance().getUid(), 6) {
                            binding.tvConfirm.isEnabled = true
                            if (it) dismiss()
                        }
                    }
                } else {
                    // Notifications are off: record click type 1 and open the notification
                    // settings with argument 1.
                    Trackers.sendTrackData(SignSucClick(1))
                    NotifyPushHelper.openNotifySetting(activity, 1)
                }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // When opened from home, also close the dialog held by SignInManager.dialogRef, if the
        // reference still holds one.
        if (fromSource == "from_home") {
            SignInManager.dialogRef.get()?.dismiss()
        }
    }

    override fun isCancelable(): Boolean = false

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val status = status ?: return
        val context = parent.context
        val binding = InfoItemBinding.inflate(LayoutInflater.from(act), parent, true).also {
            it.closeBtn.setOnClickListener(this)
            it.tvConfirm.setOnClickListener(this)
            // Only the count and title are coloured. For example, count 50 and title "X" give
            // "获得50X", with "50X" in colour ff2e1d.
            it.subtitleText.text = SpannableStringBuilder("获得").append("${status.count}${status.title}",
                    ForegroundColorSpan(ColorCompat.getColor(context, R.color.ff2e1d)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.detailText.text = "已经累计签到 $totalDays 天"
        }

        // Show types: 1 when notifications are off, 3 for H5 with notifications on, 2 when already
        // claimed, 0 when the reward is still open, and 4 when the switch is off.
        if (AppConfigManager.isShowMissionEnabled) {
            if (fromSource == "from_h5") { //触发来源于H5
                if (!loggedIn) {
                    Trackers.sendTrackData(SignSucShow(1))
                    binding.tvConfirm.text = "提醒我明日领奖"
                } else {
                    Trackers.sendTrackData(SignSucShow(3))
                    binding.tvConfirm.text = "明日再来"
                    // For H5 with notifications on, the "明日再来" button is hidden once the reward
                    // has been claimed.
                    binding.tvConfirm.visibility = if (claimed) View.GONE else View.VISIBLE
                }
            } else {
                if (!loggedIn) {
                    Trackers.sendTrackData(SignSucShow(1))
                    binding.tvConfirm.text = "提醒我明日领奖"
                } else {
                    if (claimed) {
                        Trackers.sendTrackData(SignSucShow(2))
                        binding.tvConfirm.visibility = View.GONE
                    } else {
                        Trackers.sendTrackData(SignSucShow(0))
                        binding.tvConfirm.text = "领取更多金币"
                    }
                }
            }
        } else { //隐藏引导样式
            Trackers.sendTrackData(SignSucShow(4))
            binding.tvConfirm.visibility = View.GONE
        }

        // The observer is tied to the view's lifecycle. Each OpenNotifyEvent closes the dialog
        // through a new main-scope coroutine.
        LiveEventBus.get(OpenNotifyEvent::class.java).observe(viewLifecycleOwner) {
            MainScope().launch {
                dismiss()
            }
        }
        this.binding = binding
    }
}
