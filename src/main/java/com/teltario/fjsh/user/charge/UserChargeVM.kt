/*
 * Drives the charge screen through LiveData the screen observes and function fields the screen
 * fills in. chargeType picks the channel for every request through manner, so it must be set
 * before getPaymentList runs or a payment starts. A payment runs getPayWay, then pay, then either
 * a chargeJump post for browser pay or createOrder. createOrder hands the order to checkChargeFun
 * and then to the SDK that alipayTaskFun or iwxapiFun supplies. Results reach the caller through
 * PayCallback when one was passed.
 */
package com.teltario.fjsh.user.charge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.cynorex.network.RetrofitManager
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.bean.ChargeItemInfo
import com.teltario.fjsh.bean.PayAlertParam
import com.teltario.fjsh.bean.PayConfigModel
import com.teltario.fjsh.bean.PayPageConfigBean
import com.teltario.fjsh.bean.PaymentCreateParam
import com.teltario.fjsh.financial.PayResult
import com.teltario.fjsh.http.PaymentApi
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.toast.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * Charge page state: the products and balance from /api/payment/info, the pay page config, and
 * one payment at a time: pay config, order creation, then the WeChat or Alipay SDK. The balance is
 * only re-read from the server; paying itself never changes it here.
 */
class UserChargeVM : BaseViewModel() {

    /**
     * onSuccess gets the server's order id; onFail gets a server error message, an Alipay status
     * message, or null when the SDK was unavailable or refused the request.
     */
    interface PayCallback {
        fun onSuccess(orderId: String)
        fun onFail(msg: String?)
    }

    /** 1 WeChat, 2 Alipay. */
    var chargeType: Int = 1
    var from: String = ""
    /**
     * Overwritten by each successful list fetch; an answer without a balance sets it false.
     */
    var hasCharged: Boolean = false

    /**
     * Gets null when the answer has no data or no payments.
     */
    val chargeItemList = MutableLiveData<List<ChargeItemInfo>?>()
    /**
     * Posted only when the answer has a balance, so the previous value stays otherwise.
     */
    val balance = MutableLiveData<Int>()
    val payPageConfigBean = MutableLiveData<PayPageConfigBean?>()

    /** (jump type 11 in-app web / 12 outer browser, pay id, url). */
    val chargeJump = MutableLiveData<Triple<Int, Int, String>>()

    /**
     * Both are called when an order arrives; a null function or a null result makes that payment
     * end with onFail(null).
     */
    var iwxapiFun: (() -> IWXAPI?)? = null
    var alipayTaskFun: (() -> PayTask?)? = null

    /** (order id, seconds to wait before the failure check). */
    var checkChargeFun: ((String, Int) -> Unit)? = null

    /**
     * Evaluated on every read, so a chargeType change applies to the next request; any value other
     * than 1 means Alipay.
     */
    private val manner: String
        get() = if (chargeType == 1) PayPageConfigBean.PAY_WAY_WEIXIN else PayPageConfigBean.PAY_WAY_ALIPAY

    /**
     * A success without data posts null.
     */
    fun getPayPageConfig() {
        RetrofitManager.request(PaymentApi::class.java, { getPayPageConfig() }, success = {
            payPageConfigBean.postValue(it.data)
        }, scope = viewModelScope)
    }

    /**
     * Refreshes only the list and balance; the pay page config comes from getPayPageConfig.
     */
    fun refreshChargeData(showLoading: Boolean) {
        getPaymentList(showLoading)
    }

    fun getPaymentList(showLoading: Boolean) {
        // The list depends on manner and chargeType, so switching the channel calls for a new
        // fetch.
        RetrofitManager.request(PaymentApi::class.java, { apiPaymentList(manner = manner, chargeType = chargeType) }, success = {
            val data = it.data
            hasCharged = data?.balance?.haveCharged ?: false
            data?.balance?.let { b -> balance.postValue(b.gold) }
            chargeItemList.postValue(data?.payments)
        }, scope = viewModelScope)
    }

    /**
     * Pays for payId with no coupon and reports back through callback.
     */
    fun getPayWay(payId: Int, price: Int, displayPrice: Int, callback: PayCallback?) {
        pay(payId, 0, callback)
    }

    /**
     * Passes goodsId and couponId on; with no callback, the outcome shows only through toasts and
     * chargeJump.
     */
    fun getPayWay(goodsId: Int, money: Int, price: Int, couponId: Int = 0, source: Int = 0, mixpanelGoodsId: Int = 0) {
        pay(goodsId, couponId, null)
    }

    private fun pay(goodsId: Int, couponId: Int, callback: PayCallback?) {
        // manner is captured once, so the config and the order use the same channel even if
        // chargeType changes while the config request is in flight.
        val way = manner
        RetrofitManager.request(PaymentApi::class.java, { getPayConfig(way) }, success = {
            val config = it.data
            if (config == null) {
                // A success without config gets no toast, only onFail with the server's message.
                callback?.onFail(it.errorMsg)
                return@request
            }
            when (config.jump_type) {
                // For browser pay, no order is created and callback is not called; the screen
                // observing chargeJump opens jump_url.
                PayConfigModel.TYPE_INNER_BROWSER, PayConfigModel.TYPE_OUTER_BROWSER ->
                    chargeJump.postValue(Triple(config.jump_type, goodsId, config.jump_url))
                else -> createOrder(goodsId, couponId, way, config.alert_delay_time, callback)
            }
        }, fail = {
            ToastHelper.showDelayed(it.errorMsg)
            callback?.onFail(it.errorMsg)
        }, scope = viewModelScope)
    }

    /**
     * delay is the config's alert_delay_time, passed to checkChargeFun together with the order id.
     */
    private fun createOrder(goodsId: Int, couponId: Int, way: String, delay: Int, callback: PayCallback?) {
        val param = PaymentCreateParam(charge_id = goodsId, manner = way, wx_sign = "", extend_act = "", extend_data = "", coupon_id = couponId)
        RetrofitManager.request(PaymentApi::class.java, { createPayment(param) }, success = {
            val order = it.data
            if (order == null) {
                callback?.onFail(it.errorMsg)
                return@request
            }
            checkChargeFun?.invoke(order.order, delay)
            if (way == PayPageConfigBean.PAY_WAY_ALIPAY) {
                // checkChargeFun has already received the order, so a missing Alipay task still
                // leaves the screen holding the order for its failure check.
                val task = alipayTaskFun?.invoke()
                if (task == null) {
                    callback?.onFail(null)
                    return@request
                }
                // PayTask.pay blocks until the Alipay flow ends, so it runs on the IO dispatcher;
                // a null result string reaches PayResult as empty.
                viewModelScope.launch {
                    val result = withContext(Dispatchers.IO) { PayResult(task.pay(order.sign_data, true) ?: "") }
                    Logger2.info("UserChargeVM", "alipay status=${result.status}")
                    if (result.isSuccess()) callback?.onSuccess(order.order)
                    else callback?.onFail(PayResult.messages[result.status])
                    // The list is re-read after every Alipay result, success or not, so balance
                    // and hasCharged follow the server.
                    getPaymentList(false)
                }
            } else {
                val api = iwxapiFun?.invoke()
                val req = order.toPayReq()
                // A missing API, an order that yields no request, or sendReq returning false all
                // end in onFail(null).
                if (api == null || req == null || !api.sendReq(req)) {
                    callback?.onFail(null)
                } else {
                    // Here onSuccess means WeChat accepted the pay request, not that payment
                    // finished; unlike Alipay, no list refresh follows.
                    callback?.onSuccess(order.order)
                }
            }
        }, fail = {
            ToastHelper.showDelayed(it.errorMsg)
            callback?.onFail(it.errorMsg)
        }, scope = viewModelScope)
    }

    /** Asks the server for a pay-failure offer; a coupon it grants shows up in the next list. */
    fun showPayAlert(payId: Int, extraOrderId: String) {
        // Checks the alert for the current channel; only a non-empty coupon list triggers a
        // refresh, and any other answer changes nothing here.
        RetrofitManager.request(PaymentApi::class.java, { checkPayAlert(PayAlertParam(manner, payId, extraOrderId)) }, success = {
            if (!it.data?.coupons.isNullOrEmpty()) getPaymentList(false)
        }, scope = viewModelScope)
    }
}
