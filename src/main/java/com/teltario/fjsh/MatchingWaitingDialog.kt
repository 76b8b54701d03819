/*
 * Shows a centered dialog while matching goes on in the background, telling the user that a video
 * will connect on its own once a match is found. setup stores the start time and the confirm
 * action. Each click is tracked with an action code and the seconds passed since that start time.
 * Open runs the confirm action, and if the no-remind toggle is selected it first stores false
 * through setXqvmWaiting.
 */
package com.teltario.fjsh

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.VideoPagePopClick
import com.teltario.fjsh.track.VideoPagePopShow
import com.teltario.fjsh.view.BottomBaseDialog
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import app.ui.binding.MatchDialogBinding

class MatchingWaitingDialog : BottomBaseDialog() {
  private var startTime = 0L
  private var binding: MatchDialogBinding? = null
  private var onConfirmClick: Runnable? = null

  override fun getGravity(): Int {
    return Gravity.CENTER
  }

  override fun onViewClicked(view: View) {
    when (view.id) {
      R.id.tvClose -> {
        dismiss()
        // Action codes are "0" for close, "1" for open and "2" for the toggle.
        trackClick("0")
      }
      R.id.layoutCheckBtn, R.id.cbNoTipCheck -> {
        // 同意且不再提示
        binding?.ivEarnings?.let { it.isSelected = !it.isSelected }
        trackClick("2")
      }
      R.id.tvOpen -> {
        // 同意且不再提示
        val noTip = binding?.ivEarnings?.isSelected ?: false
        if (noTip) {
          KvUtils.setXqvmWaiting(false)
        }
        // The confirm action runs before the dialog is dismissed.
        onConfirmClick?.run()
        dismiss()
        trackClick("1")
      }
    }
  }

  fun setup(act: FragmentActivity, startTime: Long, onConfirmClick: Runnable) {
    initBase(act)
    this.startTime = startTime
    this.onConfirmClick = onConfirmClick
  }

  private fun trackClick(action: String) {
    // Integer division truncates, so a start 2500 ms ago gives 2 seconds.
    val duration = (System.currentTimeMillis() - startTime) / 1000
    Trackers.sendTrackData(VideoPagePopClick(action, duration))
  }

  override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
    val viewBinding = MatchDialogBinding.inflate(LayoutInflater.from(parent.context), parent, true)
    viewBinding.tvClose.setOnClickListener(this)
    viewBinding.tvOpen.setOnClickListener(this)
    viewBinding.ivEarnings.setOnClickListener(this)
    viewBinding.layoutCheckBtn.setOnClickListener(this)

    // A null user from getOrLoadUser is treated as not male.
    val isMale = UserModelRepositoryGlue.getInstance().getOrLoadUser()?.isMale ?: false
    val sex = if (isMale) "" else ""
    viewBinding.tvContent.text = "系统会在后台持续为您匹配\n合适的${sex}嘉宾，匹配成功后会自动接通视频"
    binding = viewBinding

    Trackers.sendTrackData(VideoPagePopShow())
  }
}
