/*
 * Binds a phone number to the signed-in account in two requests. The caller first calls setParams
 * to store the entry and prefill the number, then setupView to attach the listeners. sendCode asks
 * the server for an SMS code and keeps the returned requestId. bind sends the number, the typed
 * code and that requestId. The server's answer is posted on LiveEventBus, and a success also
 * closes the hosting activity.
 */
package com.quavatro.tenon.login.ui.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.toast.ToastHelper
import com.cynorex.network.RetrofitManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.tenon.login.event.LoginPhoneBindEvent
import com.quavatro.tenon.login.event.PhoneBindResultEvent
import com.teltario.fjsh.R
import com.teltario.fjsh.http.ApiBindPhoneByCodeParam
import com.teltario.fjsh.http.ApiSendSmsCodeParam
import com.teltario.fjsh.http.PhoneBindApi
import logging.Logger2
import login.ui.PhoneLoginViewBinding

/**
 * The phone page of ActPhoneLogin: binds a phone number to the signed-in account with an SMS code
 * (PhoneBindApi). The server's answer is posted as PhoneBindResultEvent (a web page that asked for the
 * bind hears it); a done bind posts LoginPhoneBindEvent(true) and closes the page; the server's
 * message is shown when it refuses.
 */
class PhoneLoginView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnClickListener {

    private val TAG = "PhoneLoginView"

    val binding: PhoneLoginViewBinding = PhoneLoginViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var from = ""
    /**
     * Empty until a code request succeeds, and kept until the next one. A bind sent before any
     * code was received sends it empty.
     */
    private var requestId = ""

    /**
     * Spaces are removed before any length check, so "123 4567 8901" counts as the 11 characters
     * "12345678901".
     */
    private val phoneNumber: String
        get() = binding.phoneNumInput.text?.toString()?.replace(" ", "") ?: ""

    /**
     * A null or empty phone leaves whatever the field already shows.
     */
    fun setParams(from: String, phone: String?) {
        this.from = from
        if (!phone.isNullOrEmpty()) binding.phoneNumInput.setText(phone)
    }

    /**
     * Nothing on this page reacts to input until this is called once after construction. Both
     * fields share one watcher, so an edit to either one rechecks the button.
     */
    fun setupView() {
        // 登录 can be tapped once the number has its 11 digits and a code is typed.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only the length is checked here, not whether the characters are digits. The
                // server is the final check on the number.
                binding.phoneLoginButton.isEnabled = phoneNumber.length == 11 && !binding.verifyCodeInput.text.isNullOrEmpty()
            }
        }
        binding.phoneNumInput.addTextChangedListener(watcher)
        binding.verifyCodeInput.addTextChangedListener(watcher)
        binding.countDownText.setOnClickListener(this)
        binding.phoneLoginButton.setOnClickListener(this)
        binding.backIcon.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.check_bind_count_down -> sendCode()
            R.id.btn_phone_login -> bind()
            // The back icon uses the activity's own back handling. It does nothing when the view
            // is not hosted in an Activity.
            R.id.phone_login_back -> (context as? Activity)?.onBackPressed()
        }
    }

    /**
     * The empty check comes first so an empty field gets its own message. Any other length than 11
     * gets the invalid message.
     */
    private fun checkPhone(): Boolean {
        val phone = phoneNumber
        if (phone.isEmpty()) {
            ToastHelper.showDelayed(context.getString(R.string.login_phone_name_null))
            return false
        }
        if (phone.length != 11) {
            ToastHelper.showDelayed(context.getString(R.string.phone_invalid))
            return false
        }
        return true
    }

    private fun sendCode() {
        if (!checkPhone()) return
        // The code is requested with the purpose "bind". The result lambda reads errorCode itself,
        // and only 0 counts as sent.
        RetrofitManager.request(PhoneBindApi::class.java, { sendPhoneCode(ApiSendSmsCodeParam(phoneNumber, "bind", secret = "")) }, {
            if (it.errorCode == 0) {
                requestId = it.requestId
                // Starts the 60-second countdown on the code button and moves focus to the code
                // field.
                binding.countDownText.start(60)
                binding.verifyCodeInput.requestFocus()
            } else {
                // The server's refusal text is shown as is.
                ToastHelper.showDelayed(it.errorMsg)
            }
        }, errorHandler = {
            Logger2.e(TAG, "phone code error: $it")
            ToastHelper.showDelayed(context.getString(R.string.network_bad))
        }, successStrategy = { true })
    }

    private fun bind() {
        if (!checkPhone()) return
        val code = binding.verifyCodeInput.text?.toString() ?: ""
        if (code.isEmpty()) {
            ToastHelper.showDelayed(context.getString(R.string.login_input_code_tip))
            return
        }
        // The button stays disabled while the request runs, so repeated taps cannot send duplicate
        // binds. Both the result handler and the error handler enable it again.
        binding.phoneLoginButton.isEnabled = false
        RetrofitManager.request(PhoneBindApi::class.java, { bindPhone(ApiBindPhoneByCodeParam(phoneNumber, "", code, requestId)) }, {
            binding.phoneLoginButton.isEnabled = true
            // This is posted for every server answer, refusals included, before errorCode is
            // checked. A listener therefore sees the status and message even when the bind fails.
            LiveEventBus.get(PhoneBindResultEvent::class.java).post(PhoneBindResultEvent(it.errorCode, it.errorMsg))
            if (it.errorCode == 0) {
                ToastHelper.showDelayed(context.getString(R.string.login_bind_success))
                // The bind event is posted before the activity finishes, so listeners hear it
                // while the page is still open.
                LiveEventBus.get(LoginPhoneBindEvent::class.java).post(LoginPhoneBindEvent(true))
                (context as? Activity)?.finish()
            } else {
                ToastHelper.showDelayed(it.errorMsg)
            }
        }, errorHandler = {
            Logger2.e(TAG, "phone bind error: $it")
            binding.phoneLoginButton.isEnabled = true
            ToastHelper.showDelayed(context.getString(R.string.network_bad))
        }, successStrategy = { true })
    }
}
