/*
 * Shows a centered, non-cancelable dialog that states the user's video price per minute and asks
 * whether they agree to be the paying side in quick video matching. setup must run before the
 * dialog is shown, because it calls initBase and stores the price and callback that inflateContent
 * and the clicks use. Close reports false through the callback and Open reports true. The selected
 * state of ivEarnings works as a "don't remind again" toggle, and Open with it selected writes
 * false to the flag for the current uid. Show and click events go to Trackers.
 */
package com.teltario.fjsh

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.track.MatchPriceTipClick
import com.teltario.fjsh.track.MatchPriceTipShow
import com.teltario.fjsh.view.BottomBaseDialog
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.LoginManager
import app.ui.binding.MatchDialogBinding

class MatchingPriceTipDialog : BottomBaseDialog() {
  private var binding: MatchDialogBinding? = null
  private var price: Int = 0
  private var resultCallback: ((Boolean) -> Unit)? = null

  override fun getGravity(): Int {
    return Gravity.CENTER
  }

  override fun isCancelable(): Boolean {
    return false
  }

  override fun onViewClicked(view: View) {
    when (view.id) {
      R.id.tvClose -> {
        resultCallback?.invoke(false)
        dismiss()

        // 关闭
        val noTip = binding?.ivEarnings?.isSelected ?: false
        // The first value is 1 when the no-remind toggle was selected, and the second value 0
        // marks the close action.
        Trackers.sendTrackData(MatchPriceTipClick(if (noTip) 1 else 0, 0))
      }
      R.id.layoutCheckBtn, R.id.cbNoTipCheck -> {
        // 同意且不再提示
        binding?.ivEarnings?.let { it.isSelected = !it.isSelected }
      }
      R.id.tvOpen -> {
        // 同意且不再提示
        val noTip = binding?.ivEarnings?.isSelected ?: false
        if (noTip) {
          // The flag is written only when the toggle is selected, so an unselected toggle leaves
          // the stored value as it was.
          KvUtils.setUidFlagValue(LoginManager.getUid(), false)
        }
        resultCallback?.invoke(true)
        dismiss()

        val noTipAfterDismiss = binding?.ivEarnings?.isSelected ?: false
        // The second value 1 marks the open action.
        Trackers.sendTrackData(MatchPriceTipClick(if (noTipAfterDismiss) 1 else 0, 1))
      }
    }
  }

  fun setup(act: FragmentActivity, price: Int, onClick: (Boolean) -> Unit) {
    initBase(act)
    // inflateContent puts this into the text, so a price of 30 reads "30金币/分钟".
    this.price = price
    resultCallback = onClick
  }

  override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
    val viewBinding = MatchDialogBinding.inflate(LayoutInflater.from(parent.context), parent, true)
    viewBinding.tvClose.setOnClickListener(this)
    viewBinding.tvOpen.setOnClickListener(this)
    viewBinding.ivEarnings.setOnClickListener(this)
    viewBinding.layoutCheckBtn.setOnClickListener(this)

    viewBinding.tvTitle.text = ""
    viewBinding.tvOpen.text = ""
    viewBinding.tvClose.text = ""
    viewBinding.layoutCheckBtn.text = "同意且不再提示"
    viewBinding.tvContent.text = "您当前设置的视频价格为${price}金币/分钟。若您同意作为扣费方进行视频速配，会更快匹配到异性～"
    binding = viewBinding

    Trackers.sendTrackData(MatchPriceTipShow())
  }
}
