/*
 * Shows a centred bottom dialog with actions for a message that needs a charge: cancel, open the
 * charge dialog, or jump to the task center. showDialog records the caller's from and chargeType,
 * and the click handler later passes them to checkShowFreeMsgDialog or to the charge dialog. While
 * resumed, the dialog marks MatchManager as having a dialog showing, and it clears that flag when
 * destroyed.
 */
package com.teltario.fjsh.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.teltario.fjsh.MatchManager
import com.teltario.fjsh.R
import com.teltario.fjsh.checkShowFreeMsgDialog
import com.teltario.fjsh.user.charge.UserChargeDialog
import com.teltario.fjsh.viewmodel.TaskVM
import com.quavatro.ingkee.mechanism.user.UserManager
import logging.Logger2
import app.ui.binding.FilterBinding

class MessageChargeDialog : BottomBaseDialog() {

    private lateinit var binding: FilterBinding
    private var from: String = ""
    private var chargeType: Int = 0

    override fun getGravity(): Int = Gravity.CENTER_HORIZONTAL

    /**
     * Touches outside the dialog do not dismiss it, so the user has to pick one of the actions.
     */
    override fun isOutsideTouchEnabled(): Boolean {
        return false
    }

    override fun isLightStatusBar(): Boolean {

        return true


    }

    /**
     * Paired with onDestroyed so that MatchManager's flag follows this dialog's visible lifetime.
     */
    override fun onResumed() {
        MatchManager.setDialogShowing(true)
    }

    override fun onDestroyed() {
        MatchManager.setDialogShowing(false)
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        binding = FilterBinding.inflate(LayoutInflater.from(parent.context), parent, true)

        // The dialog itself is the click listener, so these clicks are routed to onViewClicked.
        binding.desc.setOnClickListener(this)
        binding.roomName.setOnClickListener(this)
        binding.title.setOnClickListener(this)

    }

    override fun clearData() {}

    fun showDialog(act: FragmentActivity, from: String, chargeType: Int) {
        // from and chargeType are assigned after initBase and are only read when a button is
        // clicked.
        initBase(act)
        this@MessageChargeDialog.from = from
        this@MessageChargeDialog.chargeType = chargeType
    }


    override fun onViewClicked(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                dismiss()
                // Dismisses first, then lets checkShowFreeMsgDialog decide on a follow-up using
                // the stored origin and charge type.
                checkShowFreeMsgDialog(from, chargeType)
            }

            R.id.tv_charge -> {
                val activity = getActivity()
                // A missing, finishing or destroyed activity only logs a warning; the dialog is
                // dismissed either way.
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    Logger2.warn("MessageChargeDialog context error")
                } else {
                    UserChargeDialog().run {
                        initBase(activity)
                        from = this@MessageChargeDialog.from
                        fromType = this@MessageChargeDialog.chargeType
                        dismissSafely()
                    }

                }
                dismiss()
            }

            R.id.tv_task -> {
                // If no host activity is available the jump is skipped, but the dialog still
                // dismisses.
                val act = hostActivity()
                act?.let {
                    TaskVM.jumpTaskCenter(it.lifecycleScope, it, UserManager.getInstance().getUid(), 3)
                }
                dismiss()
            }
        }
    }

    /**
     * 显示动画
     */
    override fun getShowAnimation(): Animation = AnimationUtils.loadAnimation(
        context,
        R.anim.no_anim
    )


    /**
     * 隐藏动画
     */
    override fun getHideAnimation(): Animation = AnimationUtils.loadAnimation(
        context,
        R.anim.no_anim
    )


}
