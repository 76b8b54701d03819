/*
 * A centered coupon dialog that touches outside cannot close. showWithCoupon initializes and shows
 * it, then stores the coupon and the charge view model that inflateContent reads. A coupon with a
 * positive id is shown at once in the result view. Otherwise a claim view asks GetCouponVM for
 * coupons and shows the first one returned. Picking a coupon in the result view dismisses the
 * dialog and forwards goods id, gold, discount price and coupon id to UserChargeVM.getPayWay.
 */
package com.teltario.fjsh.user.charge

import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.teltario.fjsh.R
import com.teltario.fjsh.bean.CouponInfo
import com.teltario.fjsh.track.GetCouponEntryClick
import com.teltario.fjsh.view.BottomBaseDialog
import com.quavatro.ingkee.mechanism.track.Trackers

class UserGetCouponDialog : BottomBaseDialog() {

    private var couponInfo : CouponInfo? = null
    private var chargeViewModel : UserChargeVM? = null
    private val couponViewModel : GetCouponVM by lazy { ViewModelProvider(this).get(GetCouponVM::class.java) }

    private val resultView : GetCouponResultView by lazy {
        GetCouponResultView(requireContext())
    }

    override fun getShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.no_anim)
    }

    override fun getHideAnimation(): Animation {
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

    /**
     * Despite the name, this only sends GetCouponEntryClick: 1 when the host activity is
     * ActUserCharge, 0 otherwise.
     */
    override fun clearData() {
        val inChargeDialog = activity is ActUserCharge
        Trackers.sendTrackData(GetCouponEntryClick(if (inChargeDialog) 1 else 0))
    }

    fun showWithCoupon(act : FragmentActivity, couponInfo : CouponInfo, chargeViewModel : UserChargeVM) {
        initBase(act)
        show()
        // These are assigned after show(), so inflateContent sees them only if inflation happens
        // after show() returns. With couponInfo still null, nothing is inflated.
        this.couponInfo = couponInfo
        this.chargeViewModel = chargeViewModel
    }

    private fun showCouponInfo(couponInfo : CouponInfo) {
        resultView.bindCoupon(couponInfo) { paymentBean ->
            dismiss()
            // The result view supplies the chosen payment. The dialog closes before the pay
            // request, and nothing is sent if no charge view model was given.
            chargeViewModel?.getPayWay(paymentBean.goodsId, paymentBean.goldNum, paymentBean.discountPrice, paymentBean.couponId)
        }
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        val couponInfo = couponInfo ?: return
        val context = parent.context
        parent.removeAllViews()
        // A positive couponId means the coupon is already claimed, so the claim step is skipped.
        if (couponInfo.couponId > 0) {
            // 已经领取优惠券
            parent.addView(resultView)
            showCouponInfo(couponInfo)
        } else {
            // 领取优惠券
            val view = GetCouponView(context, {
                // The result view is stacked over the claim view before the list request, and is
                // filled in only when the observer below fires.
                parent.addView(resultView)
                couponViewModel.getCouponList()
            }, {
                dismiss()
            })
            parent.addView(view)
            // Each inflation adds an observer tied to this dialog. Only the first coupon of a
            // non-null result is shown, and then the payment list is reloaded with false.
            couponViewModel.couponListResult.observe(this) {
                if (it != null) {
                    showCouponInfo(it.coupons[0])
                    chargeViewModel?.getPaymentList(false)
                }
            }
        }
    }
}
