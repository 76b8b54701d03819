/*
 * Drives a gift wall: it holds the user's balance, sends gifts through SendGiftStrategy and runs a
 * timed combo window after a combo send succeeds. A send starts either from sendGift, which
 * reports its outcome through LiveData, or from onTouch on the combo button. There a short tap
 * sends once and a hold resends every second through viewClickAction. Each successful send resets
 * the countdown in comboInternal, and when time runs out stopCombo closes the combo with
 * finishCombo.
 */
package com.teltario.fjsh.presenter

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltario.fjsh.R
import com.teltario.fjsh.base.BaseActivity
import com.teltario.fjsh.bean.GiftBean
import com.teltario.fjsh.bean.GiftType
import com.teltario.fjsh.http.GiftSendBean
import com.teltario.fjsh.strategy.SendGiftStrategy
import com.teltario.fjsh.util.InteractGiftHelper
import com.teltario.fjsh.view.IMGiftWallView
import app.device.AppContext
import gift.ComboGiftView
import gift.GiftComboCallback
import gift.GiftWallPresenter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import logging.Logger2
import app.toast.ToastHelper
import ui.util.MainHandler

open class PGiftWall(
    private val countTime: Int,
    private val giftWallView: GiftComboCallback,
    private val giftComboView: ComboGiftView,
    private val whichPage: Int = 0,
    supportInteractGiftGuide: Boolean = true,
    private val beforeGiftSendAction: ((GiftBean) -> Unit)? = null,
    private val giftSendCallback: ((GiftSendBean) -> Unit)
) : GiftWallPresenter {

    /**
     * Zero means no balance: taps send nothing and sendGift fails at once.
     */
    private var balance = 0
    private var ticker: ReceiveChannel<Unit>? = null
    private var comboRunning = false
    /**
     * Stays true while a tap-triggered send is in flight, so repeated taps or long-press ticks
     * cannot start a second request.
     */
    private var clickLocked = false
    private var currentGift: GiftBean? = null
    private var pressStartTime = 0L
    private var longPressed = false
    private var remainingTime = countTime

    /**
     * Increments seq before sending and decrements it again on failure. On success it restarts the
     * countdown directly, without stopCombo, so the combo stays open and finishCombo is not called
     * between taps.
     */
    private val viewClickAction = {
        if (!clickLocked && currentGift != null) {
            currentGift?.let { gift ->
                gift.seq += 1
                if (balance != 0) {
                    clickLocked = true
                    SendGiftStrategy.sendGift(balance, gift, {
                        clickLocked = false
                        giftSendCallback.invoke(it)
                        comboInternal()
                        giftWallView.refreshWallet()
                    }, {
                        clickLocked = false
                        --gift.seq
                    })
                }
            }
        }
    }

    /**
     * The interact-gift guide is wired only when the wall is an IMGiftWallView hosted in a
     * BaseActivity, which also serves as the LiveData lifecycle owner.
     */
    init {
        if (supportInteractGiftGuide) {
            val imGiftWallView = giftWallView as? IMGiftWallView
            val ctx = imGiftWallView?.context as? BaseActivity?
            if (imGiftWallView != null && ctx != null) {
                val interactGiftHelper = InteractGiftHelper()
                giftWallView.lastGiftBean.observe(ctx) {
                    // The guide appears only for an interact gift while the wall is visible and
                    // not animating.
                    val shouldShowGuide = imGiftWallView.isShown && imGiftWallView.animation == null
                            && it?.isInteract == true
                    Logger2.log(TAG, "lastGiftBean onChange, should show guide:$shouldShowGuide")
                    if (it != null && shouldShowGuide) {
                        interactGiftHelper.showGuideIfNeeded(imGiftWallView)
                    }
                }
                giftWallView.setListeners({
                    if (it) {
                        Logger2.log(TAG, "giftWallView on popup, current selected gift is interact: ${giftWallView.lastGiftBean.value?.isInteract}")
                        val gift = giftWallView.lastGiftBean.value
                        if (gift?.isInteract == true) {
                            interactGiftHelper.showGuideIfNeeded(imGiftWallView)
                        }
                    }
                }, {
                    if (it) {
                        interactGiftHelper.dismissGuide()
                    }
                })
            }
        }
    }

    // Repeats the click action every second while the button is held down.
    private val longPressTask = object : Runnable {
        // Sets longPressed before sending, so the ACTION_UP that ends the hold does not send one
        // more gift.
        override fun run() {
            setLongPressed(true)
            viewClickAction.invoke()
            MainHandler.postMainDelayed(this, 1000)
        }
    }

    /**
     * Cancelling the ticker and then calling stopCombo still closes an open combo with
     * finishCombo.
     */
    override fun destroy() {
        MainHandler.removeMainCallbacks(longPressTask)
        ticker?.cancel()
        stopCombo()
    }

    override fun sendGift(gift: GiftBean): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        beforeGiftSendAction?.invoke(gift)
        // With zero balance the strategy is never called and the caller gets false at once.
        if (balance == 0) {
            ToastHelper.showDelayed(AppContext.getString(R.string.giftcity_send_failed_coconut_not_enough))
            result.postValue(false)
            return result
        }
        SendGiftStrategy.sendGift(balance, gift, {
            result.postValue(true)
            giftSendCallback.invoke(it)
            // Only a single combo-type gift opens a combo window; any other gift closes a running
            // one.
            if (gift.type == GiftType.COMBO.value && gift.num == 1) {
                restartCombo(gift)
            } else {
                cancelCombo()
            }
            giftWallView.refreshWallet()
        }, {
            result.postValue(false)
        })
        return result
    }

    fun setLongPressed(pressed: Boolean) {
        longPressed = pressed
    }

    override fun updateBalance(curAmount: Int) {
        balance = curAmount
        giftWallView.show()
    }

    /**
     * Unlike updateBalance, this does not show the wall.
     */
    fun setBalanceSilently(curAmount: Int) {
        balance = curAmount
    }

    fun updateComboCount(count: Int) {
        giftWallView.onAskLimitLoaded(count)
    }

    override fun restartCombo(gift: GiftBean) {
        stopCombo()
        currentGift = gift
        comboInternal()
    }

    override fun dismissView() {
        giftWallView.dismiss()
    }

    override fun cancelCombo() {
        ticker?.cancel()
        stopCombo()
    }

    /**
     * Resets remainingTime to countTime on every call, so each successful tap gives the full
     * window again.
     */
    fun comboInternal() {
        comboRunning = true
        giftComboView.updateComboProgress(currentGift?.image, currentGift?.num, 0)
        remainingTime = countTime

        MainScope().launch {
            ticker?.cancel()
            // The delay is 100 ms and the initial delay is 0, so the first receive returns at once
            // and later ones come every 100 ms.
            ticker = ticker(100, 0)
            ticker?.receive()
            while (true) {
                remainingTime -= 100
                if (remainingTime > 0) {
                    // Progress is a whole percentage of the remaining time; with countTime 3000,
                    // the first tick leaves 2900, and 2900*100/3000 gives 96.
                    giftComboView.updateComboProgress(progress = remainingTime.times(100).div(countTime))
                } else {
                    ticker?.cancel()
                    stopCombo()
                }
                ticker?.receive()
            }
        }
    }

    fun stopCombo() {
        // This guard means finishCombo runs at most once per combo, even if both the timer and
        // cancelCombo reach here.
        if (!comboRunning) return
        comboRunning = false
        currentGift?.let { gift ->
            beforeGiftSendAction?.invoke(gift)
            if (balance != 0) {
                SendGiftStrategy.finishCombo(balance, gift)
            }
        }
        giftComboView.setVisible(false)
    }

    /**
     * ACTION_DOWN schedules the first repeat after one second. ACTION_UP or ACTION_CANCEL removes
     * it.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                pressStartTime = SystemClock.uptimeMillis()
                longPressed = false
                MainHandler.postMainDelayed(longPressTask, 1000)
            }
            MotionEvent.ACTION_CANCEL -> {
                MainHandler.removeMainCallbacks(longPressTask)
            }
            MotionEvent.ACTION_UP -> {
                MainHandler.removeMainCallbacks(longPressTask)
                val holdTime = SystemClock.uptimeMillis() - pressStartTime
                // A release within one second, with no repeat fired, counts as a single tap.
                if (!longPressed && holdTime < 1000) {
                    longPressed = true
                    viewClickAction.invoke()
                }
            }
        }
        // Returning true consumes every event, so the view receives the rest of the gesture.
        return true
    }

    fun isShowing(): Boolean {
        return giftWallView.isShowing()
    }

    fun getBalance(): Int {
        return balance
    }

    fun getPageIndex(): Int {
        return whichPage
    }

    companion object {
        private const val TAG = "PGiftWall"
    }
}
