/*
 * Shows a bottom-sheet charge offer built from a PaymentBean, lets the user pick one of two pay
 * types, and starts payment through UserChargeVM. setup must run before the dialog inflates,
 * because inflateContent reads the bean to fill the price, the gold amounts and the countdown.
 * Confirming runs the smid check and then pay, which asks the view model for a pay way. The view
 * model calls back through the lambdas installed in setupSubscribe to get a WeChat API or an
 * Alipay task, to report a jump target, or to arm a delayed fail check that shares orderId,
 * chargeId and isPaused with onPaused.
 */
package com.teltario.fjsh.user.charge

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.atom.AtomManager
import app.device.AppContext
import app.toast.ToastHelper
import app.ui.binding.MultiCheckItemBinding

import com.alipay.sdk.app.PayTask
import com.teltario.fjsh.R
import com.teltario.fjsh.openWebLink
import com.teltario.fjsh.bean.PaymentBean
import com.teltario.fjsh.link.VideoLinkManager
import com.teltario.fjsh.link.VideoLinkOne2OneActivity
import com.teltario.fjsh.track.ChargeActConfirmClick
import com.teltario.fjsh.track.ChargeActShow
import com.teltario.fjsh.track.ChargeFileClick
import com.teltario.fjsh.track.ChargeServiceClick
import com.teltario.fjsh.track.SmidEmptyTrack
import com.teltario.fjsh.track.StartChargeClick
import com.teltario.fjsh.util.isActivityAlive
import com.teltario.fjsh.util.isContextActivityAlive
import com.teltario.fjsh.util.showRealNameAuthDialog
import com.teltario.fjsh.view.BottomBaseDialog
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.mechanism.thirdpart.weixin.WXAccount
import com.quavatro.ingkee.mechanism.track.Trackers
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.text.DecimalFormat
import java.util.HashMap

import logging.Logger2

class UserChargeActDialog : BottomBaseDialog() {
    /**
     * Copied from the bean's id in pay so the delayed fail check and the start-charge track report
     * the same package.
     */
    private var chargeId = 0
    private var paymentBean: PaymentBean? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by onPaused and cleared by checkChargeFun; ChargeFailTask reports a failure only while
     * this is false.
     */
    private var isPaused: Boolean = false

    private lateinit var binding: MultiCheckItemBinding
    /**
     * Drops trailing zeros, so a bean value of 1000 shows "10" and 1999 shows "19.99".
     */
    private val price = DecimalFormat("#.##")
    private var from: String = "39"

    private var orderId: String = ""

    private val chargeViewModel: UserChargeVM by lazy {
        ViewModelProvider(this)[UserChargeVM::class.java]
    }

    /**
     * Created on first use, registering the app id once, so that every later call gets the same
     * registered instance.
     */
    private val iwxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(context, WXAccount.appId).apply {
            registerApp(WXAccount.appId)
            setLogImpl(WechatLogger)
        }
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        Trackers.sendTrackData(ChargeActShow())
        binding = MultiCheckItemBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        setupSubscribe()
        binding.labelFour.setOnClickListener {
            openWebLink(act, isFullScreen = false, urlType = 13)
            Trackers.sendTrackData(ChargeServiceClick())
        }
        binding.iconSecond.setOnClickListener {
            dismiss()
        }
        // The two rows are exclusive: the second row sets chargeType 1, which the start-charge
        // track reports as wechat, and the first row sets 2, reported as alipay.
        binding.secondContainer.setOnClickListener {
            binding.checkBoxSecond.isChecked = true
            binding.checkBoxFirst.isChecked = false
            chargeViewModel.chargeType = 1
        }
        binding.firstContainer.setOnClickListener {
            binding.checkBoxFirst.isChecked = true
            binding.checkBoxSecond.isChecked = false
            chargeViewModel.chargeType = 2
        }
        // The check boxes forward to their rows so that both targets keep the pair and chargeType
        // in step.
        binding.checkBoxSecond.setOnClickListener {
            binding.secondContainer.performClick()
        }
        binding.checkBoxFirst.setOnClickListener {
            binding.firstContainer.performClick()
        }
        binding.titleText.setOnClickListener { v ->
            Trackers.sendTrackData(ChargeActConfirmClick())
            // Payment goes ahead even when the check reports an error; only codes above zero are
            // logged and tracked, with reason 1 for code 1 and 0 for any other.
            AtomManager.initIfSmidAvailable(act) { errorCode ->
                if (errorCode > 0) {
                    Logger2.error(tag, "check smid error, $errorCode")
                    val reason = if (errorCode == 1) 1 else 0
                    SmidEmptyTrack(5, reason).send()
                }
                pay(v)
            }
        }
        // The bean value is divided by 100 before formatting; with no bean, the price and both
        // gold labels show 0.
        val priceVal = price.format((paymentBean?.value ?: 0) / 100.0f)
        binding.labelFive.text = priceVal
        binding.labelTwo.text = "${paymentBean?.gold ?: 0}"
        binding.labelOne.text = "${paymentBean?.sysGold ?: 0}"
        // The countdown starts only when the bean has an end time above zero.
        if ((paymentBean?.actEndTime ?: 0L) > 0L)
            startCountDown()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the countdown so its ticks no longer write to the binding after the dialog closes.
        countDownTimer?.cancel()
    }

    override fun onPaused() {
        super.onPaused()
        isPaused = true
        Logger2.info(tag, "fragPause removeCallback")
        // Drops the pending ChargeFailTask, so a pause before the delay runs out shows no fail
        // alert.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Must be called before the dialog inflates, or the labels fall back to zeros and no countdown
     * starts.
     */
    fun setup(act: FragmentActivity, bean: PaymentBean): UserChargeActDialog {
        initBase(act, null)
        paymentBean = bean
        return this
    }

    private fun pay(view: View) {
        // Stops here when the real-name dialog is shown; nothing is charged.
        if (showRealNameAuthDialog(view)) return
        paymentBean?.run {
            chargeId = id
            chargeViewModel.getPayWay(id, gold, value,
                    callback = object : UserChargeVM.PayCallback {
                        override fun onFail(msg: String?) {
                            onChargeEnd()
                        }

                        // Success also dismisses the dialog, while a failure leaves it open for
                        // another try.
                        override fun onSuccess(orderId: String) {
                            onChargeEnd()
                            dismiss()
                        }

                        // Acts only when the host is a VideoLinkOne2OneActivity and the video-link
                        // notification is showing: that screen is told the charge closed and the
                        // notification is removed.
                        private fun onChargeEnd() {
                            val act = hostActivity()
                            if (act is VideoLinkOne2OneActivity) {
                                val manager = VideoLinkManager
                                if (manager.isNotificationShown()) {
                                    VideoLinkOne2OneActivity.onChargeClosed(act)
                                    manager.dismissNotification()
                                }
                            }
                        }
                    })
        }
    }

    private fun startCountDown() {
        // actEndTime is taken in seconds and scaled to milliseconds before the current time is
        // subtracted.
        val remain = (paymentBean?.actEndTime ?: 0L) * 1000 - System.currentTimeMillis()
        countDownTimer = CountDownTimer2(remain)
        countDownTimer?.start()
    }

    /**
     * Splits whole seconds into days, hours, minutes and seconds; 90061000 ms gives 90061 s, which
     * is 1 day, 1 hour, 1 minute and 1 second.
     */
    private fun formatCountdown(duration: Long): String {
        val time = duration / 1000
        val day = (time / (24 * 60 * 60)).toInt()
        val hour = (time % (24 * 60 * 60) / (60 * 60)).toInt()
        val minute = (time % (60 * 60) / 60).toInt()
        val second = (time % 60).toInt()
        return "距活动结束:${day}天$hour:$minute:$second"
    }

    /**
     * Ticks once a second and writes the remaining time into labelThree.
     */
    inner class CountDownTimer2(Millis: Long) : CountDownTimer(Millis, 1000) {
        override fun onTick(millsUntilFinished: Long) {
            binding.labelThree.text = formatCountdown(millsUntilFinished)
        }

        override fun onFinish() {
        }
    }

    private fun setupSubscribe() {
        chargeViewModel.from = from
        chargeViewModel.chargeJump.observe(viewLifecycleOwner) {
            // Each event carries a code, a pay id and a link; code 11 opens the link in the in-app
            // web page, with charge type, pay id and a timestamp as parameters.
            if (it.first == 11) {
                val param = HashMap<String, String>()
                param["charge_type"] = "${chargeViewModel.chargeType}"
                param["pay_id"] = "${it.second}"
                param["timestamp"] = "${System.currentTimeMillis()}"
                context?.run {
                    InKeWebActivity.openLink(this, WebKitParam(it.third, true, param))
                }
            } else if (it.first == 12) {
                ToastHelper.showDelayed(AppContext.getString2(R.string.charge_jump_toast))
                val param = HashMap<String, String>()
                param["charge_type"] = "${chargeViewModel.chargeType}"
                param["pay_id"] = "${it.second}"
                param["timestamp"] = "${System.currentTimeMillis()}"
                val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(AtomManager.buildUrl(it.third, param)))
                startActivity(intent)
            }
        }
        // Returns null once the activity is gone, so the view model gets no WeChat API for a dead
        // screen.
        chargeViewModel.iwxapiFun = {
            if (activity != null && activity!!.isContextActivityAlive()) iwxApi else null
        }
        // Same guard for Alipay: a PayTask is built only while the activity is alive.
        chargeViewModel.alipayTaskFun = {
            if (activity != null && activity!!.isActivityAlive()) PayTask(activity) else null
        }
        // Called with the order id and a delay in seconds; it resets isPaused, records the order
        // and posts the fail check, so a delay of 5 fires after 5000 ms unless a pause removes it
        // first.
        chargeViewModel.checkChargeFun = { ord, time ->
            orderId = ord
            isPaused = false
            Trackers.sendTrackData(StartChargeClick(if (chargeViewModel.chargeType == 1) "wechat" else "alipay", chargeId))
            Logger2.info(tag, "postDelayed runnable")
            handler.postDelayed(chargeFailTask, time * 1000L)
        }
    }

    inner class ChargeFailTask : Runnable {
        override fun run() {
            // Skipped when a pause came after the task was posted.
            if (!isPaused) {
                Trackers.sendTrackData(ChargeFileClick())
                chargeViewModel.showPayAlert(chargeId, orderId)
                Logger2.info(tag, "charge fail")
            }
        }
    }

    private val chargeFailTask = ChargeFailTask()
    private val handler = Handler(Looper.getMainLooper())
}
