/*
 * A centered retention card pairing the payment held in UserChargeRedeemVM with another user's
 * avatar and nickname. showRedeem records the user id, the charge view model and a snapshot of
 * redeemBean. inflateContent then observes that user through UserModelRepositoryGlue and rebinds
 * the card on each update. The name text starts payment via getPayWay with source 2 and the badge
 * image closes the card; both report PaymentRetentionClickedTrack before dismissing. The companion
 * helpers take the dialog as a parameter and reach its private fields through it.
 */
package com.teltario.fjsh.user.redeem

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.PaymentBean
import com.teltario.fjsh.repository.user.UserModelWrapper
import com.teltario.fjsh.repository.user.glue.UserModelRepositoryGlue
import com.teltario.fjsh.track.PaymentRetentionClickedTrack
import com.teltario.fjsh.track.PaymentRetentionExposureTrack
import com.teltario.fjsh.user.charge.UserChargeVM
import com.teltario.fjsh.util.getPlaceholderRes
import com.teltario.fjsh.util.setImageUrl
import com.teltario.fjsh.view.BottomBaseDialog
import app.ui.binding.DraweeCardBinding

class UserChargeRedeemDialogNew : BottomBaseDialog() {

    private var chargeViewModel : UserChargeVM? = null
    private var binding : DraweeCardBinding? = null
    private var userId = 0
    private var paymentBean : PaymentBean? = null
    private var redeemViewModel : UserChargeRedeemVM? = null

    override fun getShowAnimation(): Animation? {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun getHideAnimation(): Animation? {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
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

    fun showRedeem(act: FragmentActivity,
                   userId : Int,
                   userChargeVM : UserChargeVM,
                   redeemVM : UserChargeRedeemVM) {
        initBase(act)
        this.userId = userId
        chargeViewModel = userChargeVM
        paymentBean = redeemVM.redeemBean.value
        redeemViewModel = redeemVM
    }

    companion object {

        /**
         * Does nothing when the wrapper or its user is null. The portrait URL wins, else a
         * placeholder chosen by isMale.
         */
        fun bindUser(binding: DraweeCardBinding, dialog: UserChargeRedeemDialogNew, u : UserModelWrapper?) {
            u?.user?.let {
                if (it.portrait.isNotBlank()) {
                    binding.ivAvatar.setImageUrl(it.portrait)
                } else {
                    binding.ivAvatar.setActualImageResource(getPlaceholderRes(it.isMale))
                }
                // picks one of eight images by the current time
                val resId = when (((System.currentTimeMillis() % 8) - 1).toInt()) {
                    // Time modulo 8 minus 1 spans -1..6. Remainder 1 maps here, 7 maps to tip7,
                    // and remainder 0 gives -1, which falls to tip8.
                    0 -> R.mipmap.ic_video_tip1
                    1 -> R.mipmap.ic_video_tip2
                    2 -> R.mipmap.ic_video_tip3
                    3 -> R.mipmap.ic_video_tip4
                    4 -> R.mipmap.ic_video_tip5
                    5 -> R.mipmap.ic_video_tip6
                    6 -> R.mipmap.ic_video_tip7
                    else -> R.mipmap.ic_video_tip8
                }
                // dialog.binding is assigned only at the end of inflateContent, so a callback
                // delivered before then skips this image.
                dialog.binding?.avatarImage?.setActualImageResource(resId)
                // Names over six characters keep their first seven and gain "...", so a
                // 7-character name is shown whole plus "...".
                val nick = if (it.nick.length > 6) it.nick.substring(0, 7) + "..." else it.nick
                val txt = SpannableStringBuilder("充值后能继续和 $nick 畅聊")
                // The text ends with a space and two characters, so the nickname ends 3 before the
                // end. For "Ann" in a 14-character text, the span covers 8 to 11.
                txt.setSpan(ForegroundColorSpan(Color.WHITE), txt.length - 3 - nick.length, txt.length - 3,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                txt.setSpan(StyleSpan(Typeface.BOLD), txt.length - 3 - nick.length,txt.length - 3,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.timeText.setText(txt)
            }
        }

        private fun onPayClick(dialog: UserChargeRedeemDialogNew, view: View) {
            // Tracked before the null check, so a tap with no payment is still reported but does
            // not dismiss.
            PaymentRetentionClickedTrack().sendData(2, 0)
            val item = dialog.paymentBean ?: return
            dialog.chargeViewModel?.getPayWay(
                goodsId = item.id,
                money = item.gold,
                price = item.value,
                source = 2,
                mixpanelGoodsId = item.id
            )
            dialog.dismiss()
        }

        private fun onCloseClick(dialog: UserChargeRedeemDialogNew, view: View) {
            // Close is reported as type 0 with id 0.
            PaymentRetentionClickedTrack().sendData(0, 0)

            dialog.dismiss()
        }
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val binding =
            DraweeCardBinding.inflate(LayoutInflater.from(context), parent, true)
        // The observer follows this dialog's lifecycle and redraws avatar, image and text on every
        // user update.
        UserModelRepositoryGlue.getInstance(userId).observeUser(this) {
            bindUser(binding, this@UserChargeRedeemDialogNew, it)
        }
        binding.nameText.setOnClickListener {
            onPayClick(this, it)
        }
        binding.badgeImage.setOnClickListener {
            onCloseClick(this, it)
        }
        // Exposure is reported with 0, not the price.
        PaymentRetentionExposureTrack().sendData(0)

        // Stored last, after the observer and listeners are set up.
        this.binding = binding
    }

    override fun onStarted() {
        // Marks the retention offer as shown once the dialog starts.
        redeemViewModel?.hasShowThisTime = true
    }
}
