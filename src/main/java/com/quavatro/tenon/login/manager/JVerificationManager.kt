/*
 * Wraps the JVerification SDK for one-tap login: it sets up the SDK, requests a login token, and
 * runs a pre-login step that retries on failure. Callers pass in a LifecycleOwner and an Observer.
 * Each observe call builds a fresh MutableLiveData, registers the observer on it, and then starts
 * the SDK call, whose callback writes the outcome into that LiveData. The pre-login path first
 * initializes the SDK if needed, then checks device support, then calls preLogin through a
 * PreLoginRetry that keeps its attempt count across callbacks.
 */
package com.quavatro.tenon.login.manager

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.device.AppContext
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.quavatro.tenon.login.manager.bean.JPreLoginBean
import org.json.JSONObject
import logging.Logger2

object JVerificationManager {

    /**
     * Resolved on first access, so AppContext must be ready before any SDK call here runs; every
     * later call reuses the same Context.
     */
    private val ctx: Lazy<Context> = lazy { AppContext.getContext() }

    /**
     * Only logs the init outcome and notifies no caller, so code that depends on init must check
     * JVerificationInterface.isInitSuccess, as preLogin does.
     */
    private fun onInitResult(code: Int, reuslt: String?) {
        Logger2.log("JVerificationManager:JVerificationInterface.init():code=$code,reuslt=$reuslt")
    }

    private fun onAutoLoginResult(
        resultLiveData: MutableLiveData<String?>,
        code: Int, content: String?, operator: String?, json: JSONObject?
    ) {
        Logger2.log("JVerificationManager:toAutoLogin():code=$code&content=$content&operator=$operator")
        // Code 6000 with non-null content is the only case that delivers content; every other
        // code, including 6005 and 6006, posts null, so observers see null for any other outcome.
        if (code == 6000 && content != null) {
            resultLiveData.value = content
        } else if (code == 6005 || code == 6006) {
            resultLiveData.value = null
        } else {
            resultLiveData.value = null
        }
    }

    private fun onPreLoginResult(
        retry: PreLoginRetry,
        code: Int, content: String?, operator: String?, securityNum: String?, json: JSONObject?
    ) {
        Logger2.log("JVerificationManager:toPreLogin():code=$code&content=$content&operator=$operator&securityNum=$securityNum")

        when {
            // Success needs code 7000 plus a non-null operator and securityNum; content may still
            // be null in the success bean.
            code == 7000 && operator != null && securityNum != null -> {

                retry.resultData.value = JPreLoginBean(
                    true,
                    content,
                    operator,
                    securityNum,
                    json?.toString()
                )
            }
            // The same PreLoginRetry instance comes back here each time, so attempts grows across
            // callbacks. With maxRetries 3, failures at attempts 0, 1 and 2 retry, and the fourth
            // failure falls through to the else branch, for at most four preLogin calls.
            retry.canRetry() -> {
                // 请求失败，进行重试
                retry.retry()
            }
            else -> {
                // Retries are used up, so observers get a bean with success false that still
                // carries whatever fields the last callback supplied.
                retry.resultData.value = JPreLoginBean(
                    false,
                    content,
                    operator,
                    securityNum,
                    json?.toString()
                )
            }

        }

    }

    private fun onPreLoginInitResult(
        resultLiveData: MutableLiveData<JPreLoginBean?>,
        code: Int,
        reuslt: String?
    ) {
        // Only code 8000 continues to the pre-login request; any other code is logged, and the
        // LiveData gets no value from this path.
        if (code == 8000) {
            Logger2.log("JVerificationManager:toPreLogin():SDK已初始化成功，准备一键登录预登陆")
            PreLoginRetry(resultLiveData).requestPreLogin()
        } else {
            Logger2.log("JVerificationManager:toPreLogin():SDK初始化失败，code=$code,reuslt=$reuslt")
        }
    }

    /**
     * 清除预登陆缓存：Context
     */
    fun clearPreLoginCache() {
        JVerificationInterface.clearPreLoginCache(ctx.value)
    }

    /**
     * 判断是否有sim卡以及网络类型
     */
    fun isVerifyEnable(context: Context): Boolean {
        val isEnable =  JVerificationInterface.checkVerifyEnable(context)
        Logger2.log("JVerificationManager:JVerificationInterface.isAvailable: ${isEnable}")
        return isEnable
    }


    /**
     * Debug mode is switched off before init runs; the init result is only logged, through
     * onInitResult.
     */
    fun  init(){
        JVerificationInterface.setDebugMode(false)
        JVerificationInterface.init(ctx.value) { code, reuslt ->
            onInitResult(code, reuslt)
        }
    }


    /**
     * A new LiveData per call keeps the results of separate requests apart. The observer is
     * registered before loginAuth starts, so the callback's value reaches it once the owner is
     * active.
     */
    fun observeAutoLogin(lifecycleOwner: LifecycleOwner, observer: Observer<String?>) {
        val resultLiveData = MutableLiveData<String?>()
        resultLiveData.observe(lifecycleOwner, observer)
        loginAuth(resultLiveData)
    }

    fun observePreLogin(lifecycleOwner: LifecycleOwner, observer: Observer<JPreLoginBean?>) {
        val resultLiveData = MutableLiveData<JPreLoginBean?>()
        resultLiveData.observe(lifecycleOwner, observer)
        preLogin(resultLiveData)
    }

    fun clearCache() {
        clearPreLoginCache()
    }

    /**
     * Hands the SDK result straight to onAutoLoginResult, which maps the code to a token string or
     * null.
     */
    fun loginAuth(resultLiveData: MutableLiveData<String?>) {
        JVerificationInterface.loginAuth(ctx.value, 10000) { code, content, operator, jsonObject ->
            onAutoLoginResult(resultLiveData, code, content, operator, jsonObject)
        }
    }

    fun preLogin(resultLiveData: MutableLiveData<JPreLoginBean?>) {
        // Skips a second init when the SDK already reports success; otherwise init runs here, and
        // onPreLoginInitResult resumes the request.
        if (JVerificationInterface.isInitSuccess()) {
            Logger2.log("JVerificationManager:toPreLogin():SDK已初始化成功，准备一键登录预登陆")
            PreLoginRetry(resultLiveData).requestPreLogin()
        } else { // 未初始化
            Logger2.log("JVerificationManager:toPreLogin():SDK未初始化，正在初始化中")
            JVerificationInterface.init(ctx.value) { code, reuslt ->
                onPreLoginInitResult(resultLiveData, code, reuslt)
            }
        }
    }


    /**
     * 登录异常状态重试
     */
    class PreLoginRetry(val resultData: MutableLiveData<JPreLoginBean?>, val maxRetries: Int = 3) {
        /**
         * Counts retries made after the first request. It resets only through a new instance,
         * which preLogin and onPreLoginInitResult create for each request.
         */
        private var attempts = 0

        fun canRetry() = attempts < maxRetries

        fun requestPreLogin() {
            // Device support is checked on every attempt, retries included. When the device is
            // unsupported, the observer gets null rather than a failed bean, and no retry happens.
            if (JVerificationManager.isVerifyEnable(ctx.value)) {
                JVerificationInterface.preLogin(
                    ctx.value,
                    10000
                ) { code, content, operator, securityNum, jsonObject ->
                    onPreLoginResult(
                        this,
                        code,
                        content,
                        operator,
                        securityNum,
                        jsonObject
                    )
                }
            } else {
                Logger2.log("JVerificationManager:toPreLogin():当前一键登录不可用，设备不支持")
                resultData.value = null
            }
        }

        fun retry() {
            attempts++
            requestPreLogin()
        }
    }

}
