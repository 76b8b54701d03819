/*
 * Shows the result of getting one coupon. bindCoupon fills in the discount, gold amount and prices
 * from a CouponInfo and connects the charge image to a callback supplied by the caller. Prices
 * arrive in hundredths and are shown divided by 100.
 */
package com.teltario.fjsh.user.charge

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.CouponResultBinding
import click.ClickGuard
import com.teltario.fjsh.bean.CouponInfo
import com.teltario.fjsh.track.ChargeByCouponClick
import com.quavatro.ingkee.mechanism.track.Trackers

class GetCouponResultView(context: Context) : LinearLayout(context) {
    val binding: CouponResultBinding = CouponResultBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindCoupon(couponInfo: CouponInfo, chargeCallBacK: (couponInfo : CouponInfo) -> Unit) {
        binding.ivCouponCharge.setOnClickListener {
            // Only taps that pass the debounce count: the callback runs first, then a click event
            // records 1 when hosted in ActUserCharge (else 0), along with the coupon's figures.
            if (!ClickGuard.isDebounced(it)) {
                chargeCallBacK(couponInfo)
                Trackers.sendTrackData(ChargeByCouponClick(if (context is ActUserCharge) 1 else 0,couponInfo.goldNum,couponInfo.originalPrice, couponInfo.discountRate , couponInfo.discountPrice))
            }
        }
        // discountRate holds ten times the shown number: 80 shows "8", while 85 shows 85 * 0.1f as
        // a Float string, about 8.5.
        val discountRate =if(couponInfo.discountRate%10==0) {
            "" + (couponInfo.discountRate / 10)
        } else {
            "" + (couponInfo.discountRate * 0.1f)
        }
        binding.tvDiscountTitle.text = "恭喜你获得" + discountRate + "折折扣"
        binding.tvDiscount.text = "" + discountRate
        binding.tvGoldNum.text = "" + couponInfo.goldNum
        // For example, a discountPrice of 1990 shows "¥ 19.9". The original price line below is
        // struck through over its full length.
        binding.tvPrice.text = "¥ " + couponInfo.discountPrice / 100.0
        val textPrice=  "原价 ¥" + couponInfo.originalPrice / 100.0
        val ssb = SpannableString(textPrice)
        ssb.setSpan(StrikethroughSpan(), 0, textPrice.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvOriginalPrice.text = ssb
    }
}
