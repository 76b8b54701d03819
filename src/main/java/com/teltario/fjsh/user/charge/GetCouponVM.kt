/*
 * Fetches the coupon list from PaymentApi with a default GetCouponParam, using the charge retry
 * strategy. Failures show a toast. Only a non-empty coupon list reaches observers through
 * couponListResult.
 */
package com.teltario.fjsh.user.charge

import androidx.lifecycle.MutableLiveData
import app.toast.ToastHelper
import com.cynorex.network.BaseModel
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.bean.CouponListResult
import com.teltario.fjsh.bean.GetCouponParam
import com.teltario.fjsh.http.PaymentApi
import com.teltario.fjsh.util.requestWithViewModel

class GetCouponVM : BaseViewModel() {
    val couponListResult = MutableLiveData<CouponListResult>()

    fun getCouponList() {
        requestWithViewModel(
            PaymentApi::class.java,
            reqAction = { gainCoupon(GetCouponParam()) },
            success = {
                if (!it.data?.coupons.isNullOrEmpty()) {
                    // postValue can be called from any thread. A null or empty coupon list never
                    // gets here, so observers keep their previous value and are not notified.
                    couponListResult.postValue(it.data)
                }
            },
            fail = {
                ToastHelper.showDelayed(it.errorMsg)
            }, retryStrategyClass = ChargeRetryStrategy::class.java as Class<ChargeRetryStrategy<BaseModel<CouponListResult>>>
        )
    }
}
