/*
 * A non-dismissible retention dialog offering the payment held in UserChargeRedeemVM.redeemBean.
 * showRedeem must run before inflation: it captures both view models and a snapshot of redeemBean,
 * which bindData renders, dismissing at once if it was null. Tapping the title starts payment
 * through getPayWay with source 2, and the header divider closes the dialog. Both send
 * PaymentRetentionClickedTrack (1 with the goods id, or 0) and dismiss. onStarted sets
 * hasShowThisTime on the redeem view model.
 */
package com.teltario.fjsh.user.redeem

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.PaymentBean
import com.teltario.fjsh.track.PaymentRetentionClickedTrack
import com.teltario.fjsh.track.PaymentRetentionExposureTrack
import com.teltario.fjsh.user.charge.UserChargeVM
import com.teltario.fjsh.util.toJson2
import com.teltario.fjsh.view.BottomBaseDialog
import app.ui.binding.MultiPanelBinding
import font.FontLoader
import java.text.DecimalFormat
import logging.Logger2

class UserChargeRedeemDialog : BottomBaseDialog() {

    private var chargeViewModel : UserChargeVM? = null
    private var redeemViewModel: UserChargeRedeemVM? = null
    private var binding : MultiPanelBinding? = null

    private var paymentBean : PaymentBean? = null

    override fun applyWindowLayout(dialog: Dialog?) {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun isOutsideTouchEnabled(): Boolean {
        return false
    }

    override fun usesSystemOverlay(): Boolean {
        return false
    }

    override fun isLightStatusBar(): Boolean {
        return true
    }

    override fun isDismissible(): Boolean {
        return false
    }

    override fun onViewClicked(v: View) {
        super.onViewClicked(v)
        when(v.id) {
            R.id.title -> {
                // Without a payment the tap does nothing: no pay request, no tracking, no dismiss.
                val item = paymentBean ?: return
                chargeViewModel?.getPayWay(
                    goodsId = item.id,
                    money = item.gold,
                    price = item.value,
                    source = 2,
                    mixpanelGoodsId = item.id
                )
                PaymentRetentionClickedTrack().sendData(1, item.id)
                dismiss()
            }
            R.id.header_divider -> {
                // The id is read from redeemBean's current value rather than the snapshot, falling
                // back to 0.
                PaymentRetentionClickedTrack().sendData(0, redeemViewModel?.redeemBean?.value?.id ?: 0)
                dismiss()
            }
        }
    }

    private fun bindData() {
        val paymentBean = paymentBean ?: kotlin.run {
            dismiss()
            return
        }
        val binding = binding ?: return

        Logger2.logTagged("UserChargeRedeemDialog", "bindData: ${paymentBean.toJson2()}")
        val fontLoader = FontLoader.getInstance()
        val typeface = fontLoader.getTypeface(requireContext().assets, "DINProBlack.otf")
        binding.statusText.typeface = typeface
        binding.primaryPanel.getTvNum().typeface = typeface
        binding.secondaryPanel.getTvNum().typeface = typeface
        binding.countText.text = "额外赠送你${paymentBean.sysGold}金币"
        // value is divided by 100 and printed with up to two decimals, e.g. 1990 gives 19.9 and
        // 2000 gives 20.
        binding.subtitleText.text = "充值${ DecimalFormat("#.##").format(paymentBean.value / 100.toDouble())}元，总共可得"
        // Purchased gold plus bonus gold. Both estimates below derive from this total.
        val gotGold = paymentBean.gold + paymentBean.sysGold
        binding.statusText.text = gotGold.toString()
        // Rounded half of the total, e.g. 101 gold gives 50.5 + 0.5 = 51 messages.
        binding.primaryPanel.bind(
            action = "私聊可发消息",
            icon = R.mipmap.ic_msg,
            num = (gotGold / 2.0f + 0.5f).toInt(),
            unit = "条",
            prefix = "约"
        )
        // 60 seconds per 50 gold, rounded, e.g. 100 gold gives 120 seconds and 30 gold gives 36.
        binding.secondaryPanel.bind(
            action = "视频可通话",
            icon = R.mipmap.ic_video,
            num = (gotGold / 50.0f * 60 + 0.5f).toInt(),
            unit = "秒",
            prefix = "约"
        )
        // Integer division truncates, so 1990 reports 19.
        PaymentRetentionExposureTrack().sendData(paymentBean.value / 100)
        binding.title.setOnClickListener(this)
        binding.headerDivider.setOnClickListener(this)
    }

    fun showRedeem(act: FragmentActivity,
                   mChargeVM : UserChargeVM,
                   mRedeemVM : UserChargeRedeemVM) {
        initBase(act)
        chargeViewModel = mChargeVM
        redeemViewModel = mRedeemVM
        // A snapshot: later changes to redeemBean do not reach this dialog.
        paymentBean = mRedeemVM.redeemBean.value
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        binding = MultiPanelBinding.inflate(LayoutInflater.from(context), parent, true)
        bindData()
    }

    override fun onStarted() {
        // Set when the dialog starts, not when it is created.
        redeemViewModel?.hasShowThisTime = true
    }
}
