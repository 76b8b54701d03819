/*
 * Builds the sign-in card in code and runs at most one sign request at a time. setData must come
 * before the dialog is shown, because inflateContent and sign both return early while bean is
 * null. The bean is the caller's own object and is changed in place on success, so whoever passed
 * it in sees the new count and today's flag. The signing flag blocks a second request until one of
 * the three result handlers clears it.
 */
package com.teltario.fjsh

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.toast.ToastHelper
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.yidun.YiDunManager
import com.teltario.fjsh.http.ApiCommonSignStatusBean
import com.teltario.fjsh.http.SignApi
import com.teltario.fjsh.view.BottomBaseDialog
import logging.Logger2

/**
 * The daily sign-in dialog SignInManager shows: the seven days' rewards, the days already signed
 * and a sign button. Signing calls the sign API with a YiDun token; on success today counts as
 * signed, signSucCallback runs and SignInSuccessDialog shows today's reward. closeCallback runs
 * when the dialog closes.
 */
class SignInDialog : BottomBaseDialog() {

    /**
     * Null until setData runs; while it is null, the dialog has no content and a sign tap does
     * nothing.
     */
    private var bean: ApiCommonSignStatusBean? = null
    /**
     * Picks the scene sent with the sign request and is passed on to the success dialog.
     */
    private var from = ""
    private var closeCallback: (() -> Unit)? = null
    private var signSucCallback: (() -> Unit)? = null
    /**
     * True from the tap until a success, failure or error handler runs, so repeated taps send one
     * request.
     */
    private var signing = false

    fun setData(
        act: FragmentActivity,
        bean: ApiCommonSignStatusBean,
        from: String,
        closeCallback: (() -> Unit)?,
        signSucCallback: (() -> Unit)?
    ) {
        initBase(act)
        this.bean = bean
        this.from = from
        this.closeCallback = closeCallback
        this.signSucCallback = signSucCallback
    }

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Wraps the base callback so closeCallback runs first and the base dismissal step runs after
     * it.
     */
    override fun dismissCallback(): () -> Unit {
        val next = super.dismissCallback()
        return { closeCallback?.invoke(); next() }
    }

    override fun inflateContent(act: FragmentActivity, parent: FrameLayout) {
        // Without setData the parent stays empty.
        val bean = bean ?: return
        val density = act.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val content = LinearLayout(act).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
        }
        content.addView(text(act, "每日签到", 18f))
        content.addView(text(act, "已经累计签到 ${bean.count} 天", 13f))
        val days = LinearLayout(act).apply { orientation = LinearLayout.HORIZONTAL }
        // Example: count 2 with seven settings gives cells for days 1 to 7, and days 1 and 2 are
        // marked signed; a null setting list draws no cells.
        bean.setting?.forEachIndexed { index, status ->
            // The first count days are signed; the next one is today's when it is not signed yet.
            val signed = index < bean.count
            days.addView(
                text(act, "第${index + 1}天\n${status.count}${status.title}" + if (signed) "\n已签" else "", 11f),
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            )
        }
        content.addView(days)
        val button = text(act, if (bean.todaySign()) "今日已签到" else "签到", 16f).apply {
            setPadding(padding, padding, padding, padding)
            // Once today is signed the button is disabled, and sign() checks the same flag again.
            isEnabled = !bean.todaySign()
            setOnClickListener { sign(act) }
        }
        content.addView(button)
        val close = text(act, "关闭", 13f).apply { setOnClickListener { dismiss() } }
        content.addView(close)
        parent.addView(
            content,
            FrameLayout.LayoutParams((300 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }

    private fun text(act: FragmentActivity, value: String, sp: Float) = TextView(act).apply {
        text = value
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
    }

    private fun sign(act: FragmentActivity) {
        val bean = bean ?: return
        if (signing || bean.todaySign()) return
        signing = true
        // Any other from value sends an empty scene.
        val scene = when (from) {
            "from_home" -> "guide"
            "from_h5" -> "task_center"
            "from_msg" -> "push"
            else -> ""
        }
        YiDunManager.fetchTokenLiveData(5000).observe(act) { token ->
            RetrofitManager.request(SignApi::class.java, {
                // A missing token still sends the request, with an empty token.
                getSignV2(scene, token ?: "")
            }, {
                signing = false
                // The count is read before it changes, so it is the index of today's cell.
                val day = bean.count
                bean.todaySign = 1
                // The server's new count wins; if the reply has none, the old count plus one is
                // used.
                bean.count = it.data?.count ?: (bean.count + 1)
                signSucCallback?.invoke()
                // Example: a count of 9 before signing gives day 9, and 9 % 7 = 2 picks the third
                // setting; with fewer settings, getOrNull gives null and no success dialog shows.
                val status = bean.setting?.getOrNull(day % 7)
                dismiss()
                if (status != null) {
                    SignInSuccessDialog().showSuccess(act, status, bean.count, from, false)
                }
            }, {
                // Failures also clear signing so that another tap can retry.
                signing = false
                Logger2.info("SignInDialog", "sign fail: ${it.errorCode}, ${it.errorMsg}")
                ToastHelper.showDelayed(it.errorMsg ?: "签到失败")
            }, errorHandler = {
                signing = false
                Logger2.info("SignInDialog", "sign error: $it")
                ToastHelper.showDelayed("签到失败")
            })
        }
    }
}
