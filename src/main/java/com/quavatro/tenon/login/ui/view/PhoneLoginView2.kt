/*
 * Phone and SMS code login in four stages: initViews wires the fields and buttons, sendCode asks
 * for a code, and submit gates on the agreement before login runs the request in a coroutine.
 * Failures are funnelled through onLoginResult, which hands a result model to the host when it is
 * a LoginCallback. A session is handled by completePhoneLogin and then handleLoginResult, which
 * checks the secret and loads user info. The companion's values are static, so they are shared by
 * every instance and outlive any one view. showLoading and dismissLoading switch the spinner and
 * the button together.
 */
package com.quavatro.tenon.login.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.telephony.TelephonyManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import api.CheckSessionApi
import app.toast.ToastHelper
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.base.utils.digest.MD5UtilsCompat
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.teltario.fjsh.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import login.ui.PhoneLoginBinding

/**
 * Phone + SMS code login inside ActLogin2: the code button sends the code (the phone number is
 * checked here first), the submit button (or a complete 11-digit number and 6-digit code) logs in
 * through CheckSessionApi; a refused login goes back to ActLogin2's failure handling with the
 * server's message, a session goes on to completePhoneLogin, the user info and the routing after
 * login (handleUserInfo).
 */
class PhoneLoginView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnClickListener {

    companion object {
        private var entryFlag = ""
        private var recordedType = ""

        /** Where the login page was opened from, for tracking. */
        @JvmStatic
        fun setEntryFlag(flag: String) {
            entryFlag = flag
        }

        /** The login type in use when the bind flow starts. */
        @JvmStatic
        fun record(loginType: String) {
            recordedType = loginType
        }
    }

    val TAG = "PhoneLoginView2"

    val binding: PhoneLoginBinding = PhoneLoginBinding.inflate(LayoutInflater.from(context), this, true)

    /** request_id of the last code sent; phone login sends it back. */
    var currentAreaCode: String? = null

    /**
     * This is the raw text. phoneNumber below is the same text with spaces removed, and empty when
     * the field has no text.
     */
    val phoneInput: String?
        get() = binding.phoneNumInput.text?.toString()

    val phoneNumber: String
        get() = phoneInput?.replace(" ", "") ?: ""

    val verifyCode: String?
        get() = binding.verifyCodeInput.text?.toString()

    val codeAutoFiller = CodeAutoFiller()

    val baseActivity: AppCompatActivity?
        get() = context as? AppCompatActivity

    private var fromForFunc = ""
    private var loadingAnimator: ValueAnimator? = null

    /** A pasted code keeps its digits, at most six. */
    inner class CodeAutoFiller {
        fun fill() {
            // Keeps only the digits, and at most the first six. For example "12-34 56 78" becomes
            // "123456". A null code returns without changes.
            val digits = verifyCode?.filter { it.isDigit() }?.take(6) ?: return
            // The field is rewritten only when filtering changed something. This avoids a setText
            // that would fire the field's text watchers again for identical text.
            if (digits != verifyCode) {
                binding.verifyCodeInput.setText(digits)
                // Puts the cursor after the last digit.
                binding.verifyCodeInput.setSelection(digits.length)
            }
        }
    }

    fun setFromInfo(fromForFunc: String, phone: String) {
        this.fromForFunc = fromForFunc
        if (phone.isNotEmpty()) binding.phoneNumInput.setText(phone)
    }

    fun initViews() {
        val watcher = PhoneNumberTextWatcher(this)
        binding.phoneNumInput.addTextChangedListener(watcher)
        binding.verifyCodeInput.addTextChangedListener(watcher)
        binding.countDownText.setOnClickListener(this)
        binding.phoneLoginButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The code button and the submit button have their own actions. A click on any other view
        // this listener is attached to only hides the keyboard.
        when (v.id) {
            R.id.check_bind_count_down -> sendCode()
            R.id.btn_phone_login -> submit()
            else -> checkAndHideKeyboard()
        }
    }

    fun checkAndHideKeyboard() {
        // With no input method service there is no keyboard to hide.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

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
        // The bind entry ("LOGIN_PHONE_BIND" passed to setFromInfo) asks for type 1, and any other
        // entry asks for type 0.
        val type = if (fromForFunc == "LOGIN_PHONE_BIND") 1 else 0
        RetrofitManager.request(CheckSessionApi::class.java, { loginPhoneCodeRequest(type, phoneNumber, "") }, {
            if (it.dm_error == 0) {
                // The request id is stored in currentAreaCode, and the later login sends it back.
                currentAreaCode = it.requestId
                binding.countDownText.start(60)
                binding.verifyCodeInput.requestFocus()
            } else {
                // showError also ends loading, and falls back to login_fail when the message is
                // empty.
                showError(it.error_msg)
            }
        }, errorHandler = {
            Logger2.e(TAG, "phone code error: $it")
            showError(null)
        }, successStrategy = { true })
    }

    private fun submit() {
        if (!checkPhone()) return
        if (verifyCode.isNullOrEmpty()) {
            ToastHelper.showDelayed(context.getString(R.string.login_input_code_tip))
            return
        }
        val activity = baseActivity
        // The agreement gate applies only when the host is ActLogin2. If it is not checked, submit
        // stops here, and the dialog's Runnable marks the agreement and then logs in.
        if (activity is ActLogin2 && !activity.isAgreeChecked()) {
            activity.showLicenseDialog(false, "phone", Runnable {
                activity.updateAgreeStatus(true)
                login()
            })
            return
        }
        login()
    }

    private fun login() {
        // The keyboard is hidden and loading is shown before the request starts. The SIM state and
        // number are read now, so the coroutine uses the values from the moment of submit.
        checkAndHideKeyboard()
        showLoading()
        val hasSim = hasSimCard()
        val phone = phoneNumber
        (baseActivity?.lifecycleScope ?: MainScope()).launch {
            // lifecycleScope cancels the request when the activity is destroyed. The MainScope
            // used when the host is not an AppCompatActivity is tied to no lifecycle.
            try {
                val model = RetrofitManager.getService(CheckSessionApi::class.java)
                    .phoneLoginRequest(this@PhoneLoginView2, hasSim, "", null)
                // A non-zero dm_error passes the whole model on, so ActLogin2 receives the
                // server's code and message.
                if (model.dm_error != 0) {
                    onLoginResult(model.dm_error, model)
                } else {
                    completePhoneLogin(this@PhoneLoginView2, model, phone, hasSim)
                }
            } catch (e: Exception) {
                Logger2.e(TAG, "phoneLogin error: $e")
                // A thrown error, such as a network failure, is reported as code 10001 with no
                // model, so onLoginResult builds a model whose dm_error is 10001.
                onLoginResult(10001, null)
            }
        }
    }

    /**
     * The session is stored (completePhoneLogin). As on ActLogin2's own path, it counts only when
     * its secret is the MD5 of this device id and session key in the fixed text; then the user info
     * is loaded.
     */
    suspend fun handleLoginResult(model: LoginResultModel, hasSim: Boolean) {
        val userManager = UserManager.getInstance()
        val def = "IKLOGIN#SALT_PLACEHOLDER_1#" + userManager.getDeviceId() + "#" + userManager.getSessionKey() + "#SALT_PLACEHOLDER_2"
        // A missing secret and a mismatched secret both fail as code -1 with no model, and the
        // user info is not requested.
        if (model.secret.isNullOrEmpty() || model.secret != MD5UtilsCompat.encode(def)) {
            onLoginResult(-1, null)
            return
        }
        try {
            val result = RetrofitManager.getService(CheckSessionApi::class.java).requestUserInfo(model)
            // A zero errorCode with empty data also fails. The model built here carries the
            // server's code and message to ActLogin2.
            if (result.errorCode != 0 || result.data.isNullOrEmpty()) {
                Logger2.e(TAG, "apiUserInfo fail: ${result.errorCode}, ${result.errorMsg}")
                onLoginResult(result.errorCode, LoginResultModel().apply {
                    dm_error = result.errorCode
                    error_msg = result.errorMsg
                })
            } else {
                // The !! only follows the check above, which already sent null and empty data to
                // the failure branch.
                handleUserInfo(result.data!!, hasSim)
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "apiUserInfo error: $e")
            onLoginResult(10001, null)
        }
    }

    /** A login that gave no session: ActLogin2 shows it (the server's message, ban, cancellation). */
    fun onLoginResult(code: Int, data: LoginResultModel?) {
        // Loading ends first, whichever path reported the failure.
        dismissLoading()
        val result = data ?: LoginResultModel().apply { dm_error = code }
        // A host that is not a LoginCallback gets only a toast. If the result has no error_msg,
        // the toast shows login_fail.
        val callback = baseActivity as? LoginCallback
        if (callback != null) callback.onLoginSuccess(result, "login_type_phone")
        else showError(result.error_msg)
    }

    /**
     * Ends loading and closes the hosting activity.
     */
    fun onBindSuccess() = goToMain()

    fun showError(msg: String?) {
        dismissLoading()
        ToastHelper.showDelayed(if (msg.isNullOrEmpty()) context.getString(R.string.login_fail) else msg)
    }

    fun goToMain() {
        dismissLoading()
        baseActivity?.finish()
    }

    private fun showLoading() {
        binding.phoneLoginButton.isEnabled = false
        binding.loadingIcon.visibility = View.VISIBLE
        // The animator is kept so dismissLoading can cancel it.
        loadingAnimator = LoadingAnimatorFactory(this).invoke().also { it.start() }
    }

    /**
     * Can be called repeatedly: the cancel is null-aware, and the view is always left with the
     * spinner hidden and the button enabled.
     */
    private fun dismissLoading() {
        loadingAnimator?.cancel()
        loadingAnimator = null
        binding.loadingIcon.visibility = View.GONE
        binding.phoneLoginButton.isEnabled = true
    }

    private fun hasSimCard(): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        // Only SIM_STATE_READY counts as having a SIM. A missing telephony service also counts as
        // none.
        return tm.simState == TelephonyManager.SIM_STATE_READY
    }
}
