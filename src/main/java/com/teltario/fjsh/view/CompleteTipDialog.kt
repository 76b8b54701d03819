/*
 * Bottom dialog offering free message and video counts, with two actions. showTip shows the dialog
 * and stores the counts, which inflateContent reads to fill or hide each line, so a count appears
 * only if freeChatTimes is set when inflateContent runs. The two click paths each dismiss and send
 * a CTipClick event, one also sending TrackCompleteInfoShow, the other opening HomeActivity.
 */
package com.teltario.fjsh.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ItemDetailBinding
import com.teltario.fjsh.ActCompleteInfo
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.model.UserMessageService
import com.teltario.fjsh.track.CTipClick
import com.teltario.fjsh.track.CTipShow
import com.teltario.fjsh.track.TrackCompleteInfoShow
import com.quavatro.ingkee.mechanism.track.Trackers

/**
 * 完善资料弹窗
 */
class CompleteTipDialog : BottomBaseDialog() {
    var binding: ItemDetailBinding? = null
    var freeChatTimes: UserMessageService.FreeChatTimes? = null

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when (v.id) {
            R.id.subtitle_text -> {
                dismiss()
                Trackers.sendTrackData(CTipClick("1"))
                Trackers.sendTrackData(TrackCompleteInfoShow(2))
            }
            R.id.title_text -> {
                dismiss()
                Trackers.sendTrackData(CTipClick("0"))
                // Without a host activity nothing is started, though the dialog is already
                // dismissed and tracked.
                hostActivity()?.let {
                    // Flag set before starting HomeActivity so the routing state is in place when
                    // it opens.
                    ActCompleteInfo.setRouting(true)
                    HomeActivity.Builder(it)
                            .start(it, 1)
                }
            }
        }
    }

    fun showTip(act: FragmentActivity, data: UserMessageService.FreeChatTimes) {
        show(act)
        freeChatTimes = data
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val binding = ItemDetailBinding.inflate(LayoutInflater.from(act), parent, true)
        // A null or zero count hides its line instead of showing "*0".
        val text = freeChatTimes?.msg_times ?: 0
        if (text > 0) {
            binding.timeText.text = "免费消息*$text"
        } else {
            binding.timeText.visibility = View.GONE
        }

        val text2 = freeChatTimes?.video_times ?: 0
        if (text2 > 0) {
            binding.actionText.text = "免费视频*$text2"
        } else {
            binding.actionText.visibility = View.GONE
        }
        binding.titleText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        this.binding = binding
        Trackers.sendTrackData(CTipShow())
    }
}
