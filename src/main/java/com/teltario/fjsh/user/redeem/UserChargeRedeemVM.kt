/*
 * Decides when to show a redeem dialog during charging and which one to show. getPayRedeemState
 * loads the payment list into mRedeemPayments. onSelectedPaymentChanged matches the chosen payment
 * against that list and sets shouldRedeem and redeemBean. checkShouldRedeem shows a dialog only
 * while shouldRedeem is true, then clears it and bumps a per-uid daily counter kept in KvUtils.
 */
package com.teltario.fjsh.user.redeem

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltario.fjsh.base.BaseViewModel
import com.teltario.fjsh.bean.PaymentBean
import com.teltario.fjsh.bean.PaymentListBean
import com.teltario.fjsh.http.PaymentApi
import com.teltario.fjsh.user.charge.ChargeRetryStrategy
import com.teltario.fjsh.user.charge.UserChargeVM
import com.teltario.fjsh.util.getLogTag
import com.teltario.fjsh.util.requestWithViewModel
import com.teltario.fjsh.util.toJson2
import com.cynorex.network.BaseModel
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.user.UserManager
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Logger2

class UserChargeRedeemVM : BaseViewModel() {
    val shouldRedeem = MutableLiveData(false)
    val redeemBean = MutableLiveData<PaymentBean?>()

    /**
     * While true, onSelectedPaymentChanged never sets shouldRedeem to true.
     */
    var hasShowThisTime = false

    private val _maxShowTime: Int = 6 // 每天最多弹出次数

    /**
     * While false, todayShouldRedeem returns true and updateLocalRedeemTime returns at once, so
     * the stored count is neither read nor written.
     */
    private val _hasCountLimitInOneDay = false // 每天是否有次数限制

    fun getPayRedeemState() {
        // On success, the payments list (possibly null) replaces mRedeemPayments, which
        // onSelectedPaymentChanged searches.
        requestWithViewModel(PaymentApi::class.java, reqAction = { getPaymentList(payType = 3, type = 201) }, success = { mRedeemPayments.setValue(it.data?.payments) }, retryStrategyClass = ChargeRetryStrategy::class.java as Class<ChargeRetryStrategy<BaseModel<PaymentListBean>>>)
    }


    //region isPermitShowRedeem
    private suspend fun isFirstCharge() = suspendCoroutine { cont ->
        RetrofitManager.request(PaymentApi::class.java, reqAction = { getFirstCharge() }, callback = { resp ->
            if (resp.errorCode == 0) {
                // The server's flag is used only when errorCode is 0.
                cont.resume(resp.isFirstCharge)
            } else {
                // Error codes and request failures both count as not-first-charge, so the caller
                // falls back to UserChargeRedeemDialog.
                cont.resume(false)
            }
        }, errorHandler = {
            cont.resume(false)
        })
    }

    private fun todayShouldRedeem(): Boolean {
        if (!_hasCountLimitInOneDay) {
            return true
        }
        val uid = UserManager.getInstance().uid
        val currentDay: Long = KvUtils.getEpochDay()
        val lastTime = KvUtils.getRetainDialog(uid)
        // 存储格式：日期 * 10 + 当天已弹出次数
        val (day, redeemHas) = lastTime / 10 to (lastTime % 10).coerceAtLeast(0L)
        Logger2.debug("UserChargeRedeemVM", "checkShouldRedeem currentDay: $currentDay, lastTime: $day")

        // Example: a stored 195003 gives day 19500 and count 3, so the same day gives true while 3
        // < 6; a count of 6 gives false, and any later day gives true.
        return (
                currentDay > day
                        ||
                        currentDay == day && redeemHas < _maxShowTime)
    }

    private fun updateLocalRedeemTime() {
        if (!_hasCountLimitInOneDay) {
            return
        }
        val currentDay: Long = KvUtils.getEpochDay()
        val uid = UserManager.getInstance().uid
        val lastTime = KvUtils.getRetainDialog(uid)
        // On the same day the count goes up by one; on any other day it restarts as today * 10 +
        // 1.
        if (lastTime / 10 == currentDay) {
            KvUtils.setRetainDialog(uid, lastTime + 1)
        } else {
            KvUtils.setRetainDialog(
                uid,
                currentDay * 10 + 1
            )
        }
    }
    //endregion isPermitShowRedeem

    fun checkShouldRedeem(act: FragmentActivity, chargeVM: UserChargeVM, from: String = "", tid: Int = 0): Boolean {
        // When false, the method returns false so the caller carries on without a dialog.
        if (shouldRedeem.value == true) {
            val fromList = listOf("4", "5", "3", "1", "12", "13", "9", "28", "37")

            Logger2.info("checkShouldRedeem", "from=$from")
            // Only the listed from values with a nonzero tid wait on the first-charge request;
            // every other call shows UserChargeRedeemDialog at once.
            if (fromList.contains(from) && tid != 0) {
                // The dialog appears only after the response, by which time this method has
                // already returned true.
                viewModelScope.launch {
                    val noPay = isFirstCharge()
                    Logger2.info("checkShouldRedeem", "noPay=$noPay")
                    if (noPay) {
                        UserChargeRedeemDialogNew().also { ucrdn ->
                            ucrdn.showRedeem(act, tid, chargeVM, this@UserChargeRedeemVM)
                            ucrdn.show()
                        }

                    } else {
                        UserChargeRedeemDialog().also {
                            it.showRedeem(act, chargeVM, this@UserChargeRedeemVM)
                            it.show()
                        }
                    }
                }
            } else {
                UserChargeRedeemDialog().also {
                    it.showRedeem(act, chargeVM, this)
                    it.show()
                }
            }

            // Clearing happens right away, before the async dialog shows, so a repeat call made
            // during the request finds shouldRedeem false and shows nothing.
            updateRedeemState(false)
            updateLocalRedeemTime()
            return true
        }

        return false
    }

    val mRedeemPayments = MutableLiveData<List<PaymentBean>?>()

    fun onSelectedPaymentChanged(model: PaymentBean) {
        Logger2.debug(getLogTag(), "onSelectedPaymentChanged() called with: model = ${model.toJson2()}")
        mRedeemPayments.value?.let { payments ->
            val redeemItem = payments.find { it.value == model.value }
            // Items match on value alone; the first payment with an equal value wins.
            if (redeemItem != null) {
                // All three must hold: a positive sysGold, daily quota left, and no dialog shown
                // yet this time.
                shouldRedeem.value = redeemItem.sysGold > 0 && todayShouldRedeem() && !hasShowThisTime
                // redeemBean is posted even when shouldRedeem ends up false; shouldRedeem itself
                // is set synchronously.
                redeemBean.postValue(redeemItem)
                Logger2.debug(getLogTag(), "confirm redeemItem: ${redeemItem.toJson2()}" + "===should redeem: ${shouldRedeem.value}")
                return
            }
        }
        Logger2.debug(getLogTag(), "onSelectedPaymentChanged: set should not redeem")
        // Reached when the list is null or nothing matches; each field is reset only if set, to
        // avoid needless observer updates.
        if (shouldRedeem.value == true) {
            shouldRedeem.value = false
        }

        if (redeemBean.value != null) {
            redeemBean.value = null
        }
    }

    fun updateRedeemState(show: Boolean) {
        Logger2.debug("UserChargeRedeemVM", "updateRedeemState: $show")
        shouldRedeem.value = show
    }
}
