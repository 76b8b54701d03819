/*
 * Confirmation dialog for clearing chat history older than a chosen period, opened after a row is
 * picked in ClearIMSelectDialog. configure turns the option into a count and a label, in minutes
 * when the test environment is on and in days otherwise, plus a tracking code. inflateContent
 * builds the prompt text from that label, so configure has to run first. Confirm converts the
 * count to seconds and hands it to ActSettingUser when that is the host, and both buttons report
 * the choice to tracking.
 */
package com.teltario.fjsh.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.teltario.fjsh.ActSettingUser
import com.teltario.fjsh.R
import com.teltario.fjsh.track.SetClearMsgClick2
import com.teltario.fjsh.track.SetClearMsgShow2
import com.teltario.fjsh.view.BottomBaseDialog
import com.quavatro.ingkee.mechanism.track.Trackers

import app.ui.binding.ClearIMBinding

import tech.fenmeria.config.InkeConfig

class ClearIMDialog : BottomBaseDialog() {

    private lateinit var binding: ClearIMBinding

    private var days = 0
    private var clearType = 0
    private var durationText = ""

    fun configure(act: FragmentActivity, option: Int) {
        initBase(act)

        if (InkeConfig.useTestEnv()) {
            // Test mapping: 7 gives 1, 15 gives 3, and any other option gives 5.
            days = when (option) {
                7 -> 1
                15 -> 3
                else -> 5
            }
            durationText = "${days}分钟"
        } else {
            days = option
            durationText = "${days}天"
        }
        // Tracking code: 7 maps to 2, 15 to 1 and anything else to 0, matching the codes
        // ClearIMSelectDialog sends for the same rows.
        clearType = when(option){
            7->2
            15->1
            else->0
        }
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            R.id.tv_cancel -> {
                dismiss()
                Trackers.sendTrackData(SetClearMsgClick2(0, clearType))
            }
            R.id.tv_confirm -> {
                // A count of zero or less skips both the clear and its tracking and only
                // dismisses. For example, 7 days becomes 7*24*60*60 = 604800 seconds, and 3 test
                // minutes become 180.
                if (days > 0) {
                    val activity = hostActivity()
                    // Any other host activity gets no clear call, but the confirm is still
                    // tracked.
                    if (activity is ActSettingUser) {
                        // Duration in seconds: the value counts minutes in the test environment, days otherwise
                        activity.clearImMessages((if (InkeConfig.useTestEnv()) days else days * 24 * 60) * 60)
                    }
                    Trackers.sendTrackData(SetClearMsgClick2(1,clearType))
                }
                dismiss()
            }
        }
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        binding = ClearIMBinding.inflate(LayoutInflater.from(act), parent, true)

        binding.actionLeftButton.setOnClickListener(this)
        binding.actionRightButton.setOnClickListener(this)

        binding.actionLabel3.text = "清空" + durationText + "前的聊天记录"
        binding.actionLabel2.text = "被清空的聊天记录将无法恢复，请再次确认是否清空所有" +
                durationText + "前的聊天记录"

        // The show event is tracked each time the content is inflated.
        Trackers.sendTrackData(SetClearMsgShow2())
    }

}
