/*
 * A consent sheet with two labelled buttons, built for either the welcome privacy prompt or the
 * exit-visit-mode prompt. setup must run before show: it sets the host without an index callback
 * and stores the type and both button actions. The buttons only send a tracking event and run the
 * stored action, so closing the sheet is left to those actions. The sheet cannot be cancelled by
 * the back key, by touches outside or by a tap on the root, so the buttons are the only way out.
 */
package com.teltario.fjsh.view

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ProfileDetailBinding4
import com.teltario.fjsh.ActCompleteInfo
import com.teltario.fjsh.track.ExitVisitModeClick
import com.teltario.fjsh.track.ExitVisitModeShow
import com.teltario.fjsh.track.PrivacyClick
import com.teltario.fjsh.track.PrivacyShow
import com.blankj.utilcode.util.AppUtils
import com.quavatro.ingkee.mechanism.track.Trackers

/**
 * 隐私政策底部弹窗
 */
class BottomSheetPrivacyDialog : BottomBaseDialog() {
    private var binding: ProfileDetailBinding4? = null
    private var onConfirm: (() -> Unit) = {}
    private var onCancel: (() -> Unit) = {}
    /**
     * Only "type_default" gives the welcome texts; any other value gives the exit texts. Tracking
     * tells the types apart only by "type_exit_visit".
     */
    private var type: String = "type_default"

    companion object {
    }

    fun setup(
        activity: FragmentActivity,
        type: String,
        onConfirmClick: () -> Unit,
        onCancelClick: () -> Unit
    ) {
        initBase(activity, null)
        this.type = type
        onConfirm = onConfirmClick
        onCancel = onCancelClick
    }


    override fun inflateContent(
        activity: FragmentActivity,
        parent: FrameLayout
    ) {
        val binding = ProfileDetailBinding4.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        // Texts, links, click handlers and the show event are set only when a context is attached;
        // the binding is stored either way.
        context?.let {
            val type = this.type == "type_default"
            val title = if (type) {
                "欢迎使用${AppUtils.getAppName()}!"
            } else {
                "退出浏览模式"
            }
            binding.textFour.text = title
            val confirmValue = if (type) "同意并继续" else "同意，进入完整模式"
            binding.textTwo.text = confirmValue
            val cancelValue = if (type) "不同意" else "不同意，继续浏览模式"
            binding.textOne.text = cancelValue

            binding.textThree.text = PrivacyDialog.buildPolicyText(it, -9801578)
            // LinkMovementMethod makes the policy spans clickable, and a highlight colour of 0
            // removes the tap highlight.
            binding.textThree.movementMethod = LinkMovementMethod.getInstance()
            binding.textThree.highlightColor = 0
            binding.textTwo.setOnClickListener{
                // The confirm button reports 1 and the cancel button reports 0, in the event that
                // matches the type.
                if (this.type == "type_exit_visit") {
                    Trackers.sendTrackData(ExitVisitModeClick(1))
                } else {
                    Trackers.sendTrackData(PrivacyClick("1"))
                }
                onConfirm()
            }
            binding.textOne.setOnClickListener{
                if (this.type == "type_exit_visit") {
                    Trackers.sendTrackData(ExitVisitModeClick(0))
                } else {
                    Trackers.sendTrackData(PrivacyClick("0"))
                }
                onCancel()
            }

            if (this.type == "type_exit_visit") {
                // The show event is sent while the content inflates and carries 1 or 0 from
                // ActCompleteInfo.isExitVisitMode.
                Trackers.sendTrackData(ExitVisitModeShow(if(ActCompleteInfo.isExitVisitMode) 1 else 0))
            } else {
                Trackers.sendTrackData(PrivacyShow())
            }
        }
        this.binding = binding
    }


    /**
     * Because this returns false, the dialog is not cancelable, and dismissIfCancelable ignores
     * the back key.
     */
    override fun isDismissible(): Boolean {
        return false
    }

    override fun isOutsideTouchEnabled(): Boolean {
        return false
    }

}
