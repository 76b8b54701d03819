package com.teltario.fjsh.user.charge

import androidx.lifecycle.MutableLiveData
import app.toast.ToastHelper
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.bean.CouponListResult
import com.teltario.fjsh.bean.GetCouponParam
import com.teltario.fjsh.http.PaymentApi
import com.teltario.fjsh.util.launchRequest

class GetCouponVM : BaseViewModel() {
    val couponListResult = MutableLiveData<CouponListResult>()

    fun getCouponList() {
        launchRequest(
            api = PaymentApi::class.java,
            request = { gainCoupon(GetCouponParam()) },
            onSuccess = {
                if (!it.data?.coupons.isNullOrEmpty()) {
                    // Posts only when the response holds at least one coupon; a null data or empty
                    // list leaves couponListResult unchanged, so observers see no update.
                    couponListResult.postValue(it.data)
                }
            },
            onError = {
                ToastHelper.showDelayed(it.errorMsg)
            }, retryStrategyClazz = ChargeRetryStrategy::class.java
        )
    }
}
