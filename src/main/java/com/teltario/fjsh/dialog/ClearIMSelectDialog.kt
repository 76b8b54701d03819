/*
 * Bottom sheet listing three age options for clearing chat history; in the test environment the
 * labels switch to minute spans. Tapping a row passes the matching option (7, 15 or 30) to a new
 * ClearIMDialog on the same host activity and closes this sheet, and that dialog performs the
 * clear. Each row tap and the cancel tap are reported to tracking with a code, and the sheet's
 * display is tracked once per body setup.
 */
package com.teltario.fjsh.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.teltario.fjsh.R
import com.teltario.fjsh.track.SetClearMsgClick
import com.teltario.fjsh.track.SetClearMsgShow
import com.teltario.fjsh.view.BottomSheetDialog
import com.quavatro.ingkee.mechanism.track.Trackers

import app.ui.binding.CountdownBinding

import tech.fenmeria.config.InkeConfig

class ClearIMSelectDialog : BottomSheetDialog() {

    private lateinit var binding: CountdownBinding

    /**
     * Attaches the sheet to the activity and shows it. Which option to pass is decided later by the
     * clicked row.
     */
    fun show7(act: FragmentActivity) {
        show(act)
    }

    override fun setupBody(content: FrameLayout) {
        val context = content.context
        // The binding is kept in a field and attached to the sheet's content frame.
        binding = CountdownBinding.inflate(LayoutInflater.from(context), content, true)

        // Only the labels change with the environment; the options passed on stay 7, 15 and 30,
        // and ClearIMDialog does the minute conversion.
        if (InkeConfig.useTestEnv()) {
            binding.firstText.text = "清空1分钟前的聊天记录"
            binding.secondText.text = "清空3分钟前的聊天记录"
            binding.thirdText.text = "清空5分钟前的聊天记录"
        } else {
            binding.firstText.text = "清空7天前的聊天记录"
            binding.secondText.text = "清空15天的聊天记录"
            binding.thirdText.text = "清空30天的聊天记录"
        }
        binding.firstText.setOnClickListener(this)
        binding.secondText.setOnClickListener(this)
        binding.thirdText.setOnClickListener(this)

        // applyToTitle hands over a title view, here named cancel, whose text is tinted with the
        // grey app colour.
        applyToTitle { cancel ->
            cancel.setTextColor(ContextCompat.getColor(context, R.color.app_color_grey))
        }

        Trackers.sendTrackData(SetClearMsgShow())
    }

    override fun onViewClick(v: View) {
        super.onViewClick(v)
        when (v.id) {
            // Tracking codes 2, 1 and 0 for the 7, 15 and 30 rows equal the clearType values
            // ClearIMDialog derives for those options, and 3 marks cancel.
            R.id.label_text -> {
                launchClearDialog(7)
                Trackers.sendTrackData(SetClearMsgClick(2))
            }
            R.id.second_text -> {
                launchClearDialog(15)
                Trackers.sendTrackData(SetClearMsgClick(1))
            }
            R.id.third_text -> {
                launchClearDialog(30)
                Trackers.sendTrackData(SetClearMsgClick(0))
            }
            // Cancel only records tracking in this method.
            R.id.cancel_text -> {
                Trackers.sendTrackData(SetClearMsgClick(3))
            }
        }
    }

    private fun launchClearDialog(option: Int) {
        // With no host activity the confirmation dialog is not created, but this sheet is still
        // dismissed.
        hostActivity()?.also {
            ClearIMDialog().apply {
                configure(it, option)
                showDialog()
            }
        }
        dismiss()
    }

}
